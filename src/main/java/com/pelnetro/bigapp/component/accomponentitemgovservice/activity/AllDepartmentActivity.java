/*
 * Lists government departments for a city or one of its districts and lets the user switch between
 * them. onCreate binds views, then initData fetches the area tree. Its callback stores the city
 * code, shows the district chooser if districts exist, and then either preselects the district
 * named by the intent's areaServiceCode or loads the city-wide list. Each later switch comes from
 * the city tab or from the bottom dialog's district rows or dismiss view. Each one updates the
 * shared areaCode and selection state, and getListDept swaps in a fresh AllDeptListFragment for
 * the chosen code. The search box sends whichever areaCode is current to the search component.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemgovservice.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemgovservice.contacts.GovServiceConstants;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.GovAreaListDTO;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.innochina.entity.dto.generalconfig.area.AreaConfigDTO;

import java.util.List;

/**
 * 全部部门
 */
public class AllDepartmentActivity extends CommonActivity {

    /**
     * Null until the area request succeeds; the chooser's click handler checks it, so a tap before
     * then shows a toast instead of opening the dialog.
     */
    private GovAreaListDTO mGovAreaListDTOS;

    private TextView mCityTitle;
    private TextView mAreaTitle;
    private RelativeLayout mCityLayout;
    private RelativeLayout mAreaLayout;

    private View dialogView;

    /**
     * Code of the top-level city, set from the area response; the city tab always goes back to it.
     */
    private String mCityCode;
    /**
     * Code of the area whose departments are shown, either the city or a district; the search box
     * reads it when building its URI.
     */
    private String areaCode;
    /**
     * Optional area code from the launching intent, used only in initData to open on a matching
     * district.
     */
    private String areaServiceCode;
    private EditText mSearchView;

    private ImageView mChooseAddress;
    private TextView mArea;

    private String selectArea = "";//记录切换的文案

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_department, R.layout.layout_toolbar_normal);
        areaServiceCode = getIntent().getStringExtra("areaServiceCode");
        setCenterTitle("全部部门");
        bindView();
        initData();
        mChooseAddress = (ImageView) findViewById(R.id.choose_address);
        mChooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the area tree is missing or has no districts, there is nothing to choose, so
                // only a toast is shown.
                if (mGovAreaListDTOS == null || mGovAreaListDTOS.getSubList() == null || mGovAreaListDTOS.getSubList().size() == 0) {
                    ToastUtils.show(AllDepartmentActivity.this, "未获取到地区数据");
                } else {
                    showBottomDialog(mGovAreaListDTOS);
                }
            }
        });
    }

    private void bindView() {
        mCityTitle = (TextView) findViewById(R.id.city_title);
        mAreaTitle = (TextView) findViewById(R.id.area_title);
        mCityLayout = (RelativeLayout) findViewById(R.id.city_layout);
        mAreaLayout = (RelativeLayout) findViewById(R.id.area_layout);

        mSearchView = (EditText) findViewById(R.id.common_search_tv);
        mSearchView.setFocusable(false);
        mSearchView.setFocusableInTouchMode(false);
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search in department mode with type 3, limited to the current areaCode and to no
                // particular department.
                String url = "ACComponentItemSearchGov://activity/startAction?mode=" + GovServiceConstants.MODE_TYPE_DEPT + "&" +
                        "areaCode=" + areaCode + "&" +
                        "specialType=" + "&" +
                        "type=" + "3" + "&" +
                        "keyword=" + "&" +
                        "positionId=" + "&" +
                        "instanceId=" + "&" +
                        "themeValue=" + "&" +
                        "deptId=" + "&" +
                        "titleName=";
                ACRouter.getACRouter().getmClient().invoke(AllDepartmentActivity.this, new ACUri(url), new RouterCallback<Boolean>() {
                    @Override
                    public void callback(Result<Boolean> result) {
                        boolean success = result.getData();
                    }
                });
            }
        });
        mCityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the city-wide list: areaCode is reset so later searches use the city,
                // and the district title is cleared.
                areaCode = mCityCode;
                getListDept(mCityCode);
                mCityLayout.setSelected(true);
                mAreaLayout.setSelected(false);
                mAreaTitle.setText("");
            }
        });
    }

    /**
     * Shows the city title and the current district text, highlights either the city or the
     * district tab, and loads the list for areaCode; every caller passes the city's display name
     * as the cityCode argument.
     */
    private void initView(String areaCode, String cityCode, boolean isCity) {
        mCityTitle.setText(cityCode);
        mAreaTitle.setText(selectArea);
        if (isCity) {
            mCityLayout.setSelected(true);
            mAreaLayout.setSelected(false);
        } else {
            mCityLayout.setSelected(false);
            mAreaLayout.setSelected(true);
        }
        getListDept(areaCode);
    }

    private void getListDept(String areaCode) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The first call adds the fragment to the container and each later call replaces it, so
        // only one department list is shown at a time. commitAllowingStateLoss is used because
        // this also runs from the network callback, which may arrive after the activity state is
        // saved, when a plain commit would throw.
        if (null == fragmentManager.getFragments() || fragmentManager.getFragments().size() == 0) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.gov_dept_list, AllDeptListFragment.createNew(areaCode));
            transaction.commitAllowingStateLoss();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.gov_dept_list, AllDeptListFragment.createNew(areaCode));
            transaction.commitAllowingStateLoss();
        }
    }

    private static final String TAG = "AllDepartmentActivity";

    private void initData() {
        AppHttpUtils.getJson(this, InnochinaServiceConfig.GET_GOV_AREA, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject jsonObject) {
                if (data == null) {
                    return;
                }
                mGovAreaListDTOS = GsonUtil.jsonToBean(data.toString(), GovAreaListDTO.class);
                // The city's own name and code are stored before any district check, so mCityCode
                // and areaCode both start at the city.
                List<AreaConfigDTO> subList = mGovAreaListDTOS.getSubList();
                mCityTitle.setText(mGovAreaListDTOS.getAreaName());
                mCityCode = mGovAreaListDTOS.getAreaCode();
                areaCode = mGovAreaListDTOS.getAreaCode();
                if (subList != null && subList.size() != 0) {
                    mChooseAddress.setVisibility(View.VISIBLE);
                    // A district is preselected only when the intent code is non-empty, is not
                    // "-1", differs from the city code and equals some district's regionInfoId.
                    // For example, with city code A, districts B and C, and areaServiceCode C, the
                    // screen opens with district C selected and its list loaded.
                    if (!TextUtils.isEmpty(areaServiceCode) && !areaServiceCode.equals("-1")) {
                        if (!areaServiceCode.equals(areaCode)) {
                            for (int i = 0; i < subList.size(); i++) {
                                AreaConfigDTO areaConfigDTO = subList.get(i);
                                if (areaServiceCode.equals(areaConfigDTO.getRegionInfoId())) {
                                    areaCode = areaServiceCode;
                                    selectArea = areaConfigDTO.getName();
                                    // Returning here skips the city-wide load below, so the list
                                    // is built once, for the district.
                                    initView(areaCode, mGovAreaListDTOS.getAreaName(), false);
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    mChooseAddress.setVisibility(View.GONE);
                }
                // Reached when there are no districts or no district matched; loads the city's
                // departments without changing the tab selection.
                getListDept(mCityCode);
            }
        });
    }

    /**
     * 弹出底部框
     */
    private void showBottomDialog(GovAreaListDTO dtoList) {
        // A new dialog is built on each tap. It lists the city's districts, and both of its
        // actions reload the department list and dismiss it.
        Dialog dialog = new Dialog(this, R.style.BottomDialog_Animation);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_choose_department, null);
        mArea = (TextView) dialogView.findViewById(R.id.area);
        TextView dismiss = (TextView) dialogView.findViewById(R.id.dismiss);
        RelativeLayout areaLayout = (RelativeLayout) dialogView.findViewById(R.id.area_layout);
        RecyclerView addressList = (RecyclerView) dialogView.findViewById(R.id.address_list);
        areaLayout.setSelected(true);
        DialogAddressAdapter addressAdapter = new DialogAddressAdapter(dtoList.getSubList());
        addressList.setAdapter(addressAdapter);
        addressList.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped district's regionInfoId becomes the current areaCode, and its name
                // becomes the district title shown through initView.
                areaCode = addressAdapter.getData().get(position).getRegionInfoId();
                String areaCode = addressAdapter.getData().get(position).getName();
                mArea.setText(areaCode);
                selectArea = areaCode;
                initView(addressAdapter.getData().get(position).getRegionInfoId(), dtoList.getAreaName(), false);
                dialog.dismiss();
            }
        });
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the selection to the whole city by clearing the district text and
                // selectArea before initView highlights the city tab.
                mArea.setText("");
                selectArea = "";
                areaCode = dtoList.getAreaCode();
                initView(dtoList.getAreaCode(), dtoList.getAreaName(), true);
                dialog.dismiss();
            }
        });

        //弹窗初始化
        dialogConfig(dialog, dialogView);
    }

    /**
     * 弹窗属性配置
     *
     * @param dialog Dialog
     * @param view   传入的View
     */
    private void dialogConfig(Dialog dialog, View view) {
        // Content view, bottom gravity, animation and size are all set before show(), so the
        // dialog opens already full-width at the bottom of the screen.
        Window window = dialog.getWindow();
        //设置布局
        window.setContentView(view);
        //设置对齐方式和动画
        window.setGravity(Gravity.BOTTOM);
        //设置点击外围消失
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        //设置弹窗大小
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = dip2px(this, 352);
        window.setAttributes(params);

        dialog.show();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dip2px(Context context, float dpValue) {
        // Multiplies by screen density and adds 0.5 so the int cast rounds to the nearest pixel;
        // for example, 352 dp at density 1.33 gives 468.16 + 0.5, which casts to 468.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


}
