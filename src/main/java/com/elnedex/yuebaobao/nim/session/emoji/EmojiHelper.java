/*
 * Marks emoji in text with RelativeSizeSpan. replaceEmoticons scans a range for every emoji from
 * EmojiManager and spans each match that is not already spanned. The show methods wrap a string in
 * a SpannableString, run it over the whole text and set it on the view.
 */
package com.elnedex.yuebaobao.nim.session.emoji;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * Shows the chat's emoji a size larger than the text around them, in messages and in the input
 * field. The align argument of the text methods is kept for their callers; the emoji are glyphs
 * of the text, so they always sit on its baseline.
 */
public class EmojiHelper {

    private static final float EMOJI_SCALE = 1.3f;

    /**
     * Enlarges the emoji typed or picked in text[start, start + count).
     */
    public static void replaceEmoticons(Context context, Spannable text, int start, int count) {
        if (text == null || count <= 0) {
            return;
        }
        int end = Math.min(text.length(), start + count);
        for (String emoji : EmojiManager.getInstance().getEmojis()) {
            // The search begins emoji.length() - 1 before start, so an emoji straddling start is
            // found: with start 5 and a 2-char emoji it begins at 4.
            int at = text.toString().indexOf(emoji, Math.max(0, start - emoji.length() + 1));
            while (at >= 0 && at < end) {
                // An enlarged run is skipped, so scanning the same text again on each edit adds no
                // second span.
                if (text.getSpans(at, at + emoji.length(), RelativeSizeSpan.class).length == 0) {
                    text.setSpan(new RelativeSizeSpan(EMOJI_SCALE), at, at + emoji.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                at = text.toString().indexOf(emoji, at + emoji.length());
            }
        }
    }

    public static void setEmojiText(Context context, TextView textView, String text, int align) {
        showEmoji(context, textView, text, align);
    }

    public static void showEmojiLabel(Context context, TextView textView, String text, int align) {
        showEmoji(context, textView, text, align);
    }

    public static void showEmoji(Context context, TextView textView, String text, int align) {
        // Null text becomes empty, so the view is cleared.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        replaceEmoticons(context, spannable, 0, spannable.length());
        textView.setText(spannable);
    }
}
