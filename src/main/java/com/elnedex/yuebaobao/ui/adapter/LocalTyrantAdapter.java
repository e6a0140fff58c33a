/*
 * Lists cost-ranking entries, each row showing a rank number, a circular avatar, the name, sex and
 * age, a VIP level from costLevel, and a follow icon. Every getView call inflates a fresh row and
 * ViewHolder without reusing convertView. A tap on the follow icon reports the row position and
 * action 1 to the listener set through setTyrantListener.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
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
import com.elnedex.yuebaobao.net.bean.resp.RespCostRankList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class LocalTyrantAdapter extends BaseListAdapter<RespCostRankList.CostRankListBean> {

    /**
     * The click handler calls this without a null check, so it must be set before the follow icon
     * can be tapped.
     */
    private OnTyrantActionListener tyrantListener;

    public void setTyrantListener(OnTyrantActionListener listener) {
        this.tyrantListener = listener;
    }

    static class ViewHolder {
        @Bind(R.id.tv_num)
        TextView mTvNum;
        @Bind(R.id.iv_head_view)
        CircleImageView mIvHeadView;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.v_sex_age)
        SexAndAgeView mVSexAge;
        @Bind(R.id.tv_vip_level)
        VipLevelView mTvVipLevel;
        @Bind(R.id.iv_collect)
        ImageView mIvCollect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public LocalTyrantAdapter(Context context, List<RespCostRankList.CostRankListBean> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated each time, so no state from earlier
        // items needs resetting.
        View view = this.getInflater().inflate(R.layout.item_localtyrant, null);
        ViewHolder vh = new ViewHolder(view);
        // The int sum is computed before concatenation with the empty string, so position 0 shows
        // "4" and position 1 shows "5".
        vh.mTvNum.setText(position + 4 + "");

        RespCostRankList.CostRankListBean data = this.getItem(position);
        // The avatar is requested at SIZE_200 with circle options for the CircleImageView.
        imageLoader.displayImage(ImageUrlUtils.buildUrl(data.headImg, ImageSize.SIZE_200), vh.mIvHeadView, ImageOptions.circleOptions());
        vh.mTvName.setText(data.nickName);
        vh.mVSexAge.setSexAndAge(data.sex, data.age);
        vh.mTvVipLevel.setVipLevel(data.costLevel);

        //未关注且任一方为服务者时显示关注按钮
        if (TextUtils.equals(data.isAttention, "1")) {
            vh.mIvCollect.setVisibility(View.GONE);
        } else {
            vh.mIvCollect.setImageResource(R.mipmap.ic_hot_attention);

            // AppSession.getLogin() must return a logged-in record here. Because VISIBLE is set
            // just before hideIfCurrentUser, that call decides the icon's final state for this
            // entry's userId.
            if(TextUtils.equals(AppSession.getLogin().isService,"1") || TextUtils.equals(data.isService,"1")){
                vh.mIvCollect.setVisibility(View.VISIBLE);
                CommonUtils.hideIfCurrentUser(data.userId,vh.mIvCollect);
            }else{
                vh.mIvCollect.setVisibility(View.GONE);
            }
        }
        // The listener is attached even when the icon is GONE, and it reports the final position
        // captured for this row along with action 1.
        vh.mIvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tyrantListener.onActionClick(position, 1);
            }
        });
        return view;
    }

    /**
     * action identifies the kind of tap, and this adapter only ever sends 1.
     */
    public interface OnTyrantActionListener {
        void onActionClick(int position, int action);
    }
}
