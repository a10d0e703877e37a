// Stand-in for the Obrivio SDK's overlay windows: views its callers add to the window manager under a key, removed by
// dismiss(key).
package com.obrivio.impl.c;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public class DialogManager {
    private static DialogManager instance;

    private final Context context;
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams layoutParams =
            new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
    public final Map<String, View> views = new HashMap<String, View>();
    public ViewGroup contentView;

    private DialogManager(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static synchronized DialogManager getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new DialogManager(context);
        }
        return instance;
    }

    public void dismiss(String key) {
        View view = views.remove(key);
        if (view != null) {
            windowManager.removeView(view);
        }
    }
}
