/*
 * Robolectric tests that drive the app's chat-room screens against a backend started once for the
 * class, checking both what the screens show and what the backend then holds. Helpers build the
 * people a test needs: roomOwner registers a provider whose room the backend grants, hostInRoom
 * goes on to open that room and enter it, and userWithDiamonds pays for a recharge. signInAs
 * switches the messaging login to another account and collects the custom notifications that
 * arrive during that login, so one test can act as the host and then return to the listener. The
 * view helpers at the end find rows, menu entries and text by exact wording. AppSession's saved
 * login and AppApplication.friendsHelper are shared across steps, and leaveRooms resets the helper
 * after each test.
 */
package com.elnedex.yuebaobao.jobs;

import android.app.Instrumentation;
import com.elnedex.yuebaobao.ui.view.SeatLayout2;
import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elnedex.calendar.wheelview.WheelView;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.AppRunner;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ObjectCache;
import com.elnedex.yuebaobao.model.ChatRoomFriendsStateDatas;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.api.ChatRoomRequests;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.net.bean.resp.RespSendOrdersList;
import com.elnedex.yuebaobao.nim.chatroom.activity.ApplyChatRoomActivity;
import com.elnedex.yuebaobao.nim.chatroom.activity.AudienceActivity;
import com.elnedex.yuebaobao.nim.chatroom.activity.ChatRoomInComeActivity;
import com.elnedex.yuebaobao.nim.chatroom.activity.ChatRoomOrderCategoryActivity;
import com.elnedex.yuebaobao.nim.chatroom.activity.ChatRoomSendOrdersActivity;
import com.elnedex.yuebaobao.nim.chatroom.fragment.ChatRoomGameToolView;
import com.elnedex.yuebaobao.nim.chatroom.friends.FriendsChatRoomActivity;
import com.elnedex.yuebaobao.nim.chatroom.info.CallInfo;
import com.elnedex.yuebaobao.nim.chatroom.member.ChatRoomCommandSender;
import com.elnedex.yuebaobao.nim.chatroom.message.GiftMessage;
import com.elnedex.yuebaobao.service.SystemConfigService;
import com.elnedex.yuebaobao.ui.adapter.BaseFragmentPagerAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.activity.MainActivity;
import com.elnedex.yuebaobao.ui.widget.dialog.LoadingDialog;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat-room tab, a voice room (seats, messages, gifts, ranking, dispatch orders) and the live room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the room's seats, list and input all fit
public class RoomJobsTest {

    @BeforeClass
    public static void backend() throws Exception {
        // The backend runs once for all tests, so its data builds up across them; each test
        // therefore registers new users and looks up its own room by name or ID.
        AppRunner.startBackend();
    }

    @After
    public void leaveRooms() {
        // Tests that never enter a room leave the helper null, so the check avoids calling
        // exitRoom on nothing.
        if (AppApplication.friendsHelper != null) {
            AppApplication.friendsHelper.exitRoom();
        }
        // Cleared so that the next test's room entry starts without the previous room's helper.
        AppApplication.friendsHelper = null;
    }

    /** A provider whose room application the operators granted, logged in as the app does. */
    private static RespLogin roomOwner() {
        String phone = AppRunner.registerUser("secret1");
        // The same secret is used for registration and, once encrypted here, for login;
        // ApiClient.login takes the encrypted form.
        String pwd = ImageUrlUtils.encryptPassword("secret1");
        AppSession.saveLogin(ApiClient.login(phone, pwd).toBlocking().first());
        UserApi.applyServicer("201", "img/1.jpg", "", "", "", "声音好听", "1", "", "").toBlocking().first();
        // The grant happens on the backend directly, without any app screen.
        BackendServer.grantRoom(AppSession.getUserId());
        // A second login after the grant, so the returned RespLogin carries the room fields
        // (roomId, roomType) that callers read.
        RespLogin login = ApiClient.login(phone, pwd).toBlocking().first();
        AppSession.saveLogin(login);
        return login;
    }

    /** Main screen on the chat-room tab, after the start-up config sync that SplashActivity starts. */
    private static Activity chatRoomTab() throws Exception {
        AppRunner.grantPermissions();
        // Runs the config sync by hand with flags 0 and start ID 1, so the tab sees the synced
        // config before MainActivity is built.
        Robolectric.buildService(SystemConfigService.class).create().startCommand(0, 1);
        Activity main = AppRunner.start(MainActivity.class, new Intent());
        AppRunner.click(main, R.id.layout_tab_chat_room);
        // The activity that follow hands back is the one returned, not main, and callers search
        // its window for the room rows.
        return AppRunner.follow(main, 2);
    }

    @Test
    public void browseRoomsThenOpenAndEditMyOwnRoom() throws Exception {
        RespLogin me = roomOwner();
        Activity main = chatRoomTab();
        // The seeded room is found by its exact name; rowWithText returns null if no visible list
        // row shows it.
        View seeded = rowWithText(main.getWindow().getDecorView(), "深夜电台");
        // hasText compares whole strings, so the spaces around the ID must match the row's text
        // exactly.
        assertTrue("seeded room listed with its ID", hasText(seeded, " ID: 9001 "));
        TextView extra = main.findViewById(R.id.tv_extra);
        // An owner with a granted room sees 开启房间 in the tab's extra slot, which is the entry point
        // used below.
        assertEquals("开启房间", extra.getText().toString());

        extra.performClick();
        Activity apply = AppRunner.follow(main, 1);
        assertTrue(apply.toString(), apply instanceof ApplyChatRoomActivity);
        ((EditText) apply.findViewById(R.id.et_chat_room_welcome)).setText("欢迎大家");
        AppRunner.click(apply, R.id.btn_send);
        // The welcome is filled but the name is empty, so submitting is refused with this toast
        // and no room screen opens.
        assertEquals("请输入聊天室名称", ShadowToast.getTextOfLatestToast());

        ((EditText) apply.findViewById(R.id.et_input)).setText("小夜曲");
        AppRunner.click(apply, R.id.btn_send);
        Activity room = AppRunner.follow(apply, 3);
        assertTrue(room.toString(), room instanceof FriendsChatRoomActivity);
        // roleType 1 marks the owner; the listener tests below expect 2.
        assertEquals(1, ((FriendsChatRoomActivity) room).roleType);
        AppRunner.click(room, R.id.iv_mic_state);
        assertEquals("禁麦成功", ShadowToast.getTextOfLatestToast());
        // Muting is checked both by the toast and by the AV engine's local audio state, so a toast
        // shown without an actual mute would fail.
        assertTrue(AVChatManager.getInstance().isLocalAudioMuted());
        AppRunner.click(room, R.id.iv_mic_state);
        assertEquals("开麦成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AVChatManager.getInstance().isLocalAudioMuted());

        RespChatRoomList.ChatRoomListEntity mine = null;
        // The loop keeps the last row whose roomId matches; mine stays null if the backend does
        // not list the room as open.
        for (RespChatRoomList.ChatRoomListEntity r : ChatRoomRequests.getChatRoomList().toBlocking().first().chatRoomList) {
            if (me.roomId.equals(r.roomId)) mine = r;
        }
        assertNotNull("my room is open and listed", mine);
        assertEquals("小夜曲", mine.roomName);
        // The welcome text typed into the form is stored as the room's announcement.
        assertEquals("欢迎大家", mine.roomAnnouncement);
    }

    /** A heart-match room: the owner picks the 交友 type when opening; the room shows the heart-match stages. */
    @Test
    public void openAHeartMatchRoom() throws Exception {
        roomOwner();
        Activity main = chatRoomTab();
        main.findViewById(R.id.tv_extra).performClick();
        Activity apply = AppRunner.follow(main, 1);
        ((EditText) apply.findViewById(R.id.et_input)).setText("心动小屋");
        ((EditText) apply.findViewById(R.id.et_chat_room_welcome)).setText("欢迎");
        AppRunner.click(apply, R.id.tv_chat_room_type);
        // The type picker is the latest popup window; its wheel and OK button are looked up inside
        // its content view.
        View wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) wheel.findViewById(R.id.id_province)).setCurrentItem(2);
        wheel.findViewById(R.id.tv_ok_money).performClick();
        assertEquals("交友", ((TextView) apply.findViewById(R.id.tv_chat_room_type)).getText().toString());
        AppRunner.click(apply, R.id.btn_send);
        Activity room = AppRunner.follow(apply, 3);
        // The heart-match stage name 心动选择 appearing anywhere in the room's text shows the room
        // opened as that type.
        assertTrue(AppRunner.describe(room), AppRunner.describe(room).contains("心动选择"));

        // The host's tools button: with no emoji config, the panel still shows the game tools page.
        AppRunner.click(room, R.id.iv_tools);
        // The tools panel is the fragment tagged emoji; its pager vp holds the pages.
        ViewPager tools = ((FriendsChatRoomActivity) room).getSupportFragmentManager().findFragmentByTag("emoji").getView().findViewById(R.id.vp);
        assertNotNull("the tools panel has pages", tools.getAdapter());
        // With no emoji config, the first page is still the game tools view.
        assertTrue(((BaseFragmentPagerAdapter<?>) tools.getAdapter()).getItem(0) instanceof ChatRoomGameToolView);
    }

    /** An owner whose login has no authorized room types: the room opens with the session's type. */
    @Test
    public void openMyRoomWithNoAuthorizedTypes() throws Exception {
        roomOwner();
        // Replaces the authorized types on the login that roomOwner saved, so it must come after
        // that call and before the room opens.
        AppSession.getLogin().roomAuthorize = new ArrayList<>();
        assertTrue(openMyRoom("无类型房") instanceof FriendsChatRoomActivity);
    }

    /** A room owner whose phone has the room open (the host is in it). */
    private static RespLogin hostInRoom(String roomName) {
        RespLogin host = roomOwner();
        // Names the room so listeners can find it in the tab by this text.
        ChatRoomRequests.updateChatRoomInfo(host.roomId, roomName, "欢迎", null).toBlocking().first();
        // Opening the room (state "1" with the login's own room type) returns the audio channel ID
        // that the host then creates.
        String channel = ChatRoomRequests.updateChatRoomState(host.roomId, "1", host.roomType).toBlocking().first().channelId;
        AVChatManager.getInstance().createRoom(channel, null, new AVChatCallback<AVChatChannelInfo>() {
            @Override public void onSuccess(AVChatChannelInfo info) { }
            // Each failure callback throws, so a channel that cannot be created fails the test
            // instead of being ignored.
            @Override public void onFailed(int code) { throw new AssertionError("channel " + code); }
            @Override public void onException(Throwable e) { throw new AssertionError(e); }
        });
        EnterChatRoomData enter = new EnterChatRoomData(host.roomId);
        enter.setNick(host.nickName);
        // Entering with the host's nick makes the host count as a member, which the list shows as
        // 1人在线.
        NIMClient.getService(ChatRoomService.class).enterChatRoom(enter);
        return host;
    }

    /** What reaches the host's phone while it is signed in: the custom notifications sent to it. */
    private static List<JSONObject> signInAs(RespLogin who) {
        final List<JSONObject> got = new ArrayList<>();
        Observer<CustomNotification> inbox = new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification n) {
                // Each notification's content is parsed as JSON, so callers can test keys such as
                // info.
                got.add(JSON.parseObject(n.getContent()));
            }
        };
        // The observer is registered only for the duration of the login call; only notifications
        // delivered during that call end up in the list.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(inbox, true);
        // Only the messaging login changes here; AppSession keeps whatever login was saved before.
        NIMClient.getService(AuthService.class).login(new LoginInfo(who.userId, who.imPwd));
        // Removed right away, so later notifications to either account are not added to this list.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(inbox, false);
        return got;
    }

    @Test
    public void enterARoomTakeASeatAndTalk() throws Exception {
        RespLogin host = hostInRoom("周末开黑");
        // The listener is a fresh user logged in after the host, so the session now belongs to the
        // listener.
        RespLogin me = AppRunner.loginNewUser();
        Activity main = chatRoomTab();
        View card = rowWithText(main.getWindow().getDecorView(), "周末开黑");
        // 1人在线 counts the host who entered in hostInRoom.
        assertTrue("the host is in the room", hasText(card, "1人在线"));
        card.performClick();
        FriendsChatRoomActivity room = (FriendsChatRoomActivity) AppRunner.follow(main, 3);
        assertEquals(2, room.roleType);
        assertTrue(AppRunner.describe(room), AppRunner.describe(room).contains(host.nickName));
        // Tapping the host's seat opens the user card as a popup; the follow button is checked in
        // its content view.
        AppRunner.click(room, R.id.v_master_seat); // the host, a provider: the card offers follow
        AppRunner.follow(room, 1);
        View hostCard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.VISIBLE, hostCard.findViewById(R.id.tv_attention).getVisibility());
        assertEquals("加关注", ((TextView) hostCard.findViewById(R.id.tv_attention)).getText().toString());

        AppRunner.click(room, R.id.v_seat_3);
        // The seat's menu is a slide-up list, and pickMenuItem taps the row with this text.
        pickMenuItem("申请上麦");
        assertEquals("已发送上麦申请", ShadowToast.getTextOfLatestToast());

        // The host's phone: the application arrives, and the host seats the applicant (the seat queue entry
        // FriendsChatRoom writes once the applicant's mic is connected).
        List<JSONObject> hostInbox = signInAs(host);
        // Only notifications carrying info are seat applications; the others that waited for the
        // host are dropped before counting.
        hostInbox.removeIf(n -> !n.containsKey("info")); // the room grant's notice 17 waited there too
        assertEquals(1, hostInbox.size());
        assertEquals(3, hostInbox.get(0).getJSONObject("info").getIntValue("seat"));
        assertEquals(me.nickName, hostInbox.get(0).getJSONObject("info").getString("nickName"));
        // Built as the seat entry the app writes once an applicant's mic is connected: seat 3,
        // state 1, audio.
        CallInfo seat = new CallInfo();
        seat.setNick(me.nickName);
        seat.setHeadImg(me.headImg);
        seat.setAccount(me.userId);
        seat.setSeatNum(3);
        seat.setSeatState(1);
        seat.setCallType(AVChatType.AUDIO);
        // Sent while signed in as the host, so the seat queue update comes from the room's owner.
        ChatRoomCommandSender.getInstance().updateSeatInfoQueue(host.roomId, seat, null);
        // Back to the listener's account; the returned inbox is not needed.
        signInAs(me);
        // Runs the main looper's pending work, so the queue change is applied to the seat views
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRunner.describe(room), AppRunner.describe(room).contains(me.nickName));
        assertEquals(View.VISIBLE, room.findViewById(R.id.iv_mic_state_audience).getVisibility());
        // Exactly three ring views on the seat show the ripple was added once; a repeated update
        // would add more.
        assertEquals(3, ((ViewGroup) room.findViewById(R.id.v_seat_3).findViewById(R.id.v_ripple_view)).getChildCount()); // its rings, once

        AppRunner.click(room, R.id.iv_send_text);
        EditText input = room.findViewById(R.id.editTextMessage);
        // 51 characters, which the send button rejects with the toast below; the shorter message
        // after it goes through.
        input.setText(new String(new char[51]).replace('\0', '啊')); // 51 characters
        AppRunner.click(room, R.id.tv_send_msg);
        assertEquals("文字太多了", ShadowToast.getTextOfLatestToast());
        input.setText("大家好");
        AppRunner.click(room, R.id.tv_send_msg);
        AppRunner.follow(room, 1);
        // The sent message shows in the room's list as nick, full-width colon, text.
        assertTrue(AppRunner.describe(room), AppRunner.describe(room).contains(me.nickName + "：大家好"));
    }

    /** A heart-match guest seated on the left when the host's stage turns to 心动选择 (2): its own group shows the not-chosen mark, the other group does not. */
    @Test
    public void theChooseStageMarksTheChoosersOwnGroup() throws Exception {
        RespLogin host = hostInRoom("心动房");
        // Reopening with type "3" switches the room to 交友 before any listener enters.
        ChatRoomRequests.updateChatRoomState(host.roomId, "1", "3").toBlocking().first(); // 交友
        RespLogin me = AppRunner.loginNewUser();
        FriendsChatRoomActivity room = enterFromList("心动房");
        AppRunner.click(room, R.id.v_seat_1);
        pickMenuItem("申请上麦");

        // The host's phone seats the applicant on seat 1, then turns the stage (FriendsRoomManager.changeState's queue entry).
        signInAs(host);
        CallInfo seat = new CallInfo();
        seat.setNick(me.nickName);
        seat.setAccount(me.userId);
        seat.setSeatNum(1);
        seat.setSeatState(1);
        seat.setCallType(AVChatType.AUDIO);
        ChatRoomCommandSender.getInstance().updateSeatInfoQueue(host.roomId, seat, null);
        // Stage 2 is 心动选择; timeLength 300 and a current timestamp give the stage a running timer.
        ChatRoomFriendsStateDatas choose = new ChatRoomFriendsStateDatas();
        choose.state = 2;
        choose.timeLength = 300;
        choose.timeStamp = System.currentTimeMillis();
        // The stage goes through the room queue under the key friend_state, as JSON from the state
        // object.
        ChatRoomCommandSender.getInstance().updateQueue(host.roomId, "friend_state", choose.toJson(), null);
        signInAs(me);
        shadowOf(Looper.getMainLooper()).idle();
        // The first four are the group of seat 1, where the listener sits; the rest are the other
        // group.
        int[] seats = {R.id.v_seat_1, R.id.v_seat_2, R.id.v_seat_5, R.id.v_seat_6, /* the other group: */ R.id.v_seat_3, R.id.v_seat_4, R.id.v_seat_7, R.id.v_seat_8};
        for (int i = 0; i < seats.length; i++) {
            // For i from 0 to 3 the not-chosen mark must be visible, for 4 to 7 it must not; the
            // message names the failing seat's resource.
            assertEquals("seat " + room.getResources().getResourceEntryName(seats[i]), i < 4, room.findViewById(seats[i]).findViewById(R.id.rl_no_choose).getVisibility() == View.VISIBLE);
        }
    }

    /** A listener's 更多 menu: each row does what it says. */
    @Test
    public void roomMenuSharesReportsTheReasonTappedAndLeaves() throws Exception {
        hostInRoom("菜单房");
        RespLogin me = AppRunner.loginNewUser();
        FriendsChatRoomActivity room = enterFromList("菜单房");
        AppRunner.click(room, R.id.iv_more);
        pickMenuItem("分享房间");
        // Sharing shows a fragment tagged share, which is then closed through the latest dialog.
        assertNotNull(room.getSupportFragmentManager().findFragmentByTag("share"));
        ShadowDialog.getLatestDialog().dismiss();

        AppRunner.click(room, R.id.iv_more);
        pickMenuItem("举报房间");
        // The report row opens a second menu of reasons; pickMenuItem takes the latest popup,
        // which is that reason menu.
        pickMenuItem("淫秽色情");
        AppRunner.follow(room, 1);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // The backend keeps the report under the reporting user, with the tapped reason as its
        // content.
        assertEquals("淫秽色情", BackendServer.stored("report", me.userId).get(0).get("content").getAsString());

        AppRunner.click(room, R.id.iv_more);
        pickMenuItem("退出房间");
        // Leaving asks first; the dialog's text is read with describeView because it is not in the
        // activity's window.
        assertTrue(describeView(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定离开聊天室吗?"));
        SeatLayout2 seats = room.findViewById(R.id.v_seatlayout);
        // The seat layout must be on the event bus while the room is open, so the check after
        // destroy shows it is taken off.
        assertTrue(EventBus.getDefault().isRegistered(seats));
        // Destroy is called directly, not through the leave dialog, so this part tests what
        // destroying the activity does to the bus.
        new Instrumentation().callActivityOnDestroy(room); // as the system ends the page: the bus lets its seats go
        assertFalse(EventBus.getDefault().isRegistered(seats));
    }

    /** A new user holding the diamonds of a paid recharge, logged in. */
    private static RespLogin userWithDiamonds(int diamonds) {
        String phone = AppRunner.registerUser("secret1");
        String pwd = ImageUrlUtils.encryptPassword("secret1");
        AppSession.saveLogin(ApiClient.login(phone, pwd).toBlocking().first());
        // Orders a diamond recharge with the same count given as both amount arguments; the
        // backend answers with the order ID.
        String orderId = WalletApi.rechargeDiamond("0", "aliDirectDiamond", String.valueOf(diamonds), String.valueOf(diamonds)).toBlocking().first().orderId;
        // The backend marks the order paid, standing in for the payment step; the assertion fails
        // if the order is unknown.
        assertTrue(BackendServer.markPaid(orderId));
        // Logs in again so the saved login reflects the paid recharge.
        RespLogin login = ApiClient.login(phone, pwd).toBlocking().first();
        AppSession.saveLogin(login);
        return login;
    }

    /** The audience's way in: the chat-room tab, then the room's row. */
    private static FriendsChatRoomActivity enterFromList(String roomName) throws Exception {
        Activity main = chatRoomTab();
        // Tapping the room's row in the tab is the audience's way in; the row must be visible on
        // the first screen of the list.
        rowWithText(main.getWindow().getDecorView(), roomName).performClick();
        return (FriendsChatRoomActivity) AppRunner.follow(main, 3);
    }

    @Test
    public void giftsBarrageAndTheRoomRanking() throws Exception {
        RespLogin host = hostInRoom("礼物房");
        // 1100 diamonds: enough for the 1000 envelope below, the rose and one barrage.
        RespLogin me = userWithDiamonds(1100);
        WalletApi.sendRedEnvelope(host.userId, "1000", "0", "2").toBlocking().first(); // spent outside the room: VIP1
        FriendsChatRoomActivity room = enterFromList("礼物房");

        AppRunner.click(room, R.id.iv_send_gift);
        View panel = room.getSupportFragmentManager().findFragmentByTag("gift").getView();
        // 跑车 needs VIP 2; the buyer is VIP 1, so the toast refuses it and nothing is sent.
        rowWithText(panel, "跑车").performClick(); // a VIP-2 gift
        assertEquals("VIP等级不足不能发送此礼物", ShadowToast.getTextOfLatestToast());
        rowWithText(panel, "玫瑰").performClick();
        // Sends the selected 玫瑰 with the panel's inner send button.
        panel.findViewById(R.id.tv_send_image_inner).performClick();
        AppRunner.follow(room, 1);
        assertTrue(AppRunner.describe(room), AppRunner.describe(room).contains("您 打赏 " + host.nickName + " 玫瑰"));
        // giftSent reads the attachment straight from the message list's adapter, so the share is
        // checked as it went out, not as displayed.
        assertEquals("the receiver's share, which its phone adds to its diamond income", 1, giftSent(room).getReceivedMoney());

        AppRunner.click(room, R.id.iv_send_text);
        ((CompoundButton) room.findViewById(R.id.btn_open_danmaku)).setChecked(true);
        // rb_1 sets the barrage price of 10 diamonds used in the balance check.
        AppRunner.click(room, R.id.rb_1); // 10 diamonds a barrage
        ((EditText) room.findViewById(R.id.editTextMessage)).setText("主播加油");
        AppRunner.click(room, R.id.tv_send_msg);
        AppRunner.follow(room, 1);
        assertTrue(AppRunner.describe(room), AppRunner.describe(room).contains("[弹幕]" + me.nickName + "：主播加油"));
        // 1100 recharged, minus the 1000 envelope, minus 1 for the rose, minus 10 for the barrage,
        // leaves 89.
        assertEquals(1100 - 1000 - 1 - 10, UserApi.getMeInCome().toBlocking().first().diamond);

        AppRunner.click(room, R.id.layout_chat_room_income);
        Activity ranking = AppRunner.follow(room, 2);
        assertTrue(ranking.toString(), ranking instanceof ChatRoomInComeActivity);
        View top = rowWithText(ranking.getWindow().getDecorView(), me.nickName);
        assertNotNull(AppRunner.describe(ranking), top);
        // The giver's row in the room ranking shows the VIP badge, from the level reached outside
        // the room.
        assertEquals("the giver's VIP badge", View.VISIBLE, top.findViewById(R.id.iv_first_vip_level).getVisibility());
    }

    /** The gift message the room's message list shows, as it went out to the room. */
    private static GiftMessage giftSent(Activity room) throws Exception {
        // items is a private field of BaseLoadMoreAdapter, so it is read by reflection; the
        // message list's adapter must extend that class.
        Field items = BaseLoadMoreAdapter.class.getDeclaredField("items");
        items.setAccessible(true);
        for (Object m : (List<?>) items.get(((RecyclerView) room.findViewById(R.id.rv_chat_room_msg)).getAdapter())) {
            // Returns the first message in the list whose attachment is a gift.
            if (m instanceof ChatRoomMessage && ((ChatRoomMessage) m).getAttachment() instanceof GiftMessage) return (GiftMessage) ((ChatRoomMessage) m).getAttachment();
        }
        // Reached when the list has no gift message, failing the calling test.
        throw new AssertionError("no gift message shown");
    }

    /** The owner opens the room from the chat-room tab (开启房间, name and welcome, submit); answers the room screen. */
    private static FriendsChatRoomActivity openMyRoom(String name) throws Exception {
        Activity main = chatRoomTab();
        main.findViewById(R.id.tv_extra).performClick();
        Activity apply = AppRunner.follow(main, 1);
        ((EditText) apply.findViewById(R.id.et_input)).setText(name);
        ((EditText) apply.findViewById(R.id.et_chat_room_welcome)).setText("欢迎");
        // Both fields are filled first, since an empty name is refused with a toast.
        AppRunner.click(apply, R.id.btn_send);
        return (FriendsChatRoomActivity) AppRunner.follow(apply, 3);
    }

    @Test
    public void dispatchAnOrderFromMyRoom() throws Exception {
        RespLogin me = roomOwner();
        FriendsChatRoomActivity room = openMyRoom("派单大厅");
        AppRunner.click(room, R.id.iv_send_orders);
        Activity orders = AppRunner.follow(room, 1);
        assertTrue(orders.toString(), orders instanceof ChatRoomSendOrdersActivity);

        AppRunner.click(orders, R.id.layout_order_btn);
        // Submitting before choosing a category is refused with this toast.
        assertEquals("请选择品类", ShadowToast.getTextOfLatestToast());

        AppRunner.click(orders, R.id.layout_send_orders_category);
        // The category screen is started by hand from the intent the orders screen fired, because
        // Robolectric does not launch it by itself.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity category = AppRunner.follow(AppRunner.start(ChatRoomOrderCategoryActivity.class, pick), 1);
        View service = rowInAdapterView(category.getWindow().getDecorView(), "王者荣耀");
        AdapterView<?> grid = (AdapterView<?>) service.getParent();
        // The tap goes through the grid's item click with the row's position, as a real touch on
        // the grid would.
        grid.performItemClick(service, grid.getPositionForView(service), 0);
        assertTrue(category.isFinishing());
        // Hands the category screen's result back to the orders screen under the same intent, as
        // the system would on return.
        shadowOf(orders).receiveResult(pick, shadowOf(category).getResultCode(), shadowOf(category).getResultIntent());

        AppRunner.click(orders, R.id.layout_send_orders_sex);
        PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) wheel.getContentView().findViewById(R.id.id_province)).setCurrentItem(1); // 男
        wheel.getContentView().findViewById(R.id.tv_ok_money).performClick();
        ((EditText) orders.findViewById(R.id.et_input)).setText("来个会玩辅助的");
        AppRunner.click(orders, R.id.layout_order_btn);
        AppRunner.follow(orders, 1);
        assertEquals("派单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        // The loading dialog is the latest dialog and must already be closed once the order went
        // out.
        assertFalse("the loading is gone", ShadowDialog.getLatestDialog().isShowing());

        ((ViewPager) orders.findViewById(R.id.pager)).setCurrentItem(1); // 派单记录
        AppRunner.follow(orders, 1);
        // The backend list for this room, 20 rows from offset 0, must hold the single order just
        // sent.
        List<RespSendOrdersList.ChatRoomOrderListEntity> sent = ChatRoomRequests.getSendOrderList(me.roomId, 20, 0).toBlocking().first().chatRoomOrderList;
        assertEquals(1, sent.size());
        assertNotNull(AppRunner.describe(orders), rowWithText(orders.getWindow().getDecorView(), "订单号：" + sent.get(0).orderId));
        // The app's list beans do not carry the order's sex, so it is read from the backend's
        // open-order list.
        assertEquals("1", openOrderOf(me.roomId).getString("sex")); // 男

        // Another user's phone: 派单中心 on the Message tab lists the order, and 去接单 enters the room.
        AppApplication.friendsHelper = null;
        AppRunner.loginNewUser();
        Activity main = AppRunner.start(MainActivity.class, new Intent());
        AppRunner.click(main, R.id.layout_tab_message);
        AppRunner.click(main, R.id.layout_send_orders);
        Activity center = AppRunner.follow(main, 2);
        // The dispatch center row is found by the room ID label, and its 去接单 button enters that
        // room.
        View row = rowWithText(center.getWindow().getDecorView(), "房间ID：" + me.roomId);
        assertNotNull(AppRunner.describe(center), row);
        row.findViewById(R.id.tv_take_order).performClick();
        Activity room2 = AppRunner.follow(center, 3);
        assertTrue(room2.toString(), room2 instanceof FriendsChatRoomActivity);
        // The second user enters as audience, roleType 2.
        assertEquals(2, ((FriendsChatRoomActivity) room2).roleType);
        assertEquals(me.roomId, AppApplication.friendsHelper.roomInfo.roomId);
    }

    /** The room's open order as the backend holds it (the app's list beans carry the room only). */
    private static JSONObject openOrderOf(String roomId) throws Exception {
        // Posts an empty JSON body straight to the backend; the app's API beans are bypassed.
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.baseUrl() + "/api/chatRoom/chatRoomOrderList").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
        // The open orders sit under options.chatRoomOrderList in the JSON answer.
        JSONArray open = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("options").getJSONArray("chatRoomOrderList");
        // Returns the first order for this room; the test sends only one.
        for (int i = 0; i < open.size(); i++) if (roomId.equals(open.getJSONObject(i).getString("roomId"))) return open.getJSONObject(i);
        // The failure message includes the whole open list for context.
        throw new AssertionError("no open order of room " + roomId + ": " + open);
    }

    /** Nothing in the app opens the live room (AudienceActivity): it is started here with the room the way rooms are handed over (ObjectCache "ROOM_INFO"). */
    @Test
    public void theLiveRoomAsAListener() throws Exception {
        RespLogin host = hostInRoom("直播间");
        RespLogin me = AppRunner.loginNewUser();
        AppRunner.grantPermissions();
        // The same start-up config sync chatRoomTab runs, without opening MainActivity.
        Robolectric.buildService(SystemConfigService.class).create().startCommand(0, 1);
        for (RespChatRoomList.ChatRoomListEntity r : ChatRoomRequests.getChatRoomList().toBlocking().first().chatRoomList) {
            // The live room reads its room from ObjectCache under ROOM_INFO, so the list row for
            // the host's room is put there before the start.
            if (host.roomId.equals(r.roomId)) ObjectCache.put("ROOM_INFO", r);
        }
        Activity room = AppRunner.follow(AppRunner.start(AudienceActivity.class, new Intent()), 2);
        assertEquals("直播间", ((TextView) room.findViewById(R.id.tv_title)).getText().toString());

        // The interaction input opens with the barrage on; the new user has no diamonds, so
        // sending shows the 钻石不足 dialog.
        AppRunner.click(room, R.id.interaction_btn); // 互动: a barrage, which costs diamonds this user has not got
        ((EditText) room.findViewById(R.id.editTextMessage)).setText("来了来了");
        AppRunner.click(room, R.id.tv_send_msg);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(describeView(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("钻石不足"));
        ShadowDialog.getLatestDialog().dismiss();

        ((CompoundButton) room.findViewById(R.id.btn_open_danmaku)).setChecked(false);
        AppRunner.click(room, R.id.tv_send_msg);
        AppRunner.follow(room, 1);
        assertTrue(AppRunner.describe(room), AppRunner.describe(room).contains(me.nickName + "：来了来了"));
    }

    /** The item view of a list or grid (a direct child of an AdapterView) showing the text. */
    static View rowInAdapterView(View v, String text) {
        // Inside an AdapterView, only a direct child is taken; a child that holds another
        // AdapterView is skipped so the inner list's item is found.
        if (v instanceof AdapterView) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (hasText(g.getChildAt(i), text) && !containsAdapterView(g.getChildAt(i))) return g.getChildAt(i);
        }
        // Also runs for an AdapterView whose direct children did not match, so nested lists are
        // searched. Views are searched regardless of visibility.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = rowInAdapterView(g.getChildAt(i), text);
                if (r != null) return r;
            }
        }
        // Null when no item shows the text.
        return null;
    }

    static boolean containsAdapterView(View v) {
        // Counts the view itself as well as anything nested in it.
        if (v instanceof AdapterView) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (containsAdapterView(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    /** The text of a view and the views in it, one a line. */
    static String describeView(View v) {
        StringBuilder out = new StringBuilder();
        // Only TextViews with non-empty text add a line, EditTexts included; hidden views are not
        // skipped.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append('\n');
        // Children are visited in order, so the text reads top-down in the layout's tree order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(describeView(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    /** Taps the row of the slide-up menu on top (ItemMenuPopWindow) that shows the text. */
    static void pickMenuItem(String text) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails with a message if no popup has been shown.
        assertNotNull("a menu is shown", pop);
        ListView list = pop.getContentView().findViewById(R.id.lv);
        for (int row = 0; row < list.getCount(); row++) {
            // Each row is built fresh from the adapter, so rows not laid out on screen can still
            // be matched.
            View item = list.getAdapter().getView(row, null, list);
            if (hasText(item, text)) {
                // The row index is passed as both position and ID.
                list.performItemClick(item, row, row);
                // Runs the click's posted work, which may open the next menu or dialog.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached when no row of the latest menu shows the text.
        throw new AssertionError("no menu row " + text);
    }

    /** The list row (a direct child of a RecyclerView) showing the text. */
    static View rowWithText(View v, String text) {
        // Only the RecyclerView's direct children are checked, which are the rows currently laid
        // out.
        if (v instanceof RecyclerView) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (hasText(g.getChildAt(i), text)) return g.getChildAt(i);
        } else if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = rowWithText(g.getChildAt(i), text);
                if (r != null) return r;
            }
        }
        // Null when no visible list shows a row with the text.
        return null;
    }

    static boolean hasText(View v, String text) {
        // contentEquals needs the whole text to match, so a row that only contains the text in a
        // longer string is not matched.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        // Searches all depths and ignores visibility.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
