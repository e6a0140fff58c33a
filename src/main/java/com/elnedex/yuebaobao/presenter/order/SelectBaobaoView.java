/*
 * Paged view over a List of SelectBaobaoEntity, adding selection, list, loading, empty and error
 * callbacks.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.model.SelectBaobaoEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespSelectBaobao;

import java.util.List;

public interface SelectBaobaoView extends PagedView<List<SelectBaobaoEntity>> {


    /**
     * Takes both the locally chosen entity and the server response, so the implementer can match
     * the result to the row picked.
     */
    void showSelectedBaobao(SelectBaobaoEntity selecteEntity, RespSelectBaobao respData);

    void showBaobaoList(List<SelectBaobaoEntity> dataList);

    void showListLoading();

    void showEmpty();

    void hideListLoading();

    void showError();
}
