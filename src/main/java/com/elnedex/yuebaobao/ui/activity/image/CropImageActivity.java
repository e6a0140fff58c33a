/*
 * Crops an image given by file path and saves the result as a full-quality JPEG in the cache's
 * images folder. onCreate reads the intent extras (path, a target width and height that default to
 * 640, and a from flag), loads a scaled bitmap, then calls initView and initData itself in that
 * order, because initData writes to the title and clip views that initView looks up. The from flag
 * only changes labels: 1 gives crop wording, and any other value gives the completion or preview
 * wording. A successful save returns the new path both as the activity result under
 * "crop_image_path" and as an EventDynamicCropImage posted on the default EventBus, then finishes.
 */
package com.elnedex.yuebaobao.ui.activity.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.eventbus.EventDynamicCropImage;
import com.elnedex.yuebaobao.net.http.CacheDirs;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.ClipImageView;
import com.elnedex.yuebaobao.ui.view.ClipView;
import com.elnedex.yuebaobao.util.FileUtils;
import com.elnedex.yuebaobao.util.ImageUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class CropImageActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private ClipImageView clipImageView;
    private ClipView clipView;
    private Bitmap bitmap;
    private String imagePath;
    private int width;
    private int height;
    private int from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarTintEnabled = false;
        applyDefaultStatusBar();
        setContentView(R.layout.activity_cropimage);
        // Must run before initView and initData, which read from, width, height and bitmap.
        readIntentExtras();
        initView();
        initData();
    }

    private void readIntentExtras() {
        imagePath = getIntent().getStringExtra("path"); // 来源图片
        width = getIntent().getIntExtra("width", 640);
        height = getIntent().getIntExtra("height", 640);
        from = getIntent().getIntExtra("from", 0);
        // If this yields null, showImage leaves the clip view empty.
        bitmap = ImageUtils.loadScaledBitmap(imagePath);
    }

    @Override
    public void initView() {
        View backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tv_title);

        TextView toolsView = (TextView) findViewById(R.id.tv_tools);
        if(from == 1) {
            toolsView.setText("剪裁");
        } else {
            toolsView.setText(R.string.complete);
        }
        toolsView.setVisibility(View.VISIBLE);
        clipImageView = (ClipImageView) findViewById(R.id.src_pic);
        clipView = (ClipView) findViewById(R.id.clipview);

        toolsView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if(from == 1) {
            titleView.setText("剪裁图片");
        } else {
            titleView.setText("预览");
        }
        // The clip frame takes the requested size, for example the 640 by 640 defaults when the
        // caller passed no size extras.
        clipView.setBorderHeight(height);
        clipView.setBorderWidth(width);
        clipImageView.setClipSize(height, width);
        showImage();
    }

    private void showImage() {
        // If putting the bitmap into the view runs out of memory, the view is cleared instead of
        // the activity crashing.
        if (bitmap != null) {
            try {
                clipImageView.setImageBitmap(bitmap);
            } catch (Exception e) {
            } catch (OutOfMemoryError e) {
                clipImageView.setImageBitmap(null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // 返回
                finish();
                break;
            case R.id.tv_tools:
                // 保存并完成
                saveCroppedImage();
                break;
        }
    }

    // 保存图片
    private void saveCroppedImage() {
        try {
            // An IllegalArgumentException from anywhere in this block ends in a toast asking the
            // user to choose the area again.
            Bitmap croppedImage = clipImageView.getClippedBitmap();
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            String targetImagePath = buildSavePath();
            // When no cache path could be built, the cropped result overwrites the source file at
            // imagePath.
            if (TextUtils.isEmpty(targetImagePath)) {
                targetImagePath = imagePath;
            }
            File file = new File(targetImagePath);
            // If either call returns false, nothing is reported and the activity stays open; the
            // result is set and the event posted only on success.
            if (FileUtils.createFileIfMissing(file)) {
                if (ImageUtils.saveBitmap(croppedImage, format, 100, file)) {
                    Intent intent = new Intent();
                    intent.putExtra("crop_image_path", file.getAbsolutePath());
                    this.setResult(RESULT_OK, intent);

                    EventDynamicCropImage eventDynamicCropImage = new EventDynamicCropImage();
                    eventDynamicCropImage.imagePath = file.getAbsolutePath();
                    // The activity result and the event carry the same absolute path, so callers
                    // waiting on a result and EventBus subscribers both receive it.
                    EventBus.getDefault().post(eventDynamicCropImage);

                    finish();
                }
            }
        } catch (IOException e) {
            ToastUtils.show("图片保存失败");
        } catch (IllegalArgumentException e) {
            ToastUtils.show("请正确选择图片区域");
        } catch (OutOfMemoryError e) {
            ToastUtils.show("选择图片太大了");
            // Requests a collection after the toast to free memory after the failed crop.
            System.gc();
        }
    }

    private String buildSavePath() {
        String imagePath = null;
        try {
            // The file name is the current time in milliseconds with no extension; any exception
            // here is printed and null is returned.
            imagePath = CacheDirs.getCacheDir(activity) + "/images/" + System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imagePath;
    }
}
