/*
 * Holds a list of view id names and turns them into Android resource ids of type "id" from the
 * application's own package. Call setTextIdStrs first, then conver, then read getTextIds.
 */
package com.pelnetro.common.viewhelper.bean;

import android.content.Context;

import com.pelnetro.common.viewhelper.ViewAttributeHelper;

import java.util.ArrayList;
import java.util.List;

public class TextAttribute {

    List<String> textIdStrs ;

    List<Integer> textIds ;

    public List<String> getTextIdStrs() {
        return textIdStrs;
    }

    public void setTextIdStrs(List<String> textIdStrs) {
        this.textIdStrs = textIdStrs;
    }

    public List<Integer> getTextIds() {
        return textIds;
    }

    public void setTextIds(List<Integer> textIds) {
        this.textIds = textIds;
    }

    /**
     * Each call builds a new textIds list, so earlier results are dropped, and a null name list
     * leaves it empty. Each name becomes whatever Resources.getIdentifier returns, which is 0 when
     * no such id exists, so there is one entry per name, in the same order.
     */
    public void conver() {
        textIds = new ArrayList();
        if(null != textIdStrs)for (String str:textIdStrs) {
            Context context = ViewAttributeHelper.getContext();
            int id = context.getResources().getIdentifier(str, "id",context.getApplicationContext().getPackageName());
            textIds.add(id);
        }
    }
}
