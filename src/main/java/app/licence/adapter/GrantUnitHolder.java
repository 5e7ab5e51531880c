/*
 * Holder for one grant-unit row with a single text view whose content depends on the mode given to
 * bind.
 */
package app.licence.adapter;

import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.GrantUnitEntity;

import base.BaseViewHolder;

public class GrantUnitHolder extends BaseViewHolder {

    private TextView unitName;

    public GrantUnitHolder(View itemv) {
        super(itemv);
        unitName = itemv.findViewById(R.id.untiName);
    }

    public void bind(GrantUnitEntity item, int mode) {
        if (item != null) {
            // Mode 1 shows the department name and any other mode, including the default 0, shows
            // the license name; a null item leaves the previous text.
            unitName.setText(mode == 1 ? item.deptName : item.licenseName);
        }
    }

}
