/*
 * One security-question choice, holding the dictionary name and value and a mutable select flag
 * for the list. Because it is Serializable, it can travel whole in an Intent or Bundle.
 */
package net.quamebex.android.mztapp.bean;

import java.io.Serializable;

/**
 * 密保问题：字典名称、字典值及是否已选
 */
public class SecretQuestion implements Serializable {
    private String DIC_NAME;
    private String DIC_VALUE;
    private boolean select;

    public String getDIC_NAME() {
        return DIC_NAME;
    }

    public void setDIC_NAME(String DIC_NAME) {
        this.DIC_NAME = DIC_NAME;
    }

    public String getDIC_VALUE() {
        return DIC_VALUE;
    }

    public void setDIC_VALUE(String DIC_VALUE) {
        this.DIC_VALUE = DIC_VALUE;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
