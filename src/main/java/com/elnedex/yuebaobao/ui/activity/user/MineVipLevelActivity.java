/*
 * Shows the user's spending level, total spending and progress toward the next level, with a title
 * action that opens the level table. initView binds the views and creates a CostLevelPresenter
 * that reports back through the CostLevelView methods, so it must run before initData uses the
 * presenter. initData first draws the level badge from the level held in AppSession, then asks the
 * presenter to load fresh data. showData then replaces the badge, the labels and the progress bar,
 * and writes the new level into the session's login.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.net.bean.resp.RespCostLevelInfo;
import com.elnedex.yuebaobao.presenter.CostLevelPresenter;
import com.elnedex.yuebaobao.presenter.order.CostLevelView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;

/**
 * 我的等级: my VIP (spending) level, what I spent, and how far the next level is. The title's
 * extra action opens the level table.
 */
public class MineVipLevelActivity extends BaseActivity implements CostLevelView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.v_vip_level)
    VipLevelView mVVipLevel;
    @Bind(R.id.tv_level)
    TextView mTvLevel;
    @Bind(R.id.tv_cost_total)
    TextView mTvCostTotal;
    @Bind(R.id.pb_level)
    ProgressBar mPbLevel;
    @Bind(R.id.tv_next)
    TextView mTvNext;

    /**
     * Created in initView and used by initData, so it is null until initView has run.
     */
    private CostLevelPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_mine_vip_level);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText("我的等级");
        mLayoutTitle.setExtraText("等级说明", null);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View v) {
                finishPage();
            }

            @Override
            public void onExtraClick(View v) {
                ActivityRouter.openVipGrade(activity);
            }
        });
        presenter = new CostLevelPresenter();
        presenter.setView(this);
    }

    @Override
    protected void initData() {
        mVVipLevel.parseVipLevel(AppSession.getCostLevel());
        presenter.loadCostLevel();
    }

    /**
     * levels[i] is what level i + 1 starts at. Beyond the last level the bar stays full.
     */
    @Override
    public void showData(RespCostLevelInfo data) {
        // Stores the level from the answer on the session's login as a string.
        AppSession.getLogin().costLevel = String.valueOf(data.costLevel);
        mVVipLevel.setVipLevel(data.costLevel);
        mTvLevel.setText("VIP" + data.costLevel);
        mTvCostTotal.setText("累计消费值 " + data.costTotal);
        int size = data.levels == null ? 0 : data.levels.size();
        // Covers both a missing or empty level table (size 0) and a level at or past the last
        // threshold, such as level 5 with 5 thresholds. Without this return, levels.get(costLevel)
        // below would be out of range.
        if (data.costLevel >= size) {
            mPbLevel.setMax(1);
            mPbLevel.setProgress(1);
            mTvNext.setText("已达到最高等级");
            return;
        }
        // Example: with levels [100, 500, 2000], level 1 and a total of 300, from is 100 and to is
        // 500. The bar max is then 400, progress is 200, and the label asks for 200 more to reach
        // VIP2. Level 0 counts from 0.
        int from = data.costLevel == 0 ? 0 : data.levels.get(data.costLevel - 1);
        int to = data.levels.get(data.costLevel);
        mPbLevel.setMax(to - from);
        mPbLevel.setProgress(data.costTotal - from);
        mTvNext.setText("再消费 " + (to - data.costTotal) + " 升级到 VIP" + (data.costLevel + 1));
    }

    /**
     * Only the next-level label is cleared; the other views keep what they last showed.
     */
    @Override
    public void showEmpty() {
        mTvNext.setText("");
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public Context getViewContext() {
        return activity;
    }
}
