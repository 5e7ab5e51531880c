/*
 * A province decoded from JSON, with its area code, a city name and its child cities, that can be
 * listed in a picker view.
 */
package com.pelnetro.licence.entity;

import picker.IPickerViewData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Province implements IPickerViewData {

    @SerializedName("provinceName")
    @Expose
    public String provinceName;
    @SerializedName("areaCode")
    @Expose
    public String areaCode;
    @SerializedName("cityName")
    @Expose
    public String cityName;
    @SerializedName("childCity")
    @Expose
    public List<City> cities;

    /**
     * The picker shows provinceName as the item text; a null name is returned unchanged.
     */
    @Override
    public String getPickerViewText() {
        return provinceName;
    }
}
