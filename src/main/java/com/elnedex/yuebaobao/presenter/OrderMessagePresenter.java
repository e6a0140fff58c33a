/*
 * Reads the current user's order messages from the local database, newest first, and shows them on
 * the main thread. loadOrderMessages is the only path that loads anything; refresh, onResume and
 * onPause do nothing. Each load also clears the unread count of one fixed P2P session in the
 * messaging SDK. That call runs right after the query is scheduled and does not wait for it.
 */
package com.elnedex.yuebaobao.presenter;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.db.entity.OrderMsgEntity;
import com.elnedex.yuebaobao.db.gen.OrderMsgEntityDao;
import com.elnedex.yuebaobao.db.helper.DaoManager;
import com.elnedex.yuebaobao.presenter.order.ContextListView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 订单消息
 */
public class OrderMessagePresenter implements BasePresenter<ContextListView> {

    private ContextListView view;

    @Override
    public void onResume() {

    }

    public void setView(ContextListView view) {
        this.view = view;
    }

    public void loadOrderMessages() {
        queryOrderMessages();
    }

    @Override
    public void onPause() {

    }

    public void refresh() {
    }

    /**
     * 查询订单消息
     */
    private void queryOrderMessages() {

        Observable.create(new Observable.OnSubscribe<List<OrderMsgEntity>>() {
            @Override
            public void call(Subscriber<? super List<OrderMsgEntity>> subscriber) {
                // Runs on the io scheduler because subscribeOn applies to this OnSubscribe; only
                // rows whose UserId equals the session user are returned.
                List<OrderMsgEntity> orderMsgEntities = DaoManager.getOrderMsgEntityDao().queryBuilder()
                        .where(OrderMsgEntityDao.Properties.UserId.eq(AppSession.getUserId())).list();
                Collections.sort(orderMsgEntities, new Comparator<OrderMsgEntity>() {
                    @Override
                    public int compare(OrderMsgEntity o1, OrderMsgEntity o2) {
                        // Compares msgTime values directly rather than subtracting, so large times
                        // cannot overflow; for example, times 200 and 100 give -1 and the 200
                        // message comes first.
                        return o1.getMsgTime() > o2.getMsgTime() ? -1 : (o1.getMsgTime() < o2.getMsgTime() ? 1 : 0);
                    }
                });
                // The sorted list is emitted once and the stream completes, so each load delivers
                // exactly one showData call.
                subscriber.onNext(orderMsgEntities);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<OrderMsgEntity>>() {

                    @Override
                    public void call(List<OrderMsgEntity> orderMsgEntities) {
                        view.showData(orderMsgEntities);
                    }
                });

        // 清除未读消息数量
        NIMClient.getService(MsgService.class).clearUnreadCount("55555555", SessionTypeEnum.P2P);
    }
}
