/*
 * Holds one selectable payment row: a numeric pay type, an icon resource id, a display label and a
 * mutable selection flag. Nothing here keeps only one instance selected, so any single-choice rule
 * has to be applied by whatever holds the list of these rows.
 */
package com.dalriro.health.app.bean;

public class PaymentInfo {

    private int payType;
    private int icon;
    private String payMethod;
    private boolean isSelected;

    public PaymentInfo(int payType, int icon, String payMethod, boolean isSelected) {
        this.payType = payType;
        this.icon = icon;
        this.payMethod = payMethod;
        this.isSelected = isSelected;
    }

    public int getIcon() {
        return icon;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public int getPayType() {
        return payType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
