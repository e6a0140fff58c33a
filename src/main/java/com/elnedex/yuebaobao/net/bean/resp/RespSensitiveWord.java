/*
 * Holds the sensitive word list as plain strings from the server.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 敏感词
 */
public class RespSensitiveWord {

    public List<String> sensitiveWord;
}
