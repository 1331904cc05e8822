/*
 * Holds one language option with its id, landDesc and langName text, a sort number, and a
 * selection flag that callers toggle.
 */
package com.dalriro.health.app.bean.request;

public class LanguageBean {
    private int id;
    private String landDesc;
    private String langName;
    /**
     * sortNumber is only stored; nothing in this class orders LanguageBean lists by it.
     */
    private int sortNumber;
    /**
     * As in ExpertBean, the accessors expose a property named selected, while the field itself is
     * named isSelected.
     */
    private boolean isSelected;

    public int getId() {
        return id;
    }

    public String getLandDesc() {
        return landDesc;
    }

    public String getLangName() {
        return langName;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLandDesc(String landDesc) {
        this.landDesc = landDesc;
    }

    public void setLangName(String langName) {
        this.langName = langName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }
}
