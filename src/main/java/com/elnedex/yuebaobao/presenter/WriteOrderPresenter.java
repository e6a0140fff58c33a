/*
 * Submits a new service order and keeps the filled-in form per service and user in a local
 * greenDAO table so it can be shown again. submitOrder turns the sex and level labels into numeric
 * codes and sends the order. On success it clears one chat history through the NIM SDK, updates
 * the view and saves the form on a new thread. loadLocalOrder reads a saved row back synchronously
 * on the calling thread, and loadServiceTags fetches tag info for a service. setView must be
 * called first, since every path uses the view without a null check.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.common.ImManager;
import com.elnedex.yuebaobao.db.entity.WriteOrderEntity;
import com.elnedex.yuebaobao.db.gen.WriteOrderEntityDao;
import com.elnedex.yuebaobao.db.helper.DaoManager;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.api.ServicerApi;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceTagInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrder;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.WriteOrderView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.Observable;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class WriteOrderPresenter implements BasePresenter<WriteOrderView> {

    private WriteOrderView view;

    public WriteOrderPresenter() {
    }

    public void setView(WriteOrderView view) {
        this.view = view;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    public void submitOrder(final String serviceId, String serviceLevel, String serviceSex, final long serviceTime, final int serviceTimeU, final String serviceLng, final String serviceLat, final String serviceRemark,
                            final String serviceLocation, final String serviceCity, String serviceThumb) {
        // "帅哥" becomes "1" and "美女" becomes "2"; any other value, null included, becomes "0".
        if (TextUtils.equals(serviceSex, "帅哥")) {
            serviceSex = "1";
        } else if (TextUtils.equals(serviceSex, "美女")) {
            serviceSex = "2";
        } else {
            serviceSex = "0";
        }
        // "初级", "中级" and "高级" become "1", "2" and "3"; any other label is still sent, coded as
        // "0".
        if (TextUtils.equals(serviceLevel, "初级")) {
            serviceLevel = "1";
        } else if (TextUtils.equals(serviceLevel, "中级")) {
            serviceLevel = "2";
        } else if (TextUtils.equals(serviceLevel, "高级")) {
            serviceLevel = "3";
        } else {
            serviceLevel = "0";
        }
        view.hideLoading();
        // Both parameters were reassigned above, so the anonymous observer can only capture them
        // through these final copies holding the coded values.
        final String finalServiceLevel = serviceLevel;
        final String finalServiceSex = serviceSex;
        // sendOrder takes the values in its own order, unlike this method's, and receives the
        // coded level and sex.
        OrderApi.sendOrder(serviceId, serviceTimeU, serviceLng, serviceLat, serviceRemark, serviceLevel, serviceLocation, serviceCity, serviceTime, serviceSex, serviceThumb)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespWriteOrder>() {
                    @Override
                    public void onResult(RespWriteOrder respWriteOrderSingleResponseData) {
                        // On success the chat history is cleared before the view is told. The
                        // local save starts last, after showLoading, and runs on its own thread so
                        // the database write does not block the main thread.
                        clearChatHistory();
                        view.showWriteOrder(respWriteOrderSingleResponseData);
                        view.showLoading();
                        saveOrderLocal(serviceId, finalServiceLevel, finalServiceSex, serviceTime, serviceTimeU, serviceLng, serviceLat, serviceRemark, serviceLocation, serviceCity);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                        view.showLoading();
                    }

                    @Override
                    public void showError(String errorMsg) {
                        ToastUtils.show(R.string.net_error);
                        view.showLoading();
                    }
                });
    }

    /**
     * Holds the query builder created by the most recent loadLocalOrder call; each call replaces
     * it.
     */
    private QueryBuilder<WriteOrderEntity> orderQuery;

    /**
     * Uses the same loading sequence as submitOrder; a network error only restores the loading
     * state and shows no message.
     */
    public void loadServiceTags(String serviceId) {
        view.hideLoading();
        ServicerApi.getServiceTagInfo(serviceId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespServiceTagInfo>() {
                    @Override
                    public void onResult(RespServiceTagInfo respServiceTagInfoSingleResponseData) {
                        view.showServiceTag(respServiceTagInfoSingleResponseData);
                        view.showLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        view.showLoading();
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        view.showLoading();
                    }
                });
    }

    /**
     * The database work runs inside Observable.create on a new thread and is subscribed with no
     * callbacks, so the caller returns at once and nothing reports back when the write finishes.
     */
    private void saveOrderLocal(final String serviceId, final String serviceLevel, final String serviceSex, final long serviceTime, final int serviceTimeU, final String
            serviceLng, final String serviceLat, final String serviceRemark, final String serviceLocation, final String serviceCity) {
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object t) {
                rx.Subscriber subscriber = (rx.Subscriber) t;
                saveToDb(subscriber);
            }

            private void saveToDb(rx.Subscriber<? super Object> t) {
                //查询本地下单
                WriteOrderEntityDao writeOrderEntityDao = DaoManager.getWriteOrderEntityDao();
                // Matches on service id and the current user id. If any row matches, the first one
                // is updated; otherwise a new row is inserted.
                QueryBuilder<WriteOrderEntity> where = writeOrderEntityDao.queryBuilder().where(WriteOrderEntityDao.Properties.ServiceId.eq(serviceId), WriteOrderEntityDao.Properties.UserId.eq
                        (AppSession.getUserId()));
                List<WriteOrderEntity> writeOrderEntities = where.build().list();
                if (writeOrderEntities != null && !writeOrderEntities.isEmpty()) {//修改
                    WriteOrderEntity entity = writeOrderEntities.get(0);
                    entity.setGrade(serviceLevel);
                    entity.setSex(serviceSex);
                    // Time and order count are stored as strings; a serviceTimeU of 2, for
                    // example, is stored as "2".
                    entity.setStartTime(serviceTime + "");
                    entity.setOrderNum(serviceTimeU + "");
                    entity.setLng(serviceLng);
                    entity.setLat(serviceLat);
                    entity.setDescribe(serviceRemark);
                    entity.setLocation(serviceLocation);
                    entity.setCity(serviceCity);
                    writeOrderEntityDao.update(entity);
                } else {//添加
                    WriteOrderEntity entity = new WriteOrderEntity();
                    entity.setUserId(AppSession.getUserId());
                    entity.setServiceId(serviceId);
                    // A new row gets an empty service name, since this method receives no name to
                    // store.
                    entity.setServiceName("");
                    entity.setGrade(serviceLevel);
                    entity.setSex(serviceSex);
                    entity.setStartTime(serviceTime + "");
                    entity.setOrderNum(serviceTimeU + "");
                    entity.setLng(serviceLng);
                    entity.setLat(serviceLat);
                    entity.setDescribe(serviceRemark);
                    entity.setLocation(serviceLocation);
                    entity.setCity(serviceCity);
                    // insertOrReplace writes the new row, while the branch above writes the
                    // existing entity back with update.
                    writeOrderEntityDao.insertOrReplace(entity);
                }
            }


        })
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe();
    }

    //清除指定会话的聊天记录
    private void clearChatHistory() {
        // Clears the P2P history for the fixed account id written here and then resets the
        // ImManager instance.
        NIMClient.getService(MsgService.class).clearChattingHistory("66666666", SessionTypeEnum.P2P);
        ImManager.getInstance().reset();
    }

    /**
     * Runs the query synchronously on the calling thread and shows only the first matching row; if
     * nothing is saved for this service and user, the view is not called.
     */
    public void loadLocalOrder(String serviceId) {
        WriteOrderEntityDao entityDao = DaoManager.getWriteOrderEntityDao();
        orderQuery = entityDao.queryBuilder();
        List<WriteOrderEntity> writeOrderEntities = orderQuery.where(WriteOrderEntityDao.Properties.ServiceId.eq(serviceId), WriteOrderEntityDao.Properties.UserId.eq(AppSession
                .getUserId())).build().list();
        if (writeOrderEntities != null && !writeOrderEntities.isEmpty()) {
            WriteOrderEntity entity = writeOrderEntities.get(0);
            if (entity != null) {
                view.showWriteOrderEntity(entity);
            }
        }
    }

}
