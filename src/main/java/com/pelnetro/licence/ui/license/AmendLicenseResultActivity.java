/*
 * Fills in a licence amendment progress screen from one ErrorRecoveryProgressEntity passed to
 * showResult: the certificate name, the update remark, a row of thumbnail images and a three-step
 * audit timeline. The image row is built from a comma-separated licenseFile string, and tapping a
 * thumbnail opens MagnifyLicenseImgActivity on the same URL list at that image's position. The
 * audit record's applyStatus picks showPending, showApproved or showRejected. Each of these sets
 * the visibility of the audit time and comment views and fills the shared status icon, status text
 * and handling-unit views.
 */
package com.pelnetro.licence.ui.license;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.ErrorRecoveryProgressEntity;
import com.pelnetro.licence.glide.GlideImageView;
import com.pelnetro.licence.util.DensityUtil;
import com.pelnetro.licence.util.LogUtils2;

import java.util.ArrayList;

public class AmendLicenseResultActivity extends BaseActivity<AmendLicenseResultPresenter> {


    @BindView(R.id.licenNames)
    TextView licenNames;
    @BindView(R.id.remark)
    TextView remark;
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

    @BindView(R.id.jieguoImg)
    ImageView jieguoImg;
    @BindView(R.id.jieguoInfo)
    TextView jieguoInfo;
    @BindView(R.id.jieguoTime)
    TextView jieguoTime;
    @BindView(R.id.dept)
    TextView mDept;
    @BindView(R.id.comment)
    TextView mComment;

    /**
     * Launches this screen with the id under the "recordId" extra, so any reader must use that
     * same key.
     */
    public static void start(Activity activity, String recordId) {
        Intent intent = new Intent(activity, AmendLicenseResultActivity.class);
        intent.putExtra("recordId",recordId);
        activity.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        // Asks the activity component to inject this instance before the screen is used.
        getActivityComponent().injectAmendLicenseResultActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.amend_license_result_activity;
    }

    /**
     * Text fields are only overwritten when the entity value is non-empty, so a blank value leaves
     * whatever text the layout already holds.
     */
    public void showResult(final ErrorRecoveryProgressEntity result) {
        String certificateName = result.getCertificateName();
        if (!TextUtils.isEmpty(certificateName)) {
            licenNames.setText(certificateName);
        }
        String updateInfo = result.getUpdateInfo();
        if (!TextUtils.isEmpty(updateInfo)) {
            remark.setText(updateInfo);
        }

        String licenseFile = result.getLicenseFile();
        LogUtils2.logError("sssssss:" + licenseFile);
        if (!TextUtils.isEmpty(licenseFile)) {
            // String.split drops trailing empty strings, so a value made only of commas gives a
            // zero-length array and the length check below skips the loop.
            final String[] images = licenseFile.split(",");
            final ArrayList<String> imageUrls = new ArrayList<>();
            int length = images.length;
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    String url = images[i];
                    if (!TextUtils.isEmpty(url)) {
                        // The URL list and the layout both insert at index 0, so they end up in
                        // the same reversed order. For "a,b,c" the list is [c, b, a] and the row
                        // shows c, b, a from left to right, which keeps list positions matched to
                        // on-screen positions.
                        imageUrls.add(0, url);
                    }
                    final GlideImageView imageView = new GlideImageView(this);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The index comes from looking up the clicked view's URL in imageUrls
                            // at click time; with duplicate URLs, indexOf returns the first match.
                            String rowkey = presenter.getCityCode();
                            String url = imageView.getImageUrl();
                            int index = imageUrls.indexOf(url);
                            MagnifyLicenseImgActivity.start(AmendLicenseResultActivity.this,imageUrls,rowkey,index);
                        }
                    });
                    imageView.loadImage(url);
                    // Each thumbnail is a 100 dp square, while the margins are raw pixel values
                    // that are not converted from dp.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = 5;
                    params.leftMargin = 5;
                    params.bottomMargin = 5;
                    params.rightMargin = 0;
                    params.width = DensityUtil.dp2px(this, 100.0F);
                    params.height = DensityUtil.dp2px(this, 100.0F);
                    mImageLayout.addView(imageView, 0, params);
                }
            }
        }

        tijiaoInfo.setText("提交申请");
        if (result.getAuditRecord() != null) {
            String applyTime = result.getAuditRecord().getApplyTime();
            if (!TextUtils.isEmpty(applyTime)) {
                tijiaoTime.setText(applyTime);
            }
        }
        // A missing audit record gives a null status, which TextUtils.isEmpty treats as empty, so
        // the audit step is left untouched. Status values other than "0" to "3" are ignored in the
        // same way.
        String applyStatus = result.getAuditRecord() != null ? result.getAuditRecord().getApplyStatus() : null;
        if (!TextUtils.isEmpty(applyStatus)) {
            if ("1".equals(applyStatus) || "0".equals(applyStatus)) {
                //待审批
                showPending(result);
            } else if ("2".equals(applyStatus)) {
                //2-已通过
                showApproved(result, result.getAuditRecord());

            } else if ("3".equals(applyStatus)) {
                //3-未通过
                showRejected(result, result.getAuditRecord());

            }
        }

    }

    /**
     * A rejection shows the record's audit time, as the approved view does.
     */
    private void showRejected(ErrorRecoveryProgressEntity footprint, ErrorRecoveryProgressEntity.AuditRecordBean auditRecordBean) {
        // Rejected and approved both show all four audit views and fill them from the same fields;
        // only the icon and the text colour differ.
        shenheInfo.setVisibility(View.VISIBLE);
        mDept.setVisibility(View.VISIBLE);
        shenheTime.setVisibility(View.VISIBLE);
        mComment.setVisibility(View.VISIBLE);

        shenheImg.setImageResource(R.drawable.submit_fail);
        String operationType = footprint.auditRecord.getApplyStatusCn();
        if (!TextUtils.isEmpty(operationType)) {
            shenheInfo.setText(operationType);
            // The colour is set only together with the text, so an empty status label keeps the
            // layout's default colour.
            shenheInfo.setTextColor(getResources().getColor(R.color.c_f42442));
        }
        String handleUnitName = footprint.getHandleUnitName();
        if (!TextUtils.isEmpty(handleUnitName)) {
            // The unit name is wrapped in full-width parentheses before display.
            mDept.setText("（" + handleUnitName + "）");
        }
        String applyTime = auditRecordBean.getAuditTime();
        if (!TextUtils.isEmpty(applyTime)) {
            shenheTime.setText(applyTime);
        }
        String auditMsg = auditRecordBean.getAuditMsg();
        if (!TextUtils.isEmpty(auditMsg)) {
            mComment.setText(auditMsg);
        }

    }

    private void showApproved(ErrorRecoveryProgressEntity footprint, ErrorRecoveryProgressEntity.AuditRecordBean auditRecordBean) {
        shenheInfo.setVisibility(View.VISIBLE);
        mDept.setVisibility(View.VISIBLE);
        shenheTime.setVisibility(View.VISIBLE);
        mComment.setVisibility(View.VISIBLE);
        shenheImg.setImageResource(R.drawable.submitpass);
        String operationType = footprint.auditRecord.getApplyStatusCn();
        if (!TextUtils.isEmpty(operationType)) {
            shenheInfo.setText(operationType);
            shenheInfo.setTextColor(getResources().getColor(R.color.c_19b341));
        }
        String handleUnitName = footprint.getHandleUnitName();
        if (!TextUtils.isEmpty(handleUnitName)) {
            mDept.setText("（" + handleUnitName + "）");
        }
        String auditTime = auditRecordBean.getAuditTime();
        if (!TextUtils.isEmpty(auditTime)) {
            shenheTime.setText(auditTime);
        }
        String auditMsg = auditRecordBean.getAuditMsg();
        if (!TextUtils.isEmpty(auditMsg)) {
            mComment.setText(auditMsg);
        }

    }

    private void showPending(ErrorRecoveryProgressEntity footprint) {
        shenheInfo.setVisibility(View.VISIBLE);
        mDept.setVisibility(View.VISIBLE);
        // Nothing has been audited yet, so the audit time and comment views are set to GONE and
        // take no space in the layout.
        shenheTime.setVisibility(View.GONE);
        mComment.setVisibility(View.GONE);
        shenheImg.setImageResource(R.drawable.doing);
        String operationType = footprint.auditRecord.getApplyStatusCn();
        if (!TextUtils.isEmpty(operationType)) {
            shenheInfo.setText(operationType);
            shenheInfo.setTextColor(getResources().getColor(R.color.c_fe9c06));
        }
        String handleUnitName = footprint.getHandleUnitName();
        if (!TextUtils.isEmpty(handleUnitName)) {
            mDept.setText("（" + handleUnitName + "）");
        }

    }
}
