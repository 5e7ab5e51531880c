/*
 * Presenter for the signer form. In onCreate it reads the name and phone extras, keeps the text
 * after the full-width colon in each, and puts the view into edit mode when both are present. The
 * activity reads the parsed values back through the getters.
 */
package com.pelnetro.licence.ui.multisign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.base.BasePresenter2;

import javax.inject.Inject;

public class AddSignManPresenter extends BasePresenter2<AddSignManActivity> {
    private String name;
    private String phone;

    @Inject
    public AddSignManPresenter() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        // split("：")[1] keeps the text between the first and second full-width colon; a label text
        // "X：Ann" yields "Ann". An extra without that colon has no index 1 and throws.
        name = (String) view.getIntent().getSerializableExtra(AddSignManActivity.NAME);
        if(!TextUtils.isEmpty(name)){
            name = name.split("：")[1];
        }
        phone = (String) view.getIntent().getSerializableExtra(AddSignManActivity.PHONE);
        if(!TextUtils.isEmpty(phone)){
            phone = phone.split("：")[1];
        }
        // Edit mode needs both values non-empty; when started without extras, name and phone stay
        // null.
        if(!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(phone)){
            view.showSaveButton();
            view.setEditTitle();
            view.showDeleteButton();
            view.setEdit(true);
        }
    }

    public String getName(){
        return name;
    }

    public String getPhone(){
        return  phone;
    }


}
