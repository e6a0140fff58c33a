/*
 * Request carrying a title and the vedioName, vedioImage and vedioTag strings, with vedioHeight
 * and vedioWidth as ints that stay 0 unless set.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqPublishVideo extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String title;
        public String vedioName;
        public String vedioImage;
        public int vedioHeight;
        public int vedioWidth;
        public String vedioTag;
    }
}
