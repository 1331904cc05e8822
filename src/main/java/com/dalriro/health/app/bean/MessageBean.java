/*
 * Represents one stored message with its content, template id, type, and read, receive and send
 * statuses and times. getMessageInfo parses msgContent as JSON into a MessageInfo on every call.
 * The raw string therefore stays the single source, and the parsed object is never cached.
 */
package com.dalriro.health.app.bean;

import com.google.gson.Gson;

public class MessageBean {
    private int id;
    /**
     * msgContent holds the JSON text that getMessageInfo decodes; the plain getter returns it
     * undecoded.
     */
    private String msgContent;
    private String msgParams;
    private int    msgTempId;
    private int msgType;
    /**
     * The status fields are ints with no named constants or range check here, and each reads 0
     * when never set.
     */
    private int readStatus;
    private String readTime;
    private String receive;
    private int receiveStatus;
    private String receiveTime;
    /**
     * sendRetryNum is only stored; nothing in this class counts or caps retries.
     */
    private int     sendRetryNum;
    private int sendStatus;
    private String sendTime;
    private String serialNumber;

    public int getId() {
        return id;
    }

    /**
     * Creates a fresh Gson on each call to decode msgContent. A null msgContent yields null rather
     * than an object, and text that is not valid JSON makes Gson throw a JsonSyntaxException,
     * which is not caught here.
     */
    public MessageInfo getMessageInfo() {
        return new Gson().fromJson(msgContent, MessageInfo.class);
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgParams() {
        return msgParams;
    }

    public int getMsgTempId() {
        return msgTempId;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public String getReadTime() {
        return readTime;
    }

    public String getReceive() {
        return receive;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public int getSendRetryNum() {
        return sendRetryNum;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgParams(String msgParams) {
        this.msgParams = msgParams;
    }

    public void setMsgTempId(int msgTempId) {
        this.msgTempId = msgTempId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public void setReceive(String receive) {
        this.receive = receive;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setSendRetryNum(int sendRetryNum) {
        this.sendRetryNum = sendRetryNum;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
