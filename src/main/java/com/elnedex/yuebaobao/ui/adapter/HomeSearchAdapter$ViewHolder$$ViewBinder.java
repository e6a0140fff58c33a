/*
 * Binds the eight views of a search-result row to the holder's fields through ButterKnife's
 * Finder, and nulls all eight on unbind. These include custom sex-and-age, VIP level, person ID
 * and chat-room ID views. Each findRequiredView call fails with the quoted field name if the
 * layout has no view with that id, and castView casts the view to the declared field type.
 */
package com.elnedex.yuebaobao.ui.adapter;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class HomeSearchAdapter$ViewHolder$$ViewBinder<T extends HomeSearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mIvHeadView = finder.castView(finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'"), R.id.iv_head_view, "field 'mIvHeadView'");
        target.mTvNickName = finder.castView(finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'"), R.id.tv_nick_name, "field 'mTvNickName'");
        target.mVSexAge = finder.castView(finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'"), R.id.v_sex_age, "field 'mVSexAge'");
        target.mTvVipLevel = finder.castView(finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'"), R.id.tv_vip_level, "field 'mTvVipLevel'");
        // The person ID field is read from the tv_person_id_show id.
        target.mTvPersonId = finder.castView(finder.findRequiredView(source, R.id.tv_person_id_show, "field 'mTvPersonId'"), R.id.tv_person_id_show, "field 'mTvPersonId'");
        target.mTvChatRoomIdShow = finder.castView(finder.findRequiredView(source, R.id.tv_chatroom_id_show, "field 'mTvChatRoomIdShow'"), R.id.tv_chatroom_id_show, "field 'mTvChatRoomIdShow'");
        target.mIvAttention = finder.castView(finder.findRequiredView(source, R.id.iv_attention, "field 'mIvAttention'"), R.id.iv_attention, "field 'mIvAttention'");
        target.mIvMore = finder.castView(finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore'"), R.id.iv_more, "field 'mIvMore'");
    }

    @Override
    public void unbind(T target) {
        // Clears each field bound above, so the holder no longer keeps the row's views.
        target.mIvHeadView = null;
        target.mTvNickName = null;
        target.mVSexAge = null;
        target.mTvVipLevel = null;
        target.mTvPersonId = null;
        target.mTvChatRoomIdShow = null;
        target.mIvAttention = null;
        target.mIvMore = null;
    }
}
