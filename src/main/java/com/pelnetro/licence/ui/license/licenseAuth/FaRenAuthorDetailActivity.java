/*
 * Shows one delegation of a certificate and lets the user view its image or withdraw it. start()
 * passes the certificate table id and the delegation id as extras. The detail texts are filled
 * either by showInfo() from separate strings or by showDetail() from an EntrustDetail. The image
 * button and the withdraw dialog both act through the presenter, which supplies the detail, area
 * code and remark.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EntrustDetail;
import com.pelnetro.licence.ui.license.QrResultImageActivity;
import com.pelnetro.licence.view.dialog.ZDDialog.DialogButtonListener;
import com.pelnetro.licence.view.dialog.ZDDialog;

public class FaRenAuthorDetailActivity extends BaseActivity<FaRenAuthorDetailPresenter> {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.yongtu)
    TextView yongtu;
    @BindView(R.id.dailren)
    TextView dailren;
    @BindView(R.id.state)
    TextView state;


    /**
     * @param certificateTableId 证照表id
     * @param id                 委托id
     */
    public static void start(Context context, String certificateTableId, String id) {
        Intent intent = new Intent(context, FaRenAuthorDetailActivity.class);
        intent.putExtra("certificateTableId", certificateTableId);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectFaRenAuthorDetailActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.faren_author_detail_activity;
    }

    @OnClick(R.id.imgePage)
    public void imgePage() {
        // certificateTableId is read directly off the presenter's detail, so that detail must be
        // non-null before this tap or the field access throws a NullPointerException.
        QrResultImageActivity.start(this, presenter.getEntrustDetail().certificateTableId,
                presenter.getAreaCode(), true, presenter.getRemark());
    }


    @OnClick(R.id.ceXiao)
    public void ceXiao() {
        if (dailren.getText() != null) {
            // The dialog's ok slot carries the cancel label and does nothing. The cancel slot
            // carries the confirm label, and its callback calls presenter.cancelEntrust(). Keep
            // labels and listeners paired when editing either.
            new ZDDialog.Builder(FaRenAuthorDetailActivity.this)
                    .setBannerVisible(false)
                    .setTitleVisible(true)
                    .setTitleGravity(Gravity.CENTER)
                    .setTitleTextSize(16f)
                    .setTitle("确定撤回委托？")
                    .setContentTextSize(14f)
                    .setContentText("撤回委托后，被委托方将立即无法使用该证照。")
                    .setContentGravity(Gravity.CENTER)
                    .setContentTextColor("#666666")
                    .setOkText("取消")
                    .setOkTextSize(16)
                    .setOkTextColor("#191919")
                    .setCancelText("确定")
                    .setCancelTextSize(16)
                    .setCancelTextColor(AppConstants.ThemeState.themeColor)
                    .setButtonListener(new DialogButtonListener() {
                        @Override
                        public void onCancelClick(View view) {
                            presenter.cancelEntrust();
                        }

                        @Override
                        public void onOkClick(View view) {
                        }
                    })
                    .create();
        }
    }

    /**
     * Alternative fill: daidong goes to the agent line, only the start time is shown, and the
     * state line is blanked.
     */
    public void showInfo(String name, String daidong, String yongtu, String startTime) {
        this.name.setText(name);
        time.setText(startTime);
        this.yongtu.setText(yongtu);
        dailren.setText(daidong);
        this.state.setText("");
    }

    /**
     * The time line joins begin and end with a bare hyphen, so A and B become A-B. The state line
     * shows stateKey in parentheses, so K becomes (K).
     */
    public void showDetail(EntrustDetail entrustDetail) {
        name.setText(entrustDetail.certificateName);
        dailren.setText(entrustDetail.authorizeName);
        time.setText(entrustDetail.beginTime + "-" + entrustDetail.endTime);
        yongtu.setText(entrustDetail.authorizeUse);
        if (!state.equals("1"))
            state.setText("(" + entrustDetail.stateKey + ")");
    }
}
