// Stand-in for the closed Sina Weibo SDK 3.x's com.sina.weibo.sdk.api.TextObject.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
