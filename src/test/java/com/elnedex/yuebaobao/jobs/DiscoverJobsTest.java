package com.elnedex.yuebaobao.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppRunner;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.net.api.VideoApi;
import com.elnedex.yuebaobao.ui.activity.ActivePresonActivity;
import com.elnedex.yuebaobao.ui.activity.MainActivity;
import com.elnedex.yuebaobao.ui.activity.dynamic.DynamicDetailActivity;
import com.elnedex.yuebaobao.ui.activity.dynamic.DynamicListActivity;
import com.elnedex.yuebaobao.ui.activity.dynamic.DynamicReportActivity;
import com.elnedex.yuebaobao.ui.activity.dynamic.MineDynamicListActivity;
import com.elnedex.yuebaobao.ui.activity.dynamic.PublishDynamicActivity;
import com.elnedex.yuebaobao.ui.activity.video.VideoShowLargeListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import me.nereo.multi_image_selector.bean.Image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22-J24, J41: the Discover tab, dynamics, short videos, photo and video viewers. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void discoverTabShowsTheVideoFeedAndActivePeople() throws Exception {
        AppRunner.grantPermissions();
        String author = AppRunner.loginNewUser().nickName;
        VideoApi.publishVideo("海边跳舞", "v/dance.mp4", "v/dance.jpg", 640, 360, "1").toBlocking().first();
        AppRunner.loginNewUser();
        Activity main = AppRunner.start(MainActivity.class, new Intent());
        AppRunner.click(main, R.id.layout_tab_discover);
        AppRunner.follow(main, 2);
        assertTrue(AppRunner.describe(main).contains("海边跳舞"));

        AppRunner.click(main, R.id.layout_discover_active);
        Activity active = AppRunner.follow(main, 2);
        assertTrue(active instanceof ActivePresonActivity);
        assertTrue(AppRunner.describe(active), AppRunner.describe(active).contains(author));

        RecyclerView feed = main.findViewById(R.id.rcv);
        feed.getChildAt(0).performClick();
        Activity video = AppRunner.follow(main, 2);
        assertTrue(video instanceof VideoShowLargeListActivity);
    }

    @Test
    public void publishADynamicWithAPhotoAndSeeItInMine() throws Exception {
        AppRunner.grantPermissions();
        AppRunner.loginNewUser();
        Activity list = AppRunner.start(DynamicListActivity.class, new Intent());
        AppRunner.click(list, R.id.tv_extra);
        Activity publish = AppRunner.follow(list, 1);
        assertTrue(publish instanceof PublishDynamicActivity);

        AppRunner.click(publish, R.id.tv_extra); // nothing written, no photo
        assertEquals(publish.getString(R.string.disc_publish_dynamic_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());

        ((EditText) publish.findViewById(R.id.et_content)).setText("今天天气真好");
        pickPhoto(publish);
        AppRunner.click(publish, R.id.tv_extra);
        AppRunner.follow(publish, 2);
        assertEquals(publish.getString(R.string.disc_publish_done), ShadowToast.getTextOfLatestToast());

        Activity mine = AppRunner.follow(AppRunner.start(MineDynamicListActivity.class, new Intent()), 2);
        System.out.println(AppRunner.describe(mine));
        assertTrue(AppRunner.describe(mine).contains("今天天气真好"));
    }

    @Test
    public void commentReportAndReadMessagesOfADynamic() throws Exception {
        AppRunner.grantPermissions();
        AppRunner.loginNewUser();
        Activity publish = AppRunner.start(PublishDynamicActivity.class, new Intent());
        ((EditText) publish.findViewById(R.id.et_content)).setText("周末去爬山");
        pickPhoto(publish);
        AppRunner.click(publish, R.id.tv_extra);
        AppRunner.follow(publish, 2);
        com.elnedex.yuebaobao.net.bean.resp.RespLogin author = com.elnedex.yuebaobao.app.AppSession.getLogin();

        AppRunner.loginNewUser();
        Activity list = AppRunner.follow(AppRunner.start(DynamicListActivity.class, new Intent()), 2);
        RecyclerView rv = list.findViewById(R.id.rv);
        rv.getChildAt(0).performClick();
        Activity detail = AppRunner.follow(list, 2);
        assertTrue(detail instanceof DynamicDetailActivity);
        System.out.println(AppRunner.describe(detail));
        AppRunner.click(detail, R.id.btn_send);
        assertEquals(detail.getString(R.string.disc_comment_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_comment)).setText("带上我");
        AppRunner.click(detail, R.id.btn_send);
        AppRunner.follow(detail, 1);
        System.out.println(AppRunner.describe(detail));

        AppRunner.click(detail, R.id.tv_extra);
        Activity report = AppRunner.follow(detail, 1);
        assertTrue(report instanceof DynamicReportActivity);
        ListView reasons = report.findViewById(R.id.lv);
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);
        AppRunner.click(report, R.id.btn_commit);
        AppRunner.follow(report, 1);
        assertEquals(report.getString(R.string.disc_report_done), ShadowToast.getTextOfLatestToast());

        com.elnedex.yuebaobao.app.AppSession.saveLogin(author);
        Activity mineList = AppRunner.follow(AppRunner.start(DynamicListActivity.class, new Intent()), 2);
        System.out.println(AppRunner.describe(mineList));
        AppRunner.click(mineList, R.id.tv_dynamic_message);
        Activity messages = AppRunner.follow(mineList, 2);
        System.out.println(AppRunner.describe(messages));
    }

    /** Picks a small photo in the image selector (its result extra) and accepts it uncropped on the preview. */
    private static void pickPhoto(Activity publish) throws Exception {
        AppRunner.click(publish, R.id.iv_image);
        Activity selector = AppRunner.follow(publish, 1);
        File png = new File(publish.getFilesDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Image> picked = new ArrayList<>();
        picked.add(new Image(png.getPath(), false, 0));
        shadowOf(publish).receiveResult(selector.getIntent(), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", picked));
        Activity preview = AppRunner.follow(publish, 1);
        AppRunner.click(preview, R.id.tv_extra);
        shadowOf(publish).receiveResult(preview.getIntent(), shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
    }
}
