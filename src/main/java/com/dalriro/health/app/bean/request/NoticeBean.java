/*
 * Holds one home-page notice record as plain fields with getters and setters, and lets it pass
 * between Android components as a Parcelable. writeToParcel writes every field in a fixed order,
 * and the protected Parcel constructor reads them back in that same order, so the two lists must
 * always change together. CREATOR is what Android calls to rebuild single instances and arrays.
 * The nested TextNotice follows the same pattern and travels inside its parent as a nested
 * Parcelable.
 */
package com.dalriro.health.app.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe: 主页面提示信息实体类
 *
 */
public class NoticeBean implements Parcelable {

    /**
     * endTime and startTime are stored as long here, while TextNotice keeps its own times as
     * String; nothing in this class converts between the two.
     */
    private long endTime;
    private int id;
    /**
     * The Cn and En fields are stored as separate images and locations; this class never chooses
     * between them, so the caller picks the one to show.
     */
    private String mainNoticeImgCn;
    private String mainNoticeImgEn;
    private String mainNoticeLocationCn;
    private String mainNoticeLocationEn;
    private int mainNoticeStatus;
    private String noticeContent;
    private String noticeImg;
    private String noticeLocation;
    private String remark;
    private String appId;
    private int locationType;
    private long startTime;
    /**
     * May be null; writeParcelable writes a null marker and readParcelable then returns null, so a
     * missing nested notice survives the round trip.
     */
    private TextNotice textNotice;

    /**
     * Public no-argument constructor for building instances through setters; the Parcel
     * constructor is protected and is reached through CREATOR.
     */
    public NoticeBean() {
    }

    public String getAppId() {
        return appId;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getMainNoticeImgCn() {
        return mainNoticeImgCn;
    }

    public String getMainNoticeImgEn() {
        return mainNoticeImgEn;
    }

    public String getMainNoticeLocationCn() {
        return mainNoticeLocationCn;
    }

    public String getMainNoticeLocationEn() {
        return mainNoticeLocationEn;
    }

    public int getMainNoticeStatus() {
        return mainNoticeStatus;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getNoticeImg() {
        return noticeImg;
    }

    public String getNoticeLocation() {
        return noticeLocation;
    }

    public String getRemark() {
        return remark;
    }

    public long getStartTime() {
        return startTime;
    }

    public TextNotice getTextNotice() {
        return textNotice;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setMainNoticeImgCn(String mainNoticeImgCn) {
        this.mainNoticeImgCn = mainNoticeImgCn;
    }

    public void setMainNoticeImgEn(String mainNoticeImgEn) {
        this.mainNoticeImgEn = mainNoticeImgEn;
    }

    public void setMainNoticeLocationCn(String mainNoticeLocationCn) {
        this.mainNoticeLocationCn = mainNoticeLocationCn;
    }

    public void setMainNoticeLocationEn(String mainNoticeLocationEn) {
        this.mainNoticeLocationEn = mainNoticeLocationEn;
    }

    public void setMainNoticeStatus(int mainNoticeStatus) {
        this.mainNoticeStatus = mainNoticeStatus;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public void setNoticeImg(String noticeImg) {
        this.noticeImg = noticeImg;
    }

    public void setNoticeLocation(String noticeLocation) {
        this.noticeLocation = noticeLocation;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTextNotice(TextNotice textNotice) {
        this.textNotice = textNotice;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. Each write must match a read at the same position
        // in NoticeBean(Parcel). Adding, removing or reordering a field on one side only shifts
        // every later read. For example, an extra writeInt placed before id would be read back as
        // id, and each value after it would land in the wrong field.
        dest.writeLong(this.endTime);
        dest.writeInt(this.id);
        dest.writeString(this.mainNoticeImgCn);
        dest.writeString(this.mainNoticeImgEn);
        dest.writeString(this.mainNoticeLocationCn);
        dest.writeString(this.mainNoticeLocationEn);
        dest.writeInt(this.mainNoticeStatus);
        dest.writeString(this.noticeContent);
        dest.writeString(this.noticeImg);
        dest.writeString(this.noticeLocation);
        dest.writeString(this.remark);
        dest.writeString(this.appId);
        dest.writeInt(this.locationType);
        dest.writeLong(this.startTime);
        // flags are passed through so the nested TextNotice is written with the same write context
        // as its parent.
        dest.writeParcelable(this.textNotice, flags);
    }

    /**
     * Reads in exactly the order writeToParcel wrote: endTime, id, the four Cn/En strings,
     * mainNoticeStatus, and so on up to textNotice.
     */
    protected NoticeBean(Parcel in) {
        this.endTime = in.readLong();
        this.id = in.readInt();
        this.mainNoticeImgCn = in.readString();
        this.mainNoticeImgEn = in.readString();
        this.mainNoticeLocationCn = in.readString();
        this.mainNoticeLocationEn = in.readString();
        this.mainNoticeStatus = in.readInt();
        this.noticeContent = in.readString();
        this.noticeImg = in.readString();
        this.noticeLocation = in.readString();
        this.remark = in.readString();
        this.appId = in.readString();
        this.locationType = in.readInt();
        this.startTime = in.readLong();
        // TextNotice's class loader is passed so the Parcel can resolve the nested class and its
        // CREATOR when reading it back.
        this.textNotice = in.readParcelable(TextNotice.class.getClassLoader());
    }

    /**
     * Android finds this field by its exact name, CREATOR, so it must stay public static final
     * with that name.
     */
    public static final Creator<NoticeBean> CREATOR = new Creator<NoticeBean>() {
        @Override
        public NoticeBean createFromParcel(Parcel source) {
            return new NoticeBean(source);
        }

        @Override
        public NoticeBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the Parcel fills when reading
            // typed arrays.
            return new NoticeBean[size];
        }
    };

    /**
     * All five fields are public Strings, including endTime and startTime, unlike the long times
     * in the outer class.
     */
    public static class TextNotice implements Parcelable{

        public String endTime;
        public String noticeContent;
        public String noticeStatus;
        public String remark;
        public String startTime;

        public TextNotice() {
        }

        /**
         * Reads the order used at writeToParcel below: endTime, noticeContent, noticeStatus,
         * remark, startTime. Keep both lists aligned.
         */
        protected TextNotice(Parcel in) {
            this.endTime = in.readString();
            this.noticeContent = in.readString();
            this.noticeStatus = in.readString();
            this.remark = in.readString();
            this.startTime = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.endTime);
            dest.writeString(this.noticeContent);
            dest.writeString(this.noticeStatus);
            dest.writeString(this.remark);
            dest.writeString(this.startTime);
        }

        /**
         * readParcelable in the outer Parcel constructor relies on this CREATOR to rebuild the
         * nested notice.
         */
        public static final Creator<TextNotice> CREATOR = new Creator<TextNotice>() {
            @Override
            public TextNotice createFromParcel(Parcel source) {
                return new TextNotice(source);
            }

            @Override
            public TextNotice[] newArray(int size) {
                return new TextNotice[size];
            }
        };

    }
}
