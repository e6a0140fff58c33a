/*
 * Paged list of blocked users: initData asks the presenter for the first page, and scrolling to
 * the end asks for further pages while hasMore is true and no load is in flight. Each page arrives
 * in showPagedData, which appends to blackUsers. The adapter reads that same list, so every change
 * is followed by notifyDataSetChanged. Tapping a row opens the user's profile, and its remove
 * button asks the presenter to change the block state, after which showBlackResult drops the
 * matching row.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespBlackList;
import com.elnedex.yuebaobao.net.bean.resp.RespBlackResult;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.BlackListPresenter;
import com.elnedex.yuebaobao.presenter.order.BlackListView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseListAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单：分页列出拉黑的用户，可移出黑名单
 */
public class BlackListActivity extends BaseActivity implements BlackListView {

    /**
     * Expected page size: a page shorter than this is taken as the last one.
     */
    private static final int PAGE_ROWS = 20;

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.lv_black_list)
    ListView mLvBlackList;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;

    private BlackListPresenter presenter;
    /**
     * Owned by the activity and handed to the adapter by reference, so rows are changed here and
     * the adapter is only told to redraw.
     */
    private final List<RespBlackList.BlackListBean> blackUsers = new ArrayList<>();
    private BlackUserAdapter adapter;
    /**
     * Id of the last user sent for removal; showBlackResult removes only this user, so it always
     * reflects the most recent request.
     */
    private String removingUserId;
    private boolean hasMore = true;
    /**
     * True from a load request until its page or end signal arrives; keeps the scroll listener
     * from sending the same request again.
     */
    private boolean loading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_black_list);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
        // While blackUsers is empty the list shows mTvEmpty in its place.
        mLvBlackList.setEmptyView(mTvEmpty);
    }

    @Override
    protected void initData() {
        presenter = new BlackListPresenter();
        presenter.setView(this);
        adapter = new BlackUserAdapter(activity, blackUsers);
        mLvBlackList.setAdapter(adapter);
        mLvBlackList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes blackUsers directly because no header views are added to the
                // list.
                ActivityRouter.openOtherProfile(activity, blackUsers.get(position).userId);
            }
        });
        mLvBlackList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 滑到底部加载下一页
                if (hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    showListLoading();
                    presenter.loadBlackList();
                }
            }
        });
        // loading is set before the first request so a scroll event during it cannot start a
        // second one.
        showListLoading();
        presenter.refresh();
    }

    @Override
    public void showPagedData(RespBlackList data, boolean isFirstPage) {
        hideListLoading();
        if (isFirstPage) {
            // A first page replaces the list, so a refresh does not duplicate earlier rows.
            blackUsers.clear();
        }
        if (data.blackList != null) {
            blackUsers.addAll(data.blackList);
        }
        // Example: 20 rows gives hasMore true; 13 rows, or a null list, gives false and stops
        // further scroll loads.
        hasMore = data.blackList != null && data.blackList.size() >= PAGE_ROWS;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showBlackResult(RespBlackResult respBlackResult) {
        // 2 表示已移出黑名单
        if (TextUtils.equals(respBlackResult.blackState, "2")) {
            // Only the first row with that id is removed; for any other blackState the list stays
            // unchanged.
            for (int i = 0; i < blackUsers.size(); i++) {
                if (TextUtils.equals(blackUsers.get(i).userId, removingUserId)) {
                    blackUsers.remove(i);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showListLoading() {
        loading = true;
    }

    @Override
    public void hideListLoading() {
        loading = false;
    }

    @Override
    public void onLoadMoreEnd() {
        hideListLoading();
        // Cleared here as well as in showPagedData, so the end signal stops scroll loads even
        // after a full page.
        hasMore = false;
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    private void removeFromBlackList(String userId) {
        removingUserId = userId;
        // 2 is the same state value that showBlackResult checks for before dropping the row.
        presenter.updateBlackState(userId, 2);
    }

    private class BlackUserAdapter extends BaseListAdapter<RespBlackList.BlackListBean> {

        BlackUserAdapter(Context context, List<RespBlackList.BlackListBean> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every view is refilled and the remove listener replaced, tying
            // each button to the user now at this position.
            if (convertView == null) {
                convertView = getInflater().inflate(R.layout.item_black_list, parent, false);
            }
            final RespBlackList.BlackListBean user = getItem(position);
            ImageView ivHead = (ImageView) convertView.findViewById(R.id.iv_head_view);
            // The avatar url is built at the 200 size and loaded with the avatar display options.
            imageLoader.displayImage(ImageUrlUtils.getHeadUrl(user.headImg, ImageSize.SIZE_200), ivHead, ImageOptions.avatarOptions());
            ((TextView) convertView.findViewById(R.id.tv_nick_name)).setText(user.nickName);
            convertView.findViewById(R.id.tv_remove).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeFromBlackList(user.userId);
                }
            });
            return convertView;
        }
    }
}
