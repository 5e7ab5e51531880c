/*
 * Shows the signed-in user's profile and lets each field be edited from its own row. onCreate
 * calls bindViews, which reads the caller's key list, finds the views, hides rows whose key is
 * absent, wires click handlers and finally loads the profile into the cached userBaseDTO. Text and
 * choice fields open a separate editor activity with a request code, and onActivityResult writes
 * the returned value into the label and the cache, sending some fields to the server. The photo
 * goes through a permission request, a cropping chooser, an upload and then changePhoto with the
 * returned file id. Area and date changes are sent straight from their picker callbacks.
 */
package com.pelnetro.bigapp.component.accomponentitemuserinfo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.util.DateUtils;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemuserinfo.R;
import com.pelnetro.innochina.entity.type.user.GenderType;
import com.pelnetro.bigapp.component.accomponentitemuserinfo.api.PersonalInfoApi;
import com.pelnetro.bigapp.component.accomponentitemuserinfo.dto.UserInfoDTO;
import com.pelnetro.bigapp.component.accomponentitemuserinfo.params.UserParamsNew;
import com.pelnetro.bigapp.framework.frameworkphotoselector.PhotoChooser;
import com.pelnetro.bigapp.framework.frameworkphotoselector.PhotoChooserActivity;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.exception.BugReporter;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.http.AppResultHandler;
import com.pelnetro.common.http.upload.FileResultDTO;
import com.pelnetro.common.http.upload.FileUploadUtils;
import com.pelnetro.common.http.upload.UploadResultHandler;
import com.pelnetro.common.utils.DateUtil;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.PermissionUtils;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;
import com.pelnetro.common.view.addresspicker.AddressListener;
import com.pelnetro.common.view.editactivity.TextEditActivity;
import com.pelnetro.common.view.picker.DatePicker;
import com.pelnetro.common.view.picker.SingleChooseActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 个人信息页面
 */
public class PersonalEditActivity extends CommonActivity {

    /**
     * Each code is distinct, so onActivityResult can tell which editor returned. A new editable
     * field needs its own unused code here and a matching case there.
     */
    private static final int REQUEST_INTRODUCE_EDIT = 20001;
    private static final int REQUEST_NICKNAME_EDIT = 20002;
    private static final int REQUEST_SEX_EDIT = 20003;
    private static final int REQUEST_MAIL_EDIT = 20004;
    private static final int REQUEST_PHONE_EDIT = 20005;
    private static final int REQUEST_ZIP_CODE_EDIT = 20006;
    private static final int REQUEST_ADDRESS_DETAIL_EDIT = 20007;

    /**
     * Company, position and political appearance use PersonalNameEditActivity, while the nation
     * code is used with SingleChooseActivity, like REQUEST_SEX_EDIT.
     */
    private static final int REQUEST_COMPANY_EDIT = 20008;
    private static final int REQUEST_POSITION_EDIT = 20009;
    private static final int REQUEST_POLITICAL_APPEARANCE_EDIT = 20010;
    private static final int REQUEST_NATION_EDIT = 20011;

    /**
     * Rows come in pairs: the container gets the click listener and the visibility toggle from
     * initView, and the TextView shows the current value. All of them are assigned in bindViews.
     */
    View mLayoutHeader;
    ImageView mImageviewHeader;
    View mLayoutNickname;
    TextView mTextNickname;
    View mLayoutIntroduce;
    TextView mTextIntroduce;
    View mLayoutSex;
    TextView mTextSex;
    View mLayoutMail;
    TextView mTextMail;
    View mLayoutPhone;
    TextView mTextPhone;
    View mLayoutAddressDetail;
    TextView mTextAddressDetail;
    View mLayoutAddress;
    TextView mTextAddress;
    View mLayoutZipCode;
    TextView mTextZipCode;

    /**
     * Holds the profile from the last successful load. It stays null until then, so each editor
     * opener falls back to "" and each result branch checks for null before writing into it.
     */
    private UserInfoDTO userBaseDTO;

    /**
     * Receives the area row's clicks. It is given mTextAddress and holds the area code that
     * changeArea sends.
     */
    private AddressListener mAddressListener;
    private LinearLayout mUserCompanyLl;
    private TextView mUserCompanyTv;
    private LinearLayout mUserPositionLl;
    private TextView mUserPositionTv;
    private LinearLayout mUserBirthdayLl;
    private TextView mUserBirthdayTv;

    /**
     * Shared by both date pickers and reassigned whenever either is built. It is read only to take
     * today's year, month and day as the range end and the default selection.
     */
    private DateUtil endDate;
    private DatePicker birthdayDatePicker;
    /**
     * Kept as received from the server. Null or -1 means no birthday is set: the label is then
     * left as it was and the picker preselects today. personalBirthdayStr is its yyyy-MM-dd text,
     * which the picker parses back to preselect the date.
     */
    private Long personalBirthday;
    private String personalBirthdayStr;

    private LinearLayout mUserPartyBirthdayLl;
    private TextView mUserPartyBirthdayTv;
    /**
     * Follows the same null or -1 rule as personalBirthday, for the party member date and its own
     * picker.
     */
    private Long partyBirthday;
    private String partyBirthdayStr;
    private DatePicker partyBirthdayDatePicker;

    private LinearLayout mUserNationLl;
    private TextView mUserNationTv;

    private LinearLayout mUserPoliticalAppearanceLl;
    private TextView mUserPoliticalAppearanceTv;

    /**
     * Keys from the intent extra "id". initView shows a row only when the row's key is in this
     * list.
     */
    private List<String> mRangList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before bindViews looks up any view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_edit);
        bindViews();

    }

    private void bindViews() {
        // Read before initView, which calls contains on this list without a null check, so the
        // caller must always pass it.
        mRangList = getIntent().getStringArrayListExtra("id");
        mLayoutHeader = findViewById(R.id.user_head_image_wrapper);
        mImageviewHeader = findViewById(R.id.user_head_civ);
        mLayoutNickname = findViewById(R.id.user_nickname_ll);
        mTextNickname = findViewById(R.id.user_nickname_tv);
        mLayoutIntroduce = findViewById(R.id.user_introduce_ll);
        mTextIntroduce = findViewById(R.id.user_introduce_tv);
        mLayoutSex = findViewById(R.id.user_sex_ll);
        mTextSex = findViewById(R.id.user_sex_tv);
        mLayoutMail = findViewById(R.id.user_mail_ll);
        mTextMail = findViewById(R.id.user_mail_tv);
        mLayoutPhone = findViewById(R.id.user_phone_ll);
        mTextPhone = findViewById(R.id.user_phone_tv);
        mLayoutAddressDetail = findViewById(R.id.user_address_detail_ll);
        mTextAddressDetail = findViewById(R.id.user_address_detail_tv);
        mLayoutAddress = findViewById(R.id.user_address_ll);
        mTextAddress = findViewById(R.id.user_address_tv);
        mLayoutZipCode = findViewById(R.id.user_zip_code_ll);
        mTextZipCode = findViewById(R.id.user_zip_code_tv);
        mUserCompanyLl = findViewById(R.id.user_company_ll);
        mUserCompanyTv = findViewById(R.id.user_company_tv);
        mUserPositionLl = findViewById(R.id.user_position_ll);
        mUserPositionTv = findViewById(R.id.user_position_tv);
        mUserBirthdayLl = findViewById(R.id.user_birthday_ll);
        mUserBirthdayTv = findViewById(R.id.user_birthday_tv);
        mUserPartyBirthdayLl = findViewById(R.id.user_party_birthday_ll);
        mUserPartyBirthdayTv = findViewById(R.id.user_party_birthday_tv);
        mUserNationLl = findViewById(R.id.user_nation_ll);
        mUserNationTv = findViewById(R.id.user_nation_tv);
        mUserPoliticalAppearanceLl = findViewById(R.id.user_political_appearance_ll);
        mUserPoliticalAppearanceTv = findViewById(R.id.user_political_appearance_tv);
        // Runs after every lookup, so each row reference is assigned before its visibility is set.
        initView();
        setCenterTitle("个人信息");
        mLayoutHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storage permission is asked for first. The chooser opens only when it is
                // granted, and a denial leaves the screen unchanged.
                PermissionUtils.requestPermission(mCommonActivity, PermissionUtils.WRITE_EXTERNAL_STORAGE,
                        new PermissionUtils.OnPermissionResultListener() {
                            @Override
                            public void onSuccess(int requestCode, @NonNull String[] resultPermission) {
                                // 相册选择
                                openPhotoChooser();
                            }

                            @Override
                            public void onCancel(int requestCode, @NonNull String[] resultPermission) {

                            }
                        });
            }
        });
        mLayoutIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openIntroduceEdit();
            }
        });
        mLayoutAddressDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAddressDetailEdit();
            }
        });
        mLayoutNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNicknameEdit();
            }
        });
        mLayoutMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMailEdit();
            }
        });
        mLayoutPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPhoneEdit();
            }
        });
        mLayoutZipCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openZipCodeEdit();
            }
        });
        mUserCompanyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCompanyEdit();
            }
        });
        mUserPositionLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPositionEdit();
            }
        });
        mLayoutSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label's current text is passed as the preselected option. Before the profile
                // loads, that may be empty.
                String gender = "";
                if (mTextSex.getText() != null) {
                    gender = mTextSex.getText().toString();
                }
                ArrayList<String> sex = new ArrayList<>();
                // The options are GenderType display values in enum declaration order. The picked
                // text is mapped back to a code in onActivityResult.
                GenderType[] genderTypes = GenderType.values();
                for (GenderType genderType : genderTypes) {
                    sex.add(genderType.getValue());
                }
                SingleChooseActivity.startAction(mCommonActivity, sex, gender, "性别", REQUEST_SEX_EDIT);
            }
        });
        mAddressListener = new AddressListener(mCommonActivity, mTextAddress, "请选择所在地址");
        mAddressListener.setOnAddressOnclickLister(new AddressListener.OnAddressOnclickLister() {
            @Override
            public void confirm(AddressPicker.Province province,
                                AddressPicker.City city,
                                AddressPicker.County county) {
                // The three level names and the listener's current area code are sent together.
                // This callback does not set the address label itself.
                changeArea(province.getAreaName(), city.getAreaName(), county.getAreaName(), mAddressListener.getAreaCode());
            }
        });
        // The listener object itself handles the tap, so this row has no separate click handler.
        mLayoutAddress.setOnClickListener(mAddressListener);
        mUserBirthdayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBirthdayDatePicker();
            }
        });
        mUserPartyBirthdayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPartyBirthdayDatePicker();
            }
        });
        mUserNationLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String nation = "";
                if (mUserNationTv.getText() != null) {
                    nation = mUserNationTv.getText().toString();
                }
                // Arrays.asList is wrapped in a new ArrayList because the chooser is passed an
                // ArrayList<String>, as with the gender options.
                ArrayList<String> nations = new ArrayList<>(Arrays.asList(PersonalEditActivity.this.nations));
                SingleChooseActivity.startAction(mCommonActivity, nations, nation, "民族", REQUEST_NATION_EDIT);
            }
        });
        mUserPoliticalAppearanceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPoliticalAppearanceEdit();
            }
        });
        // The profile load starts last, after mAddressListener exists, because rendering the
        // profile calls into it.
        showPersonalInfo();

    }

    private void initView() {
        // Every row follows the same rule: VISIBLE if its key is present, otherwise GONE so it
        // takes no space. Keys are matched exactly and are case-sensitive.
        if(mRangList.contains("photo")){
            mLayoutHeader.setVisibility(View.VISIBLE);
        }else{
            mLayoutHeader.setVisibility(View.GONE);
        }
        if(mRangList.contains("nickname")){
            mLayoutNickname.setVisibility(View.VISIBLE);
        }else{
            mLayoutNickname.setVisibility(View.GONE);
        }
        if(mRangList.contains("sex")){
            mLayoutSex.setVisibility(View.VISIBLE);
        }else{
            mLayoutSex.setVisibility(View.GONE);
        }
        if(mRangList.contains("email")){
            mLayoutMail.setVisibility(View.VISIBLE);
        }else{
            mLayoutMail.setVisibility(View.GONE);
        }
        if(mRangList.contains("phone")){
            mLayoutPhone.setVisibility(View.VISIBLE);
        }else{
            mLayoutPhone.setVisibility(View.GONE);
        }
        if(mRangList.contains("company")){
            mUserCompanyLl.setVisibility(View.VISIBLE);
        }else{
            mUserCompanyLl.setVisibility(View.GONE);
        }
        if(mRangList.contains("position")){
            mUserPositionLl.setVisibility(View.VISIBLE);
        }else{
            mUserPositionLl.setVisibility(View.GONE);
        }
        // "householdRegister" controls the province, city and county picker row, while "address"
        // below controls the free-text detail row.
        if(mRangList.contains("householdRegister")){
            mLayoutAddress.setVisibility(View.VISIBLE);
        }else{
            mLayoutAddress.setVisibility(View.GONE);
        }
        if(mRangList.contains("address")){
            mLayoutAddressDetail.setVisibility(View.VISIBLE);
        }else{
            mLayoutAddressDetail.setVisibility(View.GONE);
        }
        if(mRangList.contains("personalBirthday")){
            mUserBirthdayLl.setVisibility(View.VISIBLE);
        }else{
            mUserBirthdayLl.setVisibility(View.GONE);
        }
        if(mRangList.contains("partyMemberBirthday")){
            mUserPartyBirthdayLl.setVisibility(View.VISIBLE);
        }else{
            mUserPartyBirthdayLl.setVisibility(View.GONE);
        }
        if(mRangList.contains("nation")){
            mUserNationLl.setVisibility(View.VISIBLE);
        }else{
            mUserNationLl.setVisibility(View.GONE);
        }
        if(mRangList.contains("politicalAppearance")){
            mUserPoliticalAppearanceLl.setVisibility(View.VISIBLE);
        }else{
            mUserPoliticalAppearanceLl.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a PUT whose JSON body holds the three area names and the county code. Unlike
     * MyAppResultHandler, success only shows a toast and does not reload the profile.
     */
    private void changeArea(String province, String city, String country, String residentCountyCode) {
        UserParamsNew userParamsNew = new UserParamsNew();
        userParamsNew.setProvince(province);
        userParamsNew.setCity(city);
        userParamsNew.setCountry(country);
        userParamsNew.setResidentCountyCode(residentCountyCode);

        AppHttpUtils.putJson(this,
                CommonConfig.getUrl("/tongplatform/base/user-info/v1/user/change-province-and-city"),
                userParamsNew,
                new AppHttpResultHandler<Object>() {
                    @Override
                    public void onSuccess(Object data, JsonObject dataObj) {
                        super.onSuccess(data, dataObj);
                        ToastUtils.show(getApplicationContext(), mCommonActivity.getString(R.string.modify_success));
                    }

                    @Override
                    public boolean onSysFail(JsonObject dataObj) {
                        // System failures go through onFail, so both kinds of failure show the
                        // same retry toast and then run the base class's failure handling.
                        return onFail(dataObj);
                    }

                    @Override
                    public boolean onFail(JsonObject dataObj) {
                        ToastUtils.show(getApplicationContext(), "更新失败，请重试");
                        return super.onFail(dataObj);
                    }
                }, "");
    }

    /**
     * 修改详细地址
     */
    private void openAddressDetailEdit() {

        // Prefills the editor with the cached detail address, or "" if the profile has not loaded.
        // The text comes back under REQUEST_ADDRESS_DETAIL_EDIT.
        TextEditActivity.startActionForResult(this, "详细地址", userBaseDTO != null ? userBaseDTO.getAddress() : "",
                140, REQUEST_ADDRESS_DETAIL_EDIT, "请输入详细地址");
    }

    /**
     * 修改个人简介
     */
    private void openIntroduceEdit() {

        // The edited text comes back under REQUEST_INTRODUCE_EDIT and is saved through
        // changeIntroduction.
        TextEditActivity.startActionForResult(this, "个人简介", userBaseDTO != null ? userBaseDTO.getIntroduction() : "",
                140, REQUEST_INTRODUCE_EDIT, "请输入个人简介");
    }

    /**
     * 修改昵称
     */
    private void openNicknameEdit() {
        // The same editor serves seven fields. Each call differs by prefill, hint, title, an int
        // from 0 to 6 and its request code, and each result comes back under KEY_CONTENT.
        PersonalNameEditActivity.startAction(this, userBaseDTO != null ? userBaseDTO.getNickname() : "", "请输入15字以内的中文、数字、字母", "昵称", 0, REQUEST_NICKNAME_EDIT);
    }

    /**
     * 修改邮箱
     */
    private void openMailEdit() {
        PersonalNameEditActivity.startAction(this, userBaseDTO != null ? userBaseDTO.getEmail() : "", "请输入邮箱", "邮箱", 1, REQUEST_MAIL_EDIT);
    }

    /**
     * 修改电话
     */
    private void openPhoneEdit() {
        PersonalNameEditActivity.startAction(this, userBaseDTO != null ? userBaseDTO.getTelephone() : "", "请输入电话号码，如：059512345678", "电话号码", 2, REQUEST_PHONE_EDIT);
    }

    /**
     * 修改邮编
     */
    private void openZipCodeEdit() {
        PersonalNameEditActivity.startAction(this, userBaseDTO != null ? userBaseDTO.getZipCode() : "", "请输入邮政编码，如362000", "邮政编码", 3, REQUEST_ZIP_CODE_EDIT);
    }

    /**
     * 修改公司
     */
    private void openCompanyEdit() {
        PersonalNameEditActivity.startAction(this, userBaseDTO != null ? userBaseDTO.getCompany() : "", "请输入所在公司", "公司", 4, REQUEST_COMPANY_EDIT);
    }

    /**
     * 修改职位
     */
    private void openPositionEdit() {
        PersonalNameEditActivity.startAction(this, userBaseDTO != null ? userBaseDTO.getPosition() : "", "请输入职位", "职位", 5, REQUEST_POSITION_EDIT);
    }

    /**
     * 修改政治面貌
     */
    private void openPoliticalAppearanceEdit() {
        PersonalNameEditActivity.startAction(this, userBaseDTO != null ? userBaseDTO.getPoliticalAppearance() : "", "请输入政治面貌", "政治面貌", 6, REQUEST_POLITICAL_APPEARANCE_EDIT);
    }

    /**
     * 打开相册选择器
     */
    private void openPhotoChooser() {
        // Opens the chooser in CUT mode. onActivityResult handles the cropped image in the case
        // for request code 22.
        PhotoChooser.create(this)
                .setTargetClass(PhotoChooserActivity.class)
                .setMode(PhotoChooser.Mode.CUT)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class runs first. Each case then checks RESULT_OK, so a cancelled editor
        // changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SEX_EDIT:
                if (resultCode == RESULT_OK) {
                    //修改性别操作
                    String content = data.getStringExtra("KEY_CHECKED_DATA");
                    mTextSex.setText(content);
                    if (userBaseDTO != null) {
                        // The cache stores the gender code and the label shows its display text.
                        // changeGender converts the text to a code again for the request.
                        userBaseDTO.setGender(GenderType.getCode(content));
                    }
                    changeGender(content);
                }
                break;
            case 22:
                // 头像裁剪结果
                if (resultCode == RESULT_OK) {
                    // UCrop.getOutput reads the cropped image's URI from the result intent.
                    final Uri resultUri = UCrop.getOutput(data);
                    try {
                        // new File(URI) needs an absolute file: URI. A URISyntaxException is
                        // reported to BugReporter and the upload is skipped, but the DTO update
                        // and preview below still run.
                        File file = new File(new URI(resultUri.toString()));
                        uploadPhoto(file);
                    } catch (URISyntaxException e) {
                        BugReporter.getInstance().postException(e);
                        e.printStackTrace();
                    }
                    if (userBaseDTO != null) {
                        // Until the reload after upload, the cached photo id holds the local URI
                        // string. The server's file id is sent separately in changePhoto.
                        userBaseDTO.setPhotoId(resultUri.toString());
                    }
                    UniversalImageLoaderUtils.displayImage(resultUri.toString(), mImageviewHeader, R.drawable.img_default_photo);
                }
                break;
            case REQUEST_INTRODUCE_EDIT:
                if (resultCode == RESULT_OK) {
                    //修改简介操作
                    String content = data.getStringExtra("KEY_CONTENT");
                    mTextIntroduce.setText(content);
                    if (userBaseDTO != null) {
                        userBaseDTO.setIntroduction(content);
                    }
                    // From this method, only the introduction, detail address, gender and nation
                    // are sent to the server. The nickname, mail, phone, zip code, company,
                    // position and political appearance cases update only the label and the cache.
                    changeIntroduction(content);

                }
                break;
            case REQUEST_NICKNAME_EDIT:
                if (resultCode == RESULT_OK) {
                    //修改昵称操作
                    String content = data.getStringExtra("KEY_CONTENT");
                    mTextNickname.setText(content);
                    if (userBaseDTO != null) {
                        userBaseDTO.setNickname(content);
                    }
                }
                break;
            case REQUEST_MAIL_EDIT:
                if (resultCode == RESULT_OK) {
                    //修改邮箱操作
                    String content = data.getStringExtra("KEY_CONTENT");
                    mTextMail.setText(content);
                    if (userBaseDTO != null) {
                        userBaseDTO.setEmail(content);
                    }
                }
                break;
            case REQUEST_PHONE_EDIT:
                if (resultCode == RESULT_OK) {
                    //修改电话操作
                    String content = data.getStringExtra("KEY_CONTENT");
                    mTextPhone.setText(content);
                    if (userBaseDTO != null) {
                        userBaseDTO.setTelephone(content);
                    }
                }
                break;
            case REQUEST_ZIP_CODE_EDIT:
                if (resultCode == RESULT_OK) {
                    //修改邮政编码操作
                    String content = data.getStringExtra("KEY_CONTENT");
                    mTextZipCode.setText(content);
                    if (userBaseDTO != null) {
                        userBaseDTO.setZipCode(content);
                    }
                }
                break;
            case REQUEST_ADDRESS_DETAIL_EDIT:
                if (resultCode == RESULT_OK) {
                    //修改详细地址操作
                    String content = data.getStringExtra("KEY_CONTENT");
                    mTextAddressDetail.setText(content);
                    if (userBaseDTO != null) {
                        userBaseDTO.setAddress(content);
                    }
                    changeAddressDetail(content);
                }
                break;
            case REQUEST_COMPANY_EDIT:
                if (resultCode == RESULT_OK) {
                    //修改公司操作
                    String content = data.getStringExtra("KEY_CONTENT");
                    mUserCompanyTv.setText(content);
                    if (userBaseDTO != null) {
                        userBaseDTO.setCompany(content);
                    }
                }
                break;
            case REQUEST_POSITION_EDIT:
                if (resultCode == RESULT_OK) {
                    //修改职位操作
                    String content = data.getStringExtra("KEY_CONTENT");
                    mUserPositionTv.setText(content);
                    if (userBaseDTO != null) {
                        userBaseDTO.setPosition(content);
                    }
                }
                break;
            case REQUEST_POLITICAL_APPEARANCE_EDIT:
                if (resultCode == RESULT_OK) {
                    //修改政治面貌操作
                    String content = data.getStringExtra("KEY_CONTENT");
                    mUserPoliticalAppearanceTv.setText(content);
                    if (userBaseDTO != null) {
                        userBaseDTO.setPoliticalAppearance(content);
                    }
                }
                break;
            case REQUEST_NATION_EDIT:
            {
                // The braces only scope this case's locals. Control then continues into default,
                // which just breaks.
                if (resultCode == RESULT_OK) {
                    //修改民族操作
                    String content = data.getStringExtra("KEY_CHECKED_DATA");
                    mUserNationTv.setText(content);
                    if (userBaseDTO != null) {
                        userBaseDTO.setNation(content);
                    }
                    // The raw chosen text is sent, not an index into nations.
                    changeNation(content);
                }
            }
            default:
                break;
        }
        // Runs after every result, including unknown request codes, to close any keyboard left
        // open by the editor.
        SystemUtils.hideSoftInput(mCommonActivity, 0);
    }

    /**
     * 上传图片
     *
     * @param file 图片
     */
    private void uploadPhoto(File file) {
        // One file is wrapped in a list because uploadPics takes a list, so only the first
        // returned entry is used.
        List<File> imgFiles = new ArrayList<>();
        imgFiles.add(file);
        FileUploadUtils.uploadPics(this, imgFiles, new UploadResultHandler<Object>() {

            @Override
            public boolean onSuccess(Object data, List<FileResultDTO> dataList) {
                // A null list leaves the photo unchanged. Both paths return true.
                if (dataList == null) {
                    return true;
                }
                FileResultDTO fileEntity = dataList.get(0);
                changePhoto(fileEntity.getFileId());
                return true;
            }
        });

    }

    private void showPersonalInfo() {
        // Uses the application context. On success, data is turned back into a string and parsed
        // by Gson into UserInfoDTO, replacing the cache. This runs at startup and after each
        // MyAppResultHandler success.
        PersonalInfoApi.getMyBaseInfo(getApplicationContext(), new AppHttpResultHandler<Object>() {

            @Override
            public void onSuccess(Object data, JsonObject dataObj) {
                super.onSuccess(data, dataObj);
                userBaseDTO = GsonUtil.jsonToBean(data.toString(), UserInfoDTO.class);
                showPersonalInfo(userBaseDTO);
            }
        });
    }

    private void showPersonalInfo(UserInfoDTO dto) {
        // A null DTO renders nothing, so all labels keep their previous text.
        if (dto == null) {
            return;
        }
        mTextNickname.setText(dto.getNickname());
        mTextIntroduce.setText(dto.getIntroduction());

        // The names are set before the two update calls, which take no arguments and work from the
        // listener's state.
        mAddressListener.setProvinceName(dto.getProvince());
        mAddressListener.setCityName(dto.getCity());
        mAddressListener.setCountyName(dto.getCountry());
        mAddressListener.updateAreaCode();
        mAddressListener.updateLocation();

        // The server's gender code is turned back into its display value for the label.
        String sex = GenderType.getValue(dto.getGender());
        mTextSex.setText(sex);

        // Requests the photo URL formatted with 128, and shows img_default_photo as the
        // placeholder.
        UniversalImageLoaderUtils.displayImage(UniversalImageLoaderUtils.getFormatUrl(dto.getPhotoUrl(), 128), mImageviewHeader, R.drawable.img_default_photo);
        // When appType is "3", a phone longer than 11 characters is cut to its first 11:
        // "059512345678" (12) becomes "05951234567". Shorter numbers, null and other app types are
        // shown unchanged.
        if("3".equals(CommonConfig.appType)){
            if(!TextUtils.isEmpty(dto.getTelephone()) && dto.getTelephone().length() > 11){
                mTextPhone.setText(dto.getTelephone().substring(0,11));
            }else{
                mTextPhone.setText(dto.getTelephone());
            }
        }else{
            mTextPhone.setText(dto.getTelephone());
        }
        mTextMail.setText(dto.getEmail());
        mTextAddressDetail.setText(dto.getAddress());
        mTextZipCode.setText(dto.getZipCode());
        mUserCompanyTv.setText(dto.getCompany());
        mUserPositionTv.setText(dto.getPosition());
        // The birthday labels are set only for real values. The string copies kept here are what
        // the pickers parse to preselect a date.
        personalBirthday = dto.getPersonalBirthday();
        if (!(personalBirthday == null || personalBirthday == -1)) {
            personalBirthdayStr = DateUtil.getDateTimeByLong(personalBirthday, "yyyy-MM-dd");
            mUserBirthdayTv.setText(personalBirthdayStr);
        }
        partyBirthday = dto.getPartyMemberBirthday();
        if (!(partyBirthday == null || partyBirthday == -1)) {
            partyBirthdayStr = DateUtil.getDateTimeByLong(partyBirthday, "yyyy-MM-dd");
            mUserPartyBirthdayTv.setText(partyBirthdayStr);
        }
        mUserNationTv.setText(dto.getNation());
        mUserPoliticalAppearanceTv.setText(dto.getPoliticalAppearance());
    }

    /**
     * 改变性别
     *
     * @param sex 性别
     */
    private void changeGender(String sex) {
        // Converts the display text back to a code and makes it a string by concatenation with "".
        String gender = GenderType.getCode(sex) + "";
        // The shared handler shows modify_success and then reloads the profile. The loading string
        // is passed as the last argument.
        PersonalInfoApi.changeGender(getApplicationContext(), gender, new MyAppResultHandler(mCommonActivity.getString(R.string.modify_success)), getString(R.string.loading));
    }

    /**
     * 更改个人简介
     *
     * @param introduction 个人简介
     */
    private void changeIntroduction(String introduction) {
        PersonalInfoApi.changeIntroduction(getApplicationContext(), introduction, new MyAppResultHandler(mCommonActivity.getString(R.string.modify_success)), getString(R.string.loading));
    }

    /**
     * 更改详细地址
     *
     * @param addressDetail 详细地址
     */
    private void changeAddressDetail(String addressDetail) {
        PersonalInfoApi.changeAddressDetail(getApplicationContext(), addressDetail, new MyAppResultHandler(mCommonActivity.getString(R.string.modify_success)), getString(R.string.loading));
    }

    /**
     * 更改民族
     *
     * @param nation
     *            民族
     */
    private void changeNation(String nation) {
        // Uses the generic changeValue with the update-nation endpoint and the chosen text as the
        // value.
        PersonalInfoApi.changeValue(getApplicationContext(), CommonConfig.getUrl("/tongplatform/base/user-info/v1/user/update-nation"), nation, new MyAppResultHandler(mCommonActivity.getString(R.string.modify_success)), getString(R.string.loading));
    }

    /**
     * 更改照片
     *
     * @param photoId 照片ID
     */
    private void changePhoto(String photoId) {
        // Called only after a successful upload, with the file id the server returned. Its success
        // also triggers a reload.
        PersonalInfoApi.changePhoto(getApplicationContext(), photoId, new MyAppResultHandler(mCommonActivity.getString(R.string.modify_success)));
    }

    /**
     * Built once, on first open, and reused later. Its range runs from 1900-01-01 to the day it
     * was built, and its initial selection is fixed at that time.
     */
    private void showBirthdayDatePicker() {
        if (birthdayDatePicker == null) {
            endDate = new DateUtil();
            Integer endYear = Integer.valueOf(endDate.getYear());
            Integer endMonth = Integer.valueOf(endDate.getMonth());
            Integer endDay = Integer.valueOf(endDate.getDay());
            // 日期选择器
            birthdayDatePicker = new DatePicker(mCommonActivity, 0);

            birthdayDatePicker.setRangeStart(1900, 1, 1);
            birthdayDatePicker.setRangeEnd(endYear, endMonth, endDay);
            birthdayDatePicker.setHasUpToNow(false);
            birthdayDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    onSelectedBirthdayDate(year, month, day);
                }
            });
            // The stored birthday is preselected by parsing personalBirthdayStr with the same
            // pattern used to format it. Otherwise today is preselected.
            if (personalBirthday != null && personalBirthday != -1) {
                DateUtil dateUtil = new DateUtil(personalBirthdayStr, "yyyy-MM-dd");
                birthdayDatePicker.setSelectedItem(dateUtil.getYear(), dateUtil.getMonth(), dateUtil.getDay(), true);
            } else {
                birthdayDatePicker.setSelectedItem(endYear, endMonth, endDay);
            }
        }
        birthdayDatePicker.show();
    }

    private void onSelectedBirthdayDate(String datePickedYear, String datePickedMonth, String datePickedDay) {
        DateUtil dateUtil = new DateUtil();
        // The picker's month is one-based, and setTime is passed month minus 1. Picking "1990",
        // "3", "7" sets year 1990, month argument 2 and day 7, at 00:00:00.
        dateUtil.setTime(Integer.valueOf(datePickedYear), Integer.valueOf(datePickedMonth) - 1, Integer.valueOf(datePickedDay), 0, 0, 0);
        long time = dateUtil.getNowtime();
        // The time is sent as a decimal string. The label changes only on success, through
        // setSelectTime, and the profile is not reloaded.
        PersonalInfoApi.changeValue(mCommonContext, CommonConfig.getUrl("/tongplatform/base/user-info/v1/user/update-personal-birthday"), time + "", new AppResultHandler() {
            @Override
            public boolean onSuccess(Object data) {
                super.onSuccess(data);
                ToastUtils.show(getApplicationContext(), mCommonActivity.getString(R.string.modify_success));
                setSelectTime(mUserBirthdayTv, dateUtil);
                return true;
            }

        }, getString(R.string.loading));
    }

    private void showPartyBirthdayDatePicker() {
        // Works the same way as the personal birthday picker, but with its own instance, stored
        // value and callback.
        if (partyBirthdayDatePicker == null) {
            endDate = new DateUtil();
            Integer endYear = Integer.valueOf(endDate.getYear());
            Integer endMonth = Integer.valueOf(endDate.getMonth());
            Integer endDay = Integer.valueOf(endDate.getDay());
            // 日期选择器
            partyBirthdayDatePicker = new DatePicker(mCommonActivity, 0);

            partyBirthdayDatePicker.setRangeStart(1900, 1, 1);
            partyBirthdayDatePicker.setRangeEnd(endYear, endMonth, endDay);
            partyBirthdayDatePicker.setHasUpToNow(false);
            partyBirthdayDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    onSelectedPartyBirthdayDate(year, month, day);
                }
            });
            if (partyBirthday != null && partyBirthday != -1) {
                DateUtil dateUtil = new DateUtil(partyBirthdayStr, "yyyy-MM-dd");
                partyBirthdayDatePicker.setSelectedItem(dateUtil.getYear(), dateUtil.getMonth(), dateUtil.getDay(), true);
            } else {
                partyBirthdayDatePicker.setSelectedItem(endYear, endMonth, endDay);
            }
        }
        partyBirthdayDatePicker.show();
    }

    private void onSelectedPartyBirthdayDate(String datePickedYear, String datePickedMonth, String datePickedDay) {
        DateUtil dateUtil = new DateUtil();
        dateUtil.setTime(Integer.valueOf(datePickedYear), Integer.valueOf(datePickedMonth) - 1, Integer.valueOf(datePickedDay), 0, 0, 0);
        long time = dateUtil.getNowtime();
        // Same conversion as onSelectedBirthdayDate, sent to the party-member-birthday endpoint
        // and shown in the party birthday label.
        PersonalInfoApi.changeValue(mCommonContext, CommonConfig.getUrl("/tongplatform/base/user-info/v1/user/update-party-member-birthday"), time + "", new AppResultHandler() {
            @Override
            public boolean onSuccess(Object data) {
                super.onSuccess(data);
                ToastUtils.show(getApplicationContext(), mCommonActivity.getString(R.string.modify_success));
                setSelectTime(mUserPartyBirthdayTv, dateUtil);
                return true;
            }

        }, getString(R.string.loading));
    }

    /**
     * Rebuilds yyyy-MM-dd from the DateUtil parts. If getMonth and getDay return "3" and "7" for
     * year "1990", the label reads "1990-03-07". parseInt also accepts already padded "03".
     */
    private void setSelectTime(TextView textView, DateUtil dateUtil){
        String year = dateUtil.getYear();
        String month = dateUtil.getMonth();
        String day = dateUtil.getDay();
        int months = Integer.parseInt(month);
        int days = Integer.parseInt(day);
        String date = year + "-" + DateUtils.fillZero(months) + "-"
                + DateUtils.fillZero(days);
        textView.setText(date);
    }

    /**
     * Shared success handler for single-field updates. It shows the tip given to the constructor,
     * then reloads the profile so the labels and cache match the server.
     */
    private class MyAppResultHandler extends AppResultHandler {
        private String tips;

        public void setTips(String tips) {
            this.tips = tips;
        }

        public MyAppResultHandler(String tips) {
            setTips(tips);
        }


        @Override
        public boolean onSuccess(Object data) {
            super.onSuccess(data);
            ToastUtils.show(getApplicationContext(), tips);
            showPersonalInfo();
            return true;
        }

        /**
         * Delegates entirely to the base class and shows no toast here.
         */
        @Override
        public boolean onFail() {
            return super.onFail();
        }
    }

    /**
     * Nation options in display order. The chosen text itself is stored and sent.
     */
    String[] nations = new String[]{"汉族", "蒙古族", "回族", "藏族", "维吾尔族", "苗族", "彝族", "壮族", "布依族", "朝鲜族",
            "满族", "侗族", "瑶族", "白族", "土家族", "哈尼族", "哈萨克族", "傣族", "黎族", "傈僳族", "佤族", "畲族", "高山族", "拉祜族",
            "水族", "东乡族", "纳西族", "景颇族", "柯尔克孜族", "土族", "达斡尔族", "仫佬族", "羌族", "布朗族", "撒拉族", "毛南族", "仡佬族",
            "锡伯族", "阿昌族", "普米族", "塔吉克族", "怒族", "乌孜别克族", "俄罗斯族", "鄂温克族", "德昂族", "保安族", "裕固族", "京族",
            "塔塔尔族", "独龙族", "鄂伦春族", "赫哲族", "门巴族", "珞巴族", "基诺族"};
}
