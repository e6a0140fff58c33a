/*
 * Loads another user's dynamics page by page through DynamicPresenter and shows them in a
 * DynamicAttentionListAdapter with a load-more footer. initView must run before initData, because
 * initData starts the first refresh, whose answer in showPagedData writes into the adapter. Heart
 * and pay actions look up the dynamic's position by id and send it with the request; the
 * presenter's answer then updates that row in place. A paid picture also replaces the stored
 * diamond count and is announced on the EventBus. Loading, clearList and showError all drive the
 * base fragment's loading dialog.
 */
package com.elnedex.yuebaobao.ui.fragment.home;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.eventbus.EventPayImageState;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherProfile;
import com.elnedex.yuebaobao.net.bean.resp.RespPayDynamic;
import com.elnedex.yuebaobao.presenter.DynamicPresenter;
import com.elnedex.yuebaobao.presenter.order.DynamicPayView;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.DynamicAttentionListAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.home_view.ScrollHelper;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The dynamics tab of another user's profile ("userId", "userNickName" arguments): their
 * dynamics, which I can heart, unlock paid pictures of, and open.
 */
public class OtherDynamicInfoFragment extends BaseFragment implements DynamicPayView, ScrollHelper.ScrollHelperCallback,
        DynamicAttentionListAdapter.OnDynamicItemClickListener, BaseLoadMoreAdapter.OnLoadMoreListener,
        BaseLoadMoreAdapter.OnItemClickListener<RespDynamicList.DynamicListBean> {

    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;

    /**
     * Created in initData; onLoadMore and the heart and pay actions use it, so they need initData
     * to have run.
     */
    private DynamicPresenter presenter;
    private DynamicAttentionListAdapter adapter;
    /**
     * Given to the adapter when it is built; indexOf and the show...At callbacks read positions
     * from this list.
     */
    private List<RespDynamicList.DynamicListBean> dynamicList = new ArrayList<>();
    /**
     * Null unless setProfile was called; rows then keep whatever author fields the server sent.
     */
    private RespOtherProfile profile;

    /**
     * The profile the page belongs to; its author fields fill the rows that come without them.
     */
    public void setProfile(RespOtherProfile profile) {
        this.profile = profile;
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_other_info_list, null, false);
    }

    @Override
    protected void initView(View rootView) {
        // Must come before the adapter setup below, which uses mRv.
        ButterKnife.bind(this, rootView);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DynamicAttentionListAdapter(getActivity(), dynamicList);
        adapter.setLoadMoreView(new LoadMoreFooterView(getActivity()));
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnDynamicItemClickListener(this);
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Needs the "userNickName" and "userId" arguments; the nickname is filled into the
        // empty-page text.
        mTvEmptyText.setText(getString(R.string.disc_dynamic_empty, getArguments().getString("userNickName")));
        presenter = new DynamicPresenter();
        presenter.setView(this);
        presenter.setUserId(getArguments().getString("userId"));
        presenter.refresh();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        // Later pages go through loadOtherDynamics; the first page comes from refresh in initData.
        presenter.loadOtherDynamics();
    }

    @Override
    public void showPagedData(Object data, boolean isFirstPage) {
        RespOtherDynamicList resp = (RespOtherDynamicList) data;
        // A missing list is treated as an empty page, so an empty first page still shows the empty
        // text.
        List<RespDynamicList.DynamicListBean> page = resp.dynamicList == null ? new ArrayList<RespDynamicList.DynamicListBean>() : resp.dynamicList;
        // Only rows with an empty nickName are filled. Such a row gets nickName, headImg, sex, age
        // and costLevel from the profile, with age turned into a string (25 becomes "25"). Rows
        // that have a nickName keep all of their own fields.
        if (profile != null) {
            for (RespDynamicList.DynamicListBean item : page) {
                if (TextUtils.isEmpty(item.nickName)) {
                    item.nickName = profile.nickName;
                    item.headImg = profile.headImg;
                    item.sex = profile.sex;
                    item.age = String.valueOf(profile.age);
                    item.costLevel = profile.costLevel;
                }
            }
        }
        if (isFirstPage) {
            adapter.setData(page);
            // Only the first page decides whether the empty text shows; later pages never change
            // it.
            mTvEmptyText.setVisibility(page.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            adapter.addData(page);
        }
        adapter.resetLoadMoreState();
        // A page shorter than resp.rows is taken as the last one. With rows 20, a page of 12
        // disables load more and a page of 20 keeps it enabled. An empty later page therefore also
        // ends loading.
        if (page.size() < resp.rows) {
            onLoadMoreEnd();
        } else {
            adapter.enableLoadMore();
        }
        adapter.notifyDataChangedWithHeaderFooter();
    }

    @Override
    public void onItemClick(View view, int realIndex, RespDynamicList.DynamicListBean item, int itemViewType) {
        // A locked picture is unlocked from its lock first.
        if (CollectionUtils.isEmpty(item.dynamicImageInfo) || TextUtils.equals(item.dynamicImageInfo.get(0).isOpen, "1")) {
            // Reached only when the dynamic has no pictures or its first picture's isOpen is "1".
            // A tap on a row whose first picture is locked opens nothing here.
            ActivityRouter.openDynamicDetail(getActivity(), item.dynamicId, "");
        }
    }

    @Override
    public void requestAttention(String dynamicId) {
        // indexOf returns -1 when the id is not in dynamicList; showHeartDynamicAt then ignores
        // the answer.
        presenter.heartDynamic(dynamicId, indexOf(dynamicId), "1");
    }

    @Override
    public void requestAttentionAction(final String dynamicId, final int price) {
        // Payment starts only when the confirm button is pressed. indexOf runs at that moment, so
        // the position matches the list as it is when the user confirms.
        DialogHelper.createConfirmDialog(getActivity(), getString(R.string.disc_pay_dynamic_confirm, price), getString(R.string.disc_pay),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.payDynamic(dynamicId, price, indexOf(dynamicId));
                    }
                }).show();
    }

    private int indexOf(String dynamicId) {
        // Linear search by dynamicId: the first match wins, and -1 means the id is absent.
        for (int i = 0; i < dynamicList.size(); i++) {
            if (TextUtils.equals(dynamicList.get(i).dynamicId, dynamicId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void showHeartDynamicAt(RespHeartDynamic data, int position) {
        // Drops answers whose position is -1 or past the end of the list.
        if (position < 0 || position >= dynamicList.size()) {
            return;
        }
        RespDynamicList.DynamicListBean item = dynamicList.get(position);
        // isHeart comes from the answer, while the count is increased locally by one.
        item.isHeart = data.isHeart;
        item.heartCount++;
        item.firstHeart = true;
        adapter.notifyItemChangedAt(position);
    }

    @Override
    public void showPayDynamicAt(RespPayDynamic data, int position) {
        if (position < 0 || position >= dynamicList.size()) {
            return;
        }
        RespDynamicList.DynamicListBean item = dynamicList.get(position);
        // Opens only the first picture, the same one that onItemClick checks.
        item.dynamicImageInfo.get(0).isOpen = "1";
        item.openCount++;
        adapter.notifyItemChangedAt(position);
        // The stored diamond balance is replaced with the value from the answer.
        AppSession.setDiamond(data.diamond);
        ToastUtils.show(R.string.disc_pay_done);
        // The dynamic lists open the same picture; my diamonds changed.
        EventPayImageState state = new EventPayImageState();
        state.dynamicId = data.dynamicId;
        state.isOpen = true;
        // The event carries this class's simple name as its source.
        state.eventSource = getClass().getSimpleName();
        EventBus.getDefault().post(state);
        EventBus.getDefault().post(new EventVoucher());
    }

    // DynamicPresenter opens heart and pay requests with clearList and closes them with showError.
    @Override
    public void clearList() {
        showLoadingDialog();
    }

    @Override
    public void showError() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onLoadMoreEnd() {
        // Called from showPagedData as well as through the view interface.
        adapter.disableLoadMore();
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public View getRecyclerView() {
        return mRv;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, mRv and mTvEmptyText are null until the next initView binds them.
        ButterKnife.unbind(this);
    }
}
