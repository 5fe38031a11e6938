package com.evvolix.fairmontScottsdale.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * Draws path with a transform that changes over time, redrawing itself until animationDuration has
 * passed since construction.
 */
public class UserLocationView extends View {
    int framesPerSecond = 60;
    long animationDuration = 10000; // 10 seconds * 1000 ms/sec
    Matrix matrix = new Matrix();
    Path path = new Path();
    Paint paint = new Paint();
    long startTime = System.currentTimeMillis();

    public UserLocationView(Context context) {
        super(context);
        this.postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Elapsed milliseconds since the view was created; this one value drives both the rotation
        // and the translation, applied anew on each frame.
        long t = System.currentTimeMillis() - startTime;
        matrix.reset();
        matrix.postRotate(30L * t / 1000L);
        matrix.postTranslate(100L * t / 1000L, 0);
        canvas.concat(matrix);
        canvas.drawPath(path, paint);
        // Redraws are rescheduled every 16 ms (1000/60 in integer math) only while under 10 s have
        // elapsed, so the animation stops on its own.
        if(t < animationDuration) {
            postInvalidateDelayed(1000/framesPerSecond);
        }
    }
}
