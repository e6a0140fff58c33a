// Stand-in for the app's fork of multi-image-selector: its picker screen, listing the device's photos (and videos) from MediaStore.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.bean.Image;
import me.nereo.multi_image_selector.utils.ImageLoaderUtils;

/**
 * A grid of the device's photos (with MediaType ALL also its videos), newest first, with a camera
 * cell first when asked. Single mode returns the tapped item at once; multi mode toggles up to the
 * count and returns on "完成". The picks go back in the "select_result" extra.
 */
public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_MEDIA_TYPE = "media_type";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    private static final int REQUEST_CAMERA = 100;

    private final List<Image> images = new ArrayList<>();
    private final ArrayList<Image> picked = new ArrayList<>();
    private int maxCount;
    private boolean multi;
    private boolean showCamera;
    private Button doneButton;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxCount = Math.max(1, intent.getIntExtra(EXTRA_SELECT_COUNT, 9));
        multi = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI;
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        final boolean withVideo = MultiImageSelector.MediaType.ALL.name().equals(intent.getStringExtra(EXTRA_MEDIA_TYPE));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneButton = new Button(this);
        doneButton.setVisibility(multi ? View.VISIBLE : View.GONE);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(picked);
            }
        });
        root.addView(doneButton);
        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size() + (showCamera ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return showCamera && position == 0 ? null : images.get(position - (showCamera ? 1 : 0));
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(MultiImageSelectorActivity.this);
                view.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Image image = (Image) getItem(position);
                if (image == null) {
                    view.setTag(null);
                    view.setImageResource(android.R.drawable.ic_menu_camera);
                    view.setAlpha(1f);
                } else {
                    ImageLoaderUtils.getInstance().displayImage(image, view);
                    view.setAlpha(image.isSelected ? 0.5f : 1f);
                }
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick((Image) adapter.getItem(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateDoneButton();

        // The multi-image-selector library loads media through a LoaderManager cursor loader and
        // groups it into folders the user can switch between. This stub reads one flat list on a
        // plain thread and offers no folder choice.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Image> found = queryMedia(withVideo);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        images.clear();
                        images.addAll(found);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    private List<Image> queryMedia(boolean withVideo) {
        List<Image> found = new ArrayList<>();
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                + (withVideo ? " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" : "");
        String[] args = withVideo
                ? new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)}
                : new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};
        String[] columns = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Video.VideoColumns.DURATION};
        try (Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), columns, selection, args,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).length() > 0) {
                    boolean video = cursor.getInt(1) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                    found.add(new Image(path, video, video ? cursor.getLong(2) : 0));
                }
            }
        } catch (RuntimeException e) {
            // No readable media store: the grid stays empty.
        }
        return found;
    }

    private void onCellClick(Image image) {
        if (image == null) {
            // The multi-image-selector library passes a temp file in MediaStore.EXTRA_OUTPUT so
            // the camera writes the full-size photo there. This intent sends no output file, so
            // the camera returns only the small bitmap that onActivityResult saves.
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (capture.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(capture, REQUEST_CAMERA);
            } else {
                Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            }
        } else if (!multi) {
            ArrayList<Image> one = new ArrayList<>();
            one.add(image);
            finishWith(one);
        } else if (image.isSelected) {
            image.isSelected = false;
            picked.remove(image);
        } else if (picked.size() >= maxCount) {
            Toast.makeText(this, "最多只能选择" + maxCount + "项", Toast.LENGTH_SHORT).show();
        } else {
            image.isSelected = true;
            picked.add(image);
        }
        updateDoneButton();
        adapter.notifyDataSetChanged();
    }

    private void updateDoneButton() {
        doneButton.setText("完成(" + picked.size() + "/" + maxCount + ")");
        doneButton.setEnabled(!picked.isEmpty());
    }

    /** The camera hands back a small bitmap in "data"; it is saved to a file and returned as the pick. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || !(data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap)) {
            return;
        }
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "照片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<Image> shot = new ArrayList<>();
        shot.add(new Image(file.getAbsolutePath(), false, 0));
        finishWith(shot);
    }

    private void finishWith(ArrayList<Image> result) {
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT, result));
        finish();
    }
}
