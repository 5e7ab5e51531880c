/*
 * Screen for adding or editing one address, chosen by the KEY_TYPE extra: 3 means add and 4 means
 * edit. In edit mode it loads the address by id, fills the form, hides the default row and shows a
 * delete button. Submitting validates the fields, copies them into a shared UserAddressParams, and
 * calls add or update. Deleting asks for confirmation first. Both buttons are disabled while a
 * request runs and re-enabled when it answers. On success the screen sets RESULT_OK and finishes,
 * so the caller's onActivityResult can refresh.
 */
package com.pelnetro.bigapp.component.accomponentitemaddress.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.qqtheme.framework.picker.AddressPicker;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemaddress.R;
import com.pelnetro.bigapp.component.accomponentitemaddress.api.MyAddressApi;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.utils.ValidUtils;
import com.pelnetro.common.view.addresspicker.AddressListener;
import com.pelnetro.innochina.entity.dto.user.address.UserAddressDTO;
import com.pelnetro.innochina.entity.params.user.address.UserAddressParams;

/**
 * Description 新建和编辑地址
 */
public class MyAddAndEditAddressActivity extends CommonActivity {

    /**
     * Views are looked up in bindView, which onCreate calls before reading the extras.
     */
    EditText mReceiverNameEt;
    EditText mReceiverPhoneEt;
    TextView mReceiverAddressTv;
    EditText mReceiverDetailAddressEt;
    Switch mDefaultSw;
    Button mSubmitButton;
    Button mRightBtn;
    RelativeLayout mReceiverAddressRl;
    RelativeLayout mDefaultRl;

    /**
     * 3 for add, 4 for edit, and 0 when the extra is missing; renderToolBar and the submit handler
     * switch on it.
     */
    private int startType;

    /**
     * Region from the picker or from the loaded address; validate copies province, city and county
     * into the params.
     */
    private String curCity;
    private String curProvince;
    private String curCounty;
    private String curAreaCode;

    private Context mContext;
    private Activity mActivity;

    /**
     * Built on the first delete tap and reused on later taps.
     */
    private CustomDialog mConfirmDialog;

    private Intent mIntent;
    private AddressListener mAddressListener;

    /**
     * Request body shared by add and update; renderAddress sets its id in edit mode, and validate
     * fills the other fields just before sending.
     */
    private UserAddressParams mUserAddressParams = new UserAddressParams();

    /**
     * Only startActionForEdit puts KEY_USER_ADDRESS_ID in the intent, so this is null in add mode.
     */
    private String mId;
    /**
     * True when opened with isInit, in which case the default switch starts on.
     */
    private boolean mIsInit;


    /**
     * 跳转添加地址
     *
     * @param activity    activity
     * @param requestCode requestCode
     * @param type        地址类型 MyAddressListActivity
     * @param isInit      是否默认
     */
    public static void startActionForAdd(Activity activity, int requestCode, int type, boolean isInit) {
        Intent intent = new Intent(activity, MyAddAndEditAddressActivity.class);
        intent.putExtra("KEY_TYPE", type);
        intent.putExtra("KEY_INIT_TYPE", isInit);
        // RESULT_OK comes back with this requestCode only after a successful save.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转编辑地址
     *
     * @param activity    activity
     * @param id          地址id
     * @param requestCode requestCode
     * @param type        地址类型 MyAddressListActivity
     */
    public static void startActionForEdit(Activity activity, String id, int requestCode, int type) {
        Intent intent = new Intent(activity, MyAddAndEditAddressActivity.class);
        intent.putExtra("KEY_TYPE", type);
        intent.putExtra("KEY_USER_ADDRESS_ID", id);
        // The type given here drives the screen, so passing 4 gives edit behaviour and 3 add.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_add_and_edit_address);
        mContext = this;
        mActivity = this;

        mIntent = getIntent();
        bindView();

        if (mIntent != null) {
            startType = mIntent.getIntExtra("KEY_TYPE", 0);
            mId = mIntent.getStringExtra("KEY_USER_ADDRESS_ID");
            mIsInit = mIntent.getBooleanExtra("KEY_INIT_TYPE", false);
            if (mIsInit) {
                mDefaultSw.setChecked(true);
            }
        }

        mReceiverPhoneEt.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Must run after the extras are read, because it switches on startType and, in edit mode,
        // uses mId to load the address.
        renderToolBar();

    }

    private void bindView() {
        mReceiverNameEt = (EditText) findViewById(R.id.receiver_name_et);
        mReceiverPhoneEt = (EditText) findViewById(R.id.receiver_phone_et);
        mReceiverAddressTv = (TextView) findViewById(R.id.receiver_address_tv);
        mReceiverAddressRl = (RelativeLayout) findViewById(R.id.receiver_address_rl);
        mReceiverAddressRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mAddressListener is assigned later in bindView, but clicks only arrive after
                // bindView returns, so it is set by then.
                mAddressListener.onClick(v);
            }
        });
        mReceiverDetailAddressEt = (EditText) findViewById(R.id.receiver_detail_address_et);
        mDefaultSw = (Switch) findViewById(R.id.default_sw);
        mDefaultRl = (RelativeLayout) findViewById(R.id.default_rl);

        mSubmitButton = (Button) findViewById(R.id.submit_button);
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemUtils.hideSoftInput(mActivity, 0);
                // On a failed check, a toast names the first bad field and the buttons stay
                // enabled.
                if (validate()) {
                    // Disabling both buttons prevents a second submit or delete until a result
                    // handler turns them back on.
                    setBtnEnable(false);
                    // 3 adds a new address; 4 updates the one whose id renderAddress put into the
                    // params.
                    switch (startType) {
                        case 3:
                            MyAddressApi.add(mContext, mUserAddressParams, appHttpResultHandler);
                            break;
                        case 4:
                            MyAddressApi.update(mContext, mUserAddressParams, appHttpResultHandler);
                            break;
                    }
                }
            }
        });

        mRightBtn = (Button) findViewById(R.id.right_menu);
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mConfirmDialog == null) {
                    String message = getString(R.string.confirm_address_delete);
                    mConfirmDialog = CustomDialog.initConfirmDialog(mContext, new CustomDialog.DialogOperation() {
                        @Override
                        protected void positiveClick(DialogInterface dialogInterface, int i) {

                            setBtnEnable(false);
                            // Delete sends mId directly rather than the params.
                            MyAddressApi.remove(mContext, mId, deleteAppHttpResultHandler);
                        }
                    }, message).create();
                }
                mConfirmDialog.show();
            }
        });


        //默认是打开键盘
        mReceiverNameEt.requestFocus();

        mAddressListener = new AddressListener(mActivity, mReceiverAddressTv, "请选择所在地区");
        mAddressListener.setOnAddressOnclickLister(new AddressListener.OnAddressOnclickLister() {
            @Override
            public void confirm(AddressPicker.Province province, AddressPicker.City city, AddressPicker.County county) {
                // An incomplete pick is ignored, leaving the earlier region and text as they were.
                if (province == null || city == null || county == null) {
                    return;
                }
                curProvince = province.getAreaName();
                curCity = city.getAreaName();
                curCounty = county.getAreaName();
                curAreaCode = county.getAreaId();

                // Names are joined without separators, so "A", "B" and "C" display as "ABC";
                // validate only checks that this text is non-empty.
                StringBuffer sb = new StringBuffer();
                sb.append(curProvince)
                        .append(curCity)
                        .append(curCounty);

                mReceiverAddressTv.setText(sb);
            }
        });
    }

    private void renderToolBar() {
        // Add mode only sets the title. Edit mode also shows delete, hides the default-switch row
        // and starts the fetch.
        switch (startType) {
            case 3:
                setCenterTitle(R.string.add_new_address_title);
                break;
            case 4:
                setCenterTitle(R.string.edit_address_title);
                mRightBtn.setText(R.string.address_delete);
                mRightBtn.setVisibility(View.VISIBLE);
                mDefaultRl.setVisibility(View.GONE);

                requestUserAddress(mId);
                break;
        }
    }

    private void requestUserAddress(String id) {
        MyAddressApi.get(mContext, id, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object content, JsonObject source) {
                // An empty response leaves the form blank. Otherwise content is turned into text
                // with toString and parsed as UserAddressDTO.
                if (content == null) {
                    return;
                }
                UserAddressDTO addressDTO = GsonUtil.jsonToBean(content.toString(), UserAddressDTO.class);
                renderAddress(addressDTO);
            }
        });
    }

    private void renderAddress(UserAddressDTO addressDTO) {
        // Setting the id here is what makes the later update target this address.
        mUserAddressParams.setId(mId);

        mReceiverNameEt.setText(addressDTO.getUserName());
        // Moves the cursor to the end of the filled text, as is also done for phone and detail.
        mReceiverNameEt.setSelection(mReceiverNameEt.getText().length());

        mReceiverPhoneEt.setText(addressDTO.getPhone());
        mReceiverPhoneEt.setSelection(mReceiverPhoneEt.getText().length());


        curProvince = addressDTO.getProvince();
        curCity = addressDTO.getCity();
        curCounty = addressDTO.getCounty();
        curAreaCode = addressDTO.getAreaCode();

        //通过设置区域名和区域码来动态显示出省市县
        mAddressListener.setProvinceName(curProvince);
        mAddressListener.setCityName(curCity);
        mAddressListener.setCountyName(curCounty);
        mAddressListener.updateAreaCode();
        mAddressListener.updateLocation();

        mReceiverDetailAddressEt.setText(addressDTO.getDetailAddress());
        mReceiverDetailAddressEt.setSelection(mReceiverDetailAddressEt.getText().length());

        // 1 marks the default address; any other value shows the switch off.
        mDefaultSw.setChecked(addressDTO.getIsDefault() == 1);
    }

    private void setBtnEnable(boolean enable) {
        mSubmitButton.setEnabled(enable);
        // The submit and delete buttons both follow the flag.
        mRightBtn.setEnabled(enable);
    }

    /**
     * Checks, in order, the name, the phone (empty, then format), the picked region text and the
     * detail address, stopping at the first failure. The params are written only when every check
     * passes, so a failed check leaves earlier values untouched.
     */
    private boolean validate() {
        String name = mReceiverNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(mContext, R.string.validate_name);
            return false;
        }

        String phone = mReceiverPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, R.string.validate_phone_empty);
            return false;
        } else if (!ValidUtils.isTelOrMobileValid(phone)) {
            ToastUtils.show(mContext, R.string.validate_phone);
            return false;
        }

        // Not trimmed; this text is filled by the picker's confirm handler.
        if (TextUtils.isEmpty(mReceiverAddressTv.getText().toString())) {
            ToastUtils.show(mContext, R.string.validate_address);
            return false;
        }

        String detailAddress = mReceiverDetailAddressEt.getText().toString().trim();
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.show(mContext, R.string.validate_address_detail);
            return false;
        }

        // The switch maps to 1 when on and 0 when off.
        int isDefault = mDefaultSw.isChecked() ? 1 : 0;

        mUserAddressParams.setUserName(name);
        mUserAddressParams.setPhone(phone);
        mUserAddressParams.setProvince(curProvince);
        mUserAddressParams.setCity(curCity);
        mUserAddressParams.setCounty(curCounty);
        mUserAddressParams.setDetailAddress(detailAddress);
        mUserAddressParams.setIsDefault(isDefault);

        return true;
    }

    /**
     * Handles add and update responses. Success means the raw response's "content" field reads the
     * string "true"; any other value only re-enables the buttons and keeps the screen open.
     */
    private AppHttpResultHandler appHttpResultHandler = new AppHttpResultHandler<Object>() {
        @Override
        public void onSuccess(Object content, JsonObject source) {
            if (source == null) {
                setBtnEnable(true);
                return;
            }
            boolean result = source.get("content").getAsString().equals("true");
            if (result) {
                // Only edits broadcast the change, carrying the edited id.
                if (startType == 4) {
                    MyAddressApi.sendAddressEditBroadcast(mContext, mId);
                }
                setBtnEnable(true);
                // The result is set before finish so the caller receives RESULT_OK.
                setResult(Activity.RESULT_OK);
                ToastUtils.show(mCommonContext, R.string.save_success);
                finish();
            } else {
                setBtnEnable(true);
            }
        }

        @Override
        public boolean onFail(JsonObject errorObject) {
            setBtnEnable(true);
            // The base class's failure handling still runs after the buttons come back.
            return super.onFail(errorObject);
        }

        @Override
        public boolean onSysFail(JsonObject errorObject) {
            setBtnEnable(true);
            return super.onSysFail(errorObject);
        }
    };

    /**
     * Handles the delete response with the same "content" == "true" rule as saving.
     */
    private AppHttpResultHandler deleteAppHttpResultHandler = new AppHttpResultHandler<Object>() {
        @Override
        public void onSuccess(Object content, JsonObject source) {
            if (source == null) {
                setBtnEnable(true);
                return;
            }
            boolean result = source.get("content").getAsString().equals("true");
            if (result) {
                // Other screens are told about the removal only once the server has confirmed it.
                MyAddressApi.sendAddressDeleteBroadcast(mContext, mId);
                setBtnEnable(true);
                setResult(Activity.RESULT_OK);
                ToastUtils.show(mCommonContext, R.string.remove_success);
                finish();
            } else {
                setBtnEnable(true);
            }
        }

        @Override
        public boolean onFail(JsonObject errorObject) {
            setBtnEnable(true);
            return super.onFail(errorObject);
        }

        @Override
        public boolean onSysFail(JsonObject errorObject) {
            setBtnEnable(true);
            return super.onSysFail(errorObject);
        }
    };

    @Override
    public void goBack() {
        // Hides the keyboard before leaving the screen.
        SystemUtils.hideSoftInput(this, 0);
        super.goBack();
    }
}
