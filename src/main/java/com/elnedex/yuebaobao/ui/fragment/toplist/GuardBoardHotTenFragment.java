/*
 * Shows the top entries of a couple ranking. initData asks the CpRankPresenter for the list, and
 * showData splits the response into a three-slot podium and a row list, then fills in the current
 * user's own rank and rank change. bindTopThree removes up to three entries from the response list
 * into firstCpBean, secondCpBean and thirdCpBean. It copies the rest into rankList, the list the
 * GuardBoardAdapter was built with, and showData appends one adapter view per remaining entry into
 * mLv. Taps on podium heads and on adapter rows both end in openUserProfile, which ignores the
 * current user's own id.
 */
package com.elnedex.yuebaobao.ui.fragment.toplist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventSetTopHotView;
import com.elnedex.yuebaobao.net.bean.resp.RespCpRankList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.CpRankPresenter;
import com.elnedex.yuebaobao.presenter.order.CpRankView;
import com.elnedex.yuebaobao.ui.adapter.GuardBoardAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.LazyBaseFragment;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.SmartScrollView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageLoader;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 宝宝守护榜热度前十
 */
public class GuardBoardHotTenFragment extends LazyBaseFragment implements CpRankView, GuardBoardAdapter.UserClickListener {
    @Bind(R.id.layout_board_bg)
    LinearLayout mLayoutBoardBg;
    @Bind(R.id.sv_board_bg)
    ScrollView mSvBoardBg;
    @Bind(R.id.iv_baby_second_head)
    CircleImageView mIvBabySecondHead;
    @Bind(R.id.rl_second_bg_baby)
    RelativeLayout mRlSecondBgBaby;
    @Bind(R.id.iv_user_second_head)
    CircleImageView mIvUserSecondHead;
    @Bind(R.id.rl_second_bg_user)
    RelativeLayout mRlSecondBgUser;
    @Bind(R.id.ll_second)
    LinearLayout mLlSecond;
    @Bind(R.id.iv_baby_first_head)
    CircleImageView mIvBabyFirstHead;
    @Bind(R.id.rl_first_bg_baby)
    RelativeLayout mRlFirstBgBaby;
    @Bind(R.id.iv_user_first_head)
    CircleImageView mIvUserFirstHead;
    @Bind(R.id.rl_first_bg_user)
    RelativeLayout mRlFirstBgUser;
    @Bind(R.id.ll_first)
    LinearLayout mLlFirst;
    @Bind(R.id.iv_baby_third_head)
    CircleImageView mIvBabyThirdHead;
    @Bind(R.id.rl_three_bg_baby)
    RelativeLayout mRlThreeBgBaby;
    @Bind(R.id.iv_user_third_head)
    CircleImageView mIvUserThirdHead;
    @Bind(R.id.rl_three_bg_user)
    RelativeLayout mRlThreeBgUser;
    @Bind(R.id.ll_third)
    LinearLayout mLlThird;
    /**
     * Holds the rows below the podium. It is a LinearLayout, so rows are added directly as
     * children rather than recycled through a list view.
     */
    @Bind(R.id.lv)
    LinearLayout mLv;
    @Bind(R.id.layout_sv_content)
    LinearLayout mLayoutSvContent;
    @Bind(R.id.sv)
    SmartScrollView mSv;
    @Bind(R.id.tv_baby_second_name)
    TextView mTvBabySecondName;
    @Bind(R.id.tv_user_second_name)
    TextView mTvUserSecondName;
    @Bind(R.id.tv_baby_first_name)
    TextView mTvBabyFirstName;
    @Bind(R.id.tv_user_first_name)
    TextView mTvUserFirstName;
    @Bind(R.id.tv_baby_third_name)
    TextView mTvBabyThirdName;
    @Bind(R.id.tv_user_third_name)
    TextView mTvUserThirdName;
    @Bind(R.id.iv_second_num)
    ImageTextView mIvSecondNum;
    @Bind(R.id.iv_third_num)
    ImageTextView mIvThirdNum;
    @Bind(R.id.iv_first_num)
    ImageTextView mIvFirstNum;
    @Bind(R.id.rl_first_num)
    RelativeLayout mRlFirstNum;
    @Bind(R.id.rl_third_num)
    RelativeLayout mRlThirdNum;
    @Bind(R.id.rl_second_num)
    RelativeLayout mRlSecondNum;
    @Bind(R.id.iv_second_num_bg)
    ImageView mIvSecondNumBg;
    @Bind(R.id.iv_mine_head)
    CircleImageView mIvMineHead;
    @Bind(R.id.tv_mine_ranking)
    TextView mTvMineRanking;
    /**
     * Despite the tv_ prefix, this is an ImageTextView that carries a rank-change icon together
     * with a number.
     */
    @Bind(R.id.tv_ranking_state)
    ImageTextView mTvRankingState;
    @Bind(R.id.tv_cp_state)
    TextView mTvCpState;
    @Bind(R.id.iv_first_head_bg)
    ImageView mIvFirstHeadBg;
    private GuardBoardAdapter adapter;
    /**
     * Holds the entries left after the podium three are taken off. The adapter is constructed over
     * this instance, so it is cleared and refilled in place.
     */
    private List<RespCpRankList.CpRankListBean> rankList = new ArrayList<>();

    /**
     * These are the podium slots, filled by bindTopThree and read by onViewClicked. A slot stays
     * null before data arrives or when the response has too few entries for it, and taps on its
     * heads then only log the tracking event.
     */
    RespCpRankList.CpRankListBean firstCpBean, secondCpBean, thirdCpBean;

    private CpRankPresenter presenter;

    public GuardBoardHotTenFragment() {
    }


    @Override
    protected View createView(LayoutInflater inflater) {
        // The background is set on the root in code. The bind call below fills every @Bind field,
        // and initView and showData read those fields, so they depend on this having run.
        View view = inflater.inflate(R.layout.activity_guard_board_cp_hot, null);
        view.setBackgroundResource(R.mipmap.bg_board_line_guard);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        // setView(this) registers this fragment as the presenter's CpRankView, the interface whose
        // loading, empty and data callbacks are implemented below.
        presenter = new CpRankPresenter();
        presenter.setView(this);
        // The slots are reset each time the view is built, so a rebuilt view neither shows nor
        // opens profiles for entries from an earlier load.
        firstCpBean = null;
        secondCpBean = null;
        thirdCpBean = null;


        // The adapter is built over the still-empty rankList. showData later asks it for views by
        // position, after bindTopThree has filled that list.
        adapter = new GuardBoardAdapter(getContext(), rankList);
        // Each scroll of the foreground SmartScrollView is replayed on mSvBoardBg with the same
        // offsets, keeping the background column aligned with the content above it.
        mSv.setOnScrollChangeLisener(new SmartScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t) {
                mSvBoardBg.scrollTo(l, t);
            }

            @Override
            public void onTopChanged(boolean isAtTop) {
            }
        });
    }

    /**
     * Opens only another user's profile: a tap whose id equals the session's user id is ignored.
     * TextUtils.equals treats two nulls as equal, so a null id with no session id also does
     * nothing.
     */
    public void openUserProfile(String userId) {
        if (!TextUtils.equals(AppSession.getUserId(), userId)) {
            ActivityRouter.setFromExtra(true, 4);
            ActivityRouter.openOtherProfile(getActivity(), userId);
        }
    }

    @Override
    protected void initData() {
        // Starts the ranking request. Nothing here waits for it; the page is filled only when
        // showData is called back.
        presenter.loadCpRankList();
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
        return getContext();
    }

    @Override
    public void showData(RespCpRankList rankListBean) {
        // A null response returns before anything is drawn, so this call never makes mSv visible.
        if (rankListBean == null) {
            return;
        }

        // bindTopThree must run first, because it removes the podium entries and fills rankList,
        // and the loop reads rankList.size(). Example: a response of 10 entries puts 3 on the
        // podium and adds 7 rows.
        bindTopThree(rankListBean);
        for (int i = 0; i < rankList.size(); i++) {
            // Each row is built with no convert view and no parent, then appended to mLv, so every
            // entry becomes its own child view.
            mLv.addView(adapter.getView(i, null, null));
            adapter.setListener(this);
        }

        // mLv's height is known only after layout, so this waits for the next global layout pass.
        // It removes itself so it runs once, stretches mLayoutBoardBg to the list's measured
        // height and reveals mSv.
        mLv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The check covers a layout pass that arrives after onDestroyView has unbound the
                // fields.
                if (mLv != null) {
                    mLv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int height = mLv.getMeasuredHeight();
                    // The cast assumes mLayoutBoardBg's parent is a LinearLayout; a different
                    // parent in the layout would throw ClassCastException here.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLayoutBoardBg.getLayoutParams();
                    params.height = height;
                    mLayoutBoardBg.setLayoutParams(params);
                    mSv.setVisibility(View.VISIBLE);
                }
            }
        });

        RespCpRankList.MyCpBean myCpBean = rankListBean.myCp;
        // A rankNum of 0 means the user is not ranked. The rank text says so, mTvCpState is shown
        // as an action button and the rank-change indicator is hidden. Any other value is shown as
        // the rank, and the two views swap.
        if (rankListBean.rankNum == 0) {
            mTvMineRanking.setText("我的排名: 暂未上榜");

            mTvCpState.setVisibility(View.VISIBLE);
            mTvRankingState.setVisibility(View.GONE);
            // isService equal to "1" picks the first label and posts EventSetTopHotView with
            // postition 1. Any other value, null included, picks the second label and postition 2.
            // Both post on the default EventBus and log their own tracking event.
            if (TextUtils.equals(AppSession.getLogin().isService, "1")) {
                mTvCpState.setText("寻找守护");
                mTvCpState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventSetTopHotView view = new EventSetTopHotView();
                        view.postition = 1;
                        EventBus.getDefault().post(view);
                        EventTracker.onEvent(getActivity(), "LookForGuardianClick");
                    }
                });
            } else {
                mTvCpState.setText("去守护");
                mTvCpState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventSetTopHotView view = new EventSetTopHotView();
                        view.postition = 2;
                        EventBus.getDefault().post(view);
                        EventTracker.onEvent(getActivity(), "GoGuardianClick");
                    }
                });
            }
        } else {
            mTvMineRanking.setText("我的排名: " + rankListBean.rankNum);
            mTvCpState.setVisibility(View.GONE);

            mTvRankingState.setVisibility(View.VISIBLE);
        }

        // The user's own head comes from the session rather than from the response, requested at
        // SIZE_200 like the podium heads.
        ImageLoader.displayImage(ImageUrlUtils.getSizedUrl(AppSession.getHeadImg(), ImageSize.SIZE_200), mIvMineHead, ImageOptions.getHeadOptions());

        // Uses the same mapping as bindRankChange. A drop shows the decline icon with the absolute
        // value, so -3 displays "3"; 0 shows the steady icon and "0"; a rise of 2 shows the rise
        // icon and "2". This runs even when rankNum is 0 and the view is hidden.
        if (rankListBean.rankChange < 0) {
            mTvRankingState.setImage(R.mipmap.ic_decline);
            mTvRankingState.setText(Math.abs(rankListBean.rankChange) + "");
        } else if (rankListBean.rankChange == 0) {
            mTvRankingState.setImage(R.mipmap.ic_stabilize);
            mTvRankingState.setText("0");
        } else if (rankListBean.rankChange > 0) {
            mTvRankingState.setImage(R.mipmap.ic_rise);
            mTvRankingState.setText(rankListBean.rankChange + "");
        }
    }

    // The first three couples are taken off the list and shown on the podium; the rest fill the list below.
    private void bindTopThree(RespCpRankList rankListBean) {
        // Each removal is guarded on its own, so a list of two fills the first two slots and
        // leaves thirdCpBean as it was. The removals shrink the response's own cpRankList, so the
        // object handed in is changed by this call.
        if (!CollectionUtils.isEmpty(rankListBean.cpRankList)) {
            firstCpBean = rankListBean.cpRankList.remove(0);
        }
        if (!CollectionUtils.isEmpty(rankListBean.cpRankList)) {
            secondCpBean = rankListBean.cpRankList.remove(0);
        }
        if (!CollectionUtils.isEmpty(rankListBean.cpRankList)) {
            thirdCpBean = rankListBean.cpRankList.remove(0);
        }

        // rankList is cleared and refilled in place, since the adapter was created over this same
        // instance.
        rankList.clear();
        rankList.addAll(rankListBean.cpRankList);

        // Slots are revealed in a chain: the second is drawn only inside the first's branch and
        // the third only inside the second's. A missing higher slot therefore keeps the lower ones
        // hidden even if their beans are set.
        if (firstCpBean != null) {
            mLlFirst.setVisibility(View.VISIBLE);
            mLlFirst.setVisibility(View.VISIBLE);
            bindCoupleItem(firstCpBean.toNickName, mTvBabyFirstName,
                    firstCpBean.fromNickName, mTvUserFirstName,
                    firstCpBean.toHeadImg, mIvBabyFirstHead,
                    firstCpBean.fromHeadImg, mIvUserFirstHead);

            mRlFirstNum.setVisibility(View.VISIBLE);
            bindRankChange(mIvFirstNum, firstCpBean.rankChange);

            // The first entry's "to" head image is also shown as the large background picture,
            // loaded without the head display options used for the round heads.
            ImageLoader.displayImage(ImageUrlUtils.getSizedUrl(firstCpBean.toHeadImg, ImageSize.SIZE_200), mIvFirstHeadBg);
            if (secondCpBean != null) {
                mRlSecondNum.setVisibility(View.VISIBLE);
                mLlSecond.setVisibility(View.VISIBLE);
                bindRankChange(mIvSecondNum, secondCpBean.rankChange);

                bindCoupleItem(secondCpBean.toNickName, mTvBabySecondName,
                        secondCpBean.fromNickName, mTvUserSecondName,
                        secondCpBean.toHeadImg, mIvBabySecondHead,
                        secondCpBean.fromHeadImg, mIvUserSecondHead);

                if (thirdCpBean != null) {
                    mLlThird.setVisibility(View.VISIBLE);
                    mRlThirdNum.setVisibility(View.VISIBLE);
                    bindRankChange(mIvThirdNum, thirdCpBean.rankChange);

                    bindCoupleItem(thirdCpBean.toNickName, mTvBabyThirdName,
                            thirdCpBean.fromNickName, mTvUserThirdName,
                            thirdCpBean.toHeadImg, mIvBabyThirdHead,
                            thirdCpBean.fromHeadImg, mIvUserThirdHead);

                }
            }
        }
    }

    /**
     * The "to" side of a couple fills the baby name and head views, and the "from" side fills the
     * user views. onViewClicked keeps the same split, opening toUserId from a baby head and
     * fromUserId from a user head.
     */
    private void bindCoupleItem(String toName, TextView mTvBabyName, String fromName, TextView mTvUserName, String toImg, ImageView mIvBabyHead, String fromImg, ImageView mIvUserHead) {
        mTvBabyName.setText(toName);
        mTvUserName.setText(fromName);

        ImageLoader.displayImage(ImageUrlUtils.getSizedUrl(toImg, ImageSize.SIZE_200), mIvBabyHead, ImageOptions.getHeadOptions());

        ImageLoader.displayImage(ImageUrlUtils.getSizedUrl(fromImg, ImageSize.SIZE_200), mIvUserHead, ImageOptions.getHeadOptions());
    }

    /**
     * Makes the indicator visible before setting it. The three branches cover every int, so each
     * call sets both an icon and a text; for example, -1 becomes the decline icon with "1".
     */
    private void bindRankChange(ImageTextView view, int rankChange) {
        view.setVisibility(View.VISIBLE);
        if (rankChange < 0) {
            view.setImage(R.mipmap.ic_decline);
            view.setText(Math.abs(rankChange) + "");
        } else if (rankChange == 0) {
            view.setImage(R.mipmap.ic_stabilize);
            view.setText("0");
        } else if (rankChange > 0) {
            view.setImage(R.mipmap.ic_rise);
            view.setText(rankChange + "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind all @Bind fields are null, which is why the layout callback in showData
        // checks mLv before using it.
        ButterKnife.unbind(this);
    }

    /**
     * The binder attaches debounced listeners for these seven ids, and all of them call this
     * method. Each podium case logs its tracking event before the slot check, so a tap on an empty
     * slot is still counted; iv_mine_head does nothing.
     */
    @OnClick({R.id.iv_user_second_head, R.id.iv_baby_second_head, R.id.iv_user_first_head, R.id.iv_baby_first_head, R.id.iv_user_third_head, R.id.iv_baby_third_head, R.id.iv_mine_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user_second_head:
                EventTracker.onEvent(getActivity(), "WatchmenImageClick");
                if (secondCpBean != null) {
                    openUserProfile(secondCpBean.fromUserId);
                }
                break;
            case R.id.iv_baby_second_head:
                EventTracker.onEvent(getActivity(), "GuardianImageClick");
                if (secondCpBean != null) {
                    openUserProfile(secondCpBean.toUserId);
                }
                break;
            case R.id.iv_user_first_head:
                EventTracker.onEvent(getActivity(), "WatchmenImageClick");
                if (firstCpBean != null) {
                    openUserProfile(firstCpBean.fromUserId);
                }
                break;
            case R.id.iv_baby_first_head:
                EventTracker.onEvent(getActivity(), "GuardianImageClick");
                if (firstCpBean != null) {
                    openUserProfile(firstCpBean.toUserId);
                }
                break;
            case R.id.iv_user_third_head:
                EventTracker.onEvent(getActivity(), "WatchmenImageClick");
                if (thirdCpBean != null) {
                    openUserProfile(thirdCpBean.fromUserId);
                }
                break;
            case R.id.iv_baby_third_head:
                EventTracker.onEvent(getActivity(), "GuardianImageClick");
                if (thirdCpBean != null) {
                    openUserProfile(thirdCpBean.toUserId);
                }
                break;
            case R.id.iv_mine_head:
                break;
        }
    }

    @Override
    public void onUserIdClick(String userId) {
        openUserProfile(userId);
    }
}
