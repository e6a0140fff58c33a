package com.elnedex.yuebaobao.ui.widget.dialog;

/**
 * Callback for a chosen item; SingleChoiceDialog passes the item position.
 */
public interface ChoiceListener<T> {

    /**
     * 选择了具体的项之后，回调该方法
     * @param what 具体项的索引
     */
    void onClick(T what);

}
