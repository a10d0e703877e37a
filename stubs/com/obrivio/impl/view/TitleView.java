// Stand-in for the Obrivio SDK's click overlay content: a progress spinner while a click route resolves.
package com.obrivio.impl.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class TitleView extends FrameLayout {
    public TitleView(Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
