/*
 * Text view that sets a typeface loaded from the bundled fonts/ asset in its constructor, so every
 * instance inflated from layout XML uses it.
 */
package com.DorlaVel.ShotOn.Camera.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the Comfortaa preset font.
 */
public class ComfortaaTextView extends AppCompatTextView {

    public ComfortaaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Comfortaa.ttf"));
    }
}
