/*
 * Round-trips each custom IM attachment through the app's AttachmentParser. Each attachment is
 * filled as its sender fills it, either through setters and constructors or through loadData from
 * lenient fastjson text. It is written with toJson(true), parsed back, checked for the same class
 * and type, and its fields are compared. The chat room list is parsed straight from the server's
 * JSON form. An unknown type comes back as a RawAttachment that writes its data back unchanged,
 * and JSON with no type gives null.
 */
package com.elnedex.yuebaobao.nim.session.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnedex.yuebaobao.nim.chatroom.constant.GiftType;
import com.elnedex.yuebaobao.nim.chatroom.message.ChatStatisticsMessage;
import com.elnedex.yuebaobao.nim.chatroom.message.EmptyMessage;
import com.elnedex.yuebaobao.nim.chatroom.message.FriendChoiceMessage;
import com.elnedex.yuebaobao.nim.chatroom.message.GiftMessage;
import com.elnedex.yuebaobao.nim.chatroom.message.SeatStateMessage;
import com.elnedex.yuebaobao.nim.chatroom.message.SeatUserInfo;
import com.elnedex.yuebaobao.nim.chatroom.message.UserSeatMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The custom attachments as they travel: built as their senders build them, sent as toJson, read back by the parser the app registers. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentParserTest {

    /**
     * One parser instance serves every round trip, as the parser the app registers does.
     */
    private final AttachmentParser parser = new AttachmentParser();

    @SuppressWarnings("unchecked")
    private <T extends MsgAttachment> T roundTrip(BaseAttachment sent) {
        // The class check carries the sent JSON as its message and compares to null when parsing
        // fails, so a failure shows what was sent.
        MsgAttachment back = parser.parse(sent.toJson(true));
        assertEquals(sent.toJson(true), sent.getClass(), back == null ? null : back.getClass());
        assertEquals(sent.getType(), ((BaseAttachment) back).getType());
        return (T) back;
    }

    private static <A extends BaseAttachment> A load(A attachment, String json) {
        // fastjson accepts the unquoted keys and single quotes used in the test strings.
        attachment.loadData(JSON.parseObject(json));
        return attachment;
    }

    @Test
    public void eachAttachmentTypeComesBackAsSent() {
        MoneyAttachment money = roundTrip(load(new MoneyAttachment(),
                "{description:'红包',sendMoney:'1250',receivedMoney:'1000',presentId:'2',presentName:'棒棒糖',imagePath:'gift/l.png'}"));
        // Money is given in hundredths, so "1250" reads back as "12.5" and "1000" as "10.0".
        assertEquals("12.5", money.getSendMoneyYuan());
        assertEquals("10.0", money.getReceivedMoneyYuan());
        assertEquals("棒棒糖", money.getPresentName());
        MoneyAttachment diamonds = roundTrip(load(new MoneyAttachment(), "{sendMoney:'30',receivedMoney:'20',isDiamond:'1'}"));
        // With isDiamond set, the amount is not divided, so "30" stays "30".
        assertEquals("30", diamonds.getSendMoneyYuan());

        CardAttachment card = new CardAttachment();
        card.setUserId("u7");
        card.setName("小七");
        card.setSex("2");
        card.setAge("18");
        CardAttachment cardBack = roundTrip(card);
        assertEquals("u7", cardBack.getUserId());
        // The age is set as the string "18" and read back as the integer 18.
        assertEquals(18, cardBack.getAge());

        ScoreAttachment score = roundTrip(load(new ScoreAttachment(),
                "{scoreName:'小红花',scoreImgPath:'gift/f.png',scoreScore:'10',scoreAnimation:'a1',presentId:'1'}"));
        assertEquals("小红花", score.getName());
        assertEquals("10", score.getScore());

        GiftMessage gift = roundTrip(load(new GiftMessage(),
                "{present:4,count:'2',sendMoney:'500',toUserId:'u9',fromNickName:'甲',isDiamond:'1',ScoreId:'3',endMsg:'0',emojiResult:'5'}"));
        // present 4 maps to GiftType.RED_ENVELOPE, the string count becomes an int, and isDiamond
        // "1" reads as true.
        assertEquals(GiftType.RED_ENVELOPE, gift.getGift());
        assertEquals(2, gift.getCount());
        assertEquals(500, gift.getSendMoney());
        assertTrue(gift.isDiamond());
        assertEquals(5, gift.getEmojiResult());

        FriendChoiceMessage choice = roundTrip(load(new FriendChoiceMessage(),
                "{friend_chatroom_choice_result:[{man:{userId:'m1'},woman:{userId:'w1'}}]}"));
        // The nested man and woman objects survive the round trip, as shown by the woman's userId.
        assertEquals("w1", choice.getChoiceResults().get(0).woman.userId);

        ChatStatisticsMessage stats = roundTrip(new ChatStatisticsMessage("120", "3", "8"));
        assertEquals("120", stats.getDuration());
        assertEquals("8", stats.getJoinPeopleCount());

        roundTrip(new EmptyMessage());

        SeatUserInfo seatUser = new SeatUserInfo("u1", "乙", "h.png", 1, 3, "2");
        // A seat state set after construction is also written by toJson and read back.
        seatUser.setSeatState("1");
        SeatUserInfo seatUserBack = roundTrip(seatUser);
        assertEquals("u1", seatUserBack.getUserId());
        assertEquals(3, seatUserBack.getSeat());
        assertEquals("1", seatUserBack.getSeatState());

        UserSeatMessage userSeat = roundTrip(new UserSeatMessage("u2", 4));
        assertEquals("u2", userSeat.getUserId());
        assertEquals(4, userSeat.getSeat());

        SeatStateMessage seatState = roundTrip(new SeatStateMessage(5, 2));
        assertEquals(5, seatState.getSeat());
        assertEquals(2, seatState.getSeatState());

        // The room list comes from the server as a chatRoomList array.
        ChatRoomListAttachment rooms = (ChatRoomListAttachment) parser.parse(
                "{type:32,data:{chatRoomList:[{roomId:'r1',roomName:'房',onLineUser:6},{roomId:'r2',onLineUser:0}]}}");
        assertEquals(2, rooms.getChatRoomList().size());
        assertEquals("房", rooms.getChatRoomList().get(0).roomName);
        assertEquals(6, rooms.getChatRoomList().get(0).onLineUser);

        // An unknown type keeps its data and writes it back as it came.
        RawAttachment raw = (RawAttachment) parser.parse("{type:99,data:{k:'v'}}");
        assertEquals("v", JSONObject.parseObject(raw.getJson()).getString("k"));
        RawAttachment rawBack = roundTrip(raw);
        // Writing the raw attachment out and parsing it again gives the same JSON.
        assertEquals(raw.getJson(), rawBack.getJson());
        // With no type field the parser returns null rather than an attachment.
        assertNull(parser.parse("{data:{}}"));
    }
}
