// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatCameraCapturer {
    public static boolean hasMultipleCameras() {
        return android.hardware.Camera.getNumberOfCameras() > 1;
    }
}
