/*
 * Paged view over RespAttestationSkillList, with its own show and hide list loading pair.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespAttestationSkillList;

public interface AttestationSkillView extends PagedView<RespAttestationSkillList> {


    void showListLoading();

    void hideListLoading();
}
