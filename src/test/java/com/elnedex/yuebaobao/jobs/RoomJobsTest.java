package com.elnedex.yuebaobao.jobs;

import android.app.Activity;
import android.content.Intent;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppRunner;
import com.elnedex.yuebaobao.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J17-J21: chat rooms. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    static void dump(android.view.View v, String ind) {
        String id = v.getId() > 0x7f000000 ? v.getResources().getResourceEntryName(v.getId()) : "";
        String extra = v instanceof android.support.v7.widget.RecyclerView && ((android.support.v7.widget.RecyclerView) v).getAdapter() != null
                ? " items=" + ((android.support.v7.widget.RecyclerView) v).getAdapter().getItemCount() : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + extra);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }

    /** The list row (a direct child of a RecyclerView) showing the text. */
    static android.view.View rowWithText(android.view.View v, String text) {
        if (v instanceof android.support.v7.widget.RecyclerView) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (hasText(g.getChildAt(i), text)) return g.getChildAt(i);
        } else if (v instanceof android.view.ViewGroup && v.getVisibility() == android.view.View.VISIBLE) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View r = rowWithText(g.getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    static boolean hasText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void explore() throws Exception {
        AppRunner.grantPermissions();
        AppRunner.loginNewUser();
        org.robolectric.Robolectric.buildService(com.elnedex.yuebaobao.service.SystemConfigService.class).create().startCommand(0, 1);
        Activity main = AppRunner.start(MainActivity.class, new Intent());
        AppRunner.click(main, R.id.layout_tab_chat_room);
        main = AppRunner.follow(main, 2);
        System.out.println(AppRunner.describe(main));
        android.view.View row = rowWithText(main.getWindow().getDecorView(), "深夜电台");
        row.performClick();
        Activity room = AppRunner.follow(main, 3);
        System.out.println(AppRunner.describe(room));
        dump(room.getWindow().getDecorView(), "");
    }
}
