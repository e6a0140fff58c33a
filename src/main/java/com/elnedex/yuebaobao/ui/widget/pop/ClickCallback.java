/*
 * Generic single-method callback that receives one value of type T.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

public interface ClickCallback<T> {

    void onClick(T t);

}
