/*
 * Holds one article row as list endpoints return it: title, summary, category, source, time text,
 * pictures, flags and counts. It is Serializable, so a row can be passed on in Intent extras. Only
 * id, title, listStyle and hasSetTop can be changed after deserialization; the remaining fields
 * are read-only.
 */
package com.pelnetro.common.detail;

import java.io.Serializable;
import java.util.List;

/**
 * An article as it appears in lists (news lists, related news, previous/next): what the list row shows and what
 * opening it needs.
 */
public class ArticleListDTO implements Serializable {
    private String id;
    private String title;
    /**
     * Boxed; null when the server leaves it out, otherwise a number comparable with
     * ArticleTypeEnum.getNo().
     */
    private Integer type;
    private String summary;
    private String categoryId;
    private String articleRecommendId;
    private String articleCategoryName;
    private String sourceName;
    private String linkUrl;
    private String publishTimeStr;
    /**
     * Boxed and settable, so a list can pick or override a row style itself; null means none was
     * sent or set.
     */
    private Integer listStyle;
    private String imageUrl;
    /**
     * Several picture addresses, kept separate from the single imageUrl above; either may be null.
     */
    private List<String> imageUrlArray;
    private List<GalleryListDTO> galleryList;
    /**
     * A single attachment, unlike ArticleDTO's enclosure list.
     */
    private FileListDTO openFile;
    private String newFlag;
    /**
     * Settable so a list can change the pinned flag locally.
     */
    private boolean hasSetTop;
    /**
     * All four counts are primitives and read as 0 when absent.
     */
    private int accessCount;
    private int favoriteCount;
    private int praiseCount;
    private int replyCount;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public Integer getType() { return type; }
    public String getSummary() { return summary; }
    public String getCategoryId() { return categoryId; }
    public String getArticleRecommendId() { return articleRecommendId; }
    public String getArticleCategoryName() { return articleCategoryName; }
    public String getSourceName() { return sourceName; }
    public String getLinkUrl() { return linkUrl; }
    public String getPublishTimeStr() { return publishTimeStr; }
    public Integer getListStyle() { return listStyle; }
    public void setListStyle(Integer listStyle) { this.listStyle = listStyle; }
    public String getImageUrl() { return imageUrl; }
    public List<String> getImageUrlArray() { return imageUrlArray; }
    public List<GalleryListDTO> getGalleryList() { return galleryList; }
    public FileListDTO getOpenFile() { return openFile; }
    public String getNewFlag() { return newFlag; }
    public boolean isHasSetTop() { return hasSetTop; }
    public void setHasSetTop(boolean hasSetTop) { this.hasSetTop = hasSetTop; }
    public int getAccessCount() { return accessCount; }
    public int getFavoriteCount() { return favoriteCount; }
    public int getPraiseCount() { return praiseCount; }
    public int getReplyCount() { return replyCount; }
}
