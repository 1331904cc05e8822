/*
 * Generic base that keeps one data source in a protected field for subclasses.
 */
package com.dalriro.health.app.data.repository;

/**
 * Base Repository 基类
 */
public class BaseRepository<T> {

    protected T source;

    public BaseRepository(T dataSource) {
        this.source = dataSource;
    }

}
