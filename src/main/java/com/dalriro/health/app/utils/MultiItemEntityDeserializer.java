/*
 * Gson deserializer for MultiItemEntity. It reads the contentType field of the JSON object and
 * turns only the content types it accepts into a Content object, using the shared GsonUtils
 * instance. Any other type yields null.
 */
package com.dalriro.health.app.utils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.dalriro.health.app.data.bean.Content;

import java.lang.reflect.Type;

public class MultiItemEntityDeserializer implements JsonDeserializer<MultiItemEntity> {
    @Override
    public MultiItemEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonElement contentType = json.getAsJsonObject().get("contentType");
        int type = contentType.getAsInt();
        // only content types 1 and 2 are parsed as Content
        if (type == 1 || type == 2) {
            // The element is parsed as the concrete Content class with the shared Gson instance.
            return GsonUtils.INSTANCE.getGson().fromJson(json, Content.class);
        } else {
            return null;
        }
    }
}
