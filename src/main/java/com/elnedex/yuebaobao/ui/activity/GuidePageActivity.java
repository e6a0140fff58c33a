/*
 * Shows a fixed set of full-screen guide images in a ViewPager, with a start button that appears
 * only on the last page. The pager adapter builds a plain ImageView for each page on demand and
 * removes it when the pager discards it. The button sends the user to login or to the main screen,
 * depending on whether a user id is stored, and then closes this page.
 */
package com.elnedex.yuebaobao.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;

/**
 * 首次安装后的引导页，最后一页进入登录（已登录则进入首页）
 */
public class GuidePageActivity extends BaseActivity {

    /**
     * The page count and the last-page check both come from this array's length, so adding an
     * image needs no other change.
     */
    private static final int[] GUIDE_IMAGES = {R.drawable.main_guide_1, R.drawable.main_guide_2, R.drawable.main_guide_3};

    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.tv_start)
    TextView mTvStart;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent);
        setContentView(R.layout.activity_guide_page);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return GUIDE_IMAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(GUIDE_IMAGES[position]);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // onPageSelected does not fire for the initial page, so the button's starting visibility
        // comes from the layout. With three images the button shows only at index 2.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 只有最后一页显示进入按钮
                mTvStart.setVisibility(position == GUIDE_IMAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick(R.id.tv_start)
    public void onClick(View v) {
        // An empty or missing user id counts as logged out.
        if (TextUtils.isEmpty(AppSession.getUserId())) {
            ActivityRouter.openLoginFirst(activity);
        } else {
            ActivityRouter.openMain(activity);
        }
        // The guide closes either way, so going back from the next screen does not return here.
        finishPage();
    }
}
