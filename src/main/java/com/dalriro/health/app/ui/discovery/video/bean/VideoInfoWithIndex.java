/*
 * Carries a list of VideoInfo items together with the index of the current one, plus paging,
 * language, channel and recommendation context. It implements Serializable so it can be passed as
 * a whole. Fields not set by a constructor keep their defaults until a setter fills them: 0, or
 * null for the String, Integer and List fields. currentIndex is never checked against the list
 * size.
 */
package com.dalriro.health.app.ui.discovery.video.bean;

import java.io.Serializable;
import java.util.List;

public class VideoInfoWithIndex implements Serializable {
    // 频道id
    private int channelId;
    // 频道名称
    private String channelName;
    // 第几个item
    private int position;
    // 当前索引
    private int currentIndex;
    /**
     * Set only by the five-argument constructor or setLangCode. It is null otherwise.
     */
    private String langCode;
    // 分页大小
    private int pageSize;
    // 推荐类型
    private Integer recommendType;
    // 记录id
    private Integer recordId;
    // 视频id
    private int videoId;
    // 视频集合
    private List<VideoInfo> videoList;
    // 视频列表类型
    private int videoListType;

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * Not validated. It can be negative or past the end of getVideoList, so callers should bound
     * it before indexing.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public String getLangCode() {
        return langCode;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Boxed Integer, so null marks "not set" as distinct from 0.
     */
    public Integer getRecommendType() {
        return recommendType;
    }

    /**
     * Boxed like getRecommendType; null means no record id was given.
     */
    public Integer getRecordId() {
        return recordId;
    }

    public int getVideoId() {
        return videoId;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made through it show up in this object.
     */
    public List<VideoInfo> getVideoList() {
        return videoList;
    }

    public int getVideoListType() {
        return videoListType;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRecommendType(Integer recommendType) {
        this.recommendType = recommendType;
    }

    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoList(List<VideoInfo> videoList) {
        this.videoList = videoList;
    }

    public void setVideoListType(int videoListType) {
        this.videoListType = videoListType;
    }

    public VideoInfoWithIndex() {
    }

    /**
     * Keeps the caller's list reference as is. A null list stays null.
     */
    public VideoInfoWithIndex(int currentIndex, List<VideoInfo> videoList) {
        this.currentIndex = currentIndex;
        this.videoList = videoList;
    }

    public VideoInfoWithIndex(int currentIndex, List<VideoInfo> videoList, int videoListType, int pageSize, String langCode) {
        // Delegates to the two-argument constructor for index and list, then adds the paging and
        // language fields. Channel, position, recommend, record and video id are left for setters.
        this(currentIndex, videoList);
        this.videoListType = videoListType;
        this.pageSize = pageSize;
        this.langCode = langCode;
    }
}
