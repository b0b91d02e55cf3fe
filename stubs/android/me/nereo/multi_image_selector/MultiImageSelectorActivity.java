// Stand-in for multi-image-selector's me.nereo.multi_image_selector.MultiImageSelectorActivity, written from the
// app's calls (ui/register/activity/RegisterActivity, ui/home/mygeneral/storemanager/StoreManagerActivity): lists
// the jpg/jpeg/png files under the public Pictures folder; tapping one returns RESULT_OK with its absolute path
// in an ArrayList<String> under EXTRA_RESULT (single mode; the camera option is not offered).
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final int MODE_SINGLE = 0;
    public static final String EXTRA_RESULT = "select_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // In this stub, onCreate never reads the intent's extras, so EXTRA_SHOW_CAMERA and
        // EXTRA_SELECT_MODE change nothing: there is no camera entry and one tap ends the pick,
        // unlike the library, which honours them.
        super.onCreate(savedInstanceState);
        setTitle("选择图片");
        // Images come only from a recursive scan of the public Pictures folder here, whereas the
        // library's picker queries the MediaStore.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        final List<String> paths = new ArrayList<>();
        collect(dir, paths);
        Collections.sort(paths);
        List<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(path.substring(dir.getAbsolutePath().length() + 1));
        }

        FrameLayout root = new FrameLayout(this);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<String> result = new ArrayList<>();
            result.add(paths.get(position));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
            finish();
        });
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setGravity(Gravity.CENTER);
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        setContentView(root);
    }

    private static void collect(File dir, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                collect(file, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                out.add(file.getAbsolutePath());
            }
        }
    }
}
