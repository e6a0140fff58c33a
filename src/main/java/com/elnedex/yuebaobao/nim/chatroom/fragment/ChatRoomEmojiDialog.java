/*
 * Full-screen dialog whose ViewPager pages through an optional game-tool panel followed by emoji
 * pages, with a PagerIndicator under the pager. Callers set setRoomInfo and setListener before the
 * view is created, because onViewCreated reads roomType, mode, step and listener once to build the
 * pages. The app's emoji configuration is filtered by the room type, stored in ObjectCache under
 * "CHAT_ROOM_EMOJI_LIST", and split into pages of ten. Each ChatRoomEmojiView reads its own slice
 * of that cached list by its position argument. A click on the root view closes the dialog.
 */
package com.elnedex.yuebaobao.nim.chatroom.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ObjectCache;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomStateCallback;
import com.elnedex.yuebaobao.ui.adapter.BaseFragmentPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.PagerIndicator;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 直播间表情、游戏道具对话框
 */
public class ChatRoomEmojiDialog extends AppCompatDialogFragment {
    private View rootView;
    @Bind(R.id.vp)
    ViewPager mVp;
    @Bind(R.id.v_indicator)
    PagerIndicator mVIndicator;
    @Bind(R.id.layout_emoji_bg)
    RelativeLayout mLayoutEmojiBg;
    /**
     * Pager pages in display order: the game-tool page first when it is present, then the emoji
     * pages in index order.
     */
    private List<BaseFragment> pages = new ArrayList<>();
    /**
     * Handed to every page built in onViewCreated, so it must be set before that runs; a later
     * call does not reach existing pages.
     */
    private ChatRoomStateCallback listener;

    private int roomType;
    private int mode;
    private int step;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_chat_room_emoji, null);
        ButterKnife.bind(this, rootView);

        // Closes the dialog for clicks that land on the root view itself, outside any child view
        // that handles the click.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

    /**
     * Only onViewCreated reads these values, so changing them after the view exists does not
     * rebuild the pages.
     */
    public void setRoomInfo(int roomType, int mode, int step) {
        this.roomType = roomType;
        this.mode = mode;
        this.step = step;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //交友游戏展示游戏工具
        if (roomType == 3 && mode == 1) {
            ChatRoomGameToolView gameToolView = new ChatRoomGameToolView();
            // The current step goes to the tool page, which disables the button for that step.
            gameToolView.setStep(step);
            gameToolView.setListener(listener);
            pages.add(gameToolView);
        }

        //显示全部标签的表情列表
        List<RespSystemConfig.SysConfigEntity.EmojiInfoConfigEntity> allEmojiList = AppSession.getEmojiList();
        //按房间类型过滤出该房间可用的表情列表
        if (!CollectionUtils.isEmpty(allEmojiList)) {
            List<RespSystemConfig.SysConfigEntity.GiftInfoEntity> chatRoomEmojiList = new ArrayList<>();
            //过滤房间类型
            for (RespSystemConfig.SysConfigEntity.EmojiInfoConfigEntity emojiInfoConfigEntity : allEmojiList) {
                if (TextUtils.isEmpty(emojiInfoConfigEntity.roomType)) {
                    //不限制房间类型
                    chatRoomEmojiList.addAll(emojiInfoConfigEntity.expressionInfo);
                } else {
                    // Matches by exact string after splitting on commas. Example: "1,3" includes
                    // roomType 3, while "13" and "1, 3" (with a space) do not include it.
                    String[] roomTypes = emojiInfoConfigEntity.roomType.split(",");
                    if (roomTypes.length > 0 && Arrays.asList(roomTypes).contains(String.valueOf(roomType))) {
                        chatRoomEmojiList.addAll(emojiInfoConfigEntity.expressionInfo);
                    }
                }
            }

            //生成每页内容
            if (!CollectionUtils.isEmpty(chatRoomEmojiList)) {
                int emojiPageCount;
                // Ceiling division by ten. Example: 25 emojis give pageCount 2 and remain 5, so 3
                // pages; 20 give exactly 2 pages; 7 give pageCount 0, so 1 page. The list is
                // non-empty here, so the result is never 0.
                int remain = chatRoomEmojiList.size() % 10;
                int pageCount = chatRoomEmojiList.size() / 10;
                if (pageCount == 0) {
                    emojiPageCount = 1;
                } else {
                    if (remain == 0) {
                        emojiPageCount = pageCount;
                    } else {
                        emojiPageCount = pageCount + 1;
                    }

                }
                // Must be stored before the pages are created so each ChatRoomEmojiView finds it
                // in initData. The key is shared, so the latest dialog's list replaces any earlier
                // one.
                ObjectCache.put("CHAT_ROOM_EMOJI_LIST", chatRoomEmojiList);
                for (int i = 0; i < emojiPageCount; i++) {
                    ChatRoomEmojiView giftIntroduceFragment = new ChatRoomEmojiView();
                    Bundle bundle = new Bundle();
                    // The page index lets the page pick items position*10 up to position*10+10
                    // from the cached list.
                    bundle.putInt("position", i);
                    giftIntroduceFragment.setListener(listener);
                    giftIntroduceFragment.setArguments(bundle);
                    pages.add(giftIntroduceFragment);
                }
            }
        }

        // The adapter is set even when the emoji config is empty, so the game tool page shows.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter<>(getChildFragmentManager(), pages);
        mVp.setAdapter(adapter);
        mVIndicator.setViewPager(mVp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void setListener(ChatRoomStateCallback listener) {
        this.listener = listener;
    }
}
