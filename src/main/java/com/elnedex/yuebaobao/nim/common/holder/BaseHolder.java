/*
 * Base for view holders: inflate() builds getLayoutId(), stores it as rootView, then calls
 * initView(), so subclasses look up children there and fill them in bind().
 */
package com.elnedex.yuebaobao.nim.common.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 视图持有者
 */
public abstract class BaseHolder implements Releasable {

	protected View rootView;
	protected Context context;
	protected HolderOwner owner;
	protected int position;

	public void setContext(Context context) {
		this.context = context;
	}

	public void setOwner(HolderOwner owner) {
		this.owner = owner;
	}

	protected HolderOwner getOwner() {
		return owner;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	protected abstract int getLayoutId();

	protected abstract void initView();

	public abstract void bind(Object data);

	protected <E extends View> E findView(int resId) {
		return (E) rootView.findViewById(resId);
	}

	public void onRecycled() {

	}

	public View inflate(LayoutInflater inflater) {
		// A null parent means layout params from the XML root are not applied.
		View view = inflater.inflate(getLayoutId(), null);

		rootView = view;
		initView();

		return view;
	}

	@Override
	public void release() {

	}
}
