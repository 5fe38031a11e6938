/*
 * Draws a horizontal separator under each visible RecyclerView row, spanning the width between the
 * list's left and right padding. The drawable constructor makes mode 0, where the drawable is
 * stretched across at its intrinsic height. The context constructor makes mode 1, where a dashed
 * stroke is drawn instead. No item offsets are added, so in both modes the divider is painted into
 * whatever space sits below each row.
 */
package com.evvolix.fairmontScottsdale.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private Paint mPaint;
    private int mDividerSize;
    /**
     * Mode 0 uses mDivider and mode 1 uses mPaint; the field left unused by a mode stays null.
     */
    private int mDividerType = 0;

    public RecyclerItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    public RecyclerItemDecoration(Context context, int dividerSize, int dividerColor) {
        mDividerType = 1;
        mDividerSize = dividerSize;

        mPaint = new Paint();

        // dividerColor is treated as a color resource id and resolved against the given context.
        mPaint.setColor(ContextCompat.getColor(context, dividerColor));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dividerSize);

        // The dash pattern is 10 pixels drawn and then 5 pixels of gap, starting at phase 0.
        mPaint.setPathEffect(new DashPathEffect(new float[]{10,5}, 0));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        if(mDividerType == 0) {
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Placed after the child's bottom margin, so a row with bottomMargin 8 and bottom
                // 100 gets a divider from 108 down to 108 plus the drawable's height.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        } else if(mDividerType == 1) {
            Path path = new Path();

            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // A stroke is centred on its path, so the line is moved down by half its width;
                // with size 4 and a row bottom of 100 plus margin 0, the line sits at 102 and
                // covers 100 to 104. The halving uses integer division, so a size of 5 gives an
                // offset of 2.
                float top = child.getBottom() + params.bottomMargin + (mDividerSize/2);

                path.moveTo(left, top);
                path.lineTo(right, top);
            }

            // All rows' segments share one Path, so a single draw call paints every dashed line.
            c.drawPath(path, mPaint);
        }
    }
}
