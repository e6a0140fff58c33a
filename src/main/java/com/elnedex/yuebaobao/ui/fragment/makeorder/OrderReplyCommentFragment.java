/*
 * Shows a paged, pull-to-refresh list of replies to order comments, lets the user answer one
 * inline, and lets the user select and delete several. The fragment is the view for
 * OrderCommentPresenter2: it forwards refresh, load-more, send and delete requests, and the
 * presenter calls back into methods such as showPagedData, showAppraiseResult and showTags.
 * onReplyClick sets the reply target ids, and the keyboard's send action reads them. An EventBus
 * event switches edit mode, and per-item isDelete flags on commentList drive both select-all and
 * deletion.
 */
package com.elnedex.yuebaobao.ui.fragment.makeorder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.eventbus.EventCheckAllDelete;
import com.elnedex.yuebaobao.eventbus.EventDeleteCommentMenu;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseComment;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderReply;
import com.elnedex.yuebaobao.presenter.OrderCommentPresenter2;
import com.elnedex.yuebaobao.presenter.order.OrderReplyView;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.OrderReplyCommentAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.ResizeLayout;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.ui.widget.pop.newhelp.OrderReplyHelpPopWindow;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.SoftKeyboardHelper;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新订单 评价列表
 */

public class OrderReplyCommentFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, OrderReplyView,
        OrderReplyCommentAdapter.OnReplyActionListener, BaseLoadMoreAdapter.OnItemClickListener<RespOrderReply.OrderAppraiseCommentListBean>, BaseLoadMoreAdapter.OnLoadMoreListener, ResizeLayout.OnResizeListener,
        PtrHelper.OnRefreshListener {

    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    private LinearLayoutManager layoutManager;
    private OrderCommentPresenter2 presenter;
    private OrderReplyCommentAdapter adapter;
    /**
     * Handed to the adapter in initData; the select-all and delete loops below walk this list, so
     * they see only what it holds.
     */
    private List<RespOrderReply.OrderAppraiseCommentListBean> commentList = new ArrayList<>();//评价列表
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;
    /**
     * Comment and user that the next sent reply targets; onReplyClick sets them and a successful
     * reply resets them to empty strings.
     */
    private String replyCommentId;
    private String replyUserId;

    public String logTag = "OrderReplyCommentFragment";
    private PreferenceHelper userPreferences;
    @Bind(R.id.et_input)
    EditText mEtInput;
    private SoftKeyboardHelper keyboardHelper;
    @Bind(R.id.messageActivityBottomLayout)
    ResizeLayout mMessageActivityBottomLayout;
    @Bind(R.id.cb_all_delete)
    CheckBox mCbAllDelete;
    @Bind(R.id.rl_delete)
    RelativeLayout mRlDelete;
    @Bind(R.id.tv_delete)
    TextView mTvDelete;

    /**
     * Inflates without a parent, binds the views and registers for EventBus; onDestroyView undoes
     * the last two, so each register has its unregister.
     */
    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_all_make_order_list, null, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initView(View view) {

        layoutManager = new LinearLayoutManager(getActivity());

        PtrHeaderView headerView = new PtrHeaderView(getActivity());

        presenter = new OrderCommentPresenter2();
        presenter.setView(this);
        presenter.loadOrderReplies();
        keyboardHelper = new SoftKeyboardHelper(getActivity(), mMessageActivityBottomLayout);
        keyboardHelper.setResizeListener(this);
        // The helper reports keyboard changes through onResize; automatic padding is off, so
        // onKeyDown resets the padding itself.
        keyboardHelper.setAutoPadding(false);
        keyboardHelper.register();
        PtrHelper.setup(mPtr, headerView, mRv, layoutManager, this);
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // The parameter named keyCode holds the editor action id. Only the send action
                // with non-blank text submits: "  ok  " is trimmed to "ok" and sent to the stored
                // target, while "   " trims to empty and nothing is sent.
                switch (keyCode) {
                    case EditorInfo.IME_ACTION_SEND:
                        String trim = mEtInput.getText().toString().trim();
                        if (!TextUtils.isEmpty(trim)) {
                            presenter.appraiseOrderComment(replyCommentId, replyUserId, trim);
                        }
                        break;
                    default:
                        break;
                }
                // Returning true marks every editor action as handled, including the ones ignored
                // above.
                return true;
            }
        });
        userPreferences = PreferenceHelper.init(getActivity(), AppSession.getUserId());
        // The help popup appears only while this per-user flag is false, and a missing flag reads
        // as false.
        if (!userPreferences.getBoolean("ORDER_REPLY_GET", false)) {
            //首次进入
            ViewUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment can be removed during the 500 ms delay, so isAdded keeps a
                    // detached activity and rootView from being used.
                    if (isAdded()) {
                        OrderReplyHelpPopWindow orderReplyHelpPopWindow = new OrderReplyHelpPopWindow(getActivity());
                        // Alpha 0 makes the popup's background drawable fully transparent.
                        orderReplyHelpPopWindow.getBackground().setAlpha(0);
                        orderReplyHelpPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                    }
                }
            }, 500);

        }

        mCbAllDelete.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        adapter = new OrderReplyCommentAdapter(getActivity(), commentList);
        LoadMoreFooterView footerView = new LoadMoreFooterView(getActivity());
        adapter.setLoadMoreView(footerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        adapter.setReplyListener(this);
        mRv.setAdapter(adapter);
        mPtr.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                deleteSelected();
                break;
        }
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    /**
     * Ends the pull-to-refresh animation and turns load-more back on; showPagedData calls it after
     * each refreshed page.
     */
    @Override
    public void showLoading() {
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    /**
     * Puts the load-more footer back in its idle state after a page has been appended.
     */
    @Override
    public void hideLoading() {
        adapter.resetLoadMoreState();
    }

    /**
     * Shows the empty panel with a no-replies message and image; showPagedData calls it when a
     * refresh returns no items.
     */
    @Override
    public void onLoadMoreEnd() {
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("还木有任何相关回复哦~");
        mIvEmptyImage.setImageResource(R.mipmap.ic_empty_reply_orderlist);
    }


    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showPagedData(RespOrderReply data, boolean isRefresh) {
        // A refresh replaces the adapter data and shows or hides the empty panel; a later page is
        // appended and only the footer is reset.
        if (isRefresh) {
            adapter.setData(data.orderAppraiseCommentList);
            showLoading();
            if (CollectionUtils.isEmpty(data.orderAppraiseCommentList)) {
                onLoadMoreEnd();
            } else {
                mLayoutNetworkError.setVisibility(View.GONE);
            }
        } else {
            adapter.addData(data.orderAppraiseCommentList);
            hideLoading();
        }
        // A page shorter than data.rows counts as the last one. With rows 10, a page of 7 turns
        // load-more off and a page of 10 keeps it on; an empty refresh (0 < 10) also turns it off.
        if (data.orderAppraiseCommentList.size() < data.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }

        adapter.notifyDataChangedWithHeaderFooter();
    }

    /**
     * clearReplies and showEmpty only show and hide the loading dialog.
     */
    @Override
    public void clearReplies() {
        showLoadingDialog();
    }

    @Override
    public void showEmpty() {
        hideLoadingDialog();
    }

    /**
     * Clears the reply target and the text, confirms with a toast, then hides the input and the
     * keyboard.
     */
    @Override
    public void showAppraiseResult(RespOrderAppraiseComment appraiseComment) {
        replyCommentId = "";
        replyUserId = "";
        mEtInput.setText("");
        ToastUtils.show("回复成功");
        hideInput();
    }

    @Override
    public void onItemClick(View view, int position, RespOrderReply.OrderAppraiseCommentListBean data, int type) {

    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();
    }

    @Override
    public void onSkillClick(String headurl, String nickname, int isArenaSkill, String skillId) {
        if (isArenaSkill == 1) {
            ActivityRouter.setFromExtra(true, 1);
            ActivityRouter.openEvaluateDetail(getActivity(), skillId, "1");
        } else {
            ActivityRouter.openSkillShow(getActivity(), headurl, nickname, logTag);
        }
    }

    @Override
    public void onCommentClick(String skillId) {
        ActivityRouter.openCommentDetail(getActivity(), skillId);
    }

    /**
     * Stores the target that the send action uses, shows the input through onResize, then focuses
     * it so the keyboard opens on it.
     */
    @Override
    public void onReplyClick(String commentId, String userId) {
        this.replyCommentId = commentId;
        this.replyUserId = userId;
        onResize(true);
        // On a touch screen a view must be focusable in touch mode for requestFocus to take
        // effect.
        mEtInput.setFocusableInTouchMode(true);
        mEtInput.requestFocus();
        ViewUtils.showKeyboard(getActivity(), mEtInput);
    }

    /**
     * Called by the keyboard helper and by this class; it only sets the input's visibility and
     * always returns false.
     */
    @Override
    public boolean onResize(boolean canInput) {
        if (canInput) {
            mEtInput.setVisibility(View.VISIBLE);
        } else {
            mEtInput.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * Hides the keyboard and resets the helper's padding before normal key handling, because auto
     * padding is off.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ViewUtils.hideKeyboard(getActivity(), mEtInput);
        keyboardHelper.resetPadding();
        return super.onKeyDown(keyCode, event);
    }

    private void hideInput() {
        onResize(false);
        ViewUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onDestroy() {
        // keyboardHelper is created only in initView, so it can still be null here.
        if (keyboardHelper != null) {
            keyboardHelper.unregister();
        }
        super.onDestroy();
    }

    /**
     * 显示/隐藏选择框
     * 全选
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(EventCheckAllDelete event) {
        // Only type 0 is handled. The delete bar shows only when edit mode is on and commentList
        // has items, while the adapter's edit mode follows isCompile in both cases.
        if (event == null) {
            return;
        }
        switch (event.type) {
            case 0:
                if (event.isCompile && commentList.size() > 0) {
                    mRlDelete.setVisibility(View.VISIBLE);
                } else {
                    mRlDelete.setVisibility(View.GONE);
                }
                adapter.setEditMode(event.isCompile);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Copies the checkbox state onto every item, so unchecking select-all also clears selections
     * the user made one by one.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        for (RespOrderReply.OrderAppraiseCommentListBean item : commentList) {
            item.isDelete = isChecked;
        }
        adapter.notifyDataChangedWithHeaderFooter();
    }

    /**
     * Receives the ids of deleted comments. Removal goes through the iterator so commentList can
     * shrink during the loop without a ConcurrentModificationException, and each match is also
     * removed from the adapter. Edit mode then ends and a type-1 menu event is posted; if nothing
     * is left, the list reloads.
     */
    @Override
    public void showTags(Set<String> strings) {
        Iterator<RespOrderReply.OrderAppraiseCommentListBean> it = commentList.iterator();
        while (it.hasNext()) {
            RespOrderReply.OrderAppraiseCommentListBean orderAppraiseCommentListBean = it.next();
            if (strings.contains(orderAppraiseCommentListBean.commentId)) {
                it.remove();
                adapter.removeItem(orderAppraiseCommentListBean);
            }
        }
        adapter.setEditMode(false);
        mRlDelete.setVisibility(View.GONE);
        EventDeleteCommentMenu eventDeleteCommentMenu = new EventDeleteCommentMenu();
        eventDeleteCommentMenu.type = 1;
        EventBus.getDefault().post(eventDeleteCommentMenu);
        if (commentList.isEmpty()) {
            adapter.notifyDataChangedWithHeaderFooter();
            mPtr.autoRefresh();
        } else {
            adapter.notifyDataChangedWithHeaderFooter();
        }
    }

    /**
     * Collects checked items keyed by commentId, so two items with the same id give one entry, and
     * the later one wins. If nothing is checked, the user gets a prompt and no request is made.
     */
    private void deleteSelected() {
        Map<String, RespOrderReply.OrderAppraiseCommentListBean> deleMap = new HashMap<>();
        for (RespOrderReply.OrderAppraiseCommentListBean commentsBean : commentList) {
            if (commentsBean.isDelete) {
                deleMap.put(commentsBean.commentId, commentsBean);
            }
        }

        if (deleMap.isEmpty()) {
            ToastUtils.show("请选择要删除的回复");
        } else {
            presenter.deleteOrderComments(deleMap);
        }
    }
}
