/*
 * Image view that lets the normal measure pass run, then replaces its width with the measured
 * height.
 */
package com.DorlaVel.ShotOn.Camera.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view as wide as it is tall.
 */
public class SquareHeightImageView extends AppCompatImageView {

    public SquareHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For a slot 200 px tall, the view ends up 200 by 200 whatever width the spec allowed.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredHeight());
    }
}
