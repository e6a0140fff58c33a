/*
 * Hosts a two-page pager: page 0 holds the full order list fragment and page 1 the reply/comment
 * fragment, with an underline indicator reporting page changes back to this activity. An
 * edit/cancel toggle in the title bar is shown on page 1; toggling it flips isEditing and posts an
 * EventCheckAllDelete so subscribers can enter or leave selection mode, and an
 * EventDeleteCommentMenu of type 1 resets it. A red dot on the reply tab is shown when launched
 * with from == 1 and is cleared when page 1 is visited. Leaving while the dot is hidden posts an
 * event that sets the order message count to 0, and the EventBus subscription is dropped in
 * onDestroy.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.eventbus.EventCheckAllDelete;
import com.elnedex.yuebaobao.eventbus.EventDeleteCommentMenu;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.model.SystemNoticeMsgEntity;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.OrderCommentPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.fragment.makeorder.AllMakeOrderListFragment;
import com.elnedex.yuebaobao.ui.fragment.makeorder.OrderReplyCommentFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MakeOrderRecordNewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, TitleView.OnActionClickListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.layout_indicator_tab)
    LinearLayout mLayoutIndicatorTab;
    @Bind(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.v_order_reply_red_dot)
    View mOrderReplayRedDot;
    /**
     * Order matters: index 0 is the order list and index 1 the reply list, matching the positions
     * checked in onPageSelected.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private OrderCommentPagerAdapter pagerAdapter;
    /**
     * True while the reply page is in edit mode; it decides the title text and the isCompile flag
     * sent in EventCheckAllDelete.
     */
    private boolean isEditing = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyDefaultStatusBar();

        setContentView(R.layout.activity_make_order_record_new);
    }

    @Override
    protected void initView() {
        // Views are bound first because the title listener below is set on the bound mLayoutTitle
        // field.
        ButterKnife.bind(this);
        registerEventBus();
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
            }

            @Override
            public void onBackClick(View v) {
                onBackPressed();
                finishPage();
            }
        });

        // Registers the activity itself as the title listener, handled by onExtraClick and
        // onBackClick below.
        mLayoutTitle.setOnActionClickListener(this);
    }

    /**
     * Shows "编辑" when not editing and "取消" while editing; called after each change of isEditing
     * and when page 1 is selected.
     */
    private void updateEditButton() {
        if (!isEditing) {
            mLayoutTitle.setExtraText("编辑", null);
        } else {
            mLayoutTitle.setExtraText("取消", null);
        }
    }

    @Override
    protected void initData() {
        // Launch-origin extra: 1 makes the reply-tab red dot visible, while any other value or a
        // missing extra (default 0) hides it.
        int from = getIntent().getIntExtra("from", 0);
        fragments.add(new AllMakeOrderListFragment());
        fragments.add(new OrderReplyCommentFragment());
        pagerAdapter = new OrderCommentPagerAdapter(getSupportFragmentManager(), fragments);
        mPager.setAdapter(pagerAdapter);
        mIndicator.setTabLayout(mLayoutIndicatorTab, 4);
        // Starts on page 0; the indicator, not the pager, receives this activity as page-change
        // listener, so onPageSelected is reached through it.
        mIndicator.setViewPager(mPager, 0);
        mIndicator.setOnPageChangeListener(this);

        mOrderReplayRedDot.setVisibility(from == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The count-clearing event is posted only when the red dot is already hidden, that is when
     * launched without from == 1 or after page 1 was shown; the normal back handling then runs.
     */
    @Override
    public void onBackPressed() {
        //通知订单消息数清零
        if (mOrderReplayRedDot.getVisibility() == View.GONE) {
            EventSystemNoticeMsg event = new EventSystemNoticeMsg();
            event.msgType = "20";
            event.msgEntity = new SystemNoticeMsgEntity();
            event.msgEntity.msgOrder = 0;
            EventBus.getDefault().post(event);
        }

        super.onBackPressed();
    }

    @Override
    public void onPageSelected(int position) {
        // Page 1 clears the red dot and restores the title text for the current isEditing value;
        // page 0 blanks the extra text.
        if (position == 1) {
            if (mOrderReplayRedDot.getVisibility() == View.VISIBLE) {
                mOrderReplayRedDot.setVisibility(View.GONE);
            }
            updateEditButton();
        } else if (position == 0) {
            mLayoutTitle.setExtraText("", null);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the views and unregisters from EventBus so events posted after destruction no
        // longer reach this instance.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onExtraClick(View v) {
        // Flips isEditing, e.g. false becomes true, the title switches to "取消" and an event with
        // type 0 and isCompile true is posted.
        if (isEditing) {
            isEditing = false;
        } else {
            isEditing = true;
        }
        updateEditButton();
        EventCheckAllDelete eventCheckAllDelete = new EventCheckAllDelete();
        eventCheckAllDelete.type = 0;
        eventCheckAllDelete.isCompile = isEditing;
        EventBus.getDefault().post(eventCheckAllDelete);
    }

    @Override
    public void onBackClick(View v) {
        finishPage();
    }

    /**
     * A delete-menu event of type 1 leaves edit mode and resets the title to "编辑"; null events and
     * other types are ignored.
     */
    @Subscribe
    public void onEventMainThread(EventDeleteCommentMenu e) {
        if (e == null) return;
        if (e.type == 1) {
            isEditing = false;
            mLayoutTitle.setExtraText("编辑", null);
        }
    }
}
