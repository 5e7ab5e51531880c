package com.pelnetro.common.detail;

/**
 * One comment under an article: who wrote it, when, and the text.
 */
public class CommentListDTO {
    private String id;
    private String userName;
    private String content;
    private String createTimeStr;
    private long lastdate;

    public String getId() { return id; }
    public String getUserName() { return userName; }
    public String getContent() { return content; }
    public String getCreateTimeStr() { return createTimeStr; }
    public long getLastdate() { return lastdate; }
}
