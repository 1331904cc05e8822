/*
 * Describes where to go after login as a Parcelable, with type as a tag telling which fields
 * matter. The fixed-tag constructors use 0 for a location with an optional app id, 1 for an
 * activity class name plus extras, 4 for a web app id with location and extras, and 5 for a URI.
 * The NavBean constructor maps to 2, 0 or 3, and two constructors take the tag as an argument.
 * LoginActivity keeps one of these, forwards it to the default login screen, and posts a copy once
 * login succeeds.
 */
package com.dalriro.health.app.ui.login;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalriro.health.app.bean.request.NavBean;
import com.dalriro.health.app.webapp.WebAppId;

public class LoginIntent implements Parcelable {
    /**
     * -1 means nothing was set. It stays -1 for a null NavBean, an unmatched location type or a
     * null copy source.
     */
    private int type = -1;
    private String location;

    private String appId;

    private String activityName;

    private Bundle extras;

    private WebAppId webAppId;

    private Uri uri;

    public LoginIntent(String location) {
        this(location, null);
    }

    public String getActivityName() {
        return activityName;
    }

    public Bundle getExtras() {
        return extras;
    }

    public String getLocation() {
        return location;
    }

    public String getAppId() {
        return appId;
    }

    public int getType() {
        return type;
    }

    public Uri getUri() {
        return uri;
    }

    public WebAppId getWebAppId() {
        return webAppId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes an int, three strings, a Bundle and two Parcelables. The Parcel constructor must read
     * them back in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.location);
        dest.writeString(this.appId);
        dest.writeString(this.activityName);
        dest.writeBundle(this.extras);
        dest.writeParcelable(this.webAppId, 0);
        dest.writeParcelable(this.uri, 0);
    }

    public LoginIntent(int type, String appId) {
        this.type = type;
        this.appId = appId;
    }

    public LoginIntent(String location, String appId) {
        this.type = 0;
        this.location = location;
        this.appId = appId;
    }

    public LoginIntent(int launchParamType, String location, String appId) {
        this.type = launchParamType;
        this.location = location;
        this.appId = appId;
    }

    public LoginIntent(Class<? extends Activity> clz, Bundle extras) {
        this.type = 1;
        this.activityName = clz.getName();
        this.extras = extras;
    }

    /**
     * Location type 1 maps to tag 2 with the nav location, 2 maps to tag 0, and 3 maps to tag 3
     * with the app location and app id. Any other value leaves every field unset.
     */
    public LoginIntent(NavBean navBean) {
        if (navBean != null) {
            switch (navBean.getLocationType()) {
                case 1:
                    this.type = 2;
                    this.location = navBean.getNavLocation();
                    break;
                case 2:
                    this.type = 0;
                    this.location = navBean.getNavLocation();
                    break;
                case 3:
                    this.type = 3;
                    this.location = navBean.getAppLocation();
                    this.appId = navBean.getAppId();
                    break;
            }
        }
    }

    public LoginIntent(WebAppId webAppId, String location, Bundle extras) {
        this.type = 4;
        this.webAppId = webAppId;
        this.location = location;
        this.extras = extras;
    }

    public LoginIntent(Uri uri) {
        this.type = 5;
        this.uri = uri;
    }

    /**
     * A null source gives an empty instance with type -1.
     */
    public LoginIntent(LoginIntent intent) {
        if (intent != null) {
            this.type = intent.type;
            this.location = intent.location;
            this.appId = intent.appId;
            this.activityName = intent.activityName;
            if (intent.extras != null) {
                // deepCopy exists only from API 26 on, which is why the check is greater than 25.
                // Older versions get a new Bundle holding the same mappings, so nested values stay
                // shared.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    this.extras = intent.extras.deepCopy();
                } else {
                    this.extras = new Bundle(intent.extras);
                }
            }
            // webAppId and uri are copied as references, not duplicated.
            this.webAppId = intent.webAppId;
            this.uri = intent.uri;
        }
    }

    protected LoginIntent(Parcel in) {
        this.type = in.readInt();
        this.location = in.readString();
        this.appId = in.readString();
        this.activityName = in.readString();
        // This class's loader is passed so that nested Parcelables such as WebAppId can be
        // rebuilt.
        this.extras = in.readBundle(LoginIntent.class.getClassLoader());
        this.webAppId = in.readParcelable(LoginIntent.class.getClassLoader());
        this.uri = in.readParcelable(LoginIntent.class.getClassLoader());
    }

    /**
     * Parcelable factory that Android uses to rebuild instances through the Parcel constructor.
     */
    public static final Creator<LoginIntent> CREATOR = new Creator<LoginIntent>() {
        @Override
        public LoginIntent createFromParcel(Parcel source) {
            return new LoginIntent(source);
        }

        @Override
        public LoginIntent[] newArray(int size) {
            return new LoginIntent[size];
        }
    };
}
