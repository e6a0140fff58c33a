/*
 * Loads and saves a user's service price settings for a PriceView, showing the view's loading
 * indicator during each request. loadMePrice fetches the current settings; loadServiceTag fetches
 * the tags for one service and returns them with the list position the caller passed; updatePrice
 * submits the edited settings together with the time window and the number of service days. All
 * requests run on the io scheduler with callbacks on the main thread, and setView must be called
 * first.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.net.api.ServicerApi;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.req.ReqMePrice;
import com.elnedex.yuebaobao.net.bean.resp.RespMePrice;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceTagInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdatePrice;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.presenter.order.PriceView;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.List;

/**
 * Description：设置派单价格Presenter
 * <br>
 */
public class MePricePresenter implements BasePresenter<PriceView> {
    PriceView view;

    public void setView(PriceView view) {
        this.view = view;
    }

    @Override
    public void onResume() {

    }

    /**
     * 获取服务设置
     */
    public void loadMePrice() {
        view.showLoading();
        UserApi.getMePrice().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(
                rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespMePrice>() {
            @Override
            public void onResult(RespMePrice entity) {
                view.showData(entity);
                view.hideLoading();
            }

            @Override
            public void onFailure(int code, String msg, Object result) {
                view.hideLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void showError(String errMsg) {
                // An error here only hides the loader and shows no toast, unlike updatePrice,
                // which also shows the network-error message.
                view.hideLoading();
            }
        });
    }

    /**
     * 获取服务标签设置
     */
    public void loadServiceTag(String serviceId, final int position) {
        // position is not used in the request; it is handed back with the tags so the view can
        // match them to the row that asked.
        view.showLoading();
        ServicerApi.getServiceTagInfo(serviceId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(
                rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespServiceTagInfo>() {
            @Override
            public void onResult(RespServiceTagInfo entity) {
                view.showServiceTag(entity, position);
                view.hideLoading();
            }

            @Override
            public void onFailure(int code, String msg, Object result) {
                view.hideLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void showError(String errMsg) {
                view.hideLoading();
            }
        });
    }

    @Override
    public void onPause() {

    }

    /**
     * 更新价格
     */
    public void updatePrice(final List<ReqMePrice.serviceSettingList> configs, String startTime, String endTime, final int serviceDays) {
        view.showLoading();
        UserApi.updatePrice(configs, startTime, endTime, serviceDays).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(
                rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespUpdatePrice>() {
            @Override
            public void onResult(RespUpdatePrice entity) {
                // After a successful update, the state of service "10001" from the submitted list
                // is copied into per-user preferences under USER_AUTHSOUNDSERVICE; the stored
                // value comes from the request, not the response, and if the id appears twice the
                // last entry wins.
                for (ReqMePrice.serviceSettingList setting : configs) {
                    if (TextUtils.equals(setting.serviceId, "10001")) {
                        // The preferences are opened for the current user id, so the stored state
                        // belongs to whoever is logged in when the update returns.
                        PreferenceHelper prefs = PreferenceHelper.init(view.getViewContext(), AppSession.getUserId());
                        prefs.putString("USER_AUTHSOUNDSERVICE", setting.serivceState);
                    }
                }

                // The preference is written before the view is told, so the new state is already
                // stored when the view handles the result.
                view.showUpdateResult(entity);
                view.hideLoading();
            }

            @Override
            public void onFailure(int code, String msg, Object result) {
                view.hideLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void showError(String errMsg) {
                view.hideLoading();
                ToastUtils.show(R.string.net_error);
            }
        });
    }

}
