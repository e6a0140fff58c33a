/*
 * Lists the providers who grabbed a tailored order, one SelectBaobaoEntity per row. Row taps and
 * long presses go to the base listeners, while the avatar and the voice intro go to
 * OnItemActionListener. Playback state lives on the entity as isPlayAudio and is driven from
 * outside. The adapter passes the holder to onAudioClick, and the holder exposes mIvAudioPlayer so
 * the caller can animate that icon. Bind only resets the icon for entities that are not playing.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.model.SelectBaobaoEntity;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.List;

/**
 * Providers who grabbed my tailored order. A row tap and long press go to the base listeners; the
 * avatar asks to show the photo, and the voice intro button hands its holder to the action
 * listener so the player can animate it.
 */
public class SelectBaobaoAdapter extends BaseRecyclerAdapter<SelectBaobaoEntity, SelectBaobaoAdapter.ViewHolder> {

    /**
     * One listener for avatar and audio taps; while null, both are dropped.
     */
    private OnItemActionListener itemActionListener;

    public SelectBaobaoAdapter(Activity activity, List<SelectBaobaoEntity> list) {
        super(activity, list);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.itemActionListener = listener;
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_select_baobao, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SelectBaobaoEntity entity = getItem(position);
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(entity.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getHeadOptions());
        holder.mTvNickName.setText(entity.nickName);
        holder.mVSexAge.setSexAndAge(entity.sex, entity.age);
        holder.mIvSkillLevel.setImageResource(ViewUtils.getSkillLevelIcon(entity.serviceLevel));
        // lastPrice is in fen: 3000 with unit "小时" shows "¥30/小时".
        holder.mTvPrice.setText("¥" + CommonUtils.formatMoney(entity.lastPrice) + "/" + entity.serviceUnit);
        // The avatar listener is replaced on each bind so it always refers to this row's entity.
        holder.mIvHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) {
                    itemActionListener.onItemActionClick(entity);
                }
            }
        });
        // No voice intro hides the button. A recycled holder is reset to the idle frame unless
        // this entity is the one playing.
        if (TextUtils.isEmpty(entity.audio)) {
            holder.mLayoutAudio.setVisibility(View.GONE);
        } else {
            holder.mLayoutAudio.setVisibility(View.VISIBLE);
            // An audioTime of 15 shows 15''.
            holder.mTvAudioTime.setText(entity.audioTime + "''");
            // A playing entity's icon is left untouched, so a rebind during playback keeps
            // whatever frame the player set.
            if (!entity.isPlayAudio) {
                holder.mIvAudioPlayer.setBackgroundResource(R.mipmap.icon_skill_audio_player_1);
            }
        }
        // The listener is set even when the layout is hidden, which is harmless because a GONE
        // layout takes no taps. The holder is passed along because the caller animates its icon.
        holder.mLayoutAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) {
                    itemActionListener.onAudioClick(entity, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvHeadView;
        TextView mTvNickName;
        SexAndAgeView mVSexAge;
        ImageView mIvSkillLevel;
        TextView mTvPrice;
        View mLayoutAudio;
        /**
         * Public so the audio caller can set its frames.
         */
        public ImageView mIvAudioPlayer;
        TextView mTvAudioTime;

        ViewHolder(View view) {
            super(view);
            mIvHeadView = (ImageView) view.findViewById(R.id.iv_head_view);
            mTvNickName = (TextView) view.findViewById(R.id.tv_nick_name);
            mVSexAge = (SexAndAgeView) view.findViewById(R.id.v_sex_age);
            mIvSkillLevel = (ImageView) view.findViewById(R.id.iv_skill_level);
            mTvPrice = (TextView) view.findViewById(R.id.tv_price);
            mLayoutAudio = view.findViewById(R.id.layout_audio);
            mIvAudioPlayer = (ImageView) view.findViewById(R.id.iv_audio_player);
            mTvAudioTime = (TextView) view.findViewById(R.id.tv_audio_time);
        }
    }

    public interface OnItemActionListener {
        void onItemActionClick(SelectBaobaoEntity info);

        /**
         * holder is the one bound when the tap happened. After scrolling it may show another row,
         * which is why bind resets the icon for entities not playing.
         */
        void onAudioClick(SelectBaobaoEntity info, ViewHolder holder);
    }
}
