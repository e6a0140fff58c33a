/*
 * Shows an income rank list. The first three entries fill fixed podium views, and the rest become
 * rows that an adapter builds and that are added one by one to a vertical layout. createView
 * inflates and binds the views and registers for attention events, initView creates the presenter
 * and adapter, initData asks the presenter to load the list, and showData renders a response.
 * Follow taps go through the presenter, and loadInComeRank then updates one podium slot or one
 * row; attention events from elsewhere reach the same method. The podium items and rankList are
 * the shared state, and row indices in mLv must match rankList indices.
 */
package com.elnedex.yuebaobao.ui.fragment.toplist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.util.ImageLoader;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.net.bean.resp.RespInComeRankList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.IncomeRankPresenter;
import com.elnedex.yuebaobao.presenter.order.InComeRankView;
import com.elnedex.yuebaobao.ui.adapter.BabyHotListAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.LazyBaseFragment;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.SmartScrollView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BabyHotListFragment extends LazyBaseFragment implements InComeRankView, BabyHotListAdapter.OnItemClickListener {
    @Bind(R.id.lv)
    LinearLayout mLv;
    @Bind(R.id.iv_second_head)
    CircleImageView mIvSecondHead;
    @Bind(R.id.tv_second_name)
    TextView mTvSecondName;
    @Bind(R.id.tv_second_sex_and_age)
    SexAndAgeView mTvSecondSexAndAge;
    @Bind(R.id.iv_second_vip_level)
    VipLevelView mIvSecondVipLevel;
    @Bind(R.id.iv_second_collect)
    ImageView mIvSecondCollect;
    @Bind(R.id.iv_first_head)
    CircleImageView mIvFirstHead;
    @Bind(R.id.tv_first_name)
    TextView mTvFirstName;
    @Bind(R.id.tv_first_sex_and_age)
    SexAndAgeView mTvFirstSexAndAge;
    @Bind(R.id.iv_first_vip_level)
    VipLevelView mIvFirstVipLevel;
    @Bind(R.id.iv_first_collect)
    ImageView mIvFirstCollect;
    @Bind(R.id.iv_third_head)
    CircleImageView mIvThirdHead;
    @Bind(R.id.tv_third_name)
    TextView mTvThirdName;
    @Bind(R.id.tv_third_sex_and_age)
    SexAndAgeView mTvThirdSexAndAge;
    @Bind(R.id.iv_third_vip_level)
    VipLevelView mIvThirdVipLevel;
    @Bind(R.id.iv_third_collect)
    ImageView mIvThirdCollect;
    @Bind(R.id.sv)
    SmartScrollView mSv;
    @Bind(R.id.sv_board_bg)
    ScrollView mSvBoardBg;
    @Bind(R.id.ll_first)
    LinearLayout mLlFirst;
    @Bind(R.id.ll_second)
    LinearLayout mLlSecond;
    @Bind(R.id.ll_third)
    LinearLayout mLlThird;
    @Bind(R.id.layout_board_bg)
    LinearLayout mLayoutBoardBg;
    @Bind(R.id.layout_sv_content)
    LinearLayout mLayoutSvContent;
    @Bind(R.id.iv_first_head_bg)
    ImageView mIvFirstHeadBg;
    @Bind(R.id.iv_mine_head)
    CircleImageView mIvMineHead;
    @Bind(R.id.tv_mine_ranking)
    TextView mTvMineRanking;
    @Bind(R.id.tv_ranking_state)
    ImageTextView mTvRankingState;

    private IncomeRankPresenter presenter;
    /**
     * Podium entries taken from the response by bindTopThree; each stays null when the response
     * has fewer entries, which the head-click and event handlers check before use.
     */
    RespInComeRankList.IncomeRankListBean firstRankItem;//第1
    RespInComeRankList.IncomeRankListBean secondRankItem;//第2
    RespInComeRankList.IncomeRankListBean thirdRankItem;//第3
    private BabyHotListAdapter adapter;
    /**
     * Entries after the top three, in the same order as mLv's child rows; the adapter is built on
     * this list, and bindTopThree refills it in place instead of replacing it.
     */
    private List<RespInComeRankList.IncomeRankListBean> rankList = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater) {
        // Inflated without a parent; binding has to follow inflation so the fields refer to this
        // view tree.
        View view = inflater.inflate(R.layout.activity_billboard_hot_ten, null);
        view.setBackgroundResource(R.mipmap.bg_board_line_baby);
        // EventBus registration here is paired with unregister in onDestroyView; greenrobot
        // EventBus throws if the same subscriber registers twice, so the two calls must stay
        // balanced when the view is recreated.
        ButterKnife.bind(this, view);

        //注册 EventBus
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    protected void initView(View view) {
        // setView lets the presenter report back through the InComeRankView methods implemented
        // below.
        presenter = new IncomeRankPresenter();
        presenter.setView(this);

        // Clears podium items left from an earlier view so clicks or events do not match stale
        // users before new data arrives.
        firstRankItem = null;
        secondRankItem = null;
        thirdRankItem = null;

        // The adapter is handed rankList itself; showData asks it for rows by index instead of
        // attaching it to a list view.
        adapter = new BabyHotListAdapter(getContext(), rankList);
        adapter.setOnItemClickListener(this);

        // Forwards each scroll change of the content scroll view to the background scroll view so
        // the board background moves along with the list.
        mSv.setOnScrollChangeLisener(new SmartScrollView.OnScrollChangeListener() {
            @Override
            public void onTopChanged(boolean scrollBottom) {

            }

            @Override
            public void onScrollChanged(int scrollY, int oldScrollY) {
                mSvBoardBg.scrollTo(scrollY, oldScrollY);
            }
        });
    }

    @Override
    protected void initData() {
        presenter.loadIncomeRankList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //ButterKnife 解除绑定
        ButterKnife.unbind(this);

        //移除 EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadInComeRank(String isAttention, final int position, int type, boolean isShowToast) {
        // Type 0 means position is a podium rank from 1 to 3; any other type means position
        // indexes both rankList and mLv's children.
        if (type == 0) {//前三
            if (position == 1) {
                setCollectState(mIvFirstCollect, isAttention);

                // The item's flag is updated too, so a later tap on the same follow button sees
                // the new state.
                firstRankItem.isAttention = isAttention;
            } else if (position == 2) {
                secondRankItem.isAttention = isAttention;
                setCollectState(mIvSecondCollect, isAttention);
            } else if (position == 3) {
                thirdRankItem.isAttention = isAttention;
                setCollectState(mIvThirdCollect, isAttention);
            }
        } else {//其余名次

            final RespInComeRankList.IncomeRankListBean rankItem = rankList.get(position);
            rankItem.isAttention = isAttention;

            // The row is replaced, not edited: the old child at this index is removed and a new
            // row built from the updated item goes back at the same index, so the other rows keep
            // their indices. Example: a follow on rankList index 4 rebuilds only child 4.
            mLv.removeViewAt(position);

            // Passing null as convertView asks the adapter for a new row instead of a recycled
            // one.
            View v = adapter.getView(position, null, null);
            // The click handler was lost with the removed view, so it has to be set again.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserProfile(rankItem.userId);
                }
            });
            mLv.addView(v, position);
        }

        // The event handler below always passes false, so attention changes made elsewhere show no
        // toast.
        if (isShowToast) {
            ToastUtils.show("关注成功");
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showData(RespInComeRankList respInComeRankList) {
        // A null response leaves the screen as it was.
        if (respInComeRankList != null) {

            //显示前三名
            bindTopThree(respInComeRankList);

            //显示其余名次
            for (int i = 0; i < rankList.size(); i++) {
                // bindTopThree has already moved the entries after the top three into rankList, so
                // i is both the list index and the child index that loadInComeRank uses later.
                // Example: 10 entries give three podium slots and rows 0 to 6.
                final RespInComeRankList.IncomeRankListBean rankItem = rankList.get(i);
                View v = adapter.getView(i, null, null);
                // rankItem is captured per iteration, so each row opens its own user's profile.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openUserProfile(rankItem.userId);
                    }
                });
                mLv.addView(v);
            }

            //背景高度跟随列表高度
            mLv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener can fire after onDestroyView has nulled the bound fields, so
                    // mLv is checked first; removing the listener makes this sizing run only once.
                    if (mLv != null) {
                        mLv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 获取内容高度
                        int contentHeight = mLv.getMeasuredHeight();
                        // The board background takes the list's measured height so it covers
                        // exactly the rows.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLayoutBoardBg.getLayoutParams();
                        layoutParams.height = contentHeight;
                        mLayoutBoardBg.setLayoutParams(layoutParams);

                        // The scroll view becomes visible only after the background has its
                        // height, so the two never appear mismatched.
                        mSv.setVisibility(View.VISIBLE);
                    }
                }
            });

            //我的排名
            if (respInComeRankList.rankNum == 0) {
                // A rankNum of 0 means the current user is not on the list.
                mTvMineRanking.setText("我的排名: 暂未上榜");
            } else {
                mTvMineRanking.setText("我的排名: " + respInComeRankList.rankNum);
            }
            // The current user's own avatar, loaded at the same size as the podium heads.
            ImageLoader.displayImage(ImageUrlUtils.getSizedUrl(AppSession.getHeadImg(), ImageSize.SIZE_200), mIvMineHead, ImageOptions.getHeadOptions());
        }
    }

    @Override
    public void onItemFollowClick(int position, int type) {
        // position and type come from the adapter and are passed on unchanged; they are the same
        // pair loadInComeRank uses to find the item.
        RespInComeRankList.IncomeRankListBean userDetailBean = adapter.getItem(position);

        // Users already followed (isAttention "1") are skipped, so repeated taps send no request.
        if (!TextUtils.equals(userDetailBean.isAttention, "1")) {
            //埋点 Chart_Follow_Click
            EventTracker.onEvent(getContext(), "Chart_Follow_Click");

            presenter.attentionUser(userDetailBean.userId, position, type);
        }

    }

    /**
     * 排行前三
     */
    private void bindTopThree(RespInComeRankList respInComeRankList) {
        // Each block takes the current head of incomeRankList with remove(0), so the three checks
        // consume ranks 1, 2 and 3 in turn and stop once the list runs out; this shortens the
        // response list itself.
        if (!CollectionUtils.isEmpty(respInComeRankList.incomeRankList)) {//第一名
            mLlFirst.setVisibility(View.VISIBLE);

            firstRankItem = respInComeRankList.incomeRankList.remove(0);// 1

            bindUserInfo(firstRankItem.nickName, mTvFirstName, firstRankItem.headImg, mIvFirstHead, firstRankItem.sex, firstRankItem.age, mTvFirstSexAndAge, firstRankItem.costLevel, mIvFirstVipLevel);
            CommonUtils.hideIfCurrentUser(firstRankItem.userId, mIvFirstCollect);
            setCollectState(mIvFirstCollect, firstRankItem.isAttention);

            // Only first place also gets its avatar drawn into the large background image.
            ImageLoader.displayImage(ImageUrlUtils.getSizedUrl(firstRankItem.headImg, ImageSize.SIZE_200), mIvFirstHeadBg);
        }
        if (!CollectionUtils.isEmpty(respInComeRankList.incomeRankList)) {//第二名
            secondRankItem = respInComeRankList.incomeRankList.remove(0);// 2
            mLlSecond.setVisibility(View.VISIBLE);

            bindUserInfo(secondRankItem.nickName, mTvSecondName, secondRankItem.headImg, mIvSecondHead, secondRankItem.sex, secondRankItem.age, mTvSecondSexAndAge, secondRankItem.costLevel, mIvSecondVipLevel);
            CommonUtils.hideIfCurrentUser(secondRankItem.userId, mIvSecondCollect);
            setCollectState(mIvSecondCollect, secondRankItem.isAttention);
        }

        if (!CollectionUtils.isEmpty(respInComeRankList.incomeRankList)) {//第三名
            thirdRankItem = respInComeRankList.incomeRankList.remove(0);// 3
            mLlThird.setVisibility(View.VISIBLE);

            bindUserInfo(thirdRankItem.nickName, mTvThirdName, thirdRankItem.headImg, mIvThirdHead, thirdRankItem.sex, thirdRankItem.age, mTvThirdSexAndAge, thirdRankItem.costLevel, mIvThirdVipLevel);
            CommonUtils.hideIfCurrentUser(thirdRankItem.userId, mIvThirdCollect);
            setCollectState(mIvThirdCollect, thirdRankItem.isAttention);
        }

        // Whatever is left after the podium becomes rankList; with three or fewer entries it ends
        // up empty and no rows are built.
        rankList.clear();
        rankList.addAll(respInComeRankList.incomeRankList);
    }

    /**
     * Fills one podium slot's name, avatar, sex-and-age and VIP views; all three slots share it so
     * they render alike.
     */
    private void bindUserInfo(String nickName, TextView mTvName, String headImg, ImageView mIvHead, String sex, int age, SexAndAgeView mTvSexAndAge,
                              int costLevel, VipLevelView mIvVipLevel) {
        mTvName.setText(nickName);
        ImageLoader.displayImage(ImageUrlUtils.getSizedUrl(headImg, ImageSize.SIZE_200), mIvHead, ImageOptions.getHeadOptions());
        mTvSexAndAge.setSexAndAge(sex, age);
        mIvVipLevel.setVipLevel(costLevel);
    }

    /**
     * Follow buttons send the podium rank with type 0, which matches the podium branch of
     * loadInComeRank.
     */
    @OnClick({R.id.iv_second_head, R.id.iv_second_collect, R.id.iv_first_head, R.id.iv_first_collect, R.id.iv_third_head, R.id.iv_third_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_second_head:
                if (secondRankItem != null) {
                    openUserProfile(secondRankItem.userId);
                }
                break;
            case R.id.iv_second_collect:
                if (!TextUtils.equals(secondRankItem.isAttention, "1")) {
                    presenter.attentionUser(secondRankItem.userId, 2, 0);
                }
                break;
            case R.id.iv_first_head:
                if (firstRankItem != null) {
                    openUserProfile(firstRankItem.userId);
                }
                break;
            case R.id.iv_first_collect:
                if (!TextUtils.equals(firstRankItem.isAttention, "1")) {
                    presenter.attentionUser(firstRankItem.userId, 1, 0);
                }
                break;
            case R.id.iv_third_head:
                if (thirdRankItem != null) {
                    openUserProfile(thirdRankItem.userId);
                }
                break;
            case R.id.iv_third_collect:
                if (!TextUtils.equals(thirdRankItem.isAttention, "1")) {
                    presenter.attentionUser(thirdRankItem.userId, 3, 0);
                }
                break;
        }
    }

    /**
     * EventBus 关注状态改变
     */
    @Subscribe
    public void onEventMainThread(EventAttentionState eventAttentionState) {
        // Podium users are checked first, and the first match wins; only if none matches is
        // rankList scanned, where every row whose userId matches is rebuilt with type 1.
        if (eventAttentionState != null) {
            if (firstRankItem != null && TextUtils.equals(firstRankItem.userId, eventAttentionState.userId)) {
                loadInComeRank(eventAttentionState.isAttention, 1, 0, false);
            } else if (secondRankItem != null && TextUtils.equals(secondRankItem.userId, eventAttentionState.userId)) {
                loadInComeRank(eventAttentionState.isAttention, 2, 0, false);
            } else if (thirdRankItem != null && TextUtils.equals(thirdRankItem.userId, eventAttentionState.userId)) {
                loadInComeRank(eventAttentionState.isAttention, 3, 0, false);
            } else {
                for (int i = 0; i < rankList.size(); i++) {
                    if (TextUtils.equals(rankList.get(i).userId, eventAttentionState.userId)) {
                        loadInComeRank(eventAttentionState.isAttention, i, 1, false);
                    }
                }
            }
        }
    }

    /**
     * isAttention "1" hides the button with INVISIBLE, which keeps its space so the slot does not
     * shift; any other value, null included, shows the follow icon.
     */
    private void setCollectState(ImageView imageView, String isAttention) {
        if (TextUtils.equals(isAttention, "1")) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.ic_hot_attention);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs the display event only when the fragment becomes visible, not when it is hidden.
        if (isVisibleToUser) {
            //埋点 Chart_BabyChart_Display
            EventTracker.onEvent(getActivity(), "Chart_BabyChart_Display");
        }
    }

    /**
     * Podium heads and list rows both use this: it logs the click, then opens the profile for
     * userId.
     */
    public void openUserProfile(String userId){
        //埋点 BabyChart_UserIcon_Click
        EventTracker.onEvent(getContext(), "BabyChart_UserIcon_Click");

        ActivityRouter.openOtherProfile(getActivity(), userId);
    }

}
