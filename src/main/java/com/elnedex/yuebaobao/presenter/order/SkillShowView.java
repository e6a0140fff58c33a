/*
 * Paged view over RespSkillShow, adding callbacks for the appraise heart response and the share
 * response.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseHeart;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.bean.resp.RespSkillShow;

public interface SkillShowView extends PagedView<RespSkillShow> {


    /**
     * currentPosition identifies which row the heart response applies to, so only that item needs
     * refreshing.
     */
    void showAppraiseHeart(RespOrderAppraiseHeart respData, int currentPosition);

    void showShare(RespShare respData);
}
