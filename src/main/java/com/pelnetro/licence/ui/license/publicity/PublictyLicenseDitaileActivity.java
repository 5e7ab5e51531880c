/*
 * Shows a list of licences one page at a time, with previous and next buttons, a page counter, a
 * total count and a watermark. start launches it with the list in the "data" extra;
 * LicenseDetailPresenter reads that extra in its onCreate and calls updatePageInfo, which draws
 * the first page through showLicense and wires the paging buttons.
 */
package com.pelnetro.licence.ui.license.publicity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.LincenseEntity;

import java.util.ArrayList;

public class PublictyLicenseDitaileActivity extends BaseActivity<LicenseDetailPresenter> {


    @BindView(R.id.pageLayout)
    LinearLayout pageLayout;
    @BindView(R.id.pageUp)
    TextView pageUp;
    @BindView(R.id.pageDown)
    TextView pageDown;
    @BindView(R.id.indeTv)
    TextView indeTv;
    @BindView(R.id.nmber)
    TextView nmber;
    @BindView(R.id.titleTV)
    TextView title;
    @BindView(R.id.zhuti)
    TextView zhuti;
    @BindView(R.id.zhutiNum)
    TextView zhutiNum;
    @BindView(R.id.jiguan)
    TextView jiguan;
    @BindView(R.id.creatTime)
    TextView creatTime;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.ednTime)
    TextView ednTime;
    @BindView(R.id.wmImge)
    WaterMarkImge wmImge;
    @BindView(R.id.backTv)
    TextView backTv;
    @BindView(R.id.emptyLayout)
    LinearLayout emptyLayout;

    @BindView(R.id.index)
    TextView indexTv;
    @BindView(R.id.indexLayout)
    LinearLayout indexLayout;

    // 当前显示的是第几个证照
    private int currentPage = 1;

    public static void start(Activity activity, ArrayList<LincenseEntity> data) {
        Intent intent = new Intent(activity, PublictyLicenseDitaileActivity.class);
        // The key "data" must match the one LicenseDetailPresenter.onCreate reads.
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectPublictyLicenseDitaileActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.publicty_license_ditaile_activity;
    }

    @Override
    public void initView() {
        super.initView();
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublictyLicenseDitaileActivity.this.finish();
            }
        });
    }

    /**
     * 更新页码信息
     */
    public void updatePageInfo() {

        // With zero or one licence the total-count row is hidden but still takes its layout space,
        // since INVISIBLE keeps room.
        if (presenter.getLicenses().size() <= 1) {
            indexLayout.setVisibility(View.INVISIBLE);
        }
        indexTv.setText(presenter.getLicenses().size() + "");

        // An empty list shows the placeholder, and the block below is skipped, so no page is drawn
        // and the buttons get no listeners.
        if (presenter.getLicenses().size() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // 页码显示
        if (presenter.getLicenses().size() <= 1) {
            // GONE removes the paging controls from layout when there is nothing to page through.
            pageLayout.setVisibility(View.GONE);
        }
        if (presenter.getLicenses().size() > 0) {
            // currentPage is 1 on first entry, so with three licences this shows the first one and
            // the counter "1/3".
            showLicense(presenter.getLicenses().get(currentPage - 1));
            indeTv.setText(currentPage + "/" + presenter.getLicenses().size());
            wmImge.setWM(presenter.getWaterMarkText());

            pageDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Next stops at the last page: with three licences taps give 2/3, then 3/3,
                    // and further taps do nothing.
                    if (currentPage < presenter.getLicenses().size()) {
                        currentPage++;
                        showLicense(presenter.getLicenses().get(currentPage - 1));
                        indeTv.setText(currentPage + "/" + presenter.getLicenses().size());
                    }

                }
            });
            pageUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Previous stops at page 1, so the list index never goes below 0.
                    if (currentPage > 1) {
                        currentPage--;
                        showLicense(presenter.getLicenses().get(currentPage - 1));
                        indeTv.setText(currentPage + "/" + presenter.getLicenses().size());
                    }

                }
            });
        }

    }

    /**
     * Fills the eight detail fields from one licence; only the number gets a fixed prefix, the
     * others are shown as stored.
     */
    public void showLicense(LincenseEntity licenseEntity) {
        nmber.setText("编号:" + licenseEntity.licenseNumber);
        title.setText(licenseEntity.licenseName);
        zhuti.setText(licenseEntity.holder);
        zhutiNum.setText(licenseEntity.holderCode);
        jiguan.setText(licenseEntity.dept);
        creatTime.setText(licenseEntity.issueDate);
        startTime.setText(licenseEntity.validTimeBegin);
        ednTime.setText(licenseEntity.validTimeEnd);
    }


}
