// Stand-in for the image picker library's picker starter (obfuscated name features.b_2):
// holds the gallery config, starts ImagePickerActivity, and reads the result.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

public abstract class b_2 {
    static final String CONFIG = "config";
    static final String IMAGES = "images";

    public final com.esafirm.imagepicker.features.a_2 a = new com.esafirm.imagepicker.features.a_2();

    public abstract void a();

    @SuppressWarnings("unchecked")
    public static List<com.esafirm.imagepicker.c.b_2> a(Intent data) {
        return (List<com.esafirm.imagepicker.c.b_2>) data.getSerializableExtra(IMAGES);
    }

    // Starts the picker from an activity, for result with request code 553.
    public static class a_2 extends b_2 {
        private final Activity host;

        public a_2(Activity host) {
            this.host = host;
        }

        @Override
        public void a() {
            host.startActivityForResult(new Intent(host, ImagePickerActivity.class).putExtra(CONFIG, a), 553);
        }
    }
}
