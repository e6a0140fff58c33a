/*
 * Shows a glamour ranking. The first three entries of a loaded list fill three fixed podium slots,
 * and the rest are built one by one through CharHotAdapter into a LinearLayout inside a scroll
 * view. createView inflates and binds the views, initView creates the presenter and adapter and
 * links the two scroll views, and initData, which relies on that presenter, registers on EventBus
 * and requests the list. Shared state is firstItem, secondItem and thirdItem for the podium, and
 * rankList for the remaining rows. Follow-state changes arrive through loadScoreRank, either from
 * a follow request made here or from an EventAttentionState, and each one redraws only the
 * affected slot or row.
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
import com.elnedex.yuebaobao.net.bean.resp.RespScoreRankList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.ScoreRankPresenter;
import com.elnedex.yuebaobao.presenter.order.ScoreRankView;
import com.elnedex.yuebaobao.ui.adapter.CharHotAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.LazyBaseFragment;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.SmartScrollView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述:魅力值排行榜
 */
public class CharHotListFragment extends LazyBaseFragment implements ScoreRankView, CharHotAdapter.OnItemActionListener {

    /**
     * Follow icons for the three podium slots; taps on them go to onClick.
     */
    @Bind(R.id.iv_second_collect)
    ImageView mIvSecondCollect;
    @Bind(R.id.iv_first_collect)
    ImageView mIvFirstCollect;
    @Bind(R.id.iv_third_collect)
    ImageView mIvThirdCollect;
    @Bind(R.id.iv_second_head)
    CircleImageView mIvSecondHead;
    @Bind(R.id.tv_second_name)
    TextView mTvSecondName;
    @Bind(R.id.tv_second_sex_and_age)
    SexAndAgeView mTvSecondSexAndAge;
    @Bind(R.id.iv_first_head)
    CircleImageView mIvFirstHead;
    @Bind(R.id.tv_first_name)
    TextView mTvFirstName;
    @Bind(R.id.tv_first_sex_and_age)
    SexAndAgeView mTvFirstSexAndAge;
    @Bind(R.id.iv_third_head)
    CircleImageView mIvThirdHead;
    @Bind(R.id.tv_third_name)
    TextView mTvThirdName;
    @Bind(R.id.tv_third_sex_and_age)
    SexAndAgeView mTvThirdSexAndAge;
    @Bind(R.id.ll_third)
    LinearLayout mLlThird;
    @Bind(R.id.ll_second)
    LinearLayout mLlSecond;
    @Bind(R.id.ll_first)
    LinearLayout mLlFirst;
    @Bind(R.id.iv_first_vip_level)
    VipLevelView mIvFirstVipLevel;
    @Bind(R.id.iv_second_vip_level)
    VipLevelView mIvSecondVipLevel;
    @Bind(R.id.iv_third_vip_level)
    VipLevelView mIvThirdVipLevel;
    /**
     * Row container that showData fills with one adapter view per entry after the top three.
     */
    @Bind(R.id.lv)
    LinearLayout mLv;
    @Bind(R.id.sv)
    SmartScrollView mSv;

    /**
     * Background scroll view moved in step with mSv from the scroll listener set in initView.
     */
    @Bind(R.id.sv_board_bg)
    ScrollView mSvBoardBg;
    /**
     * Its height is set to mLv's measured height once the rows are laid out.
     */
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


    /**
     * Created in initView; every follow request and the list load go through it.
     */
    private ScoreRankPresenter presenter;
    private CharHotAdapter adapter;
    /**
     * Holds only the entries after the top three. It is refilled in place and never reassigned, so
     * the reference handed to the adapter stays the same object.
     */
    private List<RespScoreRankList.ScoreRankListBean> rankList = new ArrayList<>();
    /**
     * Podium entries, null until fillTopThree fills them, and still null when the list had too few
     * entries for that slot.
     */
    RespScoreRankList.ScoreRankListBean firstItem;
    RespScoreRankList.ScoreRankListBean secondItem;
    RespScoreRankList.ScoreRankListBean thirdItem;

    @Override
    protected View createView(LayoutInflater inflater) {
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // applied.
        View view = inflater.inflate(R.layout.activity_billboard_hot_ten, null);
        view.setBackgroundResource(R.mipmap.bg_board_line_charhost);
        // Binding happens here so that initView can already use the fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        EventTracker.onEvent(getActivity(), "Chart_GlamourChart_Display");
        presenter = new ScoreRankPresenter();
        presenter.setView(this);
        firstItem = null;
        secondItem = null;
        thirdItem = null;

        adapter = new CharHotAdapter(getContext(), rankList);
        adapter.setOnItemActionListener(this);
        // Hides all three podium follow icons unless the logged-in user's isService is "1".
        // fillTopThree later resets each icon through setAttentionIcon, which can show it again
        // when the listed user's isService is "1".
        if (!TextUtils.equals(AppSession.getLogin().isService, "1")) {
            setCollectVisibility(View.GONE);
        }

        // Scroll offsets are copied unchanged, so the background board scrolls exactly with the
        // content.
        mSv.setOnScrollChangeLisener(new SmartScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t) {
                mSvBoardBg.scrollTo(l, t);
            }

            @Override
            public void onTopChanged(boolean isBottom) {

            }
        });
    }

    /**
     * Only affects the podium icons; list rows manage their own through the adapter.
     */
    private void setCollectVisibility(int visibility) {
        mIvSecondCollect.setVisibility(visibility);
        mIvFirstCollect.setVisibility(visibility);
        mIvThirdCollect.setVisibility(visibility);
    }

    @Override
    protected void initData() {
        // Registration here pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        presenter.loadScoreRankList();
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

    /**
     * A head tap opens the profile only when its slot is filled. A follow tap sends attentionUser
     * with the slot number (1 to 3) and type 0, but only when isAttention is not already "1". That
     * same index and type pair is read back by loadScoreRank.
     */
    @OnClick({R.id.iv_second_head, R.id.iv_second_collect, R.id.iv_first_head, R.id.iv_first_collect, R.id.iv_third_head, R.id.iv_third_collect})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_second_head:// 打开第二个用户主页
                if (secondItem != null) {
                    openUserProfile(secondItem.userId);
                }
                break;
            case R.id.iv_second_collect:// 关注第二个用户
                if (!TextUtils.equals(secondItem.isAttention, "1")) presenter.attentionUser(secondItem.userId, 2, 0);
                break;
            case R.id.iv_first_head:// 打开第一个用户主页
                if (firstItem != null) {
                    openUserProfile(firstItem.userId);
                }
                break;
            case R.id.iv_first_collect:// 关注第一个用户
                if (!TextUtils.equals(firstItem.isAttention, "1")) presenter.attentionUser(firstItem.userId, 1, 0);
                break;
            case R.id.iv_third_head:// 打开第三个用户主页
                if (thirdItem != null) {
                    openUserProfile(thirdItem.userId);
                }
                break;
            case R.id.iv_third_collect:// 关注第三个用户
                if (!TextUtils.equals(thirdItem.isAttention, "1")) presenter.attentionUser(thirdItem.userId, 3, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(final RespScoreRankList rankList) {
        // Null or empty hides the whole scroll view. Otherwise mSv becomes visible only later, in
        // the layout listener, after the background height has been matched.
        if (rankList == null || CollectionUtils.isEmpty(rankList.scoreRankList)) {//如果列表为空
            mSv.setVisibility(View.GONE);
            return;
        }

        // fillTopThree removes up to three leading entries from the response and copies the rest
        // into this.rankList. For example, 10 entries give 3 podium users and 7 rows, with i
        // running from 0 to 6.
        fillTopThree(rankList);

        for (int i = 0; i < this.rankList.size(); ++i) {
            final RespScoreRankList.ScoreRankListBean item = this.rankList.get(i);
            // Each row is built fresh, with no recycled view and no parent, then appended, so
            // child index i in mLv matches rankList index i.
            View view = adapter.getView(i, null, null);
            view.setTag(i);
            // item is captured as final so that each row opens its own user.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserProfile(item.userId);
                }
            });
            mLv.addView(view);
        }

        // One-shot listener: after the rows are measured, it gives the background layout the same
        // height as mLv so both scroll views share one scroll range, then shows the content.
        mLv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // onDestroyView unbinding sets mLv to null, so a layout pass after teardown stops
                // here.
                if (mLv == null) {//已销毁,返回
                    return;
                }
                // Removed before resizing so that later layout passes do not repeat the work.
                mLv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = mLv.getMeasuredHeight();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLayoutBoardBg.getLayoutParams();
                params.height = height;
                mLayoutBoardBg.setLayoutParams(params);

                mSv.setVisibility(View.VISIBLE);
            }
        });

        // A rankNum of 0 shows the not-yet-ranked text; any other value is appended as is, for
        // example 12 gives "我的排名: 12".
        if (rankList.rankNum == 0) {
            mTvMineRanking.setText("我的排名: 暂未上榜");
        } else {
            mTvMineRanking.setText("我的排名: " + rankList.rankNum);
        }
        ImageLoader.displayImage(ImageUrlUtils.getSizedUrl(AppSession.getHeadImg(), ImageSize.SIZE_200), mIvMineHead, ImageOptions.getHeadOptions());

    }


    /**
     * Shared by podium heads and list rows: it records a tracking event, sets the router extra,
     * then opens the profile for userId.
     */
    public void openUserProfile(String userId) {
        ActivityRouter.setFromExtra(true, 4);
        EventTracker.onEvent(getActivity(), "Index_Ranking_GlamourList_Baby");
        ActivityRouter.openOtherProfile(getActivity(), userId);
    }


    /**
     * Each block pops index 0 only if entries remain. With 2 entries, the first and second slots
     * are filled and made visible, thirdItem stays null, and the third slot keeps its layout
     * visibility. This mutates the response list itself.
     */
    private void fillTopThree(RespScoreRankList rankList) {
        if (!CollectionUtils.isEmpty(rankList.scoreRankList)) {
            firstItem = rankList.scoreRankList.remove(0);
            mLlFirst.setVisibility(View.VISIBLE);
            bindTopUser(firstItem.nickName, mTvFirstName, firstItem.headImg, mIvFirstHead, firstItem.sex, firstItem.age, mTvFirstSexAndAge, firstItem.costLevel, mIvFirstVipLevel);
            setAttentionIcon(firstItem.userId, firstItem.isAttention, firstItem.isService, mIvFirstCollect);
            // Only the first slot also loads its avatar into the background image, without the
            // head image options.
            ImageLoader.displayImage(ImageUrlUtils.getSizedUrl(firstItem.headImg, ImageSize.SIZE_200), mIvFirstHeadBg);
        }

        if (!CollectionUtils.isEmpty(rankList.scoreRankList)) {
            secondItem = rankList.scoreRankList.remove(0);
            mLlSecond.setVisibility(View.VISIBLE);
            bindTopUser(secondItem.nickName, mTvSecondName, secondItem.headImg, mIvSecondHead, secondItem.sex, secondItem.age, mTvSecondSexAndAge, secondItem.costLevel, mIvSecondVipLevel);
            setAttentionIcon(secondItem.userId, secondItem.isAttention, secondItem.isService, mIvSecondCollect);
        }

        if (!CollectionUtils.isEmpty(rankList.scoreRankList)) {
            thirdItem = rankList.scoreRankList.remove(0);
            mLlThird.setVisibility(View.VISIBLE);
            bindTopUser(thirdItem.nickName, mTvThirdName, thirdItem.headImg, mIvThirdHead, thirdItem.sex, thirdItem.age, mTvThirdSexAndAge, thirdItem.costLevel, mIvThirdVipLevel);
            setAttentionIcon(thirdItem.userId, thirdItem.isAttention, thirdItem.isService, mIvThirdCollect);
        }

        // Whatever is left after the removals becomes the row data.
        this.rankList.clear();
        this.rankList.addAll(rankList.scoreRankList);
    }

    /**
     * Because && binds tighter than ||, the icon is hidden when neither the viewer nor the listed
     * user has isService "1", or when the listed user is the viewer. For example, a viewer with
     * isService not "1" looking at a listed user with isService "1" who is someone else falls
     * through to updateAttentionIcon.
     */
    private void setAttentionIcon(String userId, String isAttention, String isService, ImageView imageView) {
        // 双方都不是服务者,或是自己时,隐藏关注按钮
        if ((!TextUtils.equals(AppSession.getLogin().isService, "1")) && (!TextUtils.equals(isService, "1")) ||
                TextUtils.equals(AppSession.getLogin().userId, userId)) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            updateAttentionIcon(imageView, isAttention);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so the podium does not shift after a
     * follow.
     */
    private void updateAttentionIcon(ImageView imageView, String isAttention) {
        if (TextUtils.equals(isAttention, "1")) {//已关注
            imageView.setVisibility(View.INVISIBLE);
        } else {//未关注
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.ic_hot_attention);
        }
    }

    /**
     * Fills one podium slot's name, 200-size avatar, sex-and-age view and VIP level from the
     * entry's fields.
     */
    private void bindTopUser(String nickName, TextView tvName, String headImg, ImageView ivHead, String sex, int age, SexAndAgeView sexAndAge, int costLevel, VipLevelView vipLevelView) {
        tvName.setText(nickName);
        ImageLoader.displayImage(ImageUrlUtils.getSizedUrl(headImg, ImageSize.SIZE_200), ivHead, ImageOptions.getHeadOptions());
        sexAndAge.setSexAndAge(sex, age);
        vipLevelView.setVipLevel(costLevel);
    }

    /**
     * Type 0 means index is a podium slot from 1 to 3; any other type means index is a position in
     * rankList and also a child position in mLv.
     */
    @Override
    public void loadScoreRank(String isAttention, int index, int type, boolean showToast) {
        if (type == 0) {
            if (index == 1) {
                firstItem.isAttention = isAttention;
                setAttentionIcon(firstItem.userId, firstItem.isAttention, firstItem.isService, mIvFirstCollect);
            } else if (index == 2) {
                secondItem.isAttention = isAttention;
                setAttentionIcon(secondItem.userId, secondItem.isAttention, secondItem.isService, mIvSecondCollect);
            } else if (index == 3) {
                thirdItem.isAttention = isAttention;
                setAttentionIcon(thirdItem.userId, thirdItem.isAttention, thirdItem.isService, mIvThirdCollect);
            }
        } else {
            // Rows are built once, with no recycling, so a changed row is removed and rebuilt at
            // the same index for the adapter to redraw its icon.
            final RespScoreRankList.ScoreRankListBean item = rankList.get(index);
            item.isAttention = isAttention;
            mLv.removeViewAt(index);
            View view = adapter.getView(index, null, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserProfile(item.userId);
                }
            });
            mLv.addView(view, index);
        }

        // showToast is false for EventBus-driven updates, so only direct follow results show the
        // message.
        if (showToast) {
            ToastUtils.show("关注成功");
        }
    }


    /**
     * Matches the event's userId against the podium first. Otherwise it scans every row and
     * updates each one that matches, without toasts.
     */
    @Subscribe
    public void onEventMainThread(EventAttentionState evt) {
        if (evt == null) {
            return;
        }
        if (firstItem != null && TextUtils.equals(firstItem.userId, evt.userId)) {
            loadScoreRank(evt.isAttention, 1, 0, false);
        } else if (secondItem != null && TextUtils.equals(secondItem.userId, evt.userId)) {
            loadScoreRank(evt.isAttention, 2, 0, false);
        } else if (thirdItem != null && TextUtils.equals(thirdItem.userId, evt.userId)) {
            loadScoreRank(evt.isAttention, 3, 0, false);
        } else {
            for (int i = 0; i < this.rankList.size(); ++i) {
                if (TextUtils.equals(this.rankList.get(i).userId, evt.userId)) {
                    loadScoreRank(evt.isAttention, i, 1, false);
                }
            }
        }
    }


    /**
     * Unbinding nulls the view fields, which the pending layout listener relies on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adapter callback for a row's follow icon. The position and type are forwarded unchanged, as
     * the podium clicks do, and skipped when the user is already followed.
     */
    @Override
    public void onItemAttentionClick(int postion, int type) {
        RespScoreRankList.ScoreRankListBean item = adapter.getItem(postion);
        if (!TextUtils.equals(item.isAttention, "1")) {
            presenter.attentionUser(item.userId, postion, type);
        }
    }
}
