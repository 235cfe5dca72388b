/*
 * Turns the saved watermark settings into an overlay bitmap and stamps it onto photos.
 * drawWatermark reads the default SharedPreferences, resolves font, size and logo indexes through
 * WatermarkPresets, fills the text views and logo of an already inflated layout, measures it and
 * snapshots it into ShotOnApp.overlayBitmap. When sharing, it starts a thread that snapshots the
 * same layout again, draws it onto ShotOnApp.stampedBitmap at the saved corner, stores the result
 * in ShotOnApp.shareBitmap and posts loadImage to the UI thread to show it. createCircleBitmap is
 * a separate helper that renders a tinted circle.
 */
package com.DorlaVel.ShotOn.Camera.stamp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.DorlaVel.ShotOn.Camera.R;
import com.DorlaVel.ShotOn.Camera.ShotOnApp;
import com.DorlaVel.ShotOn.Camera.fragments.DeviceFragment;
import com.DorlaVel.ShotOn.Camera.fragments.LogoFragment;
import com.DorlaVel.ShotOn.Camera.model.FontOption;
import com.DorlaVel.ShotOn.Camera.model.LogoOption;
import com.DorlaVel.ShotOn.Camera.model.SizeItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class WatermarkRenderer {
    /**
     * Tints the white_circle drawable with the given color and renders it into a new ARGB_8888
     * bitmap, which keeps the drawable's alpha channel.
     */
    public static Bitmap createCircleBitmap(Context context, int color) {
        Drawable unwrappedDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.white_circle, null);
        System.out.println("Drawable:::::::"+unwrappedDrawable);
        Drawable wrappedDrawable = unwrappedDrawable;
        // Before Lollipop the drawable is wrapped and mutated, so the color filter applied below
        // changes only this copy and not the state shared with other users of the same resource.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable).mutate();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DrawableCompat.setTint(wrappedDrawable, color);
        } else {
            wrappedDrawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        // The bitmap takes the drawable's intrinsic size, and setBounds stretches the drawable
        // over the whole canvas so it fills the bitmap exactly.
        Bitmap bitmap = Bitmap.createBitmap(wrappedDrawable.getIntrinsicWidth(), wrappedDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        wrappedDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        wrappedDrawable.draw(canvas);

        return bitmap;
    }

    /**
     * Draws the overlay bitmap onto an RGB_565 copy of the photo at the saved corner position.
     *
     * @param photo     - the photo to stamp
     * @param logoImage - the overlay bitmap to draw
     * @return the stamped bitmap
     */

    public static Bitmap stampLogo(Context context, Bitmap photo, Bitmap logoImage) {
        // Copies the photo as a mutable RGB_565 bitmap so it can be drawn on without changing the
        // caller's bitmap; RGB_565 has no alpha channel, so the result is fully opaque.
        Bitmap rotateBitmap = photo.copy(Bitmap.Config.RGB_565, true);
        Matrix matrix = new Matrix();
        // A zero-degree rotation leaves orientation and size unchanged.
        matrix.setRotate(0f);
        rotateBitmap = Bitmap.createBitmap(rotateBitmap, 0, 0, rotateBitmap.getWidth(), rotateBitmap.getHeight(), matrix, false);
        Canvas canvas = new Canvas(rotateBitmap);
        // The "position" preference holds an index into WatermarkPresets.getPositionOptions(), and
        // each case sets the overlay's top-left corner. For case 1 with a 4000x3000 photo and a
        // 600x200 overlay: x = 4000 - 600 - 10 = 3390 and y = 3000 - 200 - 10 = 2790, leaving a
        // 10-pixel margin at the bottom right.
        int position = PreferenceManager.getDefaultSharedPreferences(context).getInt("position", 0);
        switch (position) {
            case 1:
                canvas.drawBitmap(logoImage, canvas.getWidth() - logoImage.getWidth() - 10, canvas.getHeight() - logoImage.getHeight() - 10, createTextPaint(context));
                break;
            // Cases 2 and 3 place the overlay flush against the top edge, with no margin.
            case 2:
                canvas.drawBitmap(logoImage, 0, 0, createTextPaint(context));
                break;
            case 3:
                canvas.drawBitmap(logoImage, canvas.getWidth() - logoImage.getWidth(), 0, createTextPaint(context));
                break;
            // Value 0, the default, and any value outside 1 to 3 put the overlay at the bottom
            // left with a 10-pixel margin.
            default:
                canvas.drawBitmap(logoImage, 10, canvas.getHeight() - logoImage.getHeight() - 10, createTextPaint(context));
                break;
        }
        return rotateBitmap ;
    }

    /**
     * Create text paint to draw the stamp
     */
    private static Paint createTextPaint(Context context) {
        // stampLogo builds a new paint for each drawBitmap call.
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setFilterBitmap(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The font index comes from the "font" preference, defaulting to 0. An index outside the
        // list throws IndexOutOfBoundsException, and the typeface is loaded from assets again on
        // every call.
        int fontIndex = preferences.getInt("font", 0);
        FontOption option = WatermarkPresets.getFontOptions().get(fontIndex);
        Typeface face = Typeface.createFromAsset(context.getAssets(), option.path);

        textPaint.setTypeface(face);

        textPaint.setShadowLayer(2.0f, 0.0f, 0.0f, Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // FontOption.textSize is in dp; for example, 30 dp at density 2.625 gives 30 * 2.625 + 0.5
        // = 79.25, which is truncated to 79 px.
        textPaint.setTextSize(dpToPx(context, option.textSize));
        return textPaint;
    }

    /**
     * Fills the watermark layout from the saved preferences, renders it into
     * ShotOnApp.overlayBitmap and, when sharing, stamps it onto the photo in the background.
     */
    public static void drawWatermark(final Activity activity, View inflatedLayout, boolean isShare, final ImageView ivImage) {
        String shotOnText = "";
        String dateLabel = "";
        String shotByLabel = "";
        String timeLabel = "";
        boolean isShotBy = false;
        boolean isShowTime = false;
        boolean isShotOnDate = false;
        Calendar calendar = Calendar.getInstance();
        // Formats the date as day, full month name and four-digit year in the default locale.
        SimpleDateFormat dfDate = new SimpleDateFormat("dd MMMM yyyy");
        // Falls back to Build.MODEL when no device name is saved under DeviceFragment.deviceKey.
        shotOnText += "SHOT ON " + PreferenceManager.getDefaultSharedPreferences(activity).getString(DeviceFragment.deviceKey, Build.MODEL);

        // The stored string "None", which is also the default, turns the shot-by line off; any
        // other value is shown after "SHOT BY ".
        if (PreferenceManager.getDefaultSharedPreferences(activity).getString("shotby", "None").compareTo("None") != 0) {
            shotByLabel = "SHOT BY " + PreferenceManager.getDefaultSharedPreferences(activity).getString("shotby", "");
            isShotBy = true;
        }
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("date", false)) {
            dateLabel = dfDate.format(new Date());
            isShotOnDate = true;
        }
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("time", false)) {
            // Formats the time on a 12-hour clock followed by the AM/PM marker.
            timeLabel = (new SimpleDateFormat("h:mm a")).format(calendar.getTime());
            isShowTime = true;
        }

        // Default index 1 picks the second size entry, and its textSize is applied in sp to every
        // text view below.
        int sizeIndex = PreferenceManager.getDefaultSharedPreferences(activity).getInt("size", 1);
        SizeItem sizeOption = WatermarkPresets.getSizeOptions().get(sizeIndex);
        int textSize = sizeOption.textSize, logoSize;
        Typeface typeface = null;
        int color;

        int fontIndex = PreferenceManager.getDefaultSharedPreferences(activity).getInt("font", 0);
        FontOption option = WatermarkPresets.getFontOptions().get(fontIndex);
        typeface = Typeface.createFromAsset(activity.getAssets(), option.path);

        // Defaults to white and is shared by all text views and the logo tint.
        color = PreferenceManager.getDefaultSharedPreferences(activity).getInt("color", Color.WHITE);

        // Draw text
        TextView tvShotOn = inflatedLayout.findViewById(R.id.tvShotOn);
        // The shot-on line is filled on every call, unlike the optional lines below.
        tvShotOn.setText(shotOnText);
        tvShotOn.setTypeface(typeface);
        tvShotOn.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tvShotOn.setTextColor(color);

        // Draw shot BY
        TextView tvShotBy = inflatedLayout.findViewById(R.id.tvShotBy);
        // Hidden with GONE rather than INVISIBLE, so the line takes no space and the measured
        // overlay shrinks.
        if (isShotBy) {
            tvShotBy.setText(shotByLabel);
            tvShotBy.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tvShotBy.setTypeface(typeface);
            tvShotBy.setTextColor(color);
            tvShotBy.setVisibility(View.VISIBLE);
        } else {
            tvShotBy.setVisibility(View.GONE);
        }

        // Draw shot DATE
        if (isShotOnDate) {
            Log.i("helllloooww", "isdate" + isShotOnDate);
            TextView tvShotDate = inflatedLayout.findViewById(R.id.tvShotDate);
            tvShotDate.setText(dateLabel);
            tvShotDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tvShotDate.setTypeface(typeface);
            tvShotDate.setTextColor(color);
            tvShotDate.setVisibility(View.VISIBLE);
            // ShotOnApp.dateLabel keeps the label for use outside this method.
            ShotOnApp.dateLabel =dateLabel;
        }

        // Draw shot TIME
        if (isShowTime) {
            Log.i("helllloooww", "isShowTime" + isShowTime);
            // The time goes into the same tvShotDate view as the date, so the two never appear in
            // separate views.
            TextView tvShotTime = inflatedLayout.findViewById(R.id.tvShotDate);
            tvShotTime.setText(timeLabel);
            tvShotTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tvShotTime.setTypeface(typeface);
            tvShotTime.setTextColor(color);
            tvShotTime.setVisibility(View.VISIBLE);
            ShotOnApp.timeLabel =timeLabel;
        }

        // When both are on, the shared view written by the two blocks above is overwritten with
        // the date label, two spaces, then the time label.
        if (isShowTime && isShotOnDate) {
            Log.i("helllloooww", "isShowTime  isShotOnDate  " + isShowTime + isShotOnDate);
            TextView tvShotTime = inflatedLayout.findViewById(R.id.tvShotDate);
            tvShotTime.setText(dateLabel + "  " + timeLabel);
            tvShotTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tvShotTime.setTypeface(typeface);
            tvShotTime.setTextColor(color);
            tvShotTime.setVisibility(View.VISIBLE);
            ShotOnApp.timeLabel =timeLabel;
            ShotOnApp.dateLabel =dateLabel;
        }

        // Counts the enabled optional lines; date and time count as two even though they share one
        // view.
        int subLevels = 0;
        if (isShotBy)
            subLevels++;
        if (isShotOnDate)
            subLevels++;
        if (isShowTime)
            subLevels++;
        // Draw logo

        AppCompatImageView imgLogo = inflatedLayout.findViewById(R.id.ivLogo);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The logo index is stored under LogoFragment.logoTag, and the default of 0 selects the
        // first logo.
        int logoIndex = preferences.getInt(LogoFragment.logoTag, 0);
        LogoOption logoOption = WatermarkPresets.getLogoOptions().get(logoIndex);
        imgLogo.setImageResource(logoOption.resId);
        imgLogo.setColorFilter(color);

        // Re-reads the same "size" preference as above, so it resolves to the same entry unless
        // the preference changed in between.
        sizeIndex = PreferenceManager.getDefaultSharedPreferences(activity).getInt("size", 1);
        sizeOption = WatermarkPresets.getSizeOptions().get(sizeIndex);
        logoSize = sizeOption.logoSize;

        // Fewer text lines below the logo make the logo smaller
        if (subLevels == 0) {
            // With a logoSize of 200: no optional lines gives 200 - 100 = 100, one line gives 200
            // - 50 = 150, and two or three lines keep 200. Integer division rounds the removed
            // part down.
            logoSize -= logoSize / 2;
        } else if (subLevels == 1) {
            logoSize -= logoSize / 4;
        }

        // Layout params are in pixels, so logoSize sets the logo's pixel width and height
        // directly, while the text sizes above are in sp.
        imgLogo.getLayoutParams().height = logoSize;
        imgLogo.getLayoutParams().width = logoSize;
        imgLogo.requestLayout();

        inflatedLayout.setDrawingCacheEnabled(true);
        inflatedLayout.buildDrawingCache(true);
        // UNSPECIFIED specs let the layout measure to its natural content size, and layout then
        // places it at the origin, so the drawing cache captures the overlay at exactly that size.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        inflatedLayout.measure(w, h);
        inflatedLayout.layout(0, 0, inflatedLayout.getMeasuredWidth(), inflatedLayout.getMeasuredHeight());
        // getDrawingCache can return null, and createBitmap then throws NullPointerException. That
        // exception is caught here, and ShotOnApp.overlayBitmap keeps whatever it held before.
        try {
            ShotOnApp.overlayBitmap = Bitmap.createBitmap(inflatedLayout.getDrawingCache());
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        // Only the share path stamps the photo. It runs on a new thread and hands the display back
        // to the UI thread through runOnUiThread.
        if (isShare) {
            new Thread(() -> {

                composeInBackground(inflatedLayout, activity, ivImage);

            }).start();
        }
    }

    /**
     * Shows ShotOnApp.shareBitmap in ivImage through Glide; composeInBackground posts this call
     * with runOnUiThread because Glide's into() must be called on the main thread.
     */
    private static void loadImage(final Activity activity, ImageView ivImage) {
        Glide.with(activity)
                .as(Drawable.class)
                .load(ShotOnApp.shareBitmap)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.b))
                .into(ivImage);
    }

    /**
     * Takes a new snapshot of the layout's drawing cache rather than reusing
     * ShotOnApp.overlayBitmap, and stamps it onto ShotOnApp.stampedBitmap, which must already hold
     * the photo.
     */
    private static void composeInBackground(View inflatedLayout, final Activity activity, final ImageView ivImage) {
        try {
            Bitmap logoBm = Bitmap.createBitmap(inflatedLayout.getDrawingCache());
            // If anything here throws, such as on a null stampedBitmap or drawing cache, the
            // exception is printed and both the shareBitmap update and the image load are skipped.
            ShotOnApp.shareBitmap = stampLogo(activity, ShotOnApp.stampedBitmap, logoBm);
            activity.runOnUiThread(() -> loadImage(activity, ivImage));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Convert dp into px
     */
    private static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel instead
        // of truncating them.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
