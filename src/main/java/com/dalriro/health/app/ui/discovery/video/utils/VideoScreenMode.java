/*
 * Lists the two screen modes, Small and Full. Their declaration order sets ordinals 0 and 1.
 */
package com.dalriro.health.app.ui.discovery.video.utils;

public enum VideoScreenMode {
    Small,
    Full;
}
