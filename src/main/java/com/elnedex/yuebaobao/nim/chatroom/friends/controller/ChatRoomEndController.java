/*
 * Shows the summary screen at the end of a chat room: host avatar and nickname, a coloured
 * room-type badge, the red-envelope count, the participant count, the elapsed time, and then
 * either a horizontal strip of recommended rooms or a close button. The constructor does not
 * inflate anything. initView must run first to inflate the layout and fill the bound fields, and
 * only then can setRoomInfo and showRecommendRooms be called, or they hit null views. Tapping a
 * recommended room notifies the optional tick listener and then opens that room. The close button
 * opens main tab 1.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.controller;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomTickListener;
import com.elnedex.yuebaobao.nim.session.attachment.ChatRoomListAttachment;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList.ChatRoomListEntity;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.ChatRoomEndAdapter;
import com.elnedex.yuebaobao.ui.view.CircleImageView;

import java.util.List;
import java.util.Locale;

/**
 * Description：房间游戏房间结束展示view
 */
public class ChatRoomEndController extends RelativeLayout {

	// 头像
	@Bind(R.id.iv_head_view_end)
	CircleImageView mIvHeadViewEnd;
	// 昵称
	@Bind(R.id.tv_nick_name_end)
	TextView mTvNickNameEnd;
	// 交友类型
	@Bind(R.id.tv_chatname_type)
	TextView mTvChatnameType;
	// 红包数量
	@Bind(R.id.tv_room_red_envelope_count)
	TextView mTvRoomRedEnvelopeCount;
	// 本场总人数
	@Bind(R.id.tv_room_join_people_count)
	TextView mTvRoomJoinPeopleCount;
	// 本场房间时长
	@Bind(R.id.tv_room_duration)
	TextView mTvRoomDuration;

	// 关闭房间
	@Bind(R.id.btn_close_room)
	Button mBtnCloseRoom;
	// 为您推荐
	@Bind(R.id.rv_grid)
	RecyclerView mRvGrid;
	@Bind(R.id.ll_recommend_chat_room)
	LinearLayout mLlRecommendChatRoom;

    //room end
    @Bind(R.id.layout_room_end)
    ScrollView mLayoutRoomEnd;

	/**
	 * Optional; it is notified just before a recommended room is opened. When it is null the
	 * notification is skipped.
	 */
	private ChatRoomTickListener listener;

	/**
	 * Only builds the empty container. Callers must follow up with initView before using any view.
	 */
	public ChatRoomEndController(Context context) {
		super(context);
	}

	public void setListener(ChatRoomTickListener listener) {
		this.listener = listener;
	}
	
	/**
	 * chatRoomTime is taken as a count of seconds and split into hours, minutes and seconds for
	 * display. The counts are shown as plain decimal text.
	 */
	public void setRoomInfo(String nickName, String headUrl,
							String chatRoomType, String chatRoomTypeColor, long chatRoomTime, int redEnvelopeCount, int endinNum) {

		  /* 头像 */
		mTvNickNameEnd.setText(nickName);
		// The avatar is requested at a resized URL and loaded asynchronously into the circle view,
		// so it may appear after this method returns.
		ImageLoader.getInstance().displayImage(ImageUrlUtils.getResizedUrl(headUrl, ImageSize.SIZE_200), mIvHeadViewEnd, ImageOptions.getAvatarOptions());

		// Worked example: 3725 seconds gives hour 1, min (3725-3600)/60 = 2 and sec 5, shown as
		// "01:02:05". Hours above 99 print with more than two digits.
		int hour = (int) (chatRoomTime / 60 / 60);
		int min = (int) ((chatRoomTime - hour * 60 * 60) / 60);
		int sec = (int) (chatRoomTime - hour * 60 * 60 - min * 60);

		
		/* 红包数量 */
		mTvRoomRedEnvelopeCount.setText(String.valueOf(redEnvelopeCount));
		/* 本场总人数 */
		mTvRoomJoinPeopleCount.setText(String.valueOf(endinNum));
		/* 本场房间时长 */
		mTvRoomDuration.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, sec));


		/* 交友类型 */
		mLlRecommendChatRoom.setVisibility(View.GONE);
		// chatRoomTypeColor must be a decimal integer string, or Integer.valueOf throws. It is
		// rewritten in hex for parseColor: "16711680" becomes "#ff0000". parseColor takes only 6
		// or 8 hex digits, so a value that prints shorter is padded with leading zeros to 6.
		mTvChatnameType.setText(chatRoomType);
		//背景
		int color = Color.parseColor(String.format(Locale.US, "#%06x", Integer.valueOf(chatRoomTypeColor)));
		// The badge background is built from the parsed colour. The same value is also used for
		// its text colour below.
		Drawable drawable = ViewUtils.createCheckableBackground(getContext(),color,10);
		mTvChatnameType.setBackground(drawable);
		// The text colour list is built straight from the decimal integer, without the hex string
		// round trip used for the background.
		mTvChatnameType.setTextColor(ViewUtils.createColorStateList(Integer.valueOf(chatRoomTypeColor)));
	}

	/**
	 * The merge layout is inflated with this view as its root, so its children attach directly
	 * here. bind has to follow the inflate so the ids can be found in the inflated children.
	 */
	public void initView() {
		inflate(getContext(), R.layout.merge_chat_room_end, this);
		ButterKnife.bind(this, this);
		mLayoutRoomEnd.setVisibility(VISIBLE);
	}

	public void showRecommendRooms(ChatRoomListAttachment chatRoomListAttachment) {
		// With no recommendations, the close button is the way out and the recommendation strip
		// stays hidden. With recommendations, the strip replaces the button.
		if (CollectionUtils.isEmpty(chatRoomListAttachment.getChatRoomList())) {
			mBtnCloseRoom.setVisibility(VISIBLE);
			mLlRecommendChatRoom.setVisibility(GONE);
		} else {
			mLlRecommendChatRoom.setVisibility(VISIBLE);
			mBtnCloseRoom.setVisibility(GONE);
			LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL, false);
			mRvGrid.setLayoutManager(layoutManager);
			final List<ChatRoomListEntity> chatRoomList = chatRoomListAttachment.getChatRoomList();
			final ChatRoomEndAdapter adapter = new ChatRoomEndAdapter(getContext(), chatRoomList);
			mRvGrid.setAdapter(adapter);
			// Each recommended item except the last gets a 5dp gap on its right. Example: with 3
			// items, positions 0 and 1 get the gap and position 2 does not.
			mRvGrid.addItemDecoration(new RecyclerView.ItemDecoration() {
				@Override
				public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
					super.getItemOffsets(outRect, view, parent, state);
					int childCount = parent.getAdapter().getItemCount();
					if (parent.getChildAdapterPosition(view) != childCount - 1) {
						outRect.right = ViewUtils.dipToPx(getContext(), 5);
					}
				}
			});

			adapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener<ChatRoomListEntity>() {
				@Override
				public void onItemClick(View view, int position, ChatRoomListEntity item, int itemViewType) {
					// The entity is read from the adapter by the clicked position and then handed
					// on to open that room.
					final ChatRoomListEntity chatRoomList = adapter.getItem(position);
					enterRecommendRoom(chatRoomList);
				}
			});
		}
	}

	/**
	 * The listener is told first, and only then is the room opened through the router.
	 */
	private void enterRecommendRoom(ChatRoomListEntity chatRoomList) {
		if (listener != null) {
			listener.onTick();
		}
		ActivityRouter.openChatRoomChecked(getContext(), chatRoomList);
	}


	/**
	 * The only id handled is the close button. It sends the user to main tab index 1.
	 */
	@OnClick({R.id.btn_close_room})
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_close_room:
				// 关闭房间
				ActivityRouter.openMainTab(getContext(), 1);
				break;
		}
	}

}
