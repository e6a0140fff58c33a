/*
 * Drives a skill page RecyclerView through BaseLoadMoreAdapter from a mixed list of
 * BaseResponseEntity. The item type is picked by runtime class: a RespSkillShow becomes the
 * header, and anything else is cast to an appraisal. bindHead fills the media, provider, price,
 * description, follow state, appraisal summary and voice block, while bindAppraise fills one
 * appraisal and its heart count. Taps are not handled here but passed to the OnItemActionListener
 * with the bound data; the audio tap also passes the head holder so the listener can change its
 * icon and countdown while playing. The small public methods let the screen call the base class's
 * load-more and refresh operations.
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
import com.elnedex.yuebaobao.net.bean.resp.BaseResponseEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespSkillShow;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;
import java.util.Locale;

/**
 * A provider's skill page. Index 0 holds the RespSkillShow header (picture or video, provider,
 * price, description, voice intro, follow state, appraisal summary); every later index is one
 * appraisal. Media, voice and heart taps go to the action listener.
 */
public class SkillShowAdapter extends BaseLoadMoreAdapter<BaseResponseEntity> {

    /**
     * These are the type ids returned by getItemType; TYPE_HEAD is chosen for a RespSkillShow at
     * any index, not only at index 0.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_APPRAISE = 1;
    /**
     * The listener is null until set, and every click handler checks it, so taps before then do
     * nothing.
     */
    private OnItemActionListener itemActionListener;
    /**
     * Where the page was opened from; 3 is a page that cannot order, so the header shows no price.
     */
    private int from;

    public SkillShowAdapter(Activity activity, List<BaseResponseEntity> list) {
        super(activity, list);
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.itemActionListener = listener;
    }

    /**
     * A page load ended: the next one may start and the footer is hidden.
     */
    public void finishLoadMore() {
        resetLoadMoreState();
    }

    /**
     * Stops further load-more requests through the base adapter; setHasMoreData turns them back
     * on.
     */
    public void setNoMoreData() {
        disableLoadMore();
    }

    public void setHasMoreData() {
        enableLoadMore();
    }

    /**
     * Delegates the full refresh to the base adapter's notifyDataChangedWithHeaderFooter.
     */
    public void notifyDataChanged() {
        notifyDataChangedWithHeaderFooter();
    }

    /**
     * realIndex is a data index, such as the position passed to onAppraiseLike, so a single
     * appraisal can be rebound without refreshing the whole page.
     */
    public void updateItem(int realIndex) {
        notifyItemChangedAt(realIndex);
    }

    @Override
    protected int getItemType(int position) {
        // The type is chosen by runtime class: the RespSkillShow header gets TYPE_HEAD, and every
        // other entity is later cast to AppraiseListEntity. The list therefore may hold only those
        // two classes, or bindItemViewHolder throws ClassCastException.
        return getItem(position) instanceof RespSkillShow ? TYPE_HEAD : TYPE_APPRAISE;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new HeadViewHolder(getInflater().inflate(R.layout.item_skill_show_head, parent, false));
        }
        return new AppraiseViewHolder(getInflater().inflate(R.layout.item_skill_appraise, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
        if (viewType == TYPE_HEAD) {
            bindHead((HeadViewHolder) viewHolder, (RespSkillShow) getItem(position));
        } else {
            bindAppraise((AppraiseViewHolder) viewHolder, (RespSkillShow.AppraiseListEntity) getItem(position), position);
        }
    }

    private void bindHead(final HeadViewHolder holder, final RespSkillShow show) {
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(show.img, ImageSize.SIZE_ORIGINAL), holder.mIvSkillImage, ImageOptions.getDefaultOptions());
        // The play badge appears only when vedio is non-empty, but the tap below always calls
        // onPreviewMedia, leaving the listener to choose between picture and video.
        holder.mIvVideoPlay.setVisibility(TextUtils.isEmpty(show.vedio) ? View.GONE : View.VISIBLE);
        holder.mIvSkillImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) {
                    itemActionListener.onPreviewMedia(show);
                }
            }
        });
        // The provider avatar address is built from headImg at ImageSize.SIZE_200.
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(show.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getHeadOptions());
        holder.mTvNickName.setText(show.nickName);
        holder.mVSexAge.setSexAndAge(show.sex, show.age);
        holder.mTvSkillName.setText(show.serviceName);
        if (from == 3) {
            holder.mTvSkillPrice.setVisibility(View.GONE);
        } else {
            holder.mTvSkillPrice.setVisibility(View.VISIBLE);
            // Price in fen times the discount: 5000 at 0.8 per "小时" shows "¥40/小时".
            holder.mTvSkillPrice.setText("¥" + CommonUtils.formatMoney(show.price * show.discount, true) + "/" + show.serviceUnit);
        }
        holder.mTvDescr.setText(show.description);
        // The follow label shows only when isAttention equals "1"; null or any other value hides
        // it.
        holder.mTvAttention.setVisibility(TextUtils.equals(show.isAttention, "1") ? View.VISIBLE : View.GONE);
        // For example, appraiseCount 12 and appraiseScore 4.8 give "评价(12)  4.8分".
        holder.mTvAppraiseTitle.setText("评价(" + show.appraiseCount + ")  " + show.appraiseScore + "分");

        // An empty or null audio hides the whole voice block, yet the click listener below is
        // still attached to it.
        if (TextUtils.isEmpty(show.audio)) {
            holder.mLayoutAudio.setVisibility(View.GONE);
        } else {
            holder.mLayoutAudio.setVisibility(View.VISIBLE);
            // While playing, the player owns the icon and the countdown text.
            if (!show.isPlayAudio) {
                holder.mIvAudioState.setImageResource(R.mipmap.icon_audio_play);
                // audioTime fills only the seconds of a label whose minutes are fixed at 00, so 7
                // gives "00:07''".
                holder.mTvAudioLength.setText(String.format(Locale.CHINA, "00:%02d''", show.audioTime));
            }
        }
        // The holder is passed so the listener can reach the public mIvAudioState and
        // mTvAudioLength fields and update them while playing.
        holder.mLayoutAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) {
                    itemActionListener.onPlayAudio(show, holder);
                }
            }
        });
    }

    /**
     * position comes straight from bindItemViewHolder and is captured for the like callback.
     */
    private void bindAppraise(AppraiseViewHolder holder, final RespSkillShow.AppraiseListEntity appraise, final int position) {
        // Anonymous appraisals hide who wrote them: no address, so the options' empty-address
        // head is shown.
        if (TextUtils.equals(appraise.isAnonymous, "1")) {
            imageLoader.displayImage("", holder.mIvHeadView, ImageOptions.getHeadOptions());
            holder.mTvNickName.setText("匿名用户");
        } else {
            imageLoader.displayImage(ImageUrlUtils.getSizedUrl(appraise.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getHeadOptions());
            holder.mTvNickName.setText(appraise.nickName);
        }
        // Score, content and counts are rewritten on every bind; the heart count's selected state
        // shows whether isHeart is "1".
        holder.mTvAppraiseScore.setText(appraise.appraiseScore + "分");
        holder.mTvAppraiseContent.setText(appraise.appraiseContent);
        holder.mTvCommentCount.setText(String.valueOf(appraise.commentCount));
        holder.mTvHeartCount.setText(String.valueOf(appraise.heartCount));
        holder.mTvHeartCount.setSelected(TextUtils.equals(appraise.isHeart, "1"));
        // Only an appraisal not yet liked reports a tap. isHeart is read from the captured entity
        // at click time, so once it is set to "1" on that object, further taps are ignored even
        // before a rebind.
        holder.mTvHeartCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the data index, the header counting as 0.
                if (itemActionListener != null && !TextUtils.equals(appraise.isHeart, "1")) {
                    itemActionListener.onAppraiseLike(appraise.orderAppraiseId, position);
                }
            }
        });
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        // The array is empty, so neither the header nor any appraisal is marked to span the full
        // width.
        return new int[0];
    }

    /**
     * The class is public so that onPlayAudio can take it as a parameter; of its fields, only the
     * audio icon and length are visible outside the package.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvSkillImage;
        ImageView mIvVideoPlay;
        ImageView mIvHeadView;
        TextView mTvNickName;
        SexAndAgeView mVSexAge;
        TextView mTvSkillName;
        TextView mTvSkillPrice;
        TextView mTvDescr;
        TextView mTvAttention;
        TextView mTvAppraiseTitle;
        View mLayoutAudio;
        public ImageView mIvAudioState;
        public TextView mTvAudioLength;

        HeadViewHolder(View view) {
            super(view);
            mIvSkillImage = (ImageView) view.findViewById(R.id.iv_skill_image);
            mIvVideoPlay = (ImageView) view.findViewById(R.id.iv_video_play);
            mIvHeadView = (ImageView) view.findViewById(R.id.iv_head_view);
            mTvNickName = (TextView) view.findViewById(R.id.tv_nick_name);
            mVSexAge = (SexAndAgeView) view.findViewById(R.id.v_sex_age);
            mTvSkillName = (TextView) view.findViewById(R.id.tv_skill_name);
            mTvSkillPrice = (TextView) view.findViewById(R.id.tv_skill_price);
            mTvDescr = (TextView) view.findViewById(R.id.tv_descr);
            mTvAttention = (TextView) view.findViewById(R.id.tv_attention);
            mTvAppraiseTitle = (TextView) view.findViewById(R.id.tv_appraise_title);
            mLayoutAudio = view.findViewById(R.id.layout_audio);
            mIvAudioState = (ImageView) view.findViewById(R.id.iv_audio_state);
            mTvAudioLength = (TextView) view.findViewById(R.id.tv_audio_length);
        }
    }

    static class AppraiseViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvHeadView;
        TextView mTvNickName;
        TextView mTvAppraiseScore;
        TextView mTvAppraiseContent;
        TextView mTvHeartCount;
        TextView mTvCommentCount;

        AppraiseViewHolder(View view) {
            super(view);
            mIvHeadView = (ImageView) view.findViewById(R.id.iv_head_view);
            mTvNickName = (TextView) view.findViewById(R.id.tv_nick_name);
            mTvAppraiseScore = (TextView) view.findViewById(R.id.tv_appraise_score);
            mTvAppraiseContent = (TextView) view.findViewById(R.id.tv_appraise_content);
            mTvHeartCount = (TextView) view.findViewById(R.id.tv_heart_count);
            mTvCommentCount = (TextView) view.findViewById(R.id.tv_comment_count);
        }
    }

    /**
     * onAppraiseLike receives the appraisal's orderAppraiseId together with its data index, which
     * updateItem accepts to rebind that one row.
     */
    public interface OnItemActionListener {
        void onPreviewMedia(RespSkillShow skillShow);

        void onPlayAudio(RespSkillShow skillShow, HeadViewHolder holder);

        void onAppraiseLike(String orderAppraiseId, int position);
    }
}
