/*
 * One release() hook; BaseHolder implements it as an empty method.
 */
package com.elnedex.yuebaobao.nim.common.holder;

public interface Releasable {

    void release();
}
