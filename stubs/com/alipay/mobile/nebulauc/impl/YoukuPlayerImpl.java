// Stand-in for mPaaS's Youku video player (com.alipay.mobile.nebulauc.impl.YoukuPlayerImpl; part of
// the mPaaS UC container with its native player engine, not served by a public registry). Only what
// NebulaMediaPlayerFactory calls: the constructor and the UC MediaPlayer interface. There is no
// native engine here, so the player plays nothing: every command answers FALSE.
package com.alipay.mobile.nebulauc.impl;

import android.content.Context;

import com.uc.webview.export.media.MediaPlayer;
import com.uc.webview.export.media.MediaPlayerListener;

class YoukuPlayerImpl implements MediaPlayer {
    private MediaPlayerListener mListener;

    YoukuPlayerImpl(Context context) {
    }

    @Override
    public void setListener(MediaPlayerListener listener) {
        mListener = listener;
    }

    @Override
    public Object execute(String method, int arg1, int arg2, Object obj) {
        return Boolean.FALSE;
    }
}
