/*
 * Stand-in for the Cocos2d-x engine's activity, which is not part of this project: it loads the
 * game's native library and shows the GL view in a FrameLayout, where plug-ins add their overlays.
 * It renders nothing.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.loadLibrary("cocos2dcpp");
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(new Cocos2dxGLSurfaceView(this));
        setContentView(frameLayout);
    }
}
