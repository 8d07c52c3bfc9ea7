/*
 * Carries one article's id, title, image, content and type as Strings with getters and setters.
 * Any field that is never set reads as null.
 */
package com.lanritec.recycler.entitys;

/**
 * Article from public/get-article-detail; the body is opened as a web page by article_id.
 */
public class ArticleData {
    private String article_id;
    private String article_title;
    private String article_img;
    private String article_content;
    /**
     * article_type is a String, so any check against a type code must be a string comparison.
     */
    private String article_type;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getArticle_title() {
        return article_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public String getArticle_img() {
        return article_img;
    }

    public void setArticle_img(String article_img) {
        this.article_img = article_img;
    }

    public String getArticle_content() {
        return article_content;
    }

    public void setArticle_content(String article_content) {
        this.article_content = article_content;
    }

    public String getArticle_type() {
        return article_type;
    }

    public void setArticle_type(String article_type) {
        this.article_type = article_type;
    }
}
