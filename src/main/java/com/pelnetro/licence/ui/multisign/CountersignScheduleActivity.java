/*
 * Screen that shows a title bar and an XRecyclerView, both bound with ButterKnife. It only
 * supplies its layout and asks the activity component to inject it. The presenter type ties it to
 * CountersignSchedulePresenter.
 */
package com.pelnetro.licence.ui.multisign;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

public class CountersignScheduleActivity extends BaseActivity<CountersignSchedulePresenter> {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecycleView;

    @Override
    protected void injectComponent() {
        // Must call the component method for this exact class so its presenter is injected.
        getActivityComponent().injectCountersignScheduleActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_countersignschedule;
    }
}
