// Stand-in for the Udesk customer-service SDK (UdeskSDKUI; no Maven artifact). There is no Udesk
// service here: settings and the user token are kept, and no chat opens.
// Told when the user taps a product message.
package cn.udesk.callback;

public interface IProductMessageWebonClick {
    void txtMsgOnclick(String msg);
}
