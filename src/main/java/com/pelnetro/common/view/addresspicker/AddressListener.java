/*
 * A click handler that opens the address picker for a TextView and stores the chosen province,
 * city, county and area code. Building it warms the shared address cache, and each click starts a
 * new AddressInitTask preselected with the current names. When the user confirms, the names and
 * area code are updated, the TextView is refreshed and an optional callback receives the picked
 * items. Callers can also set names directly and recompute the code with updateAreaCode.
 */
package com.pelnetro.common.view.addresspicker;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.qqtheme.framework.picker.AddressPicker;

import com.pelnetro.common.utils.SystemUtils;

public class AddressListener implements View.OnClickListener {
    /**
     * Default names are used as the first preselection and by updateAreaCode until the caller or a
     * pick replaces them.
     */
    private String provinceName = "福建";
    private String cityName = "泉州市";
    private String countyName = "丰泽区";
    private boolean mHideCounty;
    private TextView view;
    private TextView perfectDegreeView;
    private Activity activity;
    private String titleText;
    private String areaCode;


    private OnAddressOnclickLister onAddressOnclickLister;


    public AddressListener(Activity activity,
                           TextView view, String title) {
        this(activity, view,title,false);
    }


    public AddressListener(Activity activity,
                           TextView view, String title, boolean hideCounty) {
        this.activity = activity;
        this.view = view;
        this.titleText = title;
        this.mHideCounty = hideCounty;
        // Uses the application context to load the cache, so no Activity is tied to the static
        // data.
        init(activity.getApplicationContext());

    }

    private void init(Context context) {
        AddressInitTask.getData(context);
    }

    public void setOnAddressOnclickLister(OnAddressOnclickLister onAddressOnclickLister) {
        this.onAddressOnclickLister = onAddressOnclickLister;
    }

    public void setCityName(String cityName){
        this.cityName = cityName;
    }
    public void setProvinceName(String provinceName){
        this.provinceName = provinceName;
    }
    public void setCountyName(String countyName){
        this.countyName = countyName;
    }
    public String getCityName(){
        return cityName;
    }
    public String getCountyName(){
        return countyName;
    }
    public String getProvinceName(){
        return provinceName;
    }

    public void updateAreaCode(){
         // Yields "" when the names match no entry in the cached data.
         areaCode = AddressInitTask.getAreaCode(activity,provinceName,cityName,countyName);
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaCode(){
        return areaCode;
    }

    @Override
    public void onClick(View v) {
        // A new task is built on every click, since an AsyncTask instance runs only once.
        SystemUtils.hideSoftInput(activity, 0);
        AddressInitTask task = new AddressInitTask(activity,mHideCounty,titleText);
        task.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {


            @Override
            public void onAddressPicked(AddressPicker.Province province, AddressPicker.City city, AddressPicker.County county) {
                // A pick without province or city changes nothing and fires no callback.
                if (province == null || city == null) {
                    return;
                }

                AddressListener.this.provinceName = province.getAreaName();
                AddressListener.this.cityName = city.getAreaName();
                // With counties hidden the county name and code are cleared; the code then falls
                // back to the city's id, or to the province's id if that is empty too.
                if(!mHideCounty){
                    AddressListener.this.countyName = county.getAreaName();
                    AddressListener.this.areaCode = county.getAreaId();
                }else{
                    AddressListener.this.countyName = "";
                    AddressListener.this.areaCode = "";
                }
                if(TextUtils.isEmpty(AddressListener.this.areaCode)) {
                    AddressListener.this.areaCode = city.getAreaId();
                }
                if(TextUtils.isEmpty(AddressListener.this.areaCode)) {
                    AddressListener.this.areaCode = province.getAreaId();
                }


                updateLocation();

                if (onAddressOnclickLister !=null){
                    onAddressOnclickLister.confirm(province,city,county);
                }
            }
        });
        // The current names become the preselection, so the picker reopens on the last choice.
        task.execute(provinceName, cityName, countyName);

    }

    public void updateView() {
        // Province, city and county are joined with no separator.
        view.setText(provinceName + cityName + countyName);
    }

    public void updateLocation() {
        // With no province the view is left as it is; null city or county names become "" so
        // "null" never appears in the text.
        if (TextUtils.isEmpty(provinceName)) {
            return ;
        }
        if (countyName == null) {
            countyName = "";
        }

        if (cityName == null) {
            cityName = "";
        }

        updateView();
    }



    public interface OnAddressOnclickLister {
        void confirm(AddressPicker.Province province,AddressPicker.City city,AddressPicker.County county);
    }


}
