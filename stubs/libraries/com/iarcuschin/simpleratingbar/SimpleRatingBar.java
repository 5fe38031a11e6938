/*
 * Stand-in for SimpleRatingBar (not served by any registry): the platform RatingBar, whose
 * getRating gives the stars the user set.
 */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class SimpleRatingBar extends RatingBar {
    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
