package com.elnedex.yuebaobao.net.bean.resp;

/**
 * The comment just posted, in the form of the detail's comments.
 */
public class RespCommentDynamic extends RespDynamicDetail.DynamicCommentBean {
}
