/*
 * Holds one article as decoded by Gson, with title, subtitle, summary, picture, content, author,
 * creation time, counters, a User and a collect flag. isCollect starts as "0", and the implicit
 * no-argument constructor lets that default stay when the key is missing.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 消息
 */
public class ArticleEntity extends BaseEntity {
    /**
     * 主键标识
     */
    @Expose
    @SerializedName("_id")
    public String id;
    /**
     * 主题
     */
    @Expose
    @SerializedName("title")
    public String title;
    /**
     * 副标题
     */
    @Expose
    @SerializedName("subtitle")
    public String subtitle;
    /**
     * 概要
     */
    @Expose
    @SerializedName("summary")
    public String summary;
    /**
     * 配图
     */
    @Expose
    @SerializedName("pic")
    public String pic;
    /**
     * 内容
     */
    @Expose
    @SerializedName("content")
    public String content;
    /**
     * 作者
     */
    @Expose
    @SerializedName("author")
    public String author;
    /**
     * 创建时间
     */
    @Expose
    @SerializedName("create_at")
    public String create_at;
    /**
     * Counts arrive as Strings, so callers must parse them before any arithmetic.
     */
    @Expose
    @SerializedName("share_count")
    public String shareCount;
    /**
     * Package-private unlike the other fields, so code outside this package cannot reach it
     * directly, yet BaseEntity.getJsonString still writes it.
     */
    @Expose
    @SerializedName("user")
    User user;
    @Expose
    @SerializedName("collect_count")
    public String collectCount;
    /**
     * 0 未获取 1已收藏
     */
    @Expose
    @SerializedName("isCollect")
    public String isCollect = "0";
}
