/*
 * Serializable record for one detail item. It carries the item's name and ids together with the
 * state of an attached form: its template, status, title and record id.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import java.io.Serializable;

public class ReservationDetailItemListDTO implements Serializable {
    private static final long serialVersionUID = 572596499640990010L;

    private String detailItemName;
    /**
     * detailItemId and appDetailItemId are separate fields with separate setters; nothing here
     * derives one from the other, so each has to be filled in on its own.
     */
    private String detailItemId;
    private String appDepartmentId;//部门ID
    private String appDetailItemId;
    /**
     * The form template is kept as an unparsed string; turning it into a form is left to the
     * caller.
     */
    private String formTemp;
    /**
     * Primitive, so a status that was never set reads 0 and cannot be told apart from an explicit
     * 0.
     */
    private int formStatus;
    private String formTitle;

    /**
     * A plain string that is null until set; nothing in this class checks it against formStatus.
     */
    private String formRecordId;

    public String getFormRecordId() {
        return formRecordId;
    }

    public void setFormRecordId(String formRecordId) {
        this.formRecordId = formRecordId;
    }

    public String getAppDetailItemId() {
        return appDetailItemId;
    }

    public void setAppDetailItemId(String appDetailItemId) {
        this.appDetailItemId = appDetailItemId;
    }

    public String getAppDepartmentId() {
        return appDepartmentId;
    }

    public void setAppDepartmentId(String appDepartmentId) {
        this.appDepartmentId = appDepartmentId;
    }

    public String getDetailItemId() {
        return detailItemId;
    }

    public void setDetailItemId(String detailItemId) {
        this.detailItemId = detailItemId;
    }

    public String getDetailItemName() {
        return detailItemName;
    }

    public void setDetailItemName(String detailItemName) {
        this.detailItemName = detailItemName;
    }

    public String getFormTemp() {
        return formTemp;
    }

    public void setFormTemp(String formTemp) {
        this.formTemp = formTemp;
    }

    public int getFormStatus() {
        return formStatus;
    }

    public void setFormStatus(int formStatus) {
        this.formStatus = formStatus;
    }

    public String getFormTitle() {
        return formTitle;
    }

    public void setFormTitle(String formTitle) {
        this.formTitle = formTitle;
    }
}
