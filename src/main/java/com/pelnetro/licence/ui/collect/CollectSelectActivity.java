/*
 * Screen for collecting a licence that has apply conditions. start puts the area code under the
 * extra key "type" and the entity under "data". The activity offers helpers that set the title and
 * clear or fill contentLayout, and passes the submit button to presenter.submitCollect.
 */
package com.pelnetro.licence.ui.collect;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.CollectLicenseEntity;
import com.pelnetro.licence.view.TitleBar;

public class CollectSelectActivity extends BaseActivity<CollectSelectPresenter> {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;

    public static void start(Context context, CollectLicenseEntity collectLicenseEntity, String areaCode) {
        Intent intent = new Intent(context, CollectSelectActivity.class);
        // The area code travels under the key "type", so it must be read back with that key.
        intent.putExtra("type", areaCode);
        intent.putExtra("data", collectLicenseEntity);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectCollectSelectActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.collect_select_activity;
    }

    public void setPageTitle(String title){
        titleBar.setTitle(title);
    }

    public void clearContent(){
        contentLayout.removeAllViews();
    }

    public void addView(View view){
        // A null view is skipped rather than added.
        if(null != view){
            contentLayout.addView(view);
        }
    }

    @OnClick(R.id.submit)
    public void  submit(){
        // All submit logic is in the presenter; the activity only forwards the click.
        presenter.submitCollect();
    }
}
