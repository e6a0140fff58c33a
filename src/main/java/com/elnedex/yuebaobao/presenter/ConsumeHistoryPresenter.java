/*
 * Pages through consumption history, choosing between two wallet endpoints by type and passing
 * costType through. Call setView, setType and setCostType before loading. rowStart is advanced by
 * each successful response, reset by refresh and reused by loadMore.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespConsumeHistory;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.ConsumeHistoryView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConsumeHistoryPresenter {

    private int rowStart = 0;
    ConsumeHistoryView view;
    private String costType;
    private int type;

    public void setCostType(String costType) {
        this.costType = costType;
    }

    public void setView(ConsumeHistoryView view) {
        this.view = view;
    }

    public void loadHistory() {
        Observable<RespConsumeHistory> observable = null;
        // Only type 1 selects the diamond history. Any other value, including the default 0, uses
        // the regular history.
        if(type == 1) {
            observable = WalletApi.getDiamondConsumeHistory(rowStart, costType);
        }else {
            observable = WalletApi.getConsumeHistory(rowStart, costType);
        }
        observable.subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new ResultObserver<RespConsumeHistory>() {
                   @Override
                   public void onResult(final RespConsumeHistory resp) {
                       boolean firstPage = resp.rowStart == 0;
                       // The next offset is the echoed rowStart plus the rows returned: rowStart 0
                       // with 10 entries gives 10. A failure keeps the old offset. onFailure
                       // toasts the message, while showError only calls onLoadMoreEnd on the view.
                       rowStart = resp.rowStart + resp.costList.size();
                       view.showPagedData(resp, firstPage);
                   }

                   @Override
                   public void onFailure(int code, String msg, Object data) {
                       ToastUtils.show(msg);
                   }

                   @Override
                   public void showError(String msg) {
                       view.onLoadMoreEnd();
                   }
               });
    }

    public void refresh() {
        rowStart = 0;
        loadHistory();
    }

    public void loadMore() {
        loadHistory();
    }

    public void setType(int type) {
        this.type = type;
    }
}
