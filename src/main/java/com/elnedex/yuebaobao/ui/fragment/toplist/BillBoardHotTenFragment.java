/*
 * Shows a spending ranking: the top three entries get their own podium slots, and the rest become
 * rows built by LocalTyrantAdapter and added one by one to a LinearLayout. createView binds views
 * and registers for EventBus, initView creates the presenter and adapter, and initData starts the
 * load. Results come back through the CostRankView callbacks showData and loadCostRank. first,
 * second, third and lvData hold the current entries and are shared by rendering, the follow
 * handlers, and the EventAttentionState subscriber, which keeps follow icons in step with changes
 * made elsewhere.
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

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.net.bean.resp.RespCostRankList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.CostRankPresenter;
import com.elnedex.yuebaobao.presenter.order.CostRankView;
import com.elnedex.yuebaobao.ui.adapter.LocalTyrantAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.LazyBaseFragment;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.SmartScrollView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view and as the row adapter's listener for follow taps.
 */
public class BillBoardHotTenFragment extends LazyBaseFragment implements CostRankView, LocalTyrantAdapter.OnTyrantActionListener {

    private CostRankPresenter presenter;
    private LocalTyrantAdapter adapter;
    /**
     * Podium entries removed from the response list in rank order. Each is null when the list has
     * fewer entries.
     */
    RespCostRankList.CostRankListBean first, second, third;
    /**
     * Entries from rank four onward. Its indexes match both the adapter positions and the child
     * indexes of mLv.
     */
    private List<RespCostRankList.CostRankListBean> lvData = new ArrayList<>();

    @Bind(R.id.iv_second_head)
    CircleImageView mIvSecondHead;
    @Bind(R.id.tv_second_sex_and_age)
    SexAndAgeView mTvSecondSexAndAge;
    @Bind(R.id.iv_second_vip_level)
    VipLevelView mIvSecondVipLevel;
    @Bind(R.id.iv_first_head)
    CircleImageView mIvFirstHead;
    @Bind(R.id.tv_first_sex_and_age)
    SexAndAgeView mTvFirstSexAndAge;
    @Bind(R.id.iv_first_vip_level)
    VipLevelView mIvFirstVipLevel;
    @Bind(R.id.iv_third_head)
    CircleImageView mIvThirdHead;
    @Bind(R.id.tv_third_sex_and_age)
    SexAndAgeView mTvThirdSexAndAge;
    @Bind(R.id.iv_third_vip_level)
    VipLevelView mIvThirdVipLevel;
    @Bind(R.id.lv)
    LinearLayout mLv;
    @Bind(R.id.tv_first_name)
    TextView mTvFirstName;
    @Bind(R.id.tv_second_name)
    TextView mTvSecondName;
    @Bind(R.id.tv_third_name)
    TextView mTvThirdName;
    @Bind(R.id.iv_second_collect)
    ImageView mIvSecondCollect;
    @Bind(R.id.iv_first_collect)
    ImageView mIvFirstCollect;
    @Bind(R.id.iv_third_collect)
    ImageView mIvThirdCollect;
    @Bind(R.id.ll_first)
    LinearLayout mLlFirst;
    @Bind(R.id.ll_second)
    LinearLayout mLlSecond;
    @Bind(R.id.ll_third)
    LinearLayout mLlThird;
    @Bind(R.id.sv)
    SmartScrollView mSv;
    @Bind(R.id.sv_board_bg)
    ScrollView mSvBoardBg;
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
    @Bind(R.id.tv_cp_state)
    TextView mTvCpState;


    @Override
    protected View createView(LayoutInflater inflater) {
        // The layout is inflated with a null parent, so layout_* attributes on its root are
        // ignored, and the fragment base class attaches the returned view.
        View view = inflater.inflate(R.layout.activity_billboard_hot_ten, null);
        view.setBackgroundResource(R.mipmap.bg_board_line_cash);
        // Binding must happen before initView, which uses the bound fields.
        ButterKnife.bind(this, view);

        // Registered once per created view and unregistered in onDestroyView, so each create has a
        // matching remove.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    protected void initView(View view) {
        presenter = new CostRankPresenter();
        presenter.setView(this);

        // Clears podium entries left from an earlier view, so a tap made before new data arrives
        // does nothing.
        first = null;
        second = null;
        third = null;
        // The adapter is used only to build row views through getView; no AdapterView is attached
        // to it.
        adapter = new LocalTyrantAdapter(getContext(), lvData);
        adapter.setTyrantListener(this);

        // 非服务用户隐藏关注按钮
        if (!TextUtils.equals(AppSession.getLogin().isService, "1")) {
            setCollectVisibility(View.GONE);
        }

        mSv.setOnScrollChangeLisener(new SmartScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int x, int y) {
                // Keeps the background scroll view at the same offset as the content, so
                // background stripes stay behind their rows.
                mSvBoardBg.scrollTo(x, y);
            }

            @Override
            public void onTopChanged(boolean isBottom) {

            }
        });
    }


    /**
     * Shows or hides the three podium follow icons together.
     */
    private void setCollectVisibility(int visibility) {
        mIvSecondCollect.setVisibility(visibility);
        mIvFirstCollect.setVisibility(visibility);
        mIvThirdCollect.setVisibility(visibility);
    }

    public void openUserInfo(String userId) {
        // Records the origin flag before the profile opens, so the opened screen can read it.
        ActivityRouter.setFromExtra(true, 4);
        EventTracker.onEvent(getContext(), "RichChart_UserIcon_Click");
        ActivityRouter.openOtherProfile(getActivity(), userId);
    }

    @Override
    protected void initData() {
        //隐藏
        mTvCpState.setVisibility(View.GONE);
        // The list arrives later through showData, and follow results arrive through loadCostRank.
        presenter.loadCostRankList();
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
    public void showData(RespCostRankList bean) {
        // A null response leaves the screen unchanged.
        if (bean == null) {
            return;
        }

        // Must run before the loop: bindTopThree removes the podium entries from bean.costRankList
        // and refills lvData, which the loop reads.
        bindTopThree(bean);

        // With 10 entries, three go to the podium and lvData holds 7, so rows 0 to 6 are built.
        // Each getView call gets no recycled view, so each row is a fresh view.
        int temp = 0;
        for (; temp < lvData.size(); temp++) {
            // Captured per iteration so each row opens its own user's profile.
            final RespCostRankList.CostRankListBean item = lvData.get(temp);
            View itemView = adapter.getView(temp, null, null);
            itemView.setTag(temp);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openUserInfo(item.userId);
                }
            });
            mLv.addView(itemView);
        }

        // Heights are known only after layout. The listener removes itself on the first call so it
        // runs once, copies the measured height of mLv onto the background column, and then
        // reveals the content. The null check covers a layout pass that arrives after the views
        // were unbound.
        mLv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mLv != null) {
                    mLv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int viewHeight = mLv.getMeasuredHeight();
                    LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) mLayoutBoardBg.getLayoutParams();
                    l.height = viewHeight;
                    mLayoutBoardBg.setLayoutParams(l);

                    mSv.setVisibility(View.VISIBLE);
                }
            }
        });

        // 设置我的排名
        RespCostRankList.MyCpBean myCp = bean.myCp;
        // A rankNum of 0 shows the "not yet ranked" label. Any other value is appended as a
        // number, so rank 5 reads "我的排名: 5".
        if (bean.rankNum == 0) {
            mTvMineRanking.setText("我的排名: 暂未上榜");
        } else {
            mTvMineRanking.setText("我的排名: " + bean.rankNum);
        }

        // The viewer's own avatar comes from the session, not from the response, at the 200 size.
        imageLoader.displayImage(ImageUrlUtils.getSizeUrl(AppSession.getHeadImg(), ImageSize.SIZE_200),
                mIvMineHead, ImageOptions.getHeadOptions());
    }

    /**
     * Takes the top three entries off the response list, rebuilds lvData from the rest, and fills
     * only the podium slots that have data. With a 2-entry list, first and second are set, third
     * is null, lvData is empty, and the third slot's visibility is not touched. The nesting relies
     * on the removal order: second can exist only if first does.
     */
    private void bindTopThree(RespCostRankList bean) {
        // 前三名单独展示，其余进入列表
        first = bean.costRankList.isEmpty() ? null : bean.costRankList.remove(0);
        second = bean.costRankList.isEmpty() ? null : bean.costRankList.remove(0);
        third = bean.costRankList.isEmpty() ? null : bean.costRankList.remove(0);

        // Clear-then-add makes a repeated call replace the rows instead of appending to them.
        lvData.clear();
        lvData.addAll(bean.costRankList);

        if (first != null) {
            mLlFirst.setVisibility(View.VISIBLE);
            bindRankItem(first.nickName, mTvFirstName, first.headImg, mIvFirstHead, first.sex,
                    first.age, mTvFirstSexAndAge, first.costLevel, mIvFirstVipLevel);
            bindCollectButton(first.userId, first.isAttention, first.isService, mIvFirstCollect);

            // The leader's head is drawn a second time into the background image, without the head
            // display options.
            imageLoader.displayImage(ImageUrlUtils.getSizeUrl(first.headImg, ImageSize.SIZE_200), mIvFirstHeadBg);

            if (second != null) {
                mLlSecond.setVisibility(View.VISIBLE);
                bindRankItem(second.nickName, mTvSecondName, second.headImg, mIvSecondHead,
                        second.sex, second.age, mTvSecondSexAndAge, second.costLevel, mIvSecondVipLevel);
                bindCollectButton(second.userId, second.isAttention, second.isService, mIvSecondCollect);

                if (third != null) {
                    mLlThird.setVisibility(View.VISIBLE);
                    bindRankItem(third.nickName, mTvThirdName, third.headImg, mIvThirdHead,
                            third.sex, third.age, mTvThirdSexAndAge, third.costLevel, mIvThirdVipLevel);
                    bindCollectButton(third.userId, third.isAttention, third.isService, mIvThirdCollect);
                }
            }
        }
    }

    /**
     * Fills the name, avatar, sex-and-age and level views of one podium slot.
     */
    private void bindRankItem(String nickName, TextView tvName, String headImg, ImageView ivHead, String sex, int age, SexAndAgeView tvSexAndAge, int vipLevel, VipLevelView levelView) {
        tvName.setText(nickName);
        imageLoader.displayImage(ImageUrlUtils.getSizeUrl(headImg, ImageSize.SIZE_200), ivHead, ImageOptions.getHeadOptions());
        tvSexAndAge.setSexAndAge(sex, age);
        levelView.setVipLevel(vipLevel);
    }

    /**
     * Uses INVISIBLE rather than GONE so the slot keeps its layout space. For example, a viewer
     * with isService "0", a target with isService "1" who is another user, and isAttention "0"
     * gives a visible follow icon.
     */
    private void bindCollectButton(String userId, String isAttention, String isService, ImageView imageView) {
        // 自己和对方都不是服务用户时不显示按钮
        if (!TextUtils.equals(AppSession.getLogin().isService, "1") && !TextUtils.equals(isService, "1")) {
            imageView.setVisibility(View.INVISIBLE);
            return;
        }
        //自己不显示按钮
        if (TextUtils.equals(AppSession.getLogin().userId, userId)) {
            imageView.setVisibility(View.INVISIBLE);
            return;
        }

        setAttentionIcon(imageView, isAttention);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every bound field is null, and unregistering stops EventBus events from
        // reaching the torn-down views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.iv_second_head, R.id.iv_second_collect, R.id.iv_first_head, R.id.iv_first_collect, R.id.iv_third_head, R.id.iv_third_collect, R.id.tv_cp_state})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_second_head:
                if (second != null) {
                    openUserInfo(second.userId);
                }
                break;
            case R.id.iv_second_collect:
                // An entry already marked "1" (followed) sends no request.
                if (!TextUtils.equals(second.isAttention, "1")) {
                    presenter.attentionUser(second.userId, 2, 0);
                }
                break;
            case R.id.iv_first_head:
                if (first != null) {
                    openUserInfo(first.userId);
                }
                break;
            case R.id.iv_first_collect:
                if (!TextUtils.equals(first.isAttention, "1")) {
                    presenter.attentionUser(first.userId, 1, 0);
                }
                break;
            case R.id.iv_third_head:
                if (third != null) {
                    openUserInfo(third.userId);
                }
                break;
            case R.id.iv_third_collect:
                if (!TextUtils.equals(third.isAttention, "1")) {
                    presenter.attentionUser(third.userId, 3, 0);
                }
                break;
        }
    }

    @Override
    public void onActionClick(final int position, int type) {
        RespCostRankList.CostRankListBean item = adapter.getItem(position);
        if (!TextUtils.equals(item.isAttention, "1")) {
            EventTracker.onEvent(getContext(), "Chart_Follow_Click");
            presenter.attentionUser(item.userId, position, type);
        }
    }

    @Override
    public void loadCostRank(String isAttention, int position, int type, boolean success) {
        if (type == 0) {
            if (position == 1) {
                first.isAttention = isAttention;
                bindCollectButton(first.userId, first.isAttention, first.isService, mIvFirstCollect);
            } else if (position == 2) {
                second.isAttention = isAttention;
                bindCollectButton(second.userId, second.isAttention, second.isService, mIvSecondCollect);
            } else if (position == 3) {
                third.isAttention = isAttention;
                bindCollectButton(third.userId, third.isAttention, third.isService, mIvThirdCollect);
            }
        } else {
            final RespCostRankList.CostRankListBean item = lvData.get(position);
            item.isAttention = isAttention;
            mLv.removeViewAt(position);
            View itemView = adapter.getView(position, null, null);
            // The new row gets its click listener again, because a fresh view from getView has
            // none.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openUserInfo(item.userId);
                }
            });
            mLv.addView(itemView, position);
        }

        // The event path passes false, so only a follow made from this screen shows the success
        // toast.
        if (success) {
            ToastUtils.show("关注成功");
        }
    }

    /**
     * A followed user's icon is hidden but keeps its space. Otherwise the follow icon is shown.
     */
    private void setAttentionIcon(ImageView view, String isAttention) {
        if (TextUtils.equals(isAttention, "1")) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setImageResource(R.mipmap.ic_hot_attention);
        }
    }


    @Subscribe
    public void onEventMainThread(EventAttentionState event) {
        if (event != null) {
            if (first != null && TextUtils.equals(first.userId, event.userId)) {
                loadCostRank(event.isAttention, 1, 0, false);
            } else if (second != null && TextUtils.equals(second.userId, event.userId)) {
                loadCostRank(event.isAttention, 2, 0, false);
            } else if (third != null && TextUtils.equals(third.userId, event.userId)) {
                loadCostRank(event.isAttention, 3, 0, false);
            } else {
                for (int i = 0; i < lvData.size(); i++) {
                    if (TextUtils.equals(lvData.get(i).userId, event.userId)) {
                        loadCostRank(event.isAttention, i, 1, false);
                    }
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The display event is logged each time the page becomes visible to the user, not just
        // once.
        if (isVisibleToUser) {
            EventTracker.onEvent(getActivity(), "Chart_RichChart_Display");
        }
    }

}
