package com.elnedex.yuebaobao.net.bean.resp;

/**
 * Common supertype of response entities, so lists and adapters can hold entities of several kinds
 * and tell them apart with instanceof.
 */
public class BaseResponseEntity {
}
