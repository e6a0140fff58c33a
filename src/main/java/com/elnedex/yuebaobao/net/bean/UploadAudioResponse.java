/*
 * Exposes the audio URL of an upload result through a getter only; no setter exists.
 */
package com.elnedex.yuebaobao.net.bean;

/**
 * 上传声音的返回
 */
public class UploadAudioResponse {

    private String audioUrl;

    public String getAudioUrl() {
        return audioUrl;
    }
}
