/*
 * Builds charm-rank rows for the places below the top three, inflating item_localtyrant fresh on
 * every call and filling it from the bean at that position. Whether the follow icon shows depends
 * on the row's own flags and on the logged-in user, which is read from AppSession on each bind. A
 * tap on the icon goes to the OnItemActionListener with the row's position and type 1.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreRankList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * Charm rank rows below the podium. The screen adds each row view itself, so every call builds a
 * fresh view; position 0 is fourth place.
 */
public class CharHotAdapter extends BaseListAdapter<RespScoreRankList.ScoreRankListBean> {

    /**
     * Stays null until setOnItemActionListener is called; taps are dropped while it is null.
     */
    private OnItemActionListener actionListener;

    public CharHotAdapter(Context context, List<RespScoreRankList.ScoreRankListBean> list) {
        super(context, list);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = getInflater().inflate(R.layout.item_localtyrant, parent, false);
        RespScoreRankList.ScoreRankListBean data = getItem(position);
        ((TextView) view.findViewById(R.id.tv_num)).setText(String.valueOf(position + 4));
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(data.headImg, ImageSize.SIZE_200),
                (ImageView) view.findViewById(R.id.iv_head_view), ImageOptions.getHeadOptions());
        ((TextView) view.findViewById(R.id.tv_name)).setText(data.nickName);
        ((SexAndAgeView) view.findViewById(R.id.v_sex_age)).setSexAndAge(data.sex, data.age);
        ((VipLevelView) view.findViewById(R.id.tv_vip_level)).setVipLevel(data.costLevel);

        ImageView ivCollect = (ImageView) view.findViewById(R.id.iv_collect);
        // Same rule as the podium: no follow icon when neither side is a service provider, for
        // the viewer's own row, or once followed ("1").
        boolean noService = !TextUtils.equals(AppSession.getLogin().isService, "1") && !TextUtils.equals(data.isService, "1");
        // Any one of the three checks is enough to hide the icon. INVISIBLE keeps the icon's
        // space, so the row layout does not shift between rows.
        if (noService || TextUtils.equals(AppSession.getLogin().userId, data.userId)
                || TextUtils.equals(data.isAttention, "1")) {
            ivCollect.setVisibility(View.INVISIBLE);
        } else {
            ivCollect.setVisibility(View.VISIBLE);
            ivCollect.setImageResource(R.mipmap.ic_hot_attention);
        }
        // The listener is attached in both branches. An INVISIBLE icon gets no touches, so taps
        // only come from a shown one.
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 tells the screen that position indexes the rows below the podium.
                if (actionListener != null) {
                    actionListener.onItemAttentionClick(position, 1);
                }
            }
        });
        return view;
    }

    public interface OnItemActionListener {
        void onItemAttentionClick(int position, int type);
    }
}
