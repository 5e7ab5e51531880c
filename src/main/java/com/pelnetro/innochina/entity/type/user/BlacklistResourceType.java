/*
 * Lists the resource kinds that can be blacklisted; USER with code 1 is the only one, found by
 * constant name or by code.
 */
package com.pelnetro.innochina.entity.type.user;

/**
 * 黑名单资源类型
 *
 */
public enum BlacklistResourceType {
    // 用户
    USER(1,"用户");

    private int no;

    private String name;

    BlacklistResourceType(int no, String name) {
        this.no = no;
        this.name = name;
    }

    /**
     * Compares with the constant name, so only "USER" matches; anything else, null included, gives
     * null.
     */
    public static BlacklistResourceType getType(String typeName) {
        for (BlacklistResourceType type : BlacklistResourceType.values()) {
            if (type.toString().equals(typeName)) return type;
        }
        return null;
    }

    /**
     * Gives "用户" for code 1 and null for every other code.
     */
    public static String getTypeName(int no) {
        for (BlacklistResourceType type : BlacklistResourceType.values()) {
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
