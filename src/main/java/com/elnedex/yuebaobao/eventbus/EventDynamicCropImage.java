/*
 * Carries one image path string and nothing else.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventDynamicCropImage {
    public String imagePath;
}
