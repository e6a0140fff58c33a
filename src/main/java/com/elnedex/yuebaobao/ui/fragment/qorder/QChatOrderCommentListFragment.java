/*
 * Shows a pull-to-refresh, paged list of order reply comments, lets the user answer one from an
 * input box tied to the soft keyboard, and supports bulk deletion with a select-all checkbox. The
 * presenter loads pages, submits replies and deletes comments, and reports back through view
 * callbacks such as showPagedData, showAppraiseResult and showTags. An EventBus event switches
 * edit mode on and off, and a finished deletion posts an event to close the delete menu. Views
 * bound in createView are used by initView and initData, and onDestroyView undoes the binding and
 * the EventBus registration.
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
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.eventbus.EventCheckAllDelete;
import com.elnedex.yuebaobao.eventbus.EventDeleteCommentMenu;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseComment;
import com.elnedex.yuebaobao.net.bean.resp.RespOtoOrderReply;
import com.elnedex.yuebaobao.net.bean.resp.RespOtoOrderReply.OrderAppraiseCommentListBean;
import com.elnedex.yuebaobao.presenter.OrderCommentPresenter;
import com.elnedex.yuebaobao.presenter.order.OtoOrderReplyView;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.QChatOrderCommentAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.ResizeLayout;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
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

public class QChatOrderCommentListFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, OtoOrderReplyView,
        QChatOrderCommentAdapter.OnCommentActionListener,
        BaseLoadMoreAdapter.OnItemClickListener<RespOtoOrderReply.OrderAppraiseCommentListBean>, BaseLoadMoreAdapter.OnLoadMoreListener, ResizeLayout.OnResizeListener,
        PtrHelper.OnRefreshListener {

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
    /**
     * Passed to the adapter at construction; select-all, delete selection and post-delete removal
     * all walk this list.
     */
    private List<OrderAppraiseCommentListBean> comments = new ArrayList<>();
    private QChatOrderCommentAdapter adapter;
    private OrderCommentPresenter presenter;
    private SoftKeyboardHelper inputHelper;

    /**
     * Target of the reply being typed. Set by onReplyClick, passed to submitComment and reset to
     * empty strings after a successful reply; both stay null until the first reply click.
     */
    private String replyId;
    private String replyTo;
    /**
     * Passed as the last argument when opening the skill page from onSkillClick.
     */
    public String tag = "OrderReplyCommentFragment";

    @Override
    protected View createView(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes from the XML are not applied
        // to it.
        View root = inflater.inflate(R.layout.fragment_all_make_order_list, null, false);
        ButterKnife.bind(this, root);
        // From here until onDestroyView, onEventMainThread receives edit-mode events.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    protected void initView(View root) {
        layoutManager = new LinearLayoutManager(getActivity());
        PtrHeaderView header = new PtrHeaderView(getActivity());
        presenter = new OrderCommentPresenter();
        presenter.setView(this);
        presenter.loadComments();
        inputHelper = new SoftKeyboardHelper(getActivity(), mMessageActivityBottomLayout);
        inputHelper.setResizeListener(this);
        // The helper watches the bottom layout for keyboard size changes and calls onResize. Auto
        // padding is off, and onKeyDown resets the padding itself.
        inputHelper.setAutoPadding(false);
        inputHelper.register();

        // Makes this fragment the refresh listener, so a pull on mPtr ends up in onRefresh and
        // presenter.reload.
        PtrHelper.setup(mPtr, header, mRv, layoutManager, this);
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Only the send action does anything. The text is trimmed, and blank input is
                    // not submitted.
                    case EditorInfo.IME_ACTION_SEND:
                        String inputString = mEtInput.getText().toString().trim();
                        if (!TextUtils.isEmpty(inputString)) {
                            presenter.submitComment(replyId, replyTo, inputString);
                        }
                        break;
                    default:
                        break;
                }
                // Returning true marks every editor action as handled, including the ones that do
                // nothing.
                return true;
            }
        });
        // Attached last, so the listener fires only for the user's own check changes on the
        // select-all box from here on.
        mCbAllDelete.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {

        adapter = new QChatOrderCommentAdapter(getActivity(), comments);
        LoadMoreFooterView footerView = new LoadMoreFooterView(getActivity());
        adapter.setLoadMoreView(footerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        adapter.setCommentListener(this);
        mRv.setAdapter(adapter);
        // autoRefresh shows the header and runs the same reload path as a manual pull.
        mPtr.autoRefresh();
    }

    @OnClick({R.id.tv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                EventTracker.track(getActivity(), "EvaluateDeleteClick");
                deleteSelected();
                break;
            default:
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
        presenter.reload();
    }

    @Override
    public void showLoading() {
        // Called after refresh data arrives: it stops the pull-refresh indicator and turns
        // load-more back on.
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    @Override
    public void hideLoading() {
        // Called after an appended page, so the footer leaves its loading state.
        adapter.resetLoadMoreState();
    }

    @Override
    public void onLoadMoreEnd() {
        // The network-error layout is reused as the empty state, showing a no-replies image and
        // text.
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("还木有任何相关回复哦~");
        mIvEmptyImage.setImageResource(R.mipmap.ic_empty_reply_orderlist);
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showPagedData(RespOtoOrderReply respOtoOrderReply, boolean isRefresh) {
        // A refresh replaces the list and clears or shows the empty state. Any other page is
        // appended.
        if (isRefresh) {
            adapter.setData(respOtoOrderReply.orderAppraiseCommentList);
            showLoading();
            if (CollectionUtils.isEmpty(respOtoOrderReply.orderAppraiseCommentList)) {
                onLoadMoreEnd();
            } else {
                mLayoutNetworkError.setVisibility(View.GONE);
            }
        } else {
            adapter.addData(respOtoOrderReply.orderAppraiseCommentList);
            hideLoading();
        }

        // A page shorter than rows means no more pages follow. For example, with rows 10, a page
        // of 7 disables load-more and a page of 10 keeps it enabled.
        if (respOtoOrderReply.orderAppraiseCommentList.size() < respOtoOrderReply.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        adapter.notifyDataChangedWithHeaderFooter();

    }

    @Override
    public void clearOrders() {
        // These two callbacks only show and hide the blocking loading dialog.
        showLoadingDialog();
    }

    @Override
    public void showEmpty() {
        hideLoadingDialog();
    }

    @Override
    public void showAppraiseResult(RespOrderAppraiseComment respOrderAppraiseComment) {
        // Clears the reply target and the typed text before hiding the input, so the next send
        // needs a new onReplyClick.
        replyId = "";
        replyTo = "";
        mEtInput.setText("");
        ToastUtils.show("回复成功");
        hideInput();
    }

    @Override
    public void onItemClick(View v, int position, OrderAppraiseCommentListBean data, int viewType) {
    }

    @Override
    public void onLoadMore(RecyclerView rv) {
        presenter.loadMore();
    }

    @Override
    public void onSkillClick(String orderCode, String gameCode, int piPeiState, String state) {
        // A piPeiState of 1 opens the evaluation detail with the from-extra flag set. Any other
        // value opens the skill page for the given order and game codes.
        if (piPeiState == 1) {
            ActivityRouter.setFromExtra(true, 1);
            ActivityRouter.openQEvaluateDetail(getActivity(), state, "1");
        } else {
            ActivityRouter.openSkillShow(getActivity(), orderCode, gameCode, tag);
        }
    }

    @Override
    public void onCommentClick(String commentId) {
        ActivityRouter.openCommentDetail(getActivity(), commentId);
    }

    @Override
    public void onReplyClick(String orderId, String uid) {
        // Stores the reply target, shows the input box, makes it focusable again and focuses it,
        // then raises the keyboard.
        replyId = orderId;
        replyTo = uid;
        onResize(true);
        mEtInput.setFocusableInTouchMode(true);//重新置为可用
        mEtInput.requestFocus();
        ViewUtils.showKeyboard(getActivity(), mEtInput);
    }

    @Override
    public boolean onResize(boolean visible) {
        if (visible) {
            mEtInput.setVisibility(View.VISIBLE);
        } else {
            mEtInput.setVisibility(View.GONE);
        }
        // Returns false whether the box was shown or hidden.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key hides the keyboard and restores the layout padding, then falls through to the
        // base handling.
        ViewUtils.hideKeyboard(getActivity(), mEtInput);
        inputHelper.resetPadding();
        return super.onKeyDown(keyCode, event);
    }

    private void hideInput() {


        // Hides the input box first, then the keyboard through the activity-level overload.
        onResize(false);

        ViewUtils.hideKeyboard(getActivity());


    }

    @Override
    public void onDestroy() {

        // inputHelper is created in initView, so it can still be null if the view was never set
        // up.
        if (inputHelper != null) {
            inputHelper.unregister();
        }

        super.onDestroy();

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Sets the delete flag on every loaded comment to match the checkbox, whether checked or
        // unchecked, then redraws.
        for (OrderAppraiseCommentListBean dataBean : comments) {
            dataBean.isDelete = isChecked;
        }
        EventTracker.track(getActivity(), "EvaluateAllClick");
        adapter.notifyDataChangedWithHeaderFooter();
    }

    @Override
    public void showTags(Set<String> deleteCommentId) {
        // Removes each deleted id both from comments and from the adapter while iterating, using
        // the iterator's own remove so the loop stays valid.
        for (Iterator iterator = comments.iterator(); iterator.hasNext(); ) {
            OrderAppraiseCommentListBean value = (OrderAppraiseCommentListBean) iterator.next();
            if (deleteCommentId.contains(value.commentId)) {
                iterator.remove();
                adapter.removeItem(value);
            }
        }
        // Type 0 tells the delete-menu subscribers to close.
        EventDeleteCommentMenu menu = new EventDeleteCommentMenu();
        menu.type = 0;
        EventBus.getDefault().post(menu);
        // If nothing is left, a refresh loads a new first page. Otherwise the list leaves edit
        // mode. The delete bar is hidden in both cases.
        if (comments.isEmpty()) {
            adapter.notifyDataChangedWithHeaderFooter();
            mPtr.autoRefresh();

        } else {
            //恢复创建状态
            adapter.setEditMode(false);
            adapter.notifyDataChangedWithHeaderFooter();
        }
        mRlDelete.setVisibility(View.GONE);

    }

    private void deleteSelected() {
        // Keyed by commentId, so selected comments that share an id collapse into one entry. With
        // nothing selected, a toast asks the user to pick replies and no request is sent.
        Map<String, OrderAppraiseCommentListBean> data = new HashMap<>();
        for (OrderAppraiseCommentListBean comment : comments) {
            if (comment.isDelete) {
                data.put(comment.commentId, comment);
            }
        }
        if (data.isEmpty()) {
            ToastUtils.show("请选择要删除的回复");
        } else {
            presenter.deleteComments(data);
        }
    }

    @Subscribe
    public void onEventMainThread(EventCheckAllDelete event) {
        // Only type 2 events act here. isCompile shows or hides the delete bar and sets the
        // adapter's edit mode to match.
        if (event != null && event.type == 2) {
            if (event.isCompile) {
                mRlDelete.setVisibility(View.VISIBLE);
            } else {
                mRlDelete.setVisibility(View.GONE);
            }
            adapter.setEditMode(event.isCompile);
            adapter.notifyDataSetChanged();

        }

    }
}
