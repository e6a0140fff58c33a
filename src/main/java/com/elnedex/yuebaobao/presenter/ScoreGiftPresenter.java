/*
 * Pages through a score-gift list filtered by type for a ScoreGiftView, keeping the next row
 * offset between calls; refresh resets it to zero, and loadMore continues from it. setView and
 * setType should be called before loading, because type is sent with each request and the view is
 * used in the callbacks.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.RedEnvelopeApi;
import com.elnedex.yuebaobao.net.bean.resp.RespScorGiftList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.ScoreGiftView;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * Description：音符礼品列表Presenter
 * <br>
 */
public class ScoreGiftPresenter {

    private ScoreGiftView view;
    private int offset;
    private int type;

    public void setView(ScoreGiftView view) {
        this.view = view;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void loadScoreGifts() {
        RedEnvelopeApi.getScoreGiftList(offset, type).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(
                rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespScorGiftList>() {
            @Override
            public void onResult(RespScorGiftList entity) {
                boolean isFirst = entity.rowStart == 0;
                // The offset becomes the end of the returned page; for example, rowStart 10 with
                // 10 gifts gives 20, and a failed request leaves it as it was.
                offset = entity.rowStart + entity.scoreGiftList.size();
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
        loadScoreGifts();
    }

    public void loadMore() {
        loadScoreGifts();
    }
}
