// Stand-in for the UC web kernel's media API (com.uc.webview.export.media; part of mPaaS, not
// served by a public registry): the interfaces through which the kernel would use an app's own
// media players. There is no UC kernel here, so nothing calls them.
// The kernel's media settings.
package com.uc.webview.export.media;

public class Settings {
}
