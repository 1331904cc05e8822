/*
 * Carries three independent int counters, arriveCount, billCount and declarationCount; each reads
 * 0 until set, and nothing here rejects negative values or sums them.
 */
package com.dalriro.health.app.bean;

public class NavRedDot {
    private int arriveCount;
    private int billCount;
    private int declarationCount;

    public int getArriveCount() {
        return arriveCount;
    }

    public int getBillCount() {
        return billCount;
    }

    public int getDeclarationCount() {
        return declarationCount;
    }

    public void setArriveCount(int arriveCount) {
        this.arriveCount = arriveCount;
    }

    public void setBillCount(int billCount) {
        this.billCount = billCount;
    }

    public void setDeclarationCount(int declarationCount) {
        this.declarationCount = declarationCount;
    }
}
