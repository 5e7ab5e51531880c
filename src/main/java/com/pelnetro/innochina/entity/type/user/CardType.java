/*
 * Identifies identity card issuers by codes 1 to 4, mainland first, with Chinese labels, and maps
 * a stored code back to its constant.
 */
package com.pelnetro.innochina.entity.type.user;

public enum CardType {

    MAINLAND(1,"大陆身份证"),

    HONGKONG(2,"香港身份证"),

    TAIWAN(3,"台湾身份证"),

    MACAU(4,"澳门身份证");


    private int code;

    private String nameCn;

    CardType(int code, String nameCn) {
        this.code = code;
        this.nameCn = nameCn;
    }

    /**
     * An unknown code such as 0 returns null, so callers reading stored codes need a null check.
     */
    public static CardType getCardType(int code) {

        for(CardType cardType : CardType.values()){
            if(code == cardType.getCode()){
                return cardType;
            }
        }

        return null;
    }


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }
}
