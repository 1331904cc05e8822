// Stand-in for the Udesk customer-service SDK (UdeskSDKUI; no Maven artifact). There is no Udesk
// service here: settings and the user token are kept, and no chat opens.
// Writes a behaviour trace as the JSON the SDK sends.
package cn.udesk;

import org.json.JSONException;
import org.json.JSONObject;

import udesk.core.model.TraceBean;

public final class JsonUtils {
    private JsonUtils() {
    }

    public static String getTraceJson(TraceBean trace) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", trace.getType());
            TraceBean.DataBean data = trace.getData();
            if (data != null) {
                JSONObject dataJson = new JSONObject();
                dataJson.put("name", data.getName());
                dataJson.put("url", data.getUrl());
                dataJson.put("imgUrl", data.getImgUrl());
                dataJson.put("date", data.getDate());
                json.put("data", dataJson);
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
