package com.elnedex.yuebaobao.jobs;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppRunner;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.nim.session.activity.P2PMessageActivity;
import com.elnedex.yuebaobao.ui.activity.MainActivity;
import com.elnedex.yuebaobao.ui.activity.home.OtherProfileNewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/** J25..J28: private chat, calls, contacts and the message centre. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    static void p(Activity a) { System.out.println(AppRunner.describe(a)); System.out.println("toast " + ShadowToast.getTextOfLatestToast()); }

    static Activity more(Activity chat, int index) throws Exception {
        AppRunner.click(chat, R.id.buttonMoreFuntionInText);
        AppRunner.follow(chat, 1);
        android.widget.GridView grid = chat.findViewById(R.id.actionsLayout);
        System.out.println("grid " + grid.getCount() + " vis " + grid.getVisibility());
        grid.performItemClick(null, index, index);
        return AppRunner.follow(chat, 1);
    }

    @Test
    public void explore() throws Exception {
        AppRunner.grantPermissions();
        RespLogin b = AppRunner.loginNewUser();
        RespLogin a = AppRunner.loginNewUser();
        Activity profile = AppRunner.follow(AppRunner.start(OtherProfileNewActivity.class,
                new Intent().putExtra("userId", b.userId)), 2);
        AppRunner.click(profile, R.id.tv_attention);
        AppRunner.follow(profile, 1);
        p(profile);
        AppRunner.click(profile, R.id.layout_chat_btn);
        Activity chat = AppRunner.follow(profile, 1);
        EditText et = chat.findViewById(R.id.editTextMessage);
        et.requestFocus();
        et.setText("hello there");
        AppRunner.click(chat, R.id.buttonSendMessage);
        chat = AppRunner.follow(chat, 1);
        p(chat);
        // card
        try {
            Activity sel = more(chat, 2);
            p(sel);
            if (sel != chat) {
                android.support.v4.view.ViewPager pager = sel.findViewById(R.id.pager);
                pager.setCurrentItem(1);
                AppRunner.follow(sel, 2);
                p(sel);
                android.support.v7.widget.RecyclerView rv = null;
                for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) sel).getSupportFragmentManager().getFragments()) {
                    if (f.getUserVisibleHint() && f.getView() != null) rv = f.getView().findViewById(R.id.rv);
                }
                System.out.println("rv " + (rv == null ? null : rv.getAdapter().getItemCount()));
                rv.measure(0, 0); rv.layout(0, 0, 480, 800);
                rv.findViewHolderForAdapterPosition(0).itemView.performClick();
                AppRunner.follow(sel, 1);
                org.robolectric.shadows.ShadowActivity sa = org.robolectric.Shadows.shadowOf(sel);
                System.out.println("result " + sa.getResultCode() + " " + sa.getResultIntent());
                Intent started = org.robolectric.Shadows.shadowOf(chat).getNextStartedActivityForResult() == null ? null : null;
                org.robolectric.Shadows.shadowOf(chat).receiveResult(new Intent(chat, sel.getClass()), sa.getResultCode(), sa.getResultIntent());
                AppRunner.follow(chat, 1);
                android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                System.out.println("dialog " + d);
                d.findViewById(R.id.tv_send).performClick();
                AppRunner.follow(chat, 1);
                p(chat);
            }
        } catch (Throwable t) { t.printStackTrace(System.out); }
        // gift
        try {
            AppRunner.click(chat, R.id.iv_msg_send_gift);
            AppRunner.follow(chat, 1);
            p(chat);
        } catch (Throwable t) { t.printStackTrace(System.out); }
        // order
        try {
            AppRunner.click(chat, R.id.iv_msg_make_order);
            Activity o = AppRunner.follow(chat, 1);
            p(o);
            if (o != chat) o.finish();
        } catch (Throwable t) { t.printStackTrace(System.out); }
        // call
        Activity call = null;
        try {
            call = more(chat, 1);
            p(call);
        } catch (Throwable t) { t.printStackTrace(System.out); }

        AppSession.saveLogin(b);
        Activity incoming = AppRunner.follow(chat, 1);
        p(incoming);
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        AppRunner.click(main, R.id.layout_tab_message);
        AppRunner.follow(main, 1);
        p(main);
    }
}
