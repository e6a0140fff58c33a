/*
 * Hosts a two-page pager of order lists with an underline tab indicator, plus a title-bar button
 * that toggles an edit mode. initView binds the views and registers on the default EventBus,
 * initData builds the pages, and onDestroy undoes the binding and the registration. A click on the
 * title button flips isEditing, relabels the button and posts EventCheckAllDelete with type 1 and
 * the new state. An EventDeleteCommentMenu with type 0 turns edit mode off. A red dot shows when
 * the launch intent carries "from" equal to 1, and its visibility decides whether leaving posts a
 * notice event.
 */
package com.elnedex.yuebaobao.ui.activity.qorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.adapter.OrderCommentPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.eventbus.EventCheckAllDelete;
import com.elnedex.yuebaobao.eventbus.EventDeleteCommentMenu;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.model.SystemNoticeMsgEntity;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.fragment.qorder.AllQChatOrderListFragment;
import com.elnedex.yuebaobao.ui.fragment.qorder.QChatOrderReplyCommentFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuicklyChatOrderListActivity extends BaseActivity implements ViewPager.OnPageChangeListener, TitleView.OnActionClickListener {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_tab_2)
    TextView mTvTab2;
    @Bind(R.id.layout_indicator_tab)
    LinearLayout mLayoutIndicatorTab;
    @Bind(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.v_order_reply_red_dot)
    View mVOrderReplyRedDot;
    private List<BaseFragment> fragments = new ArrayList<>();
    private OrderCommentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_shortchat_order);
    }

    @Override
    protected void initView() {
        // Binding comes first because the listener setup here and everything in initData
        // dereference the bound fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mLayoutTitle.setOnActionClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // A missing extra reads as 0, so the dot starts hidden; only the value 1 shows it.
        int from = getIntent().getIntExtra("from", 0);
        // The list order fixes the page indexes: index 0 is AllQChatOrderListFragment and index 1
        // is QChatOrderReplyCommentFragment, matching the positions checked in onPageSelected.
        fragments.add(new AllQChatOrderListFragment());
        fragments.add(new QChatOrderReplyCommentFragment());
        pagerAdapter = new OrderCommentPagerAdapter(getSupportFragmentManager(), fragments);
        mPager.setAdapter(pagerAdapter);
        mIndicator.setTabLayout(mLayoutIndicatorTab, 4);
        // Starts on page 0, where the title button has no label until page 1 is selected.
        mIndicator.setViewPager(mPager, 0);
        // Page callbacks reach this activity through the indicator rather than a listener set
        // directly on the pager.
        mIndicator.setOnPageChangeListener(this);
        mVOrderReplyRedDot.setVisibility(from == 1 ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selecting page 1 hides the dot, and nothing in this class shows it again. It then sets
        // the label from isEditing ("编辑" when off, "取消" when on) and logs the tracker event that
        // matches that label.
        if (position == 1) {
            if (this.mVOrderReplyRedDot.getVisibility() == View.VISIBLE) {
                this.mVOrderReplyRedDot.setVisibility(View.GONE);
            }
            if (!isEditing) {
                mLayoutTitle.setExtraText("编辑", null);
                EventTracker.onEvent(activity, "EvaluateReplyEditClick");
            } else {
                mLayoutTitle.setExtraText("取消", null);
                EventTracker.onEvent(activity, "EvaluateCancelClick");
            }
        } else if (position == 0) {
            // An empty label leaves page 0 with no visible button text, though onExtraClick itself
            // does not check the page.
            mLayoutTitle.setExtraText("", null);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Edit state shared by onPageSelected, refreshEditTitle, onExtraClick and the event handler.
     * Starting false makes the first label "编辑".
     */
    private boolean isEditing = false;

    @Override
    public void onBackClick(View view) {
        // Routes the title back button through onBackPressed, so the notice check runs for it too,
        // then calls finishPage.
        this.onBackPressed();
        finishPage();
    }

    private void refreshEditTitle() {
        if (!isEditing) {
            mLayoutTitle.setExtraText("编辑", null);
        } else {
            mLayoutTitle.setExtraText("取消", null);
        }
    }

    @Override
    public void onExtraClick(View view) {
        if (isEditing) {
            isEditing = false;
        } else {
            isEditing = true;
        }
        refreshEditTitle();
        // Example: with isEditing false, a click sets it true, the label becomes "取消", and the
        // event carries type 1 with isCompile true.
        EventCheckAllDelete eventCheckAllDelete = new EventCheckAllDelete();
        eventCheckAllDelete.type = 1;
        eventCheckAllDelete.isCompile = isEditing;
        EventBus.getDefault().post(eventCheckAllDelete);
    }

    @Override
    public void onBackPressed() {
        // A hidden dot (never shown, or cleared by visiting page 1) makes leaving post a notice
        // with msgType "28" and msgQOrder 0. A dot that is still visible posts nothing.
        if (mVOrderReplyRedDot.getVisibility() == View.GONE) {
            EventSystemNoticeMsg eventMessage = new EventSystemNoticeMsg();
            eventMessage.msgType = "28";
            eventMessage.msgEntity = new SystemNoticeMsgEntity();
            eventMessage.msgEntity.msgQOrder = 0;
            EventBus.getDefault().post(eventMessage);
        }
        super.onBackPressed();
    }

    @Subscribe
    public void onEventMainThread(EventDeleteCommentMenu eventMessage) {
        if (eventMessage != null) {
            switch (eventMessage.type) {
                case 0:
                    isEditing = false;
                    refreshEditTitle();
                    break;
            }
        }
    }
}
