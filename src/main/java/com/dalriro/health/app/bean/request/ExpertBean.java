/*
 * Holds one expert option with its id, name, creator id, showStatus and valid codes, and a
 * selection flag that callers toggle.
 */
package com.dalriro.health.app.bean.request;

public class ExpertBean {
    private int createStaffId;
    private int id;
    /**
     * The field is named isSelected, but its accessors are isSelected() and setSelected().
     * JavaBeans introspection therefore sees a property named selected, while field-based JSON
     * mapping such as Gson's default uses isSelected.
     */
    private boolean isSelected;
    private String name;
    private int showStatus;
    private int valid;

    public int getCreateStaffId() {
        return createStaffId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public int getValid() {
        return valid;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCreateStaffId(int createStaffId) {
        this.createStaffId = createStaffId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }
}
