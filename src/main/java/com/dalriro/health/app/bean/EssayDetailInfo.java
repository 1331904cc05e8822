/*
 * Holds what an article detail view shows: author, title and subtitle, body and sub-content, a
 * body image and a header image, source, reference and time. Every field is a string passed
 * through unchanged by its getter and setter. The time is not parsed, and the image fields hold
 * whatever address was supplied.
 */
package com.dalriro.health.app.bean;

/**
 * 资讯内容显示的DetailInfo
 */

public class EssayDetailInfo {
    private String authorName;
    private String essayTitle;
    private String essaySubTitle;
    /**
     * essayContent and essaySubContent are separate fields, and neither is derived from the other.
     */
    private String essayContent;
    /**
     * essayContentImage and headerImage are stored independently, one for the body and one for the
     * header, and either may be null.
     */
    private String essayContentImage;
    private String headerImage;
    private String essayFrom;
    private String essaySubContent;
    private String essayReference;
    /**
     * essayTime stays a string, so any sorting or comparing by it is textual unless the caller
     * parses it.
     */
    private String essayTime;

    public String getAuthorName() {
        return authorName;
    }

    public String getEssayContent() {
        return essayContent;
    }

    public String getEssayContentImage() {
        return essayContentImage;
    }

    public String getEssayFrom() {
        return essayFrom;
    }

    public String getEssayReference() {
        return essayReference;
    }

    public String getEssaySubContent() {
        return essaySubContent;
    }

    public String getEssaySubTitle() {
        return essaySubTitle;
    }

    public String getEssayTime() {
        return essayTime;
    }

    public String getEssayTitle() {
        return essayTitle;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setEssayContent(String essayContent) {
        this.essayContent = essayContent;
    }

    public void setEssayContentImage(String essayContentImage) {
        this.essayContentImage = essayContentImage;
    }

    public void setEssayFrom(String essayFrom) {
        this.essayFrom = essayFrom;
    }

    public void setEssayReference(String essayReference) {
        this.essayReference = essayReference;
    }

    public void setEssaySubContent(String essaySubContent) {
        this.essaySubContent = essaySubContent;
    }

    public void setEssaySubTitle(String essaySubTitle) {
        this.essaySubTitle = essaySubTitle;
    }

    public void setEssayTime(String essayTime) {
        this.essayTime = essayTime;
    }

    public void setEssayTitle(String essayTitle) {
        this.essayTitle = essayTitle;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }
}
