/*
 * Pages through the user's order records. loadRecords asks UserApi for the page that starts at the
 * current offset. On success it moves offset past the rows just returned and gives the page to the
 * view, with a flag that is true only for the first page. refresh zeroes offset before loading and
 * loadMore reuses it, so setView must be called before any load returns.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespMakeOrderRecordList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.MakeOrderRecordsPagedView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MakeOrderRecordPresenter {

    private MakeOrderRecordsPagedView view;
    /**
     * Row index of the next page to request. Only refresh and successful responses change it, so a
     * failed load leaves it in place and the next loadMore asks for the same page again.
     */
    private int offset;
    
    public void setView(MakeOrderRecordsPagedView view) {
        this.view = view;
    }

    public MakeOrderRecordPresenter() {
        this.offset = 0;
    }

    public void loadRecords() {
        UserApi.getReceiveOrderList(offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespMakeOrderRecordList>() {
                    @Override
                    public void onResult(RespMakeOrderRecordList respMakeOrderRecordList) {
                        boolean isRefresh = respMakeOrderRecordList.rowStart == 0;
                        // Example: rowStart 20 with 15 records gives offset 35. An empty page
                        // leaves offset at rowStart.
                        offset = respMakeOrderRecordList.rowStart + respMakeOrderRecordList.orderList.size();
                        view.showPagedData(respMakeOrderRecordList, isRefresh);
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void showError(String message) {
                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }

    public void refresh() {
        offset = 0;
        loadRecords();
    }

    public void loadMore() {
        loadRecords();
    }
}
