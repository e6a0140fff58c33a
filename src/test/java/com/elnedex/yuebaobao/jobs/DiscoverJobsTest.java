/*
 * Robolectric tests that drive the Discover features end to end against a backend started once for
 * the class. Each test logs in fresh users through AppRunner and seeds data, either through the
 * API classes or by tapping through the publish screens. It then logs in another user to act on
 * that data, and some tests return to the author with AppSession.saveLogin to check what the
 * author sees. Screens are reached by clicking views and taking the activity AppRunner.follow
 * returns, while toasts and dialogs are read from Robolectric shadows. pickMedia, photo and video
 * supply real files to the publish and viewer screens, and video registers the clip's metadata on
 * ShadowMediaMetadataRetriever.
 */
package com.elnedex.yuebaobao.jobs;

import android.app.Instrumentation;
import master.flame.danmaku.ui.widget.DanmakuView;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppRunner;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.net.api.UploadApi;
import com.elnedex.yuebaobao.net.api.VideoApi;
import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.nim.session.activity.WatchMessagePictureActivity;
import com.elnedex.yuebaobao.service.SystemConfigService;
import com.elnedex.yuebaobao.ui.activity.ActivePresonActivity;
import com.elnedex.yuebaobao.ui.activity.MainActivity;
import com.elnedex.yuebaobao.ui.activity.dynamic.DynamicDetailActivity;
import com.elnedex.yuebaobao.ui.activity.dynamic.DynamicListActivity;
import com.elnedex.yuebaobao.ui.activity.dynamic.DynamicMessageActivity;
import com.elnedex.yuebaobao.ui.activity.dynamic.DynamicReportActivity;
import com.elnedex.yuebaobao.ui.activity.dynamic.MineDynamicListActivity;
import com.elnedex.yuebaobao.ui.activity.dynamic.PublishDynamicActivity;
import com.elnedex.yuebaobao.ui.activity.image.ImageListShowActivity;
import com.elnedex.yuebaobao.ui.activity.image.VideoDisplayActivity;
import com.elnedex.yuebaobao.ui.activity.user.MyDiamondActivity;
import com.elnedex.yuebaobao.ui.activity.video.AllVideoListActivity;
import com.elnedex.yuebaobao.ui.activity.video.MineVideoListActivity;
import com.elnedex.yuebaobao.ui.activity.video.OtherVideoListActivity;
import com.elnedex.yuebaobao.ui.activity.video.PublishVideoDynamicActivity;
import com.elnedex.yuebaobao.ui.activity.video.VideoMessageListActivity;
import com.elnedex.yuebaobao.ui.activity.video.VideoShowLargeListActivity;
import com.elnedex.yuebaobao.ui.widget.dialog.LoadingDialog;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import backend.BackendServer;
import me.nereo.multi_image_selector.bean.Image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Discover tab, dynamics, short videos, photos and videos full screen. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    /**
     * Runs once before any test, so every test of the class talks to one backend and sees the data
     * earlier tests left there.
     */
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void discoverTabShowsTheVideoFeedAndActivePeople() throws Exception {
        AppRunner.grantPermissions();
        // The author's nick name is kept because the Active People screen is checked for it after
        // the author has published.
        String author = AppRunner.loginNewUser().nickName;
        VideoApi.publishVideo("湖边钓鱼", "v/fish.mp4", "v/fish.jpg", 640, 360, "1").toBlocking().first();
        VideoApi.publishVideo("海边跳舞", "v/dance.mp4", "v/dance.jpg", 640, 360, "1").toBlocking().first();
        // A second login replaces the session, so the main screen and its feed are seen by a
        // viewer, not by the author of the two videos.
        AppRunner.loginNewUser();
        Activity main = AppRunner.start(MainActivity.class, new Intent());
        AppRunner.click(main, R.id.layout_tab_discover);
        AppRunner.follow(main, 4);
        assertTrue(AppRunner.describe(main).contains("海边跳舞"));
        assertTrue(((android.support.v4.view.ViewPager) main.findViewById(R.id.vp_video)).getCurrentItem() > 0); // the video banner turns

        AppRunner.click(main, R.id.layout_discover_active);
        // Tapping the Active People entry opens ActivePresonActivity, which is expected to list
        // the user who just published.
        Activity active = AppRunner.follow(main, 2);
        assertTrue(active instanceof ActivePresonActivity);
        assertTrue(AppRunner.describe(active).contains(author));

        ((RecyclerView) main.findViewById(R.id.rcv)).getChildAt(0).performClick();
        // Tapping the first card of the feed list on the Discover tab opens the large-list video
        // player.
        assertTrue(AppRunner.follow(main, 2) instanceof VideoShowLargeListActivity);
    }

    @Test
    public void publishCommentReportAndReadMessagesOfADynamic() throws Exception {
        AppRunner.grantPermissions();
        // The author's login is kept whole so the test can later restore this session with
        // saveLogin instead of logging in again.
        RespLogin author = AppRunner.loginNewUser();
        Activity list = AppRunner.start(DynamicListActivity.class, new Intent());
        AppRunner.click(list, R.id.tv_extra);
        Activity publish = AppRunner.follow(list, 1);
        assertTrue(publish instanceof PublishDynamicActivity);
        AppRunner.click(publish, R.id.tv_extra); // neither text nor photo: nothing sent
        // The empty check only raises a toast: the screen must stay open, which the next assertion
        // confirms.
        assertEquals(publish.getString(R.string.disc_publish_dynamic_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        ((EditText) publish.findViewById(R.id.et_content)).setText("周末去爬山");
        // Picks the photo through the selector with the video flag off, so the Image is built with
        // duration 0.
        pickMedia(publish, R.id.iv_image, photo(publish), false);
        ((RadioGroup) publish.findViewById(R.id.rg_price)).check(R.id.rb_price_10); // the photo costs 10 diamonds to open
        // Robolectric records the started preview but does not hand its result back by itself. The
        // preview's own result code and intent are therefore passed to the publish screen with
        // receiveResult.
        Activity preview = AppRunner.follow(publish, 1);
        AppRunner.click(preview, R.id.tv_extra); // use the photo uncropped
        shadowOf(publish).receiveResult(preview.getIntent(), shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // With text, photo and a price set, the same publish button now sends the dynamic.
        AppRunner.click(publish, R.id.tv_extra);
        AppRunner.follow(publish, 2);
        assertEquals(publish.getString(R.string.disc_publish_done), ShadowToast.getTextOfLatestToast());

        AppRunner.loginNewUser();
        // A second user buys diamonds. Marking the WalletApi order paid directly on BackendServer
        // gives a balance that covers the 10-diamond photo before the feed is opened.
        assertTrue(BackendServer.markPaid(WalletApi.rechargeDiamond("0", "aliDirectDiamond", "1000", "10").toBlocking().first().orderId));
        list = AppRunner.follow(AppRunner.start(DynamicListActivity.class, new Intent()), 2);
        RecyclerView feed = list.findViewById(R.id.rv);
        feed.getChildAt(0).findViewById(R.id.tv_image_lock).performClick(); // pays to open the photo
        AppRunner.follow(list, 2);
        // The heart count on the same row likes the dynamic, which the author later sees as the
        // heart-marked message.
        feed.getChildAt(0).findViewById(R.id.tv_heart_count).performClick();
        AppRunner.follow(list, 2);
        feed.getChildAt(0).performClick();
        Activity detail = AppRunner.follow(list, 2);
        assertTrue(detail instanceof DynamicDetailActivity);
        assertTrue(AppRunner.describe(detail).contains("周末去爬山"));
        // An empty comment box only raises a toast; nothing is sent.
        AppRunner.click(detail, R.id.btn_send);
        assertEquals(detail.getString(R.string.disc_comment_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_comment)).setText("带上我");
        // Two comments are sent. The first stays, and the second is deleted further down, so the
        // author's messages show one live and one deleted comment.
        AppRunner.click(detail, R.id.btn_send);
        AppRunner.follow(detail, 1);
        ((EditText) detail.findViewById(R.id.et_comment)).setText("算了");
        AppRunner.click(detail, R.id.btn_send);
        AppRunner.follow(detail, 1);
        RecyclerView comments = detail.findViewById(R.id.rv);
        comments.scrollToPosition(comments.getAdapter().getItemCount() - 1); // below the dynamic
        AppRunner.follow(detail, 1);
        // RoomJobsTest.rowWithText finds the row showing the given text; a long press on one's own
        // comment asks for confirmation in a dialog.
        RoomJobsTest.rowWithText(detail.getWindow().getDecorView(), "算了").performLongClick();
        AppRunner.follow(detail, 1); // the dialog is drawn before it is tapped
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick(); // deletes the own comment
        AppRunner.follow(detail, 1);
        // The title's extra button opens the report screen for this dynamic.
        AppRunner.click(detail, R.id.tv_extra);
        Activity report = AppRunner.follow(detail, 1);
        assertTrue(report instanceof DynamicReportActivity);
        ListView reasons = report.findViewById(R.id.lv);
        // The first reason is chosen so that the commit is accepted and ends in the success toast.
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);
        AppRunner.click(report, R.id.btn_commit);
        AppRunner.follow(report, 1);
        assertEquals(report.getString(R.string.disc_report_done), ShadowToast.getTextOfLatestToast());

        // saveLogin puts the author's session back without a new login, so the screens below show
        // what the author receives.
        AppSession.saveLogin(author);
        list = AppRunner.follow(AppRunner.start(DynamicListActivity.class, new Intent()), 2);
        // The count 4 matches the rows checked below: the paid view, the like and both comments,
        // the deleted one included.
        assertEquals(list.getString(R.string.disc_new_message_count, 4), ((TextView) list.findViewById(R.id.tv_dynamic_message)).getText().toString());
        AppRunner.click(list, R.id.tv_dynamic_message);
        Activity messages = AppRunner.follow(list, 2);
        assertTrue(messages instanceof DynamicMessageActivity);
        String read = AppRunner.describe(messages);
        assertTrue(read, read.contains("带上我"));
        View root = messages.getWindow().getDecorView();
        assertEquals(Color.WHITE, ((ColorDrawable) RoomJobsTest.rowWithText(root, "带上我").findViewById(R.id.tv_content).getBackground()).getColor()); // a comment, not drawn as deleted
        // The deleted comment is still listed, but its content is drawn on the dynamic_delete_bg
        // colour instead of white.
        assertEquals(messages.getResources().getColor(R.color.dynamic_delete_bg), ((ColorDrawable) RoomJobsTest.rowWithText(root, "算了").findViewById(R.id.tv_content).getBackground()).getColor());
        RecyclerView rows = messages.findViewById(R.id.rv);
        int likes = 0;
        // Counts the visible rows whose heart icon shows; only the one like should carry it.
        for (int i = 0; i < rows.getChildCount(); i++) if (rows.getChildAt(i).findViewById(R.id.iv_attention).getVisibility() == View.VISIBLE) likes++;
        assertEquals(1, likes); // the like, drawn as the heart
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); // the paid view is further down
        AppRunner.follow(messages, 1);
        read = AppRunner.describe(messages);
        assertTrue(read, read.contains("支付 10钻石，查看了您的动态"));
        // The author's own dynamics list still holds the published text.
        Activity mine = AppRunner.follow(AppRunner.start(MineDynamicListActivity.class, new Intent()), 2);
        assertTrue(AppRunner.describe(mine).contains("周末去爬山"));
    }

    @Test
    public void publishWatchLikeCommentAndRewardAShortVideo() throws Exception {
        AppRunner.grantPermissions();
        RespLogin author = AppRunner.loginNewUser();
        // startCommand(0, 1) runs the service body directly, so the gift list the reward panel
        // shows later is in place before the video is watched.
        Robolectric.buildService(SystemConfigService.class).create().startCommand(0, 1); // as the splash does: gifts
        Activity mine = AppRunner.follow(AppRunner.start(MineVideoListActivity.class, new Intent()), 2);
        AppRunner.click(mine, R.id.tv_extra);
        Activity publish = AppRunner.follow(mine, 2);
        assertTrue(publish instanceof PublishVideoDynamicActivity);
        AppRunner.click(publish, R.id.tv_extra); // no video picked: nothing sent
        assertEquals(publish.getString(R.string.disc_select_video), ShadowToast.getTextOfLatestToast());
        // Picks the clip with the video flag on, so its Image carries 3000 ms, the same duration
        // video registers in its metadata.
        pickMedia(publish, R.id.iv_video, video(publish), true);
        ((EditText) publish.findViewById(R.id.et_title)).setText("山顶日出");
        RadioGroup tags = publish.findViewById(R.id.rg_tag);
        // Checks the first tag button of the group, whatever its label.
        tags.check(tags.getChildAt(0).getId());
        AppRunner.click(publish, R.id.tv_extra);
        AppRunner.follow(publish, 3);
        assertEquals(publish.getString(R.string.disc_publish_done), ShadowToast.getTextOfLatestToast());

        AppRunner.loginNewUser();
        Activity all = AppRunner.follow(AppRunner.start(AllVideoListActivity.class, new Intent()), 2);
        // The first video of the list returned by fetchVideoList gives the file name the player
        // will open. Registering a 3000 ms MediaInfo with no preparation delay for that URL lets
        // ShadowMediaPlayer prepare it.
        String videoName = VideoApi.fetchVideoList(1, 0, null).toBlocking().first().vedioList.get(0).vedioName;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(all, android.net.Uri.parse(ImageUrlUtils.getVideoUrl(videoName))),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        ((RecyclerView) all.findViewById(R.id.rv)).getChildAt(0).performClick();
        // Tapping the first card opens the large player for that video, which shows the author's
        // nick name.
        Activity watch = AppRunner.follow(all, 2);
        assertTrue(watch instanceof VideoShowLargeListActivity);
        assertTrue(AppRunner.describe(watch).contains(author.nickName));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, watch.getRequestedOrientation()); // no auto-rotation while playing

        AppRunner.click(watch, R.id.tv_video_heart_count);
        AppRunner.follow(watch, 1);
        // The count reads "1" because this viewer is the first to like the just-published video.
        assertEquals("1", ((TextView) watch.findViewById(R.id.tv_video_heart_count)).getText().toString());
        AppRunner.click(watch, R.id.tv_video_comment_count_out);
        EditText input = watch.findViewById(R.id.et_input);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND); // empty comment: nothing sent
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        input.setText("日出真美");
        // The send action of the keyboard posts the comment, and the outer comment count becomes
        // 1.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppRunner.follow(watch, 1);
        assertEquals("1", ((TextView) watch.findViewById(R.id.tv_video_comment_count_out)).getText().toString());

        // Opens the reward panel; its gift list comes from the data loaded by the service above.
        AppRunner.click(watch, R.id.tv_video_reward_count);
        ((RecyclerView) watch.findViewById(R.id.rv_gift)).getChildAt(0).performClick(); // 玫瑰, 1 diamond
        AppRunner.click(watch, R.id.tv_send_image_inner); // no diamonds yet: the recharge prompt
        Dialog noDiamonds = ShadowDialog.getLatestDialog();
        assertTrue(noDiamonds.isShowing());
        // The recharge order is created while the prompt is still open and is marked paid on the
        // backend, which brings the balance to 6, as the check below shows.
        String orderId = WalletApi.rechargeDiamond("0", "aliDirectDiamond", "600", "6").toBlocking().first().orderId;
        assertTrue(BackendServer.markPaid(orderId)); // the pay app settles the package
        // Confirming the prompt opens the diamond page, by which time the session already holds
        // the new balance of 6.
        noDiamonds.findViewById(R.id.tv_sure).performClick();
        Activity diamonds = AppRunner.follow(watch, 1);
        assertTrue(diamonds instanceof MyDiamondActivity);
        assertEquals(6, AppSession.getLogin().diamond);
        // Finishing the diamond page leaves the player as the screen that receives the next tap.
        diamonds.finish();
        AppRunner.click(watch, R.id.tv_send_image_inner);
        AppRunner.follow(watch, 1);
        assertEquals("已打赏", ShadowToast.getTextOfLatestToast());
        // The second send succeeds: 6 diamonds less the 1-diamond rose leaves 5.
        assertEquals(5, AppSession.getLogin().diamond);
        AppRunner.click(watch, R.id.iv_report_share); // someone else's video: 举报, then the reason tapped
        RoomJobsTest.pickMenuItem("举报");
        RoomJobsTest.pickMenuItem("广告骚扰");
        AppRunner.follow(watch, 1);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // BackendServer.stored returns the report records saved for this user; the first one holds
        // the chosen reason as its content.
        assertEquals("广告骚扰", BackendServer.stored("report", AppSession.getUserId()).get(0).get("content").getAsString());
        // Once the report is done, no LoadingDialog may still be on screen.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("the loading box went", shown instanceof LoadingDialog && shown.isShowing());
        }
        View player = watch.findViewById(R.id.video_player); // a swipe to the left: the author's videos
        long t = SystemClock.uptimeMillis();
        // Three events share the down time t and are 20 ms apart. At y 300, x moves 600, 400, 200
        // for DOWN, MOVE, UP, a 400-pixel drag to the left.
        for (int i = 0; i < 3; i++) player.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, i == 0 ? MotionEvent.ACTION_DOWN : i == 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, 600 - 200 * i, 300, 0));
        Activity authorVideos = AppRunner.follow(watch, 2);
        assertTrue(authorVideos instanceof OtherVideoListActivity);
        assertTrue(AppRunner.describe(authorVideos).contains(author.nickName));
        DanmakuView danmaku = watch.findViewById(R.id.v_danmaku);
        // The danmaku view is prepared while the page lives; destroying the activity must release
        // it, so isPrepared turns false.
        assertTrue(danmaku.isPrepared());
        new Instrumentation().callActivityOnDestroy(watch); // as the system ends the page: its danmaku is released
        assertFalse(danmaku.isPrepared());

        AppSession.saveLogin(author);
        mine = AppRunner.follow(AppRunner.start(MineVideoListActivity.class, new Intent()), 2);
        assertTrue(AppRunner.describe(mine).contains("山顶日出"));
        // One new message for the author: the comment "日出真美".
        assertEquals(mine.getString(R.string.disc_new_message_count, 1), ((TextView) mine.findViewById(R.id.tv_video_message)).getText().toString());
        AppRunner.click(mine, R.id.tv_video_message);
        Activity messages = AppRunner.follow(mine, 2);
        assertTrue(messages instanceof VideoMessageListActivity);
        assertTrue(AppRunner.describe(messages).contains("日出真美"));

        ((RecyclerView) mine.findViewById(R.id.rv)).getChildAt(0).performClick(); // my own video: 分享 or 删除视频
        // Tapping the author's own video opens a player whose more menu offers 分享 and 删除视频.
        Activity own = AppRunner.follow(mine, 2);
        AppRunner.click(own, R.id.iv_more);
        RoomJobsTest.pickMenuItem("分享");
        Dialog share = ShadowDialog.getLatestDialog();
        // The share choice shows a dialog holding the share grid, which is dismissed before the
        // menu is opened again.
        assertTrue(share.isShowing() && share.findViewById(R.id.gv) != null);
        share.dismiss();
        AppRunner.click(own, R.id.iv_more);
        RoomJobsTest.pickMenuItem("删除视频");
        // Deleting the video ends in the 删除成功 toast.
        AppRunner.follow(own, 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewPhotosAndPlayVideosFullScreen() throws Exception {
        AppRunner.grantPermissions();
        AppRunner.loginNewUser();
        Activity main = AppRunner.start(MainActivity.class, new Intent());
        // The photo file is uploaded, and its HD URL is added twice so the viewer's pager has two
        // pages.
        File file = photo(main);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(UploadApi.uploadImage(file.getPath()).toBlocking().first().getImgHD());
        photos.add(photos.get(0));
        ActivityRouter.openImageList(main, photos, false); // as a skill page's picture does
        Activity show = AppRunner.follow(main, 2);
        assertTrue(show instanceof ImageListShowActivity);
        // One page per URL: the two entries give a count of 2.
        assertEquals(2, ((android.support.v4.view.ViewPager) show.findViewById(R.id.vp)).getAdapter().getCount());
        ImageView photo = show.findViewById(R.id.iv_show);
        // The shown page's image view must have received a drawable from the uploaded URL.
        assertNotNull(photo.getDrawable());

        ActivityRouter.openVideoDisplay(main, "v/skill.mp4"); // as a skill page's video does
        assertTrue(AppRunner.follow(main, 1) instanceof VideoDisplayActivity);

        // Builds a P2P image message around the local file and opens the full-screen message
        // picture viewer with it.
        WatchMessagePictureActivity.start(main, MessageBuilder.createImageMessage("100000", SessionTypeEnum.P2P, file, file.getName()));
        Activity picture = AppRunner.follow(main, 1);
        assertTrue(picture instanceof WatchMessagePictureActivity);
        ImageView full = picture.findViewById(R.id.iv_watch_picture);
        assertNotNull(full.getDrawable());
        full.performClick(); // a tap closes it
        // The viewer closes on a plain tap of the picture.
        assertTrue(picture.isFinishing());
    }

    /** Opens the image selector from the screen's button and picks the file there (its result extra). */
    private static void pickMedia(Activity screen, int button, File file, boolean isVideo) throws Exception {
        // The button launches the selector, but the selector is never driven: only its launching
        // intent is reused, so the result reaches the request that opened it.
        AppRunner.click(screen, button);
        Activity selector = AppRunner.follow(screen, 1);
        ArrayList<Image> picked = new ArrayList<>();
        // A video is given a duration of 3000 ms to match video's metadata; a photo gets 0.
        picked.add(new Image(file.getPath(), isVideo, isVideo ? 3000 : 0));
        shadowOf(screen).receiveResult(selector.getIntent(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("select_result", picked));
    }

    /** A small photo in the app's files, as the camera would leave it. */
    private static File photo(Activity activity) throws Exception {
        // The nanoTime suffix keeps files made by separate calls within one run apart.
        File png = new File(activity.getFilesDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8x8 blank bitmap is written as PNG; the quality of 100 has no effect because PNG
            // is lossless.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** A 3 s 320x240 clip; the host's media framework is told its size and middle frame. */
    private static File video(Activity activity) throws Exception {
        File mp4 = new File(activity.getFilesDir(), "clip" + System.nanoTime() + ".mp4");
        try (FileOutputStream out = new FileOutputStream(mp4)) {
            // The 64 zero bytes are never decoded; size, duration and frame come from the shadow,
            // which is keyed by this path.
            out.write(new byte[64]);
        }
        DataSource source = DataSource.toDataSource(mp4.getPath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        // The frame time is in microseconds: 1,500,000 µs is 1.5 s, the middle of the 3000 ms
        // duration.
        ShadowMediaMetadataRetriever.addFrame(source, 1500000, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        return mp4;
    }
}
