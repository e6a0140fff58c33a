/*
 * Base of a chat page: the screen tells it which container view it sits in, and subclasses expose
 * their input panel.
 */
package com.elnedex.yuebaobao.nim.session.fragment;

import com.elnedex.yuebaobao.nim.common.fragment.BaseFragment;
import com.elnedex.yuebaobao.nim.session.input.InputPanel;

/**
 * The page a chat screen (BaseSessionActivity) shows in its layout's container view.
 */
public abstract class SessionFragmentBase extends BaseFragment {

    /**
     * 0 until setContainerId is called.
     */
    private int containerId;

    /**
     * The id of the view of the screen's layout that holds this page.
     */
    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    /**
     * null until the page's view exists.
     */
    public abstract InputPanel getInputPanel();
}
