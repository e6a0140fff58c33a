/*
 * Finds each view of an income list row by resource id, casts it to the type of the matching
 * ChatRoomInComeNewAdapter.ItemViewHolder field and stores it there; unbind later sets those six
 * fields back to null. ItemViewHolder's constructor starts bind through ButterKnife.bind, so the
 * fields are filled before any row is bound.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ChatRoomInComeNewAdapter$ItemViewHolder$$ViewBinder<T extends ChatRoomInComeNewAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when source has no view with that id, naming the field in its
        // message, so every id here must exist in the row layout.
        target.tvName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.vSexAge = finder.castView(finder.<View>findRequiredView(source, R.id.v_sex_age, "field 'vSexAge'"), R.id.v_sex_age, "field 'vSexAge'");
        target.tvVipLevel = finder.castView(finder.<View>findRequiredView(source, R.id.tv_vip_level, "field 'tvVipLevel'"), R.id.tv_vip_level, "field 'tvVipLevel'");
        target.tvMoney = finder.castView(finder.<View>findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
        target.tvNum = finder.castView(finder.<View>findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
        target.ivFirstHead = finder.castView(finder.<View>findRequiredView(source, R.id.iv_first_head, "field 'ivFirstHead'"), R.id.iv_first_head, "field 'ivFirstHead'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.vSexAge = null;
        target.tvVipLevel = null;
        target.tvMoney = null;
        target.tvNum = null;
        target.ivFirstHead = null;
    }
}
