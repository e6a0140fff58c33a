/*
 * Previews the first image of the "ImageList" string array extra and offers two ways out: the crop
 * area opens CropImageActivity on that image, and the title bar's extra action returns the
 * unchanged path. initView binds the views, takes element 0 of the list, displays it at original
 * size, and wires both click handlers around that one path. The crop route passes the screen width
 * as both crop width and height, sets from to 1 and finishes this page at once.
 */
package com.elnedex.yuebaobao.ui.activity.image;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class DynamicSelectImageListActivity extends BaseActivity {

    @Bind(R.id.iv_show)
    PhotoView mIvShow;

    @Bind(R.id.rl_tailor)
    RelativeLayout mRlTailor;
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.v_progress)
    ContentLoadingProgressBar mVProgress;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_dynamic_selectimage);
    }

    @Override
    protected void initView() {

        ButterKnife.bind(this);

        // Only the first path is used; an empty list makes get(0) throw.
        final ArrayList<String> strings = getIntent().getStringArrayListExtra("ImageList");
        final String imagePath = strings.get(0);

        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(imagePath, ImageSize.SIZE_ORIGINAL), mIvShow);
        mRlTailor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCropActivity(imagePath);
            }
        });

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("crop_image_path", imagePath);
                // The result code is 1001, not RESULT_OK, so a caller has to check for 1001 before
                // reading crop_image_path.
                setResult(1001, intent);
                finishPage();
            }

            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * 开启图片剪切界面
     */
    private void openCropActivity(String imagePath) {
        File file = new File(imagePath);
        // Files that do not exist or are shorter than 10 bytes are ignored: the click does nothing
        // and this page stays open.
        if (file.exists() && file.length() >= 10) {
            // Gives a square crop; for example, a screen 1080 pixels wide gives a width of 1080
            // and a height of 1080.
            int screenWidth = ViewUtils.getScreenRect(this.activity).width();
            Intent intent = new Intent(this, CropImageActivity.class);
            intent.putExtra("path", imagePath);
            intent.putExtra("width", screenWidth);
            intent.putExtra("height", screenWidth);
            intent.putExtra("from", 1);
            startActivity(intent);
            // The crop screen is started with startActivity, not for a result, so its cropped path
            // reaches listeners only through the EventDynamicCropImage event it posts.
            finishPage();
        }
    }
}
