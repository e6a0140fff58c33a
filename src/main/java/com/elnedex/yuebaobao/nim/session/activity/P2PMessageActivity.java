/*
 * Private chat screen. start packs account, name, config and anchor into the intent. initView sets
 * up the title button from the config, and initData attaches the page and sets the title.
 * getSessionFragment hands every extra plus the P2P type to a MessageFragment.
 */
package com.elnedex.yuebaobao.nim.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.nim.session.SessionConfig;
import com.elnedex.yuebaobao.nim.session.fragment.MessageFragment;
import com.elnedex.yuebaobao.nim.session.fragment.SessionFragmentBase;
import com.elnedex.yuebaobao.nim.team.UserInfoCache;
import com.elnedex.yuebaobao.ui.view.TitleView;

/**
 * Private chat with one account. The title is the name given, else the cached nickname; the title
 * button is the config's first button, else the peer's profile.
 */
public class P2PMessageActivity extends BaseSessionActivity {

    private TitleView titleView;
    private SessionConfig config;

    /**
     * config and anchor may be null.
     */
    public static void start(Context context, String account, String name, SessionConfig config, IMMessage anchor) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("name", name);
        // The config travels as a Serializable extra under "customization", the key initView reads
        // back.
        intent.putExtra("customization", config);
        intent.putExtra("anchor", anchor);
        ActivityRouter.startIntent(context, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(getLayoutId());
    }

    @Override
    protected void initView() {
        // super.initView runs first, so account is set before anything below uses it.
        super.initView();
        config = (SessionConfig) getIntent().getSerializableExtra("customization");
        titleView = (TitleView) findViewById(R.id.layout_title);
        // Only the first button of the config is used; the others are ignored.
        final SessionConfig.ActionButton button = config != null && config.buttons != null && !config.buttons.isEmpty()
                ? config.buttons.get(0) : null;
        if (button != null) {
            titleView.setExtraDrawable(button.iconRes);
        }
        titleView.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }

            @Override
            public void onExtraClick(View view) {
                if (button != null) {
                    // activity comes from BaseActivity; account is read at click time, after
                    // initView has set it.
                    button.onClick(activity, view, account);
                } else {
                    ActivityRouter.openOtherProfile(activity, account);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String name = getIntent().getStringExtra("name");
        titleView.setTitleText(TextUtils.isEmpty(name) ? UserInfoCache.getInstance().getDisplayName(account) : name);
    }

    @Override
    protected SessionFragmentBase getSessionFragment() {
        // The fragment's arguments are the intent's extras (account, name, customization, anchor)
        // with "type" added, so the page reads the same keys start wrote. start always puts
        // account, so the extras exist.
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        // The base class commits the page into this container id, so the id must exist in
        // getLayoutId's layout.
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    /**
     * The same layout as the helper chat: a title over the page container.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_helper_chat;
    }
}
