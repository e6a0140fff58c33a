// Stands in for the app's backend: the /api/... endpoints of net/api/*, answered from an in-memory
// store filled by earlier requests, plus the small seed file seed.json for lists nothing in the app writes.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.local.Nim;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Each path maps to a spec: "add coll idField [k=v..]", "list coll listField [filters [ownerField]]",
 * "get|set coll idField [k=v..]", "del coll recField [optField]", "seed key", "me [k=v..]" or
 * "fn name args..". Records keep private fields under "_" keys, which answers never show.
 */
final class Api {
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final int NOT_LOGGED_IN = 10001, BAD_CODE = 10002, BAD_PASSWORD = 10003, EXISTS = 10004,
            NOT_FOUND = 10005, BAD_INPUT = 10006, NO_ROUTE = 10404, NO_BALANCE = 21163, RED_GONE = 23011;
    private static final List<String> USER_VIEW = Arrays.asList("nickName", "headImg", "sex", "age",
            "costLevel", "isVeritified", "descr", "isService");
    /** Account fields only their owner sees. */
    private static final List<String> OWNER_ONLY = Arrays.asList("recharge", "diamond", "income", "diamondIncome", "score",
            "costTotal", "incomeTotal", "lastSignIn", "signInDays", "signInStatus", "drawcashAccount", "isBandPhone");
    private static final Map<String, String> HEART_ID = new HashMap<>();
    private static final Map<String, String> ROUTES = new HashMap<>();

    private static void r(String spec, String... paths) {
        for (String p : paths) ROUTES.put(p, spec);
    }

    static {
        HEART_ID.put("dynamic", "dynamicId");
        HEART_ID.put("video", "vedioId");
        HEART_ID.put("appraise", "orderAppraiseId");
        // sign-in, account
        r("fn sms", "app/appSms", "servicer/servicerSmsCase");
        r("fn register", "app/appRegister");
        r("fn login", "app/appLogin");
        r("fn thirdLogin", "app/appThirdLogin");
        r("fn logout", "app/appLogout");
        r("fn resetPwd", "app/appForgetPwd");
        r("fn bindPhone", "userExtend/bindUserPhoneEx");
        r("fn imLogin", "user/imLoginError");
        r("me", "userExtend/updateDrawCashAccountEx");
        r("add push pushId", "servicer/setPush");
        r("fn idAuth", "userExtend/identityVeritifiedExNew");
        // seed lists
        r("seed systemConfig", "config/systemConfig");
        r("seed cityList", "config/cityList");
        r("seed sensitiveWord", "user/sensitiveWord");
        r("seed allServices", "firstPage/allServices");
        r("seed searchInit", "app/appSearchInit");
        r("seed withdrawConfig", "userExtend/withdrawConfig");
        r("seed customService", "userExtend/customServiceList");
        r("seed videoTags", "vedio/vedioTagInfo");
        r("seed oneYuanItem", "oneYuan/getOneYuanItem");
        r("seed serviceTags", "servicer/serviceTagInfo");
        r("seed filterPrice", "servicer/filterServicePrice");
        r("fn rechargeInfo rechargeInfo", "recharge/rechargeInfo");
        r("fn rechargeInfo diamondRechargeInfo", "recharge/androidRechargeInfo");
        r("fn home", "firstPage/pageListEx");
        r("fn rooms", "chatRoom/chatRoomListEx");
        // people
        r("fn profile", "user/profileInfoEx", "chatRoom/chatRoomUserInfo");
        r("fn updateProfile", "userExtend/updateSelfInfoN");
        r("fn follow", "user/attentionUser", "user/batchAttentionUser");
        r("fn unfollow", "user/noAttentionUser");
        r("fn black", "user/blackOther");
        r("fn blackList", "user/blackList");
        r("fn contacts", "userExtend/friendListEx", "userExtend/friendListByUser");
        r("fn users activeUserList", "userExtend/activeUserList");
        r("fn users recommendUserList", "userExtend/recommendUserList");
        r("fn search", "app/appSearch");
        r("fn appInit", "app/appInit");
        r("fn income", "user/currentIncome");
        r("fn costLevel", "user/costLevelInfo");
        r("fn rank costRankList costTotal", "user/costRankListEx");
        r("fn rank incomeRankList incomeTotal", "user/incomeRankList");
        r("fn rank scoreRankList charm", "score/scoreRankList");
        r("fn cp", "userExtend/cpRankList");
        r("fn contributors charmRankList", "userExtend/myCharmRankList");
        r("fn payers cash", "userExtend/otherIncomeList");
        r("fn payers diamond", "userExtend/otherIncomeDiamondList");
        r("fn payers charm", "userExtend/otherCharmRankList");
        // dynamics
        r("fn publishDynamic", "dynamic/publishDynamicEx");
        r("list dynamic dynamicList", "dynamic/dynamicList", "dynamic/recommendDynamicList");
        r("list dynamic dynamicList followed", "dynamic/attentionDynamicList");
        r("list dynamic dynamicList userId=me", "dynamic/selfDynamicList");
        r("list dynamic dynamicList userId=@userId", "dynamic/otherDynamicList");
        r("fn heart dynamic dynamicId heartCount", "dynamic/heartDynamicEx");
        r("fn detail dynamic dynamicId dynamicComment dynamicComment", "dynamic/dynamicDetail");
        r("fn comment dynamic dynamicId dynamicComment commentCount dynamicMsg", "dynamic/commentDynamic");
        r("del dynamicComment commentId", "dynamic/deleteDynamicComment");
        r("del dynamic dynamicId", "dynamic/deleteDynamicBySelf");
        r("fn payDynamic", "dynamic/payDiamondDynamicEx");
        r("list dynamicMsg msgList toUserId=me", "dynamic/dynamicMsgList");
        r("fn clean dynamicMsg", "dynamic/cleanDynamicMsg");
        r("fn findPage", "dynamic/findPageEx");
        // videos
        r("fn publishVideo", "vedio/publishVedioEx");
        r("list video vedioList", "vedio/vedioList", "vedio/topVedioList", "vedio/recommendUserVedio");
        r("list video vedioList followed", "vedio/attentionVedioList");
        r("list video vedioList userId=me", "vedio/selfVedioList");
        r("list video vedioList userId=@userId", "vedio/otherVedioList");
        r("list video vedioList userId=@userId userInfo", "vedio/otherDetailVedioList");
        r("get video vedioId", "vedio/vedioInfo");
        r("fn heart video vedioId heartNum", "vedio/heartVedioEx");
        r("fn detail video vedioId videoComment vedioCommentList", "vedio/vedioDetail", "vedio/vedioAllDetail");
        r("fn comment video vedioId videoComment commentNum videoMsg", "vedio/commentVedio", "vedio/barrageDiamondVedio");
        r("del videoComment commentId", "vedio/deleteVedioComment");
        r("del video vedioId", "vedio/deleteVedioBySelf", "vedio/manageVedio");
        r("fn reward", "vedio/rewardDiamondVedio");
        r("list videoMsg msgList toUserId=me", "vedio/vedioMsgList");
        r("fn clean videoMsg", "vedio/cleanVedioMsg");
        // reports, feedback, shares
        r("add report reportId", "dynamic/reportDynamicComment", "dynamic/dynamicReport", "order/reportOrder",
                "msg/orderAppraiseCommentReport", "user/reportUser", "vedio/reportVedio", "vedio/reportVedioComment",
                "chatRoom/chatRoomReport");
        r("add feedback feedbackId", "user/feedbackInfo");
        r("fn assistantHelp", "user/assistantHelp");
        r("add share shareId", "userExtend/share", "order/shareOrder", "redPackage/shareSystemRedPackage");
        r("add media mediaId", "servicer/uploadServiceMedia");
        // orders and pay
        r("fn makeOrder", "order/makeOrder");
        r("fn sendOrder", "order/sendOrder");
        r("fn pay", "order/payOrder", "order/payOrderWx", "oneYuan/payOneYuanOrder", "oto/payOrder", "oto/payOrderWX",
                "recharge/doRecharge", "recharge/doRechargeWx", "recharge/doDiamondRecharge", "recharge/doDiamondRechargeWx");
        r("set order orderId orderState=12 from=1,2,3,18", "order/cancelOrder");
        r("set order orderId orderState=10 from=2", "order/rejectOrder");
        r("set order orderId orderState=3 from=2", "order/acceptOrder");
        r("set order orderId orderState=5 from=3,4", "order/finishOrder");
        r("set order orderId orderState=17 from=2,3,4", "order/applyCancelOrder");
        r("get order orderId", "order/robOrderInfo", "order/getSendOrderInfo");
        r("fn orderDetail", "order/orderDetail");
        r("fn robOrder", "order/robOrder");
        r("fn selectServicer", "order/selectServicerOrder");
        r("fn appraise", "order/appraiseOrder");
        r("fn hideOrder", "order/sendOrderDelete", "order/receiveOrderDelete");
        r("list order orderList userId=me", "user/userSendOrderList");
        r("list order orderList toUserId=me", "user/userReceiveOrderList");
        r("fn robOrders", "user/robOrderList");
        r("list order orderList pair=@chatUserId", "user/eachotherOrder");
        r("list appraise appraiseList toUserId=@fromUserId", "servicer/servicerAppraiseList");
        r("fn detail appraise orderAppraiseId appraiseComment orderAppraiseCommentList", "msg/orderAppraiseDetail");
        r("fn heart appraise orderAppraiseId heartCount", "msg/orderAppraiseHeart");
        r("fn comment appraise orderAppraiseId appraiseComment commentCount -", "msg/orderAppraiseComment");
        r("del appraiseComment commentId", "msg/deleteOrderAppraiseCommentBySelf");
        r("del appraiseComment commentId commentIds", "msg/deleteOrderAppraiseCommentByUser");
        r("fn orderReply", "user/orderReply", "oto/orderReply");
        // quick chat
        r("fn qchatSetup", "oto/initOTO");
        r("fn match", "oto/macthChat");
        r("set otoOrder otoOrderId orderState=5", "oto/stopChat");
        r("set otoOrder otoOrderId orderState=6", "oto/finishOrder");
        r("list otoOrder orderList userId=me", "oto/sendOrders");
        r("list otoOrder orderList toUserId=me", "oto/receiveOrders");
        // providers
        r("fn servicers list", "servicer/recommendServicerList", "servicer/newServicerList",
                "servicer/ordersServicerList", "servicer/filterServiceList");
        r("fn servicers recommandList", "servicer/oneKeyServicerList");
        r("fn servicers shareMore", "config/serviceShareMore");
        r("fn servicerInfo", "servicer/servicerInfo");
        r("fn ability", "servicer/servicerAbilityList");
        r("fn applyServicer", "servicer/applyServicer");
        r("fn applyInfo", "servicer/authServiceInfo", "servicer/serviceApplyItem");
        r("fn skillStates", "servicer/applyAllServiceState");
        r("fn myPrices", "user/selfServicePrice");
        r("fn updatePrices", "user/UpdateServiceSettingEx");
        // chat rooms
        r("fn roomState", "chatRoom/chatRoomStateEx");
        r("fn updateRoom", "chatRoom/updateChatRoomInfo");
        r("fn roomIncome", "chatRoom/chatRoomCostListEx", "chatRoom/chatRoomCostListWeek");
        r("add roomOrder orderId orderState=18", "chatRoom/chatRoomSendOrder");
        r("list roomOrder chatRoomOrderList roomId=@roomId", "chatRoom/chatRoomOwnOrder");
        r("list roomOrder chatRoomOrderList orderState=18", "chatRoom/chatRoomOrderList");
        r("set roomOrder orderId", "chatRoom/chatRoomOrderState");
        r("add roomMsg msgId", "chatRoom/sendRoomCustomMsg");
        r("fn barrage", "chatRoom/chatRoomBarrageMsg");
        // wallet, gifts, red envelopes, score
        r("fn sendGift", "redPackage/sendUserDiamondEx", "redPackage/sendFriendRoomDiamond");
        r("list gift diamondGiftList toUserId=me", "redPackage/diamondGiftList");
        r("list scoreGift scoreGiftList toUserId=me", "score/scoreGiftList");
        r("fn sendScoreGift", "score/scorRedPackageEx");
        r("fn sysRed", "redPackage/systemRedPackageInfo");
        r("fn grabRed", "redPackage/robSystemRedPackageEx");
        r("list recharge rechargeList userId=me,currency=cash,payState=1", "user/rechargeHistoryEx");
        r("list recharge rechargeList userId=me,currency=diamond,payState=1", "userExtend/rechargeDiamondHistory");
        r("list cost costList userId=me,currency=cash", "user/costHistory");
        r("list cost costList userId=me,currency=diamond", "userExtend/costDiamondHistory");
        r("list income incomeList userId=me,currency=cash", "user/incomeHistoryEx");
        r("list income incomeList userId=me,currency=diamond", "userExtend/incomeDiamondHistory");
        r("fn payers cash", "user/incomeList");
        r("fn payers diamond", "userExtend/incomeDiamondList");
        r("list withdraw drawcashList userId=me", "user/withdrawCashHistoryEx");
        r("fn exchange income recharge", "user/exchangeIncome");
        r("fn exchange diamondIncome diamond", "userExtend/exchangeDiamondIncome");
        r("fn withdraw", "userExtend/withdrawCashN");
        r("list voucher voucherList userId=me,voucherState=@voucherState", "user/voucherInfo");
        r("fn exchangeVoucher", "user/exchangeVoucher");
        r("list invite inviteList userId=me", "invite/inviteUserList");
        r("fn signInInfo", "signIn/signInInfoEx");
        r("fn signIn", "signIn/doSignIn");
        r("fn taskReward", "signIn/taskReward");
        r("list scoreLog scoreIncomeList userId=me,kind=income", "score/scoreIncomeList");
        r("list scoreLog scoreCostList userId=me,kind=cost", "score/scoreCostList");
    }

    private final JsonObject seed;
    private final Map<String, List<JsonObject>> db = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();

    synchronized String smsCode(String phone) {
        return codes.get(phone);
    }
    private final Random random = new Random();
    private long seq = 1000, userSeq = 100000;

    Api() {
        seed = loadSeed();
        for (JsonElement e : arr(seed, "chatRooms")) insert("room", e.getAsJsonObject().deepCopy());
    }

    private static JsonObject loadSeed() {
        try {
            String prop = System.getProperty("backend.seed");
            Path p = Paths.get(prop != null ? prop : "stubs/backend/seed.json");
            if (Files.exists(p)) return JsonParser.parseString(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)).getAsJsonObject();
            try (InputStream in = Api.class.getResourceAsStream("/backend/seed.json")) {
                if (in != null) return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend seed unreadable", e);
        }
        throw new IllegalStateException("backend seed not found: set -Dbackend.seed=<path to stubs/backend/seed.json>");
    }

    /** Handles a request, then has the IM server tell the parties of each order it changed. */
    synchronized JsonObject answer(String path, JsonObject body) {
        Map<JsonObject, String> states = orderStates();
        try {
            return handle(path, body);
        } finally {
            orderMessages(states);
        }
    }

    synchronized JsonObject handle(String path, JsonObject body) {
        String key = path.replaceFirst("^/+", "").replaceFirst("^api/", "");
        JsonObject opt = body.has("options") && body.get("options").isJsonObject() ? body.getAsJsonObject("options") : new JsonObject();
        JsonObject common = body.has("common") && body.get("common").isJsonObject() ? body.getAsJsonObject("common") : new JsonObject();
        JsonObject me = find("user", "_token", str(common, "token"));
        String spec = ROUTES.get(key);
        // An accepted order (3) is in service (4) from its start time on.
        for (JsonObject o : c("order")) if (eq(o, "orderState", "3") && lnum(o, "startTime") > 0 && lnum(o, "startTime") <= System.currentTimeMillis()) o.addProperty("orderState", "4");
        if (spec == null) {
            System.out.println("[backend] no route for " + path + ", answering an error");
            throw new Fail(NO_ROUTE, "接口不存在");
        }
        String[] a = spec.split(" ");
        switch (a[0]) {
            case "seed":
                return obj(seed, a[1]).deepCopy();
            case "me":
                need(me);
                merge(me, opt);
                fixed(me, a, 1);
                return view(me, me);
            case "add": {
                JsonObject rec = copyInput(opt);
                rec.addProperty(a[2], id());
                if (me != null) rec.addProperty("userId", str(me, "userId"));
                fixed(rec, a, 3);
                return view(insert(a[1], rec), me);
            }
            case "get":
                return view(must(a[1], a[2], str(opt, a[2])), me);
            case "set": {
                // the order screens act on quick-chat orders too, by their orderId
                JsonObject rec = a[1].equals("order") && find("order", a[2], str(opt, a[2])) == null
                        ? must("otoOrder", "orderId", str(opt, a[2])) : must(a[1], a[2], str(opt, a[2]));
                if (a[1].endsWith("rder") && !eq(rec, "userId", need(me)) && !eq(rec, "toUserId", str(me, "userId"))) throw new Fail(BAD_INPUT, "无权操作该订单");
                for (String t : a) if (t.startsWith("from=") && !Arrays.asList(t.substring(5).split(",")).contains(str(rec, "orderState"))) throw new Fail(BAD_INPUT, "订单状态已变化");
                if (opt.has("reason")) rec.add("cancelReason", opt.get("reason"));
                boolean broadcast = eq(rec, "orderState", "18");
                merge(rec, opt);
                fixed(rec, a, 3);
                if (broadcast && key.equals("order/cancelOrder")) rec.addProperty("orderState", "13"); // a broadcast withdrawn
                if (key.equals("order/cancelOrder") && eq(rec, "payState", "1")) {
                    addTo(user(str(rec, "userId")), "recharge", num(rec, "actualCost", 0)); // paid: the money back to the payer's balance
                    unsettle(rec);
                }
                JsonObject v = view(rec, me);
                if (key.equals("oto/stopChat")) v.addProperty("score", num(me, "score", 0)); // the caller's points, which ChatPresenter sets
                return v;
            }
            case "del": {
                String value = str(opt, a.length > 3 ? a[3] : a[2]);
                if (value == null) throw new Fail(BAD_INPUT, "参数错误");
                List<String> ids = Arrays.asList(value.split(","));
                String meId = need(me);
                for (JsonObject x : c(a[1])) if (ids.contains(str(x, a[2])) && !eq(x, "userId", meId) && !eq(x, "toUserId", meId)) throw new Fail(BAD_INPUT, "只能删除自己的内容");
                c(a[1]).removeIf(x -> ids.contains(str(x, a[2])));
                if (a[1].equals("dynamicComment")) for (JsonObject m : c("dynamicMsg")) if (ids.contains(str(m, "commentId"))) m.addProperty("commentState", "2"); // its notice is drawn as deleted
                return obj(a[2], value);
            }
            case "list":
                return list(a, opt, me);
            default:
                return fn(key, a, opt, me);
        }
    }

    // ---------------------------------------------------------------- store

    private List<JsonObject> c(String coll) {
        return db.computeIfAbsent(coll, k -> new ArrayList<>());
    }

    private JsonObject insert(String coll, JsonObject rec) {
        rec.addProperty("_c", coll);
        long now = System.currentTimeMillis();
        if (!rec.has("insdt")) rec.addProperty("insdt", now);
        if (!rec.has("timeStamp")) rec.addProperty("timeStamp", now);
        c(coll).add(rec);
        return rec;
    }

    private String id() {
        return String.valueOf(++seq);
    }

    private JsonObject find(String coll, String field, String value) {
        if (value == null) return null;
        for (JsonObject r : c(coll)) if (value.equals(str(r, field))) return r;
        return null;
    }

    private JsonObject must(String coll, String field, String value) {
        JsonObject r = find(coll, field, value);
        if (r == null) throw new Fail(NOT_FOUND, "数据不存在或已删除");
        return r;
    }

    private List<JsonObject> where(String coll, String... fv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : c(coll)) {
            boolean ok = true;
            for (int i = 0; i < fv.length; i += 2) ok &= fv[i + 1] == null || fv[i + 1].equals(str(r, fv[i]));
            if (ok) out.add(r);
        }
        return out;
    }

    private JsonObject user(String userId) {
        return find("user", "userId", userId);
    }

    private boolean follows(String from, String to) {
        return from != null && !where("follow", "userId", from, "toUserId", to).isEmpty();
    }

    /** A copy fit for answers: private fields dropped, the other party's public fields and the viewer's flags added. */
    private JsonObject view(JsonObject rec, JsonObject me) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : rec.entrySet()) if (!e.getKey().startsWith("_")) v.add(e.getKey(), e.getValue().deepCopy());
        String coll = str(rec, "_c"), meId = me == null ? null : str(me, "userId"), who = str(rec, "userId");
        if (who != null && who.equals(meId) && coll != null && coll.endsWith("rder")) who = str(rec, "toUserId");
        if ("user".equals(coll) && !eq(rec, "userId", meId)) for (String f : OWNER_ONLY) v.remove(f);
        JsonObject u = "user".equals(coll) ? null : user(who);
        if (u != null) for (String f : USER_VIEW) if (!v.has(f) && u.has(f)) v.add(f, u.get(f));
        if (who != null && meId != null && !who.equals(meId) && !v.has("isAttention")) v.addProperty("isAttention", follows(meId, who) ? "1" : "0");
        if ("appraiseComment".equals(coll)) v.add("timestamp", rec.get("timeStamp")); // the name the reply rows read
        String idField = HEART_ID.get(coll);
        if (idField != null) v.addProperty("isHeart", meId != null && !where("heart", "c", coll, "id", str(rec, idField), "userId", meId).isEmpty() ? "1" : "0");
        if ("dynamic".equals(coll)) {
            boolean open = eq(rec, "userId", meId) || !where("dynPay", "dynamicId", str(rec, "dynamicId"), "userId", meId == null ? "" : meId).isEmpty();
            for (JsonElement img : arr(v, "dynamicImageInfo")) {
                JsonObject o = img.getAsJsonObject();
                o.addProperty("isOpen", open || num(o, "price", 0) == 0 ? "1" : "0");
            }
        }
        return v;
    }

    private JsonObject page(String field, List<JsonObject> recs, JsonObject opt, JsonObject me) {
        int start = Math.max(0, num(opt, "rowStart", 0)), rows = num(opt, "rows", 20);
        if (rows <= 0) rows = 20;
        JsonArray a = new JsonArray();
        for (int k = start; k < Math.min(recs.size(), start + rows); k++) a.add(view(recs.get(k), me));
        JsonObject o = new JsonObject();
        o.add(field, a);
        o.addProperty("rowStart", start);
        o.addProperty("rows", rows);
        o.addProperty("total", recs.size());
        o.addProperty("timestamp", System.currentTimeMillis());
        return o;
    }

    private JsonObject list(String[] a, JsonObject opt, JsonObject me) {
        String meId = me == null ? null : str(me, "userId");
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>(c(a[1]));
        Collections.reverse(all);
        for (JsonObject r : all) {
            if (meId != null && r.has("_hide" + meId)) continue;
            boolean ok = true;
            if (a.length > 3) for (String term : a[3].split(",")) {
                if (term.equals("followed")) { ok &= follows(need(me), str(r, "userId")); continue; }
                String f = term.substring(0, term.indexOf('=')), v = term.substring(term.indexOf('=') + 1);
                if (v.equals("me")) v = need(me);
                else if (v.startsWith("@")) { v = str(opt, v.substring(1)); if (v == null || v.isEmpty()) continue; }
                if (f.equals("pair")) ok &= (eq(r, "userId", need(me)) && eq(r, "toUserId", v)) || (eq(r, "userId", v) && eq(r, "toUserId", meId));
                else ok &= eq(r, f, v);
            }
            if (ok) out.add(r);
        }
        JsonObject o = page(a[2], out, opt, me);
        if (a.length > 4) o.add(a[4], view(must("user", "userId", str(opt, "userId")), me)); // the owner of the list
        if (me != null && (a[1].equals("dynamic") || a[1].equals("video"))) {
            // The comments to me since the caller's last look at its messages (msgTimestamp), newest first.
            List<JsonObject> fresh = where(a[1].equals("video") ? "videoMsg" : "dynamicMsg", "toUserId", meId);
            fresh.removeIf(x -> lnum(x, "timeStamp") <= lnum(opt, "msgTimestamp"));
            Collections.reverse(fresh);
            o.add("latestCommentList", page("l", fresh, obj("rows", "100"), me).get("l"));
            o.addProperty("msgTimestamp", System.currentTimeMillis());
        }
        if (a[1].equals("invite")) {
            o.addProperty("inviteCount", String.valueOf(out.size()));
            o.addProperty("totalRewards", String.valueOf(out.stream().mapToInt(x -> num(x, "reward", 0)).sum()));
        }
        return o;
    }

    // ---------------------------------------------------------------- special behaviour

    private JsonObject fn(String key, String[] a, JsonObject opt, JsonObject me) {
        String meId = me == null ? null : str(me, "userId");
        switch (a[1]) {
            case "sms": {
                String phone = text(opt, "phone", "请输入手机号");
                if ("12".equals(str(opt, "smsCategory")) && find("user", "_phone", phone) == null) throw new Fail(NOT_FOUND, "该手机号未注册");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                JsonObject o = obj("phone", phone, "smsCategory", str(opt, "smsCategory"), "code", code);
                o.addProperty("authCode", code);
                return o;
            }
            case "register": {
                String phone = text(opt, "phone", "请输入手机号"), pwd = text(opt, "pwd", "请输入密码");
                checkCode(phone, str(opt, "authCode"));
                if (find("user", "_phone", phone) != null) throw new Fail(EXISTS, "该手机号已注册");
                return login(newUser(phone, pwd, null));
            }
            case "login": {
                String phone = text(opt, "phone", "请输入手机号"), pwd = str(opt, "pwd");
                String code = str(opt, "authCode") != null ? str(opt, "authCode") : str(opt, "code");
                JsonObject u = find("user", "_phone", phone);
                if (code != null) checkCode(phone, code);
                if (u == null && code != null) return login(newUser(phone, text(opt, "pwd", "请输入密码"), null));
                if (u == null) throw new Fail(NOT_FOUND, "该手机号未注册");
                if (pwd == null || !pwd.equals(str(u, "_pwd"))) throw new Fail(BAD_PASSWORD, "账号或密码错误");
                return login(u);
            }
            case "thirdLogin": {
                String thirdId = text(opt, "thirdId", "授权失败"), type = str(opt, "type");
                JsonObject u = null;
                for (JsonObject x : where("user", "_thirdId", thirdId)) if (eq(x, "_thirdType", type)) u = x;
                if (u == null) {
                    u = newUser(null, null, str(opt, "nickName"));
                    u.addProperty("_thirdId", thirdId);
                    if (type != null) u.addProperty("_thirdType", type);
                    for (String f : new String[]{"sex", "age"}) if (!isEmpty(opt, f)) u.add(f, opt.get(f));
                    if (!isEmpty(opt, "headImgHD")) u.add("headImg", opt.get("headImgHD"));
                    u.addProperty("isThirdReg", "1");
                } else u.addProperty("isThirdReg", "0");
                u.addProperty("isThirdLogin", "1");
                return login(u);
            }
            case "logout":
                need(me);
                me.remove("_token");
                return obj("userId", meId);
            case "resetPwd": {
                String phone = text(opt, "phone", "请输入手机号"), pwd = text(opt, "pwd", "请输入密码");
                checkCode(phone, str(opt, "authCode"));
                JsonObject u = find("user", "_phone", phone);
                if (u == null) throw new Fail(NOT_FOUND, "该手机号未注册");
                u.addProperty("_pwd", pwd);
                return obj("phone", phone);
            }
            case "bindPhone": {
                need(me);
                String phone = text(opt, "phone", "请输入手机号");
                checkCode(phone, str(opt, "sms"));
                JsonObject other = find("user", "_phone", phone);
                if (other != null && other != me) throw new Fail(EXISTS, "该手机号已绑定其他账号");
                me.addProperty("_phone", phone);
                me.addProperty("isBandPhone", "1");
                return obj("phone", phone, "isBandPhone", "1");
            }
            case "idAuth": {
                need(me);
                text(opt, "identityCode", "请输入身份证号");
                for (Map.Entry<String, JsonElement> e : opt.entrySet()) me.add("_id_" + e.getKey(), e.getValue().deepCopy());
                me.addProperty("isVeritified", "1");
                return obj("isVeritified", "1");
            }
            case "imLogin":
                need(me);
                return obj("userId", meId, "imPwd", str(me, "_imPwd"));
            case "assistantHelp": {
                // The helper chat's call for help: queued for the first customer-service staff of the seed.
                JsonObject staff = arr(obj(seed, "customService"), "customServiceList").get(0).getAsJsonObject();
                return view(insert("help", obj("helpId", id(), "userId", need(me), "serviceUserId", str(staff, "userId"))), me);
            }
            case "rechargeInfo": {
                JsonObject o = obj(seed, a[2]).deepCopy();
                o.addProperty("recharge", me == null ? 0 : num(me, "recharge", 0));
                return o;
            }
            case "home": return home(me);
            case "rooms": {
                JsonObject o = obj(seed, "roomsPage").deepCopy();
                JsonArray rooms = new JsonArray();
                for (JsonObject room : c("room")) if (!eq(room, "roomState", "0") && !eq(room, "roomState", "2")) rooms.add(roomView(room, me)); // open rooms only
                o.add("chatRoomList", rooms);
                return o;
            }
            case "profile": return profile(opt, me);
            case "updateProfile": {
                need(me);
                JsonObject in = opt.deepCopy();
                if (in.has("description")) in.add("descr", in.remove("description"));
                merge(me, in);
                if (!isEmpty(in, "headImg")) { me.add("modifyHeadImg", in.get("headImg")); me.addProperty("modifyHeadImgStatus", "0"); }
                JsonObject o = view(me, me);
                o.addProperty("stateResult", true);
                return o;
            }
            case "follow": {
                need(me);
                String ids = str(opt, "toUserIds") != null ? str(opt, "toUserIds") : text(opt, "toUserId", "参数错误");
                for (String to : ids.split(",")) {
                    if (user(to) == null) throw new Fail(NOT_FOUND, "用户不存在");
                    if (to.equals(meId)) throw new Fail(BAD_INPUT, "不能关注自己");
                    if (!follows(meId, to)) insert("follow", obj("userId", meId, "toUserId", to));
                }
                return obj("toUserId", ids, "isAttention", "1");
            }
            case "unfollow": {
                String to = text(opt, "toUserId", "参数错误");
                c("follow").removeAll(where("follow", "userId", need(me), "toUserId", to));
                return obj("toUserId", to, "isAttention", "0");
            }
            case "black": {
                String to = text(opt, "toUserId", "参数错误"), state = str(opt, "blackState");
                if (user(to) == null) throw new Fail(NOT_FOUND, "用户不存在");
                c("black").removeAll(where("black", "userId", need(me), "toUserId", to));
                if ("1".equals(state)) {
                    insert("black", obj("userId", meId, "toUserId", to));
                    c("follow").removeAll(where("follow", "userId", meId, "toUserId", to));
                }
                return obj("toUserId", to, "blackState", "1".equals(state) ? "1" : "2");
            }
            case "blackList": {
                List<JsonObject> users = new ArrayList<>();
                for (JsonObject b : where("black", "userId", need(me))) users.add(user(str(b, "toUserId")));
                return page("blackList", users, opt, me);
            }
            case "contacts": {
                String target = isEmpty(opt, "otherUserId") ? need(me) : str(opt, "otherUserId"), type = str(opt, "attentionType");
                List<JsonObject> users = new ArrayList<>();
                for (JsonObject u : c("user")) {
                    String id = str(u, "userId");
                    boolean out = follows(target, id), in = follows(id, target);
                    if ("1".equals(type) ? out && in : "3".equals(type) ? in : out) users.add(u);
                }
                JsonObject o = page("friendList", users, opt, me);
                o.addProperty("attentionType", type);
                return o;
            }
            case "users": {
                List<JsonObject> users = new ArrayList<>();
                // sex 0 is 不限 (any sex), as in the app's other filters
                for (JsonObject u : c("user")) if (!eq(u, "userId", meId) && (isEmpty(opt, "sex") || eq(opt, "sex", "0") || eq(u, "sex", str(opt, "sex")))) users.add(u);
                users.sort((x, y) -> Long.compare(lnum(y, "latestLoginTime"), lnum(x, "latestLoginTime")));
                return page(a[2], users, opt, me);
            }
            case "search": {
                String q = text(opt, "identityId", "请输入ID");
                JsonArray list = new JsonArray();
                for (JsonObject u : c("user")) if (q.equals(str(u, "userId")) || String.valueOf(str(u, "nickName")).contains(q)) {
                    JsonObject v = view(u, me);
                    v.addProperty("objType", "1");
                    list.add(v);
                }
                for (JsonObject room : c("room")) if (q.equals(str(room, "roomId")) || String.valueOf(str(room, "roomName")).contains(q)) {
                    JsonObject v = roomView(room, me);
                    v.addProperty("objType", "2");
                    list.add(v);
                }
                JsonObject o = obj("identityId", q);
                o.add("list", list);
                o.add("webList", new JsonArray());
                return o;
            }
            case "appInit": {
                need(me);
                int fans = where("follow", "toUserId", meId).size(), att = where("follow", "userId", meId).size(), friends = 0;
                for (JsonObject f : where("follow", "userId", meId)) if (follows(str(f, "toUserId"), meId)) friends++;
                return obj("fansCount", String.valueOf(fans), "attentionCount", String.valueOf(att), "friendCount", String.valueOf(friends),
                        "authService10001", soundService(me));
            }
            case "income": {
                need(me);
                JsonObject o = new JsonObject();
                o.addProperty("recharge", num(me, "recharge", 0));
                o.addProperty("diamond", num(me, "diamond", 0));
                o.addProperty("curIncome", num(me, "income", 0));
                o.addProperty("curDiamondIncome", num(me, "diamondIncome", 0));
                o.addProperty("voucherCount", where("voucher", "userId", meId, "voucherState", "1").size());
                o.add("isService", me.get("isService"));
                o.add("isVeritified", me.get("isVeritified"));
                return o;
            }
            case "costLevel": {
                need(me);
                JsonObject o = new JsonObject();
                o.addProperty("costLevel", num(me, "costLevel", 0));
                o.addProperty("costTotal", num(me, "costTotal", 0));
                o.add("levels", arr(seed, "costLevels").deepCopy());
                return o;
            }
            case "rank": {
                List<JsonObject> users = new ArrayList<>();
                for (JsonObject u : c("user")) if (num(u, a[3], 0) > 0) users.add(u);
                users.sort((x, y) -> num(y, a[3], 0) - num(x, a[3], 0));
                JsonObject o = page(a[2], users, opt, me);
                for (JsonElement e : arr(o, a[2])) e.getAsJsonObject().addProperty(a[3], num(user(str(e.getAsJsonObject(), "userId")), a[3], 0));
                o.addProperty("rankNum", me == null ? 0 : users.indexOf(me) + 1);
                return o;
            }
            case "contributors": {
                String target = isEmpty(opt, "otherUserId") ? need(me) : str(opt, "otherUserId");
                Map<String, JsonObject> by = new LinkedHashMap<>();
                for (JsonObject g : where("gift", "toUserId", target)) {
                    JsonObject row = by.computeIfAbsent(str(g, "userId"), k -> obj("userId", k));
                    row.addProperty("costMoney", num(row, "costMoney", 0) + num(g, "money", 0));
                }
                List<JsonObject> rows = new ArrayList<>(by.values());
                rows.sort((x, y) -> num(y, "costMoney", 0) - num(x, "costMoney", 0));
                return page(a[2], rows, opt, me);
            }
            case "payers": {
                // 收入贡献榜 and a profile's 贡献榜: who paid the user's income in this currency (or raised the charm), the most first
                String target = isEmpty(opt, "otherUserId") ? need(me) : str(opt, "otherUserId");
                Map<String, JsonObject> by = new LinkedHashMap<>();
                for (JsonObject r : where("income", "userId", target, "currency", a[2])) if (r.has("fromUserId")) {
                    JsonObject row = by.computeIfAbsent(str(r, "fromUserId"), k -> obj("userId", k));
                    row.addProperty("income", num(row, "income", 0) + num(r, "income", 0));
                }
                List<JsonObject> rows = new ArrayList<>(by.values());
                rows.sort((x, y) -> num(y, "income", 0) - num(x, "income", 0));
                return page("incomeList", rows, opt, me);
            }
            case "cp": {
                Map<String, JsonObject> pairs = new LinkedHashMap<>();
                for (JsonObject g : c("gift")) {
                    JsonObject from = user(str(g, "userId")), to = user(str(g, "toUserId"));
                    JsonObject row = pairs.computeIfAbsent(str(g, "userId") + ">" + str(g, "toUserId"), k -> obj(
                            "fromUserId", str(from, "userId"), "fromNickName", str(from, "nickName"), "fromHeadImg", str(from, "headImg"),
                            "toUserId", str(to, "userId"), "toNickName", str(to, "nickName"), "toHeadImg", str(to, "headImg")));
                    row.addProperty("money", num(row, "money", 0) + num(g, "money", 0));
                }
                List<JsonObject> rows = new ArrayList<>(pairs.values());
                rows.sort((x, y) -> num(y, "money", 0) - num(x, "money", 0));
                JsonObject o = page("cpRankList", rows, opt, me);
                int rank = 0;
                for (int i = 0; i < rows.size() && rank == 0; i++) if (eq(rows.get(i), "fromUserId", meId) || eq(rows.get(i), "toUserId", meId)) rank = i + 1;
                o.addProperty("rankNum", rank);
                return o;
            }
            case "publishDynamic": {
                need(me);
                String content = str(opt, "dynamicContent"), images = str(opt, "dynamicImageName");
                if ((content == null || content.trim().isEmpty()) && (images == null || images.isEmpty())) throw new Fail(BAD_INPUT, "请输入动态内容");
                String dynamicId = id();
                int price = num(opt, "dynamicMoney", 0);
                JsonArray imgs = new JsonArray();
                if (images != null) for (String name : images.split("[|,]")) if (!name.isEmpty()) {
                    JsonObject img = obj("imageName", name, "imageId", dynamicId + "_" + imgs.size());
                    img.addProperty("price", price);
                    img.addProperty("openCount", 0);
                    imgs.add(img);
                }
                JsonObject rec = obj("dynamicId", dynamicId, "userId", meId, "content", content);
                rec.addProperty("dynamicMoney", price);
                rec.add("dynamicImageInfo", imgs);
                for (String f : new String[]{"heartCount", "commentCount", "viewCount", "openCount"}) rec.addProperty(f, 0);
                return view(insert("dynamic", rec), me);
            }
            case "heart": {
                need(me);
                JsonObject rec = must(a[2], a[3], str(opt, a[3]));
                String id = str(rec, a[3]), isHeart = str(opt, "isHeart");
                List<JsonObject> mine = where("heart", "c", a[2], "id", id, "userId", meId);
                boolean cancel = "0".equals(isHeart) || "2".equals(isHeart);
                if (cancel) c("heart").removeAll(mine);
                else if (mine.isEmpty()) {
                    insert("heart", obj("c", a[2], "id", id, "userId", meId));
                    if (a[2].equals("dynamic")) dynamicMsg(rec, meId, "1", null);
                }
                rec.addProperty(a[4], where("heart", "c", a[2], "id", id).size());
                JsonObject o = obj(a[3], id, "isHeart", cancel ? "0" : "1");
                o.add(a[4], rec.get(a[4]));
                o.addProperty("firstHeart", !cancel && mine.isEmpty());
                return o;
            }
            case "detail": {
                JsonObject rec = must(a[2], a[3], str(opt, a[3]));
                rec.addProperty("viewCount", num(rec, "viewCount", 0) + 1);
                List<JsonObject> kids = where(a[4], a[3], str(rec, a[3]));
                Collections.reverse(kids);
                JsonObject o = view(rec, me);
                JsonObject p = page(a[5], kids, opt, me);
                for (Map.Entry<String, JsonElement> e : p.entrySet()) o.add(e.getKey(), e.getValue());
                if (a[2].equals("video")) {
                    JsonArray barrage = new JsonArray();
                    for (JsonObject k : kids) if (eq(k, "type", "2")) barrage.add(view(k, me));
                    o.add("vedioBarrageList", barrage);
                    o.addProperty("commentCount", kids.size());
                }
                return o;
            }
            case "comment": {
                need(me);
                JsonObject parent = must(a[2], a[3], str(opt, a[3]));
                String content = text(opt, "content", "请输入评论内容"), reply = str(opt, "replyUserId");
                JsonObject rec = obj("commentId", id(), a[3], str(parent, a[3]), "userId", meId, "content", content);
                if (a[2].equals("appraise")) rec.addProperty("appraiseCommentContent", content); // the name the appraisal beans read
                rec.addProperty("type", key.contains("barrage") ? "2" : "1");
                if (reply != null && user(reply) != null) {
                    rec.addProperty("replyUserId", reply);
                    rec.add("replyNickName", user(reply).get("nickName"));
                }
                rec.addProperty("toUserId", reply != null && user(reply) != null ? reply : str(parent, "userId"));
                parent.addProperty(a[5], num(parent, a[5], 0) + 1);
                insert(a[4], rec);
                if (!a[6].equals("-") && !eq(rec, "toUserId", meId)) {
                    JsonObject msg = rec.deepCopy();
                    msg.addProperty("msgId", id());
                    if (a[2].equals("dynamic")) { msg.addProperty("type", "2"); msg.addProperty("commentState", "1"); } // DynamicMessageAdapter: 1 a like, 2 a comment; 1 not deleted
                    insert(a[6], msg);
                    notice(str(rec, "toUserId"), a[2].equals("video") ? "18" : "19", new JsonObject());
                }
                JsonObject o = view(rec, me);
                o.addProperty("diamond", num(me, "diamond", 0));
                return o;
            }
            case "payDynamic": {
                need(me);
                String ref = text(opt, "imageId", "参数错误");
                JsonObject dyn = find("dynamic", "dynamicId", ref.contains("_") ? ref.substring(0, ref.indexOf('_')) : ref);
                if (dyn == null) throw new Fail(NOT_FOUND, "动态不存在或已删除");
                String dynamicId = str(dyn, "dynamicId");
                if (where("dynPay", "dynamicId", dynamicId, "userId", meId).isEmpty() && !eq(dyn, "userId", meId)) {
                    int price = Math.max(num(opt, "payMoney", 0), num(dyn, "dynamicMoney", 0));
                    transfer(me, user(str(dyn, "userId")), price, "查看动态", "2");
                    insert("dynPay", obj("dynamicId", dynamicId, "userId", meId));
                    dyn.addProperty("openCount", num(dyn, "openCount", 0) + 1);
                    dynamicMsg(dyn, meId, "13", String.valueOf(price));
                }
                JsonObject o = obj("dynamicId", dynamicId);
                o.addProperty("diamond", num(me, "diamond", 0));
                return o;
            }
            case "clean":
                c(a[2]).removeAll(where(a[2], "toUserId", need(me)));
                return new JsonObject();
            case "findPage": {
                List<JsonObject> dyns = new ArrayList<>(c("dynamic"));
                Collections.reverse(dyns);
                JsonObject o = page("dynamicList", dyns, opt, me);
                if (me != null) o.addProperty("authSoundService", soundService(me));
                List<JsonObject> videos = new ArrayList<>(c("video"));
                Collections.reverse(videos);
                o.add("vedioList", page("v", videos, obj("rows", "6"), me).get("v"));
                o.add("activeUserList", fn(key, new String[]{"fn", "users", "u"}, obj("rows", "8"), me).get("u"));
                JsonArray rooms = new JsonArray();
                for (JsonObject room : c("room")) rooms.add(roomView(room, me));
                o.add("chatRoomList", rooms);
                o.add("banner", arr(obj(seed, "roomsPage"), "banner").deepCopy());
                o.addProperty("dynamicTimestamp", System.currentTimeMillis());
                return o;
            }
            case "publishVideo": {
                need(me);
                JsonObject rec = copyInput(opt);
                text(opt, "vedioName", "请先上传视频");
                rec.addProperty("vedioId", id());
                rec.addProperty("userId", meId);
                if (rec.has("vedioTag")) rec.add("videoTagId", rec.get("vedioTag"));
                for (String f : new String[]{"heartNum", "commentNum", "viewCount", "rewardTotal"}) rec.addProperty(f, 0);
                return view(insert("video", rec), me);
            }
            case "reward": {
                need(me);
                JsonObject video = must("video", "vedioId", str(opt, "vedioId"));
                int money = num(opt, "money", 0);
                if (money <= 0) throw new Fail(BAD_INPUT, "打赏金额错误");
                transfer(me, user(str(video, "userId")), money, "视频打赏", "2");
                video.addProperty("rewardTotal", num(video, "rewardTotal", 0) + money);
                JsonObject g = obj("redPackageId", id(), "userId", meId, "toUserId", str(video, "userId"), "giftId", str(opt, "giftId"));
                g.addProperty("money", money);
                insert("gift", g);
                JsonObject o = obj("vedioId", str(video, "vedioId"));
                o.addProperty("diamond", num(me, "diamond", 0));
                o.addProperty("rewardTotal", num(video, "rewardTotal", 0));
                return o;
            }
            case "makeOrder": {
                need(me);
                JsonObject to = user(text(opt, "toUserId", "请选择服务者"));
                if (to == null) throw new Fail(NOT_FOUND, "服务者不存在");
                if (str(to, "userId").equals(meId)) throw new Fail(BAD_INPUT, "不能给自己下单");
                JsonObject rec = copyInput(opt);
                JsonObject skill = first(where("skill", "userId", str(to, "userId"), "serviceId", str(opt, "serviceId")));
                if (skill != null) for (String f : new String[]{"serviceName", "serviceUnit", "serviceLevel"}) if (skill.has(f)) rec.add(f, skill.get(f));
                JsonObject voucher = find("voucher", "voucherId", str(opt, "voucherId"));
                if (voucher != null && eq(voucher, "userId", meId)) rec.add("cost", voucher.get("voucherMoney"));
                rec.addProperty("orderId", id());
                rec.addProperty("userId", meId);
                rec.addProperty("orderState", "1");
                rec.addProperty("orderType", 1);
                return view(insert("order", rec), me);
            }
            case "sendOrder": {
                need(me);
                JsonObject rec = copyInput(opt);
                text(opt, "serviceId", "请选择服务");
                JsonObject s = skillSeed(str(opt, "serviceId"));
                if (s != null) {
                    rec.add("serviceName", s.get("serviceName"));
                    rec.add("serviceUnit", s.get("serviceUnit"));
                    // The seed lists one price per service: it stands for every level.
                    for (String f : new String[]{"juniorPrice", "middlePrice", "seniorPrice"}) rec.add(f, s.get("price"));
                }
                int sent = 0;
                for (JsonObject sk : where("skill", "serviceId", str(opt, "serviceId"))) if (!eq(sk, "userId", meId)) sent++;
                rec.addProperty("sendNum", sent);
                rec.addProperty("orderId", id());
                rec.addProperty("userId", meId);
                rec.addProperty("orderState", "18");
                rec.addProperty("orderTimeStamp", System.currentTimeMillis());
                rec.add("robUserList", new JsonArray());
                return view(insert("order", rec), me);
            }
            case "robOrder": {
                need(me);
                JsonObject order = must("order", "orderId", str(opt, "orderId"));
                if (!eq(order, "orderState", "18")) throw new Fail(BAD_INPUT, "订单已被选择或已取消");
                if (eq(order, "userId", meId)) throw new Fail(BAD_INPUT, "不能抢自己的订单");
                JsonArray robbers = order.getAsJsonArray("robUserList");
                boolean already = false;
                for (JsonElement e : robbers) already |= meId.equals(str(e.getAsJsonObject(), "userId"));
                if (!already) {
                    JsonObject rob = view(me, null);
                    JsonObject skill = first(where("skill", "userId", meId, "serviceId", str(order, "serviceId")));
                    if (skill != null) rob.add("price", skill.get("price"));
                    robbers.add(rob);
                    grabMessage(order, me, skill);
                }
                return obj("orderId", str(order, "orderId"), "serviceId", str(order, "serviceId"));
            }
            case "selectServicer": {
                need(me);
                JsonObject order = must("order", "orderId", str(opt, "orderId"));
                if (!eq(order, "userId", meId)) throw new Fail(BAD_INPUT, "无权操作该订单");
                if (user(str(opt, "userId")) == null) throw new Fail(NOT_FOUND, "服务者不存在");
                order.add("toUserId", opt.get("userId"));
                for (String f : new String[]{"orderPrice", "voucherId", "actualCost"}) if (!isEmpty(opt, f)) order.add(f, opt.get(f));
                order.addProperty("orderState", "1");
                return view(order, me);
            }
            case "appraise": {
                need(me);
                String orderId = text(opt, "orderId", "参数错误");
                JsonObject order = find("order", "orderId", orderId);
                if (order == null) order = must("otoOrder", "otoOrderId", orderId);
                if (!eq(order, "userId", meId)) throw new Fail(BAD_INPUT, "只能评价自己的订单");
                if (find("appraise", "orderAppraiseId", orderId) != null) throw new Fail(EXISTS, "该订单已评价");
                String to = str(order, "toUserId");
                JsonObject rec = obj("orderAppraiseId", orderId, "orderId", orderId, "userId", meId, "toUserId", to);
                rec.add("serviceId", order.get("serviceId"));
                rec.add("appraiseContent", opt.get("content"));
                rec.add("appraiseScore", opt.get("score"));
                rec.add("isAnonymous", opt.get("isAnonymous"));
                rec.addProperty("heartCount", 0);
                rec.addProperty("commentCount", 0);
                insert("appraise", rec);
                order.addProperty("serviceAppraise", str(opt, "content") == null ? "1" : str(opt, "content"));
                order.add("orderScore", opt.get("score"));
                order.add("appraiseScore", opt.get("score")); // the name the order detail reads
                order.addProperty("orderState", "6");
                JsonObject o = view(rec, me);
                JsonArray others = new JsonArray();
                for (JsonObject s : where("skill", "serviceId", str(order, "serviceId"))) if (!eq(s, "userId", to) && others.size() < 3) {
                    JsonObject v = view(s, me);
                    v.add("service_unit", s.get("serviceUnit")); // the name RespEvaluateAdd reads
                    others.add(v);
                }
                o.add("serviceUserList", others);
                return o;
            }
            case "orderDetail": {
                // Quick-chat orders are read through the same detail page as other orders.
                JsonObject o = find("order", "orderId", str(opt, "orderId"));
                JsonObject v = view(o != null ? o : must("otoOrder", "orderId", str(opt, "orderId")), me);
                String to = str(v, "toUserId");
                if (to != null && eq(v, "userId", meId)) v.addProperty("userId", to); // the other party, whose name and head the page shows
                v.addProperty("averageScore", averageScore(to));
                v.add("appraisedAverageScore", v.get("averageScore")); // the name the provider's pages read
                if (to != null) v.addProperty("appraisedCount", String.valueOf(where("appraise", "toUserId", to).size()));
                // an ended order (appraised, cancelled, rejected) can be deleted; the share is asked for until the viewer's is stored
                v.addProperty("isDelete", Arrays.asList("6", "9", "10", "11", "12", "13").contains(str(v, "orderState")) ? "1" : "0");
                v.addProperty("isShared", where("share", "orderId", str(v, "orderId"), "userId", meId).isEmpty() ? "2" : "1");
                return v;
            }
            case "orderReply": {
                // Comments to me on appraisals, each with the order (or the provider's listing) it belongs to.
                List<JsonObject> rows = new ArrayList<>();
                List<JsonObject> all = where("appraiseComment", "toUserId", need(me));
                Collections.reverse(all);
                for (JsonObject cm : all) {
                    JsonObject row = cm.deepCopy(), order = find("order", "orderId", str(cm, "orderAppraiseId"));
                    if (order == null) order = find("otoOrder", "orderId", str(cm, "orderAppraiseId"));
                    if (order != null) {
                        for (String f : new String[]{"serviceName", "serviceUnit", "serviceId", "serviceLevel", "orderId"}) if (order.has(f)) row.add(f, order.get(f));
                        row.add("orderUserId", order.get("toUserId")); // the provider, whose skill page the row opens
                        row.addProperty("isOrderFrom", eq(order, "userId", meId) ? 1 : 2);
                        row.add("curOrderActualCost", order.get("actualCost"));
                        row.add("curOrderStartTime", order.get("startTime"));
                        row.add("curOrderNum", order.get("orderNum"));
                        row.addProperty("averageScore", averageScore(str(order, "toUserId")));
                        JsonObject skill = first(where("skill", "userId", str(order, "toUserId"), "serviceId", str(order, "serviceId")));
                        if (skill != null) for (String f : new String[]{"price", "discount", "orderNum"}) if (skill.has(f)) row.add(f, skill.get(f));
                    }
                    rows.add(row);
                }
                return page("orderAppraiseCommentList", rows, opt, me);
            }
            case "robOrders": {
                // Open broadcasts for my services and those I grabbed; robOrderState 1 open, 2 grabbed, 4 chosen, 3 taken.
                List<JsonObject> rows = new ArrayList<>();
                List<JsonObject> all = new ArrayList<>(c("order"));
                Collections.reverse(all);
                for (JsonObject o : all) {
                    if (!o.has("robUserList") || eq(o, "userId", need(me))) continue;
                    boolean robbed = false;
                    for (JsonElement e : o.getAsJsonArray("robUserList")) robbed |= meId.equals(str(e.getAsJsonObject(), "userId"));
                    boolean open = eq(o, "orderState", "18");
                    if (!robbed && !(open && !where("skill", "userId", meId, "serviceId", str(o, "serviceId")).isEmpty())) continue;
                    JsonObject row = o.deepCopy();
                    row.addProperty("robOrderState", open ? (robbed ? "2" : "1") : eq(o, "toUserId", meId) ? "4" : "3");
                    row.add("orderTime", o.get("orderTimeStamp"));
                    List<String> tagIds = Arrays.asList(String.valueOf(str(o, "serviceTagId")).split(","));
                    StringBuilder tags = new StringBuilder();
                    for (JsonElement t : arr(obj(seed, "serviceTags"), "serviceTagList"))
                        if (tagIds.contains(str(t.getAsJsonObject(), "tagId"))) tags.append(tags.length() == 0 ? "" : ",").append(str(t.getAsJsonObject(), "tagContent"));
                    row.addProperty("serviceTagName", tags.toString());
                    rows.add(row);
                }
                return page("orderList", rows, opt, me);
            }
            case "hideOrder": {
                JsonObject order = find("order", "orderId", str(opt, "orderId"));
                if (order == null) order = must("otoOrder", "orderId", str(opt, "orderId")); // quick-chat orders too
                order.addProperty("_hide" + need(me), true);
                return obj("orderId", str(order, "orderId"));
            }
            case "pay": return pay(key, opt, me);
            case "qchatSetup": {
                need(me);
                JsonObject o = obj(seed, "qchatSetup").deepCopy();
                o.addProperty("score", num(me, "score", 0));
                o.addProperty("onLine", c("user").size());
                o.addProperty("num", where("otoOrder", "userId", meId).size());
                return o;
            }
            case "match": {
                need(me);
                // talkType 2: a provider waits for callers; the pairing reaches it as a notice.
                if ("2".equals(str(opt, "talkType"))) return obj("flag", "1");
                List<JsonObject> pool = new ArrayList<>();
                for (JsonObject s : isEmpty(opt, "serviceId") ? c("skill") : where("skill", "serviceId", str(opt, "serviceId"))) {
                    JsonObject u = user(str(s, "userId"));
                    boolean anySex = isEmpty(opt, "sex") || "0".equals(str(opt, "sex"));
                    if (u != null && !eq(u, "userId", meId) && (anySex || eq(u, "sex", str(opt, "sex"))) && !pool.contains(u)) pool.add(u);
                }
                // A start that was not shared for free costs the setup's points.
                int cost = num(obj(seed, "qchatSetup"), "costScore", 0);
                if (!pool.isEmpty() && "2".equals(str(opt, "isShare"))) {
                    if (num(me, "score", 0) < cost) throw new Fail(NO_BALANCE, "积分不足");
                    addTo(me, "score", -cost);
                    scoreLog(me, "cost", cost, "闪聊");
                }
                JsonArray heads = new JsonArray();
                for (JsonObject u : pool) heads.add(obj("userId", str(u, "userId"), "headImg", str(u, "headImg")));
                JsonObject o = obj("flag", pool.isEmpty() ? "0" : "1");
                o.add("headImgList", heads);
                if (!pool.isEmpty()) {
                    String oto = id();
                    JsonObject rec = copyInput(opt);
                    for (String f : new String[]{"otoOrderId", "orderId"}) rec.addProperty(f, oto);
                    JsonObject service = skillSeed(str(opt, "serviceId"));
                    if (service != null) for (String f : new String[]{"serviceName", "serviceUnit"}) rec.add(f, service.get(f));
                    rec.addProperty("startTime", System.currentTimeMillis());
                    rec.addProperty("userId", meId);
                    pool.sort((x, y) -> Long.compare(lnum(y, "latestLoginTime"), lnum(x, "latestLoginTime")));
                    rec.addProperty("toUserId", str(pool.get(0), "userId")); // the provider online most recently
                    rec.addProperty("orderState", "1");
                    insert("otoOrder", rec);
                    pairingNotice(rec);
                    o.addProperty("otoOrderId", oto);
                    o.addProperty("toUserId", str(rec, "toUserId"));
                }
                return o;
            }
            case "servicers": {
                List<JsonObject> rows = new ArrayList<>(), skills = new ArrayList<>(c("skill"));
                Collections.reverse(skills); // newest providers first
                for (JsonObject s : skills) {
                    JsonObject u = user(str(s, "userId"));
                    if (u == null || "2".equals(str(s, "serivceState")) || (!isEmpty(opt, "serviceId") && !eq(s, "serviceId", str(opt, "serviceId")))) continue;
                    // the filter menu sends "0" for "any" sex and level
                    if (!isEmpty(opt, "sex") && !"0".equals(str(opt, "sex")) && !eq(u, "sex", str(opt, "sex"))) continue;
                    if (!isEmpty(opt, "serviceLevel") && !"0".equals(str(opt, "serviceLevel")) && !eq(s, "serviceLevel", str(opt, "serviceLevel"))) continue;
                    if (!isEmpty(opt, "servicePrice") && num(s, "price", 0) > num(opt, "servicePrice", 0)) continue;
                    if (!isEmpty(opt, "city") && u.has("city") && !eq(u, "city", str(opt, "city"))) continue;
                    JsonObject row = s.deepCopy();
                    row.add("image", s.get("img"));
                    row.addProperty("latestTime", lnum(u, "latestLoginTime"));
                    rows.add(row);
                }
                if (key.contains("orders")) rows.sort((x, y) -> num(y, "orderNum", 0) - num(x, "orderNum", 0));
                JsonObject o = page(a[2], rows, opt, me);
                o.addProperty("timeStamp", System.currentTimeMillis());
                return o;
            }
            case "servicerInfo": {
                JsonObject skill = first(where("skill", "userId", text(opt, "userId", "参数错误"), "serviceId", str(opt, "serviceId")));
                if (skill == null) throw new Fail(NOT_FOUND, "该用户未开通此服务");
                JsonObject o = view(skill, me);
                JsonObject u = user(str(skill, "userId"));
                for (String f : new String[]{"city", "latestLoginTime"}) if (u.has(f)) o.add(f, u.get(f));
                List<JsonObject> appraises = where("appraise", "toUserId", str(skill, "userId"), "serviceId", str(skill, "serviceId"));
                Collections.reverse(appraises);
                JsonObject p = page("appraiseList", appraises, opt, me);
                for (Map.Entry<String, JsonElement> e : p.entrySet()) o.add(e.getKey(), e.getValue());
                o.addProperty("appraiseCount", appraises.size());
                o.addProperty("appraiseScore", averageScore(appraises));
                o.add("serviceTagInfo", arr(obj(seed, "serviceTags"), "serviceTagList").deepCopy());
                return o;
            }
            case "ability": {
                String provider = text(opt, "serviceUserId", "参数错误");
                JsonObject o = new JsonObject();
                JsonArray services = new JsonArray(), vouchers = new JsonArray();
                for (JsonObject s : where("skill", "userId", provider)) if (!"2".equals(str(s, "serivceState"))) services.add(view(s, me));
                if (me != null) for (JsonObject v : where("voucher", "userId", str(me, "userId"), "voucherState", "1")) vouchers.add(view(v, me));
                o.add("serviceList", services);
                o.add("voucherList", vouchers);
                return o;
            }
            case "applyServicer": {
                need(me);
                String serviceId = text(opt, "serviceId", "请选择技能");
                JsonObject s = skillSeed(serviceId);
                if (s == null) throw new Fail(NOT_FOUND, "技能不存在");
                if (!isEmpty(opt, "sms")) checkCode(isEmpty(opt, "phone") ? str(me, "_phone") : str(opt, "phone"), str(opt, "sms"));
                c("apply").removeAll(where("apply", "userId", meId, "serviceId", serviceId));
                JsonObject rec = copyInput(opt);
                rec.addProperty("userId", meId);
                rec.addProperty("applyState", "2");
                insert("apply", rec);
                JsonObject skill = first(where("skill", "userId", meId, "serviceId", serviceId));
                if (skill == null) {
                    skill = s.deepCopy();
                    skill.addProperty("userId", meId);
                    skill.addProperty("orderNum", 0);
                    skill.addProperty("discount", 1);
                    skill.addProperty("serivceState", "1");
                    insert("skill", skill);
                }
                // the media fields left empty keep no value (audioTime is a number to the app)
                String[][] media = {{"img", "serviceImage"}, {"vedio", "serviceVedio"}, {"audio", "serviceAudio"},
                        {"audioTime", "serviceAudioTime"}, {"description", "serviceDescription"}};
                for (String[] m : media) if (!isEmpty(opt, m[1])) skill.add(m[0], opt.get(m[1]));
                me.addProperty("isService", "1");
                return obj("serviceId", serviceId, "applyState", "2");
            }
            case "applyInfo": {
                String serviceId = text(opt, "serviceId", "参数错误");
                JsonObject apply = me == null ? null : first(where("apply", "userId", str(me, "userId"), "serviceId", serviceId));
                JsonObject o = obj("serviceId", serviceId, "applyState", apply == null ? "0" : str(apply, "applyState"));
                JsonObject info = new JsonObject();
                if (apply != null) {
                    for (String f : new String[]{"serviceImage", "serviceVedio", "serviceAudio", "isFirstApply"}) if (apply.has(f)) info.add(f, apply.get(f));
                    info.add("imageUrl", apply.get("serviceImage"));
                    info.add("vedioUrl", apply.get("serviceVedio"));
                    info.add("audioUrl", apply.get("serviceAudio"));
                } else info.addProperty("isFirstApply", "1");
                if (me != null && me.has("_phone")) info.add("authPhone", me.get("_phone"));
                o.add("applyInfo", info);
                return o;
            }
            case "skillStates": {
                JsonArray groups = new JsonArray();
                for (JsonElement g : arr(obj(seed, "allServices"), "list")) {
                    JsonObject grp = g.getAsJsonObject().deepCopy();
                    grp.add("summaryImg", grp.get("summaryImgNew"));
                    for (JsonElement s : arr(grp, "serviceList")) {
                        JsonObject apply = me == null ? null : first(where("apply", "userId", str(me, "userId"), "serviceId", str(s.getAsJsonObject(), "serviceId")));
                        s.getAsJsonObject().addProperty("applyState", apply == null ? "0" : str(apply, "applyState"));
                    }
                    groups.add(grp);
                }
                JsonObject o = new JsonObject();
                o.add("seviceList", groups);
                return o;
            }
            case "updatePrices":
                need(me);
                for (JsonElement e : arr(opt, "serviceSettingList")) {
                    JsonObject in = e.getAsJsonObject(), skill = first(where("skill", "userId", meId, "serviceId", str(in, "serviceId")));
                    if (skill == null) throw new Fail(NOT_FOUND, "未开通该服务");
                    merge(skill, in);
                }
                for (String f : new String[]{"serviceStartTime", "serviceEndTime", "serviceDays"}) if (!isEmpty(opt, f)) me.add(f, opt.get(f));
                // fall through: answer the settings as they now are
            case "myPrices": {
                need(me);
                JsonObject o = new JsonObject();
                JsonArray list = new JsonArray();
                for (JsonObject s : where("skill", "userId", meId)) list.add(view(s, me));
                o.add("serviceList", list);
                for (String f : new String[]{"serviceStartTime", "serviceEndTime", "serviceDays"}) if (me.has(f)) o.add(f, me.get(f));
                return o;
            }
            case "roomState": {
                JsonObject room = must("room", "roomId", str(opt, "roomId"));
                for (String f : new String[]{"roomState", "roomType"}) if (!isEmpty(opt, f)) room.add(f, opt.get(f));
                room.addProperty("updateTime", System.currentTimeMillis()); // the room list shows the newest first
                return roomView(room, me);
            }
            case "updateRoom": {
                need(me);
                JsonObject room = find("room", "roomId", str(opt, "roomId"));
                if (room != null && !eq(room, "managerUserId", meId)) throw new Fail(BAD_INPUT, "只有房主可以修改房间信息");
                if (room == null) {
                    room = insert("room", obj("roomId", isEmpty(opt, "roomId") ? id() : str(opt, "roomId"), "managerUserId", meId));
                    room.addProperty("channelId", "ch" + str(room, "roomId"));
                    room.addProperty("roomType", "1");
                }
                merge(room, opt);
                room.addProperty("updateTime", System.currentTimeMillis());
                me.add("roomId", room.get("roomId"));
                me.add("roomName", room.get("roomName"));
                return roomView(room, me);
            }
            case "roomIncome": {
                String roomId = text(opt, "roomId", "参数错误");
                Map<String, JsonObject> by = new LinkedHashMap<>();
                int total = 0;
                for (JsonObject g : where("gift", "roomId", roomId)) {
                    JsonObject row = by.computeIfAbsent(str(g, "userId"), k -> obj("userId", k));
                    row.addProperty("costMoney", num(row, "costMoney", 0) + num(g, "money", 0));
                    row.add("totalCostMoney", row.get("costMoney"));
                    row.addProperty("cost_level", num(user(str(g, "userId")), "costLevel", 0)); // the giver's VIP level, as the list's bean names it
                    total += num(g, "money", 0);
                }
                List<JsonObject> rows = new ArrayList<>(by.values());
                rows.sort((x, y) -> num(y, "costMoney", 0) - num(x, "costMoney", 0));
                JsonObject o = page("costList", rows, opt, me);
                o.addProperty("roomId", roomId);
                o.addProperty("totalCostMoney", total);
                return o;
            }
            case "barrage": {
                need(me);
                int money = num(opt, "money", 0);
                transfer(me, null, money, "弹幕", null);
                JsonObject o = new JsonObject();
                o.addProperty("money", money);
                o.addProperty("diamond", num(me, "diamond", 0));
                return o;
            }
            case "sendGift": {
                need(me);
                String to = text(opt, "toUserId", "请选择收礼人");
                if (user(to) == null) throw new Fail(NOT_FOUND, "用户不存在");
                int money = num(opt, "money", 0);
                if (money <= 0) throw new Fail(BAD_INPUT, "礼物金额错误");
                transfer(me, user(to), money, "礼物", "2");
                JsonObject g = copyInput(opt);
                g.addProperty("redPackageId", id());
                g.addProperty("userId", meId);
                g.addProperty("money", money);
                JsonObject inRoom = find("room", "roomId", str(opt, "type")); // a room's gifts name the room as their type
                if (inRoom != null) g.add("roomId", inRoom.get("roomId"));
                user(to).addProperty("charm", num(user(to), "charm", 0) + money);
                insert("income", incomeRec(user(to), me, money, "charm", "2")); // the 魅力榜's record
                insert("gift", g);
                JsonObject o = view(g, me);
                o.add("giftType", opt.get("type"));
                JsonObject gift = giftSeed(str(opt, "giftId"));
                if (gift != null) o.add("sendGiftHeadImg", gift.get("image"));
                o.addProperty("userGetMoney", money); // what the receiver got: all of it (transfer)
                o.addProperty("diamond", num(me, "diamond", 0));
                return o;
            }
            case "sendScoreGift": {
                need(me);
                String to = text(opt, "toUserId", "请选择收礼人");
                int score = num(opt, "score", 0);
                if (user(to) == null) throw new Fail(NOT_FOUND, "用户不存在");
                if (score <= 0) throw new Fail(BAD_INPUT, "积分错误");
                if (num(me, "score", 0) < score) throw new Fail(NO_BALANCE, "积分不足");
                addTo(me, "score", -score);
                addTo(user(to), "charm", score);
                insert("income", incomeRec(user(to), me, score, "charm", "2"));
                JsonObject g = copyInput(opt);
                g.addProperty("userId", meId);
                insert("scoreGift", g);
                scoreLog(me, "cost", score, str(opt, "name"));
                JsonObject o = new JsonObject();
                o.addProperty("score", score);
                o.addProperty("remainScore", num(me, "score", 0));
                return o;
            }
            case "sysRed": {
                JsonObject o = obj(seed, "systemRedPackage").deepCopy();
                boolean gone = c("redGrab").size() >= num(o, "count", 0) || (me != null && !where("redGrab", "userId", str(me, "userId")).isEmpty());
                o.addProperty("systemRedPackageState", gone ? "2" : "1");
                return o;
            }
            case "grabRed": {
                need(me);
                JsonObject red = obj(seed, "systemRedPackage");
                if (!where("redGrab", "userId", meId).isEmpty()) throw new Fail(RED_GONE, "你已经抢过这一波红包了");
                if (c("redGrab").size() >= num(red, "count", 0)) throw new Fail(RED_GONE, "红包已被抢完");
                int money = 1 + random.nextInt(Math.max(1, num(red, "maxMoney", 1)));
                insert("redGrab", obj("userId", meId)).addProperty("money", money);
                addTo(me, "income", money); // cash income in fen, as GrabRedEnvelopeActivity counts it
                addTo(me, "incomeTotal", money);
                insert("income", incomeRec(me, null, money, "cash", "2"));
                JsonObject o = obj("systemRedPackageId", str(red, "systemRedPackageId"));
                o.addProperty("money", money);
                return o;
            }
            case "exchange": {
                need(me);
                int amount = num(opt, "exchangeIncome", 0);
                if (amount <= 0) throw new Fail(BAD_INPUT, "请输入转入金额");
                if (num(me, a[2], 0) < amount) throw new Fail(NO_BALANCE, "余额不足");
                addTo(me, a[2], -amount);
                addTo(me, a[3], amount);
                JsonObject o = new JsonObject();
                o.addProperty(a[2], num(me, a[2], 0));
                o.addProperty(a[3], num(me, a[3], 0));
                return o;
            }
            case "withdraw": {
                need(me);
                if (isEmpty(me, "drawcashAccount")) throw new Fail(BAD_INPUT, "请先设置提现账户");
                int cash = num(opt, "withdrawCash", 0), diamond = num(opt, "withdrawDiamond", 0);
                if (cash <= 0 && diamond <= 0) throw new Fail(BAD_INPUT, "请输入提现金额");
                if (num(me, "income", 0) < cash || num(me, "diamondIncome", 0) < diamond) throw new Fail(NO_BALANCE, "可提现余额不足");
                addTo(me, "income", -cash);
                addTo(me, "diamondIncome", -diamond);
                JsonObject rec = obj("drawcashId", id(), "userId", meId, "drawCashStatus", "1", "type", cash > 0 ? "1" : "2");
                rec.addProperty("drawCash", cash);
                rec.addProperty("drawDiamond", diamond);
                rec.addProperty("cash", num(opt, "cash", cash));
                rec.addProperty("charge", num(opt, "charge", 0));
                rec.addProperty("accountCash", num(rec, "cash", 0) - num(rec, "charge", 0)); // what reaches the account
                insert("withdraw", rec);
                JsonObject o = new JsonObject();
                o.addProperty("remainIncome", num(me, "income", 0));
                o.addProperty("remainDiamondIncome", num(me, "diamondIncome", 0));
                return o;
            }
            case "exchangeVoucher": {
                need(me);
                String code = text(opt, "exchangeCode", "请输入兑换码");
                JsonObject tpl = null;
                for (JsonElement e : arr(seed, "voucherCodes")) if (code.equalsIgnoreCase(str(e.getAsJsonObject(), "exchangeCode"))) tpl = e.getAsJsonObject();
                if (tpl == null) throw new Fail(NOT_FOUND, "兑换码无效");
                if (!where("voucher", "userId", meId, "exchangeCode", str(tpl, "exchangeCode")).isEmpty()) throw new Fail(EXISTS, "该兑换码已使用");
                JsonObject v = tpl.deepCopy();
                v.addProperty("voucherId", id());
                v.addProperty("userId", meId);
                v.addProperty("voucherState", "1");
                v.addProperty("endTime", System.currentTimeMillis() + num(tpl, "validDays", 7) * 86400000L);
                return view(insert("voucher", v), me);
            }
            case "signInInfo": {
                need(me);
                JsonObject o = obj("isSignIn", LocalDate.now().toString().equals(str(me, "lastSignIn")) ? "1" : "0");
                o.addProperty("signInDays", num(me, "signInDays", 0));
                o.addProperty("signInScore", num(me, "score", 0));
                o.add("signInList", arr(seed, "signInList").deepCopy());
                JsonArray tasks = arr(seed, "taskList").deepCopy();
                for (JsonElement t : tasks) for (JsonElement tt : arr(t.getAsJsonObject(), "taskType")) {
                    JsonObject task = tt.getAsJsonObject();
                    task.addProperty("isReward", where("taskDone", "userId", meId, "taskId", str(task, "taskId"), "day", taskDay(task)).isEmpty() ? "0" : "1");
                    for (JsonElement sub : arr(task, "subTaskInfo")) sub.getAsJsonObject().addProperty("isFinish", subtaskDone(me, sub.getAsJsonObject()) ? "1" : "2");
                }
                o.add("taskList", tasks);
                return o;
            }
            case "signIn": {
                need(me);
                String today = LocalDate.now().toString();
                if (today.equals(str(me, "lastSignIn"))) throw new Fail(EXISTS, "今天已经签到过了");
                JsonArray rewards = arr(seed, "signInList");
                int days = LocalDate.now().minusDays(1).toString().equals(str(me, "lastSignIn")) ? num(me, "signInDays", 0) % Math.max(1, rewards.size()) + 1 : 1;
                int reward = rewards.size() >= days ? num(rewards.get(days - 1).getAsJsonObject(), "signInReward", 0) : 0;
                me.addProperty("lastSignIn", today);
                me.addProperty("signInDays", days);
                me.addProperty("signInStatus", "1");
                addTo(me, "score", reward);
                scoreLog(me, "income", reward, "1");
                JsonObject o = new JsonObject();
                o.addProperty("signInDay", days);
                o.addProperty("signInReward", reward);
                o.addProperty("signInScore", num(me, "score", 0));
                return o;
            }
            case "taskReward": {
                need(me);
                String taskId = text(opt, "taskId", "参数错误");
                JsonObject task = null;
                for (JsonElement t : arr(seed, "taskList")) for (JsonElement tt : arr(t.getAsJsonObject(), "taskType")) if (taskId.equals(str(tt.getAsJsonObject(), "taskId"))) task = tt.getAsJsonObject();
                if (task == null) throw new Fail(NOT_FOUND, "任务不存在");
                for (JsonElement sub : arr(task, "subTaskInfo")) if (!subtaskDone(me, sub.getAsJsonObject())) throw new Fail(BAD_INPUT, "任务还未完成");
                if (!where("taskDone", "userId", meId, "taskId", taskId, "day", taskDay(task)).isEmpty()) throw new Fail(EXISTS, "奖励已领取");
                insert("taskDone", obj("userId", meId, "taskId", taskId, "day", taskDay(task)));
                int score = num(task, "taskScore", 0);
                addTo(me, "score", score);
                scoreLog(me, "income", score, taskId);
                JsonObject o = obj("taskId", taskId);
                o.addProperty("taskScore", score);
                o.addProperty("score", num(me, "score", 0));
                return o;
            }
            default:
                throw new IllegalStateException("no handler " + a[1]);
        }
    }

    private JsonObject newUser(String phone, String pwd, String nickName) {
        String userId = String.valueOf(++userSeq);
        JsonObject u = obj("userId", userId, "identityId", userId, "nickName", nickName != null ? nickName
                : "用户" + (phone != null && phone.length() >= 4 ? phone.substring(phone.length() - 4) : userId));
        if (phone != null) u.addProperty("_phone", phone);
        if (pwd != null) u.addProperty("_pwd", pwd);
        u.addProperty("_imPwd", UUID.randomUUID().toString().replace("-", ""));
        for (String f : new String[]{"isService", "isThirdLogin", "isThirdReg", "signInStatus"}) u.addProperty(f, "0");
        u.addProperty("isVeritified", "2"); // the app's identity states: "1" passed, "2" not verified, "3" under review
        u.addProperty("isBandPhone", phone != null ? "1" : "0");
        u.addProperty("isOurUser", "1");
        u.addProperty("headImg", "head/defaultHeadImage.png"); // the server's default head, which the app detects by name
        for (String f : new String[]{"recharge", "diamond", "income", "diamondIncome", "score", "costLevel"}) u.addProperty(f, 0);
        return insert("user", u);
    }

    /** A fresh token for each sign-in; the answer carries what RespLogin and AppSession read. */
    private JsonObject login(JsonObject u) {
        u.addProperty("_token", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("latestLoginTime", System.currentTimeMillis());
        JsonObject o = view(u, u);
        o.add("token", u.get("_token"));
        o.add("imPwd", u.get("_imPwd"));
        o.addProperty("voucherCount", where("voucher", "userId", str(u, "userId"), "voucherState", "1").size());
        o.addProperty("authSoundService", soundService(u));
        o.add("veritifiedAccount", u.get("drawcashAccount")); // the withdrawal account, as updateDrawCashAccountEx stored it
        o.add("veritifiedName", u.get("_id_name")); // the real name of the ID check
        JsonObject reviewer = arr(obj(seed, "customService"), "customServiceList").get(0).getAsJsonObject();
        o.add("roomCheckUserId", reviewer.get("userId"));
        o.add("roomCheckNickName", reviewer.get("nickName"));
        o.add("roomCheckHeadImg", reviewer.get("headImg"));
        return o;
    }

    /** The mean of the scores the provider's appraisals gave, to one decimal (0 with none). */
    private double averageScore(String provider) {
        return averageScore(provider == null ? new ArrayList<>() : where("appraise", "toUserId", provider));
    }

    private static double averageScore(List<JsonObject> all) {
        return all.isEmpty() ? 0 : Math.round(all.stream().mapToInt(x -> num(x, "appraiseScore", 0)).sum() * 10.0 / all.size()) / 10.0;
    }

    /** "1" for a provider of the quick-chat voice service 10001. */
    private String soundService(JsonObject u) {
        return where("skill", "userId", str(u, "userId"), "serviceId", "10001").isEmpty() ? "0" : "1";
    }

    private void checkCode(String phone, String code) {
        if (code == null || code.isEmpty()) throw new Fail(BAD_CODE, "请输入验证码");
        if (phone == null || !code.equals(codes.get(phone))) throw new Fail(BAD_CODE, "验证码错误");
    }

    private JsonObject profile(JsonObject opt, JsonObject me) {
        String target = isEmpty(opt, "userId") ? need(me) : str(opt, "userId");
        JsonObject u = user(target);
        if (u == null) throw new Fail(NOT_FOUND, "用户不存在");
        JsonObject o = view(u, me);
        String meId = me == null ? null : str(me, "userId");
        o.addProperty("fansCount", where("follow", "toUserId", target).size());
        o.addProperty("attentionCount", where("follow", "userId", target).size());
        o.addProperty("isAttention", follows(meId, target) ? "1" : "0");
        o.addProperty("isBlack", meId != null && !where("black", "userId", meId, "toUserId", target).isEmpty() ? "1" : "2");
        JsonArray services = new JsonArray();
        String state = "0";
        for (JsonObject s : where("skill", "userId", target)) {
            services.add(view(s, me));
            if (!"2".equals(str(s, "serivceState"))) state = "1";
        }
        o.add("allServices", services);
        o.addProperty("serviceState", state); // "1": a provider with a skill switched on, as the room's seat cards read it
        Map<String, JsonObject> gifts = new LinkedHashMap<>();
        for (JsonObject g : where("gift", "toUserId", target)) {
            String giftId = String.valueOf(str(g, "giftId"));
            JsonObject row = gifts.computeIfAbsent(giftId, k -> obj("systemConfigId", k));
            row.addProperty("count", num(row, "count", 0) + 1);
            row.addProperty("red_package_money", num(row, "red_package_money", 0) + num(g, "money", 0));
            JsonObject gift = giftSeed(giftId);
            if (gift != null) { row.add("image", gift.get("image")); row.add("redPackageName", gift.get("name")); }
        }
        JsonArray reds = new JsonArray();
        for (JsonObject row : gifts.values()) reds.add(row);
        o.add("redPackageList", reds);
        JsonObject room = find("room", "managerUserId", target);
        if (room != null) for (String f : new String[]{"roomId", "roomName", "roomType", "roomState"}) if (room.has(f)) o.add(f, room.get(f));
        return o;
    }

    private JsonObject roomView(JsonObject room, JsonObject me) {
        JsonObject v = view(room, me);
        if (!v.has("identityId")) v.add("identityId", room.get("roomId")); // the ID the rows show: the room number, unless the operators gave another
        v.addProperty("onLineUser", Nim.ROOMS.onlineCount(str(room, "roomId"))); // as the IM server counts those in the room
        for (JsonElement t : arr(obj(seed, "roomsPage"), "chatRoomSortList"))
            if (eq(t.getAsJsonObject(), "roomType", str(room, "roomType"))) for (String f : new String[]{"typeName", "typeColor"}) v.add(f, t.getAsJsonObject().get(f));
        JsonObject m = user(str(room, "managerUserId"));
        if (m != null) {
            v.add("managerNickName", m.get("nickName"));
            if (m.has("headImg")) v.add("managerHeadImg", m.get("headImg"));
            v.addProperty("isAttention", follows(me == null ? null : str(me, "userId"), str(m, "userId")) ? "1" : "0");
        }
        return v;
    }

    private JsonObject home(JsonObject me) {
        JsonObject o = obj(seed, "home").deepCopy();
        JsonArray services = new JsonArray();
        for (JsonElement b : arr(o, "btnList")) {
            if (eq(b.getAsJsonObject(), "serviceId", "99999")) continue; // the "more skills" button, no providers
            JsonObject btn = b.getAsJsonObject(), group = obj("serviceId", str(btn, "serviceId"), "serviceName", str(btn, "serviceName"));
            JsonArray providers = new JsonArray();
            for (JsonObject s : where("skill", "serviceId", str(btn, "serviceId"))) providers.add(view(s, me));
            group.add("serviceList", providers);
            services.add(group);
        }
        o.add("serviceList", services);
        JsonArray orders = new JsonArray(), rank = new JsonArray();
        List<JsonObject> recent = new ArrayList<>(c("order"));
        Collections.reverse(recent);
        for (JsonObject order : recent.subList(0, Math.min(10, recent.size()))) orders.add(view(order, null));
        o.add("orderList", orders);
        List<JsonObject> users = new ArrayList<>(c("user"));
        users.sort((x, y) -> num(y, "costTotal", 0) - num(x, "costTotal", 0));
        for (JsonObject u : users.subList(0, Math.min(3, users.size()))) if (num(u, "costTotal", 0) > 0) rank.add(view(u, me));
        o.add("rankListEx", rank);
        return o;
    }

    /** Unpaid answers only: the order info string the pay SDK would take; markPaid alone settles an order. */
    private JsonObject pay(String key, JsonObject opt, JsonObject me) {
        need(me);
        String driver = str(opt, "driverId");
        JsonObject rec;
        int amount;
        if (key.startsWith("recharge/")) {
            amount = num(opt, "ownMoney", num(opt, "rechargeMoney", 0));
            if (num(opt, "rechargeMoney", 0) <= 0) throw new Fail(BAD_INPUT, "请选择充值金额");
            rec = isEmpty(opt, "rechargeId") || "0".equals(str(opt, "rechargeId")) ? null : find("recharge", "orderId", str(opt, "rechargeId"));
            if (rec == null) {
                rec = copyInput(opt);
                rec.addProperty("orderId", id());
                rec.addProperty("userId", str(me, "userId"));
                rec.addProperty("currency", key.contains("Diamond") ? "diamond" : "cash");
                rec.addProperty("payState", "0");
                insert("recharge", rec);
            }
        } else if (key.startsWith("oto/")) {
            rec = must("otoOrder", "otoOrderId", str(opt, "otoOrderId"));
            amount = num(opt, "actualCost", num(opt, "orderPrice", 0));
            if (!eq(rec, "orderState", "1")) throw new Fail(BAD_INPUT, "订单状态已变化，无需支付");
            int minutes = Math.max(1, num(opt, "productId", 1)); // the minutes bought
            rec.addProperty("orderNum", minutes);
            rec.addProperty("orderPrice", amount / minutes);
            rec.addProperty("actualCost", amount);
            if ("recharge".equals(driver)) {
                if (num(me, "recharge", 0) < amount) throw new Fail(NO_BALANCE, "余额不足");
                addTo(me, "recharge", -amount);
                settle(rec, amount);
                timedChatNotice(rec);
            }
        } else if (key.startsWith("oneYuan/")) {
            rec = find("oneYuan", "orderId", str(opt, "orderId"));
            if (rec == null) rec = insert("oneYuan", obj("orderId", text(opt, "orderId", "参数错误"), "userId", str(me, "userId"), "payState", "0"));
            amount = num(opt, "orderNum", 0);
        } else {
            rec = must("order", "orderId", str(opt, "serviceOrderId"));
            amount = num(opt, "payMoney", num(rec, "actualCost", 0));
            if (!eq(rec, "orderState", "1")) throw new Fail(BAD_INPUT, "订单状态已变化，无需支付");
            if ("recharge".equals(driver)) {
                if (num(me, "recharge", 0) < amount) throw new Fail(NO_BALANCE, "余额不足");
                addTo(me, "recharge", -amount);
                settle(rec, amount);
            }
        }
        String orderId = str(rec, "orderId") != null ? str(rec, "orderId") : str(rec, "otoOrderId");
        rec.addProperty("payAmount", amount);
        JsonObject o = obj("driverId", driver, "orderId", orderId, "serviceOrderId", orderId);
        o.add("productId", opt.get("productId"));
        o.addProperty("recharge", num(me, "recharge", 0));
        o.addProperty("rechargeMoney", amount);
        o.add("data", payData(orderId, amount, driver));
        return o;
    }

    private JsonObject payData(String orderId, int amount, String driver) {
        String nonce = UUID.randomUUID().toString().replace("-", ""), ts = String.valueOf(System.currentTimeMillis() / 1000);
        String biz = "{\"out_trade_no\":\"" + orderId + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"" + driver + "\"}";
        JsonObject d = new JsonObject();
        try {
            // The sign here is the hex of a Java String.hashCode over the order id and nonce, and
            // the string has no sign_type. Alipay's app-pay order strings carry an RSA or RSA2
            // signature over the other parameters, with sign_type naming which one.
            d.addProperty("payStr", "app_id=backend-stand-in&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + ts
                    + "&biz_content=" + URLEncoder.encode(biz, "UTF-8") + "&sign=" + Integer.toHexString((orderId + nonce).hashCode()));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        d.addProperty("appid", "backend-stand-in");
        d.addProperty("partnerid", "backend-stand-in");
        d.addProperty("prepayid", "prepay" + orderId);
        d.addProperty("noncestr", nonce);
        d.addProperty("timestamp", ts);
        d.addProperty("package", "Sign=WXPay");
        d.addProperty("packageX", "Sign=WXPay");
        // This is another String.hashCode. WeChat Pay's APP sign is an MD5 or HMAC-SHA256 digest
        // over the sorted parameters and the merchant key.
        d.addProperty("sign", Integer.toHexString((orderId + ts + nonce).hashCode()));
        return d;
    }

    /** The operator's release console: the Android release systemConfig offers; a null version withdraws it. */
    synchronized void publishAndroidUpgrade(String version, String url, boolean mandatory) {
        JsonArray config = arr(obj(seed, "systemConfig"), "sysConfig");
        for (int i = config.size() - 1; i >= 0; i--) if (config.get(i).getAsJsonObject().has("androidUpgrade")) config.remove(i);
        if (version == null) return;
        JsonObject entry = new JsonObject();
        entry.add("androidUpgrade", obj("androidVersion", version, "isUpgradeMandatory", mandatory ? "1" : "0", "upgradeUrl", url));
        config.add(entry);
    }

    synchronized List<JsonObject> stored(String coll, String userId) {
        return where(coll, "userId", userId);
    }

    /** The operators grant a user's room application (outside the app): a closed room of the first type, and the types it may take. */
    synchronized String grantRoom(String userId) {
        JsonObject u = user(userId);
        if (u == null) return null;
        JsonArray types = arr(obj(seed, "roomsPage"), "chatRoomSortList"), auth = new JsonArray();
        for (JsonElement t : types) auth.add(obj("typeName", str(t.getAsJsonObject(), "typeName"), "roomType", str(t.getAsJsonObject(), "roomType"), "typeUrl", ""));
        String roomId = id();
        JsonObject room = insert("room", obj("roomId", roomId, "managerUserId", userId, "channelId", "ch" + roomId, "roomState", "0",
                "roomType", str(types.get(0).getAsJsonObject(), "roomType"), "identityId", roomId));
        for (String f : new String[]{"roomId", "roomType"}) u.add(f, room.get(f));
        u.add("roomIdentityId", room.get("identityId"));
        u.add("roomAuthorize", auth);
        JsonObject n = new JsonObject();
        for (String f : new String[]{"roomId", "roomName", "roomAnnouncement", "roomExt", "roomType", "costList"}) if (room.has(f)) n.add(f, room.get(f));
        notice(userId, "17", n); // 房间信息改变: the running app takes the room
        return roomId;
    }

    /** The pay provider's confirmation: settles what was paid, and the IM server tells the payer. */
    synchronized boolean markPaid(String orderId) {
        Map<JsonObject, String> states = orderStates();
        try {
            return settlePaid(orderId);
        } finally {
            orderMessages(states);
        }
    }

    private boolean settlePaid(String orderId) {
        JsonObject r = find("recharge", "orderId", orderId);
        if (r != null && !eq(r, "payState", "1")) {
            r.addProperty("payState", "1");
            boolean diamond = "diamond".equals(str(r, "currency")); // a diamond package's ownMoney is its diamond count
            JsonObject u = user(str(r, "userId"));
            addTo(u, diamond ? "diamond" : "recharge", num(r, diamond ? "ownMoney" : "rechargeMoney", 0));
            JsonObject n = new JsonObject();
            n.addProperty("totalRecharge", num(u, "recharge", 0));
            if (!diamond) notice(str(u, "userId"), "9", n);
            return true;
        }
        r = find("order", "orderId", orderId);
        if (r != null && eq(r, "orderState", "1")) {
            settle(r, num(r, "payAmount", num(r, "actualCost", 0)));
            notice(str(r, "userId"), "11", obj("orderId", orderId));
            return true;
        }
        r = find("otoOrder", "otoOrderId", orderId);
        if (r != null && eq(r, "orderState", "1")) {
            settle(r, num(r, "payAmount", num(r, "actualCost", 0)));
            timedChatNotice(r);
            return true;
        }
        r = find("oneYuan", "orderId", orderId);
        if (r != null && !eq(r, "payState", "1")) {
            r.addProperty("payState", "1");
            notice(str(r, "userId"), "11", obj("orderId", orderId));
            return true;
        }
        return false;
    }

    /** A paid order waits for the provider (state 2); the buyer's spending and the provider's income move. */
    private void settle(JsonObject order, int amount) {
        order.addProperty("orderState", "2");
        order.addProperty("payState", "1");
        order.addProperty("orderIncome", amount); // all of what was paid goes to the provider's income
        JsonObject voucher = find("voucher", "voucherId", str(order, "voucherId"));
        if (voucher != null) voucher.addProperty("voucherState", "2");
        JsonObject buyer = user(str(order, "userId")), provider = user(str(order, "toUserId"));
        spend(buyer, amount, "cash", str(order, "serviceName"), "1");
        if (provider != null) {
            addTo(provider, "income", amount);
            addTo(provider, "incomeTotal", amount);
            insert("income", incomeRec(provider, buyer, amount, "cash", "1")).add("orderId", order.get("orderId"));
            JsonObject skill = first(where("skill", "userId", str(provider, "userId"), "serviceId", str(order, "serviceId")));
            if (skill != null) addTo(skill, "orderNum", 1);
        }
    }

    /** A paid order cancelled: the provider gives back the income that settle counted. */
    private void unsettle(JsonObject order) {
        JsonObject provider = user(str(order, "toUserId"));
        int amount = num(order, "orderIncome", 0);
        if (provider == null) return;
        addTo(provider, "income", -amount);
        addTo(provider, "incomeTotal", -amount);
        c("income").removeIf(x -> eq(x, "orderId", str(order, "orderId")) && eq(x, "currency", "cash"));
    }

    /** A like ("1") or a paid view ("13", content the diamonds) of a dynamic: its author's message (DynamicMessageAdapter) and notice 19, as a comment's. */
    private void dynamicMsg(JsonObject dyn, String meId, String type, String content) {
        if (eq(dyn, "userId", meId)) return;
        JsonObject msg = obj("msgId", id(), "dynamicId", str(dyn, "dynamicId"), "userId", meId, "toUserId", str(dyn, "userId"), "type", type, "content", content);
        msg.addProperty("commentState", "1");
        insert("dynamicMsg", msg);
        notice(str(dyn, "userId"), "19", new JsonObject());
    }

    /** Moves diamonds from one user to another (or to nobody), failing with the app's insufficient-balance code. */
    private void transfer(JsonObject from, JsonObject to, int amount, String what, String type) {
        if (amount < 0) throw new Fail(BAD_INPUT, "金额错误");
        if (num(from, "diamond", 0) < amount) throw new Fail(NO_BALANCE, "钻石不足，请先充值");
        addTo(from, "diamond", -amount);
        spend(from, amount, "diamond", what, type);
        if (to != null) {
            addTo(to, "diamondIncome", amount);
            addTo(to, "incomeTotal", amount);
            insert("income", incomeRec(to, from, amount, "diamond", "2"));
        }
    }

    /** type: what ConsumeHistoryAdapter names, "1" an order, "2" a red packet or gift, none other spending. */
    private void spend(JsonObject u, int amount, String currency, String what, String type) {
        if (u == null) return;
        addTo(u, "costTotal", amount);
        int level = 0;
        for (JsonElement e : arr(seed, "costLevels")) if (num(u, "costTotal", 0) >= e.getAsInt()) level++; // where VIP1, VIP2.. start
        if (level > num(u, "costLevel", 0)) {
            JsonObject n = new JsonObject();
            n.addProperty("curCostLevel", level);
            notice(str(u, "userId"), "12", n);
        }
        u.addProperty("costLevel", level);
        JsonObject rec = obj("costId", id(), "userId", str(u, "userId"), "currency", currency, "description", what, "type", type);
        rec.addProperty("cost", amount);
        insert("cost", rec);
    }

    /** payer: who paid it, null for the system's own money. */
    private JsonObject incomeRec(JsonObject u, JsonObject payer, int amount, String currency, String type) {
        JsonObject rec = obj("incomeId", id(), "userId", str(u, "userId"), "currency", currency, "type", type, "fromUserId", str(payer, "userId"));
        rec.addProperty("income", amount);
        return rec;
    }

    /** type: the app's incomeType ("1" sign-in, or the task id) or costType. */
    private void scoreLog(JsonObject u, String kind, int score, String type) {
        JsonObject rec = obj("scoreLogId", id(), "userId", str(u, "userId"), "kind", kind, kind + "Type", type);
        rec.addProperty("score", score);
        rec.addProperty("timestamp", System.currentTimeMillis());
        insert("scoreLog", rec);
    }

    /** Daily tasks ("DT" ids) can be claimed once a day, the others once. */
    private static String taskDay(JsonObject task) {
        return str(task, "taskId").contains("DT") ? LocalDate.now().toString() : "-";
    }

    /** A subtask names what it needs: today's sign-in, or a user field that is "1" or filled in. */
    private static boolean subtaskDone(JsonObject me, JsonObject sub) {
        String need = str(sub, "subtaskId");
        if ("signIn".equals(need)) return LocalDate.now().toString().equals(str(me, "lastSignIn"));
        String have = str(me, need);
        return have != null && !have.isEmpty() && !have.equals("0") && !have.equals("2");
    }

    private JsonObject skillSeed(String serviceId) {
        for (JsonElement g : arr(obj(seed, "allServices"), "list"))
            for (JsonElement s : arr(g.getAsJsonObject(), "serviceList"))
                if (s.getAsJsonObject().has("serviceId") && str(s.getAsJsonObject(), "serviceId").equals(serviceId)) return s.getAsJsonObject();
        for (JsonElement s : arr(seed, "authServices")) if (eq(s.getAsJsonObject(), "serviceId", serviceId)) return s.getAsJsonObject();
        return null;
    }

    private JsonObject giftSeed(String giftId) {
        for (JsonElement c : arr(obj(seed, "systemConfig"), "sysConfig"))
            for (JsonElement p : arr(obj(c.getAsJsonObject(), "packageInfo"), "packageConfig"))
                for (JsonElement g : arr(p.getAsJsonObject(), "giftInfo")) if (eq(g.getAsJsonObject(), "id", giftId)) return g.getAsJsonObject();
        return null;
    }

    // ---------------------------------------------------------------- the server's IM messages

    /** The backend's IM accounts: system notices, grabs of broadcast orders, order messages. */
    private static final String SYSTEM = "00000000", GRABS = "66666666", ORDERS = "55555555";

    /** A custom notice of this msgType from the system account, through the IM server. */
    private static void notice(String to, String msgType, JsonObject fields) {
        JsonObject n = fields.deepCopy();
        n.addProperty("msgType", msgType);
        if (to != null) Nim.MESSAGES.notifyFromServer(SYSTEM, to, n.toString());
    }

    /** A P2P message from a backend account whose remote extension holds these fields. */
    @SuppressWarnings("unchecked")
    private static void message(String from, String to, String text, JsonObject extension) {
        if (to != null) Nim.MESSAGES.sendFromServer(from, to, text, new Gson().fromJson(extension, Map.class));
    }

    /** A provider grabbed the broadcast order: the customer gets the offer to choose from. */
    private void grabMessage(JsonObject order, JsonObject provider, JsonObject skill) {
        JsonObject data = obj("userId", str(provider, "userId"), "nickName", str(provider, "nickName"), "headImg", str(provider, "headImg"),
                "sex", str(provider, "sex"), "serviceLevel", str(skill, "serviceLevel"), "image", str(skill, "img"), "audio", str(skill, "audio"));
        int price = (int) Math.round(num(skill, "price", 0) * discount(skill));
        data.addProperty("age", num(provider, "age", 0));
        data.addProperty("audioTime", num(skill, "audioTime", 0));
        data.addProperty("lastPrice", price);
        data.addProperty("actualCost", price * Math.max(1, num(order, "orderNum", 1)));
        JsonObject ext = new JsonObject();
        ext.add("data", data);
        message(GRABS, str(order, "userId"), str(provider, "nickName") + "抢了你的订单", ext);
    }

    /** The quick-chat pairing (26), the same to both sides: who calls whom, and the prices of 15, 30 and 60 minutes. */
    private void pairingNotice(JsonObject oto) {
        JsonObject from = user(str(oto, "userId")), to = user(str(oto, "toUserId"));
        JsonObject skill = first(where("skill", "userId", str(to, "userId"), "serviceId", "10001"));
        JsonObject n = obj("otoOrderId", str(oto, "otoOrderId"), "fromUser", str(from, "userId"), "toUser", str(to, "userId"));
        for (String side : new String[]{"from", "to"}) {
            JsonObject u = side.equals("from") ? from : to;
            n.addProperty(side + "NickName", str(u, "nickName"));
            n.addProperty(side + "HeadImg", str(u, "headImg"));
            n.addProperty(side + "Sex", isEmpty(u, "sex") ? "0" : str(u, "sex"));
            n.addProperty(side + "Age", String.valueOf(num(u, "age", 0))); // the screens parse it as a number
        }
        double perMinute = num(skill, "price", num(skillSeed("10001"), "price", 0)) * discount(skill);
        for (int minutes : new int[]{15, 30, 60}) n.addProperty("price" + minutes, String.valueOf(Math.round(perMinute * minutes)));
        notice(str(from, "userId"), "26", n);
        notice(str(to, "userId"), "26", n);
    }

    /** A quick chat paid (27): both sides time the chat for the minutes bought. */
    private void timedChatNotice(JsonObject oto) {
        JsonObject n = obj("otoOrderId", str(oto, "otoOrderId"), "productId", String.valueOf(num(oto, "orderNum", 0)));
        notice(str(oto, "userId"), "27", n);
        notice(str(oto, "toUserId"), "27", n);
    }

    private static double discount(JsonObject skill) {
        try {
            return isEmpty(skill, "discount") ? 1 : Double.parseDouble(str(skill, "discount"));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private Map<JsonObject, String> orderStates() {
        Map<JsonObject, String> states = new IdentityHashMap<>();
        for (String coll : new String[]{"order", "otoOrder"}) for (JsonObject o : c(coll)) states.put(o, str(o, "orderState"));
        return states;
    }

    /**
     * Each order whose state changed since these states: an order message from the order account to
     * each party (what the order-message centre lists), and the unread notice of their order lists.
     */
    private void orderMessages(Map<JsonObject, String> before) {
        for (String coll : new String[]{"order", "otoOrder"}) for (JsonObject o : c(coll)) {
            String state = str(o, "orderState");
            if (state == null || (before.containsKey(o) && state.equals(before.get(o)))) continue;
            for (String party : new String[]{"userId", "toUserId"}) {
                JsonObject data = obj("orderId", str(o, "orderId"), "orderState", state, "appraise", str(o, "serviceAppraise"),
                        "isSender", party.equals("userId") ? "1" : "2");
                JsonObject ext = new JsonObject();
                ext.add("data", data);
                ext.addProperty("isNeedUpdate", "2".equals(state)); // paid: balances and income moved
                message(ORDERS, str(o, party), "订单" + str(o, "orderId") + "状态已更新", ext);
                JsonObject unread = new JsonObject();
                unread.addProperty(coll.equals("order") ? "msgOrder" : "msgQOrder", 1);
                notice(str(o, party), coll.equals("order") ? "20" : "28", unread);
            }
        }
    }

    // ---------------------------------------------------------------- json helpers

    private static String need(JsonObject me) {
        if (me == null) throw new Fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        return str(me, "userId");
    }

    private static JsonObject first(List<JsonObject> l) {
        return l.isEmpty() ? null : l.get(0);
    }

    private static void fixed(JsonObject rec, String[] a, int from) {
        for (int i = from; i < a.length; i++) if (a[i].contains("=") && !a[i].startsWith("from=")) rec.addProperty(a[i].substring(0, a[i].indexOf('=')), a[i].substring(a[i].indexOf('=') + 1));
    }

    /** Copies request fields, leaving out empty ones so they neither clear stored values nor break numeric fields. */
    private static void merge(JsonObject rec, JsonObject in) {
        for (Map.Entry<String, JsonElement> e : in.entrySet()) if (!e.getKey().startsWith("_") && !isEmpty(in, e.getKey())) rec.add(e.getKey(), e.getValue().deepCopy());
    }

    private static JsonObject copyInput(JsonObject in) {
        JsonObject rec = new JsonObject();
        merge(rec, in);
        return rec;
    }

    private static void addTo(JsonObject o, String f, int delta) {
        if (o != null) o.addProperty(f, num(o, f, 0) + delta);
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static JsonObject obj(JsonObject o, String f) {
        return o != null && o.has(f) && o.get(f).isJsonObject() ? o.getAsJsonObject(f) : new JsonObject();
    }

    private static JsonArray arr(JsonObject o, String f) {
        return o != null && o.has(f) && o.get(f).isJsonArray() ? o.getAsJsonArray(f) : new JsonArray();
    }

    private static String str(JsonObject o, String f) {
        if (o == null || !o.has(f) || o.get(f).isJsonNull()) return null;
        JsonElement e = o.get(f);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean eq(JsonObject o, String f, String v) {
        return v != null && v.equals(str(o, f));
    }

    private static boolean isEmpty(JsonObject o, String f) {
        String s = str(o, f);
        return s == null || s.isEmpty();
    }

    private static String text(JsonObject o, String f, String error) {
        if (isEmpty(o, f) || str(o, f).trim().isEmpty()) throw new Fail(BAD_INPUT, error);
        return str(o, f);
    }

    private static long lnum(JsonObject o, String f) {
        try {
            return isEmpty(o, f) ? 0 : Long.parseLong(str(o, f));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int num(JsonObject o, String f, int def) {
        try {
            return isEmpty(o, f) ? def : (int) Double.parseDouble(str(o, f));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
