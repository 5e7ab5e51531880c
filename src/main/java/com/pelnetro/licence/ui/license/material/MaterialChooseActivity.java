/*
 * Lets the user search material catalogs within a chosen city and open one of them. A keyboard
 * search action sends the typed text to presenter.loadCatalogs, and clearing the box sends "".
 * Picking a city in the two-level picker stores its area code on the presenter and reloads the
 * first page. Tapping a list item keeps that item in selectedCatalog and, on Android 6.0 and
 * later, asks for storage and camera permissions. openCatalogPage then runs either at once or from
 * onRequestPermissionsResult, and it reads that field, so the tap must come before the permission
 * result.
 */
package com.pelnetro.licence.ui.license.material;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.entity.City;
import com.pelnetro.licence.entity.MaterialCatalogEntity;
import com.pelnetro.licence.entity.Province;
import com.pelnetro.licence.util.KeyboardUtils;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.ClearTextEditText;
import com.pelnetro.licence.view.ListSpacingDecoration;
import com.pelnetro.licence.view.XRecyclerView;
import com.pelnetro.licence.view.pickerview.OptionsPickerView;
import com.pelnetro.licence.view.pickerview.lib.WheelView;

import app.licence.material.MaterialChooseAdapter;
import base.BaseRecyclerAdapter;

import java.util.ArrayList;

/**
 * 选择材料目录
 */
public class MaterialChooseActivity extends BaseRefreshPullRecyclerActivity<MaterialChoosePresenter> {

    @BindView(R.id.edit_material)
    ClearTextEditText mInputMaterial;
    @BindView(R.id.cityName)
    TextView mCityName;
    @BindView(R.id.empty)
    LinearLayout mEmpty;
    @BindView(R.id.recycler_view)
    XRecyclerView mMaterialList;
    @BindView(R.id.cityInfo)
    LinearLayout mCityLayout;
    private OptionsPickerView cityPicker;

    private MaterialChooseAdapter catalogAdapter;
    /**
     * Catalog from the last list tap; it stays null until the first tap, and while it is null
     * openCatalogPage does nothing.
     */
    private MaterialCatalogEntity selectedCatalog;

    public static void start(Context context) {
        Intent intent = new Intent(context, MaterialChooseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        // The screen starts with the empty layout shown and the list hidden, until
        // showEmptyState(false) swaps them.
        showEmptyState(true);
        mCityName.setText(presenter.getCityName());
        mInputMaterial.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed here; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(mInputMaterial);
                    String key = mInputMaterial.getText().toString();
                    presenter.loadCatalogs(key);
                    return true;
                }
                return false;
            }
        });
        // The edit text's delete control hides the keyboard and reloads with an empty key, without
        // waiting for a search action.
        mInputMaterial.setOnDeleteListener(() -> clearSearch());
    }

    private void clearSearch() {
        KeyboardUtils.hideKeyboard(mInputMaterial);
        presenter.loadCatalogs("");
    }

    /**
     * 切换空布局与列表的显示
     */
    public void showEmptyState(boolean isShow) {
        if (isShow) {
            mEmpty.setVisibility(View.VISIBLE);
            mMaterialList.setVisibility(View.GONE);
        } else {
            mEmpty.setVisibility(View.GONE);
            mMaterialList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectMaterialChooseActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_choose;
    }

    @OnClick(R.id.cityInfo)
    public void selectCity() {
        showCityPicker();
    }

    public void showCityPicker() {
        ArrayList<Province> provinces = presenter.getProvinces();
        ArrayList<ArrayList<String>> cityNames = presenter.getCityNameGroups();
        // The picker is built only when both the provinces and the city-name groups are non-empty;
        // otherwise a toast reports that the region data is empty.
        if (provinces != null && provinces.size() > 0 && cityNames != null && cityNames.size() > 0) {
            // This is a static field, so the seven-row height also holds for any wheel built after
            // this point.
            WheelView.visibleItemCount = 7;
            // Each tap on the city row builds a new picker and stores it in cityPicker, which the
            // finish and cancel buttons then act on.
            cityPicker = new OptionsPickerView.OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                onCityPicked(options1, options2, options3, v);
            }).setLayoutRes(R.layout.pickerview_custom_options, v -> bindPickerButtons((v)))
                    .setLineSpacingMultiplier(3.1f)
                    .setTextGravity(Gravity.CENTER)
                    .build();
            // Two levels: the first wheel lists provinces and the second lists the names at the
            // same index in cityNames. cityNames must line up with each province's cities list, or
            // onCityPicked will read the wrong City.
            cityPicker.setPicker(provinces, cityNames);//二级选择器
            cityPicker.show();
        } else {
            ToastUtil.showToast("地区信息为空！");
        }
    }

    /**
     * 城市变化以后
     */
    private void onCityPicked(int options1, int options2, int options3, View v) {
        // options1 indexes the province and options2 a city within it, so 0 and 2 give the third
        // city of the first province; options3 is not used with two wheels.
        City city = presenter.getProvinces().get(options1).cities.get(options2);
        mCityName.setText(city.cityName);
        // The presenter gets the new code before loadFirstPage runs, the same order that
        // setAreaCode uses.
        areaCode = city.areaCode;
        presenter.setAreaCode(areaCode);
        //加载初始数据
        presenter.loadFirstPage();
    }

    private void bindPickerButtons(View v) {
        // The custom layout must contain tv_finish and iv_cancel as TextViews; if either is
        // missing, setOnClickListener is called on null.
        TextView finishTv = (TextView) v.findViewById(R.id.tv_finish);
        TextView cancelTv = (TextView) v.findViewById(R.id.iv_cancel);
        finishTv.setOnClickListener(this::onFinishClick);
        cancelTv.setOnClickListener(this::onCancelClick);
    }

    private void onFinishClick(View v) {
        // Finishing hands the choice to cityPicker.returnData. Cancel only dismisses the picker,
        // so the city label and areaCode stay as they were.
        cityPicker.returnData();
    }

    private void onCancelClick(View v) {
        cityPicker.dismiss();

    }

    /**
     * Area code of the current city; it is empty until the picker or setAreaCode sets it.
     */
    private String areaCode = "";

    /**
     * Sets the city from outside the picker, with the same presenter steps as onCityPicked; the
     * label is not touched here and is updated through setCityName.
     */
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        presenter.setAreaCode(areaCode);
        //加载初始数据
        presenter.loadFirstPage();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The adapter and its spacing decoration are created only once. Later calls return the
        // same adapter without adding another decoration.
        if (catalogAdapter == null) {
            catalogAdapter = new MaterialChooseAdapter();
            catalogAdapter.setOnItemClickListener((parent, view, position) -> {
                onItemClick(parent, view, position);
            });
            getRecyclerView().addItemDecoration(new ListSpacingDecoration(2));
        }
        return catalogAdapter;
    }

    private void onItemClick(BaseRecyclerAdapter parent, View view, int position) {
        // Takes the entry at the tapped position from the adapter's data; it must be a
        // MaterialCatalogEntity, or the cast throws.
        selectedCatalog = (MaterialCatalogEntity) parent.getData().get(position);
        //进行跳转
        checkPermissionsThenOpen();
    }

    private void checkPermissionsThenOpen() {
        //相机 + sd卡权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both permissions are requested together when either one is missing. Below Android
            // 6.0 the page opens at once.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                }, 100);
            } else {
                openCatalogPage();
            }
        } else {
            openCatalogPage();
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 100 matches the request made in checkPermissionsThenOpen. The catalog
        // stored before the dialog is opened from here after the dialog returns; grantResults is
        // not read.
        switch (requestCode) {
            case 100: {
                openCatalogPage();
                break;
            }
            default:
                break;
        }
    }

    public void openCatalogPage() {
        if (selectedCatalog != null) {
            String type = selectedCatalog.catalogType;
            String id = selectedCatalog.catalogId;
            String needTab = selectedCatalog.photoNum;
            String title = selectedCatalog.catalogName;
            // A photoNum of "2" opens SpecialMaterialActivity with id, title and type. Any other
            // value opens TakePhotosActivity, but only when both type and id are non-empty;
            // otherwise nothing opens.
            if (!TextUtils.isEmpty(needTab) && "2".equals(needTab)) {
                SpecialMaterialActivity.start(this, id, title, type);
            } else {
                if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(id)) {
                    TakePhotosActivity.start(this, type, id);
                }
            }


        }
    }

    /**
     * Hides or shows the whole city row, and with it the row's click target for the picker.
     */
    public void setCityVisible(boolean visible) {
        mCityLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCityName(String cityName) {
        // Empty names are ignored, so the label keeps its previous text.
        if (!TextUtils.isEmpty(cityName)) {
            mCityName.setText(cityName);
        }
    }
}
