// Stand-in for the Udesk customer-service SDK (UdeskSDKUI; no Maven artifact). There is no Udesk
// service here: settings and the user token are kept, and no chat opens.
// The settings of one chat.
package cn.udesk.config;

import java.util.Map;

import cn.udesk.callback.IProductMessageWebonClick;
import udesk.core.model.Product;

public class UdeskConfig {
    private UdeskConfig() {
    }

    public static class Builder {
        private int productRightNameLinkColorResId;
        private IProductMessageWebonClick productMessageClick;
        private Map<String, String> defaultUserInfo;
        private String preSendRobotMessages;
        private Product product;

        public Builder setUdeskProductRightNameLinkColorResId(int resId) {
            productRightNameLinkColorResId = resId;
            return this;
        }

        public Builder setProductMessageClick(IProductMessageWebonClick click) {
            productMessageClick = click;
            return this;
        }

        public Builder setDefaultUserInfo(Map<String, String> userInfo) {
            defaultUserInfo = userInfo;
            return this;
        }

        public String getPreSendRobotMessages() {
            return preSendRobotMessages;
        }

        public void setPreSendRobotMessages(String messages) {
            preSendRobotMessages = messages;
        }

        public Builder setProduct(Product product) {
            this.product = product;
            return this;
        }

        public UdeskConfig build() {
            return new UdeskConfig();
        }
    }
}
