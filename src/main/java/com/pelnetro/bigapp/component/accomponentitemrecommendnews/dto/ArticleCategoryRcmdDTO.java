package com.pelnetro.bigapp.component.accomponentitemrecommendnews.dto;

import com.pelnetro.common.detail.ArticleListDTO;

import java.io.Serializable;
import java.util.List;

/** A category of recommended articles with its first articles; showMore offers the full list. */
public class ArticleCategoryRcmdDTO implements Serializable {

    private String id;
    private String name;
    private boolean showMore;
    private List<ArticleListDTO> articleList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public List<ArticleListDTO> getArticleList() {
        return articleList;
    }
}
