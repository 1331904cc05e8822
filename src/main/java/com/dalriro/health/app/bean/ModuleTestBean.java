package com.dalriro.health.app.bean;

import java.util.List;

/**
 * A module of the test menu: its name and the functions listed under it.
 */
public class ModuleTestBean {
    private String key;
    private List<String> value;

    public String getKey() {
        return key;
    }

    public List<String> getValue() {
        return value;
    }
}
