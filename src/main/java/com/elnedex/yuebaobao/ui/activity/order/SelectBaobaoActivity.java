/*
 * Shows the people offered for the current written order, with an order countdown, and lets the
 * user pick one. initView binds views, registers for bus events and attaches the presenter.
 * initData puts the adapter over entityList and calls startOrderChat. The presenter then fills the
 * list through showPagedData and showBaobaoList, and starts the shared ImManager timer through
 * showListLoading. When the timer reaches 480 seconds or finishes, the order is treated as
 * cancelled. A profile popup submits the chosen entity, and showSelectedBaobao opens payment.
 * finishOrder posts an order event, clears the session's order state and closes the page.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.common.ImManager;
import com.elnedex.yuebaobao.eventbus.EventFinishActivity;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.model.SelectBaobaoEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespSelectBaobao;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrder;
import com.elnedex.yuebaobao.presenter.ChatMessagePresenter;
import com.elnedex.yuebaobao.presenter.order.SelectBaobaoView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.SelectBaobaoAdapter;
import com.elnedex.yuebaobao.ui.view.OrderCountDownView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.ChoiceListener;
import com.elnedex.yuebaobao.ui.widget.dialog.SingleChoiceDialog;
import com.elnedex.yuebaobao.ui.widget.pop.BaseSlidePopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.ClickCallback;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.ProfilePop;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectBaobaoActivity extends BaseActivity implements ImManager.OrderTimerListener, SelectBaobaoView,
        SelectBaobaoAdapter.OnItemActionListener, BaseRecyclerAdapter.OnItemClickListener, BaseRecyclerAdapter.OnItemLongClickListener {

    private LinearLayoutManager layoutManager;
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.v_order_count_down)
    OrderCountDownView mVOrderCountDown;
    @Bind(R.id.rv)
    RecyclerView mRv;
    private SelectBaobaoAdapter adapter;
    /**
     * Owned by this activity and shared by reference with the adapter, so every change below is
     * followed by a matching notify call.
     */
    private List<SelectBaobaoEntity> entityList = new ArrayList<>();
    private ChatMessagePresenter presenter;
    private ImManager orderTimer;
    /**
     * Set once in showEmpty, so the toast, navigation and finishOrder run a single time even
     * though onTick calls showEmpty on every tick from 480 on, and onFinished may call it too.
     */
    private boolean orderCancelled;
    /**
     * Passed as the last argument of openSkillShow; its value is the literal text "showPath".
     */
    private String showPath = "showPath";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyDefaultStatusBar();
        setContentView(R.layout.activity_select_baobao);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        registerEventBus();

        presenter = new ChatMessagePresenter();
        presenter.attachView(this);

        layoutManager = new LinearLayoutManager(activity);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a one-pixel gap under every row, which shows as a thin divider line.
                outRect.bottom = 1;
            }
        });
        mRv.setLayoutManager(layoutManager);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {

                showMoreMenu();

            }

            @Override
            public void onBackClick(View v) {

                // Back only tracks the event and closes the page; unlike finishOrder it posts
                // nothing and leaves the session order as it is.
                EventTracker.track(activity, "TailoredOrder_SelectionBaby_Cancel");
                finishPage();
            }
        });



    }

    @Override
    protected void initData() {
        adapter = new SelectBaobaoAdapter(activity, entityList);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemActionListener(this);
        mRv.setAdapter(adapter);

        // ImManager is a singleton shared across screens; this activity adds itself as a listener
        // in showListLoading and removes itself in onDestroy.
        orderTimer = ImManager.getInstance();
        presenter.startOrderChat();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removing the listener stops the singleton timer from calling onTick on this activity
        // after it is destroyed.
        presenter.pauseChat();
        orderTimer.removeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView();
    }

    @Override
    public void onTick(int second) {
        //更新倒计时
        mVOrderCountDown.updateElapsed(second);
        // With 480 seconds being eight minutes, any tick at or past that point cancels the order
        // through showEmpty.
        if (second >= 480) {
            // 取消订单
            showEmpty();
        }
    }

    @Override
    public void onLoadMoreEnd() {

    }

    @Override
    public void onFinished() {
        showEmpty();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void showListLoading() {

        // The listener is added before start so that the first tick reaches this page.
        // setStartTime takes the seconds already elapsed, so reopening the page resumes the
        // countdown instead of restarting it at zero.
        orderTimer.addListener(this);
        orderTimer.start(AppSession.getWriteOrder().orderTimeStamp);
        mVOrderCountDown.setStartTime(orderTimer.getElapsedSeconds());

    }

    @Override
    public void hideListLoading() {

        showLoadingDialog();
    }


    @Override
    public void showError() {
        hideLoadingDialog();
    }


    @Override
    public void showEmpty() {

        if (!orderCancelled) {
            orderCancelled = true;
            ToastUtils.show("订单已取消");
            ActivityRouter.openWriteOrder(activity);
            finishOrder();
        }

    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showPagedData(List<SelectBaobaoEntity> list, boolean isRefresh) {

        // A refresh replaces the whole list. Any other page is put at the top: with 3 new items,
        // notifyItemRangeInserted(0, 3) shifts the existing rows down by three.
        if (isRefresh) {
            entityList.clear();
            entityList.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            entityList.addAll(0, list);
            adapter.notifyItemRangeInserted(0, list.size());
        }

        // Every page that arrives posts an EventOrderState with clearOrderMsg set, for subscribers
        // elsewhere to act on.
        EventOrderState stateEvent = new EventOrderState();
        stateEvent.clearOrderMsg = true;
        EventBus.getDefault().post(stateEvent);

    }

    @Override
    public void showBaobaoList(List<SelectBaobaoEntity> list) {
        // The size is read before addAll so the range starts at the first new row: with 5 rows and
        // 2 new items, rows 5 to 6 are announced as inserted.
        int pos = entityList.size();
        entityList.addAll(list);
        adapter.notifyItemRangeInserted(pos, list.size());
    }

    /**
     * position 传的是entityList的position位置
     */
    @Override
    public void onItemClick(View view, int position, int viewType) {
        showProfilePop(entityList.get(position));
    }

    //点击个人信息弹出pop
    private void showProfilePop(SelectBaobaoEntity entity) {
        ProfilePop mPop = new ProfilePop(activity);
        mPop.setData(entity);

        mPop.setViewClickListener(new BaseSlidePopWindow.ViewClickListener() {
            @Override
            public void onClick(View v) {

                // The popup's button carries the entity as its view tag. A click on a view without
                // a tag does nothing.
                SelectBaobaoEntity selectBaobaoEntity = (SelectBaobaoEntity) v.getTag();
                if (selectBaobaoEntity != null) {

                    EventTracker.track(activity, "TailoredOrder_SelectionBaby_Order");
                    presenter.submitSelectedBaobao(selectBaobaoEntity);
                }

            }
        });

        // Alpha 0 makes the popup's own background fully transparent. Keeping it in popupWindow
        // passes it to the base activity's field.
        mPop.getBackground().setAlpha(0);
        mPop.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow = mPop;
    }

    @Override
    public boolean onItemLongClick(View view, final int position, int viewType) {


        SingleChoiceDialog singleChoiceDialog = new SingleChoiceDialog();
        singleChoiceDialog.setItems(new String[]{"查看资质"});
        singleChoiceDialog.setOnChoiceListener(new ChoiceListener<Integer>() {
            @Override
            public void onClick(Integer i) {
                switch (i) {
                    case 0:

                        EventTracker.track(activity, "TailoredOrder_SelectionBaby_Data");

                        // The row is read by its captured position when the choice is made, not
                        // when the long press happens.
                        SelectBaobaoEntity baobaoListEntity = entityList.get(position);
                        ActivityRouter.setFromExtra(true, 2);
                        ActivityRouter.openSkillShow(activity, baobaoListEntity.serviceId, baobaoListEntity.userId, showPath);
                        break;
                    default:
                        break;
                }
            }
        });
        singleChoiceDialog.show(getSupportFragmentManager(), "selectbaobao");
        return true;
    }

    // 选择小包

    @Override
    public void showSelectedBaobao(SelectBaobaoEntity entity, RespSelectBaobao response) {
        // The amount passed is lastPrice times makeOrderCount minus voucherMoney. For example, 50
        // × 2 − 10 = 90.
        ActivityRouter.openPayPersonOrder(activity, entity.orderId, entity.userId, entity.nickName, entity.age, entity.image, entity.sex,
                entity.serviceName, entity.startTime, String.valueOf(entity.makeOrderCount)
                , entity.serviceUnit, entity.lastPrice, entity.voucherMoney,
                entity.lastPrice * entity.makeOrderCount - entity.voucherMoney, "", 1);
        // Runs after the payment screen is opened, so the session's order state is cleared and
        // this page closes behind it.
        finishOrder();
    }

    private void finishOrder() {
        // The event is posted while robOrderId still holds the order id; clearing it first would
        // send an empty id.
        EventOrderState eventOrderState = new EventOrderState();
        eventOrderState.orderId = AppSession.getLogin().robOrderId;
        eventOrderState.cancelReason = "订单完成";
        eventOrderState.clearOrderMsg = true;
        EventBus.getDefault().post(eventOrderState);

        AppSession.getLogin().robOrderId = "";
        // After this, AppSession.getWriteOrder() is null, so code that reads it, such as
        // showMoreMenu or showListLoading, must not run once the page is finishing.
        AppSession.setWriteOrder((RespWriteOrder) null);

        finishPage();
    }

    @Override
    public void onItemActionClick(SelectBaobaoEntity info) {
        ArrayList<String> photoList = new ArrayList<>();
        photoList.add(info.headImg);//显示头像
        ActivityRouter.openImageList(activity, photoList, false);
    }

    @Override
    public void onAudioClick(SelectBaobaoEntity info, SelectBaobaoAdapter.ViewHolder holder) {
        if (info.isPlayAudio) {
            presenter.stopAudioPlayback(info, holder);
        } else {
            presenter.playAudio(info, holder);
        }
    }

    //显示更多菜单栏
    private void showMoreMenu() {


        EventTracker.track(activity, "TailoredOrder_SelectionBaby_More");

        // The menu items come from R.array.cancel_order. Index 0 opens the order details and index
        // 1 opens cancellation, and both read the order id from the session's write order.
        ItemMenuPopWindow mMenuPop = new ItemMenuPopWindow(activity, R.array.cancel_order);
        mMenuPop.getBackground().setAlpha(0);
        mMenuPop.setOnSelectListener(new ClickCallback<Integer>() {
            @Override
            public void onClick(Integer value) {
                switch (value) {
                    case 0:
                        //订单详情
                        ActivityRouter.openSponsorOrderDetails(activity, AppSession.getWriteOrder().orderId);
                        break;
                    case 1:
                        //取消订单
                        EventTracker.track(activity, "TailoredOrder_SelectionBaby_CancelOrder");
                        ActivityRouter.openCancelOrder(activity, AppSession.getWriteOrder().orderId,
                                "CANCEL_TYPE_MAKE");
                        break;
                    default:
                        break;
                }
            }
        });
        mMenuPop.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow = mMenuPop;
    }

    @Subscribe
    public void onEventMainThread(EventOrderState orderState) {
        // TextUtils.equals returns false for a null state, so only the states "10" and "13" end
        // the order here.
        if (TextUtils.equals(orderState.orderState, "10")
                || TextUtils.equals(orderState.orderState, "13")) {
            finishOrder();
        }
    }

    @Subscribe
    public void onEventMainThread(EventFinishActivity orderState) {
        // Any EventFinishActivity closes this page, whatever the event holds.
        finishPage();
    }
}
