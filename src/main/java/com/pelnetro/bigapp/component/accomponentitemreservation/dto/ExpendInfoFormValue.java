/*
 * Describes one extra-information field of a bookable item: the key its answer is sent under, its
 * label, a hint text and its options, each an ExpendInfoFormItem pairing a shown name with a sent
 * value.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import java.io.Serializable;
import java.util.List;

/** An extra-information field of a bookable item: its key, label, hint and options. */
public class ExpendInfoFormValue implements Serializable {

    private String key;
    private String title;
    private String tip;
    /**
     * The options stay null until setItemList runs; the setter keeps the caller's list.
     */
    private List<ExpendInfoFormItem> itemList;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public List<ExpendInfoFormItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<ExpendInfoFormItem> itemList) {
        this.itemList = itemList;
    }
}
