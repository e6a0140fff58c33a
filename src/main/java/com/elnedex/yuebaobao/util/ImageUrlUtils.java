/*
 * Builds media URLs from server paths and converts loosely typed message values. getImageUrl,
 * getAudioUrl and getVideoUrl each pass the path through toUrl with their own host from BaseApi;
 * only images then get the size suffix from ImageSize. The many one-line methods are aliases of
 * these three, so a change to URL shape goes in toUrl or getImageUrl. The remaining helpers turn
 * values into ints and strings, format durations, measure text width and hash text with MD5.
 */
package com.elnedex.yuebaobao.util;

import android.text.TextUtils;

import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.api.BaseApi;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Turns the file names the server sends into full URLs (images with a size suffix, audio, video)
 * and holds the small value conversions the chat code uses on message extensions.
 */
public class ImageUrlUtils {

    /**
     * An http(s) URL is returned as it is; a file name gets the image host in front and the
     * size's suffix behind, e.g. ("a.jpg", SIZE_200) gives host + "/a.jpg@!170w_170h". Null or
     * empty gives "".
     */
    public static String getImageUrl(String path, ImageSize size) {
        String url = toUrl(BaseApi.getImageBaseUrl(), path);
        if (url.equals(path) || url.isEmpty() || size == null) {
            return url;
        }
        return url + size.getSuffix();
    }

    /**
     * Every alias from here to formatImageUrl behaves exactly like getImageUrl, including the
     * empty result for an empty path.
     */
    public static String getSizedUrl(String path, ImageSize size) { return getImageUrl(path, size); }

    public static String getSizedImageUrl(String path, ImageSize size) { return getImageUrl(path, size); }

    public static String toSizedUrl(String path, ImageSize size) { return getImageUrl(path, size); }

    public static String getThumbnailUrl(String path, ImageSize size) { return getImageUrl(path, size); }

    public static String buildImageUrl(String path, ImageSize size) { return getImageUrl(path, size); }

    public static String getThumbUrl(String path, ImageSize size) { return getImageUrl(path, size); }

    public static String getShareImageUrl(String path, ImageSize size) { return getImageUrl(path, size); }

    public static String getShareThumbUrl(String path, ImageSize size) { return getImageUrl(path, size); }

    public static String getResizedUrl(String path, ImageSize size) { return getImageUrl(path, size); }

    public static String buildUrl(String path, ImageSize size) { return getImageUrl(path, size); }

    public static String getSizeUrl(String path, ImageSize size) { return getImageUrl(path, size); }

    public static String getResizedImageUrl(String path, ImageSize size) { return getImageUrl(path, size); }

    public static String getHeadUrl(String path, ImageSize size) { return getImageUrl(path, size); }

    public static String buildSizedUrl(String path, ImageSize size) { return getImageUrl(path, size); }

    public static String getUrl(String path, ImageSize size) { return getImageUrl(path, size); }

    public static String getHeadImageUrl(String path, ImageSize size) { return getImageUrl(path, size); }

    public static String getUploadedSizedUrl(String path, ImageSize size) { return getImageUrl(path, size); }

    public static String getRankHeadUrl(String path, ImageSize size) { return getImageUrl(path, size); }

    public static String getDisplayUrl(String path, ImageSize size) { return getImageUrl(path, size); }

    public static String formatImageUrl(String path, ImageSize size) { return getImageUrl(path, size); }

    /** Audio file name to URL on the audio host. */
    public static String getAudioUrl(String path) {
        return toUrl(BaseApi.getAudioBaseUrl(), path);
    }

    /**
     * Alias of getAudioUrl, so it builds on the audio host, not the image or video host.
     */
    public static String toFullUrl(String path) { return getAudioUrl(path); }

    /** Video file name to URL on the video host. */
    public static String getVideoUrl(String path) {
        return toUrl(BaseApi.getVideoBaseUrl(), path);
    }

    /**
     * Alias of getVideoUrl, so download links are built on the video host.
     */
    public static String getDownloadUrl(String path) { return getVideoUrl(path); }

    private static String toUrl(String host, String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // A "/" is added only when the path lacks one, so "a.mp3" and "/a.mp3" give the same URL.
        return path.startsWith("/") ? host + path : host + "/" + path;
    }

    /** A number, or a string holding an integer, as int; anything else gives 0. */
    public static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                // Parsing as double and then casting accepts "3.7" (gives 3) and " 12 " (trimmed,
                // gives 12). A value beyond the int range is clamped by the cast to
                // Integer.MAX_VALUE or MIN_VALUE, and "NaN" gives 0.
                return (int) Double.parseDouble(value.toString().trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return 0;
    }

    public static int parseInt(Object value) { return toInt(value); }

    /** The value's text, "" for null. */
    public static String parseString(Object value) {
        return value == null ? "" : value.toString();
    }

    /** Width of a text on screen in half-width units: a Chinese or other non-ASCII char counts 2. */
    public static int getDisplayLength(String text) {
        int length = 0;
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                // Counts UTF-16 units, so a character outside the BMP, such as most emoji, counts
                // 4 (two surrogates of 2 each). For example "ab中" gives 4.
                length += text.charAt(i) < 0x80 ? 1 : 2;
            }
        }
        return length;
    }

    /** Seconds as {minutes, seconds}, e.g. 75 gives {1, 15}. */
    public static int[] splitSeconds(int seconds) {
        // Plain integer division and remainder, so a negative input gives negative parts: -75
        // gives {-1, -15}.
        return new int[]{seconds / 60, seconds % 60};
    }

    /** Seconds as "mm:ss", e.g. 75 gives "01:15". */
    public static String formatSeconds(int seconds) {
        // Goes through milliseconds, so negative seconds show as "00:00" through the clamp in
        // formatCountdown.
        String[] parts = formatCountdown(seconds * 1000);
        return parts[0] + ":" + parts[1];
    }

    /** Milliseconds left as two-digit {"mm", "ss"}, e.g. 75000 gives {"01", "15"}. */
    public static String[] formatCountdown(int millis) {
        // Negative millis count as 0 and part seconds are dropped, so 75999 also gives {"01",
        // "15"}. Minutes are not capped at 59: 3600000 gives {"60", "00"}.
        int[] parts = splitSeconds(Math.max(millis, 0) / 1000);
        return new String[]{String.format(Locale.CHINA, "%02d", parts[0]), String.format(Locale.CHINA, "%02d", parts[1])};
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String hash(String text) {
        try {
            // String.valueOf turns null into the text "null", so a null input hashes those four
            // characters instead of throwing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff reads the byte as unsigned, so a negative byte prints as two hex digits
                // instead of a sign-extended value.
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Every Java platform must support MD5 and UTF-8, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }

    /** The login secret sent for a third-party account id. */
    public static String encode(String text) { return hash(text); }

    /** The password is sent as its MD5, never in plain text. */
    public static String encryptPassword(String password) { return hash(password); }
}
