/*
 * Renders chat-room messages in two row kinds: a message whose attachment is a GiftMessage gets
 * the gift row (type 1), and any other message gets the plain text row (type 0). getItemType,
 * createItemViewHolder and bindItemViewHolder must agree on these numbers, because the holder
 * casts depend on them. Row text is built in a SpannableStringBuilder from the message content and
 * keys of its remote extension map, with colour and image spans. setRoomId should be called before
 * binding so the sender's role can be found in ChatRoomMemberCache. A click on either row passes
 * the sender's account to the optional listener, except when the sender is the current user.
 */
package com.elnedex.yuebaobao.nim.chatroom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.common.SensitiveWordFilter;
import com.elnedex.yuebaobao.nim.chatroom.member.ChatRoomMemberCache;
import com.elnedex.yuebaobao.nim.chatroom.message.GiftMessage;
import com.elnedex.yuebaobao.nim.chatroom.constant.GiftType;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ChatRoomMsgAdapter extends BaseLoadMoreAdapter<ChatRoomMessage> {


    /**
     * Room id used for the online-member lookup in bindNormalMessage; it stays null until
     * setRoomId is called.
     */
    private String roomId;

    public ChatRoomMsgAdapter(Context context, List<ChatRoomMessage> dataList) {
        super(context, dataList);
    }

    @Override
    protected int getItemType(int position) {
        // A null item yields -2. That value is not 1, so it is given a normal holder, and
        // bindNormalMessage returns early on the null message.
        ChatRoomMessage chatRoomMessage = getItem(position);
        if (chatRoomMessage == null)
            return -2;
        if (chatRoomMessage.getAttachment() instanceof GiftMessage) {
            return 1;
        }
        return 0;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, int itemType) {
        ChatRoomMessage chatRoomMessage = getItem(position);
        // Type 1 is created as a RedEnvelopeViewHolder and every other type as a NormalViewHolder,
        // so these casts match createItemViewHolder.
        if (itemType == 1) {
            bindRedEnvelope(((RedEnvelopeViewHolder) holder), chatRoomMessage);
        } else {
            bindNormalMessage(((NormalViewHolder) holder), chatRoomMessage);
        }
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        // An empty array means no item type is listed as full-span.
        return new int[0];
    }

    /**
     * Fills the gift row by gift type. Tip-style gifts produce a coloured sentence and hide the
     * GIF. An emoji gift shows the nickname and an animated image. Any other gift type only hides
     * the GIF.
     */
    private void bindRedEnvelope(RedEnvelopeViewHolder holder, final ChatRoomMessage message) {
        if (message == null) {
            return;
        }

        // The nickname defaults to empty, so without an extension the tip text starts with a
        // space.
        String nickName = "";
        Map<String, Object> remoteExtension = message.getRemoteExtension();
        if (remoteExtension != null) {
            nickName = ImageUrlUtils.parseString(remoteExtension.get("nickName"));
        }

        // The cast holds because getItemType returns 1 only for GiftMessage attachments.
        GiftMessage giftMessage = ((GiftMessage) message.getAttachment());

        GiftType gift = giftMessage.getGift();

        if (gift == GiftType.RED_ENVELOPE ||
                gift == GiftType.SCORE_GIFT ||
                gift == GiftType.RED_ENVELOPE_END) {
            // When the current user sent the gift, "您" replaces the nickname.
            if (TextUtils.equals(message.getFromAccount(), AppSession.getUserId())) {
                nickName = "您";
            }
            String username = giftMessage.getToNickName();
            int countNumber = giftMessage.getCount();
            String countStr = "";
            // The count suffix is added only above one: count 3 gives "  x3", while 1 or 0 give
            // nothing.
            if (countNumber > 1) {
                countStr = "  x" + countNumber;
            }

            String textMessage = nickName + " " + "打赏" + " " + username + " " + message.getContent() + countStr;
            SpannableStringBuilder builder = new SpannableStringBuilder(textMessage);
            ForegroundColorSpan nickNameSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.chat_red_package_text));
            // The first span covers the space plus the two-character verb after the nickname. For
            // nickName "Amy" (length 3) it colours indices 3 to 6, which is " 打赏".
            builder.setSpan(nickNameSpan, nickName.length(), nickName.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan contentSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.chat_room_vip_update_color));
            // The content and count suffix at the end are coloured. For example, with text length
            // 20, content "红包" (2 chars) and countStr "  x3" (4 chars), the span runs from 14 to
            // 20.
            int startPosition = textMessage.length() - message.getContent().length() - countStr.length();
            int endPosition = textMessage.length();
            builder.setSpan(contentSpan, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTvChatGiftMessage.setText(builder);
            holder.mVGif.setVisibility(View.GONE);
        } else if (gift == GiftType.CHAT_ROOM_EMOJI) {
            // An emoji gift shows only the nickname and a full-width colon as text; the picture
            // goes into the GIF view.
            SpannableStringBuilder builder = new SpannableStringBuilder(nickName + "：");
            holder.mTvChatGiftMessage.setText(builder);

            String scoreId = giftMessage.getScoreId();

            // These four score ids take an image resource picked by ViewUtils.getEmojiResId from
            // the score id and the emoji result. Any other id loads an asset GIF; for example,
            // scoreId "1_3" loads "chat_room_gif/gif_1_3.gif".
            if (!(TextUtils.equals(scoreId, "2_2")
                    || TextUtils.equals(scoreId, "2_1")
                    || TextUtils.equals(scoreId, "1_11")
                    || TextUtils.equals(scoreId, "1_12"))) {

                try {
                    String path = "chat_room_gif/gif_" + scoreId + ".gif";
                    GifDrawable gifDrawable = new GifDrawable(context.getAssets(), path);
                    gifDrawable.setLoopCount(65535);
                    holder.mVGif.setImageDrawable(gifDrawable);
                    holder.mVGif.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    // On IOException the stack trace is printed, and the GIF view keeps its
                    // earlier image and visibility.
                    e.printStackTrace();
                }

            } else {
                int gifResourceId = ViewUtils.getEmojiResId(scoreId, giftMessage.getEmojiResult());
                holder.mVGif.setImageResource(gifResourceId);
                holder.mVGif.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mVGif.setVisibility(View.GONE);
        }


        // A new listener is set on every bind, so a recycled view always reports the sender of its
        // current message.
        holder.mTvChatGiftMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountClickListener != null &&
                        !TextUtils.equals(message.getFromAccount(), AppSession.getUserId())) {
                    accountClickListener.onAccountClick(message.getFromAccount());
                }
            }
        });
    }

    //text文本消息
    private void bindNormalMessage(NormalViewHolder holder, final ChatRoomMessage message) {
        // The remote extension key sendTextType chooses the layout. "2" shows the content only if
        // it contains the attention string. "1" builds a VIP-upgrade line. Any other value builds
        // tags, a VIP icon, a barrage tag, the nickname and the filtered content, in that order.
        if (message == null) {
            return;
        }


        Map<String, Object> remoteExtension = message.getRemoteExtension();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (remoteExtension != null) {


            String sendTextType = ImageUrlUtils.parseString(remoteExtension.get("sendTextType"));
            String nickNameR = ImageUrlUtils.parseString(remoteExtension.get("nickName"));

            // Returns null when the sender is not cached as online in roomId, and then no admin or
            // creator tag is added.
            ChatRoomMember chatRoomMember = ChatRoomMemberCache.getInstance().getOnlineMember(roomId, message.getFromAccount());
            int moveVipLevel = ImageUrlUtils.parseInt(remoteExtension.get("vip"));
            if (sendTextType.equals("2")) {
                String content = message.getContent();
                String attentionText = context.getResources().getString(R.string.chat_room_attention_master);
                // If the content lacks the attention string, the builder stays empty. Otherwise
                // only the first occurrence is coloured.
                if (!TextUtils.isEmpty(content) && content.contains(attentionText)) {
                    builder.append(content);
                    int startIndex = content.indexOf(attentionText);
                    int color = context.getResources().getColor(R.color.colorAccent);
                    ForegroundColorSpan span = new ForegroundColorSpan(color);
                    builder.setSpan(span, startIndex, attentionText.length() + startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

            } else if (sendTextType.equals("1")) {// vip升级
                // For nick "Amy" and level 5 this gives "恭喜 Amy 升级到VIP5" (14 chars).
                final String content = "恭喜 " + nickNameR + " " + "升级到VIP" + moveVipLevel;

                builder.append(content);
                int color = context.getResources().getColor(R.color.chat_room_vip_update_color);

                ForegroundColorSpan vipNumsSpan = new ForegroundColorSpan(color);
                ForegroundColorSpan nickNamesSpan = new ForegroundColorSpan(color);
                // The first span colours "恭喜 " (indices 0 to 3). The second starts after the
                // nickname, at 3 + 3 = 6 for "Amy", and runs to 14, so the nickname itself stays
                // uncoloured.
                builder.setSpan(vipNumsSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(nickNamesSpan, 3 + nickNameR.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {// 普通文本

                // A creator or admin tag takes precedence, so the role "3" tag below is checked
                // only for other senders.
                if (null != chatRoomMember && (chatRoomMember.getMemberType() == MemberType.ADMIN || chatRoomMember.getMemberType() == MemberType.CREATOR)) {
                    int length = builder.length();
                    int color = context.getResources().getColor(R.color.chat_msg_creator_color);
                    ForegroundColorSpan span = new ForegroundColorSpan(color);
                    if (chatRoomMember.getMemberType() == MemberType.CREATOR) {
                        builder.append("【房主】");

                    } else {
                        builder.append("【管理员】");
                    }
                    builder.setSpan(span, length, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (TextUtils.equals(ImageUrlUtils.parseString(remoteExtension.get("role")), "3")) {
                    int length = builder.length();
                    int color = context.getResources().getColor(R.color.chat_msg_receiver_color);
                    ForegroundColorSpan span = new ForegroundColorSpan(color);
                    builder.append("【接待】");
                    builder.setSpan(span, length, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

                String num = "icon_chat_msg_vip_%d";
                // A level of 1000 or more selects the disabled icon name and drops 1000: 1005
                // gives the disabled format with level 5.
                if (moveVipLevel >= 1000) {
                    num = "icon_chat_msg_vip_disable_%d";
                    moveVipLevel -= 1000;
                }

                // Only positive levels get an icon. If the named drawable is null, nothing is
                // appended.
                if (moveVipLevel > 0) {
                    Drawable draw = ViewUtils.getDrawableByName(context, num, moveVipLevel);
                    if (draw != null) {
                        int height = ViewUtils.dp2px(context, 12);
                        // The icon is drawn at a 2:1 ratio, 12dp high and 24dp wide.
                        draw.setBounds(0, 0, height * 2, height);

                        int index = builder.length();
                        // The "VIP<n>" text is covered by the ImageSpan, so the icon shows in its
                        // place while the text keeps the span's range.
                        builder.append("VIP").append(String.valueOf(moveVipLevel));
                        builder.setSpan(new ImageSpan(draw, ImageSpan.ALIGN_BASELINE),
                                index, builder.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(" ");
                    }
                }

                // Any positive barrage value adds the coloured "[弹幕]" tag.
                if (ImageUrlUtils.parseInt(remoteExtension.get("barrage")) > 0) {
                    //弹幕
                    int length = builder.length();
                    int color = context.getResources().getColor(R.color.chat_msg_creator_color);
                    ForegroundColorSpan span = new ForegroundColorSpan(color);
                    builder.append("[弹幕]");
                    builder.setSpan(span, length, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

                // The nickname and a full-width colon are added only when the extension has a
                // non-empty nickName.
                if (!TextUtils.isEmpty(nickNameR)) {
                    int length = builder.length();
                    builder.append(nickNameR).append("：");
                    int color = context.getResources().getColor(R.color.chat_room_msg_nick_text);

                    builder.setSpan(new ForegroundColorSpan(color),
                            length, builder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Empty content adds nothing here, so a row can show only tags and a name. Any
                // content is first passed through SensitiveWordFilter.replaceWords.
                if (!TextUtils.equals("2", sendTextType)
                        && !TextUtils.isEmpty(message.getContent())) {
                    builder.append(SensitiveWordFilter.getInstance().replaceWords(message.getContent(), 2, "*"));
                }
            }
        } else {  // 无扩展
            // Without an extension map, the row shows only the filtered content, with no tags,
            // icon or nickname.
            if (!TextUtils.isEmpty(message.getContent())) {
                builder.append(SensitiveWordFilter.getInstance().replaceWords(message.getContent(), 2, "*"));
            }
        }

        holder.mTvMessage.setText(builder);

        holder.mTvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, or when the sender is the current user, the click does
                // nothing.
                if (accountClickListener != null &&
                        !TextUtils.equals(message.getFromAccount(), AppSession.getUserId())) {
                    message.getFromNick();
                    accountClickListener.onAccountClick(message.getFromAccount());
                }
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        RecyclerView.ViewHolder holder;
        // Only type 1 gets the gift layout; 0, -2 and any other value get the normal layout.
        if (itemType == 1) {
            View view = getInflater().inflate(R.layout.item_chat_room_msg_red, null, false);
            holder = new RedEnvelopeViewHolder(view);
        } else {
            View view = getInflater().inflate(R.layout.item_chat_room_msg_normal, null, false);
            holder = new NormalViewHolder(view);
        }
        return holder;
    }

    /**
     * Its fields are filled by ButterKnife.bind from the inflated row view.
     */
    static class RedEnvelopeViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_chat_gift_message)
        TextView mTvChatGiftMessage;
        @Bind(R.id.v_gif)
        GifImageView mVGif;


        RedEnvelopeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class NormalViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_message)
        TextView mTvMessage;

        NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Optional; when null, row clicks are ignored.
     */
    private OnAccountClickListener accountClickListener;

    public void setAccountClickListener(OnAccountClickListener accountClickListener) {
        this.accountClickListener = accountClickListener;
    }

    public interface OnAccountClickListener {
        void onAccountClick(String account);
    }
}
