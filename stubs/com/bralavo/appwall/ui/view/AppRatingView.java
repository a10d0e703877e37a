// Stand-in for the BralaVo SDK's AppRatingView: a row of stars, the first ones filled by rating.
package com.bralavo.appwall.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class AppRatingView extends LinearLayout {

    public AppRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarNum(int starNum) {
        removeAllViews();
        for (int i = 0; i < starNum; i++) {
            ImageView star = new ImageView(getContext());
            star.setImageResource(android.R.drawable.star_off);
            addView(star);
        }
    }

    public void setRating(int rating) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < rating ? android.R.drawable.star_on : android.R.drawable.star_off);
        }
    }
}
