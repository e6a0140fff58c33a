/*
 * Lets the user search by ID, shows matching users or chat rooms, and keeps a short search history
 * in a local table. Text entered in the EditText goes through doSearch, which asks SearchPresenter
 * for results and records the ID via saveSearch. The presenter answers through showData, or
 * through showSearchInit for the recommendation pages requested at start. The history is held in
 * searchHistory, capped at four entries, mirrored in the IDSearchEntityDao table and shown in a
 * horizontal list. Tapping a result opens a profile or runs the chat-room entry checks in
 * enterChatRoom.
 */
package com.elnedex.yuebaobao.ui.activity.home;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.elnedex.yuebaobao.db.entity.IDSearchEntity;
import com.elnedex.yuebaobao.db.gen.IDSearchEntityDao;
import com.elnedex.yuebaobao.db.helper.DaoManager;
import com.elnedex.yuebaobao.net.bean.resp.RespAppSearchInit;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespHomeSearchUserId;
import com.elnedex.yuebaobao.presenter.order.HomeSearchView;
import com.elnedex.yuebaobao.presenter.SearchPresenter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.HomeIdHistoryAdapter;
import com.elnedex.yuebaobao.ui.adapter.HomeSearchAdapter;
import com.elnedex.yuebaobao.ui.adapter.HomeSearchRecommendAdapter;
import com.elnedex.yuebaobao.ui.view.SmartScrollView;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own presenter view, editor-action listener, recommendation page listener and result
 * item listener, so all of these callbacks arrive on this instance.
 */
public class HomeSearchActivity extends BaseActivity implements TextView.OnEditorActionListener, HomeSearchView, HomeSearchRecommendAdapter.OnPageClickListener, BaseLoadMoreAdapter.OnItemClickListener<RespHomeSearchUserId.ListBean> {


    @Bind(R.id.tv_home_search)
    EditText mTvHomeSearch;
    @Bind(R.id.iv_back_new)
    ImageView mIvBackNew;
    @Bind(R.id.layout_title)
    RelativeLayout mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.iv_delete)
    ImageView mIvDelete;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;
    @Bind(R.id.tv_search)
    TextView mTvSearch;
    @Bind(R.id.iv_delete_history)
    ImageView mIvDeleteHistory;
    @Bind(R.id.rv_recommend)
    LinearLayout mRvRecommend;
    @Bind(R.id.layout_search_history)
    LinearLayout mLayoutSearchHistory;
    @Bind(R.id.sv_home)
    SmartScrollView mSvHome;
    @Bind(R.id.ll_search_history)
    LinearLayout mLlSearchHistory;
    @Bind(R.id.rv_history)
    RecyclerView mRvHistory;
    @Bind(R.id.ll_home_search)
    LinearLayout mLlHomeSearch;

    private HomeSearchAdapter searchAdapter;
    private SearchPresenter searchPresenter;
    /**
     * Backing list handed to searchAdapter at creation; showEmptyState clears it and sets it back
     * on the adapter to show no rows.
     */
    private List<RespHomeSearchUserId.ListBean> userIdList = new ArrayList<>();
    private HomeSearchRecommendAdapter recommendAdapter;
    private HomeIdHistoryAdapter idHistoryAdapter;
    /**
     * Recent searches, newest first, at most four entries after loading or trimming.
     * idHistoryAdapter reads this same list, so any change needs a notify before it shows.
     */
    private List<IDSearchEntity> searchHistory = new ArrayList<>();
    /**
     * Recommendation pages received in showSearchInit; recommendAdapter is built over this same
     * list.
     */
    private List<RespAppSearchInit.WebListBean> recommendList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_home_search);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The presenter is created and asked for the start-up recommendations here, but
        // showSearchInit uses recommendAdapter, which is only assigned at the end of this method.
        searchPresenter = new SearchPresenter();
        searchPresenter.setView(this);
        searchPresenter.loadSearchInit();
        mRv.setLayoutManager(new LinearLayoutManager(activity));
        searchAdapter = new HomeSearchAdapter(activity,userIdList);
        searchAdapter.setOnItemClickListener(this);
        mRv.setAdapter(searchAdapter);
        mLayoutSearchHistory.setVisibility(View.VISIBLE);
        // Each scroll event that leaves the view below its top (t > 0) hides the soft keyboard;
        // scrolling back to the top does not reopen it.
        mSvHome.setOnScrollChangeLisener(new SmartScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t) {
                if(t>0) {
                    ViewUtils.hideKeyboard(activity);
                }
            }

            @Override
            public void onTopChanged(boolean enabled) {

            }
        });
        recommendAdapter = new HomeSearchRecommendAdapter(activity, recommendList);
        recommendAdapter.setPageClickListener(this);
    }

    @Override
    protected void initData() {
        // The search button starts in its pressed colour because the box is empty; the watcher
        // below switches the colour as text comes and goes.
        mTvSearch.setTextColor(getResources().getColor(R.color.home_search_btn_pressed));
        mTvHomeSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text shows the clear icon and the normal button colour. Emptying the
                // box hides the icon and the result list, for example after the clear icon sets
                // the text to "".
                if (!TextUtils.isEmpty(s)) {
                    mIvDelete.setVisibility(View.VISIBLE);
                    mTvSearch.setTextColor(getResources().getColor(R.color.item_title_text_color));
                } else {
                    mIvDelete.setVisibility(View.GONE);
                    mTvSearch.setTextColor(getResources().getColor(R.color.home_search_btn_pressed));
                    mRv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The history row appears only while the box is empty and at least one saved
                // search exists.
                if (TextUtils.isEmpty(s)) {
                    if (!searchHistory.isEmpty()) {
                        mLlSearchHistory.setVisibility(View.VISIBLE);
                    } else {
                        mLlSearchHistory.setVisibility(View.GONE);
                    }
                } else {
                    mLlSearchHistory.setVisibility(View.GONE);
                }
            }
        });
        mTvHomeSearch.setOnEditorActionListener(this);
        // History must be loaded before initHistory, which builds the adapter over searchHistory
        // and sets the row's first visibility from it.
        loadSearchHistory();
        initHistory();
    }

    private void initHistory() {
        if (!searchHistory.isEmpty()) {
            mLlSearchHistory.setVisibility(View.VISIBLE);
        } else {
            mLlSearchHistory.setVisibility(View.GONE);
        }
        // History entries scroll horizontally. The adapter shares searchHistory, so saveSearch can
        // change the list in place and then notify.
        mRvHistory.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.HORIZONTAL, false));
        idHistoryAdapter = new HomeIdHistoryAdapter(activity, searchHistory);
        mRvHistory.setAdapter(idHistoryAdapter);
        idHistoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int viewType) {
                EventTracker.trackEvent(activity, "SearchHistoryClick");
                IDSearchEntity item = (IDSearchEntity) idHistoryAdapter.getItem(position);
                mTvHomeSearch.setText(item.getYbbId());
                doSearch();
            }
        });
        mRvHistory.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 5dp gap to the right of every item except the last; with three items,
                // positions 0 and 1 get the gap and position 2 does not.
                int count = parent.getAdapter().getItemCount();
                int right = parent.getChildAdapterPosition(view);
                if (right != count-1) {
                    outRect.right = ViewUtils.dipToPx(activity, 5);
                }
            }
        });
    }

    @OnClick({R.id.iv_back_new, R.id.iv_delete, R.id.tv_search, R.id.iv_delete_history})
    public void onViewClicked(View view) {
        // One handler serves the four clickable views bound in the view binder; the case is chosen
        // by view id.
        switch (view.getId()) {
            case R.id.iv_back_new:
                finishPage();
                break;
            case R.id.iv_delete:
                // Clearing the text fires the watcher, which hides the delete icon and the
                // results; the history section is then shown again.
                mTvHomeSearch.setText("");
                mRv.setVisibility(View.GONE);
                mLayoutSearchHistory.setVisibility(View.VISIBLE);
                EventTracker.trackEvent(activity, "EmptyHistoryClick");
                break;
            case R.id.tv_search:
                EventTracker.trackEvent(activity, "Index_SearchBar_Search");
                doSearch();
                break;
            case R.id.iv_delete_history:
                clearSearchHistory();
                break;
        }
    }

    /**
     * 清空历史记录
     */
    private void clearSearchHistory() {
        // The table and the in-memory list are both cleared, so a later loadSearchHistory and the
        // current screen agree.
        IDSearchEntityDao idSearchEntityDao = DaoManager.getIDSearchEntityDao();
        idSearchEntityDao.deleteAll();
        searchHistory.clear();
        mLlSearchHistory.setVisibility(View.GONE);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Accepts the IME send action or an Enter key. The search runs only on ACTION_UP, so one
        // key press does not search twice; an IME action with no key event counts as ACTION_UP.
        // Returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            switch (event != null ? event.getAction() : KeyEvent.ACTION_UP) {
                case KeyEvent.ACTION_UP:
                    EventTracker.trackEvent(activity, "Index_SearchBar_Search");
                    doSearch();
                    break;
                default:
                    break;
            }
            handled = true;
        }
        return handled;
    }

    /**
     * 搜索输入的ID，输入为空时隐藏键盘
     */
    private void doSearch() {
        // Leading and trailing spaces are trimmed before searching and saving, so " 123 " is
        // searched and stored as "123"; blank input only hides the keyboard.
        String ybbId = mTvHomeSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(ybbId)) {
            searchPresenter.searchUserId(ybbId);
            // The ID is recorded whether or not the search finds anything.
            saveSearch(ybbId);
        } else {
            ViewUtils.hideKeyboard(activity);
        }
    }

    private void saveSearch(String ybbId) {
        // An ID already in the list is updated in place rather than inserted again, so repeating
        // an ID adds no new row.
        IDSearchEntityDao idSearchEntityDao = DaoManager.getIDSearchEntityDao();
        boolean hasData = false;
        for (IDSearchEntity next : this.searchHistory) {
            if (TextUtils.equals(ybbId, next.getYbbId())) {
                // A repeat search refreshes the timestamp, adds one to the count and re-sorts,
                // which moves the entry to the front.
                next.setSearchTime(System.currentTimeMillis());
                next.setSearchTimes(next.getSearchTimes() + 1);
                idSearchEntityDao.update(next);
                hasData = true;
                sortHistoryByTime();
                break;
            }
        }
        if (!hasData) {
            IDSearchEntity idSearchEntity = new IDSearchEntity();
            idSearchEntity.setYbbId(ybbId);
            idSearchEntity.setSearchTime(System.currentTimeMillis());
            idSearchEntity.setIdType("1");
            idSearchEntity.setSearchTimes(1);
            idSearchEntityDao.insert(idSearchEntity);
            // New entries go to the front to keep newest-first order. Trimming is needed only when
            // the list already had entries, since a single entry cannot exceed four.
            if (searchHistory.isEmpty()) {
                searchHistory.add(idSearchEntity);
            } else {
                searchHistory.add(0, idSearchEntity);
                // trimHistory cuts only the in-memory list; the table keeps the extra row until
                // loadSearchHistory cuts it back to four.
                trimHistory();
            }
        }
        // idHistoryAdapter was built over searchHistory, so this redraws it with the changed list.
        // The adapter must already exist, which initHistory ensures.
        idHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * 修剪数据
     */
    private void trimHistory() {
        // Removes index 4 until at most four entries remain. With five entries after an insert,
        // the oldest, at index 4, is dropped and the recursion stops at size 4.
        if (searchHistory.size() > 4) {
            searchHistory.remove(4);
            trimHistory();
        }
    }

    @Override
    public void hideLoading() {
        showLoadingDialog();
    }

    @Override
    public void showLoading() {
        hideLoadingDialog();
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showData(RespHomeSearchUserId resp) {
        // Any answer hides the history section; the first result then decides between the list and
        // the empty state.
        mLayoutSearchHistory.setVisibility(View.GONE);
        if(!CollectionUtils.isEmpty(resp.list)) {
            RespHomeSearchUserId.ListBean userId = resp.list.get(0);
            // A first entry with neither identityId nor userId counts as no match, so the empty
            // state is shown instead of the list.
            if(TextUtils.isEmpty(userId.identityId)&&TextUtils.isEmpty(userId.userId)){
                mRv.setVisibility(View.GONE);
                showEmptyState();
            }  else {
                mLayoutNetworkError.setVisibility(View.GONE);
                mRv.setVisibility(View.VISIBLE);
                // The adapter gets resp.list directly; showEmptyState later hands it userIdList
                // again.
                searchAdapter.setData(resp.list);
                searchAdapter.notifyDataChangedWithHeaderFooter();
            }
            mRv.setVisibility(View.VISIBLE);
        } else {
            mRv.setVisibility(View.GONE);
            showEmptyState();
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press while the window's soft input mode is exactly
        // SOFT_INPUT_STATE_VISIBLE only changes the mode to hidden. The next press sees another
        // mode and leaves the screen.
        if (getWindow().getAttributes().softInputMode == android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            // 隐藏软键盘
            getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 展示空页面
     */
    private void showEmptyState() {
        // Clearing userIdList and setting it on the adapter removes rows from any earlier search
        // before the empty message shows.
        userIdList.clear();
        searchAdapter.setData(userIdList);
        searchAdapter.notifyDataChangedWithHeaderFooter();
        mIvEmptyImage.setImageResource(R.mipmap.ic_home_search_empty);
        // The network-error layout is reused as the empty view, with its image and text swapped
        // for the no-result versions.
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("没有搜索到相关ID");
    }

    @Override
    public void onItemClick(View view, int position, final RespHomeSearchUserId.ListBean item, int viewType) {
        EventTracker.trackEvent(activity, "Index_SearchBar_Search_Person");
        // objType "1" opens that user's profile. Other results are treated as rooms and split by
        // whether the room is the logged-in user's own.
        if(TextUtils.equals(item.objType, "1")) {
            EventTracker.trackEvent(activity, "Person_SearchResultsPersonClick");
            ActivityRouter.openOtherProfile(activity, item.userId);
        } else if (TextUtils.equals(item.roomId, AppSession.getLogin().roomId)) {
            // For the user's own room, a helper already in that room reopens it; otherwise the
            // apply flow opens.
            if (AppApplication.friendsHelper != null && TextUtils.equals(AppApplication.friendsHelper.roomInfo.roomId, AppSession.getLogin().roomId)) {
                EventTracker.trackEvent(activity, "OpenRoomClick");
                ActivityRouter.openChatRoomChecked(activity, null);
            } else {
                ActivityRouter.openApplyChatRoom(activity);
            }
        }else {
            EventTracker.trackEvent(activity, "Chatroom_SearchResultsChatroomClick");
            // Room entry checks RECORD_AUDIO first. If the permission is missing, a request runs
            // and enterChatRoom is called on the main thread when the result arrives.
            if (!checkPermissions(new String[]{"android.permission.RECORD_AUDIO"})) {
                permissionHelper.request(new String[]{"android.permission.RECORD_AUDIO"}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        enterRoomAfterPermission(aBoolean);
                    }

                    private void enterRoomAfterPermission(Boolean aBoolean) {
                        enterChatRoom(item);
                    }
                });
            } else {
                enterChatRoom(item);
            }
        }
    }

    /**
     * 开始进入聊天室
     */
    private void enterChatRoom(RespChatRoomList.ChatRoomListEntity roomListEntity) {
        // Entry is refused while chatPresenter exists, or while friendsHelper's mode equals 1.
        if (AppApplication.chatPresenter != null) {
            ToastUtils.showToast("当前正在进行闪聊无法进入聊天室");
        } else if (AppApplication.friendsHelper != null
                && AppApplication.friendsHelper.mode == 1) {
            ToastUtils.showToast("请先关闭已开启的聊天室");
        } else {
            // The room id goes into the tracking map sent in each of the three branches below.
            Map<String, String> map = new HashMap<>();
            map.put("Id", roomListEntity.roomId);
            // If the helper is already in this room, the room is reopened with a null entity
            // rather than entered again.
            if (AppApplication.friendsHelper != null&&TextUtils.equals(AppApplication.friendsHelper.roomInfo.roomId,roomListEntity.roomId)) {
                EventTracker.trackEvent(activity, "ChatRoom_IntoChatRoom", map);
                ActivityRouter.openChatRoomChecked(activity, null);
            }  else if(AppApplication.friendsHelper != null&&!TextUtils.equals(AppApplication.friendsHelper.roomInfo.roomId,roomListEntity.roomId)){
                EventTracker.trackEvent(activity, "ChatRoom_IntoChatRoom", map);
                AppApplication.friendsHelper.exitRoom();
                ActivityRouter.openChatRoomChecked(activity, roomListEntity);
            } else {
                // With no helper, the chosen room opens directly.
                EventTracker.trackEvent(activity, "ChatRoom_IntoChatRoom", map);
                ActivityRouter.openChatRoomChecked(activity, roomListEntity);
            }
        }
    }

    /**
     * 加载搜索历史记录
     */
    private void loadSearchHistory() {
        IDSearchEntityDao idSearchEntityDao = DaoManager.getIDSearchEntityDao();
        // Rows come newest first by SearchTime, so the first four are the most recent.
        List<IDSearchEntity> query = idSearchEntityDao.queryBuilder().orderDesc(IDSearchEntityDao.Properties.SearchTime).list();
        // With more than four rows, the table is rewritten to hold just those four; with six rows,
        // the two oldest are deleted from storage.
        if (query.size() > 4) {
            for (int i = 0; i < 4; i++) {
                searchHistory.add(query.get(i));
            }
            // 只保留最近的4条记录
            idSearchEntityDao.deleteAll();
            idSearchEntityDao.insertInTx(searchHistory);
        } else {
            searchHistory.addAll(query);
        }
    }

    /**
     * 根据时间排序
     */
    private void sortHistoryByTime() {
        // Sorts by SearchTime descending, the same order loadSearchHistory reads in and saveSearch
        // inserts in.
        Collections.sort(searchHistory, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareSearchTime((IDSearchEntity) o1, (IDSearchEntity) o2);
            }

            public int compareSearchTime(IDSearchEntity e1, IDSearchEntity e2) {
                return e1.getSearchTime() > e2.getSearchTime() ? -1 : 1;
            }
        });
    }

    @Override
    public void showSearchInit(RespAppSearchInit resp) {
        // A null response changes nothing. Otherwise the pages are appended to recommendList, and
        // the adapter builds one view per entry, with no view to reuse and no parent, and adds
        // them in order.
        if(resp!=null) {
            mRvRecommend.setVisibility(View.VISIBLE);
            recommendList.addAll(resp.webList);
            for (int i = 0; i < recommendList.size(); i++) {
                RespAppSearchInit.WebListBean item = recommendList.get(i);
                View pageView = recommendAdapter.getView(i, null, null);
                mRvRecommend.addView(pageView);
            }
        }
    }

    @Override
    public void onPageClick(RespAppSearchInit.WebListBean.PageListBean data) {
        // The path and title come straight from the tapped page entry.
        ActivityRouter.openHtmlWebView(activity,data.webPath,data.title);
    }
}
