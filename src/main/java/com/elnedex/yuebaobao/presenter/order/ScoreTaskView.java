/*
 * Context view delivering RespScoreTask through showData, with callbacks for a RespDoSignIn
 * response and a RespTaskReward response.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespDoSignIn;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreTask;
import com.elnedex.yuebaobao.net.bean.resp.RespTaskReward;

public interface ScoreTaskView extends ContextDataView<RespScoreTask> {

    void showSignInResult(RespDoSignIn data);

    void showTaskReward(RespTaskReward data);

}
