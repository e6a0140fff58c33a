/*
 * Base chat screen that attaches the session page and routes events to it. initView reads the peer
 * account, and initData creates the page and places it in its container. onStart takes the page's
 * input panel, which back presses close before the screen finishes. Subclasses supply the page and
 * the layout, and results of screens started from here are forwarded to the page.
 */
package com.elnedex.yuebaobao.nim.session.activity;

import android.content.Intent;
import android.view.View;

import com.elnedex.yuebaobao.nim.session.fragment.SessionFragmentBase;
import com.elnedex.yuebaobao.nim.session.input.InputPanel;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;

/**
 * A chat screen: its layout (getLayoutId) holds the session page (getSessionFragment) in the
 * page's container view. The intent's "account" extra is the peer.
 */
public abstract class BaseSessionActivity extends BaseActivity {

    protected String account;
    /**
     * The screen's layout, for popups shown over it.
     */
    protected View rootView;
    /**
     * The page's input panel (emoji, gifts, voice...), from onStart on.
     */
    protected InputPanel emotionPanel;
    private SessionFragmentBase sessionFragment;

    protected abstract SessionFragmentBase getSessionFragment();

    protected abstract int getLayoutId();

    @Override
    protected void initView() {
        account = getIntent().getStringExtra("account");
        rootView = contentView;
    }

    @Override
    protected void initData() {
        sessionFragment = getSessionFragment();
        // replace puts this page in place of any page already in the container.
        // commitAllowingStateLoss commits even after the state was saved, at the cost that the
        // transaction may not be restored.
        getSupportFragmentManager().beginTransaction()
                .replace(sessionFragment.getContainerId(), sessionFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The page has built its views by now.
        emotionPanel = sessionFragment.getInputPanel();
    }

    /**
     * The panel's actions start other screens from this activity; their results go to the page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked because the page is set only in initData.
        if (sessionFragment != null) {
            sessionFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // An open panel closes first; the next back leaves the chat.
        if (emotionPanel != null && emotionPanel.collapse(true)) {
            return;
        }
        super.onBackPressed();
    }
}
