package com.game.free.happyslots.Other.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The call-to-action button of the native ad layouts; the units register it as a click area.
 */
public class ButtonflashView extends Button {

    public ButtonflashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
