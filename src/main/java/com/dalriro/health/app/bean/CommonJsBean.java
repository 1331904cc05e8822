package com.dalriro.health.app.bean;

import java.util.Map;

/**
 * Parameters a web page hands to a native page, as JSON.
 */
public class CommonJsBean {
    private Map<String, Object> parameters;

    public Map<String, Object> getParameters() {
        return parameters;
    }
}
