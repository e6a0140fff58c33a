/*
 * Robolectric end-to-end tests of messaging. Each test signs up fresh users against the backend,
 * which is started once for the class. It drives real screens through AppRunner's click and
 * follow, then checks what the screens show or what the IM service counts as unread. The helpers
 * find a tab's or page's fragment by type, give a RecyclerView a fixed 480x800 layout pass so its
 * rows exist, and flatten visible text for contains checks. Users are switched only through
 * AppSession.saveLogin, so order matters. Whatever one user sends must be sent before the other
 * user's saveLogin, because that login is where it gets handed over.
 */
package com.elnedex.yuebaobao.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppRunner;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.nim.avchat.activity.AVChatActivity;
import com.elnedex.yuebaobao.nim.session.activity.P2PMessageActivity;
import com.elnedex.yuebaobao.service.SystemConfigService;
import com.elnedex.yuebaobao.ui.activity.MainActivity;
import com.elnedex.yuebaobao.ui.activity.home.OtherProfileNewActivity;
import com.elnedex.yuebaobao.ui.activity.msg.HelperChatActivity;
import com.elnedex.yuebaobao.ui.activity.msg.MyContactListActivity;
import com.elnedex.yuebaobao.ui.activity.msg.NameCardSelectActivity;
import com.elnedex.yuebaobao.ui.activity.msg.SystemNoticeActivity;
import com.elnedex.yuebaobao.ui.activity.user.VouchersActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseFragmentPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.msg.FansContactListFragment;
import com.elnedex.yuebaobao.ui.fragment.msg.FriendContactListFragment;
import com.elnedex.yuebaobao.ui.fragment.tab.MessageTabFragment;
import com.elnedex.yuebaobao.ui.fragment.tab.MineTabFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Private chat, calls, contacts, message centre and notices. Two users share this
 * process as two phones would share the IM service: AppSession.saveLogin(user) is that user
 * picking up their phone (the IM stand-in logs the account in and hands it what waited for it).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * Runs once for the whole class, so every test shares one backend and tells its users apart
     * only by the RespLogin values that loginNewUser returns.
     */
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    /** The chat with another user, opened from their profile's chat button. */
    private static Activity chatWith(String userId) throws Exception {
        // The result of follow is used as the screen now in front: first the profile itself after
        // two steps, then the chat after the chat button and one more step.
        Activity profile = AppRunner.follow(AppRunner.start(OtherProfileNewActivity.class,
                new Intent().putExtra("userId", userId)), 2);
        AppRunner.click(profile, R.id.layout_chat_btn);
        Activity chat = AppRunner.follow(profile, 1);
        // The assertion message is the reached activity's toString, so a failure names the screen
        // the app landed on instead.
        assertTrue(chat.toString(), chat instanceof P2PMessageActivity);
        return chat;
    }

    /** The main screen on one of its tabs (by the tab's button), with that tab's page. */
    private static View tab(MainActivity main, int button, Class<? extends Fragment> page) throws Exception {
        // Tapping the tab button only swaps fragments. The fragment manager is then searched for
        // the first fragment of the requested type, and that fragment's root view is returned.
        AppRunner.click(main, button);
        AppRunner.follow(main, 1);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        // A page type that was never added fails here with an AssertionError instead of handing a
        // null view to the caller.
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** The list of a page of the activity, laid out as on a phone screen. */
    private static RecyclerView list(Activity activity, Class<? extends Fragment> page) {
        // The activity is cast to FragmentActivity, so a plain Activity throws ClassCastException.
        // The page's layout must hold a RecyclerView with id rv, or the cast or the layout call
        // fails.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return laidOut((RecyclerView) f.getView().findViewById(R.id.rv));
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        // Without an explicit measure and layout pass, RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition(0) in the tests would return null. Exact 480x800 specs
        // leave room for the first rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    /**
     * Walks the tree depth first and emits the text of each visible TextView (EditTexts and
     * Buttons included), one per line. Only the TextView's own visibility is checked, so text
     * inside a GONE parent still shows up.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The backend's notice: the system account 99999999 sends the user a message whose "data" is the notice. */
    private static void systemNotice(RespLogin to, Map<String, Object> notice) {
        // Logs the IM client in as 99999999 so the message goes out from that account, with the
        // notice map under the "data" key of its remote extension. saveLogin then makes the
        // recipient the session user again, so the rest of the test acts as them.
        NIMClient.getService(AuthService.class).login(new LoginInfo("99999999", "server"));
        IMMessage msg = MessageBuilder.createTextMessage(to.userId, SessionTypeEnum.P2P, "系统通知");
        msg.setRemoteExtension(Collections.<String, Object>singletonMap("data", notice));
        NIMClient.getService(MsgService.class).sendMessage(msg, false);
        AppSession.saveLogin(to);
    }

    /** A writes to B from B's profile; B finds it in the Message tab and reads it in the chat. */
    @Test
    public void privateMessageReachesTheOtherUser() throws Exception {
        // Permissions are granted before any screen starts, so no permission prompt interrupts the
        // flows below.
        AppRunner.grantPermissions();
        RespLogin b = AppRunner.loginNewUser();
        // The second sign-up leaves A as the session user. Its result is not kept because A is
        // only used through the session.
        AppRunner.loginNewUser();
        Activity chat = chatWith(b.userId);
        EditText input = chat.findViewById(R.id.editTextMessage);
        input.requestFocus();
        input.setText("周末一起开黑吗");
        AppRunner.click(chat, R.id.buttonSendMessage);
        AppRunner.follow(chat, 1);
        // An emptied input shows the send button took the text, which is the precondition for it
        // appearing in the chat.
        assertEquals("", input.getText().toString());
        assertTrue(AppRunner.describe(chat), AppRunner.describe(chat).contains("周末一起开黑吗"));

        // From here the test is B. A's message has been waiting and arrives with this login.
        AppSession.saveLogin(b);
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        View messages = tab(main, R.id.layout_tab_message, MessageTabFragment.class);
        assertTrue(texts(messages), texts(messages).contains("周末一起开黑吗"));
        ((ListView) messages.findViewById(R.id.lv_sessions)).performItemClick(null, 0, 0);
        Activity bChat = AppRunner.follow(main, 1);
        assertTrue(bChat instanceof P2PMessageActivity);
        assertTrue(AppRunner.describe(bChat), AppRunner.describe(bChat).contains("周末一起开黑吗"));
    }

    /** A mistake: a gift in chat with no diamonds asks to recharge, and nothing is sent. */
    @Test
    public void giftWithoutDiamondsAsksToRecharge() throws Exception {
        AppRunner.grantPermissions();
        RespLogin b = AppRunner.loginNewUser();
        AppRunner.loginNewUser();
        // the gift list comes with the system config, fetched by the service the splash screen starts
        Robolectric.buildService(SystemConfigService.class).create().startCommand(0, 1);
        AppRunner.follow(AppRunner.start(MainActivity.class, new Intent()), 1);
        Activity chat = chatWith(b.userId);
        AppRunner.click(chat, R.id.iv_msg_send_gift);
        AppRunner.follow(chat, 1);
        RecyclerView gifts = laidOut((RecyclerView) chat.findViewById(R.id.rv_msg_gift));
        // Selects the first gift in the grid. The grid must be laid out first, or there is no view
        // holder to click.
        gifts.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRunner.click(chat, R.id.tv_msg_gift_send);
        AppRunner.follow(chat, 1);

        // The latest dialog must be the recharge prompt that the send raised, because no later
        // dialog is opened before this check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("钻石不足"));
        // No "送出[" line in the chat's description means no gift message was added on A's side.
        assertFalse(AppRunner.describe(chat).contains("送出["));
        AppSession.saveLogin(b);
        // Logged in as B, an unread count of 0 confirms that nothing reached B either.
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
    }

    /**
     * The helper: a page's "assistant" button opens the helper chat, which offers help instead
     * of calls and orders; blanks cannot be sent, a question reaches the helper account.
     */
    @Test
    public void helperChatSendsToTheHelper() throws Exception {
        AppRunner.grantPermissions();
        AppRunner.loginNewUser();
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        // Opens the helper chat with the helper's account id, display name and avatar path, as the
        // trailing note says the bridge does.
        ActivityRouter.openHelperChatWithSend(main, "33333333", "小助手", "head/helper.png"); // JsBridge.assistantAction
        Activity chat = AppRunner.follow(main, 1);
        assertTrue(chat instanceof HelperChatActivity);
        assertTrue(AppRunner.describe(chat).contains("小助手"));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.iv_msg_helper).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.iv_msg_media_video).getVisibility());
        // Resetting first makes the null check below mean that the help button raised no toast,
        // not that an earlier one was cleared.
        ShadowToast.reset();
        AppRunner.click(chat, R.id.iv_msg_helper); // 求助: the backend takes the call, the screen shows no failure
        AppRunner.follow(chat, 1);
        assertNull(ShadowToast.getTextOfLatestToast());
        EditText input = chat.findViewById(R.id.editTextMessage);
        input.requestFocus();
        // Whitespace-only input must leave the send button disabled, so blank text is refused
        // before any click.
        input.setText("   ");
        assertFalse(chat.findViewById(R.id.buttonSendMessage).isEnabled()); // blanks cannot be sent
        input.setText("怎么提现");
        AppRunner.click(chat, R.id.buttonSendMessage);
        AppRunner.follow(chat, 1);
        assertTrue(AppRunner.describe(chat).contains("怎么提现"));
        // Logs in on the helper account's side. The count of 1 is the one question, which shows
        // that the whitespace attempt sent nothing.
        NIMClient.getService(AuthService.class).login(new LoginInfo("33333333", "server")); // the helper's side
        assertEquals(1, NIMClient.getService(MsgService.class).getTotalUnreadCount());
    }

    /** 名片: the card picker of a chat; a tap on its 我的关注 tab shows the users followed. */
    @Test
    public void nameCardPickerTabShowsFollowing() throws Exception {
        AppRunner.grantPermissions();
        RespLogin b = AppRunner.loginNewUser();
        AppRunner.loginNewUser();
        // A opens B's profile and follows B first, so the picker's following tab below has B to
        // list.
        Activity profile = AppRunner.follow(AppRunner.start(OtherProfileNewActivity.class,
                new Intent().putExtra("userId", b.userId)), 2);
        AppRunner.click(profile, R.id.tv_attention);
        AppRunner.follow(profile, 1);
        AppRunner.click(profile, R.id.layout_chat_btn);
        Activity chat = AppRunner.follow(profile, 1);
        AppRunner.click(chat, R.id.buttonMoreFuntionInText);
        AppRunner.follow(chat, 1);
        ((android.widget.GridView) chat.findViewById(R.id.actionsLayout)).performItemClick(null, 2, 2); // 名片
        Activity picker = AppRunner.follow(chat, 1);
        assertTrue(picker instanceof NameCardSelectActivity);
        AppRunner.click(picker, R.id.tv_title_two); // 我的关注
        AppRunner.follow(picker, 1);
        ViewPager pager = picker.findViewById(R.id.pager);
        // Tapping the second title must switch the pager to index 1.
        assertEquals(1, pager.getCurrentItem());
        // Reads the view of the fragment the adapter returns for index 1, then lays out its list
        // to read the rows.
        View page = ((BaseFragmentPagerAdapter<?>) pager.getAdapter()).getItem(1).getView();
        RecyclerView following = laidOut((RecyclerView) page.findViewById(R.id.rv));
        assertTrue(texts(following), texts(following).contains(b.nickName));
    }

    /** A calls B from the chat; B's phone rings, B answers, A sees the call running; A hangs up and B's call ends. */
    @Test
    public void voiceCallRingsAnswersAndHangsUp() throws Exception {
        AppRunner.grantPermissions();
        RespLogin b = AppRunner.loginNewUser();
        // A's login is kept because the call switches back and forth between the two users.
        RespLogin a = AppRunner.loginNewUser();
        Activity chat = chatWith(b.userId);
        AppRunner.click(chat, R.id.buttonMoreFuntionInText);
        AppRunner.follow(chat, 1);
        ((android.widget.GridView) chat.findViewById(R.id.actionsLayout)).performItemClick(null, 1, 1); // 语音通话
        Activity call = AppRunner.follow(chat, 1);
        assertTrue(call instanceof AVChatActivity);
        assertTrue(AppRunner.describe(call).contains("正在等待对方接听"));

        // B's login delivers the invitation. Following from the chat then reaches the ringing
        // screen that the app starts for B.
        AppSession.saveLogin(b);
        Activity ringing = AppRunner.follow(chat, 1);
        assertTrue(ringing instanceof AVChatActivity);
        assertTrue(AppRunner.describe(ringing).contains("邀请你语音通话"));
        // The receive button is looked up inside the avchat_audio_refuse_receive group of the
        // ringing screen.
        ringing.findViewById(R.id.avchat_audio_refuse_receive).findViewById(R.id.receive).performClick();
        AppRunner.follow(ringing, 1);

        // Back as A, the answer is delivered, and the waiting text must be gone before the
        // hang-up.
        AppSession.saveLogin(a);
        AppRunner.follow(call, 1);
        assertFalse(AppRunner.describe(call).contains("正在等待对方接听"));
        AppRunner.click(call, R.id.avchat_audio_hangup);
        // The hang-up finishes A's screen at once, without any follow step.
        assertTrue(call.isFinishing());

        // B's next login delivers the hang-up, which both finishes B's screen and shows the toast
        // checked below.
        AppSession.saveLogin(b);
        AppRunner.follow(ringing, 1);
        assertTrue(ringing.isFinishing());
        assertEquals("对方已挂断", ShadowToast.getTextOfLatestToast());
    }

    /** A mistake: back during a call does not drop it; the screen asks to hang up first. */
    @Test
    public void backDuringACallKeepsIt() throws Exception {
        AppRunner.grantPermissions();
        RespLogin b = AppRunner.loginNewUser();
        AppRunner.loginNewUser();
        Activity chat = chatWith(b.userId);
        // The video button on the chat bar starts a call directly, without the action grid.
        AppRunner.click(chat, R.id.iv_msg_media_video);
        Activity call = AppRunner.follow(chat, 1);
        assertTrue(call instanceof AVChatActivity);
        // onBackPressed is called directly. The screen must only toast and must not finish.
        call.onBackPressed();
        assertEquals("请先挂断通话", ShadowToast.getTextOfLatestToast());
        assertFalse(call.isFinishing());
    }

    /** B follows A back from the fans list (Mine tab's fans counter); A is then among B's friends. */
    @Test
    public void followBackFromFansMakesAFriend() throws Exception {
        AppRunner.grantPermissions();
        RespLogin b = AppRunner.loginNewUser();
        RespLogin a = AppRunner.loginNewUser();
        Activity profile = AppRunner.follow(AppRunner.start(OtherProfileNewActivity.class,
                new Intent().putExtra("userId", b.userId)), 2);
        // A follows B first, which makes A one of B's fans for the list below.
        AppRunner.click(profile, R.id.tv_attention);
        AppRunner.follow(profile, 1);

        AppSession.saveLogin(b);
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        // The fans counter on B's Mine tab opens the contact list, reached after two follow steps.
        tab(main, R.id.layout_tab_mine, MineTabFragment.class).findViewById(R.id.rt_fans_count).performClick();
        Activity contacts = AppRunner.follow(main, 2);
        assertTrue(contacts instanceof MyContactListActivity);
        RecyclerView fans = list(contacts, FansContactListFragment.class);
        assertTrue(texts(fans), texts(fans).contains(a.nickName));
        // Taps the follow button inside the first fan row. B has a single fan, A, so row 0 is A.
        fans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_attention).performClick();
        AppRunner.follow(contacts, 1);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        // The first contact list is finished so that the next follow from main reaches the newly
        // opened one.
        contacts.finish();
        tab(main, R.id.layout_tab_mine, MineTabFragment.class).findViewById(R.id.rt_friend_count).performClick();
        Activity again = AppRunner.follow(main, 2);
        RecyclerView friends = list(again, FriendContactListFragment.class);
        assertTrue(texts(friends), texts(friends).contains(a.nickName));
        // A tap on the friend row must open the private chat with that friend.
        friends.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(AppRunner.follow(again, 1) instanceof P2PMessageActivity);
    }

    /** The empty case: a new user's contacts (Message tab's contacts button) say there is nobody yet. */
    @Test
    public void newUserHasNoContactsYet() throws Exception {
        AppRunner.grantPermissions();
        AppRunner.loginNewUser();
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        // The contacts button sits on the Message tab, so the tab is shown first to get its view.
        tab(main, R.id.layout_tab_message, MessageTabFragment.class).findViewById(R.id.iv_contacts).performClick();
        Activity contacts = AppRunner.follow(main, 2);
        assertTrue(contacts instanceof MyContactListActivity);
        RecyclerView friends = list(contacts, FriendContactListFragment.class);
        // A new user has no friends: the adapter holds zero rows, and the empty-state text is
        // visible instead.
        assertEquals(0, friends.getAdapter().getItemCount());
        assertTrue(AppRunner.describe(contacts).contains("还没有朋友哦"));
    }

    /** A system notice shows as unread on the Message tab; its entry lists it, and a tap opens what it is about. */
    @Test
    public void systemNoticeOpensItsTarget() throws Exception {
        AppRunner.grantPermissions();
        RespLogin b = AppRunner.loginNewUser();
        Map<String, Object> notice = new HashMap<>();
        notice.put("title", "代金券到账");
        notice.put("content", "送你一张10元代金券");
        // The test expects a notice of type "3" to open the voucher screen when tapped.
        notice.put("type", "3");
        systemNotice(b, notice);

        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        View messages = tab(main, R.id.layout_tab_message, MessageTabFragment.class);
        TextView unread = messages.findViewById(R.id.tv_system_unread);
        assertEquals(View.VISIBLE, unread.getVisibility());
        // Exactly one unread notice is counted on the Message tab's badge.
        assertEquals("1", unread.getText().toString());
        messages.findViewById(R.id.layout_system_notice).performClick();
        Activity notices = AppRunner.follow(main, 1);
        assertTrue(notices instanceof SystemNoticeActivity);
        RecyclerView rv = laidOut((RecyclerView) notices.findViewById(R.id.rv));
        assertTrue(texts(rv), texts(rv).contains("送你一张10元代金券"));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(AppRunner.follow(notices, 1) instanceof VouchersActivity);
    }

    /** A mistake: a notice inviting to a chat room that has closed only says so. */
    @Test
    public void noticeOfAClosedRoomSaysSo() throws Exception {
        AppRunner.grantPermissions();
        RespLogin b = AppRunner.loginNewUser();
        Map<String, Object> notice = new HashMap<>();
        notice.put("title", "房间开播");
        notice.put("content", "你关注的房间开播了");
        notice.put("type", "6");
        // Type "6" carries a room id in "value". Here the id names no open room, so the tap only
        // toasts.
        notice.put("value", "no-such-room");
        systemNotice(b, notice);

        Activity notices = AppRunner.follow(AppRunner.start(SystemNoticeActivity.class, new Intent()), 1);
        laidOut((RecyclerView) notices.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The notice screen stays in front: following after the tap returns the same activity, so
        // no room screen was started.
        Activity after = AppRunner.follow(notices, 2);
        assertEquals("聊天室已关闭", ShadowToast.getTextOfLatestToast());
        assertTrue(after == notices);
    }
}
