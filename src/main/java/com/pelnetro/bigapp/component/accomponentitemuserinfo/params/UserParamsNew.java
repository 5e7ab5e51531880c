/*
 * Request body for changing the user's region. It adds province, city, county name and county code
 * to whatever BaseParams carries, and each field stays null until its setter is called.
 */
package com.pelnetro.bigapp.component.accomponentitemuserinfo.params;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/** Request body of the region change: province, city, county (country) and its code. */
public class UserParamsNew extends BaseParams {

    private String province;
    private String city;
    private String country;
    /**
     * Stored separately from the county name in country, and nothing here keeps the code and the
     * name consistent.
     */
    private String residentCountyCode;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getResidentCountyCode() {
        return residentCountyCode;
    }

    public void setResidentCountyCode(String residentCountyCode) {
        this.residentCountyCode = residentCountyCode;
    }
}
