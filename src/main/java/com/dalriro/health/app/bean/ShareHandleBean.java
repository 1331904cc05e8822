/*
 * Holds the counters and toggles shown with shareable content: a read count and two flags whose
 * setters change state in place.
 */
package com.dalriro.health.app.bean;

public class ShareHandleBean {

    /**
     * Kept as a String, so it is shown as given and cannot be incremented or compared numerically
     * without parsing.
     */
    private String readCount;
    private boolean isCollected;//是否收藏
    private boolean isFollow;//是否关注

    public ShareHandleBean(String readCount, boolean isCollected, boolean isFollow) {
        this.readCount = readCount;
        this.isCollected = isCollected;
        this.isFollow = isFollow;
    }

    public String getReadCount() {
        return readCount;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }
}
