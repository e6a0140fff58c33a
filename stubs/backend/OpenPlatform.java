// Stands in for the WeChat and QQ open-platform servers the app's third-party login asks
// (api.weixin.qq.com /sns/..., graph.qq.com /oauth2.0/me): served by the backend stand-in when the
// app's base-URL setting points those hosts at it.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * WeChat: a login code (used once) is traded for an access token of the app's WeChat user, whose
 * open id and union id follow from the app id; the token then reads that user's profile. QQ: the
 * token the QQ app issued reads its union id, in QQ's "callback( {...} );" form. Each answer
 * carries WeChat's / QQ's error fields instead when the request does not hold.
 */
final class OpenPlatform {
    private final Map<String, String> usedCodes = new HashMap<>();
    private final Map<String, String> wxTokens = new HashMap<>();

    synchronized String answer(String path, Map<String, String> q) {
        switch (path) {
            case "/sns/oauth2/access_token": {
                String appId = q.get("appid"), code = q.get("code");
                // Takes no secret or grant_type, so no app credential is checked; WeChat's
                // endpoint requires the app secret and rejects a wrong one.
                if (isEmpty(appId) || isEmpty(code) || usedCodes.containsKey(code)) return wxError(40029, "invalid code");
                usedCodes.put(code, appId);
                String openId = hash("wx-openid:" + appId), token = hash("wx-token:" + code);
                wxTokens.put(token, appId);
                JsonObject o = new JsonObject();
                o.addProperty("access_token", token);
                // The token never expires here despite this figure; WeChat's stops working after
                // it.
                o.addProperty("expires_in", 7200);
                o.addProperty("refresh_token", hash("wx-refresh:" + code));
                o.addProperty("openid", openId);
                o.addProperty("scope", "snsapi_userinfo");
                o.addProperty("unionid", hash("wx-unionid:" + appId));
                return o.toString();
            }
            case "/sns/userinfo": {
                String appId = wxTokens.get(q.get("access_token")), openId = q.get("openid");
                if (appId == null) return wxError(40001, "invalid credential, access_token is invalid or not latest");
                if (!hash("wx-openid:" + appId).equals(openId)) return wxError(40003, "invalid openid");
                JsonObject o = new JsonObject();
                o.addProperty("openid", openId);
                o.addProperty("nickname", "微信" + openId.substring(0, 6));
                o.addProperty("sex", openId.hashCode() % 2 == 0 ? 1 : 2);
                o.addProperty("headimgurl", "wx/" + openId + "/132");
                o.addProperty("unionid", hash("wx-unionid:" + appId));
                return o.toString();
            }
            case "/oauth2.0/me": {
                String token = q.get("access_token");
                JsonObject o = new JsonObject();
                // Any non-empty token passes, unlike QQ's server, which checks that it issued the
                // token.
                if (isEmpty(token)) {
                    o.addProperty("error", 100016);
                    o.addProperty("error_description", "access token check failed");
                } else {
                    o.addProperty("openid", hash("qq-openid:" + token));
                    if ("1".equals(q.get("unionid"))) o.addProperty("unionid", hash("qq-unionid:" + token));
                }
                return "callback( " + o + " );";
            }
            default:
                return null;
        }
    }

    private static String wxError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o.toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
