/*
 * Pairs a list of AddressInfo entries with a separate int count; nothing keeps idcardSize equal to
 * the list size, and the list is null until set.
 */
package net.quamebex.android.mztapp.bean;

import java.util.List;



public class CompanyList {
    private int idcardSize;

    public int getIdcardSize() {
        return idcardSize;
    }

    public void setIdcardSize(int idcardSize) {
        this.idcardSize = idcardSize;
    }

    /**
     * 人员证件关系表数据
     */
    private List<AddressInfo> COMPANY_CARDLIST;

    /**
     * 获取 人员证件关系表数据
     *
     * @return List<AddressInfo>
     */
    public List<AddressInfo> getCOMPANY_CARDLIST() {
        return this.COMPANY_CARDLIST;
    }

    /**
     * 设置 人员证件关系表数据
     *
     * @param value List<AddressInfo>
     */
    public void setCOMPANY_CARDLIST(List<AddressInfo> value) {
        // Stores the caller's list reference, so later changes to that list show through the
        // getter.
        this.COMPANY_CARDLIST = value;
    }
}
