// Stand-in for the closed Alibaba Sophix SDK's com.taobao.sophix.listener.PatchLoadStatusListener.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
