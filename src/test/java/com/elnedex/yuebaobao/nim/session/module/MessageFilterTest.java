/*
 * Checks the two filters the app registers with NimUIKit: the message filter and the call-message
 * filter. A new user is logged in first, so the call filter knows which peer is the user's own
 * account. Image messages are built with a chosen direction and attachment status to test the file
 * rules. Custom and text messages test the rules for attachments, call records and the session
 * with oneself.
 */
package com.elnedex.yuebaobao.nim.session.module;

import com.elnedex.yuebaobao.app.AppRunner;
import com.elnedex.yuebaobao.nim.NimUIKit;
import com.elnedex.yuebaobao.nim.session.attachment.CardAttachment;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.local.Msg;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The two session filters the app registers with NimUIKit at start (SessionInitializer). */
@RunWith(RobolectricTestRunner.class)
public class MessageFilterTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    /**
     * The built message is cast to Msg so that direct and attachStatus can be set on its fields.
     * The image file is only named and never read.
     */
    private static Msg image(String peer, MsgDirectionEnum direct, AttachStatusEnum status) {
        Msg msg = (Msg) MessageBuilder.createImageMessage(peer, SessionTypeEnum.P2P, new File("a.jpg"), "a.jpg");
        msg.direct = direct;
        msg.attachStatus = status;
        return msg;
    }

    @Test
    public void filtersLeaveOutWhatTheAppSets() {
        // The logged-in userId is kept so that a text to one's own account can be tested against
        // the call filter.
        String me = AppRunner.loginNewUser().userId;
        MessageFilter messages = NimUIKit.getMessageFilter();
        AVChatMessageFilter calls = NimUIKit.getAVChatMessageFilter();

        // an incoming file not yet (or never) downloaded is left out; a sent one or a downloaded one stays
        assertTrue(messages.shouldFilter(image("peer", MsgDirectionEnum.In, AttachStatusEnum.transferring)));
        assertTrue(messages.shouldFilter(image("peer", MsgDirectionEnum.In, AttachStatusEnum.fail)));
        // An outgoing image is kept even while it is still transferring, because only incoming
        // files are held back.
        assertFalse(messages.shouldFilter(image("peer", MsgDirectionEnum.Out, AttachStatusEnum.transferring)));
        assertFalse(messages.shouldFilter(image("peer", MsgDirectionEnum.In, AttachStatusEnum.transferred)));
        // custom messages with an attachment are left out, plain text stays
        assertTrue(messages.shouldFilter(MessageBuilder.createCustomMessage("peer", SessionTypeEnum.P2P, new CardAttachment())));
        assertFalse(messages.shouldFilter(MessageBuilder.createTextMessage("peer", SessionTypeEnum.P2P, "hi")));

        // call records and the session with oneself are left out
        assertTrue(calls.shouldFilter(MessageBuilder.createCustomMessage("peer", SessionTypeEnum.P2P, new AVChatAttachment())));
        // Even a plain text is left out by the call filter when its peer is the user's own id.
        assertTrue(calls.shouldFilter(MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "note")));
        assertFalse(calls.shouldFilter(MessageBuilder.createTextMessage("peer", SessionTypeEnum.P2P, "hi")));
    }
}
