/*
 * Tags addresses as receiving, return or invoice addresses with codes 101 to 103, with static
 * lookups by constant name or code.
 */
package com.pelnetro.innochina.entity.type.user;

/**
 * 地址类型
 *
 */
public enum AddressType {
    RECEIVE_GOODS(101,"收货"),
    RETURN_GOODS(102,"退货"),
    INVOICE(103,"收票");

    private int no;

    private String name;

    AddressType(int no, String name) {
        this.no = no;
        this.name = name;
    }

    /**
     * Matches the constant name, so "INVOICE" works but the label "收票" or null gives null.
     */
    public static AddressType getType(String typeName) {
        for (AddressType type : AddressType.values()) {
            if (type.toString().equals(typeName)) return type;
        }
        return null;
    }

    /**
     * Code 102 gives "退货"; an unknown code gives null.
     */
    public static String getTypeName(int no) {
        for (AddressType type : AddressType.values()) {
            if (no == type.getNo()) return type.getName();
        }
        return null;
    }

    public int getNo() {
        return no;
    }

    public String getName() {
        return name;
    }
}
