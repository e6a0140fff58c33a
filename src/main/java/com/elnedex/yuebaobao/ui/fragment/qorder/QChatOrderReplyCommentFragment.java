/*
 * Shows a paged, pull-to-refresh list of replies to order appraisals, lets the user reply to one
 * entry through a bottom input box, and supports bulk deletion in an edit mode.
 * OrderCommentPresenter loads pages and calls back into the view methods here, such as
 * showPagedData, showAppraiseResult and showTags, while the adapter reports taps through the
 * reply, skill and comment callbacks. Replying takes two steps: onReplyClick stores the target
 * comment and user ids, and the keyboard send action submits the text against them. Edit mode is
 * switched by an EventCheckAllDelete bus event, the select-all checkbox marks every loaded entry,
 * and deleteSelected hands the marked entries to the presenter.
 */
package com.elnedex.yuebaobao.ui.fragment.qorder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.SoftKeyboardHelper;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.eventbus.EventCheckAllDelete;
import com.elnedex.yuebaobao.eventbus.EventDeleteCommentMenu;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseComment;
import com.elnedex.yuebaobao.net.bean.resp.RespOtoOrderReply;
import com.elnedex.yuebaobao.presenter.OrderCommentPresenter;
import com.elnedex.yuebaobao.presenter.order.OtoOrderReplyView;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.ShortChatOrderReplyCommentAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.ResizeLayout;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单评价回复列表
 */
public class QChatOrderReplyCommentFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, OtoOrderReplyView, ShortChatOrderReplyCommentAdapter.OrderReplyListener, BaseLoadMoreAdapter.OnItemClickListener<RespOtoOrderReply.OrderAppraiseCommentListBean>, BaseLoadMoreAdapter.OnLoadMoreListener, ResizeLayout.OnResizeListener, PtrHelper.OnRefreshListener {
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;

    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;

    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.messageActivityBottomLayout)
    ResizeLayout mMessageActivityBottomLayout;

    @Bind(R.id.rl_delete)
    RelativeLayout mRlDelete;
    @Bind(R.id.cb_all_delete)
    CheckBox mCbAllDelete;
    @Bind(R.id.tv_delete)
    TextView mTvDelete;

    private LinearLayoutManager layoutManager;
    private ShortChatOrderReplyCommentAdapter adapter;
    /**
     * List passed to the adapter's constructor; select-all, deleteSelected and showTags read or
     * trim this list directly rather than asking the adapter.
     */
    private List<RespOtoOrderReply.OrderAppraiseCommentListBean> comments = new ArrayList<>();
    private OrderCommentPresenter presenter;
    private SoftKeyboardHelper inputHelper;
    /**
     * Reply target set by onReplyClick and read by the send action; it is null until the first
     * reply tap and is reset to empty strings after a successful reply.
     */
    private String targetId;
    private String targetUserId;

    /**
     * Passed to openSkillShow so the opened screen receives this fragment's identifier.
     */
    public String tag = "QChatOrderReplyCommentFragment";


    @Override
    protected View createView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_all_make_order_list, null, false);
        ButterKnife.bind(this, rootView);
        // Registration here is paired with unregistration in onDestroyView, so this subscriber is
        // active only while the views bound on the previous line exist.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void initView(View rootView) {
        layoutManager = new LinearLayoutManager(getActivity());
        PtrHeaderView headerView = new PtrHeaderView(getActivity());
        presenter = new OrderCommentPresenter();
        // The presenter gets this fragment as its view before loadComments, so loaded results can
        // reach the view callbacks below.
        presenter.setView(this);
        presenter.loadComments();
        // The keyboard helper watches the bottom layout and reports keyboard changes through
        // onResize, with automatic padding switched off; register starts the watching and
        // unregister in onDestroy ends it.
        inputHelper = new SoftKeyboardHelper(getActivity(), mMessageActivityBottomLayout);
        inputHelper.setResizeListener(this);
        inputHelper.setAutoPadding(false);
        inputHelper.register();
        // Wires pull-to-refresh on the list so that a pull calls onRefresh here.
        PtrHelper.setup(mPtr, headerView, mRv, layoutManager, this);
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action submits. Whitespace-only text trims to empty and is
                // ignored, leaving the box as it is.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        String content = mEtInput.getText().toString().trim();
                        if (!TextUtils.isEmpty(content)) {
                            // 提交回复
                            presenter.submitComment(targetId, targetUserId, content);
                        }
                        break;
                }
                // Returning true for every action consumes it, so the keyboard's default handling
                // does not run.
                return true;
            }
        });
        mCbAllDelete.setOnCheckedChangeListener(this);

    }

    @Override
    protected void initData() {
        // The footer and the three listeners are attached before the adapter goes onto the list;
        // autoRefresh then starts the first load through the pull-to-refresh layout set up in
        // initView.
        adapter = new ShortChatOrderReplyCommentAdapter(getActivity(), comments);
        LoadMoreFooterView footerView = new LoadMoreFooterView(getActivity());
        adapter.setLoadMoreView(footerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        adapter.setListener(this);
        mRv.setAdapter(adapter);
        mPtr.autoRefresh();
    }


    @OnClick({R.id.tv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                // The tap is tracked before the selection is checked, so it is recorded even when
                // nothing is selected.
                EventTracker.onEvent(getActivity(), "EvaluateDeleteClick");
                deleteSelected();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh asks the presenter to reload.
        presenter.reload();
    }

    @Override
    public void showLoading() {
        // Despite its name, this ends the pull-to-refresh animation and re-enables paging;
        // showPagedData calls it after a refresh page arrives.
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    @Override
    public void hideLoading() {
        // Called after a page has been appended, returning the load-more footer to its idle state.
        adapter.resetLoadMoreState();
    }


    @Override
    public void onLoadMoreEnd() {
    }

    /**
     * Reuses the network-error overlay as the empty-list notice by swapping in its own text and
     * image.
     */
    public void showEmptyState() {
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("还木有任何相关回复哦~");
        mIvEmptyImage.setImageResource(R.mipmap.ic_empty_reply_orderlist);
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showPagedData(RespOtoOrderReply data, boolean isRefresh) {
        // A refresh replaces the whole list; any other result appends a page.
        if (isRefresh) {
            adapter.setData(data.orderAppraiseCommentList);
            showLoading();
            if (CollectionUtils.isEmpty(data.orderAppraiseCommentList)) {
                showEmptyState();
            } else {
                mLayoutNetworkError.setVisibility(View.GONE);
            }
        } else {
            adapter.addData(data.orderAppraiseCommentList);
            hideLoading();
        }
        // A page shorter than the requested row count is taken as the last one. With rows 10, a
        // page of 7 turns paging off, while a page of 10 leaves it on for another onLoadMore.
        if (data.orderAppraiseCommentList.size() < data.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        adapter.notifyDataChangedWithHeaderFooter();
    }

    @Override
    public void clearOrders() {
        // Shows the loading dialog; showEmpty hides it again.
        showLoadingDialog();
    }

    @Override
    public void showEmpty() {
        hideLoadingDialog();

    }

    @Override
    public void showAppraiseResult(RespOrderAppraiseComment result) {
        //回复成功
        targetId = "";
        targetUserId = "";
        mEtInput.setText("");
        ToastUtils.show("回复成功");
        hideInput();

    }

    @Override
    public void onItemClick(View view, int position, RespOtoOrderReply.OrderAppraiseCommentListBean data, int subPosition) {

    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();
    }

    @Override
    public void onSkillClick(String commentId, String orderUserId, int type, String orderId) {
        if (type == 1) {
            ActivityRouter.setFromExtra(true, 1);
            ActivityRouter.openQEvaluateDetail(getActivity(), orderId, "1");
        } else {
            ActivityRouter.openSkillShow(getActivity(), commentId, orderUserId, tag);
        }
    }

    @Override
    public void onCommentClick(String userId) {
        ActivityRouter.openCommentDetail(getActivity(), userId);
    }

    @Override
    public void onReplyClick(String commentId, String userId) {

        // The ids stay set until a successful reply clears them, so a second send made before the
        // result arrives reuses them.
        targetId = commentId;
        targetUserId = userId;
        // Calling onResize directly shows the input box at once instead of waiting for the
        // keyboard helper's callback.
        onResize(true);
        mEtInput.setFocusableInTouchMode(true);
        mEtInput.requestFocus();
        ViewUtils.showKeyboard(getActivity(), mEtInput);
    }

    @Override
    public boolean onResize(boolean isVisible) {
        // The input box is visible only while the keyboard is reported visible.
        if (isVisible) {
            mEtInput.setVisibility(View.VISIBLE);
        } else {
            mEtInput.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The keyboard is hidden and the padding reset before the key is passed on, so the layout
        // is restored whatever the base class then does.
        ViewUtils.hideKeyboard(getActivity(), mEtInput);
        inputHelper.resetPadding();
        return super.onKeyDown(keyCode, event);
    }

    private void hideInput() {
        // onResize(false) hides the box without waiting for the keyboard callback.
        onResize(false);
        ViewUtils.hideSoftInput(getActivity());
    }

    @Override
    public void onDestroy() {
        // inputHelper is null when initView never ran, so the check keeps onDestroy from failing
        // in that case.
        if (inputHelper != null) {
            inputHelper.unregister();
        }
        super.onDestroy();
    }

    /**
     * 切换删除状态
     */
    @Subscribe
    public void onEventMainThread(EventCheckAllDelete delete) {
        // Events of any type other than 1 are ignored.
        if (delete != null && delete.type == 1) {
            // isCompile switches edit mode, showing or hiding the delete bar and the per-item
            // checkboxes together.
            if (delete.isCompile) {
                mRlDelete.setVisibility(View.VISIBLE);
            } else {
                mRlDelete.setVisibility(View.GONE);
            }
            adapter.setShowCheckBox(delete.isCompile);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //全选
        for (RespOtoOrderReply.OrderAppraiseCommentListBean bean : comments) {
            bean.isDelete = isChecked;
        }
        EventTracker.onEvent(getActivity(), "EvaluateAllClick");
        adapter.notifyDataChangedWithHeaderFooter();
    }

    @Override
    public void showTags(Set<String> commentIds) {
        //移除已删除的回复，刷新界面
        Iterator<RespOtoOrderReply.OrderAppraiseCommentListBean> it = comments.iterator();
        while (it.hasNext()) {
            RespOtoOrderReply.OrderAppraiseCommentListBean bean = it.next();
            if (commentIds.contains(bean.commentId)) {
                it.remove();
                adapter.removeItem(bean);
            }
        }
        //关闭删除状态
        adapter.setShowCheckBox(false);
        mRlDelete.setVisibility(View.GONE);
        //重置删除状态
        EventDeleteCommentMenu eventDelete = new EventDeleteCommentMenu();
        eventDelete.type = 0;
        EventBus.getDefault().post(eventDelete);
        // When the last entries are gone, autoRefresh fetches the list again instead of leaving it
        // blank.
        if (comments.isEmpty()) {
            adapter.notifyDataChangedWithHeaderFooter();
            mPtr.autoRefresh();
        } else {
            adapter.notifyDataChangedWithHeaderFooter();
        }
    }


    /**
     * 删除选中的回复
     */
    private void deleteSelected() {
        // Keyed by commentId, so two loaded entries with the same id count once, and the later one
        // is kept.
        Map<String, RespOtoOrderReply.OrderAppraiseCommentListBean> deleteComment = new HashMap<>();
        for (RespOtoOrderReply.OrderAppraiseCommentListBean bean : comments) {
            if (bean.isDelete) {
                deleteComment.put(bean.commentId, bean);
            }
        }
        // With nothing marked, a toast asks for a selection and no request is made.
        if (deleteComment.isEmpty()) {
            ToastUtils.show("请选择要删除的回复");
        } else {
            presenter.deleteComments(deleteComment);
        }
    }
}
