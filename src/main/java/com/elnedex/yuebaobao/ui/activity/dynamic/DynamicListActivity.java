/*
 * The dynamic square screen: two fragment tabs in a ViewPager, a publish action in the title, and
 * a bar counting new comments on my dynamics. The fragments load and act on their own lists, so
 * DynamicListPresenter serves this screen only for the message check, which runs on every
 * onResume. The presenter's latestMsgTime and msgTimestamp decide which messages count as new.
 * Tapping the bar opens the message list and moves that point forward, both in the presenter and
 * in per-user preferences.
 */
package com.elnedex.yuebaobao.ui.activity.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespPayDynamic;
import com.elnedex.yuebaobao.presenter.DynamicListPresenter;
import com.elnedex.yuebaobao.presenter.order.DynamicListView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseFragmentPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.fragment.dynamic.DynamicAttentionFragment;
import com.elnedex.yuebaobao.ui.fragment.dynamic.DynamicChoicenessFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.pop.newhelp.DynamicListHelpPopWindow;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态广场: the recommended and the followed dynamics in two tabs, a publish button, and a bar with
 * the comments on my dynamics since my last visit that opens the message list.
 */
public class DynamicListActivity extends BaseActivity implements DynamicListView, ViewPager.OnPageChangeListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_dynamic_message)
    TextView mTvDynamicMessage;
    @Bind(R.id.tv_tab_choiceness)
    TextView mTvTabChoiceness;
    @Bind(R.id.tv_tab_attention)
    TextView mTvTabAttention;
    @Bind(R.id.vp)
    ViewPager mVp;

    private DynamicListPresenter presenter;
    /**
     * The comments from the last message check, passed to the message list when the bar is tapped;
     * it can be null or empty.
     */
    private ArrayList<RespDynamicList.LatestCommentListBean> latestComments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_dynamic_list);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText(R.string.disc_dynamic_title);
        mLayoutTitle.setExtraText(getString(R.string.disc_publish), null);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                ActivityRouter.openPublishDynamic(activity);
            }

            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });
        // The order of the fragments fixes the tab indexes that onViewClicked and onPageSelected
        // use: 0 for recommended, 1 for followed.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new DynamicChoicenessFragment());
        fragments.add(new DynamicAttentionFragment());
        mVp.setAdapter(new BaseFragmentPagerAdapter<>(getSupportFragmentManager(), fragments));
        mVp.addOnPageChangeListener(this);
        // Called by hand, because the listener only fires on a page change and the first tab would
        // otherwise start unselected.
        onPageSelected(0);
    }

    @Override
    protected void initData() {
        presenter = new DynamicListPresenter();
        presenter.setView(this);
        // The guide shows once per user, until its confirm image is tapped.
        if (!PreferenceHelper.init(activity, AppSession.getUserId()).getBoolean("DYNAMIC_HELP", false)) {
            // The guide is shown 1000 ms later and is skipped if the page is already finishing by
            // then.
            ViewUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        new DynamicListHelpPopWindow(activity).showAtLocation(contentView, Gravity.CENTER, 0, 0);
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // New comments on my dynamics since the last visit of the message list.
        presenter.loadNewMessages();
    }

    @OnClick({R.id.tv_tab_choiceness, R.id.tv_tab_attention, R.id.tv_dynamic_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_choiceness:
                mVp.setCurrentItem(0);
                break;
            case R.id.tv_tab_attention:
                mVp.setCurrentItem(1);
                break;
            case R.id.tv_dynamic_message:
                // The message list receives the old latestMsgTime, which is advanced only after
                // this call.
                ActivityRouter.openDynamicMessage(activity, latestComments, presenter.latestMsgTime);
                // What was shown counts as read: the next check asks from the newest message on.
                presenter.latestMsgTime = presenter.msgTimestamp;
                // Saving the new time per user makes the next launch ask from the same point.
                PreferenceHelper.init(activity, AppSession.getUserId()).putLong("DYNAMIC_MS_LIST_TIME", presenter.msgTimestamp);
                mTvDynamicMessage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The answer of the message check: the bar shows how many comments are new.
     */
    @Override
    public void showDynamicList(RespDynamicList data) {
        latestComments = data.latestCommentList;
        // Both a null and an empty list hide the bar.
        if (CollectionUtils.isEmpty(latestComments)) {
            mTvDynamicMessage.setVisibility(View.GONE);
        } else {
            mTvDynamicMessage.setVisibility(View.VISIBLE);
            // The bar shows how many comments came back: three comments give a count of 3.
            mTvDynamicMessage.setText(getString(R.string.disc_new_message_count, latestComments.size()));
        }
    }

    /**
     * A full page carries the same message state as the check.
     */
    @Override
    public void showPagedData(RespDynamicList data, boolean isFirstPage) {
        showDynamicList(data);
    }

    // The lists live in the two tab fragments, which like and pay through their own presenters;
    // this screen asks DynamicListPresenter only for the message state.
    @Override
    public void showHeartDynamic(RespHeartDynamic data) {
    }

    @Override
    public void showPayDynamic(RespPayDynamic data) {
    }

    @Override
    public void clearList() {
        // clearList and showEmpty bracket a message check with the loading dialog; showLoading and
        // hideLoading are left empty.
        showLoadingDialog();
    }

    @Override
    public void showEmpty() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onLoadMoreEnd() {
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Both tabs are set on every change, so exactly one stays selected.
        mTvTabChoiceness.setSelected(position == 0);
        mTvTabAttention.setSelected(position == 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields once the page is destroyed.
        ButterKnife.unbind(this);
    }
}
