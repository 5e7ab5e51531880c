/*
 * Window-authorisation screen, started with the raw QR text in the qrContent extra. It shows the
 * service name and title, and holds a container of matching rows that can be filled and cleared
 * from outside. On confirm it asks the presenter to validate, but only when the presenter reports
 * selected contents. handleLicenseContent and handleMaterialContent turn the QR entries into
 * licences or materials, open the matching picker screen, and hand the list over in an event
 * posted 300 ms later.
 */
package com.pelnetro.licence.ui.windowauth;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.entity.QrContent;
import com.pelnetro.licence.entity.WindowMaterialEntity;
import com.pelnetro.licence.ui.license.WindowSupplementActivity;
import com.pelnetro.licence.ui.windowauth.select.WindowSelectMaterialListActivity;
import com.pelnetro.licence.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WindowAuthActivity extends BaseActivity<WindowAuthPresenter> {
    @BindView(R.id.matching)
    LinearLayout mMatching;
    @BindView(R.id.serName)
    TextView mSerName;

    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Rebuilt by each handleLicenseContent call; the same list object is posted every time.
     */
    ArrayList<LincenseEntity> licenses=new ArrayList<>();
    /**
     * Rebuilt by each handleMaterialContent call and posted under put_material_list.
     */
    ArrayList<MaterialEntity> materials=new ArrayList<>();

    public static void start(Context context, String qrContent) {
        Intent intent = new Intent(context, WindowAuthActivity.class);
        intent.putExtra("qrContent", qrContent);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectWindowAuthActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.window_auto_activity;
    }
    /**
     * The null check lets this run before the views are bound or after they are unbound.
     */
    public void clearMatchingViews() {
        if(mMatching!=null) {
            mMatching.removeAllViews();
        }
    }
    /**
     * Needs the container to be bound; a null view is ignored.
     */
    public void addMatchingView(View view) {
        if(view!=null) {
            mMatching.addView(view);
        }
    }

    @OnClick(R.id.sure)
    public void sure() {
        // With nothing selected, a toast tells the user that no licence has been chosen, and no
        // validation runs.
        if(presenter.getContents().size()>0) {
            presenter.validateSelection();
        }else{
            ToastUtil.showToast("你还未选择授权的证照！");
        }
    }

    /**
     * The updates run on the UI thread, so a background callback can call this. The title view
     * gets a fixed suffix after the title.
     */
    public void showServiceInfo(final String title, final String serviceName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSerName.setText(serviceName);
                String msg="勾选的电子证照将提交到 <font color='#FEAF2B'>"+title+"</font>";
                tv_title.setText(title+"需要收取以下材料");
            }
        });

    }
    /**
     * Copies each QR entry into a LincenseEntity: identifier to licenseId, name to licenseName,
     * issuing organisation to dept, and the number, type, area code and type code to their fields.
     * It also blanks each entry's cloud type fields in place, which changes qrContent. It then
     * opens WindowSupplementActivity with isVisible false and posts put_lincenseentitys 300 ms
     * later. The post is not sticky, so a screen that has not registered with EventBus by then
     * never gets the list.
     */
    public void handleLicenseContent(QrContent qrContent) {
        // Cleared first, so an empty or missing data list still sends an empty list.
        licenses.clear();
        if (qrContent.data != null && qrContent.data.size() > 0) {
            for (WindowMaterialEntity materialEntity : qrContent.data) {
                LincenseEntity lincenseEntity = new LincenseEntity();
                lincenseEntity.licenseId = materialEntity.certificateIdentifier;
                lincenseEntity.licenseName = materialEntity.certificateName;
                lincenseEntity.dept = materialEntity.certificateIssuingOrganization;
                lincenseEntity.licenseNumber = materialEntity.certificateNumber;
                lincenseEntity.licenseType = materialEntity.certificateType;
                lincenseEntity.areaCode = materialEntity.areaCode;
                lincenseEntity.licenseTypeCode = materialEntity.certificateTypeCode;
                materialEntity.cloudCertificateType="";
                materialEntity.cloudCertificateTypeCode="";
                licenses.add(lincenseEntity);
            }
        }
        Intent intent = new Intent(this, WindowSupplementActivity.class);
        intent.putExtra("isVisible", false);
        startActivity(intent);
        mMatching.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EventEntity<List<LincenseEntity>>("put_lincenseentitys", licenses));
            }
        }, 300);
    }

    /**
     * A material takes only the identifier as materialId, the certificate type as materialName and
     * the type code as materialType. Example: an entry of type X becomes a material named X, and
     * its certificateName is not used.
     */
    public void handleMaterialContent(QrContent qrContent) {
        materials.clear();
        if (qrContent.data != null && qrContent.data.size() > 0) {
            for (WindowMaterialEntity materialEntity : qrContent.data) {
                MaterialEntity material = new MaterialEntity();
                material.materialId = materialEntity.certificateIdentifier;
                material.materialName = materialEntity.certificateType;
                material.materialType = materialEntity.certificateTypeCode;
                materialEntity.cloudCertificateType="";
                materialEntity.cloudCertificateTypeCode="";
                materials.add(material);
            }
        }
        WindowSelectMaterialListActivity.start(this);
        mMatching.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EventEntity<List<MaterialEntity>>("put_material_list", materials));
            }
        }, 300);
    }
    public LinearLayout getMatchingLayout() {
        return mMatching;
    }

}
