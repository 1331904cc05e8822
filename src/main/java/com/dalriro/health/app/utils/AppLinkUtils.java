/*
 * Turns an incoming link, or a JSON type string, into navigation inside the app. handleAppLink
 * checks three sources in a fixed order. First comes a URI whose text contains "n_extras" and
 * carries a nested message JSON. Next comes the type string, read as message JSON. Last comes a
 * plain URI of the one accepted scheme, whose query becomes a parameter map. The first two open
 * the message target in the current activity through MessageUtils and return the parsed
 * MessageInfo. The scheme path starts a screen through RNAppNewModule, or opens the login screen
 * first, and returns null; any exception is caught, passed to AppLogger, and null is returned.
 */
package com.dalriro.health.app.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalriro.health.app.App;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.bean.MessageExtras;
import com.dalriro.health.app.bean.MessageInfo;
import com.dalriro.health.app.ui.login.LoginIntent;
import com.dalriro.health.app.ui.login.LoginNavigator;

import java.util.HashMap;
import java.util.Map;

public class AppLinkUtils {

    public static MessageInfo handleAppLink(Context context, Uri uri, String type) {
        // Only when both inputs are null does it stop here; a null uri with a type string goes on
        // to the type branch.
        if (uri == null && type == null) {
            AppLogger.logErrorTagged("AppLinkUtils", "link:uri is null");
            return null;
        }
        try {
            if (uri != null && uri.toString().contains("n_extras")) {
                // The uri's full string form is parsed as JSON, so this branch expects the link
                // text itself to be a JSON document.
                MessageExtras messageExtra = new Gson().fromJson(uri.toString(), MessageExtras.class);
                if (messageExtra == null) {
                    return null;
                }
                MessageExtras.Content content = messageExtra.getN_extras();
                // The content field is itself a JSON string and is parsed a second time. When it
                // is null or empty, control falls through to the final return null.
                if (content != null && !TextUtils.isEmpty(content.getContent())) {
                    MessageInfo messageInfo = new Gson().fromJson(content.getContent(), MessageInfo.class);
                    Activity activity = App.getInstance().getCurrentActivity();
                    // The cast passes a null activity through unchanged. An activity that is not a
                    // FragmentActivity throws ClassCastException, which the catch logs, and then
                    // null is returned.
                    MessageUtils.openMessageTarget((androidx.fragment.app.FragmentActivity) activity, messageInfo);
                    return messageInfo;
                }
            } else if (!TextUtils.isEmpty(type)) {
                {
                    MessageInfo messageInfo = new Gson().fromJson(type, MessageInfo.class);
                    Activity activity = App.getInstance().getCurrentActivity();
                    MessageUtils.openMessageTarget((androidx.fragment.app.FragmentActivity) activity, messageInfo);
                    return messageInfo;
                }
            } else {
                String urischeme = uri.getScheme();
                // Requiring "://" skips opaque forms such as "scheme:data" even when a scheme is
                // present.
                if (!TextUtils.isEmpty(urischeme) && uri.toString().contains("://")) {
                    // Links of any other scheme are ignored and the method returns null.
                    if (TextUtils.equals("jiahuihealth", urischeme)) {
                        String host = uri.getHost();
                        String path = uri.getPath();
                        String query = uri.getQuery();

                        if (!TextUtils.isEmpty(query)) {
                            // Later duplicates of a key overwrite earlier ones in the map. Pairs
                            // without '=' are logged and dropped.
                            String[] object = query.split("&");
                            Map<String, String> params = new HashMap<>();
                            for (String pair : object) {
                                if (pair.indexOf("=") != -1) {
                                    // Everything after the first '=' is kept as the value. "k="
                                    // gives an empty value.
                                    String[] keyvalue = pair.split("=", 2);
                                    // needLogin is never forwarded. With value "1" and no session,
                                    // the login screen opens carrying the original uri, and the
                                    // target is not started. Any other needLogin value is simply
                                    // dropped.
                                    if (keyvalue[0].equals("needLogin")) {
                                        if (!Session.INSTANCE.isLoggedIn() && keyvalue[1].equals("1")) {
                                            LoginNavigator.open(context, null, null, new LoginIntent(uri));
                                            return null;
                                        }
                                    } else {
                                        params.put(keyvalue[0], keyvalue[1]);
                                    }
                                } else {
                                    AppLogger.logWarn("ParametersParseError query: " + query);
                                }
                            }
                            RNAppNewModule.startActivity(context, urischeme + "://" + host + path, new Gson().toJson(params));
                        } else {
                            // With no query the screen is started with null instead of an empty
                            // JSON object.
                            RNAppNewModule.startActivity(context, urischeme + "://" + host + path, null);
                        }
                    }
                }

            }
        } catch (Exception e) {
            AppLogger.logErrorTagged("AppLinkUtils", "param is error: " + e);
        }
        return null;
    }

}
