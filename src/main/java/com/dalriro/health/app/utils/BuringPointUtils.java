package com.dalriro.health.app.utils;

import com.dalriro.health.app.logger.AppLogger;

import kotlin.Pair;

/**
 * Tracking points ("burying points") for taps on search results: what was tapped and of which
 * kind (doctor, department, …).
 */
public class BuringPointUtils {

    private static final BuringPointUtils INSTANCE = new BuringPointUtils();

    public static BuringPointUtils getInstance() {
        return INSTANCE;
    }

    public void trackSearchResultClick(String content, int type) {
        AppLogger.reportEventPairs("search_resultClicked", new Pair<>("content", content), new Pair<>("type", type));
    }

    public void buring(String content, int type) {
        trackSearchResultClick(content, type);
    }
}
