/*
 * Shows system messages for one fixed session id and routes taps on them. initView attaches
 * SystemMessagePresenter and sets the session, initData calls refresh, and each batch comes back
 * through showData. The first batch fills the empty list. Later batches are put at the top and the
 * list scrolls up to show them. onClick opens a web page, a profile, vouchers or the wallet,
 * chosen by the message type.
 */
package com.elnedex.yuebaobao.ui.activity.msg;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.model.SystemMessageEntity;
import com.elnedex.yuebaobao.presenter.order.SystemMessageListView;
import com.elnedex.yuebaobao.presenter.SystemMessagePresenter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.SystemMessageAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class RobBaobaoNoticeActivity extends BaseActivity implements SystemMessageListView, SystemMessageAdapter.OnMessageClickListener {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;

    private SystemMessagePresenter presenter;

    private SystemMessageAdapter adapter;
    private List<SystemMessageEntity> msgList = new ArrayList<>();

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_rob_baobao_notice);
    }

    @Override protected void initView() {
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRv.setLayoutManager(linearLayoutManager);

        presenter = new SystemMessagePresenter();
        presenter.attach(this);
        // The session id is set right after attach and before refresh, the only refresh call in
        // this class.
        presenter.setSessionId("11111111");

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override public void onBackClick(View v) {
                finishPage();
            }

            @Override public void onExtraClick(View v) {

            }
        });
    }

    @Override protected void initData() {
        adapter = new SystemMessageAdapter(activity, msgList);
        adapter.setOnMessageClickListener(this);
        mRv.setAdapter(adapter);

        presenter.refresh();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showData(List<SystemMessageEntity> list) {
        // The branch depends on whether msgList is empty, not on the new batch. An empty list gets
        // a full rebind. Otherwise, 5 new items over 20 are inserted at positions 0–4 and the view
        // scrolls to position 0.
        if (CollectionUtils.isEmpty(msgList)) {
            msgList.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            msgList.addAll(0, list);
            adapter.notifyItemRangeInserted(0, list.size());
            mRv.scrollToPosition(0);
        }
    }

    @Override public void onClick(String type, String data, String url) {
        if (TextUtils.equals(type, "1")) {
            // Type "1" replaces the "${userId}" placeholder in data with the current user id
            // before opening the page. Data without the placeholder passes through unchanged.
            // Types other than "1"–"4" do nothing.
            String target = data.replace("${userId}", AppSession.getUserId());
            ActivityRouter.openRobBaobaoWeb(activity, target);
        } else if (TextUtils.equals(type, "2")) {
            ActivityRouter.openOtherProfile(activity, data);
        } else if (TextUtils.equals(type, "3")) {
            ActivityRouter.openVouchers(activity);
        } else if (TextUtils.equals(type, "4")) {
            ActivityRouter.openMeWallet(activity);
        }
    }

}
