/*
 * Robolectric tests of the Home tab, seen by a user other than the one whose data is shown.
 * newProvider logs in a user who applies for a skill and posts a dynamic. Then homeAsSecondUser,
 * or a fresh login, replaces the session so that user's data is looked at from outside. Screens
 * are opened by clicks and taken from AppRunner.follow, while text, tapRow, tapItem and
 * tapShareItem read and tap lists, grids and the share dialog directly. The backend starts once
 * for the class, so users, rooms and stored preferences such as the daily-card day carry over from
 * test to test.
 */
package com.elnedex.yuebaobao.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppRunner;
import com.elnedex.yuebaobao.common.SharedPrefs;
import com.elnedex.yuebaobao.db.entity.IDSearchEntity;
import com.elnedex.yuebaobao.db.helper.DaoManager;
import com.elnedex.yuebaobao.model.PublishDynamicEntity;
import com.elnedex.yuebaobao.model.ShareEntity;
import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherProfile;
import com.elnedex.yuebaobao.ui.activity.web.HtmlWebViewActivity;
import com.elnedex.yuebaobao.ui.activity.MainActivity;
import com.elnedex.yuebaobao.ui.activity.ReportActivity;
import com.elnedex.yuebaobao.ui.activity.home.HomeSearchActivity;
import com.elnedex.yuebaobao.ui.activity.home.OtherProfileNewActivity;
import com.elnedex.yuebaobao.ui.activity.skill.SkillCategoryActivity;
import com.elnedex.yuebaobao.ui.activity.skill.SkillDetailsListActivity;
import com.elnedex.yuebaobao.ui.activity.skill.SkillSearchResultActivity;
import com.elnedex.yuebaobao.ui.activity.skill.SkillShowActivity;
import com.elnedex.yuebaobao.ui.activity.user.OtherFanceOrAttentionActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page, search by ID, a skill's providers and another user's profile, seen by a second user. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Runs once before the class's tests; every test adds its own provider to the shared backend.
     */
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    /** A user who applied for skill 201 (声优聊天, 30元/小时) and posted a dynamic, as another user would have. */
    private static RespLogin newProvider() {
        // The provider is logged in so that the API calls below act as this user.
        RespLogin provider = AppRunner.loginNewUser();
        // "声音好听" is the introduction that the skill page is later expected to show.
        UserApi.applyServicer("201", "", "", "", "", "声音好听", "1", null, null).toBlocking().first();
        PublishDynamicEntity dynamic = new PublishDynamicEntity();
        dynamic.content = "今晚有空";
        // The dynamic's text "今晚有空" is what the provider's profile is checked for.
        DynamicApi.publishDynamic(dynamic).toBlocking().first();
        return provider;
    }

    /** A second user, logged in, on the main screen's Home tab. */
    private static Activity homeAsSecondUser() throws Exception {
        AppRunner.grantPermissions();
        AppRunner.loginNewUser();
        // A fresh login replaces the provider's session, so the Home tab is seen by someone else.
        return AppRunner.follow(AppRunner.start(MainActivity.class, new Intent()), 3);
    }

    /** The text a user sees in a view, as AppRunner.describe shows it for a screen. */
    private static String text(View view) {
        // Walks the tree depth first, adding each TextView's text and a newline. EditText is a
        // TextView, so typed input counts too. For example, a row with a name and a price gives
        // "name\nprice\n".
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Lays the list out on a phone-sized screen, scrolled to the row, and taps it. */
    private static void tapRow(RecyclerView rv, int index) {
        // findViewHolderForAdapterPosition finds only rows that are laid out, so the list is
        // measured and laid out at exactly 1080x1920 twice after the scroll before the holder is
        // looked up.
        rv.scrollToPosition(index);
        for (int pass = 0; pass < 2; pass++) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
        }
        rv.findViewHolderForAdapterPosition(index).itemView.performClick();
        // Idling the main looper runs whatever the click posted, such as starting the next screen.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the item of a list or grid that shows the text; looks into the grids of a list's rows too. */
    private static boolean tapItem(AdapterView<?> list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no recycled view builds a fresh row for position i; it is only read for
            // its text and passed to performItemClick, which also reports i as the id.
            View item = list.getAdapter().getView(i, null, list);
            GridView inner = item.findViewById(R.id.gv_skill_category);
            // A row that holds a skill category grid is searched through that grid instead, and
            // the row itself is never clicked. A true result then means the item was tapped inside
            // the grid.
            if (inner != null ? tapItem(inner, label) : text(item).contains(label)) {
                if (inner == null) {
                    list.performItemClick(item, i, i);
                    ShadowLooper.idleMainLooper();
                }
                return true;
            }
        }
        // No row or inner grid showed the label; callers assert true, so the test fails here.
        return false;
    }

    private static void tapShareItem(Activity profile, String shareId) {
        AppRunner.click(profile, R.id.iv_more);
        // The more button shows the share sheet as a DialogFragment tagged "share"; its grid is
        // read from that fragment's dialog.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) profile).getSupportFragmentManager().findFragmentByTag("share");
        GridView grid = dialog.getDialog().findViewById(R.id.gv);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Entries are matched by ShareEntity.shareId, not by their label, and the click is
            // made with a null view at position i.
            if (shareId.equals(((ShareEntity) grid.getAdapter().getItem(i)).shareId)) {
                grid.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no share item " + shareId);
    }

    @Test
    public void homeTabShowsTheDailyCardAndSkillSectionsAndOpensAProvidersSkillPage() throws Exception {
        RespLogin provider = newProvider();
        // the first start of the day (an earlier test of this JVM may have shown today's card)
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).putString("recommend_day", "");
        Activity main = homeAsSecondUser();
        // The daily card is a fragment tagged "recommend", present only on the day's first start.
        assertNotNull("daily card", ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("recommend"));
        main.findViewById(R.id.v_banner).findViewById(R.id.iv_banner).performClick(); // the seed banner links a web page
        Activity web = AppRunner.follow(main, 1);
        assertTrue(web.toString(), web instanceof HtmlWebViewActivity);
        // Camera permission is refused before the page asks for a file, so the chooser cannot take
        // a photo.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
        final List<android.net.Uri[]> chosen = new ArrayList<>();
        shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getWebChromeClient()
                .onShowFileChooser(null, chosen::add, null); // the page's file input, the camera refused
        AppRunner.follow(web, 1);
        assertEquals(1, chosen.size()); // the page hears that no file was chosen
        // The callback receives a null array rather than an empty one.
        assertNull(chosen.get(0));
        web.finish();

        ViewGroup sections = main.findViewById(R.id.layout_service_list);
        View voiceSection = null;
        for (int i = 0; i < sections.getChildCount(); i++) {
            // Finds the section named 声优聊天 among the home sections; if several match, the last one
            // is kept.
            if ("声优聊天".contentEquals(((TextView) sections.getChildAt(i).findViewById(R.id.tv_service_name)).getText())) {
                voiceSection = sections.getChildAt(i);
            }
        }
        RecyclerView providers = voiceSection.findViewById(R.id.rv_service);
        tapRow(providers, providers.getAdapter().getItemCount() - 1); // the newest provider comes last
        // The row's text is read after tapRow has laid the list out, so the provider's card is
        // included.
        String card = text(providers);
        assertTrue(card, card.contains(provider.nickName) && card.contains("¥30/小时"));
        Activity skillPage = AppRunner.follow(main, 2);
        assertTrue(skillPage.toString(), skillPage instanceof SkillShowActivity);
        // The skill page is opened for the provider, passed in the "userId" extra.
        assertEquals(provider.userId, skillPage.getIntent().getStringExtra("userId"));
        assertTrue(AppRunner.describe(skillPage), AppRunner.describe(skillPage).contains("声音好听"));

        // the daily card comes once a day: opening the main screen again the same day shows no card
        Activity again = AppRunner.follow(AppRunner.start(MainActivity.class, new Intent()), 2);
        // The card flag was set by the first start this day, so no "recommend" fragment is added
        // this time.
        assertNull(((FragmentActivity) again).getSupportFragmentManager().findFragmentByTag("recommend"));
    }

    @Test
    public void searchAUserByIdFromTheHomeTabAndOpenTheirProfile() throws Exception {
        RespLogin provider = newProvider();
        Activity main = homeAsSecondUser();
        AppRunner.click(main, R.id.iv_search);
        Activity search = AppRunner.follow(main, 2);
        assertTrue(search.toString(), search instanceof HomeSearchActivity);
        assertTrue(AppRunner.describe(search).contains("如何成为约宝宝")); // the recommended pages

        // an ID nobody has: the screen says so
        ((EditText) search.findViewById(R.id.tv_home_search)).setText("99999999");
        AppRunner.click(search, R.id.tv_search);
        AppRunner.follow(search, 1);
        // The empty view shows exactly this text when nothing is found.
        assertEquals("没有搜索到相关ID", ((TextView) search.findViewById(R.id.tv_empty_text)).getText().toString());

        ((EditText) search.findViewById(R.id.tv_home_search)).setText("9002"); // a room's ID: its type, name and ID
        ((EditText) search.findViewById(R.id.tv_home_search)).onEditorAction(EditorInfo.IME_ACTION_SEND); // the keyboard's send, no key event
        AppRunner.follow(search, 1);
        String room = text(search.findViewById(R.id.rv));
        // A room result shows its type and name together and its ID between spaces.
        assertTrue(room, room.contains("【娱乐】开黑车队") && room.contains(" ID: 9002 "));
        assertFalse(AppRunner.describe(search), AppRunner.describe(search).contains("没有搜索到相关ID")); // the empty state left

        ((EditText) search.findViewById(R.id.tv_home_search)).setText(provider.userId);
        AppRunner.click(search, R.id.tv_search);
        AppRunner.follow(search, 1);
        RecyclerView results = search.findViewById(R.id.rv);
        assertTrue(text(results).contains(provider.nickName));
        List<String> history = new ArrayList<>();
        // The search history lives in the local database; each entry's ybbId is collected to check
        // that the searched ID was kept.
        for (IDSearchEntity entry : DaoManager.getIDSearchEntityDao().loadAll()) {
            history.add(entry.getYbbId());
        }
        assertTrue(history.toString(), history.contains(provider.userId)); // kept in the search history
        // Tapping the first result opens the provider's profile with their userId as the extra.
        tapRow(results, 0);
        Activity profile = AppRunner.follow(search, 2);
        assertTrue(profile.toString(), profile instanceof OtherProfileNewActivity);
        assertEquals(provider.userId, profile.getIntent().getStringExtra("userId"));
    }

    @Test
    public void findAProviderBySkillFromTheMoreButtonAndFilterByPrice() throws Exception {
        RespLogin provider = newProvider();
        Activity main = homeAsSecondUser();
        // 更多 is an item of the Home tab's category grid, tapped directly since that grid has no
        // inner grid.
        assertTrue(tapItem((GridView) main.findViewById(R.id.gv_skill_category), "更多"));
        Activity categories = AppRunner.follow(main, 2);
        assertTrue(categories.toString(), categories instanceof SkillCategoryActivity);
        // The category list's rows each hold a gv_skill_category grid, so tapItem finds 声优聊天
        // inside one of them.
        assertTrue(tapItem((AdapterView<?>) categories.findViewById(R.id.lv), "声优聊天"));
        Activity list = AppRunner.follow(categories, 3);
        assertTrue(list.toString(), list instanceof SkillDetailsListActivity);

        // The providers list sits in the first fragment of the list screen, not in the activity's
        // own layout.
        View page = ((FragmentActivity) list).getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView providers = page.findViewById(R.id.rv);
        assertTrue(text(providers).contains(provider.nickName));
        tapRow(providers, 0);
        Activity skillPage = AppRunner.follow(list, 2);
        assertTrue(skillPage.toString(), skillPage instanceof SkillShowActivity);
        assertTrue(AppRunner.describe(skillPage).contains("¥30/小时"));
        skillPage.finish();

        // a price cap below the provider's price: the result page says nobody matches
        list.findViewById(R.id.layout_title).findViewById(R.id.iv_extra).performClick();
        AppRunner.follow(list, 1);
        // The price filter opens as a PopupWindow, taken as the latest one the application shadow
        // saw.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RadioGroup prices = filter.getContentView().findViewById(R.id.rg_price);
        prices.check(prices.getChildAt(1).getId()); // 20以下
        // Confirming the filter opens a separate result screen rather than refreshing the list.
        filter.getContentView().findViewById(R.id.btn_confirm).performClick();
        Activity result = AppRunner.follow(list, 2);
        assertTrue(result.toString(), result instanceof SkillSearchResultActivity);
        assertTrue(AppRunner.describe(result), AppRunner.describe(result).contains("没有找到符合条件的宝宝"));
    }

    @Test
    public void viewAProvidersProfileTabsThenFollowBlockAndReport() throws Exception {
        RespLogin provider = newProvider();
        AppRunner.grantPermissions();
        RespLogin me = AppRunner.loginNewUser();
        // The profile is opened directly with the provider's userId as the extra, without going
        // through search.
        Activity profile = AppRunner.follow(AppRunner.start(OtherProfileNewActivity.class,
                new Intent().putExtra("userId", provider.userId)), 2);
        String shown = AppRunner.describe(profile);
        // The profile must show the name, the three tab titles, the skill with its price, the
        // dynamic and the booking button.
        for (String text : new String[]{provider.nickName, "服务", "动态", "视频", "声优聊天", "30元/小时", "今晚有空", "预约"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        // Following the provider ends in the 关注成功 toast and makes this user one of the provider's
        // fans.
        AppRunner.click(profile, R.id.tv_attention);
        AppRunner.follow(profile, 1);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        AppRunner.click(profile, R.id.ll_fance_count);
        Activity fans = AppRunner.follow(profile, 2);
        assertTrue(fans.toString(), fans instanceof OtherFanceOrAttentionActivity);
        // The fans list reached from the fan count shows the user who just followed.
        assertTrue(AppRunner.describe(fans).contains(me.nickName));
        fans.finish();

        tapShareItem(profile, "SHARE_BLACK");
        AppRunner.follow(profile, 1);
        assertEquals("拉黑成功", ShadowToast.getTextOfLatestToast());
        // The blocked state is read back through the API as this user; isBlack holds "1" after
        // blocking.
        RespOtherProfile stored = UserApi.getOtherProfile(provider.userId).toBlocking().first();
        assertEquals("1", stored.isBlack);

        tapShareItem(profile, "SHARE_REPORT");
        Activity report = AppRunner.follow(profile, 1);
        assertTrue(report.toString(), report instanceof ReportActivity);
        // With no reason chosen or written, commit only raises a toast.
        AppRunner.click(report, R.id.btn_commit); // no reason chosen or written
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        assertTrue(tapItem((AdapterView<?>) report.findViewById(R.id.lv), "广告骚扰"));
        AppRunner.click(report, R.id.btn_commit);
        AppRunner.follow(report, 1);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // A successful report closes the report screen.
        assertTrue(report.isFinishing());
    }
}
