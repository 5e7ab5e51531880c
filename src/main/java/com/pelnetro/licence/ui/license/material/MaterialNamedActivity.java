/*
 * Form for naming a material and picking its type; the complete button turns on only when both a
 * name and a type name are present. The type comes either from MaterialTypeChooseActivity through
 * onActivityResult or from fillForm, which also locks both fields. complete checks the name and
 * typeValue and passes them to presenter.submitSignature.
 */
package com.pelnetro.licence.ui.license.material;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.DzButton;

public class MaterialNamedActivity extends BaseActivity<MaterialNamedPresenter> {

    @BindView(R.id.materialName)
    EditText mMaterialName;
    @BindView(R.id.choose)
    TextView mChoose;
    @BindView(R.id.btn_complete)
    DzButton mComplete;

    /**
     * Recomputed from the name text and typeName on each change and read only by
     * updateCompleteButton.
     */
    private boolean nameFilled = false;
    private boolean typeFilled = false;
    /**
     * typeValue is what gets submitted; typeName is what is shown and passed back to the chooser.
     */
    private String typeValue;
    private String typeName;

    public static final int REQUEST_CHOOSE_TYPE = 1;

    public static void start(Context context, String json) {
        Intent intent = new Intent(context, MaterialNamedActivity.class);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }

    /**
     * 初始化
     */
    @Override
    public void initView() {
        super.initView();
        mMaterialName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // typeFilled is recomputed here too, so the button follows the current typeName
                // even if no type change happened since the last edit.
                typeFilled = !TextUtils.isEmpty(typeName);
                nameFilled = !TextUtils.isEmpty(s);
                updateCompleteButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The enabled state and the background are switched together, so the button's look always
     * shows whether it can be pressed.
     */
    private void updateCompleteButton() {
        if (nameFilled && typeFilled) {
            mComplete.setEnabled(true);
            mComplete.setBackgroundResource(R.drawable.login_btn_bg);
        } else {
            mComplete.setEnabled(false);
            mComplete.setBackgroundResource(R.drawable.button_unclick_style);
        }
    }

    /**
     * The first parameter fills the material name field, and type becomes the shown type name;
     * setText also fires the text watcher, and the flags are recomputed here after both fields are
     * set.
     */
    public void fillForm(String typeName, String type, String typeValue) {
        mMaterialName.setText(typeName);
        mMaterialName.setEnabled(false);
        mChoose.setText(type);
        mChoose.setEnabled(false);
        this.typeValue = typeValue;
        this.typeName = type;
        typeFilled = !TextUtils.isEmpty(this.typeName);
        nameFilled = !TextUtils.isEmpty(mMaterialName.getText().toString());
        updateCompleteButton();
    }

    @OnClick(R.id.choose)
    public void choose() {
        // The current type name is passed along with the request code that onActivityResult
        // checks.
        MaterialTypeChooseActivity.startForResult(this, REQUEST_CHOOSE_TYPE, typeName);
    }

    @OnClick(R.id.btn_complete)
    public void complete() {
        String materialName = mMaterialName.getText().toString();

        // The button is enabled by typeName, but this check uses typeValue; a type with a name but
        // an empty value still shows the toast and nothing is submitted.
        if (StringUtils2.isEmpty(materialName) || StringUtils2.isEmpty(typeValue)) {
            ToastUtil.showToast("请填写材料的名称和类型");
            return;
        }

        presenter.submitSignature(materialName, typeValue);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and the presence of data are checked here; resultCode is not
        // inspected.
        if (requestCode == REQUEST_CHOOSE_TYPE && data != null) {
            // The chooser returns its result under the keys "name" and "nameValue".
            typeName = data.getStringExtra("name");
            typeValue = data.getStringExtra("nameValue");
            mChoose.setText(typeName);
            typeFilled = !TextUtils.isEmpty(typeName);
            updateCompleteButton();
        }
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectMaterialNamedActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_materialnamed;
    }

}
