/*
 * Stateless text helpers for chat: random file names, length counting as the server does it, blank
 * stripping and progress labels.
 */
package com.elnedex.yuebaobao.nim.common.util.string;

import java.util.Locale;
import java.util.UUID;

/**
 * Text helpers of the chat input and message rows.
 */
public class MessageTextUtils {

    /**
     * A unique file name without extension: a random UUID with its dashes removed.
     */
    public static String generateName() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Length as the server counts it: ASCII characters count 1, any other character 2.
     */
    public static int countChars(String text) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only codes 1 to 126 count 1; NUL, DEL and every UTF-16 unit above count 2. So "ab你"
            // is 4, and an emoji stored as a surrogate pair is 4.
            count += (c > 0 && c < 127) ? 1 : 2;
        }
        return count;
    }

    /**
     * The text without spaces, tabs and line breaks; null stays null.
     */
    public static String removeBlanks(CharSequence text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only these four characters are removed; any other whitespace is kept.
            if (c != ' ' && c != '\t' && c != '\n' && c != '\r') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * A transfer progress of 0..1 as a whole percentage: 0.375f gives "37%".
     */
    public static String getProgressText(float progress) {
        // The cast truncates, so 0.999f gives "99%"; Locale.US keeps ASCII digits.
        return String.format(Locale.US, "%d%%", (int) (progress * 100));
    }
}
