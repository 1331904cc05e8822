/*
 * Holds the identifiers and text that link an appointment to an Android calendar schedule entry,
 * and can be passed between Android components as a Parcelable. writeToParcel writes the four
 * string fields in a fixed order. The Parcel constructor reads them back in that same order, and
 * CREATOR calls it when rebuilding an instance.
 */
package com.dalriro.health.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppScheduleVO implements Parcelable {
    private String id;//RessvcId
    private String apptCode;//预约号
    private String androidScheduleId;//日程ID
    private String description;//描述
    public AppScheduleVO(){}

    public String getAndroidScheduleId() {
        return androidScheduleId;
    }

    public String getApptCode() {
        return apptCode;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public void setAndroidScheduleId(String androidScheduleId) {
        this.androidScheduleId = androidScheduleId;
    }

    public void setApptCode(String apptCode) {
        this.apptCode = apptCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, apptCode, androidScheduleId, description must match the read order
        // in the Parcel constructor; changing only one side silently shifts values into the wrong
        // fields.
        dest.writeString(this.id);
        dest.writeString(this.apptCode);
        dest.writeString(this.androidScheduleId);
        dest.writeString(this.description);
    }

    protected AppScheduleVO(Parcel in) {
        this.id = in.readString();
        this.apptCode = in.readString();
        this.androidScheduleId = in.readString();
        this.description = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; newArray only allocates the
     * array, leaving every slot null.
     */
    public static final Parcelable.Creator<AppScheduleVO> CREATOR = new Parcelable.Creator<AppScheduleVO>() {
        @Override
        public AppScheduleVO createFromParcel(Parcel source) {
            return new AppScheduleVO(source);
        }

        @Override
        public AppScheduleVO[] newArray(int size) {
            return new AppScheduleVO[size];
        }
    };
}
