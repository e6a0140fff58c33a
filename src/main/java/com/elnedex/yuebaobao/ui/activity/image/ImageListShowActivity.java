/*
 * Shows a swipeable gallery of images. initView turns each path of the "ImageList" extra into an
 * ImageShowFragment whose arguments carry the path and the showImageSave flag, and initData hands
 * the finished list to the pager adapter. initView has to run before initData, because the adapter
 * is built over whatever the fragments list holds at that moment.
 */
package com.elnedex.yuebaobao.ui.activity.image;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.SimpleFragmentPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.ImageShowFragment;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.viewpager.TouchViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImageListShowActivity extends BaseActivity {

    @Bind(R.id.vp)
    TouchViewPager mVp;

    private SimpleFragmentPagerAdapter adapter;
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarTintEnabled = false;
        setStatusBarColor(R.color.transparent);
        setContentView(R.layout.activity_image_list);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // A missing extra gives false, and that value is passed to every fragment as showSave.
        boolean showImageSave = getIntent().getBooleanExtra("showImageSave", false);
        List<String> strings = getIntent().getStringArrayListExtra("ImageList");
        // One fragment per path in list order, so page n shows the nth path; a duplicate path gets
        // its own page.
        for (String string : strings) {
            ImageShowFragment imageShowFragment = new ImageShowFragment();
            Bundle bundle = new Bundle();
            bundle.putString("image", string);
            bundle.putBoolean("showSave", showImageSave);
            imageShowFragment.setArguments(bundle);
            fragments.add(imageShowFragment);
        }
    }

    @Override
    protected void initData() {
        adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mVp.setAdapter(adapter); //设置适配器
    }
}
