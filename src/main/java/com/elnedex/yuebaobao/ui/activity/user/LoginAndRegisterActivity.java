/*
 * Hosts the register and login pages in a pager with an underline indicator, opening on the page
 * picked by the "index" extra. Creating the screen clears the session token. The screen closes
 * when the back view is tapped or when an EventFinishActivity arrives, which requires the event
 * bus registration in initView.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.SessionInfo;
import com.elnedex.yuebaobao.eventbus.EventFinishActivity;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.RegisterLoginPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.fragment.user.LoginFragment;
import com.elnedex.yuebaobao.ui.fragment.user.RegisterFragment;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 登录和注册页面
 */
public class LoginAndRegisterActivity extends BaseActivity {

    @Bind(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.layout_indicator_tab)
    LinearLayout mLayoutIndicatorTab;
    private List<BaseFragment> fragments = new ArrayList<>();
    private RegisterLoginPagerAdapter pagerAdapter;

    /****** [公共方法区] ******/
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set before applyDefaultStatusBar, the next call, so the status bar is
        // applied with tinting off.
        statusBarTintEnabled = false;
        applyDefaultStatusBar();
        setContentView(R.layout.activity_login_and_register);
        // Clears any stored token each time this screen is created.
        SessionInfo.setToken(null);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Needed for onEventMainThread to receive EventFinishActivity.
        registerEventBus();
    }

    @Override
    protected void initData() {
        skipPageStats = true;

        // Register is page 0 and login page 1, so an "index" extra of 1 opens login, while 0 or no
        // extra opens register.
        fragments.add(new RegisterFragment());
        fragments.add(new LoginFragment());
        pagerAdapter = new RegisterLoginPagerAdapter(getSupportFragmentManager(), fragments);
        int index = getIntent().getIntExtra("index", 0);
        mPager.setAdapter(pagerAdapter);
        mIndicator.setIndicatorView(mLayoutIndicatorTab);
        // The extra is passed to the indicator as the starting page without a range check.
        mIndicator.setViewPager(mPager, index);
    }

    /****** [listener区] ******/
    @OnClick({R.id.iv_back_new})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_new:
                finishPage();
                break;
        }
    }

    /****** [生命周期区] ******/
    @Subscribe
    public void onEventMainThread(EventFinishActivity event) {
        // Any EventFinishActivity closes this screen, whichever page is showing.
        finishPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
