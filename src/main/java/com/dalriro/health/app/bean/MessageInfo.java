/*
 * Holds one message as four separately settable parts: header identifiers, a title block, an
 * operation name and URI, and a list of key-value content fields. MessageInfo only stores
 * references to its parts, so each part is null until its setter is called. Callers must therefore
 * null-check before drilling into, say, getContentInfo().getFieldList(). ContentInfo, HeadInfo,
 * OptInfo and TitleInfo are static nested classes and can be built on their own, while FieldInfo
 * is an inner class tied to an enclosing MessageInfo.
 */
package com.dalriro.health.app.bean;

import java.util.List;

/**
 * @Description 消息实体
 */
public class MessageInfo {
    private ContentInfo contentInfo;
    private HeadInfo headInfo;
    private OptInfo optInfo;
    private TitleInfo titleInfo;

    public ContentInfo getContentInfo() {
        return contentInfo;
    }

    public HeadInfo getHeadInfo() {
        return headInfo;
    }

    public OptInfo getOptInfo() {
        return optInfo;
    }

    public TitleInfo getTitleInfo() {
        return titleInfo;
    }

    public void setContentInfo(ContentInfo contentInfo) {
        this.contentInfo = contentInfo;
    }

    public void setHeadInfo(HeadInfo headInfo) {
        this.headInfo = headInfo;
    }

    public void setOptInfo(OptInfo optInfo) {
        this.optInfo = optInfo;
    }

    public void setTitleInfo(TitleInfo titleInfo) {
        this.titleInfo = titleInfo;
    }

    //-------------- “参数信息”  --------------

    public static class ContentInfo {
        /**
         * The list is stored and returned by reference, so changes a caller makes to it after
         * setFieldList show through getFieldList.
         */
        private List<FieldInfo> fieldList;

        public List<FieldInfo> getFieldList() {
            return fieldList;
        }

        public void setFieldList(List<FieldInfo> fieldList) {
            this.fieldList = fieldList;
        }
     }

    /**
     * Because it is not static, a FieldInfo can only be created through an existing MessageInfo,
     * as in message.new FieldInfo(); it holds one string key and its value.
     */
    public class FieldInfo {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


    //-------------- “头部信息”  --------------

    public static class HeadInfo {
        private String businessCode;
        /**
         * Primitive long, so an unset id reads as 0, the same as an id explicitly set to 0;
         * msgTempId behaves alike.
         */
        private long businessId;
        private String channelCode;
        private String langCode;
        private long msgTempId;
        private String serialNumber;

        public String getBusinessCode() {
            return businessCode;
        }

        public long getBusinessId() {
            return businessId;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public String getLangCode() {
            return langCode;
        }

        public long getMsgTempId() {
            return msgTempId;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setBusinessCode(String businessCode) {
            this.businessCode = businessCode;
        }

        /**
         * Takes a boxed Long that is unboxed into the primitive field, so passing null throws
         * NullPointerException; setMsgTempId behaves the same way.
         */
        public void setBusinessId(Long businessId) {
            this.businessId = businessId;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public void setLangCode(String langCode) {
            this.langCode = langCode;
        }

        public void setMsgTempId(Long msgTempId) {
            this.msgTempId = msgTempId;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }
    }

    public static class OptInfo {
        /**
         * optName and optUri are independent strings; nothing here checks that the URI is well
         * formed or that both are set.
         */
        private String optName;
        private String optUri;

        public String getOptName() {
            return optName;
        }

        public String getOptUri() {
            return optUri;
        }

        public void setOptName(String optName) {
            this.optName = optName;
        }

        public void setOptUri(String optUri) {
            this.optUri = optUri;
        }
    }

    public static class TitleInfo {
        private String remark;
        private String subTitle;
        private String title;

        public String getRemark() {
            return remark;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
