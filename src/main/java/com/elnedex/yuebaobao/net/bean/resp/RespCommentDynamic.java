package com.elnedex.yuebaobao.net.bean.resp;

public class RespCommentDynamic {
}
