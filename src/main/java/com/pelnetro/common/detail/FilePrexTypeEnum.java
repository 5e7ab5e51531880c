package com.pelnetro.common.detail;

/**
 * Kinds of attachment, by the format (file extension) the server sends.
 */
public enum FilePrexTypeEnum {
    PIC("jpg"), PDF("pdf"), EXCEL("xls"), WORD("doc"), PPT("ppt");

    private final String name;

    FilePrexTypeEnum(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
