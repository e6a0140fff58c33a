/*
 * Keeps the emoji list in a singleton. load replaces it with a fresh copy of the chat_emoji string
 * array; until then getEmojis returns an empty list.
 */
package com.elnedex.yuebaobao.nim.session.emoji;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.NimUIKit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The emoji the chat offers, read once from the chat_emoji array (NimUIKit.init calls load).
 */
public class EmojiManager {

    private static final EmojiManager instance = new EmojiManager();

    /**
     * Empty, not null, so callers can iterate before load.
     */
    private List<String> emojis = Collections.emptyList();

    public static EmojiManager getInstance() {
        return instance;
    }

    private EmojiManager() {
    }

    public void load() {
        emojis = new ArrayList<>(Arrays.asList(NimUIKit.getAppContext().getResources().getStringArray(R.array.chat_emoji)));
    }

    /**
     * In picker order; empty before load.
     */
    public List<String> getEmojis() {
        return emojis;
    }
}
