/*
 * Plain Serializable record of a category: its name, numeric id, function module, language code,
 * validity value, and creation and update times kept as strings. Nothing is validated or derived,
 * and each getter returns exactly what was last set. Numeric fields read 0 when they were never
 * set.
 */
package com.dalriro.health.app.bean;

import java.io.Serializable;

public class CategoryBean implements Serializable {
    private String categoryName;
    private String createTime;
    private int functionModule;
    private int id;
    private String langCode;
    private String updateTime;
    /**
     * valid is a plain int rather than a boolean, so any number supplied is stored unchanged with
     * no check.
     */
    private int valid;

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getFunctionModule() {
        return functionModule;
    }

    public int getId() {
        return id;
    }

    public String getLangCode() {
        return langCode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getValid() {
        return valid;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFunctionModule(int functionModule) {
        this.functionModule = functionModule;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }
}
