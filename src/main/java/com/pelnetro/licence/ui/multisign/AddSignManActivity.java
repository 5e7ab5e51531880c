/*
 * Form screen for adding one signer's name and phone number, or for editing or deleting one.
 * AddSignManPresenter reads the launch extras in onCreate. If both a name and a phone arrived, it
 * switches this screen into edit mode through showSaveButton, setEditTitle, showDeleteButton and
 * setEdit. initData then fills the two fields from the presenter. Confirm and delete each post one
 * comma-joined EventEntity string on the default EventBus and close the screen, so the list screen
 * that subscribes applies the change.
 */
package com.pelnetro.licence.ui.multisign;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.TitleBar;

import org.greenrobot.eventbus.EventBus;

public class AddSignManActivity extends BaseActivity<AddSignManPresenter> {
    @BindView(R.id.titleBar)
    TitleBar mTitle;
    @BindView(R.id.phoneNumEdi)
    EditText phoneNum;
    @BindView(R.id.nameEdi)
    EditText name;
    @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.del)
    TextView mDel;

    /**
     * Set only through setEdit by the presenter; sure() uses it to choose between an "updateSign"
     * and a "sign_man" payload.
     */
    private boolean isEdit;

    public static final String NAME = "NAME";
    public static final String PHONE = "PHONE";

    /**
     * The name and phone passed here are the labelled texts shown in a list row; the presenter
     * keeps only the part after the full-width colon.
     */
    public static void startWithInfo(Context context,String name,String phone){
        Intent intent = new Intent(context,AddSignManActivity.class);
        intent.putExtra(NAME,name);
        intent.putExtra(PHONE,phone);
        context.startActivity(intent);
    }

    /**
     * Opens the form with no extras, so the presenter's name and phone stay null and the screen
     * stays in add mode.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,AddSignManActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // Runs after the presenter has parsed the extras; in add mode both getters return null.
        phoneNum.setText(presenter.getPhone());
        name.setText(presenter.getName());
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectAddSignManActivity(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.add_sign_man_activity;
    }

    @OnClick(R.id.sure)
    public void sure(){
        String mPhoneNum = phoneNum.getText().toString().trim();
        String mName = name.getText().toString().trim();

        // The phone is accepted when it is non-empty after trimming and exactly 11 characters
        // long; its characters are not checked. The name is checked only after the phone passes,
        // so an empty form shows the phone message first.
        if (!TextUtils.isEmpty(mPhoneNum) && mPhoneNum.length() == 11) {
            if (TextUtils.isEmpty(mName)) {
                ToastUtil.showToast("请输入姓名!");
                return;
            }
            EventEntity<String> eventEntity;
            if (isEdit) {
                // Payload is "oldName,newName,phone", with the old name taken from the presenter.
                // The subscriber uses the old name to find the row to change. A comma typed into a
                // name would shift these fields when the receiver splits them.
                eventEntity = new EventEntity<>("updateSign", presenter.getName()+","+mName+"," + mPhoneNum);
            } else {
                // Payload is "name,phone", for example "Ann,13800000000".
                eventEntity = new EventEntity<>("sign_man", mName + "," + mPhoneNum);
            }
            EventBus.getDefault().post(eventEntity);
            finish();
        } else {
            ToastUtil.showToast("请输入正确的手机号!");
        }
    }

    @OnClick(R.id.del)
    public void del(){
        EventEntity<String> eventEntity;
        // Uses the values the screen was opened with, not the field contents. The subscriber can
        // then match the row by its stored name and phone even if the user edited the fields
        // first.
        eventEntity = new EventEntity<>("delSign", presenter.getName()+","+presenter.getPhone());
        EventBus.getDefault().post(eventEntity);
        finish();
    }

    public void showSaveButton() {
        mSure.setText("保存");
    }

    public void setEditTitle() {
        mTitle.setTitle("编辑签署人");
    }

    public void showDeleteButton() {
        mDel.setVisibility(View.VISIBLE);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
