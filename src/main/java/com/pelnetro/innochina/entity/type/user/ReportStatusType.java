/*
 * A report's handling result: pending at code 1, upheld at 2, rejected at 3, with lookups by
 * constant name or by code.
 */
package com.pelnetro.innochina.entity.type.user;

/**
 * 举报状态
 *
 */
public enum ReportStatusType {
    TODO(1,"待处理"),
    PASS(2,"举报成立"),
    NOPASS(3,"举报不成立");

    private int no;

    private String name;

    ReportStatusType(int no, String name) {
        this.no = no;
        this.name = name;
    }

    /**
     * Matches the enum name such as "PASS", not the label "举报成立"; no match returns null.
     */
    public static ReportStatusType getType(String typeName) {
        for (ReportStatusType type : ReportStatusType.values()) {
            if (type.toString().equals(typeName)) return type;
        }
        return null;
    }

    /**
     * Code 3 gives "举报不成立"; an unknown code gives null.
     */
    public static String getTypeName(int no) {
        for (ReportStatusType type : ReportStatusType.values()) {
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
