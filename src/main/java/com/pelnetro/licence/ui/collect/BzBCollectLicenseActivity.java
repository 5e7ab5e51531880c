/*
 * Screen listing licences that can be collected in a chosen city, driven by
 * CollectLicensePresenter. Tapping collect on an item opens CollectSelectActivity when the item
 * has apply conditions, or asks the presenter to receive it directly. Either way, the catalog id
 * is then recorded and the list redrawn. The city picker is filled from the presenter's province
 * and city lists, and picking a city sets the area code and reloads the first page. The getLicense
 * button and the list footer both open RepairLicenseActivity.
 */
package com.pelnetro.licence.ui.collect;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import base.BaseRecyclerAdapter;

import adapter2.CollectLicenseAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.entity.CollectLicenseEntity;
import com.pelnetro.licence.ui.license.RepairLicenseActivity;
import com.pelnetro.licence.view.XRecyclerView;
import com.pelnetro.licence.view.pickerview.OptionsPickerView;
import com.pelnetro.licence.view.pickerview.lib.WheelView;

public class BzBCollectLicenseActivity extends BaseRefreshPullRecyclerActivity<CollectLicensePresenter> {
    @BindView(R.id.recycler_view)
    XRecyclerView mCollectLicenseList;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.emptyLayout)
    LinearLayout emptyLayout;
    /**
     * Created once by getOrCreateAdapter and kept for the life of the activity.
     */
    private CollectLicenseAdapter collectLicenseAdapter;
    private OptionsPickerView pickerView;

    /**
     * The adapter is built only on the first call, but addFooterView runs on every call, including
     * calls that reuse the existing adapter.
     */
    protected CollectLicenseAdapter getOrCreateAdapter() {
        if(null == collectLicenseAdapter){
            collectLicenseAdapter = new CollectLicenseAdapter(new CollectLicenseAdapter.OnCollectClickListener() {
                @Override
                public void onCollectClick(CollectLicenseEntity entity) {
                    // Items with apply conditions go to the selection screen with the current area
                    // code. Items without any are marked status 0 and received at once with "" as
                    // the second argument.
                    if(entity.applyCondList.size()>0){
                        CollectSelectActivity.start(BzBCollectLicenseActivity.this,entity,presenter.getAreaCode());
                    }else{
                        entity.status = 0;
                        presenter.receiveLicense(entity.catalogId, "");
                    }
                    // Runs in both branches, so the catalog id is recorded whether or not the
                    // selection screen was opened.
                    presenter.addCatalogId(entity.catalogId);
                    // Redraws the whole list so a changed status shows up.
                    collectLicenseAdapter.notifyDataSetChanged();
                }
            });
        }
        collectLicenseAdapter.addFooterView(new FootView(this));
        return collectLicenseAdapter;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return getOrCreateAdapter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BzBCollectLicenseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectBzBCollectLicenseActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bzb_collect_license;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        return manager;
    }

    @OnClick(R.id.changeCity)
    public void changeCity(){
        showCityPicker();
    }
    @Override
    protected int getRefreshMode() {
        return MODE_NO_REFRESH;
    }

    @Override
    public void refreshData() {
        // Runs the base refresh first, then asks the presenter for the first page.
        super.refreshData();
            presenter.loadFirstPage();
    }

    /**
     * 选择城市
     */
    public void showCityPicker() {
        //初始化条目个数
        WheelView.visibleItemCount = 7;
        //条件选择器
        pickerView = new OptionsPickerView.OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // options1 indexes the province and option2 a city within it; options3 is unused. For
            // example, 0 and 2 pick the third city of the first province, and that city's name is
            // the key looked up in getCityAreaCodes.
            presenter.setAreaCode(presenter.getCityAreaCodes().get(presenter.getProvinces().get(options1).cities.get(option2).cityName));
            String tx = presenter.getProvinces().get(options1).provinceName
                    + "-" + presenter.getProvinces().get(options1).cities.get(option2).cityName;
            // Shown as "province-city".
            city.setText(tx);
            // Reloads the list for the newly chosen area code.
            presenter.loadFirstPage();
        })
                .setLayoutRes(R.layout.pickerview_custom_options, this::bindPickerButtons)
                .setLineSpacingMultiplier(3.1f)
                .setTextGravity(Gravity.CENTER)
                .build();


        // The picker is rebuilt on every call but shown only when both the province list and the
        // city-name list are non-empty; otherwise tapping changeCity shows nothing.
        if (presenter.getProvinces().size() > 0 && presenter.getCityNames().size() > 0) {
            pickerView.setPicker(presenter.getProvinces(), presenter.getCityNames());
            pickerView.show();
        }
    }

    /**
     * Wires the custom layout's finish and cancel views: finish calls returnData on the picker to
     * deliver the chosen options, and cancel dismisses it.
     */
    private void bindPickerButtons(View v) {
        TextView finish = (TextView) v.findViewById(R.id.tv_finish);
        TextView cancel = (TextView) v.findViewById(R.id.iv_cancel);
        finish.setOnClickListener(this::onPickerConfirm);
        cancel.setOnClickListener(this::onPickerCancel);
    }

    private void onPickerConfirm(View v) {
        pickerView.returnData();
    }

    private void onPickerCancel(View v) {
        pickerView.dismiss();
    }

    /**
     * 选择默认地址
     */
    public void selectCurrentCity(){
        // Checks every city of every province without stopping at a match. When several city names
        // contain the located city (for example "ab" inside both "abc" and "xab"), the last match
        // sets the text and area code.
        for(int m=0 ; m < presenter.getProvinces().size(); m++){
            for(int n = 0 ; n < presenter.getProvinces().get(m).cities.size() ; n++){
                if(presenter.getProvinces().get(m).cities.get(n).cityName.contains(presenter.getLocationCity())){
                    city.setText(presenter.getProvinces().get(m).provinceName + "-" + presenter.getProvinces().get(m).cities.get(n).cityName);
                    presenter.setAreaCode(presenter.getProvinces().get(m).cities.get(n).areaCode);
                }

            }
        }

    }

    @OnClick(R.id.getLicense)
    public void getLicense(){
        RepairLicenseActivity.start(this);
    }

    public LinearLayout getEmptyLayout(){
        return emptyLayout;
    }

    /**
     * List footer whose tap opens RepairLicenseActivity.
     */
    public class FootView extends LinearLayout {
        private View itemView;
        public FootView(Context context) {
            super(context);
            initView();
        }

        public void initView() {
            // Inflating with this as the root attaches the layout to the FootView and returns the
            // FootView itself, so the click listener covers the whole footer.
            itemView = LayoutInflater.from(getContext()).inflate(R.layout.collect_foot_view, this);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RepairLicenseActivity.start(itemView.getContext());
                }
            });
        }
    }
}
