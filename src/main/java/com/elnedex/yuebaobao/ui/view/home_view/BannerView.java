/*
 * Shows a list of banners as the pages of a ViewPager, with a dot indicator laid over its bottom
 * edge. setData rebuilds the pages and dots and restarts the timer. The page-change listener keeps
 * the dots in step with the page shown. A self-reposting Runnable advances the page, and attaching
 * or detaching the view starts or cancels it.
 */
package com.elnedex.yuebaobao.ui.view.home_view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespHomeTab;
import com.elnedex.yuebaobao.ui.adapter.BaseFragmentPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.image.BannerFragment;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel: one BannerFragment page per banner, a row of dots marking the page shown, and,
 * with more than one banner, a move to the next page every few seconds (wrapping round) while the
 * view is on screen. setFragmentManager must be called before setData.
 */
public class BannerView extends FrameLayout {
    /**
     * Milliseconds between automatic page moves.
     */
    private static final long AUTO_PLAY_INTERVAL = 4000;
    private final ViewPager pager;
    private final LinearLayout dots;
    /**
     * The same list the adapter receives, so its size is the page count the timer wraps on.
     */
    private final List<BannerFragment> pages = new ArrayList<>();
    private FragmentManager fragmentManager;
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // With zero or one page the runnable neither moves nor reposts, so the loop stops
            // until setData or a reattach posts it again.
            if (pages.size() > 1) {
                // Wraps back to the first page, e.g. with 3 pages: 0, 1, 2, 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        // Fragment pages are found again through their container's id, so it must be unique.
        pager.setId(ViewCompat.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = ViewUtils.dipToPx(context, 8);
        addView(dots, dotsParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * source tags the banner clicks for tracking ("1" home, "2" chat room tab, "3" discover).
     */
    public void setData(List<RespHomeTab.BannerBean> banners, String source) {
        // Cancelling first keeps repeated setData calls from leaving several timers running at
        // once.
        removeCallbacks(autoPlay);
        pages.clear();
        dots.removeAllViews();
        // Dots are 6dp squares with 3dp on either side, so each one takes 12dp of the row.
        int size = ViewUtils.dipToPx(getContext(), 6);
        // A null list throws here. An empty list leaves no pages, hidden dots and an empty pager.
        for (int i = 0; i < banners.size(); i++) {
            BannerFragment page = new BannerFragment();
            page.setData(banners.get(i), source, i);
            pages.add(page);
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.view_banner_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            dots.addView(dot, params);
        }
        // A single banner gets no indicator.
        dots.setVisibility(pages.size() > 1 ? VISIBLE : GONE);
        // Needs fragmentManager set beforehand; a fresh adapter is built on every call.
        pager.setAdapter(new BaseFragmentPagerAdapter<>(fragmentManager, pages));
        // Marks the first page directly so the dots are right before any page change is reported.
        markDot(0);
        postDelayed(autoPlay, AUTO_PLAY_INTERVAL);
    }

    private void markDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // The current dot is fully opaque and the others are at 40%.
            dots.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(autoPlay);
        // Removing before posting means an attach after setData still leaves exactly one pending
        // move.
        postDelayed(autoPlay, AUTO_PLAY_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled while the view is off screen, so it stops moving pages nobody can see.
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }
}
