/*
 * Shows the progress of a proof application or a reissue application. start() opens the screen
 * with the record id under the "id" extra. initView picks the title and section label from the
 * presenter's data type. When a RepairEntity is passed to fillProveInfo, it fills the name, the
 * issuing department, the submit time and the review row, and the review icon and colours are
 * chosen from the status text.
 */
package com.pelnetro.licence.ui.license;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.RepairEntity;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.view.TitleBar;

public class ProveCompleteInfoActivity extends BaseActivity<ProveCompleteInfoPresenter> {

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
    @BindView(R.id.lineInfo)
    TextView lineInfo;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Puts the id under "id", the same key that ProveOperaActivity.openCompleteInfo uses, so both
     * entry points start this screen the same way.
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, ProveCompleteInfoActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        // The base setup runs first, so the presenter must already be able to answer getDataType
        // when the title is chosen.
        super.initView();
        if (StringUtils2.isProve(presenter.getDataType())) {
            titleBar.setTitle("证明申请进度查询");
            lineInfo.setText("证明申请进度");
        } else {
            titleBar.setTitle("补证进度查询");
            lineInfo.setText("补证申请进度");
        }
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectProveCompleteInfoActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.prover_complete_info_activity;
    }

    /**
     * A null entity leaves every view unchanged. A non-null entity must carry an auditRecord with
     * a non-null applyStatusCn, because both are dereferenced without checks.
     */
    public void fillProveInfo(RepairEntity repairEntity) {
        if (repairEntity != null) {
            mLinceName.setText(repairEntity.proveName);
            mLinceUnti.setText("颁发单位：" + repairEntity.Dept);
            tijiaoTime.setText(repairEntity.auditRecord.applyTime);
            // The status is matched by substring and the first match wins: a status containing
            // "处理中" shows orange, one containing "未通过" shows red, and anything else shows the
            // green icon and colour.
            if (repairEntity.auditRecord.applyStatusCn.contains("处理中")) {
                shenheImg.setImageResource(R.drawable.bz_chuli_z);
                shenheInfo.setText(repairEntity.auditRecord.applyStatusCn);
                msg.setText(repairEntity.auditRecord.auditMsg);
                shenheInfo.setTextColor(getResources().getColor(R.color.ctid_orange));
                msg.setTextColor(getResources().getColor(R.color.ctid_orange));
            } else if (repairEntity.auditRecord.applyStatusCn.contains("未通过")) {
                shenheImg.setImageResource(R.drawable.bz_weitong_g);
                shenheInfo.setText(repairEntity.auditRecord.applyStatusCn);
                msg.setText(repairEntity.auditRecord.auditMsg);
                shenheInfo.setTextColor(getResources().getColor(R.color.ctid_red));
                msg.setTextColor(getResources().getColor(R.color.ctid_red));
            } else {
                shenheImg.setImageResource(R.drawable.bz_shenqi_g);
                shenheInfo.setText(repairEntity.auditRecord.applyStatusCn);
                msg.setText(repairEntity.auditRecord.auditMsg);
                shenheInfo.setTextColor(getResources().getColor(R.color.c_19b341));
                msg.setTextColor(getResources().getColor(R.color.c_19b341));
            }
            shenheInfo.setText(repairEntity.auditRecord.applyStatusCn);
            // Wraps the department in parentheses; for example, Dept "A" shows as "(A)".
            unti.setText("(" + repairEntity.Dept + ")");
            shenheTime.setText(repairEntity.auditRecord.auditTime);
        }
    }

}
