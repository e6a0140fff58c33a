/*
 * Pages through a diamond-gift list filtered by type, keeping the next row offset between requests
 * so each loadDiamondGifts call continues where the last page ended, while refresh restarts from
 * row zero. setView and setType should be called before loading, because type is sent with every
 * request and the view is used in the callbacks.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.RedEnvelopeApi;
import com.elnedex.yuebaobao.net.bean.resp.RespDiamondGiftList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.DiamondGiftView;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * Description：音钻礼品列表Presenter
 * <br>
 */
public class DiamondGiftPresenter {

    private DiamondGiftView view;
    /**
     * Next row to request; only a successful response advances it, so a failed load asks for the
     * same page again.
     */
    private int offset;
    private int type;

    public void setView(DiamondGiftView view) {
        this.view = view;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void loadDiamondGifts() {
        RedEnvelopeApi.getDiamondGiftList(offset, type).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(
                rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespDiamondGiftList>() {
            @Override
            public void onResult(RespDiamondGiftList entity) {
                // A page counts as first when the server says it starts at row 0; for example,
                // rowStart 20 with 10 gifts sets offset to 30 and isFirst to false.
                boolean isFirst = entity.rowStart == 0;
                offset = entity.rowStart + entity.diamondGiftList.size();
                view.showPagedData(entity, isFirst);
            }

            @Override
            public void onFailure(int code, String msg, Object result) {
                ToastUtils.show(msg);
            }

            @Override
            public void showError(String errMsg) {
                ToastUtils.show(R.string.net_error);
            }
        });
    }

    public void refresh() {
        offset = 0;
        loadDiamondGifts();
    }

}
