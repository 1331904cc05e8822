/*
 * String-to-string parameter map that can be seeded from JSON object text, storing each top-level
 * key with its value read as a string. A null argument gives an empty map. Parse errors are
 * printed and swallowed, so the map keeps whatever entries were added before the failure.
 */
package com.dalriro.health.app.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.Set;

public class HttpParam extends HashMap<String, String> {

    public HttpParam() {
        this("");
    }

    public HttpParam(String json) throws JsonParseException {
        if (json != null) {
            try {
                JSONObject jsonObject = JSON.parseObject(json);
                Set<String> keys = jsonObject.keySet();
                for (String key : keys) {
                    put(key, jsonObject.getString(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
