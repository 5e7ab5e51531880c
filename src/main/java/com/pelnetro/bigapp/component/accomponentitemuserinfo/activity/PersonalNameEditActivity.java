/*
 * A one-field edit screen for profile values, driven by an integer type passed in the launch
 * intent. onCreate reads the type to set length limits and the keyboard kind, fills the field with
 * the current content and puts the cursor at its end. submit checks the text against that type's
 * rule; on a failure it shows a toast and stops, otherwise it sends the text through the matching
 * PersonalInfoApi call. A successful response shows a success toast and hands the content to
 * onSubmitSuccess.
 */
package com.pelnetro.bigapp.component.accomponentitemuserinfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;

import com.pelnetro.bigapp.component.accomponentitemuserinfo.R;
import com.pelnetro.bigapp.component.accomponentitemuserinfo.api.PersonalInfoApi;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppResultHandler;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.utils.ValidUtils;
import com.pelnetro.common.view.editactivity.TextEditMiniActivity;

public class PersonalNameEditActivity extends TextEditMiniActivity {
    /**
     * Values 0 to 6 are both the KEY_TYPE extra and the case labels in submit; any other number
     * matches no case, so submit then does nothing.
     */
    public static final int NAME_EDIT_TYPE =0;
    public static final int MAIL_EDIT_TYPE = 1;
    public static final int PHONE_EDIT_TYPE = 2;
    public static final int ZIP_CODE_EDIT_TYPE = 3;
    public static final int COMPANY_EDIT_TYPE = 4;
    public static final int POSITION_EDIT_TYPE = 5;
    public static final int POLITICAL_APPEARANCE_EDIT_TYPE = 6;

    /**
     * Intent extra key for the edit type, written by startAction and read in onCreate.
     */
    private static final String KEY_TYPE = "KEY_TYPE";
    private int mType = NAME_EDIT_TYPE;

    /**
     * Launches for a result so the caller gets requestCode back. Content, hint and title travel
     * under literal string keys, and only KEY_TYPE is read in this class.
     */
    public static void startAction(Activity activity, String content, String title, String hint,int type,int requestCode) {
        final Intent intent = new Intent(activity, PersonalNameEditActivity.class);
        intent.putExtra("KEY_CONTENT", content);
        intent.putExtra("KEY_HINT", hint);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra(KEY_TYPE, type);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to 0, the name editor, which gets no extra filter or keyboard
        // setting.
        mType = getIntent().getIntExtra(KEY_TYPE,0);
        //设置最大长度

        if(mType == MAIL_EDIT_TYPE){
            // Only mail, zip code and phone get a length cap here; each setFilters call replaces
            // the whole filter array, and mail is capped at 100 characters.
            mLayoutInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        }else if(mType == ZIP_CODE_EDIT_TYPE){
            // Zip code uses a digits-only keyboard and a 6-character cap, so typing a seventh
            // digit is dropped.
            mLayoutInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
            mLayoutInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }else if(mType == PHONE_EDIT_TYPE){
            // Phone uses a 12-character cap and a number keyboard.
            mLayoutInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            mLayoutInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        //editText追加到尾部
        mLayoutInput.getEditText().setText(mContent);
        // The text is set first and then the cursor moves to its end, e.g. after the fifth
        // character for a 5-character value, so editing continues from the end rather than the
        // front.
        Selection.setSelection(mLayoutInput.getEditText().getText(), mLayoutInput.getEditText().getText().length());
        //打开键盘
        mLayoutInput.getEditText().requestFocus();
    }

    /**
     * 提交按钮点击事件
     *
     * @param content
     */
    @Override
    public void submit(final String content) {
        // Each case returns early on invalid input, so no request goes out. Valid input triggers
        // one API call that shows the loading string while it runs.
        switch (mType) {
            case NAME_EDIT_TYPE:
                // The name is checked with ValidUtils.stringFilter, and the rejection toast reuses
                // the hint passed in at launch.
                if (!ValidUtils.stringFilter(content)) {
                    ToastUtils.show(mCommonContext,mHint);
                    return;
                }else{
                    // Names go through changeNickname; every other type sends the value to a path
                    // through changeValue.
                    PersonalInfoApi.changeNickname(getApplicationContext(),content,new AppResultHandler(){
                        @Override
                        public boolean onSuccess(Object response) {
                            // Only the success path is overridden: the base onSuccess runs first,
                            // then the toast and onSubmitSuccess, while failures fall to
                            // AppResultHandler's own handling.
                            super.onSuccess(response);
                            ToastUtils.show(getApplicationContext(), mCommonActivity.getString(R.string.modify_success));
                            onSubmitSuccess(content);
                            return true;
                        }

                    },getString(R.string.loading));
                }
                break;
            case MAIL_EDIT_TYPE:
                // The mail address must pass ValidUtils.isMailValid before it is sent.
                if(!ValidUtils.isMailValid(content)){
                    ToastUtils.show(mCommonContext,"请输入正确的邮箱");
                    return;
                }else{
                    PersonalInfoApi.changeValue(mCommonContext,CommonConfig.getUrl("/tongplatform/base/user-info/v1/user/change-email"),content,
                            new AppResultHandler(){
                        @Override
                        public boolean onSuccess(Object response) {
                            super.onSuccess(response);
                            ToastUtils.show(getApplicationContext(), mCommonActivity.getString(R.string.modify_success));
                            onSubmitSuccess(content);
                            return true;
                        }

                    },getString(R.string.loading));
                }
                break;
            case PHONE_EDIT_TYPE:
                // Phone has no format check: any text of 12 characters or fewer, empty included,
                // is sent to the server.
                if(content.length()>12){
                    ToastUtils.show(mCommonContext,"请输入正确的电话号码");
                    return;
                }else{
                    PersonalInfoApi.changeValue(mCommonContext,CommonConfig.getUrl("/tongplatform/base/user-info/v1/user/change-telephone"),content,
                            new AppResultHandler(){
                        @Override
                        public boolean onSuccess(Object response) {
                            super.onSuccess(response);
                            ToastUtils.show(getApplicationContext(), mCommonActivity.getString(R.string.modify_success));
                            onSubmitSuccess(content);
                            return true;
                        }

                    },getString(R.string.loading));
                }
                break;
            case ZIP_CODE_EDIT_TYPE:
                // The zip code must pass ValidUtils.isPostCode before it is sent.
                if(!ValidUtils.isPostCode(content)){
                    ToastUtils.show(mCommonContext,"请输入正确的邮政编码");
                    return;
                }else{
                    PersonalInfoApi.changeValue(mCommonContext,CommonConfig.getUrl(""),content,
                            new AppResultHandler(){
                        @Override
                        public boolean onSuccess(Object response) {
                            super.onSuccess(response);
                            ToastUtils.show(getApplicationContext(), mCommonActivity.getString(R.string.modify_success));
                            onSubmitSuccess(content);
                            return true;
                        }

                    },getString(R.string.loading));
                }
                break;
            case COMPANY_EDIT_TYPE:
                // Company, position and political appearance only require non-empty text;
                // TextUtils.isEmpty also treats null as empty.
                if(TextUtils.isEmpty(content)){
                    ToastUtils.show(mCommonContext,"请输入公司名称");
                    return;
                }else{
                    PersonalInfoApi.changeValue(mCommonContext,CommonConfig.getUrl("/tongplatform/base/user-info/v1/user/change-company"),content,
                            new AppResultHandler(){
                        @Override
                        public boolean onSuccess(Object response) {
                            super.onSuccess(response);
                            ToastUtils.show(getApplicationContext(), mCommonActivity.getString(R.string.modify_success));
                            onSubmitSuccess(content);
                            return true;
                        }

                    },getString(R.string.loading));
                }
                break;
            case POSITION_EDIT_TYPE:
                if(TextUtils.isEmpty(content)){
                    ToastUtils.show(mCommonContext,"请输入职位");
                    return;
                }else{
                    PersonalInfoApi.changeValue(mCommonContext,CommonConfig.getUrl("/tongplatform/base/user-info/v1/user/change-position"),content,
                            new AppResultHandler(){
                        @Override
                        public boolean onSuccess(Object response) {
                            super.onSuccess(response);
                            ToastUtils.show(getApplicationContext(), mCommonActivity.getString(R.string.modify_success));
                            onSubmitSuccess(content);
                            return true;
                        }

                    },getString(R.string.loading));
                }
                break;
            case POLITICAL_APPEARANCE_EDIT_TYPE:
                if(TextUtils.isEmpty(content)){
                    ToastUtils.show(mCommonContext,"请输入政治面貌");
                    return;
                }else{
                    PersonalInfoApi.changeValue(mCommonContext,CommonConfig.getUrl("/tongplatform/base/user-info/v1/user/update-political-appearance"),content,
                            new AppResultHandler(){
                        @Override
                        public boolean onSuccess(Object response) {
                            super.onSuccess(response);
                            ToastUtils.show(getApplicationContext(), mCommonActivity.getString(R.string.modify_success));
                            onSubmitSuccess(content);
                            return true;
                        }
                    },getString(R.string.loading));
                }
                break;
        }
    }
}
