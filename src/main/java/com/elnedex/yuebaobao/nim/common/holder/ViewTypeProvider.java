/*
 * Maps item types to BaseHolder subclasses and says which types it supports.
 */
package com.elnedex.yuebaobao.nim.common.holder;

public interface ViewTypeProvider {

	/**
	 * 获取支持元素类型数目
	 */
	int getViewTypeCount();

	/**
	 * 返回数据对应的holder类型
	 */
	Class<? extends BaseHolder> getHolderClass(int item);

	/**
	 * 是否支持该类型
	 */
	boolean supportsViewType(int type);


}
