/*
 * Shows the fields of one record entity on one page of the detail pager. newInstance puts the
 * entity, as a Parcelable, under "data" and the type under "type". showEntity fills the text
 * views, masks an 18-character relevance ID and picks the two label texts from the presenter's
 * type; for type "3" the entity's evidenceTpye decides the labels.
 */
package com.pelnetro.licence.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseFragment;
import com.pelnetro.licence.entity.CunZhengEntity;
import com.pelnetro.licence.util.LogUtils2;

public class CunZhengPageFragment extends BaseFragment<CunZhengPagePresenter> {

    @BindView(R.id.licenseLibName)
    TextView licenseLibName;
    @BindView(R.id.idTv)
    TextView idTv;
    @BindView(R.id.titleTv)
    TextView title;
    @BindView(R.id.titleHasi)
    TextView titleHasi;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.blokId)
    TextView blokId;
    @BindView(R.id.hasi)
    TextView hasi;
    @BindView(R.id.linceName)
    TextView linceName;
    @BindView(R.id.linceId)
    TextView linceId;
    @BindView(R.id.cunzhengType)
    TextView mCunzhengType;
    @BindView(R.id.cunzhengSaveType)
    TextView mCunzhengSaveType;
    @BindView(R.id.hashLayout)
    LinearLayout mHashLayout;


    /**
     * Both values go into the fragment's arguments Bundle, so they survive the system recreating
     * the fragment.
     */
    public static CunZhengPageFragment newInstance(CunZhengEntity entity,String type) {
        CunZhengPageFragment fragment = new CunZhengPageFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putParcelable("data", entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cun_zheng_page;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * A null entity changes nothing. The type and storage-type texts are replaced only when they
     * are non-empty. evidenceRelevanceId must be non-null, because it is trimmed before the length
     * check.
     */
    public void showEntity(CunZhengEntity entity) {
        LogUtils2.logError("aaaaaaaaaaaaa:"+(entity != null ? entity.evidenceRelevanceName : null));
        if(entity != null){
            if(!TextUtils.isEmpty(entity.bizTypeCN)){
                mCunzhengType.setText(entity.bizTypeCN);
            }
            if(!TextUtils.isEmpty(entity.dataType)) {
                mCunzhengSaveType.setText(entity.dataType);
            }
            if (!TextUtils.isEmpty(entity.dataType) && "哈希存证".equals(entity.dataType)){
                mHashLayout.setVisibility(View.VISIBLE);
                hasi.setText(entity.hashAlgorithm);
            }else {
                mHashLayout.setVisibility(View.GONE);
            }
            mHashLayout.setVisibility(View.GONE);
            licenseLibName.setText(entity.evidenceRelevanceName);
            title.setText(entity.evidenceTheme);
            titleHasi.setText(entity.evidenceThemeHash);
            time.setText(entity.evidenceTime);
            blokId.setText(entity.evidenceBlockId);
            String relevanceId;
            // 18-character IDs are shown with all but the first 4 and last 2 characters masked
            if (entity.evidenceRelevanceId.trim().length() == 18) {
                relevanceId = entity.evidenceRelevanceId.replaceAll("(?<=\\w{4})\\w(?=\\w{2})", "*");
            } else {
                // IDs of any other trimmed length are shown as they are.
                relevanceId = entity.evidenceRelevanceId;
            }
            idTv.setText(relevanceId);
            // Types "1" and "4" show person labels and "2" shows library labels. For "3", an
            // evidenceTpye of "2" gives person labels and anything else, empty included, gives
            // library labels. Any other type leaves the layout's labels in place.
            boolean userType = "1".equals(presenter.getType());
            boolean userType4 = "4".equals(presenter.getType());
            if (userType||userType4) {
                linceName.setText("存证人姓名");
                linceId.setText("存证人身份证");
            }else if ("2".equals(presenter.getType())){
                linceName.setText("证照库名称");
                linceId.setText("证照库身份ID");
            }else if ("3".equals(presenter.getType())){
                if (!TextUtils.isEmpty(entity.evidenceTpye) && entity.evidenceTpye.equals("2")) {
                    linceName.setText("存证人姓名");
                    linceId.setText("存证人身份证");
                }else {
                    linceName.setText("证照库名称");
                    linceId.setText("证照库身份ID");
                }
            }
        }
    }

    @Override
    protected void injectComponent() {
        getFragmentComponent().inject(this);
    }

    protected void initView() {

    }

}
