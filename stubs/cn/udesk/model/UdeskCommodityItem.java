// Stand-in for the Udesk customer-service SDK (UdeskSDKUI; no Maven artifact). There is no Udesk
// service here: settings and the user token are kept, and no chat opens.
// A commodity card shown in the chat.
package cn.udesk.model;

public class UdeskCommodityItem {
    private final String commodityUrl;
    private final String title;
    private final String thumbHttpUrl;
    private final String subTitle;

    public UdeskCommodityItem(String commodityUrl, String title, String thumbHttpUrl, String subTitle) {
        this.commodityUrl = commodityUrl;
        this.title = title;
        this.thumbHttpUrl = thumbHttpUrl;
        this.subTitle = subTitle;
    }
}
