/*
 * Two callbacks: one for emoji or delete-key picks, and one for stickers by category and name.
 */
package com.elnedex.yuebaobao.nim.session.emoji;

/**
 * What the emoticon picker reports to the input panel.
 */
public interface EmoticonListener {

    /**
     * text is the emoji picked, or "/DEL" for the delete key.
     */
    void onEmojiSelected(String text);

    void onStickerSelected(String categoryName, String stickerName);
}
