/*
 * Shows the details of one repair application: the certificate name, issuing unit and paper
 * number, a review stage whose icon and colours follow the status text, and a row of thumbnails
 * for the attached files. start opens the screen with a string under the "id" extra, and
 * bindEntity fills every view from a RepairEntity. Each thumbnail is a GlideImageView. Its click
 * looks up the view's URL in a list built alongside the thumbnails, then opens
 * MagnifyLicenseImgActivity at that position with the presenter's area code.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.RepairEntity;
import com.pelnetro.licence.glide.GlideImageView;
import com.pelnetro.licence.util.DensityUtil;
import com.pelnetro.licence.util.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;

public class RepairLicenseInquireActivity extends BaseActivity<RepairLicenseInquirePresenter> {

    @BindView(R.id.linceName)
    TextView mLinceName;
    @BindView(R.id.linceUnti)
    TextView mLinceUnti;
    @BindView(R.id.linceNum)
    TextView mLinceNum;
    @BindView(R.id.imageLayout)
    LinearLayout mImageLayout;
    @BindView(R.id.tijiaoImg)
    ImageView tijiaoImg;
    @BindView(R.id.tijiaoInfo)
    TextView tijiaoInfo;
    @BindView(R.id.tijiaoTime)
    TextView tijiaoTime;
    @BindView(R.id.shenheImg)
    ImageView shenheImg;
    @BindView(R.id.shenheInfo)
    TextView shenheInfo;
    @BindView(R.id.shenheTime)
    TextView shenheTime;
    @BindView(R.id.unti)
    TextView unti;
    @BindView(R.id.msg)
    TextView msg;


    /**
     * RepairListActivity passes the tapped row's id here, and the value is stored under the "id"
     * extra.
     */
    public static void start(Context context, String lincenseName){
        Intent intent = new Intent(context, RepairLicenseInquireActivity.class);
        intent.putExtra("id",lincenseName);
        context.startActivity(intent);
    }


    @Override
    protected void injectComponent() {
        getActivityComponent().injectRepairLicenseInquireActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.repair_license_inquire_activity;
    }

    /**
     * A null entity leaves the screen as laid out. A non-null one must carry a non-null
     * auditRecord with a non-null applyStatusCn, since both are dereferenced without checks.
     */
    public void bindEntity(RepairEntity entity) {
        if (entity != null) {
            ArrayList<String> list = new ArrayList<>();
            ArrayList<String> urls = new ArrayList<>();
            mLinceName.setText(entity.certificateName);
            mLinceUnti.setText("颁发单位：" + entity.handleUnitName);
            mLinceNum.setText("纸质证照编号：" + entity.certificateNumber);
            tijiaoTime.setText(entity.auditRecord.applyTime);
            // The status text picks the stage. Text containing "处理中" gives bz_chuli_z in orange,
            // text containing "未通过" gives bz_weitong_g in red, and any other text gives
            // bz_shenqi_g in c_19b341. The first match wins, so text containing both takes the
            // orange branch.
            if (entity.auditRecord.applyStatusCn.contains("处理中")) {
                shenheImg.setImageResource(R.drawable.bz_chuli_z);
                shenheInfo.setText(entity.auditRecord.applyStatusCn);
                msg.setText(entity.auditRecord.auditMsg);
                shenheInfo.setTextColor(getResources().getColor(R.color.ctid_orange));
                msg.setTextColor(getResources().getColor(R.color.ctid_orange));

            } else if (entity.auditRecord.applyStatusCn.contains("未通过")) {
                shenheImg.setImageResource(R.drawable.bz_weitong_g);
                shenheInfo.setText(entity.auditRecord.applyStatusCn);
                msg.setText(entity.auditRecord.auditMsg);
                shenheInfo.setTextColor(getResources().getColor(R.color.ctid_red));
                msg.setTextColor(getResources().getColor(R.color.ctid_red));
            } else {
                shenheImg.setImageResource(R.drawable.bz_shenqi_g);
                shenheInfo.setText(entity.auditRecord.applyStatusCn);
                msg.setText(entity.auditRecord.auditMsg);
                shenheInfo.setTextColor(getResources().getColor(R.color.c_19b341));
                msg.setTextColor(getResources().getColor(R.color.c_19b341));
            }
            shenheInfo.setText(entity.auditRecord.applyStatusCn);
            unti.setText("("+entity.handleUnitName+")");
            // The review time comes from entity.applyTime, while the submit time above comes from
            // auditRecord.applyTime.
            shenheTime.setText(entity.applyTime);

            // licenseFile holds one or more comma-separated URLs: "a,b" becomes [a, b], while "a"
            // with no comma is added whole.
            if (!StringUtils2.isEmpty(entity.licenseFile)) {
                if (entity.licenseFile.contains(",")) {
                    list.addAll(Arrays.asList(entity.licenseFile.split(",")));
                }else{
                    list.add(entity.licenseFile);
                }
                for (int i = 0; i < list.size(); i++) {
                    String url = list.get(i);
                    if (!TextUtils.isEmpty(url)) {
                        // urls and the layout both receive items at index 0, so both end up
                        // reversed and still match each other: for [a, b], urls is [b, a] and the
                        // row shows b then a. Empty entries still get a thumbnail but no place in
                        // urls.
                        urls.add(0,url);
                    }
                    GlideImageView imageView = new GlideImageView(this);
                    imageView.loadImage(list.get(i), R.drawable.icon_stub);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String type = presenter.getAreaCode();
                            // The lookup uses the URL the tapped view reports, and a miss returns
                            // without opening anything.
                            int index = urls.indexOf(imageView.getImageUrl());
                            if (index < 0) {
                                return;
                            }
                             MagnifyLicenseImgActivity.start(RepairLicenseInquireActivity.this, urls,type,index);
                        }
                    });
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The thumbnail is 80dp square, converted to pixels, while the 5 top and
                    // bottom margins are raw pixels.
                    params.width = DensityUtil.dp2px(this, 80.0F);
                    params.height = DensityUtil.dp2px(this, 80.0F);
                    params.topMargin = 5;
                    params.leftMargin = 0;
                    params.bottomMargin = 5;
                    params.rightMargin = 0;
                    mImageLayout.addView(imageView, 0, params);

                }
            }

        }


    }
}
