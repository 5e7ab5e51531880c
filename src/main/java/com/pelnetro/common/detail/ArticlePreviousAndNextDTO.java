package com.pelnetro.common.detail;

/**
 * The articles before and after one article in its category (either may be absent).
 */
public class ArticlePreviousAndNextDTO {
    private ArticleListDTO previous;
    private ArticleListDTO next;

    public ArticleListDTO getPrevious() { return previous; }
    public ArticleListDTO getNext() { return next; }
}
