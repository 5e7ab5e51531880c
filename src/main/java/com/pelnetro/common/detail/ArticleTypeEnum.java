package com.pelnetro.common.detail;

/**
 * Kinds of article, by the number the server sends as "type".
 */
public enum ArticleTypeEnum {
    ARTICLE(1, "图文"), GALLERY(2, "图集"), VIDEO(3, "视频"), LINK(4, "外链"), FILE(5, "文件");

    private final int no;
    private final String name;

    ArticleTypeEnum(int no, String name) {
        this.no = no;
        this.name = name;
    }

    public int getNo() { return no; }
    public String getName() { return name; }
}
