/*
 * Describes one share target: a label, an icon resource id and a scene code, where the two
 * constants give the codes 0 and 1 used for shareScene.
 */
package com.dalriro.health.app.bean;

public class ShareBean {

    public static final int SHARE_WECHAT_SESSION = 0;//分享至微信
    public static final int SHARE_WECHAT_MOMENT = 1;//分享至朋友圈
    private String shareTo;
    private int shareIcon;
    /**
     * Meant to hold one of the constants above, but the constructor and setter accept any int
     * without checking it.
     */
    private int shareScene;

    public ShareBean(String shareTo, int shareIcon, int shareScene) {
        this.shareTo = shareTo;
        this.shareIcon = shareIcon;
        this.shareScene = shareScene;
    }

    public int getShareIcon() {
        return shareIcon;
    }

    public int getShareScene() {
        return shareScene;
    }

    public String getShareTo() {
        return shareTo;
    }

    public void setShareIcon(int shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareScene(int shareScene) {
        this.shareScene = shareScene;
    }

    public void setShareTo(String shareTo) {
        this.shareTo = shareTo;
    }

}
