/*
 * Shows the detail rows of one authorization record inside a single vertical container. Callers
 * open it through one of the three start overloads, which put the extras "id" and "type" and,
 * optionally, "type_is_zujin" and "yingshangEnv" into the intent. AuthoMsgDetailsPresenter reads
 * those extras, picks the request to send and, once data arrives, calls clearContent and then
 * addView once for each row it builds. mContent is bound from R.id.content by ButterKnife, and the
 * presenter is supplied by injectComponent.
 */
package com.pelnetro.licence.ui.msg;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;

/**
 *授权明细查看
 */
public class AuthoMsgDeatilsActivity extends BaseActivity<AuthoMsgDetailsPresenter> {
    /**
     * Puts only "id" and "type" into the intent, so the presenter finds no "type_is_zujin" or
     * "yingshangEnv" extra. LicenseMsgFragment uses this overload with type "0".
     */
    public static void start(Context context,String relativeTargetId,String type) {
        Intent intent = new Intent(context, AuthoMsgDeatilsActivity.class);
        intent.putExtra("id", relativeTargetId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    /**
     * Adds "type_is_zujin", which the presenter only reads on its loadZujinDetails path.
     */
    public static void start(Context context,String relativeTargetId,String type,String typeIsZujin) {
        Intent intent = new Intent(context, AuthoMsgDeatilsActivity.class);
        intent.putExtra("id", relativeTargetId);
        intent.putExtra("type", type);
        intent.putExtra("type_is_zujin",typeIsZujin);
        context.startActivity(intent);
    }
    /**
     * Adds "yingshangEnv"; any non-empty value makes loadDetailsByType skip the role check and
     * call loadDetailsByTypeAndId.
     */
    public static void start(Context context,String relativeTargetId,String type,String typeIsZujin,String yingshangEnv) {
        Intent intent = new Intent(context, AuthoMsgDeatilsActivity.class);
        intent.putExtra("id", relativeTargetId);
        intent.putExtra("type", type);
        intent.putExtra("type_is_zujin",typeIsZujin);
        intent.putExtra("yingshangEnv",yingshangEnv);
        context.startActivity(intent);
    }
    @Override
    protected void injectComponent() {
        // Hands this activity to the injector component so that the presenter field gets set.
        getActivityComponent().injectAuthoMsgDeatilsActivity(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.autho_msg_details_activity;
    }
    /**
     * Container that the presenter fills with one inflated row per detail field.
     */
    @BindView(R.id.content)
    LinearLayout mContent;
    /**
     * Called before rows are added, so a second response replaces the rows from the first instead
     * of adding to them.
     */
    public void clearContent(){
        if(mContent != null){
            mContent.removeAllViews();
        }
    }
    /**
     * A null view is ignored.
     */
    public void addView(View view){
        if(view != null){
            mContent.addView(view);
        }
    }
}
