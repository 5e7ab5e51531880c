/*
 * Builds a licence-collection form from the applyCondList of a CollectLicenseEntity passed in the
 * activity intent, then validates the entered values and submits them. onCreate inflates one row
 * per condition through createFieldView, which registers each input view in fieldViews under the
 * condition's enName and stores "chName,require" in the view's tag. submitCollect reads those tags
 * to enforce required fields, copies the trimmed texts into fieldValues, serialises them with Gson
 * and calls saveCollection; any emitted result closes the activity. Date rows open a
 * TimePickerView kept in timePicker, so focusing a text row can dismiss it.
 */
package com.pelnetro.licence.ui.collect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import api.LicenseApi;

import com.google.gson.Gson;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.ApplyCond;
import com.pelnetro.licence.entity.CollectLicenseEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.KeyboardUtils;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;

public class CollectSelectPresenter extends BasePresenter2<CollectSelectActivity> {

    private LicenseApi model;
    /**
     * Maps each condition's enName to its input view; createFieldView fills it and submitCollect
     * reads it, so the rows must exist before submitting.
     */
    private HashMap<String, TextView> fieldViews=new HashMap<>();
    /**
     * Reused across submits; each key is overwritten with the latest trimmed text before
     * serialising.
     */
    private HashMap<String, String> fieldValues=new HashMap<>();
    private CollectLicenseEntity collectLicense;
    private Gson gson;
    private CachConfigDataUtil cacheDataUtil;
    private String collectType;
    private TimePickerView timePicker;
    /**
     * Fixed when the presenter is constructed, so the date picker range starts from this moment
     * rather than from when the picker opens.
     */
    private Date today = new Date();
    @Inject
    public CollectSelectPresenter(LicenseApi model,CachConfigDataUtil cacheDataUtil, Gson gson) {
        this.model = model;
        this.gson=gson;
        this.cacheDataUtil=cacheDataUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no "data" extra, the page stays empty and submitCollect does nothing.
        collectLicense=(CollectLicenseEntity)this.view.getIntent().getSerializableExtra("data");
        if(collectLicense!=null){
            collectType=this.view.getIntent().getStringExtra("type");
            this.view.clearContent();
            this.view.setPageTitle("领取"+collectLicense.bindLicenseTypeName);
            for(ApplyCond field:collectLicense.applyCondList){
                this.view.addView(createFieldView(field));
            }
        }
    }

    /**
     * 提交后立即返回==》提示
     */
    public void submitCollect() {
        if(collectLicense!=null) {
            User user = getCurrentUser();
            if (user == null) {
                ToastUtil.showToast("用户信息为空，请重新授权登录");
                return;
            }
            String data = "";
            // With no registered fields, data stays the empty string rather than becoming an empty
            // JSON object.
            if (fieldViews.size() > 0) {
                for (Map.Entry<String, TextView> entry : fieldViews.entrySet()) {
                    LogUtils2.logError(fieldViews.size() + "：sssssssssssss:" + entry.getValue().getTag().toString());
                    // The tag has the form "chName,require". A chName of "A" with require 1 gives
                    // "A,1", so a blank value stops the submit with a toast built from "A", the
                    // part before the comma.
                    if (entry.getValue().getTag().toString().contains(",1") && TextUtils.isEmpty(entry.getValue().getText().toString().trim())) {
                        ToastUtil.showToast(entry.getValue().getTag().toString().split(",")[0] + "不能为空！");
                        return;
                    }
                    fieldValues.put(entry.getKey(), entry.getValue().getText().toString().trim());
                }
                // For example, enName "no" with text "123" gives {"no":"123"}. Keys appear in
                // HashMap iteration order.
                data = gson.toJson(fieldValues);
            }

            // The arguments come from the cached user, the entity's catalogId, the intent "type"
            // extra and the JSON built above.
            addSubscription(model.saveCollection(user.userIdCard, user.userName,
                    collectLicense.catalogId, user.phone, collectType, data).subscribe(new Observer<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(String s) {
                    // Any emitted value, whatever its content, shows the pending toast and
                    // finishes the activity.
                    onSubmitted(s);
                }

                @Override
                public void onError(Throwable e) {
                    // A MyException shows its own message; any other failure shows a generic
                    // toast.
                    if (e instanceof MyException) {
                        ToastUtil.showToast(((MyException) e).getMsg());
                    } else {
                        ToastUtil.showToast("领取异常");
                    }
                }

                public void onSubmitted(String data) {
                    ToastUtil.showToast("领取中，请稍后");
                    CollectSelectPresenter.this.view.finish();
                }
            }));
        }
    }

    /**
     * Returns whatever the cache holds, or null, and submitCollect treats null as a missing login.
     */
    public User getCurrentUser() {
        if(cacheDataUtil.getUser()!=null){
            return cacheDataUtil.getUser();
        }
        return null;
    }

    /**
     * Inflates collect_select_view without a parent and fills it for one condition; fieldType must
     * be non-null. For "string", the EditText is shown and registered; for "date", the TextView
     * selector is shown and registered. Any other type leaves both views at their layout defaults,
     * and that row is neither validated nor submitted.
     */
    public View createFieldView(ApplyCond enity){
        View view= LayoutInflater.from(this.view).inflate(R.layout.collect_select_view,null);

        TextView tvName=(TextView)view.findViewById(R.id.tagName);
        tvName.setText(enity.chName);
        TextView tvSel=(TextView)view.findViewById(R.id.nameSel);
        EditText etName=(EditText)view.findViewById(R.id.nameValue);

        if(enity.fieldType.equals("string")){
            etName.setTag(enity.chName+","+enity.require);
            etName.setVisibility(View.VISIBLE);
            tvSel.setVisibility(View.GONE);
            // Focusing a text field closes a date picker that is still showing from a date row.
            etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if (timePicker != null && timePicker.isShowing()) {
                            timePicker.dismiss();
                        }
                    }
                }
            });
            fieldViews.put(enity.enName,etName);
        }else if(enity.fieldType.equals("date")){
            etName.setVisibility(View.GONE);
            tvSel.setVisibility(View.VISIBLE);
            tvSel.setTag(enity.chName+","+enity.require);
            tvSel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker(tvSel);
                    // Asks KeyboardUtils to hide the keyboard through this row's hidden EditText.
                    KeyboardUtils.hideKeyboard(etName);
                }
            });
            fieldViews.put(enity.enName,tvSel);
        }
        return view;
    }

    /**
     * Builds a new picker on every call and replaces timePicker with it. Days are limited from
     * today to the same day 100 years later, and outside taps do not cancel the picker.
     */
    public void showDatePicker(final TextView dateView){
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(today);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(today);
        // Adding 100 to YEAR leaves the month and day unchanged.
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) + 100);
        TimePickerView.Builder builder = new TimePickerView.Builder(this.view, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date,View v) {
                dateView.setText(formatDate(date));
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY).setOutSideCancelable(false)
                .setLabel("年","月","日","","","");
        builder.setRangeDate(startDate,endDate);
        timePicker = builder.build();
        timePicker.show();

    }

    /**
     * The pattern yyyy-MM-dd zero-pads, so month 3 and day 5 appear as "-03-05". Formatting uses
     * the default locale.
     */
    private String formatDate(Date date){
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        return f.format(date);
    }
}
