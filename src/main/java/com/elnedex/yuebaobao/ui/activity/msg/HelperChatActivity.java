/*
 * Shows a one-to-one chat screen. start() launches it with the peer's account and nickname, and
 * the title bar shows that nickname. The session base class hosts a MessageFragment built from the
 * launching extras with P2P type, and the title actions open the peer's profile or close the page.
 * The activity registers on the event bus so that red-envelope events open a centred detail popup.
 * When the input panel is in mode 2, Back first collapses the emotion panel before normal
 * handling.
 */
package com.elnedex.yuebaobao.ui.activity.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.eventbus.EventShowRedEnvelope;
import com.elnedex.yuebaobao.nim.session.activity.BaseSessionActivity;
import com.elnedex.yuebaobao.nim.session.fragment.MessageFragment;
import com.elnedex.yuebaobao.nim.session.fragment.SessionFragmentBase;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.pop.RedEnvelopeDetailPop;

import org.greenrobot.eventbus.Subscribe;

public class HelperChatActivity extends BaseSessionActivity {
    /**
     * Created once and reused by createMessageFragment; onKeyDown reads its input panel to decide
     * how Back is handled.
     */
    private MessageFragment messageFragment;
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;

    @Override
    protected SessionFragmentBase getSessionFragment() {
        return createMessageFragment();
    }

    public static void start(Context activity, String account,String nickName) {
        Intent intent =  new Intent();
        intent.putExtra("account", account);
        intent.putExtra("nickName", nickName);
        intent.setClass(activity, HelperChatActivity.class);
        // With SINGLE_TOP, starting this screen while it is already on top delivers the intent to
        // onNewIntent instead of creating a second instance, which is why onNewIntent refreshes
        // the title from the new intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); //栈顶直接绕过
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(getLayoutId());
    }

    @Override
    protected void initView() {
        // Views must be bound before mLayoutTitle is used below, and the bus registration is what
        // lets onEventMainThread receive events.
        ButterKnife.bind(this);
        registerEventBus();
        super.initView();
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {
                ActivityRouter.openOtherProfile(activity, account);
            }

            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String nickName = getIntent().getStringExtra("nickName");
        mLayoutTitle.setTitleText(nickName);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String nickName = intent.getStringExtra("nickName");
        mLayoutTitle.setTitleText(nickName);
    }

    protected MessageFragment createMessageFragment() {
        Bundle extras = getIntent().getExtras();
        // The launching intent's extras are reused as fragment arguments. account is written from
        // the field, replacing any value carried in, and the type marks a peer-to-peer session.
        extras.putString("account", account);
        extras.putSerializable("type", SessionTypeEnum.P2P);
        if (messageFragment == null) {
            messageFragment = new MessageFragment();
        }
        messageFragment.setArguments(extras);
        messageFragment.setContainerId(R.id.message_fragment_container);
        return messageFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helper_chat;
    }

    @Subscribe
    public void onEventMainThread(EventShowRedEnvelope envelopeInfo) {
        RedEnvelopeDetailPop detailPop = new RedEnvelopeDetailPop(activity);
        detailPop.setDetail(envelopeInfo.hearUrl, envelopeInfo.nickName, envelopeInfo.price, envelopeInfo.direct, envelopeInfo.isDiamond);
        // Alpha 0 makes the popup's background drawable fully transparent.
        detailPop.getBackground().setAlpha(0);
        detailPop.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && messageFragment != null && emotionPanel != null) {
            // Returning true consumes Back, so the page stays open and only the emotion panel
            // collapses; other modes fall through to the default handling.
            if (messageFragment.getInputPanel().getInputMode() == 2) {
                emotionPanel.collapse(true);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
