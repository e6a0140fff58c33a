package com.elnedex.yuebaobao.presenter.order;

/**
 * 具备tab选项卡和page子页可以切换的界面
 */
public interface TabPageView extends ContextDataView {

    /**
     * 选中指定下标的Tab
     */
    void selectTab(int i);

    /**
     * 切换到指定页
     */
    void selectPage(int i);


    /**
     * 切换到指定项
     */
    void selectItem(int index);

}
