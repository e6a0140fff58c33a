/*
 * Keeps the sender on a waiting screen for one open broadcast order. The countdown comes from the
 * shared ImManager timer, started from the order's timestamp. That timestamp is taken from the
 * order in AppSession when its id matches the intent; otherwise the order is read again through
 * WriteOrderDetailPresenter and stored back. The page leaves when a provider answers (it opens the
 * select page), when the timer finishes, or when the order is closed or cancelled. closeOrder
 * clears the session order and resets the timer. The timer listener is removed in onDestroy.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.common.ImManager;
import com.elnedex.yuebaobao.eventbus.EventBaobaoAcceptOrder;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.net.bean.resp.RespAcceptWriteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrderDetail;
import com.elnedex.yuebaobao.presenter.WriteOrderDetailPresenter;
import com.elnedex.yuebaobao.presenter.order.WriteOrderDetailView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.OrderCountDownView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.WaitingOrderRadarView;
import com.elnedex.yuebaobao.ui.widget.pop.ClickCallback;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 派单后等待宝宝抢单。第一个抢单回复到达 (IMService 转发 66666666 的消息) 时转到选宝宝页;
 * 8 分钟无人抢单订单自动结束。
 */
public class WriteOrderWaitingActivity extends BaseActivity implements WriteOrderDetailView, ImManager.OrderTimerListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.v_order_count_down)
    OrderCountDownView mVOrderCountDown;
    @Bind(R.id.v_radar)
    WaitingOrderRadarView mVRadar;
    @Bind(R.id.tv_send_num)
    TextView mTvSendNum;

    private String orderId;
    /**
     * Created only on the reload path in initData, and null when the session order matched.
     */
    private WriteOrderDetailPresenter presenter;
    /**
     * The ImManager singleton is shared beyond this page, which is why the listener must be
     * removed again in onDestroy.
     */
    private ImManager orderTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_write_order_waiting);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        registerEventBus();
        mLayoutTitle.setTitleText(R.string.order_title_waiting);
        mLayoutTitle.setExtraText(getString(R.string.order_more), null);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }

            @Override
            public void onExtraClick(View view) {
                showMoreMenu();
            }
        });
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        int sendNum = getIntent().getIntExtra("send_num", 0);
        // A missing "send_num" extra counts as 0 and shows order_finding instead of a number.
        mTvSendNum.setText(sendNum > 0 ? getString(R.string.order_send_num, sendNum) : getString(R.string.order_finding));
        mVRadar.startAnimation();
        orderTimer = ImManager.getInstance();
        RespWriteOrder writeOrder = AppSession.getWriteOrder();
        // A missing session order, or one for a different id, sends the page down the reload path.
        if (writeOrder != null && TextUtils.equals(writeOrder.orderId, orderId)) {
            startTimer(writeOrder.orderTimeStamp);
        } else {
            // Back on this page after the app restarted: read the open order again.
            presenter = new WriteOrderDetailPresenter();
            presenter.setView(this);
            presenter.setOrderId(orderId);
            presenter.loadOrderDetail();
        }
    }

    private void startTimer(long orderTimeStamp) {
        // The listener is added before start, so every tick reaches this page. If the timer has
        // already finished, the countdown view is left unchanged.
        orderTimer.addListener(this);
        orderTimer.start(orderTimeStamp);
        if (!orderTimer.isFinished()) {
            mVOrderCountDown.setStartTime(orderTimer.getElapsedSeconds());
        }
    }

    @Override
    public void showData(RespWriteOrderDetail data) {
        // Any state other than "18" closes the page through closeOrder with the order_state_closed
        // message.
        if (!TextUtils.equals(data.orderState, "18")) {
            closeOrder(R.string.order_state_closed);
            return;
        }
        // Rebuilds a session order from the detail, including its timestamp, so the rest of the
        // app sees the same order a fresh submit would have stored.
        RespWriteOrder writeOrder = new RespWriteOrder();
        writeOrder.orderId = data.orderId;
        writeOrder.serviceId = data.serviceId;
        writeOrder.serviceName = data.serviceName;
        writeOrder.startTime = data.startTime;
        writeOrder.orderNum = data.orderNum;
        writeOrder.orderTimeStamp = data.orderTimeStamp;
        AppSession.setWriteOrder(writeOrder);
        startTimer(data.orderTimeStamp);
    }

    private void showMoreMenu() {
        ItemMenuPopWindow menu = new ItemMenuPopWindow(activity, R.array.cancel_order);
        menu.setOnSelectListener(new ClickCallback<Integer>() {
            @Override
            public void onClick(Integer value) {
                // Menu position 0 opens the order details. Any other position opens the cancel
                // page with "CANCEL_TYPE_MAKE".
                if (value == 0) {
                    ActivityRouter.openSponsorOrderDetails(activity, orderId);
                } else {
                    ActivityRouter.openCancelOrder(activity, orderId, "CANCEL_TYPE_MAKE");
                }
            }
        });
        menu.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow = menu;
    }

    @Override
    public void onTick(int elapsedSeconds) {
        // Passes the timer's elapsed seconds to the countdown view.
        mVOrderCountDown.updateElapsed(elapsedSeconds);
    }

    @Override
    public void onFinished() {
        // ImManager has already dropped the open order.
        ToastUtils.show(R.string.order_timeout);
        finishPage();
    }

    /**
     * A provider answered: choose among the answers.
     */
    @Subscribe
    public void onEventMainThread(EventBaobaoAcceptOrder event) {
        // Nothing in the event is read. Any answer moves the sender to the select page and closes
        // this one.
        ActivityRouter.openSelectBaobao(activity);
        finishPage();
    }

    @Subscribe
    public void onEventMainThread(EventOrderState event) {
        // Only events for this orderId count. State "13" or "9" closes the page with
        // order_cancelled, and all other states are ignored.
        if (TextUtils.equals(event.orderId, orderId)
                && (TextUtils.equals(event.orderState, "13") || TextUtils.equals(event.orderState, "9"))) {
            closeOrder(R.string.order_cancelled);
        }
    }

    private void closeOrder(int message) {
        // Clears robOrderId and the session order and resets the shared timer before the toast and
        // finish, so nothing keeps counting for an order that is gone.
        AppSession.getLogin().robOrderId = "";
        AppSession.setWriteOrder((RespWriteOrder) null);
        orderTimer.reset();
        ToastUtils.show(message);
        finishPage();
    }

    /**
     * The order changed under this page; read it again.
     */
    @Override
    public void showAcceptResult(RespAcceptWriteOrder respData) {
        // The reload goes back through showData, which either closes the page or restarts the
        // timer.
        presenter.loadOrderDetail();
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

    @Override
    public void showEmpty() {
        // A missing order also clears the session and timer, not only this page.
        closeOrder(R.string.order_not_found);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the singleton timer would keep calling onTick and onFinished on a destroyed
        // page.
        orderTimer.removeListener(this);
    }
}
