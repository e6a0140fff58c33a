/*
 * Adds nothing to DynamicAttentionListAdapter; it has the same rows, the same holder and the same
 * tap listener, and differs only in its class.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.app.Activity;

import com.elnedex.yuebaobao.net.bean.resp.RespDynamicList;

import java.util.List;

/**
 * Recommended dynamics, shown and handled like those of followed users. A class of its own so
 * events tagged with the adapter's class name stay apart between the two lists.
 */
public class DynamicChoicessListAdapter extends DynamicAttentionListAdapter {

    public DynamicChoicessListAdapter(Activity activity, List<RespDynamicList.DynamicListBean> list) {
        super(activity, list);
    }
}
