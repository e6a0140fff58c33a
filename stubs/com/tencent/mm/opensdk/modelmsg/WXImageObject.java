// Stand-in for the closed WeChat open SDK's com.tencent.mm.opensdk.modelmsg.WXImageObject.
package com.tencent.mm.opensdk.modelmsg;

import java.io.File;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;

    @Override
    public boolean checkArgs() {
        // Only a path to an existing file passes in this stub; WeChat's WXImageObject also accepts
        // image bytes.
        return imagePath != null && new File(imagePath).isFile();
    }
}
