/*
 * Generic page of results: records holds the current page's items of type T, and current, size and
 * total are counters about the paging.
 */
package com.dalriro.health.app.bean.request;

import java.util.List;

/**
 * Describe: 分页对象
 *
 */
public class PageInfo<T> {

    private long current;
    private List<T> records;
    private long size;
    private long total;

    public Long getCurrent() {
        return current;
    }

    public List<T> getRecords() {
        return records;
    }

    public Long getSize() {
        return size;
    }

    public Long getTotal() {
        return total;
    }

    /**
     * The fields are primitive long, so these setters unbox their Long argument; passing null
     * throws NullPointerException. The getters box the value back into a Long.
     */
    public void setCurrent(Long current) {
        this.current = current;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

}
