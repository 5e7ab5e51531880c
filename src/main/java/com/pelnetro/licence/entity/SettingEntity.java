/*
 * Holds notification settings behind plain getters and setters. There are no Gson annotations, so
 * any JSON mapping uses the field names themselves.
 */
package com.pelnetro.licence.entity;

public class SettingEntity {
    /**
     * The day counts are int and read 0 until set; the two notice flags are strings and read null
     * until set.
     */
    private int expiredDay;//到期前n天通知
    private String isInvalidNotice;//过期通知
    private int annualInspectionDay;//年检提前n天通知
    private String isSmsNotice;//短信通知

    public int getExpiredDay() {
        return expiredDay;
    }

    public void setExpiredDay(int expiredDay) {
        this.expiredDay = expiredDay;
    }

    public String getIsInvalidNotice() {
        return isInvalidNotice;
    }

    public void setIsInvalidNotice(String isInvalidNotice) {
        this.isInvalidNotice = isInvalidNotice;
    }

    public int getAnnualInspectionDay() {
        return annualInspectionDay;
    }

    public void setAnnualInspectionDay(int annualInspectionDay) {
        this.annualInspectionDay = annualInspectionDay;
    }

    public String getIsSmsNotice() {
        return isSmsNotice;
    }

    public void setIsSmsNotice(String isSmsNotice) {
        this.isSmsNotice = isSmsNotice;
    }
}
