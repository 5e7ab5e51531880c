/*
 * Carries one dictionary row as a TYPES string plus DIC_* id, name, value, sort number, creation
 * time and type code. Each field has a getter and a setter that stores its argument with no check.
 * No field has an initializer, so every String getter returns null and getDIC_SN returns 0 until
 * the matching setter runs.
 */
package net.quamebex.android.mztapp.bean;

/**
 * 诉求地图字典表
 *
 */
public class AppealMapUpCase {

    private String TYPES;
    public String getTYPES() {
        return TYPES;
    }

    /**
     * 设置 TYPES
     * @param value
     */
    public void setTYPES(String value){
        this.TYPES = value;
    }

    /**
     * DICTIONARY/DIC_ID
     */
    private String DIC_ID;
    public String getDIC_ID() {
        return DIC_ID;
    }

    /**
     * 设置 编号
     * @param value
     */
    public void setDIC_ID(String value){
        this.DIC_ID = value;
    }

    /**
     * DICTIONARY/DIC_NAME
     */
    private String DIC_NAME;
    public String getDIC_NAME() {
        return DIC_NAME;
    }

    /**
     * 设置 名称
     * @param value
     */
    public void setDIC_NAME(String value){
        this.DIC_NAME = value;
    }

    /**
     * DICTIONARY/DIC_VALUE
     */
    private String DIC_VALUE;
    public String getDIC_VALUE() {
        return DIC_VALUE;
    }

    /**
     * 设置 编码
     * @param value
     */
    public void setDIC_VALUE(String value){
        this.DIC_VALUE = value;
    }

    /**
     * DICTIONARY/DIC_SN
     */
    private int DIC_SN;
    /**
     * An unset sort value reads as 0, so a row that never got a number sorts with any row whose
     * real number is 0 when callers order by this.
     */
    public int getDIC_SN() {
        return DIC_SN;
    }

    /**
     * 设置 排序
     * @param value
     */
    public void setDIC_SN(int value){
        this.DIC_SN = value;
    }

    /**
     * DICTIONARY/DIC_CREATETIME
     */
    private String DIC_CREATETIME;
    /**
     * The creation time is kept as a String with no format imposed here, so ordering rows by time
     * needs parsing by the caller.
     */
    public String getDIC_CREATETIME() {
        return DIC_CREATETIME;
    }

    /**
     * 设置 创建时间
     * @param value
     */
    public void setDIC_CREATETIME(String value){
        this.DIC_CREATETIME = value;
    }

    /**
     * DICTIONARY/DIC_DICTYPE_CODE
     */
    private String DIC_DICTYPE_CODE;
    /**
     * Kept as a separate String from TYPES; nothing here links the two, so they can disagree.
     */
    public String getDIC_DICTYPE_CODE() {
        return DIC_DICTYPE_CODE;
    }

    /**
     * 设置 分类编码
     * @param value
     */
    public void setDIC_DICTYPE_CODE(String value){
        this.DIC_DICTYPE_CODE = value;
    }
}
