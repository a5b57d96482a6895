/*
 * Holds a question card's text, image, link, title and a show flag. The only way to build one is
 * the five-argument constructor, because no no-arg constructor exists. Any field can still change
 * through its setter afterwards.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

public class ConsultationQuestion {
    private String content;
    private String imgSrc;
    private boolean isQuestionShow;
    private String link;
    private String title;

    /**
     * Arguments bind by position, so swapping any of the four String parameters still compiles;
     * check the order at each call.
     */
    public ConsultationQuestion(String content, String imgSrc, boolean isQuestionShow, String link, String title) {
        this.content = content;
        this.imgSrc = imgSrc;
        this.isQuestionShow = isQuestionShow;
        this.link = link;
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public boolean isQuestionShow() {
        return isQuestionShow;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Pairs with isQuestionShow() for the same field.
     */
    public void setQuestionShow(boolean questionShow) {
        isQuestionShow = questionShow;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ConsultationQuestion{" +
                "content='" + content + '\'' +
                ", imgSrc='" + imgSrc + '\'' +
                ", isQuestionShow=" + isQuestionShow +
                ", link='" + link + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
