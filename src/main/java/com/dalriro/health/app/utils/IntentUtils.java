/*
 * Static helpers around Intent and Bundle: starting activities and services without letting a
 * failure crash the caller, reading extras with failures turned into null or a default, and
 * registering video or media files with the system media store. The start helpers report success
 * as a boolean and add FLAG_ACTIVITY_NEW_TASK whenever the context is not an Activity. The extra
 * readers swallow any Exception, so a missing key, a null container or a failed read all give the
 * same fallback.
 */
package com.dalriro.health.app.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Intent封装
 */
public class IntentUtils {


    /**
     * Opens the system settings screen; whether it started is not returned.
     */
    public static void openSystemSetting(Context context) {
        safeStartActivity(context, new Intent(Settings.ACTION_SETTINGS), true);
    }



    /**
     * ACTION_DIAL only opens the dialer with the number filled in and needs no call permission;
     * the result says whether an activity could be started.
     */
    public static boolean callPhone(Context context, Uri telUri){
        return safeStartActivity(context, new Intent(Intent.ACTION_DIAL, telUri), true);
    }

    public static void callSystemCameraPage(Fragment fragment, Uri outfileUri, int requestCode, @Nullable String action) {

    }

    public static boolean safeStartActivity(Context context, Intent intent) {
        return safeStartActivity(context, intent, false);
    }

    /**
     * Returns false for a null context or intent, or when startActivity throws anything, for
     * example when no activity matches; otherwise it returns true. The caller's intent object is
     * changed in place when the flag is added.
     */
    public static boolean safeStartActivity(Context context, Intent intent, boolean addNewTask) {
        if (context != null && intent != null) {
            try {
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, so the flag is added in that case.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } catch (Throwable e) {
                e.toString();
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only an Activity context can deliver a result. Other contexts fall back to a plain
     * startActivity with NEW_TASK, so requestCode is dropped and no result comes back, yet true is
     * still returned.
     */
    public static boolean safeStartActivityForResult(Context context, int requestCode, Intent intent) {
        if (context != null && intent != null) {
            try {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if(context instanceof Activity){
                    ((Activity)context).startActivityForResult(intent,requestCode);
                }else {
                    context.startActivity(intent);
                }
                return true;
            } catch (Throwable e) {
                e.toString();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Only SecurityException and IllegalStateException map to false, the latter covering starts
     * the platform refuses in the app's current state, such as background limits; any other
     * exception reaches the caller.
     */
    public static boolean safeStartService(Context context, Intent intent) {
        if (context != null && intent != null) {
            try {
                context.startService(intent);
            } catch (SecurityException e) {
                return false;
            } catch (IllegalStateException e) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }


    /**
     * Inserts a MediaStore video row that describes the file, then asks the media scanner to
     * process the content URI it got back. context and videoFile must be non-null, and if insert
     * returns null the broadcast is sent with no data.
     */
    public static void saveVideoIntoCamera(Context context, File videoFile) {
        ContentResolver resolver = context.getContentResolver();
        long dateMills = videoFile.lastModified();
        ContentValues values = getVideoContentValues(videoFile, dateMills);
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    /**
     * All three date columns get the same value, the file's last-modified time. The MIME type is
     * always video/mp4 whatever the file holds, and DATA records the absolute path.
     */
    private static ContentValues getVideoContentValues(File file, long dateMills) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, dateMills);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, dateMills);
        values.put(MediaStore.Video.Media.DATE_ADDED, dateMills);
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }

    /**
     * Any Exception, including a NullPointerException from a null intent or a failure while
     * unparcelling extras, leaves the result at null.
     */
    public static final String getStringExtra(Intent intent, String name) {
        String value = null;
        try {
            value = intent.getStringExtra(name);
        } catch (Exception e) {
        }
        return value;
    }

    public static final ArrayList<String> getStringArrayListExtra(Intent intent, String name) {
        ArrayList<String> value = null;
        try {
            value = intent.getStringArrayListExtra(name);
        } catch (Exception e) {
        }
        return value;
    }

    public static final byte[] getByteArrayExtra(Intent intent, String name) {
        byte[] value = null;
        try {
            value = intent.getByteArrayExtra(name);
        } catch (Exception e) {
        }
        return value;
    }

    public static final Bundle getBundleExtra(Intent intent, String name) {
        Bundle value = null;
        try {
            value = intent.getBundleExtra(name);
        } catch (Exception e) {
        }
        return value;
    }

    public static final Serializable getSerializableExtra(Bundle bundle, String name) {
        Serializable value = null;
        try {
            value = bundle.getSerializable(name);
        } catch (Exception e) {
        }
        return value;
    }


    public static final Serializable getSerializableExtra(Intent intent, String name) {
        Serializable value = null;
        try {
            value = intent.getSerializableExtra(name);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * The fallback here is defaultValue, returned both when the key is absent and when the read
     * throws; the int and boolean readers below follow the same rule.
     */
    public static final long getLongExtra(Intent intent, String name, long defaultValue) {
        long value = defaultValue;
        try {
            value = intent.getLongExtra(name, defaultValue);
        } catch (Exception e) {
        }
        return value;
    }



    public static final boolean getBooleanExtra(Intent intent, String name, boolean defaultValue) {
        boolean value = defaultValue;
        try {
            value = intent.getBooleanExtra(name, defaultValue);
        } catch (Exception e) {
        }
        return value;
    }
    public static final int getIntExtra(Intent intent, String name, int defaultValue) {
        int value = defaultValue;
        try {
            value = intent.getIntExtra(name, defaultValue);
        } catch (Exception e) {
        }
        return value;
    }



    public static final int getIntExtra(Bundle bundle, String name, int defaultValue) {
        int value = defaultValue;
        try {
            value = bundle.getInt(name, defaultValue);
        } catch (Exception e) {
        }
        return value;
    }


    public static Parcelable getParcelableExtra(Intent intent, String name) {
        Parcelable parcelable = null;
        try {
            parcelable = intent.getParcelableExtra(name);
        } catch (Exception e) {
        }
        return parcelable;
    }


    public static void sendMediaScanFile(Context context, String pathName) {
        Uri uri = Uri.parse("file://" + pathName);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }


    /**
     * 判断intent 中string 字符串
     */
    public static String getStringExtra(Bundle bundle, String name, String defaultValue) {
        // Unlike the two-argument reader, a missing key or stored null also becomes defaultValue,
        // so the result is null only when defaultValue is null.
        String value;
        try {
            value = bundle.getString(name);
        } catch (Exception e) {
            value = defaultValue;
        }
        return value != null ? value : defaultValue;
    }

    public static boolean getBooleanExtra(Bundle bundle, String name, boolean defaultValue) {
        boolean value = defaultValue;
        try {
            value = bundle.getBoolean(name, defaultValue);
        } catch (Exception e) {
        }
        return value;
    }

    public static final String getStringExtra(Bundle bundle, String name) {
        String value = null;
        try {
            value = bundle.getString(name);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Unlike the other readers, a failure here also prints its stack trace before null is
     * returned.
     */
    public static final Bundle getBundleExtra(Bundle bundle, String name) {
        Bundle value = null;
        try {
            value = bundle.getBundle(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

}
