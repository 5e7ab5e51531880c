/*
 * Holds one article as the content service returns it: body, cover, attachments, gallery pictures,
 * source, publishing data and counts. It is Serializable, as are the FileListDTO and
 * GalleryListDTO entries it lists, so a whole article can travel in Intent extras or a Bundle.
 * Only id, title, type, content, summary and favorite have setters; every other field is filled by
 * deserialization and read through its getter.
 */
package com.pelnetro.common.detail;

import java.io.Serializable;
import java.util.List;

/**
 * An article as the content service answers it (detail screens, forwarding).
 */
public class ArticleDTO implements Serializable {
    private String id;
    private String title;
    /**
     * Boxed, so it stays null when the server sends no type; compare it with
     * ArticleTypeEnum.getNo() (1 to 5) rather than unboxing it blindly.
     */
    private Integer type;
    private String content;
    private String summary;
    /**
     * Primitive, so an article whose answer has no favorite value reads as not favourited.
     */
    private boolean favorite;
    private String categoryId;
    private String coverPicUrl;
    /**
     * Holds FileListDTO entries, not a string, despite its name.
     */
    private List<FileListDTO> coverPicUrlStr;
    private String authorName;
    /**
     * Primitive int, so it reads as 0 when the field is absent.
     */
    private int isDeleted;
    private String cssName;
    private List<FileListDTO> enclosureList;
    private List<GalleryListDTO> galleryList;
    private String publishDateTime;
    private String sourceName;
    private String sourceUrl;
    private String linkUrl;
    /**
     * Also 0 when absent, never null.
     */
    private int accessCount;
    private String fileOpenType;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public boolean isFavorite() { return favorite; }
    public void setFavorite(boolean favorite) { this.favorite = favorite; }
    public String getCategoryId() { return categoryId; }
    public String getCoverPicUrl() { return coverPicUrl; }
    public List<FileListDTO> getCoverPicUrlStr() { return coverPicUrlStr; }
    public String getAuthorName() { return authorName; }
    public int getIsDeleted() { return isDeleted; }
    public String getCssName() { return cssName; }
    public List<FileListDTO> getEnclosureList() { return enclosureList; }
    public List<GalleryListDTO> getGalleryList() { return galleryList; }
    public String getPublishDateTime() { return publishDateTime; }
    public String getSourceName() { return sourceName; }
    public String getSourceUrl() { return sourceUrl; }
    public String getLinkUrl() { return linkUrl; }
    public int getAccessCount() { return accessCount; }
    public String getFileOpenType() { return fileOpenType; }
}
