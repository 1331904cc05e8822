/*
 * Holds one app-wide VideoView, registered with the player library under the tag "pip", and one
 * FloatView window; floating tracks whether the video is in that window. release tears the player
 * down only when floating is false. removeFloatWindow takes the window away and clears the flag.
 */
package com.dalriro.health.app.utils;

import com.dalriro.health.app.App;
import com.dalriro.health.app.widget.FloatController;
import com.dalriro.health.app.widget.FloatView;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class PIPManager {
    private static PIPManager instance;
    private VideoView videoView;
    private FloatView floatView;
    private boolean floating;
    private Class pipClass;
    private PIPManager() {
        videoView = new VideoView(App.getInstance());
        VideoViewManager.instance().add(videoView, "pip");
        FloatController controller =  new FloatController(App.getInstance());
        floatView = new FloatView(App.getInstance(),0,0);
    }

    public static PIPManager getInstance() {
        if (instance == null) {
            synchronized (PIPManager.class) {
                if (instance == null) {
                    instance =  new PIPManager();
                }
            }
        }
        return instance;
    }
    public Class getPipClass(){
        return pipClass;
    }

    public void release(){
        // A floating player is left alone, so removeFloatWindow has to run first for release to
        // take effect.
        if(floating) return;
        ScreenUtils.removeViewFromParent(videoView);
        videoView.release();
        videoView.setVideoController(null);
        pipClass = null;
    }

    public void removeFloatWindow(){
        // Only detaches while floating, which keeps a second call from removing the window twice.
        if(!floating) return;
        floatView.removeFromWindow();
        ScreenUtils.removeViewFromParent(videoView);
        floating = false;
    }
}
