package com.elnedex.yuebaobao.ui.activity.order;

import com.elnedex.yuebaobao.ui.activity.qorder.QServiceOrderActivity;

/**
 * 我接的订单的详情: accept, refuse or delete an order sent to me. A regular order goes through the
 * same order detail and accept endpoints as a quick-chat one, so this is the quick-chat page
 * (views bound by its binder, "orderId" / "orderType3" extras).
 */
public class ServiceOrderActivity extends QServiceOrderActivity {
}
