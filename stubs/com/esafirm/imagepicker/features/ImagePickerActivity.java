// Stand-in for the image picker library's ImagePickerActivity: camera mode takes one photo with
// the camera app; gallery mode lists the images on external storage to tick and return.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends Activity {
    public ListView list;   // gallery rows (file names), multiple choice
    public Button done;     // returns the ticked images
    public File photo;      // camera mode: where the camera writes the photo
    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra(com.esafirm.imagepicker.features.b.a_2.class.getSimpleName())) {
            photo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri output = Uri.fromFile(photo);
            // Own ClipData (with the grants) so the platform does not rewrite the file Uri through
            // MediaStore.scanFile, as it does for apps targeting below API 30.
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            capture.setClipData(ClipData.newRawUri("", output));
            try {
                startActivityForResult(capture, 1);
            } catch (ActivityNotFoundException e) {
                // With no camera app this stub finishes with no result set, so the caller gets
                // RESULT_CANCELED.
                finish();
            }
            return;
        }
        a_2 config = (a_2) getIntent().getSerializableExtra(b_2.CONFIG);
        int limit = config.g == 2 ? config.h : 1;
        // Walks the whole external storage tree by file name (.jpg, .jpeg, .png) and skips folders
        // whose listFiles gives null, where the library queries MediaStore for images.
        collect(Environment.getExternalStorageDirectory());
        files.sort((x, y) -> x.getPath().compareTo(y.getPath()));
        List<String> names = new ArrayList<>();
        for (File file : files) names.add(file.getName());

        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // A tap that takes the ticked count past the limit is undone at once; with a limit of
            // 1, ticking a second row unticks it.
            if (list.getCheckedItemCount() > limit) list.setItemChecked(position, false);
        });
        done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> {
            ArrayList<com.esafirm.imagepicker.c.b_2> picked = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < files.size(); i++) {
                if (checked.get(i)) picked.add(image(files.get(i)));
            }
            if (picked.isEmpty()) setResult(RESULT_CANCELED);
            else setResult(RESULT_OK, new Intent().putExtra(b_2.IMAGES, picked));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(done);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            ArrayList<com.esafirm.imagepicker.c.b_2> picked = new ArrayList<>();
            picked.add(image(photo));
            setResult(RESULT_OK, new Intent().putExtra(b_2.IMAGES, picked));
        }
        finish();
    }

    private static com.esafirm.imagepicker.c.b_2 image(File file) {
        return new com.esafirm.imagepicker.c.b_2(file.getName(), file.getAbsolutePath());
    }

    private void collect(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            String name = child.getName().toLowerCase();
            if (child.isDirectory()) collect(child);
            else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) files.add(child);
        }
    }
}
