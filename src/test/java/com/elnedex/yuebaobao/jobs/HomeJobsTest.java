package com.elnedex.yuebaobao.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppRunner;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/** J06..J09: the home page, search by ID, skill pages and another user's profile, as a second user. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    /** A user who applied for skill 201 (声优聊天), as another user of the app would have done. */
    private static RespLogin newProvider() {
        RespLogin provider = AppRunner.loginNewUser();
        UserApi.applyServicer("201", "", "", "", "", "hello", "1", null, null).toBlocking().first();
        return provider;
    }

    private static void tapRow(RecyclerView rv, int index) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    @Test
    public void explore() throws Exception {
        AppRunner.grantPermissions();
        RespLogin provider = newProvider();
        AppRunner.loginNewUser();
        Activity main = AppRunner.follow(AppRunner.start(MainActivity.class, new Intent()), 3);
        System.out.println(AppRunner.describe(main));
        // J08: skill button
        GridView grid = main.findViewById(R.id.gv_skill_category);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Activity list = AppRunner.follow(main, 3);
        System.out.println(AppRunner.describe(list));
        android.support.v4.view.ViewPager vp = list.findViewById(R.id.pager);
        View page = ((android.support.v4.app.FragmentActivity) list).getSupportFragmentManager().getFragments().get(0).getView();
        tapRow((RecyclerView) page.findViewById(R.id.rv), 0);
        Activity show = AppRunner.follow(list, 3);
        System.out.println(AppRunner.describe(show));
        dump(show.getWindow().getDecorView(), "");
        show.finish();
        ((com.elnedex.yuebaobao.ui.view.TitleView) list.findViewById(R.id.layout_title)).findViewById(R.id.iv_extra).performClick();
        list = AppRunner.follow(list, 2);
        android.widget.PopupWindow pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        System.out.println("popup " + pop);
        if (pop != null) dump(pop.getContentView(), "");
        // J07
        AppRunner.click(main, R.id.iv_search);
        Activity search = AppRunner.follow(main, 2);
        System.out.println(AppRunner.describe(search));
        AppRunner.click(search, R.id.tv_search);
        System.out.println("empty toast " + ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.tv_home_search)).setText(provider.userId);
        AppRunner.click(search, R.id.tv_search);
        search = AppRunner.follow(search, 2);
        System.out.println(AppRunner.describe(search));
        tapRow((RecyclerView) search.findViewById(R.id.rv), 0);
        Activity profile = AppRunner.follow(search, 3);
        System.out.println(AppRunner.describe(profile));
        dump(profile.getWindow().getDecorView(), "");
    }

    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + (v.getId() > 0 ? " " + v.getResources().getResourceEntryName(v.getId()) : "") + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
