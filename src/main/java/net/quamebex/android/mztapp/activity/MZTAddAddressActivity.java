/*
 * Lets the user view, add or change a stored home address made of a city, an area inside it and a
 * free-text street line. On start it fetches the city list from the remote lookup service (code
 * 006) under a fixed root code. In view mode it then matches the cached user's city and area codes
 * to preselect both; later area lookups are sent when the area row is tapped. One shared dialog
 * serves both pickers, and pos tells its item callback which list was open. Saving posts code 007
 * and, on success, copies the same values into the cached profile before finishing with RESULT_OK.
 */
package net.quamebex.android.mztapp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.bean.AddressInfo;
import net.quamebex.android.mztapp.bean.BaseBean;
import net.quamebex.android.mztapp.bean.MZTUserInfo;
import net.quamebex.android.mztapp.constant.MZTConstant;
import net.quamebex.android.mztapp.dialog.MZTAddressDialog;
import net.quamebex.android.mztapp.myinterface.OnMZTItemClickListener;
import net.quamebex.android.mztapp.okhttp.MZTOkHttp;
import net.quamebex.android.mztapp.utils.JsonUtils;
import net.quamebex.android.mztapp.utils.ToastUtils;
import net.quamebex.android.mztapp.utils.UserInfoUtils;

/**
 * Describe: 添加缺省地址界面
 */

public class MZTAddAddressActivity extends MZTBaseActivity {

    /**
     * Cached profile loaded in initData; it supplies the prefill codes and address, and
     * saveUserInfo updates and writes it back after a successful save.
     */
    private MZTUserInfo MZTUserInfo;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Single picker reused for both the city and the area list; its item callback is registered
     * once in initView.
     */
    MZTAddressDialog dialog;
    /**
     * Which picker is open: 0 for cities, 1 for areas. It is set in onClick before the dialog is
     * filled, so the shared callback knows which index to store.
     */
    private int pos;
    /**
     * Becomes true after the first submit tap in view mode; from then on submit validates and
     * saves instead of unlocking the form.
     */
    private boolean modify;
    /**
     * Full city records from the root lookup; their indexes line up with mListCity, so cityPos
     * selects the code to send.
     */
    List<AddressInfo> mListAll = new ArrayList<>();
    /**
     * Area records of the most recently loaded city, replaced on every area lookup; their indexes
     * line up with mListArea and areaPos.
     */
    List<AddressInfo> mListAll2 = new ArrayList<>();
    List<String> mListCity = new ArrayList<>();
    List<String> mListArea = new ArrayList<>();
    /**
     * Selected indexes into mListAll and mListAll2, where -1 means nothing is chosen; checkForm
     * refuses to save while either is -1.
     */
    private int cityPos = -1;
    private int areaPos = -1;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_area)
    LinearLayout llArea;

    @Override
    protected int getLayoutId() {
        return R.layout.mzt_activity_add_address;
    }

    @Override
    protected void initData() {
        // Must run before the branch below, which reads the stored address from it.
        MZTUserInfo = UserInfoUtils.getUserInfo(this);
        // Without the isAdd extra the screen opens read-only: inputs are disabled and grayed until
        // the submit button is tapped once.
        if (!getIntent().getBooleanExtra("isAdd", false)) {
            tvMsg.setText("点击修改您的常住住址信息。");
            etAddress.setEnabled(false);
            llCity.setEnabled(false);
            llArea.setEnabled(false);
            tvSubmit.setText("修改信息");
            etAddress.setText(MZTUserInfo.getCZD_ADDRESS());
            etAddress.setTextColor(getResources().getColor(R.color.mzt_text_gray_color));
            tvCity.setTextColor(getResources().getColor(R.color.mzt_text_gray_color));
            tvArea.setTextColor(getResources().getColor(R.color.mzt_text_gray_color));
        }
        showLoadingDialog("加载中");
        // An empty parentValue marks this as the top-level city load in the success handler.
        getCityAndCountry("350000", "");
    }

    @Override
    protected void initView() {
        dialog = new MZTAddressDialog(this);
        dialog.setOnClickListener(new OnMZTItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Choosing a city clears the area index and label, because the loaded area list
                // belongs to the previous city and must be reloaded and picked again.
                if (pos == 0) {
                    cityPos = position;
                    areaPos = -1;
                    tvCity.setText(mListCity.get(position).toString());
                    tvArea.setText("请选择");
                } else if (pos == 1) {
                    areaPos = position;
                    tvArea.setText(mListArea.get(position).toString());
                }
            }
        });
    }

    @Override
    protected String getTitleName() {
        if (getIntent().getBooleanExtra("isAdd", false)) {
            return "添加常住地址";
        }
        return "常住地址";
    }


    /**
     * 获取市县区信息
     * code   类型编号（省：350000）
     */
    private void getCityAndCountry(String code, String parentValue) {
        // parentValue selects how the reply is used: empty loads cities; "1" fills and opens the
        // area picker after a tap; any other non-empty value ("2" from the city prefill) quietly
        // selects the area that matches the stored area code. code is sent as the parent whose
        // children are returned.
        Map<String, String> params = new HashMap<>();
        params.put("INVOKESERVICE_CODE", "006");
        params.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        params.put("PARENT_TYPECODE", code);
        Map<String, String> map = new HashMap<>();
        map.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(params));

        new MZTOkHttp().postMap("https://mztapp.fujian.gov.cn:8303/dataset/AppSerController/invokeservice.do", map, new MZTOkHttp.OnPostListener() {
            @Override
            public void onFailure(String errorInfo) {
                hideLoadingDialog();
                ToastUtils.showBad(MZTAddAddressActivity.this, errorInfo);
            }

            @Override
            public void onSuccess(String data) {
                hideLoadingDialog();
                BaseBean baseBean = (BaseBean) JsonUtils.toObject(data, BaseBean.class);
                if (baseBean.isSuccess()) {
                    // The list sits under the datas key of the reply's data object.
                    String dataStr = JsonUtils.toString(baseBean.getData(), "datas");
                    List<AddressInfo> list = JsonUtils.listFromJson(dataStr, AddressInfo.class);
                    // Any non-empty parentValue means the reply holds the areas of one city, so
                    // the area lists are replaced, not appended.
                    if (!TextUtils.isEmpty(parentValue)) {
                        mListArea.clear();
                        mListAll2.clear();
                        mListAll2.addAll(list);
                        for (AddressInfo info : list) {
                            mListArea.add(info.getLABEL());
                        }
                        if (!"1".equals(parentValue)) {
                            for (int i = 0; i < list.size(); i++) {
                                // Prefill path: for areas [A, B, C] with the stored area code
                                // equal to B's value, areaPos becomes 1 and the label shows B;
                                // with no match areaPos stays -1.
                                if (list.get(i).getVALUE().equals(MZTUserInfo.getCZD_AREACODE())) {
                                    areaPos = i;
                                    tvArea.setText(list.get(i).getLABEL());
                                    break;
                                }
                            }
                        } else {
                            dialog.setData(mListArea);
                            dialog.show();
                        }
                    } else {
                        // City lists are appended, not cleared, which relies on this load running
                        // once from initData.
                        mListAll.addAll(list);
                        for (int i = 0; i < list.size(); i++) {
                            mListCity.add(list.get(i).getLABEL());
                            // In view mode the city whose value equals the stored city code is
                            // preselected and its areas are requested with "2", so the area is
                            // matched when that second reply arrives.
                            if (!getIntent().getBooleanExtra("isAdd", false)) {
                                if (list.get(i).getVALUE().equals(MZTUserInfo.getCZD_CITYCODE())) {
                                    tvCity.setText(list.get(i).getLABEL());
                                    cityPos = i;
                                    getCityAndCountry(list.get(i).getVALUE(), "2");
                                }
                            }
                        }
                    }
                    // Runs after the lists are filled; because the same objects sit in mListAll or
                    // mListAll2, each item there gets its list index as ID and the queried parent
                    // code.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setID(i);
                        list.get(i).setPARENT_VALUE(code);
                    }
                } else {
                    ToastUtils.showBad(MZTAddAddressActivity.this, getString(baseBean.getMsg()));
                }
            }
        });
    }

    /**
     * Precondition: checkForm passed, so cityPos and areaPos are valid indexes into mListAll and
     * mListAll2.
     */
    private void saveUserInfo() {
        showLoadingDialog("保存中");
        Map<String, String> params = new HashMap<>();
        params.put("INVOKESERVICE_CODE", "007");
        params.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        params.put("USER_ID", MZTUserInfo.getUSER_ID());
        params.put("CZD_CITYCODE", mListAll.get(cityPos).getVALUE());
        params.put("CZD_AREACODE", mListAll2.get(areaPos).getVALUE());
        params.put("CZD_ADDRESS", etAddress.getText().toString().trim());
        params.put("UPDATE_TYPE", "3");
        Map<String, String> map = new HashMap<>();
        map.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(params));

        new MZTOkHttp().postMap("https://mztapp.fujian.gov.cn:8303/dataset/AppSerController/invokeservice.do", map, new MZTOkHttp.OnPostListener() {
            @Override
            public void onFailure(String errorInfo) {
                hideLoadingDialog();
                ToastUtils.showBad(MZTAddAddressActivity.this, getString(errorInfo));
            }

            @Override
            public void onSuccess(String data) {
                hideLoadingDialog();
                BaseBean baseBean = (BaseBean) JsonUtils.toObject(data, BaseBean.class);
                // The cached profile takes the new address and codes only after the server accepts
                // them; a rejection leaves the profile unchanged and the screen open.
                if (baseBean.isSuccess()) {
                    ToastUtils.showOk(MZTAddAddressActivity.this, "保存成功");
                    MZTUserInfo.setCZD_ADDRESS(etAddress.getText().toString().trim());
                    MZTUserInfo.setCZD_AREACODE(mListAll2.get(areaPos).getVALUE());
                    MZTUserInfo.setCZD_CITYCODE(mListAll.get(cityPos).getVALUE());
                    UserInfoUtils.setUserInfo(MZTAddAddressActivity.this, MZTUserInfo);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showBad(MZTAddAddressActivity.this, getString(baseBean.getMsg()));
                }
            }
        });
    }

    /**
     * Checks city, then area, then the trimmed address, showing a hint and stopping at the first
     * gap; an address of only whitespace counts as empty.
     */
    private boolean checkForm() {
        if (cityPos == -1) {
            ToastUtils.showShort(this, "请选择所在市县");
            return false;
        }
        if (areaPos == -1) {
            ToastUtils.showShort(this, "请选择所在区域");
            return false;
        }
        if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            ToastUtils.showShort(this, "请填写详细地址");
            return false;
        }
        return true;
    }

    @OnClick({R.id.ll_city, R.id.ll_area, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_city:
                pos = 0;
                dialog.setData(mListCity);
                dialog.show();
                break;
            case R.id.ll_area:
                pos = 1;
                // A city label equal to the placeholder text means no city is chosen, so no area
                // lookup is made.
                if (!"请选择".equals(tvCity.getText().toString())) {
                    for (int i = 0; i < mListAll.size(); i++) {
                        // The city code is found by matching the shown label against mListAll,
                        // where the first equal label wins; its areas are fetched with "1" so the
                        // picker opens when they arrive.
                        if (tvCity.getText().toString().equals(mListAll.get(i).getLABEL())) {
                            getCityAndCountry(mListAll.get(i).getVALUE(), "1");
                            break;
                        }
                    }
                } else {
                    ToastUtils.showBad(this, "请先选择所在市县");
                }
                break;
            case R.id.tv_submit:
                // In add mode, or once unlocked, submit validates and saves; otherwise the first
                // tap only unlocks the inputs, darkens their text and relabels the button.
                if (getIntent().getBooleanExtra("isAdd", false) || modify) {
                    if (checkForm()) {
                        saveUserInfo();
                    }
                } else {
                    modify = true;
                    tvSubmit.setText("保存");
                    etAddress.setEnabled(true);
                    llCity.setEnabled(true);
                    llArea.setEnabled(true);

                    etAddress.setTextColor(getResources().getColor(R.color.mzt_mine_fragment_text_black_color));
                    tvCity.setTextColor(getResources().getColor(R.color.mzt_mine_fragment_text_black_color));
                    tvArea.setTextColor(getResources().getColor(R.color.mzt_mine_fragment_text_black_color));
                }
                break;
        }
    }
}
