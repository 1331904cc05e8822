// Stand-in for the UC web kernel's media API (com.uc.webview.export.media; part of mPaaS, not
// served by a public registry): the interfaces through which the kernel would use an app's own
// media players. There is no UC kernel here, so nothing calls them.
// Told the player's events by name (onPrepared, onCompletion, ...).
package com.uc.webview.export.media;

public interface MediaPlayerListener {
    Object onMessage(String message, int arg1, int arg2, Object obj);
}
