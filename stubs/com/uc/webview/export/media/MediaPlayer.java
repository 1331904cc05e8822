// Stand-in for the UC web kernel's media API (com.uc.webview.export.media; part of mPaaS, not
// served by a public registry): the interfaces through which the kernel would use an app's own
// media players. There is no UC kernel here, so nothing calls them.
// A media player the kernel drives by command name through execute.
package com.uc.webview.export.media;

public interface MediaPlayer {
    void setListener(MediaPlayerListener listener);

    Object execute(String method, int arg1, int arg2, Object obj);
}
