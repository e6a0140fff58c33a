/*
 * Hosts a three-page pager of order lists with an underline tab indicator; only the third page
 * (index 2) uses the title-bar edit button. onPageScrolled records the position in currentPage and
 * updates the label. onPageSelected clears the label away from page 2 and, while the red dot is
 * visible, posts a notice event. onExtraClick toggles isEditing only when currentPage is 2 and
 * posts EventCheckAllDelete with type 2, and an EventDeleteCommentMenu with type 0 resets edit
 * mode. initView registers on the default EventBus, and onDestroy unregisters.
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
import com.elnedex.yuebaobao.ui.adapter.OrderRecordAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.eventbus.EventCheckAllDelete;
import com.elnedex.yuebaobao.eventbus.EventDeleteCommentMenu;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.model.SystemNoticeMsgEntity;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.fragment.qorder.QChatOrderCommentListFragment;
import com.elnedex.yuebaobao.ui.fragment.qorder.ReceivingQChatOrderListFragment;
import com.elnedex.yuebaobao.ui.fragment.qorder.WriterOrderQChatListFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServiceQuicklyChatOrderListActivity extends BaseActivity implements ViewPager.OnPageChangeListener, TitleView.OnActionClickListener {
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
    private OrderRecordAdapter pagerAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_service_short_chat_order);
    }

    @Override
    protected void initView() {
        // Views must be bound before the listener call below and before initData touches the pager
        // and indicator.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mLayoutTitle.setOnActionClickListener(this);
    }

    @Override
    protected void initData() {
        // A missing extra reads as 0, so the red dot starts hidden unless "from" is 1.
        int from = getIntent().getIntExtra("from", 0);
        // Page indexes follow this order, so index 2, the page checked throughout, is
        // QChatOrderCommentListFragment.
        fragments.add(new ReceivingQChatOrderListFragment());
        fragments.add(new WriterOrderQChatListFragment());
        fragments.add(new QChatOrderCommentListFragment());
        pagerAdapter = new OrderRecordAdapter(getSupportFragmentManager(),fragments);
        mPager.setAdapter(pagerAdapter);
        // Page callbacks are set on the pager itself here, before the indicator is attached to it.
        mPager.setOnPageChangeListener(this);
        mIndicator.setTabLayout(mLayoutIndicatorTab, 4);
        mIndicator.setViewPager(mPager, 0);
        mVOrderReplyRedDot.setVisibility(from == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Written only by onPageScrolled and read by onExtraClick to decide whether a click acts. It
     * starts at 0.
     */
    private int currentPage;
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 位于第三页（下标 2）时刷新编辑按钮
        currentPage = position;
        // ViewPager passes the leftmost visible page here, so while swiping back from page 2,
        // position is already 1 and currentPage follows it. Position 1 leaves the label unchanged
        // in this method.
        if (position == 2) {
            if (mVOrderReplyRedDot.getVisibility() == View.VISIBLE) {
                mVOrderReplyRedDot.setVisibility(View.GONE);
            }
            refreshEditTitle();
        } else if (position ==0) {
            mLayoutTitle.setExtraText("", null);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The label refresh and the notice (msgType "28", msgQOrder 0) both run only if the dot is
        // still visible when this is called, since onPageScrolled hides the dot at position 2.
        if (position == 2) {
            if (mVOrderReplyRedDot.getVisibility() == View.VISIBLE) {
                refreshEditTitle();
                EventSystemNoticeMsg eventMessage = new EventSystemNoticeMsg();
                eventMessage.msgType = "28";
                eventMessage.msgEntity = new SystemNoticeMsgEntity();
                eventMessage.msgEntity.msgQOrder = 0;
                EventBus.getDefault().post(eventMessage);
            }
        } else {
            // Pages 0 and 1 both clear the label here, whereas onPageScrolled clears it only for
            // page 0.
            mLayoutTitle.setExtraText("", null);
        }
    }


    /**
     * Starts false, so the first label shown on page 2 is "编辑". The click handler, the refresh and
     * the event handler all share this state.
     */
    private boolean isEditing = false;
    private void refreshEditTitle() {
        if (!isEditing) {
            mLayoutTitle.setExtraText("编辑", null);
        } else {
            mLayoutTitle.setExtraText("取消", null);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onExtraClick(View view) {
        // Clicks on pages 0 and 1, where the label is empty, change nothing and post nothing.
        if (currentPage == 2) {
            if (isEditing) {
                isEditing = false;
                // Each branch logs the tracker event for the action taken: cancel when leaving
                // edit mode, edit when entering it.
                EventTracker.onEvent(activity, "EvaluateCancelClick");
            } else {
                EventTracker.onEvent(activity, "EvaluateReplyEditClick");
                isEditing = true;
            }
            refreshEditTitle();
            // Example: on page 2 with isEditing true, a click sets it false, relabels the button
            // to "编辑" and posts type 2 with isCompile false.
            EventCheckAllDelete eventCheckAllDelete = new EventCheckAllDelete();
            eventCheckAllDelete.type = 2;
            eventCheckAllDelete.isCompile = isEditing;
            EventBus.getDefault().post(eventCheckAllDelete);
        }
    }

    @Override
    public void onBackPressed() {
        // Only delegates; leaving this screen posts no notice event.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackClick(View view) {
        // The title back button goes through onBackPressed before finishPage is called.
        this.onBackPressed();
        finishPage();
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
