/*
 * Shows search results that mix people and rooms in one row layout, choosing by each bean's
 * objType. A value of "1" fills the person views, any other non-empty value fills the room views,
 * and an empty objType leaves the row as it was. Because rows are recycled, every branch sets the
 * visibility of each conditional view itself. For a person, a follow button appears only when that
 * user is not the logged-in one, is not already followed, and either side is a service provider;
 * tapping it calls UserApi.attentionUser on the io scheduler and handles the reply on the main
 * thread.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespHomeSearchUserId;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.ChatRoomIdView;
import com.elnedex.yuebaobao.ui.view.PersonIdView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageLoader;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.List;

/**
 * 搜索完成后适配器
 */
public class HomeSearchAdapter extends BaseLoadMoreAdapter<RespHomeSearchUserId.ListBean> {
    public HomeSearchAdapter(Context context, List<RespHomeSearchUserId.ListBean> list) {
        super(context, list);
    }

    @Override
    protected int getItemType(int position) {
        // There is one row type: persons and rooms share the item_home_search layout and differ
        // only in which views are shown.
        return 0;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        RespHomeSearchUserId.ListBean listBean = getItem(position);
        bindItem((ViewHolder) holder, listBean);
    }

    private void bindItem(final ViewHolder holder, final RespHomeSearchUserId.ListBean listBean) {
        // A null or empty objType returns before any view is touched, so a recycled row keeps the
        // previous item's contents.
        if (TextUtils.isEmpty(listBean.objType)) {
            return;
        }
        if (TextUtils.equals(listBean.objType, "1")) {
            //个人
            ImageLoader.display(ImageUrlUtils.getHeadUrl(listBean.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getDefaultOptions());
            holder.mTvNickName.setText(listBean.nickName);
            holder.mTvPersonId.setVisibility(View.VISIBLE);
            holder.mTvPersonId.setFrom(5);
            // The ID is shown using the item description text color.
            holder.mTvPersonId.bindId(listBean.identityId,listBean.idNoLevel, R.color.item_describe_text_color);
            holder.mVSexAge.setVisibility(View.VISIBLE);
            holder.mTvVipLevel.setVisibility(View.VISIBLE);
            holder.mTvChatRoomIdShow.setVisibility(View.GONE);
            holder.mVSexAge.setSexAndAge(listBean.sex, listBean.age);
            holder.mTvVipLevel.setVipLevel(listBean.costLevel);
            holder.mIvMore.setVisibility(View.GONE);


            //自己不显示
            if (!TextUtils.equals(listBean.userId, AppSession.getUserId())) {
                // Example: for a user who is not followed, the button shows if the logged-in
                // user's isService is "1"; it stays hidden if neither isService is "1".
                if (TextUtils.equals(listBean.isAttention, "1")) {
                    //如果关注了不显示关注按钮
                    holder.mIvAttention.setVisibility(View.GONE);
                } else {
                    //自己或该用户任一方为服务者时显示关注按钮
                    if (TextUtils.equals(AppSession.getLogin().isService, "1")
                            || TextUtils.equals(listBean.isService, "1")) {
                        holder.mIvAttention.setVisibility(View.VISIBLE);
                    } else {
                        holder.mIvAttention.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.mIvAttention.setVisibility(View.GONE);
            }

            // The listener is set on every person bind, replacing the one from the row's previous
            // item, so a tap acts on the bean that is bound now.
            holder.mIvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关注
                    EventTracker.trackEvent(context, "Person_SearchResultsFollowClick");
                    // Network work runs on the io scheduler, and the observer callbacks run on the
                    // Android main thread, where views may be changed.
                    UserApi.attentionUser(listBean.userId).
                            subscribeOn(rx.schedulers.Schedulers.io()).
                            observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                            subscribe(new ResultObserver<RespAttention>() {
                                @Override
                                public void onResult(RespAttention attention) {
                                    // Writing "1" back into the bean keeps the button hidden when
                                    // this row is bound again later, not just in the current view.
                                    listBean.isAttention = "1";
                                    holder.mIvAttention.setVisibility(View.GONE);
                                    ToastUtils.showToast("关注成功");
                                }

                                @Override
                                public void onFailure(int code, String msg, Object object) {
                                    // Server-side failures show the returned message, while
                                    // showError below covers network errors with the net_error
                                    // string.
                                    ToastUtils.showToast(msg);
                                }

                                @Override
                                public void showError(String errorMsg) {
                                    ToastUtils.showToast(R.string.net_error);
                                }
                            });
                }
            });
        } else {
            //房间
            ImageLoader.display(ImageUrlUtils.getHeadUrl(listBean.managerHeadImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getDefaultOptions());
            // The title joins the type name and the room name; for example, type "KTV" and room
            // "Lobby" give 【KTV】Lobby.
            holder.mTvNickName.setText("【" + listBean.typeName + "】" + listBean.roomName);
            holder.mTvChatRoomIdShow.setVisibility(View.VISIBLE);
            // The chat-room ID view gets type "1" before showIdInfo receives the ID and its level.
            holder.mTvChatRoomIdShow.setType("1");
            holder.mTvChatRoomIdShow.showIdInfo(listBean.identityId,listBean.idNoLevel);
            holder.mTvPersonId.setVisibility(View.GONE);
            holder.mVSexAge.setVisibility(View.GONE);
            holder.mIvMore.setVisibility(View.VISIBLE);
            // Rooms hide the follow button and the person-only views, and show the more icon
            // instead.
            holder.mIvAttention.setVisibility(View.GONE);
            holder.mTvVipLevel.setVisibility(View.GONE);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so it is not attached to the list here.
        View view = getInflater().inflate(R.layout.item_home_search, null, false);
        return new ViewHolder(view);
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        // No item type is listed as full-span.
        return new int[0];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head_view)
        RoundAngleImageView mIvHeadView;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.v_sex_age)
        SexAndAgeView mVSexAge;
        @Bind(R.id.tv_vip_level)
        VipLevelView mTvVipLevel;
        @Bind(R.id.tv_person_id_show)
        PersonIdView mTvPersonId;
        @Bind(R.id.tv_chatroom_id_show)
        ChatRoomIdView mTvChatRoomIdShow;
        @Bind(R.id.iv_attention)
        ImageView mIvAttention;
        @Bind(R.id.iv_more)
        ImageView mIvMore;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
