// Stand-in for the Glide image loader: Glide.with(activity).as(type).load(model).apply(options)
// .into(view) shows the Bitmap model in the view at once (no caching).
package com.bumptech.glide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

public final class Glide {
    private final Activity activity;

    private Glide(Activity activity) {
        this.activity = activity;
    }

    public static Glide with(Activity activity) {
        return new Glide(activity);
    }

    public <T> Request<T> as(Class<T> type) {
        return new Request<>();
    }

    public final class Request<T> {
        private Object model;

        public Request<T> load(Object model) {
            this.model = model;
            return this;
        }

        public Request<T> apply(RequestOptions options) {
            return this;
        }

        public void into(ImageView view) {
            // Only a Bitmap model is shown, synchronously, and any other model clears the view,
            // whereas Glide decodes files, Uris and URLs in the background.
            view.setImageDrawable(model instanceof Bitmap
                    ? new BitmapDrawable(activity.getResources(), (Bitmap) model) : null);
        }
    }
}
