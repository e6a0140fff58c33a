/*
 * Base for objects that own one inflated view: subclasses give a layout id and a setup hook.
 * attachTo inflates the layout, adds it to the given group, then calls onViewCreated; attaching
 * the same controller a second time throws.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Description：一个view的控制器，内部创建了一个view，并且管理这个view
 */
public abstract class ViewController<T> {

    protected Context context;
    private View inflatedView;//控制器的根布局，通过attachTo方法添加到外部指定的viewgroup
    public View parentView;
    public ViewController(Context context) {
        this.context = context;
    }

    protected abstract int getLayoutId();

    protected abstract void onViewCreated(View view);

    public void attachTo(ViewGroup viewGroup) {
        parentView = viewGroup;
        inflateView(viewGroup);
        viewGroup.addView(inflatedView);

        onViewCreated(inflatedView);
    }

    /**
     * Inflating with the group as parent but without attaching gives the root the group's layout
     * params, while attachTo adds it itself; a layout id of zero or less is rejected first.
     */
    private void inflateView(ViewGroup viewGroup) {
        int layoutId = getLayoutId();
        if (layoutId <= 0) {
            throw new IllegalStateException("Please check your layout id in resLayoutId() method");
        }

        if (inflatedView != null) {
            throw new IllegalStateException("a viewController can't attachRoot twice");
        }
        inflatedView = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
    }

    public Context getContext() {
        return context;
    }
}
