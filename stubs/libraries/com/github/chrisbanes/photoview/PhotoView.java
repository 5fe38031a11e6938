/*
 * Stand-in for PhotoView (not served by any registry): an ImageView that shows a new image (and
 * the image again after a change of the view's size) fitted and centred in the view, zooms and
 * turns it on top of that fit through its image matrix, and keeps it from leaving empty space
 * inside the view where it can fill it. It keeps its minimum, medium and maximum scale and, as
 * the library does, refuses a zoom outside minimum..maximum. Pinch and fling gestures are left out.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private float minimumScale = 1f;
    private float mediumScale = 1.75f;
    private float maximumScale = 3f;
    /** The zoom on top of the fit. */
    private float scale = 1f;
    /** Zoom, shift and rotation on top of the fit, in view coordinates. */
    private final Matrix zoom = new Matrix();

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

    /** Zooms to scale times the fit, keeping the image's point under (focalX, focalY) there. */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        if (scale < minimumScale || scale > maximumScale) {
            throw new IllegalArgumentException("Scale must be within the range of minScale and maxScale");
        }
        zoom.postScale(scale / this.scale, scale / this.scale, focalX, focalY);
        this.scale = scale;
        applyMatrix();
    }

    public void setRotationBy(float degrees) {
        zoom.postRotate(degrees, getWidth() / 2f, getHeight() / 2f);
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        resetZoom();
    }

    private void resetZoom() {
        if (zoom == null) return; // ImageView's constructor sets its image before our fields
        zoom.reset();
        scale = 1f;
        applyMatrix();
    }

    private void applyMatrix() {
        Drawable drawable = getDrawable();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || width <= 0 || height <= 0) {
            setImageMatrix(zoom);
            return;
        }
        RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        matrix.setRectToRect(image, new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        matrix.postConcat(zoom);
        matrix.mapRect(image);
        float dx = fill(image.left, image.right, width);
        float dy = fill(image.top, image.bottom, height);
        zoom.postTranslate(dx, dy);
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    /** The shift that centres a side smaller than the view, or closes a gap at one of its edges. */
    private static float fill(float start, float end, float size) {
        if (end - start <= size) return (size - (end - start)) / 2 - start;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }
}
