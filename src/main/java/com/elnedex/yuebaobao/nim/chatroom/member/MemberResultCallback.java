/*
 * Reports whether an asynchronous member request succeeded, with its result, which may be null.
 */
package com.elnedex.yuebaobao.nim.chatroom.member;

public interface MemberResultCallback<T> {

    void onResult(boolean success, T result);
}
