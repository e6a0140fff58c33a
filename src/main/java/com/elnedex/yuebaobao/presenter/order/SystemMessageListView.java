package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.model.SystemMessageEntity;

import java.util.List;

/** 消息列表View */

public interface SystemMessageListView extends ListDataView<List<SystemMessageEntity>> {

}
