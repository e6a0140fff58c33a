/*
 * Builds income-rank rows for the places below the top three. Each row is inflated anew from
 * item_localtyrant and filled from the bean at that position. A tap on the follow icon goes to an
 * OnItemClickListener set by the screen, along with the row's position and the type 1. Nothing
 * here changes the bean or the icon after a tap.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespInComeRankList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * Income rank rows below the podium. The screen adds each row view itself, so every call builds a
 * fresh view; position 0 is fourth place.
 */
public class BabyHotListAdapter extends BaseListAdapter<RespInComeRankList.IncomeRankListBean> {

    /**
     * Stays null until setOnItemClickListener is called; until then a tap on the icon does
     * nothing.
     */
    private OnItemClickListener itemClickListener;

    public BabyHotListAdapter(Context context, List<RespInComeRankList.IncomeRankListBean> list) {
        super(context, list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new view is inflated on every call.
        View view = getInflater().inflate(R.layout.item_localtyrant, parent, false);
        RespInComeRankList.IncomeRankListBean data = getItem(position);
        ((TextView) view.findViewById(R.id.tv_num)).setText(String.valueOf(position + 4));
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(data.headImg, ImageSize.SIZE_200),
                (ImageView) view.findViewById(R.id.iv_head_view), ImageOptions.getHeadOptions());
        ((TextView) view.findViewById(R.id.tv_name)).setText(data.nickName);
        ((SexAndAgeView) view.findViewById(R.id.v_sex_age)).setSexAndAge(data.sex, data.age);
        ((VipLevelView) view.findViewById(R.id.tv_vip_level)).setVipLevel(data.costLevel);

        ImageView ivCollect = (ImageView) view.findViewById(R.id.iv_collect);
        // "1" means already followed: the icon keeps its space but is not shown.
        if (TextUtils.equals(data.isAttention, "1")) {
            ivCollect.setVisibility(View.INVISIBLE);
        } else {
            ivCollect.setVisibility(View.VISIBLE);
            ivCollect.setImageResource(R.mipmap.ic_hot_attention);
            // This runs after setVisibility(VISIBLE), so whatever CommonUtils.hideIfCurrentUser
            // decides for this userId is not overwritten afterwards.
            CommonUtils.hideIfCurrentUser(data.userId, ivCollect);
        }
        // The listener is set even when the icon is INVISIBLE. A view that is not VISIBLE gets no
        // touches, so taps only come from a shown icon.
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 tells the screen that position indexes the rows below the podium.
                if (itemClickListener != null) {
                    // position is captured from this getView call, so it indexes this adapter's
                    // list, not the whole ranking.
                    itemClickListener.onItemFollowClick(position, 1);
                }
            }
        });
        return view;
    }

    public interface OnItemClickListener {
        void onItemFollowClick(int position, int type);
    }
}
