/*
 * Shows a chat room's seats: a host seat (seat 0), eight numbered seats and three state tabs with
 * countdown texts. A tap on a seat goes through onClick to the host or numbered-seat handler.
 * Depending on mode, queueState and whether the seat is empty, the handler fetches anchor info
 * with ChatRoomRequests and opens a popup, opens a short menu, or reports a choice to
 * OnChooseStateListener. Menu actions go out through SeatClickListener, and mic applications are
 * sent as NIM custom notifications to managerId. bindRoom must be called before any tap, because
 * every loading dialog and popup goes through the bound activity. seatUsers, managerId, onSeat,
 * haveSendApplyMic, gender and queueState are shared between the click paths and the update
 * methods.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.eventbus.EventChatRoomState;
import com.elnedex.yuebaobao.model.ChatRoomFriendsSeatDatas;
import com.elnedex.yuebaobao.net.api.ChatRoomRequests;
import com.elnedex.yuebaobao.net.bean.resp.RespChatInfo;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.nim.chatroom.constant.ChatRoomCommand;
import com.elnedex.yuebaobao.nim.chatroom.constant.ConnectState;
import com.elnedex.yuebaobao.nim.chatroom.constant.GiftUtils;
import com.elnedex.yuebaobao.nim.chatroom.friends.base.BaseChatRoomPresenter;
import com.elnedex.yuebaobao.nim.chatroom.info.CallInfo;
import com.elnedex.yuebaobao.nim.chatroom.member.ChatRoomCommandSender;
import com.elnedex.yuebaobao.nim.chatroom.member.ChatRoomMemberCache;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.widget.pop.ClickCallback;
import com.elnedex.yuebaobao.ui.widget.pop.FriendSeatPopupWindow;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.MasterSeatPopupWindow;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SeatLayout2 extends RelativeLayout {

	@Bind(R.id.v_master_seat)
	SeatView mVMasterSeat;
	@Bind(R.id.v_seat_1)
	FriendsSeatView mVSeat1;
	@Bind(R.id.seat_name_1)
	SeatTextView mSeatName1;
	@Bind(R.id.v_seat_2)
	FriendsSeatView mVSeat2;
	@Bind(R.id.seat_name_2)
	SeatTextView mSeatName2;
	@Bind(R.id.v_seat_3)
	FriendsSeatView mVSeat3;
	@Bind(R.id.seat_name_3)
	SeatTextView mSeatName3;
	@Bind(R.id.v_seat_4)
	FriendsSeatView mVSeat4;
	@Bind(R.id.seat_name_4)
	SeatTextView mSeatName4;
	@Bind(R.id.v_seat_5)
	FriendsSeatView mVSeat5;
	@Bind(R.id.seat_name_5)
	SeatTextView mSeatName5;
	@Bind(R.id.v_seat_6)
	FriendsSeatView mVSeat6;
	@Bind(R.id.seat_name_6)
	SeatTextView mSeatName6;
	@Bind(R.id.v_seat_7)
	FriendsSeatView mVSeat7;
	@Bind(R.id.seat_name_7)
	SeatTextView mSeatName7;
	@Bind(R.id.v_seat_8)
	FriendsSeatView mVSeat8;
	@Bind(R.id.seat_name_8)
	SeatTextView mSeatName8;
	@Bind(R.id.ll_seat_root)
	LinearLayout mLlSeatRoot;
	@Bind(R.id.line_1)
	View mLine1;
	@Bind(R.id.tv_state_1)
	TextView mTvState1;
	@Bind(R.id.line_2)
	View mLine2;
	@Bind(R.id.tv_state_2)
	TextView mTvState2;
	@Bind(R.id.line_3)
	View mLine3;
	@Bind(R.id.tv_state_3)
	TextView mTvState3;
	@Bind(R.id.line_4)
	View mLine4;

	/**
	 * Null until bindRoom. Used for the loading dialog, as the popup owner and anchor
	 * (contentView), as the event-tracking context (activity.activity), and as the holder of the
	 * last opened popupWindow.
	 */
	private BaseActivity activity;

	// 房间id
	private String roomId;
	// 模式
	private int mode;

	/**
	 * Account of the host. Used as the session id of mic applications, as the account applyForMic
	 * checks for online, and to recognise the host in updateSeatData.
	 */
	private String managerId;

	/**
	 * In mode 2 it blocks applying for an empty seat, and it is one of the conditions
	 * updateGenderState needs before queueState can become 1.
	 */
	private boolean onSeat;

	private SeatClickListener seatClickListener;

	/**
	 * Set to true only by the success callback of sendApplyMicNotification. After that,
	 * applyForMic refuses to send again until setHaveSendApplyMic(false) or loadRoomInfo resets
	 * it.
	 */
	private boolean haveSendApplyMic = false;

	private RequestCallback<Void> applyMicCallback;

	/**
	 * The two arrays split seats 1 to 8 into two groups of four. The reset and updateSeatsByRole
	 * loops walk these groups.
	 */
	private int[] leftSeats = new int[]{1, 2, 5, 6};

	private int[] rightSeats = new int[]{3, 4, 7, 8};

	public SeatLayout2(Context context) {
		this(context, null);
	}

	public SeatLayout2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SeatLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Registers before inflating. If the view is detached and attached again,
		// onAttachedToWindow registers it once more.
		EventBus.getDefault().register(this);
		initView();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// greenrobot EventBus throws when a subscriber registers twice. This check makes the first
		// attach after the constructor's registration do nothing.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Leaving the room detaches the seats; the bus must not keep them or their activity.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Takes roomId, managerId and the two mic flags from the shared presenter. It does not set
	 * activity or mode, so bindRoom is still needed.
	 */
	public void loadRoomInfo() {
		BaseChatRoomPresenter helper = AppApplication.friendsHelper;
		this.roomId = helper.roomInfo.roomId;
		this.managerId = helper.roomInfo.managerUserId;
		// The same values the presenter pushes through setHaveSentApplyMic(haveSentApplyMic) and
		// setOnSeat(isOnSeat()).
		this.haveSendApplyMic = helper.haveSentApplyMic;
		this.onSeat = helper.isOnSeat;
	}

	private void initView() {
		// Inflates into this view with attachToRoot true, so ButterKnife.bind(this) on the next
		// line can find the ids. Reversing the two lines would make bind fail on the first
		// required id.
		LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
		ButterKnife.bind(this);

		// Initial look: the host seat is empty and the first tab and its line are selected.
		mVMasterSeat.setEmptyState();
		mLine1.setSelected(true);
		mTvState1.setSelected(true);

		setStateClickListeners();
	}

	private void setStateClickListeners() {
		mTvState1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (chooseStateListener != null) {
					// Each tab reports 1, 2 or 3 only when a listener is set and mode is 1. In any
					// other mode the tap does nothing.
					if (mode == 1) {
						chooseStateListener.onStateClicked(1);
						EventTracker.onEvent(getContext(), "PreparationClick");
					}
				}
			}
		});
		mTvState2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (chooseStateListener != null) {
					if (mode == 1) {
						chooseStateListener.onStateClicked(2);
						EventTracker.onEvent(getContext(), "HeartClick");
					}
				}
			}
		});
		mTvState3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (chooseStateListener != null) {
					if (mode == 1) {
						chooseStateListener.onStateClicked(3);
						EventTracker.onEvent(getContext(), "PublishHeartbeatClick");
					}
				}
			}
		});
	}

	private int getLayoutId() {
		return R.layout.layout_chatroom_seat;
	}

	/**
	 * 为1时点击座位可选择
	 */
	private int queueState = 0;
	/**
	 * 性别
	 */
	private int gender = 0;

	/**
	 * 绑定房间, 设置进房模式
	 *
	 * @param roomId 房间id
	 * @param mode   进房模式
	 */
	public void bindRoom(BaseActivity activity, String roomId, int mode) {
		// The activity set here is used by every later tap, so a tap before this call ends in a
		// NullPointerException in showLoading or the popup code.
		this.activity = activity;
		this.roomId = roomId;
		this.mode = mode;
	}

	/**
	 * 座位数与房间类型
	 */
	private int seatCount;
	private String roomType;

	public void setRoomType(int seatCount, String roomType) {
		this.seatCount = seatCount;
		this.roomType = roomType;
	}

	public void setSeatOnClickListener(SeatClickListener seatClickListener) {
		this.seatClickListener = seatClickListener;
	}

	/**
	 * 设置主持人
	 */
	public void setMasterSeatUser(CallInfo o) {
		// The host is also put in seatUsers, keyed by account, so that updateSeatData can find it
		// and send its emoji to the host view.
		managerId = o.getAccount();
		mVMasterSeat.bindSeat(o);
		seatUsers.put(managerId, o);
	}

	/**
	 * Only the host view and managerId are reset; seatUsers keeps its entry for the previous host
	 * account.
	 */
	public void clearMasterSeat() {
		mVMasterSeat.setEmptyState();
		managerId = "";
	}

	public void setIsOnSeat(boolean isOnSeat) {
		this.onSeat = isOnSeat;
	}

	public void setHaveSendApplyMic(boolean haveSendApplyMic) {
		this.haveSendApplyMic = haveSendApplyMic;
	}

	public boolean getHaveSendApplyMic() {
		return this.haveSendApplyMic;
	}

	/**
	 * Receives the outcome of each mic-application send, after haveSendApplyMic has been updated.
	 */
	public void setOnApplyMicCallBack(RequestCallback<Void> applyMicCallback) {
		this.applyMicCallback = applyMicCallback;
	}

	/**
	 * Maps CallInfo.getAccount() to the CallInfo shown on a seat. removeSeatUser and updateSeatData
	 * find the view through getSeatNum(), so they only hit a view when it is a seat number 1 to 8.
	 */
	private Map<String, CallInfo> seatUsers = new HashMap<>();

	/**
	 * 设置座位用户, 更新显示
	 */
	public void setSeatUser(CallInfo data, int seat) {
		// A seat outside 1 to 8 gives a null view, and then neither the map nor any view changes.
		FriendsSeatView seatView = getFriendsSeatView(seat);
		if (seatView != null) {
			SeatTextView textView = getSeatNameView(seat);
			if (textView != null) {
				// remove old
				CallInfo current = seatView.getmCurrent();
				// The previous occupant's account is removed before the new one is added. Example:
				// seat 3 shows account "a" and the call gives "b" for seat 3; afterwards seatUsers
				// holds "b" and no longer holds "a".
				if (current != null
						&& !TextUtils.isEmpty(current.getAccount())) {
					seatUsers.remove(current.getAccount());
				}

				// put new
				if (!TextUtils.isEmpty(data.getAccount())) {
					// A CallInfo with an empty account is still shown on the seat but is not added
					// to seatUsers, so removeSeatUser and updateSeatData cannot reach it.
					seatUsers.put(data.getAccount(), data);
				}
				seatView.bindSeat(data);
				textView.setSeatText(data.getNick(), seat);
			}
		}
	}

	/**
	 * An unknown key does nothing. An entry whose getSeatNum() is outside 1 to 8 is dropped from
	 * the map, but no view is cleared.
	 */
	public void removeSeatUser(String roomId) {
		// The view cleared is the one at the stored CallInfo's getSeatNum(). This is not necessarily
		// the seat number that setSeatUser was given.
		CallInfo data = seatUsers.remove(roomId);
		if (data != null) {
			FriendsSeatView seatView = getFriendsSeatView(data.getSeatNum());
			if (seatView != null) {
				seatView.clearSeat();
			}
		}
	}

	/**
	 * For 1, 2 or 3 exactly one tab is selected; any other value deselects all three.
	 */
	public void selectState(int stateType) {
		mTvState1.setSelected(stateType == 1);
		mTvState2.setSelected(stateType == 2);
		mTvState3.setSelected(stateType == 3);
	}

	/**
	 * Changes only the text of the given tab and leaves the tab selection alone. codeTime is
	 * passed to formatCountdown unchanged, and times[0] and times[1] are joined with a colon.
	 */
	public void setStateCountdown(int stateType, int codeTime) {
		String[] times = ImageUrlUtils.formatCountdown(codeTime);
		if (stateType == 1) {
			mTvState1.setText("准备环节 " + times[0] + ":" + times[1]);
		} else if (stateType == 2) {
			mTvState2.setText("心动选择 " + times[0] + ":" + times[1]);
		} else if (stateType == 3) {
			mTvState3.setText("公布心动 " + times[0] + ":" + times[1]);
		}
	}

	public void showStateCountdown(int stateType, int codeTime) {
		selectState(stateType);
		// Unlike setStateCountdown, codeTime is multiplied by 1000 first, so the same number gives
		// different text in the two methods. A codeTime above 2,147,483 overflows int here.
		String[] times = ImageUrlUtils.formatCountdown(codeTime * 1000);
		if (stateType == 1) {
			mTvState1.setText("准备环节 " + times[0] + ":" + times[1]);
			// The two tabs that are not running get fixed texts: 20:00 for the first tab, 05:00
			// for the other two.
			mTvState2.setText("心动选择 05:00");
			mTvState3.setText("公布心动 05:00");
		} else if (stateType == 2) {
			mTvState1.setText("准备环节 20:00");
			mTvState2.setText("心动选择 " + times[0] + ":" + times[1]);
			mTvState3.setText("公布心动 05:00");
		} else if (stateType == 3) {
			mTvState1.setText("准备环节 20:00");
			mTvState2.setText("心动选择 05:00");
			mTvState3.setText("公布心动  " + times[0] + ":" + times[1]);
		}
	}

	private void onMasterSeatClick(final SeatView seatView, final int seat) {
		// onClick only passes seat 0, so this runs whenever mode is not 1. In mode 1, a tap on the
		// host seat does nothing.
		if (mode != 1 || seat != 0) {
			EventTracker.onEvent(activity.activity, "ChatRoom_Compere");

			showLoading();
			EventTracker.onEvent(activity.activity, "ChatRoom_Compere_Type_Babydata");
			// The seat stays disabled until one of the three callbacks runs. This stops a second
			// tap from starting a second request, and each outcome turns the seat back on.
			seatView.setEnabled(false);
			// The request runs on the io scheduler and delivers on the main thread, because the
			// callbacks touch views and open popups.
			ChatRoomRequests.getChatAnchorInfo(seatView.getmCurrent().getAccount())
					.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(new ResultObserver<RespChatInfo>() {
						@Override
						public void onFailure(int code, String msg, Object data) {
							hideLoading();
							seatView.setEnabled(true);
						}

						@Override
						public void showError(String message) {
							hideLoading();
							seatView.setEnabled(true);
						}

						@Override
						public void onResult(RespChatInfo data) {
							hideLoading();
							showMasterSeatPopup(data, seatView, seat, 0);
							seatView.setEnabled(true);
						}
					});
		}
	}

	@OnClick({R.id.v_master_seat, R.id.v_seat_1, R.id.v_seat_2, R.id.v_seat_3,
			R.id.v_seat_4, R.id.v_seat_5, R.id.v_seat_6, R.id.v_seat_7,
			R.id.v_seat_8})
	public void onClick(View view) {
		// Ids not listed in the annotation fall through the switch and are ignored.
		switch (view.getId()) {
			case R.id.v_master_seat:
				// 0 为主持人
				onMasterSeatClick(mVMasterSeat, 0);
				break;
			case R.id.v_seat_1:
				onFriendSeatClick(mVSeat1, 1);
				break;
			case R.id.v_seat_2:
				onFriendSeatClick(mVSeat2, 2);
				break;
			case R.id.v_seat_3:
				onFriendSeatClick(mVSeat3, 3);
				break;
			case R.id.v_seat_4:
				onFriendSeatClick(mVSeat4, 4);
				break;
			case R.id.v_seat_5:
				onFriendSeatClick(mVSeat5, 5);
				break;
			case R.id.v_seat_6:
				onFriendSeatClick(mVSeat6, 6);
				break;
			case R.id.v_seat_7:
				onFriendSeatClick(mVSeat7, 7);
				break;
			case R.id.v_seat_8:
				onFriendSeatClick(mVSeat8, 8);
				break;
		}
	}

	private void onFriendSeatClick(final FriendsSeatView seatView,
									 final int seat) {
		boolean emptySeat = seatView.isEmptySeat();
		// With queueState 1, a tap on an occupied seat is a choice, not a menu. The local named
		// isMale is isCommonGift(gender). The seat is reported only if it passes isSpecialGift
		// when isMale is true, or isCommonGift when it is false. Any other occupied seat is
		// ignored.
		if (!emptySeat && queueState == 1) {
			boolean isMale = GiftUtils.isCommonGift(gender);
			if ((isMale && GiftUtils.isSpecialGift(seat))
					|| (!isMale && GiftUtils.isCommonGift(seat))) {
				chooseStateListener.onStateSelected(seat);
			}
		} else {
			// In mode 1, an occupied seat opens the info popup with type 1, and an empty seat
			// opens the two-item menu. In mode 2 the path depends on the seat state and the
			// occupant. Other modes do nothing.
			if (mode == 1) {
				if (seat == 0) {
				} else {
					if (!emptySeat) {
						EventTracker.onEvent(activity.activity,
								"ChatRoom_Compere");

						showLoading();
						EventTracker
								.onEvent(activity.activity, "ChatRoom_Compere_Type_Babydata");
						seatView.setEnabled(false);
						ChatRoomRequests
								.getChatAnchorInfo(
										seatView.getmCurrent().getAccount())
								.subscribeOn(rx.schedulers.Schedulers.io())
								.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
								.subscribe(new ResultObserver<RespChatInfo>() {
									@Override
									public void onFailure(int code,
														  String msg,
														  Object data) {
										hideLoading();
										seatView.setEnabled(true);
									}

									@Override
									public void showError(String message) {
										hideLoading();
										seatView.setEnabled(true);
									}

									@Override
									public void onResult(RespChatInfo data) {
										hideLoading();
										showFriendSeatPopup(data,
												seatView, seat, 1);
										seatView.setEnabled(true);
									}
								});
					} else {
						String[] menu = new String[]{"邀请上麦", "封闭座位"};
						// When getSeat() is 2, only the label of the second item changes. Both
						// labels still lead to onSeatStateChange.
						if (seatView.getmCurrent().getSeatState() == 2) {
							menu = new String[]{"邀请上麦", "解封座位"};
						}
						ItemMenuPopWindow pop = new ItemMenuPopWindow(
								activity, menu);
						pop.getBackground().setAlpha(0);
						pop.setOnSelectListener(new ClickCallback<Integer>() {
							@Override
							public void onClick(Integer position) {
								// Item 0 passes the seat's current state to onSeatStateChange, and
								// item 1 calls onSeatClose. The seat object is read again when the
								// item is tapped, not when the menu opens.
								switch (position) {
									case 0:
										seatClickListener
												.onSeatStateChange(
														seatView.getmCurrent()
																.getSeatState(),
														seat);
										break;
									case 1:
										seatClickListener.onSeatClose(seat);
										break;
								}
							}
						});
						pop.showAtLocation(activity.contentView,
								Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
						// The activity keeps only the most recent popup, replacing any earlier
						// one.
						activity.popupWindow = pop;
					}
				}
			} else if (mode == 2) {
				CallInfo data = seatView.getmCurrent();
				// A seat with no CallInfo ignores the tap, and so does a seat whose state is 2,
				// which shows the lock toast instead.
				if (data == null) {
					return;
				}

				if (data.getSeatState() != 2) {
					if (!emptySeat || seat == 0) {
						// If the tapped seat holds the current user, the only item offered reports
						// that user's own account to onKickFromSeat.
						if (TextUtils.equals(seatView.getmCurrent()
										.getAccount(),
								AppSession.getUserId())) {
							ItemMenuPopWindow pop = new ItemMenuPopWindow(
									activity, new String[]{"我要下麦"});
							pop.getBackground().setAlpha(0);
							pop.setOnSelectListener(new ClickCallback<Integer>() {
								@Override
								public void onClick(Integer position) {
									switch (position) {
										case 0:
											seatClickListener.onKickFromSeat(
													seatView.getmCurrent()
															.getAccount(), seat);
											break;
									}
								}
							});
							pop.showAtLocation(activity.contentView,
									Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
							activity.popupWindow = pop;
						} else {
							// This local roomId holds an account, not a room id. For seats 1 to 8
							// it is the occupant's account. If it is empty, nothing happens and
							// the seat stays enabled.
							String roomId = "";
							if (seat == 0) {
								roomId = managerId;
							} else {
								roomId = seatView.getmCurrent().getAccount();
							}
							if (!TextUtils.isEmpty(roomId)) {
								seatView.setEnabled(false);
								showLoading();
								requestSeatUser(seatView, seat, roomId, 2);
							}
						}
					} else {
						// An empty seat offers the apply item only when the user is not already on
						// a seat. The apply request always uses flag 2.
						if (onSeat) {
							ToastUtils.show("您已经在麦上了");
						} else {
							EventTracker.onEvent(activity.activity,
									"ChatRoom_EmptySeat_Apply");
							ItemMenuPopWindow pop = new ItemMenuPopWindow(
									activity, new String[]{"申请上麦"});
							pop.getBackground().setAlpha(0);
							pop.setOnSelectListener(new ClickCallback<Integer>() {
								@Override
								public void onClick(Integer position) {
									switch (position) {
										case 0:
											EventTracker
													.onEvent(activity.activity,
															"ChatRoom_EmptySeat_Apply");
											applyForMic(seat, 2);
											break;
									}
								}
							});
							pop.showAtLocation(activity.contentView,
									Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
							activity.popupWindow = pop;
						}
					}
				} else {
					ToastUtils.show("座位被锁");
				}
			}
		}
	}

	/**
	 * Works like the host-seat request but checks seatView for null. The caller has already
	 * disabled the seat and shown the loading dialog, so every outcome here must hide the dialog
	 * and turn the seat back on.
	 */
	private void requestSeatUser(final FriendsSeatView seatView,
								 final int seat, String roomId, final int type) {
		ChatRoomRequests.getChatAnchorInfo(roomId)
				.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new ResultObserver<RespChatInfo>(
						RespChatInfo.class.getSimpleName()) {
					@Override
					public void onFailure(int code, String msg, Object data) {
						hideLoading();
						if (seatView != null) {
							seatView.setEnabled(true);
						}
					}

					@Override
					public void showError(String message) {
						hideLoading();
						if (seatView != null) {
							seatView.setEnabled(true);
						}
					}

					@Override
					public void onResult(RespChatInfo data) {
						hideLoading();
						showFriendSeatPopup(data, seatView, seat, type);
						if (seatView != null) {
							seatView.setEnabled(true);
						}
					}
				});
	}

	/**
	 * Both methods need bindRoom to have set activity.
	 */
	public void showLoading() {
		activity.showLoadingDialog();
	}

	public void hideLoading() {
		activity.hideLoadingDialog();
	}

	// 点击 座位, 用户影像
	private void showFriendSeatPopup(RespChatInfo data,
									 final FriendsSeatView seatView, final int seat, final int type) {

		FriendSeatPopupWindow pop = new FriendSeatPopupWindow(activity);
		pop.show(seatView, type, data);
		pop.getBackground().setAlpha(0);
		// The popup is anchored at the seat's first child. The menu listener is set after the
		// popup is shown.
		pop.showAtLocation(seatView.getChildAt(0), Gravity.CENTER, 0, 0);
		pop.setMenuListener(new FriendSeatPopupWindow.MenuDetailsListener() {
			@Override
			public void menuDetails(View view) {
				String pos = (String) view.getTag();
				// Account and nick are read when a menu item is tapped, so they belong to whoever
				// is on the seat at that moment. neteaseAccount holds the nick.
				final String chatRoomMemId = seatView.getmCurrent().getAccount();
				final String neteaseAccount = seatView.getmCurrent()
						.getNick();
				switch (pos) {
					case "MENU_PAY":// 打赏
						if (mode == 1) {
							EventTracker.onEvent(activity.activity,
									"ChatRoom_Compere_Gift");
						} else {
							EventTracker.onEvent(activity.activity,
									"ChatRoom_Seat_Gift");
						}
						seatClickListener.onPayGift(chatRoomMemId,
								seatView.getmCurrent().getNick());
						break;
					case "MENU_KICK_MIC":// 踢出听筒
						seatClickListener.onKickFromSeat(chatRoomMemId, seat);
						// After the listener is told, the CallInfo shown on the seat is marked
						// LEAVING on the client side.
						seatView.getmCurrent()
								.setState(ConnectState.LEAVING);
						break;
					case "MENU_CLOSE_SEAT":// 封闭座位
						// Closing a seat always passes 1 as the state type.
						seatClickListener.onSeatStateChange(1, seat);
						seatView.getmCurrent()
								.setState(ConnectState.LEAVING);
						break;
					case "MENU_OPEN_MIC":// 打开麦克风
						seatClickListener.onMicSwitch(chatRoomMemId, true);
						break;
					case "MENU_CLOSE_MIC":// 关闭麦克风
						seatClickListener.onMicSwitch(chatRoomMemId, false);
						break;
					case "MENU_ATTENTION": // 关注
						if (seat == 0) {
						}
						seatClickListener.onAttentionUser(chatRoomMemId);
						break;
					case "MENU_INFO":// 资料
						seatClickListener.onShowUserInfo(chatRoomMemId);
						break;
					case "MENU_CLOSE_ROOM":// 踢出房间
						// On success, the seat's status is broadcast to the room and the member is
						// removed from the online cache. Failures and exceptions are not reported.
						NIMClient
								.getService(ChatRoomService.class)
								.kickMember(roomId, chatRoomMemId, null)
								.setCallback(
										new RequestCallback<Void>() {
											@Override
											public void onSuccess(Void param) {
												ChatRoomCommandSender
														.getInstance()
														.sendSeatStatusMessage(
																roomId,
																seatView.getmCurrent());
												ChatRoomMemberCache
														.getInstance()
														.removeOnlineMember(
																roomId,
																chatRoomMemId);
												ToastUtils
														.show("踢出成功!");
											}

											@Override
											public void onFailed(int code) {

											}

											@Override
											public void onException(
													Throwable exception) {

											}
										});

						break;
				}
			}
		});
		activity.popupWindow = pop;
	}

	// 点击 主持人, 用户影像
	private void showMasterSeatPopup(RespChatInfo data,
									 final SeatView seatView, final int seat, int type) {

		MasterSeatPopupWindow pop = new MasterSeatPopupWindow(activity);
		pop.show(seatView, type, data);
		pop.getBackground().setAlpha(0);
		pop.showAtLocation(seatView.getChildAt(0), Gravity.CENTER, 0, 0);
		pop.setMenuListener(new MasterSeatPopupWindow.MenuDetailsListener() {
			@Override
			public void menuDetails(View view) {
				String pos = (String) view.getTag();
				final String chatRoomMemAccId = seatView.getmCurrent()
						.getAccount();
				// Only pay, attention and info are handled; any other tag does nothing.
				switch (pos) {
					case "MENU_PAY":// 打赏
						if (mode == 1) {
							EventTracker.onEvent(activity.activity,
									"ChatRoom_Compere_Gift");
						} else {
							EventTracker.onEvent(activity.activity,
									"ChatRoom_Seat_Gift");
						}
						seatClickListener.onPayGift(chatRoomMemAccId,
								seatView.getmCurrent().getNick());
						break;
					case "MENU_ATTENTION": // 关注
						if (seat == 0) {
						}
						seatClickListener.onAttentionUser(chatRoomMemAccId);
						break;
					case "MENU_INFO":// 资料
						seatClickListener.onShowUserInfo(chatRoomMemAccId);
						break;
				}
			}
		});
		activity.popupWindow = pop;
	}

	// 点击 观众座位, 申请上麦
	public void applyForMic(int seat, int flag) {
		// 主持人不在线时不发送上麦申请
		if (ChatRoomMemberCache.getInstance().getOnlineMember(roomId, managerId) == null) {
			// When the host is not found online, the method returns without a toast, and
			// haveSendApplyMic does not change.
			return;
		}
		// 上麦申请发送过, 还未通过
		if (!haveSendApplyMic) {
			sendApplyMicNotification(seat, flag);
		} else {
			ToastUtils.show("您已经发送过上麦申请");
		}
	}

	private void sendApplyMicNotification(int seat, int flag) {
		CustomNotification notification = new CustomNotification();
		// Sent as a one-to-one notification to the host account, not to the room.
		notification.setSessionId(managerId);
		notification.setSessionType(SessionTypeEnum.P2P);

		// Example content for seat 3 and flag 2: roomid, style, command, and info holding the
		// user's profile fields, with seat 3 and isOwnOrder "2". isOwnOrder is sent as a string.
		JSONObject object = new JSONObject();
		object.put("roomid", roomId);
		object.put("style", AVChatType.AUDIO.getValue());
		object.put("command", ChatRoomCommand.JOIN_QUEUE.getValue());
		JSONObject info = new JSONObject();
		info.put("nickName", AppSession.getNickName());
		info.put("headImg", AppSession.getHeadImg());
		info.put("age", AppSession.getAge());
		info.put("gender", AppSession.getSex());
		info.put("identify", AppSession.getVerifiedState());
		info.put("vip", AppSession.getCostLevel());
		info.put("seat", seat);
		info.put("isOwnOrder", String.valueOf(flag));
		object.put("info", info);

		notification.setContent(object.toString());
		// The toast appears before the send, so it shows even if the send later fails.
		ToastUtils.show("已发送上麦申请");
		NIMClient
				.getService(MsgService.class)
				.sendCustomNotification(notification)
				.setCallback(new RequestCallback<Void>() {
					@Override
					public void onSuccess(Void param) {
						// Only a successful send sets the flag, so a failed send can be tried
						// again.
						haveSendApplyMic = true;
						if (applyMicCallback != null) {
							applyMicCallback.onSuccess(param);
						}
					}

					@Override
					public void onFailed(int code) {
						if (applyMicCallback != null) {
							applyMicCallback.onFailed(code);
						}
					}

					@Override
					public void onException(Throwable exception) {
						if (applyMicCallback != null) {
							applyMicCallback.onException(exception);
						}
					}
				});
	}

	// 设置座位状态
	public void setSeatStatus(int seat, int flag) {
		// Seats outside 1 to 8, including the host seat 0, are ignored.
		switch (seat) {
			case 1:
				mVSeat1.setSeatState(flag);
				break;
			case 2:
				mVSeat2.setSeatState(flag);
				break;
			case 3:
				mVSeat3.setSeatState(flag);
				break;
			case 4:
				mVSeat4.setSeatState(flag);
				break;
			case 5:
				mVSeat5.setSeatState(flag);
				break;
			case 6:
				mVSeat6.setSeatState(flag);
				break;
			case 7:
				mVSeat7.setSeatState(flag);
				break;
			case 8:
				mVSeat8.setSeatState(flag);
				break;
		}
	}

	/**
	 * Returns null for seats outside 1 to 8, otherwise whatever the seat view currently holds.
	 */
	public CallInfo getSeatUser(int seat) {
		CallInfo callInfo = null;
		switch (seat) {
			case 1:
				callInfo = mVSeat1.getmCurrent();
				break;
			case 2:
				callInfo = mVSeat2.getmCurrent();
				break;
			case 3:
				callInfo = mVSeat3.getmCurrent();
				break;
			case 4:
				callInfo = mVSeat4.getmCurrent();
				break;
			case 5:
				callInfo = mVSeat5.getmCurrent();
				break;
			case 6:
				callInfo = mVSeat6.getmCurrent();
				break;
			case 7:
				callInfo = mVSeat7.getmCurrent();
				break;
			case 8:
				callInfo = mVSeat8.getmCurrent();
				break;
		}
		return callInfo;
	}

	/**
	 * All nine seat views receive the same speakers map and mixedEnergy.
	 */
	public void updateSpeakerVolumes(Map<String, Integer> speakers, int mixedEnergy) {
		// The host seat uses updateRippleVolume, and the numbered seats use updateRippleByCharm.
		mVMasterSeat.updateRippleVolume(speakers, mixedEnergy);
		mVSeat1.updateRippleByCharm(speakers, mixedEnergy);
		mVSeat2.updateRippleByCharm(speakers, mixedEnergy);
		mVSeat3.updateRippleByCharm(speakers, mixedEnergy);
		mVSeat4.updateRippleByCharm(speakers, mixedEnergy);
		mVSeat5.updateRippleByCharm(speakers, mixedEnergy);
		mVSeat6.updateRippleByCharm(speakers, mixedEnergy);
		mVSeat7.updateRippleByCharm(speakers, mixedEnergy);
		mVSeat8.updateRippleByCharm(speakers, mixedEnergy);
	}

	/**
	 * memberId must be a seatUsers key; unknown ids are ignored. The host is recognised by
	 * managerId, and other seats by getSeatNum().
	 */
	public void updateSeatData(String memberId, String giftId, int keepTime) {
		CallInfo seatGone = seatUsers.get(memberId);
		if (seatGone != null) {
			// The host is checked first, so a host entry never goes through getSeatNum().
			if (TextUtils.equals(seatGone.getAccount(), managerId)) {
				mVMasterSeat.showEmoji(giftId, keepTime);
			} else {
				FriendsSeatView seatView = getFriendsSeatView(seatGone.getSeatNum());
				if (seatView != null) {
					seatView.playEmoji(giftId, keepTime);
				}
			}
		}
	}

	/**
	 * If available is false, position is ignored and all eight seats are reset.
	 */
	public void refreshSeats(boolean available, int position) {
		if (available) {
			updateSeatsByRole(position);
		} else {
			resetAllSeats();
		}
	}

	public void refreshSeat(int position) {
		// isCommonGift(position) decides which group is reset: rightSeats when true, leftSeats
		// when false. A position outside 1 to 8 still resets a group but marks no seat.
		boolean isMale = GiftUtils.isCommonGift(position);
		if (isMale) {
			resetRightSeats();
		} else {
			resetLeftSeats();
		}

		FriendsSeatView seatView = getFriendsSeatView(position);
		if (seatView != null) {
			seatView.setChooseHeart(isMale);
		}
	}

	public void updateSeatWithData(int seat, int type,
								   ChatRoomFriendsSeatDatas seatData) {
		FriendsSeatView seatView = getFriendsSeatView(seat);
		if (seatView != null) {
			seatView.updateSeatInfo(seat, seatData);
			if (type == 2) {
				// Only when type is 2 and the seat equals gender does the seat at seatData.index
				// get the heart mark. Any other type clears the choose state of the updated seat.
				if (seat == gender) {
					FriendsSeatView specialView = getFriendsSeatView(seatData.index);
					boolean isMale = GiftUtils.isCommonGift(seatData.index);
					if (specialView != null) {
						specialView.setChooseHeart(isMale);
					}
				}
			} else {
				seatView.resetChooseState();
			}
		}
	}

	/**
	 * type is not used; only the seat info is updated.
	 */
	public void updateSeatInfo(int position, int type,
							   ChatRoomFriendsSeatDatas seatData) {
		FriendsSeatView seatView = getFriendsSeatView(position);
		if (seatView != null) {
			seatView.updateSeatInfo(position, seatData);
		}
	}

	/**
	 * type 2 updates only the choose index. Any other type clears the choose state and leaves the
	 * rest of the seat info unchanged.
	 */
	public void updateSeatInfoOnly(int position, int type,
								   ChatRoomFriendsSeatDatas seatData) {
		FriendsSeatView seatView = getFriendsSeatView(position);
		if (seatView != null) {
			if (type == 2) {
				seatView.updateChooseIndex(seatData);
			} else {
				seatView.resetChooseState();
			}
		}
	}

	/**
	 * Clears more than resetAllSeats does for each seat: the choose-state and no-choose marks are
	 * also hidden.
	 */
	public void resetSeat(int position) {
		FriendsSeatView seatView = getFriendsSeatView(position);
		if (seatView != null) {
			seatView.resetChooseState();
			seatView.hideCharm();
			seatView.hideCap();
			seatView.hideChooseState();
			seatView.hideNoChoose();
		}
	}

	/**
	 * Host seat 0 and any number outside 1 to 8 give null, which every caller checks.
	 */
	private FriendsSeatView getFriendsSeatView(int seat) {
		FriendsSeatView view = null;
		switch (seat) {
			case 1:
				view = mVSeat1;
				break;
			case 2:
				view = mVSeat2;
				break;
			case 3:
				view = mVSeat3;
				break;
			case 4:
				view = mVSeat4;
				break;
			case 5:
				view = mVSeat5;
				break;
			case 6:
				view = mVSeat6;
				break;
			case 7:
				view = mVSeat7;
				break;
			case 8:
				view = mVSeat8;
				break;
		}
		return view;
	}

	private SeatTextView getSeatNameView(int seat) {
		SeatTextView view = null;
		switch (seat) {
			case 1:
				view = mSeatName1;
				break;
			case 2:
				view = mSeatName2;
				break;
			case 3:
				view = mSeatName3;
				break;
			case 4:
				view = mSeatName4;
				break;
			case 5:
				view = mSeatName5;
				break;
			case 6:
				view = mSeatName6;
				break;
			case 7:
				view = mSeatName7;
				break;
			case 8:
				view = mSeatName8;
				break;
		}
		return view;
	}

	@Subscribe
	public void onEventMainThread(EventChatRoomState event) {
		switch (event.tag) {
			case 4:
				// Only tag 4 is handled. It sends an application with seat 99999 and flag 2, and
				// those values go unchanged into the notification's info.
				applyForMic(99999, 2);
				break;
		}
	}

	/**
	 * Positions in neither group reset all seats. For a position in one group, the other group's
	 * seats drop their no-choose mark and the position's own group is reset.
	 */
	private void updateSeatsByRole(int position) {
		if (GiftUtils.isCommonGift(position) || GiftUtils.isSpecialGift(position)) {

			// Example: for a position p where isSpecialGift(p) is true, each seat in {1, 2, 5, 6}
			// other than p hides its no-choose mark. p, if it is in that group, has its choose
			// state reset, and then all of {3, 4, 7, 8} are reset. The else branch mirrors this
			// with the groups swapped.
			if (GiftUtils.isSpecialGift(position)) {
				for (int i = 0; i < leftSeats.length; i++) {
					int index = leftSeats[i];
					FriendsSeatView seatView = getFriendsSeatView(index);
					if (seatView != null) {
						if (index == position) {
							seatView.resetChooseState();
						} else {
							seatView.hideNoChoose();
						}
					}
				}
				resetRightSeats();
			} else {
				for (int i = 0; i < rightSeats.length; i++) {
					int index = rightSeats[i];
					FriendsSeatView seatView = getFriendsSeatView(index);
					if (seatView != null) {
						if (index == position) {
							seatView.resetChooseState();
						} else {
							seatView.hideNoChoose();
						}
					}
				}
				resetLeftSeats();
			}
		} else {
			resetAllSeats();
		}
	}

	/**
	 * Resets choose state, charm and cap on seats 1 to 8, but keeps the choose-state and no-choose
	 * marks, unlike resetSeat.
	 */
	public void resetAllSeats() {
		for (int i = 1; i <= 8; i++) {
			FriendsSeatView seatView = getFriendsSeatView(i);
			if (seatView != null) {
				seatView.resetChooseState();
				seatView.hideCharm();
				seatView.hideCap();
			}
		}
	}

	private void resetLeftSeats() {
		for (int i = 0; i < leftSeats.length; i++) {
			int index = leftSeats[i];
			FriendsSeatView seatView = getFriendsSeatView(index);
			if (seatView != null) {
				seatView.resetChooseState();
			}
		}
	}

	private void resetRightSeats() {
		for (int i = 0; i < rightSeats.length; i++) {
			int index = rightSeats[i];
			FriendsSeatView seatView = getFriendsSeatView(index);
			if (seatView != null) {
				seatView.resetChooseState();
			}
		}
	}

	/**
	 * gender is always stored. queueState becomes 1 only when state is 2, mode is 2, onSeat is
	 * true and gender falls in either group. Example: state 2 in mode 1 gives 0.
	 */
	public void updateGenderState(int state, int gender) {
		this.gender = gender;
		// 仅限于上麦之后才能有效
		if (state == 2 && mode == 2 && onSeat) {
			if (GiftUtils.isCommonGift(gender)
					|| GiftUtils.isSpecialGift(gender)) {
				queueState = 1;
			} else {
				queueState = 0;
			}
		} else {
			queueState = 0;
		}
	}

	/**
	 * The tab listeners check this for null, but the seat-choice path in onFriendSeatClick calls
	 * it directly. It must therefore be set before updateGenderState can make queueState 1.
	 */
	private OnChooseStateListener chooseStateListener;

	public void setOnChooseStateClickListener(
			OnChooseStateListener chooseStateListener) {
		this.chooseStateListener = chooseStateListener;
	}

	/**
	 * onStateSelected receives a seat number 1 to 8 from a seat tap, and onStateClicked receives a
	 * tab number 1 to 3.
	 */
	public interface OnChooseStateListener {
		void onStateSelected(int position);

		void onStateClicked(int state);
	}

	public interface SeatClickListener {

		void onPayGift(String imAccount, String neteaseAccount);

		void onShowUserInfo(String imAccount);

		void onAttentionUser(String imAccount);

		/**
		 * In both callers, flag receives the seat number.
		 */
		void onKickFromSeat(String imAccount, int flag);

		void onMicSwitch(String imAccount, boolean isOpen);

		void onSeatStateChange(int type, int seat);

		void onSeatClose(int seat);
	}

}
