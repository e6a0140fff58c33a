/*
 * Reuses the regular order evaluation form unchanged and replaces only its last step, sending the
 * evaluated service users and the order id to the quick-chat finish page.
 */
package com.elnedex.yuebaobao.ui.activity.qorder;

import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.net.bean.resp.RespEvaluateAdd;
import com.elnedex.yuebaobao.ui.activity.order.EvaluateAddActivity;

/**
 * 评价快聊订单: the same form as a regular order's, ending on the quick-chat finish page.
 */
public class QEvaluateAddActivity extends EvaluateAddActivity {

    @Override
    protected void openFinish(RespEvaluateAdd data) {
        ActivityRouter.openQEvaluateFinish(activity, data.serviceUserList, orderId);
    }
}
