/*
 * Lists the IM storage folders; each dirName ends with "/" so LogConfig can append file names
 * directly.
 */
package com.elnedex.yuebaobao.nim.common.util.storage;

/**
 * The IM layer's folders under the LogConfig root, each with its sub-directory name.
 */
public enum LogType {
    TYPE_LOG("log/"),
    TYPE_TEMP("temp/");

    final String dirName;

    LogType(String dirName) {
        this.dirName = dirName;
    }
}
