/*
 * Flags read by the input panel; MessageFragment sets all of them except showEmoji, which stays
 * on.
 */
package com.elnedex.yuebaobao.nim.session.input;

/**
 * Which buttons the chat input panel shows. Every button is shown unless a screen turns it off
 * before handing the config to the panel.
 */
public class InputConfig {
    public boolean showMore = true;
    public boolean showEmoji = true;
    public boolean showVideo = true;
    public boolean showOrder = true;
    public boolean showHelper = true;
}
