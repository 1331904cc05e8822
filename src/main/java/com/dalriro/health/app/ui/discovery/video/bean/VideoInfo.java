/*
 * Holds one feed item as a plain mutable bean: author details, cover and video sizes, the playback
 * link, a jump target, graphic content and per-user collect, follow and recommend flags. Every
 * getter returns its field as stored and every setter overwrites it, with no checks. Unset fields
 * keep Java defaults: 0 for ints and null for Strings. Two accessor pairs share storage. The
 * videoLink field is reached through both VideoLink and VideoUrl, and the videoHigh field is
 * exposed as VideoHeight.
 */
package com.dalriro.health.app.ui.discovery.video.bean;

public class VideoInfo {
    // 作者头像
    private String authorHeadImage;
    // 作者ID
    private int authorId;
    // 作者姓名
    private String authorName;
    // 作者类型
    private int authorType;
    // 内容类型
    private int contentType;
    // 封面图片的高
    private int coverImageHigh;
    // 封面图片URL
    private String coverImageUrl;
    // 封面图片的宽
    private int coverImageWidth;
    // 医生职称
    private String doctorTitle;
    // 图文内容
    private String graphicContent;
    // 跳转类型
    private int graphicJumpType;
    // 跳转URL
    private String graphicJumpUrl;
    // ID
    private int id;
    // 是否已收藏
    private int ifCollect;
    // 是否已关注
    private int ifFollow;
    // 是否显示推荐
    private int ifShowRecommend;
    // 发布时间
    private String shelfTime;
    // 视频标题
    private String title;
    // 更新时间
    private String updateTime;
    // 视频高度
    private int videoHigh;
    // 视频语言
    private String videoLangCode;
    // 视频播放地址
    private String videoLink;
    // 视频宽度
    private int videoWidth;

    public String getAuthorHeadImage() {
        return authorHeadImage;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public int getAuthorType() {
        return authorType;
    }

    public int getContentType() {
        return contentType;
    }

    /**
     * Pairs with getCoverImageWidth. Both stay 0 until set, so an aspect ratio built from them
     * must guard against dividing by zero.
     */
    public int getCoverImageHigh() {
        return coverImageHigh;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public int getCoverImageWidth() {
        return coverImageWidth;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public String getGraphicContent() {
        return graphicContent;
    }

    public int getGraphicJumpType() {
        return graphicJumpType;
    }

    public String getGraphicJumpUrl() {
        return graphicJumpUrl;
    }

    /**
     * This is the item's own id, separate from getAuthorId. Nothing here links the two.
     */
    public int getId() {
        return id;
    }

    /**
     * Returned as a raw int rather than a boolean. No range is enforced, so callers decide which
     * values mean collected.
     */
    public int getIfCollect() {
        return ifCollect;
    }

    /**
     * Same as getIfCollect: an unchecked int flag with no fixed set of values here.
     */
    public int getIfFollow() {
        return ifFollow;
    }

    public int getIfShowRecommend() {
        return ifShowRecommend;
    }

    /**
     * Kept as a String with no parsing or format check, so any ordering or display logic must
     * parse it itself. The same holds for getUpdateTime.
     */
    public String getShelfTime() {
        return shelfTime;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Reads the field videoHigh. A mapper that works by field name sees videoHigh, while one that
     * works by getter and setter names sees videoHeight.
     */
    public int getVideoHeight() {
        return videoHigh;
    }

    public String getVideoLangCode() {
        return videoLangCode;
    }

    /**
     * Shares the field with getVideoUrl. Both return whatever was last written through
     * setVideoLink or setVideoUrl.
     */
    public String getVideoLink() {
        return videoLink;
    }

    /**
     * Alias of getVideoLink. The class has no separate URL field.
     */
    public String getVideoUrl() {
        return videoLink;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setAuthorHeadImage(String authorHeadImage) {
        this.authorHeadImage = authorHeadImage;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAuthorType(int authorType) {
        this.authorType = authorType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCoverImageHigh(int coverImageHigh) {
        this.coverImageHigh = coverImageHigh;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setCoverImageWidth(int coverImageWidth) {
        this.coverImageWidth = coverImageWidth;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public void setGraphicContent(String graphicContent) {
        this.graphicContent = graphicContent;
    }

    public void setGraphicJumpType(int graphicJumpType) {
        this.graphicJumpType = graphicJumpType;
    }

    public void setGraphicJumpUrl(String graphicJumpUrl) {
        this.graphicJumpUrl = graphicJumpUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIfCollect(int ifCollect) {
        this.ifCollect = ifCollect;
    }

    public void setIfFollow(int ifFollow) {
        this.ifFollow = ifFollow;
    }

    public void setIfShowRecommend(int ifShowRecommend) {
        this.ifShowRecommend = ifShowRecommend;
    }

    public void setShelfTime(String shelfTime) {
        this.shelfTime = shelfTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Writes videoHigh, the field that getVideoHeight reads.
     */
    public void setVideoHeight(int videoHigh) {
        this.videoHigh = videoHigh;
    }

    public void setVideoLangCode(String videoLangCode) {
        this.videoLangCode = videoLangCode;
    }

    /**
     * Shares the field with setVideoUrl, so the later call wins. For example, setVideoLink(a)
     * followed by setVideoUrl(b) makes both getters return b.
     */
    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    /**
     * Alias of setVideoLink. It overwrites the same videoLink field.
     */
    public void setVideoUrl(String videoLink) {
        this.videoLink = videoLink;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }
}
