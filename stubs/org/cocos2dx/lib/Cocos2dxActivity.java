// Stand-in for the Cocos2d-x engine's activity: builds the game view and hands it on; the native game is not here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCocosView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public void setCocosView(Cocos2dxGLSurfaceView view) {
        setContentView(view);
    }

    /** The engine's GL thread is stood in for by the UI thread. */
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
