/*
 * Checks that mic commands sent by a room host arrive at a member's open friends chat room and
 * show a toast there. hostInRoom registers a user and applies to be a servicer. It has the backend
 * grant that user a room, logs in again to get the room's id and type, opens the room's state to
 * get a channel, and creates the channel and enters the IM room. The member then logs in, starts
 * SystemConfigService and MainActivity, finds the host's room in the room list and opens it. The
 * test then switches the IM sign-in between host and member, because a command sent as the host is
 * only delivered when the member signs in. Static AppApplication.friendsHelper is shared with the
 * opened room and cleared after each test.
 */
package com.elnedex.yuebaobao.nim.chatroom.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.AppRunner;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.api.ChatRoomRequests;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.nim.chatroom.friends.FriendsChatRoomActivity;
import com.elnedex.yuebaobao.service.SystemConfigService;
import com.elnedex.yuebaobao.ui.activity.MainActivity;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's room commands, sent through the room's sender (ChatRoomCommandSender) from the host's phone, reach
 * the observer the member's open room registers (FriendsChatRoomPresenter), through the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomCommandSenderTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @After
    public void leaveRoom() {
        if (AppApplication.friendsHelper != null) {
            AppApplication.friendsHelper.exitRoom();
        }
        AppApplication.friendsHelper = null;
    }

    /** A room owner whose phone has the room open: channel made, in the IM room. */
    private static RespLogin hostInRoom() {
        // The first login and saveLogin make applyServicer run as this user. A second login after
        // grantRoom follows, because only a response fetched after the grant carries the roomId
        // and roomType used below.
        String phone = AppRunner.registerUser("secret1");
        // The encrypted form is what ApiClient.login is given here.
        String pwd = ImageUrlUtils.encryptPassword("secret1");
        AppSession.saveLogin(ApiClient.login(phone, pwd).toBlocking().first());
        UserApi.applyServicer("201", "img/1.jpg", "", "", "", "声音好听", "1", "", "").toBlocking().first();
        BackendServer.grantRoom(AppSession.getUserId());
        RespLogin host = ApiClient.login(phone, pwd).toBlocking().first();
        AppSession.saveLogin(host);
        // Setting the room's state to "1" returns the channelId that the AV channel is created
        // with.
        String channel = ChatRoomRequests.updateChatRoomState(host.roomId, "1", host.roomType).toBlocking().first().channelId;
        // Any channel failure is raised as an AssertionError inside the callback, so a broken
        // channel fails the test.
        AVChatManager.getInstance().createRoom(channel, null, new AVChatCallback<AVChatChannelInfo>() {
            @Override public void onSuccess(AVChatChannelInfo info) { }
            @Override public void onFailed(int code) { throw new AssertionError("channel " + code); }
            @Override public void onException(Throwable e) { throw new AssertionError(e); }
        });
        NIMClient.getService(ChatRoomService.class).enterChatRoom(new EnterChatRoomData(host.roomId));
        return host;
    }

    /**
     * Idling the main looper runs the queued callbacks, so the sign-in and any waiting message are
     * delivered before the next assertion.
     */
    private static void signInAs(RespLogin who) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(who.userId, who.imPwd));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hostsMicCommandsReachTheMembersRoom() throws Exception {
        RespLogin host = hostInRoom();
        RespLogin me = AppRunner.loginNewUser();
        AppRunner.grantPermissions();
        Robolectric.buildService(SystemConfigService.class).create().startCommand(0, 1); // as SplashActivity starts it
        Activity main = AppRunner.start(MainActivity.class, new Intent());
        RespChatRoomList.ChatRoomListEntity room = null;
        // The host's room is picked out of the full list by roomId, because the list can hold
        // rooms made by other tests.
        for (RespChatRoomList.ChatRoomListEntity r : ChatRoomRequests.getChatRoomList().toBlocking().first().chatRoomList) {
            if (host.roomId.equals(r.roomId)) room = r;
        }
        assertNotNull(room);
        ActivityRouter.openChatRoomChecked(main, room); // what the room's row in the list does
        // Three activity starts are traced from the main screen to the room screen.
        Activity screen = AppRunner.follow(main, 3);
        assertEquals(FriendsChatRoomActivity.class, screen.getClass());

        // Each command goes host first, then member. The member's sign-in delivers the command,
        // and the latest toast then shows how the room handled it: muted with false, mic opened
        // with true, taken off the mic with sendDisconnectMic.
        ChatRoomCommandSender sender = ChatRoomCommandSender.getInstance();
        signInAs(host);
        sender.sendMasterMicCommand(host.roomId, me.userId, false);
        signInAs(me); // the command waits for the member and arrives as it signs in
        assertEquals("您已被房主禁麦", ShadowToast.getTextOfLatestToast());

        signInAs(host);
        sender.sendMasterMicCommand(host.roomId, me.userId, true);
        signInAs(me);
        assertEquals("房主已为您开麦", ShadowToast.getTextOfLatestToast());

        signInAs(host);
        sender.sendDisconnectMic(host.roomId, me.userId, "1", null);
        signInAs(me);
        assertEquals("您已被房主下麦", ShadowToast.getTextOfLatestToast());

        // a command for another room is not this room's business
        ShadowToast.reset();
        signInAs(host);
        sender.sendMasterMicCommand("another-room", me.userId, false);
        signInAs(me);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
