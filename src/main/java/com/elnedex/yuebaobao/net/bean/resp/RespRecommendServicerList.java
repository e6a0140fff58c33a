/*
 * A list of recommended providers, each reduced to id, nickname and avatar. The entry class is
 * Serializable too, because serializing the response reaches every entry.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐服务者. Serializable, as the whole response goes into the recommend dialog's arguments.
 */
public class RespRecommendServicerList implements Serializable {

    public List<RecommandListBean> recommandList;

    public static class RecommandListBean implements Serializable {
        public String userId;
        public String nickName;
        public String headImg;
    }
}
