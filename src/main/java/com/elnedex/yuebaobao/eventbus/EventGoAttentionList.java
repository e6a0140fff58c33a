/*
 * Bundles an int type with a video's vedioImage, vedioId and vedioTitle strings.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventGoAttentionList {
    public int type;
    public String vedioImage;
    public String vedioId;
    public String vedioTitle;
}
