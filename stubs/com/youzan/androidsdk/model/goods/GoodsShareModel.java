// Stand-in for the Youzan shop SDK (com.youzanyun.open.mobile, not served by any registry). No
// Youzan account or server is reachable here: the SDK initialises locally and shows shop pages
// in the X5 web view, and the shop login fails.
// Goods to share.
package com.youzan.androidsdk.model.goods;

public class GoodsShareModel {
    private String link;
    private String title;
    private String desc;
    private String imgUrl;

    public String getLink() { return link; }

    public String getTitle() { return title; }

    public String getDesc() { return desc; }

    public String getImgUrl() { return imgUrl; }
}
