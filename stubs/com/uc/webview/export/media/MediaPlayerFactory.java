// Stand-in for the UC web kernel's media API (com.uc.webview.export.media; part of mPaaS, not
// served by a public registry): the interfaces through which the kernel would use an app's own
// media players. There is no UC kernel here, so nothing calls them.
// Makes the app's media players for the kernel.
package com.uc.webview.export.media;

public interface MediaPlayerFactory {
    boolean valid();

    String[] typeSupports();

    boolean isMediaSupported(String mimeType);

    boolean isTypeSupported(String mimeType);

    boolean mediaControllerOnlyForSelfPlayer();

    String playerName();
}
