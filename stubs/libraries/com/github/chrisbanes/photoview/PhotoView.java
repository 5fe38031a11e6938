/*
 * Stand-in for PhotoView (not served by any registry): an ImageView that keeps its minimum,
 * medium and maximum scale and applies scale and rotation through its image matrix. Pinch and
 * fling gestures are left out.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private float minimumScale = 1f;
    private float mediumScale = 1.75f;
    private float maximumScale = 3f;
    private float scale = 1f;
    private float focusX, focusY;
    private float rotation;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public float getMinimumScale() {
        return minimumScale;
    }

    public float getMaximumScale() {
        return maximumScale;
    }

    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
    }

    public void setMediumScale(float mediumScale) {
        this.mediumScale = mediumScale;
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        setScale(scale, getWidth() / 2f, getHeight() / 2f, false);
    }

    public void setScale(float scale, boolean animate) {
        setScale(scale, getWidth() / 2f, getHeight() / 2f, animate);
    }

    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        this.scale = scale;
        this.focusX = focalX;
        this.focusY = focalY;
        applyMatrix();
    }

    public void setRotationBy(float degrees) {
        rotation = (rotation + degrees) % 360;
        applyMatrix();
    }

    private void applyMatrix() {
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale, focusX, focusY);
        matrix.postRotate(rotation, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(matrix);
    }
}
