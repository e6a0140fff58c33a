package com.elnedex.yuebaobao.ui.fragment.tab;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.animation.ObjectAnimator;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventRobbyOrderCount;
import com.elnedex.yuebaobao.eventbus.EventSignScore;
import com.elnedex.yuebaobao.eventbus.EventSignState;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.model.BlurImageEntity;
import com.elnedex.yuebaobao.model.SystemNoticeMsgEntity;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespHomeTab;
import com.elnedex.yuebaobao.net.bean.resp.RespNewFindPage;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.DiscoverPresenter;
import com.elnedex.yuebaobao.presenter.order.NewFindPageView;
import com.elnedex.yuebaobao.ui.activity.MainActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.VideoBannerAdapter;
import com.elnedex.yuebaobao.ui.adapter.VideoRecommendAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.LazyBaseFragment;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleFrameLayout;
import com.elnedex.yuebaobao.ui.view.RoundRelativeLayout;
import com.elnedex.yuebaobao.ui.view.SpaceItemDecoration;
import com.elnedex.yuebaobao.ui.view.SystemBarPlaceHolder;
import com.elnedex.yuebaobao.ui.view.ViewPagerScroller;
import com.elnedex.yuebaobao.ui.view.home_view.BannerView;
import com.elnedex.yuebaobao.ui.view.home_view.ScrollableLayout;
import com.elnedex.yuebaobao.ui.view.ptr.PtrFrame;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHandler;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.ui.widget.dialog.EmptyAnimatorListener;
import com.elnedex.yuebaobao.ui.widget.pop.newhelp.DiscoverHelpPopWindow;
import com.elnedex.yuebaobao.util.BlurImageLoader;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DynamicFlipper;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.LogUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewDiscoverTabFragment extends LazyBaseFragment implements NewFindPageView, BaseLoadMoreAdapter.OnLoadMoreListener, PtrHelper.OnRefreshListener {
    @Bind(R.id.banner)
    BannerView mBanner;
    @Bind(R.id.layout_discover_active)
    RelativeLayout mLayoutDiscoverActive;
    @Bind(R.id.tv_dynamic)
    TextView mTvDynamic;
    @Bind(R.id.iv_dynamic_top)
    ImageView mIvTopDynamic;
    @Bind(R.id.iv_dynamic_bot)
    ImageView mIvBotDynamic;
    @Bind(R.id.layout_discover_dynamic)
    RelativeLayout mLayoutDiscoverDynamic;
    @Bind(R.id.tv_send_order)
    TextView mTvSendOrder;
    @Bind(R.id.iv_order_gold)
    ImageView mIvOrderGold;
    @Bind(R.id.layout_discover_order)
    RelativeLayout mLayoutDiscoverOrder;

    @Bind(R.id.tv_little_video)
    TextView mTvLittleVideo;
    @Bind(R.id.tv_chatroom)
    TextView mTvChatroom;
    @Bind(R.id.layout_discover_chat_room_default)
    RelativeLayout mLayoutDiscoverChatRoomDefault;
    @Bind(R.id.layout_discover_chat_room)
    RelativeLayout mLayoutDiscoverChatRoom;

    @Bind(R.id.rcv)
    RecyclerView mRcv;
    @Bind(R.id.layout_scroll_root)
    ScrollableLayout mScrollView;
    @Bind(R.id.layout_head)
    LinearLayout mLayoutHead;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.vp_video)
    ViewPager mVpVideo;
    @Bind(R.id.rl_video)
    RelativeLayout mRlVideo;
    @Bind(R.id.rl_active_user)
    RelativeLayout mRlActiveUser;
    @Bind(R.id.iv_active_user_next)
    ImageView mIvActiveUser;

    @Bind(R.id.tv_online_count)
    ImageTextView mTvOnlineText;
    @Bind(R.id.iv_cover)
    ImageView mIvChatroomCover;
    @Bind(R.id.iv_chatroom_headimg)
    CircleImageView mIvChatroomHeadview;
    @Bind(R.id.layout_banner_out)
    View mLayoutBannerOut;
    @Bind(R.id.tv_chatname)
    TextView mTvChatname;
    @Bind(R.id.rrl_video)
    RoundRelativeLayout mRrlVideo;
    @Bind(R.id.rrl_chatroom)
    RoundAngleFrameLayout mRrlChatroom;
    @Bind(R.id.iv_anim_view)
    ImageView mCivChatroomAnim;
    @Bind(R.id.v_unread_number_order)
    TextView mVUnreadNumberOrder;

    @Bind(R.id.v_unread_number_dynamic)
    ImageView mVUnreadNumberDynamic;
    @Bind(R.id.v_system_holder)
    SystemBarPlaceHolder mVSystemHolder;
    @Bind(R.id.layout_title)
    LinearLayout mLayoutTitle;
    @Bind(R.id.iv_extra)
    ImageView mIvExtra;
    @Bind(R.id.layout_discover_score)
    RelativeLayout mLayoutDiscoverScore;
    @Bind(R.id.layout_discover_qchat)
    RelativeLayout mLayoutDiscoverQChat;
    @Bind(R.id.iv_money_1)
    ImageView mIvMoney1;
    @Bind(R.id.iv_money_2)
    ImageView mIvMoney2;
    @Bind(R.id.iv_money_3)
    ImageView mIvMoney3;
    @Bind(R.id.iv_money_4)
    ImageView mIvMoney4;
    @Bind(R.id.iv_money_5)
    ImageView mIvMoney5;
    @Bind(R.id.iv_discover_qchat_heart)
    ImageView mIvDiscoverQchatHeart;
    @Bind(R.id.iv_discover_qchat_girl)
    ImageView mIvDiscoverQchatGirl;
    @Bind(R.id.iv_discover_qchat_boy)
    ImageView mIvDiscoverQchatBoy;
    @Bind(R.id.iv_scroll_top)
    ImageView mIvScrollTop;
    private VideoRecommendAdapter feedAdapter;
    private StaggeredGridLayoutManager layoutManager;
    private PreferenceHelper prefs;
    private DiscoverPresenter presenter;
    //数据源
    private ArrayList<VideoListEntity> videoList = new ArrayList<>();
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

    private DiscoverHelpPopWindow helpPopWindow;
    @Bind(R.id.v_unread_number_score)
    ImageView mVUnreadNumberScore;

    private DynamicFlipper dynamicFlipper;

    //用于控制轮播
    private Handler carouselHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (mVpVideo != null) {
                        mVpVideo.setCurrentItem(mVpVideo.getCurrentItem() + 1);
                        sendEmptyMessageDelayed(1, 3200);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private ObjectAnimator activeSlideOutAnimator;
    private ObjectAnimator activeSlideInAnimator;
    private int activeItemOffset;
    private int orderGoldOffset;
    private com.nineoldandroids.animation.AnimatorSet introAnimatorSet;
    private com.nineoldandroids.animation.AnimatorSet chatroomRippleSet;
    private ObjectAnimator orderGoldAnimator;
    private int activeSlideDuration = 100;
    private int orderGoldDuration = 160;
    private int dynamicUnreadCount = 0;
    private int orderUnreadCount = 0;
    private String selectedTabId = "-1";

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_new_discover_tab, null, false);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        prefs = PreferenceHelper.init(getContext(), AppSession.getUserId());

        setupList();

        setChatRoomVisible(false);
        mVSystemHolder.applyStatusBarHeight(-1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mLayoutTitle.setBackgroundResource(R.drawable.layer_title_bar_bg_white);
            mLayoutTitle.setElevation(ViewUtils.dipToPx(getActivity(), 2));
        } else {
            mLayoutTitle.setBackgroundResource(R.drawable.layer_title_bar_bg);
        }
        if (TextUtils.equals(AppSession.getLogin().signInStatus, "1")) {
            mIvExtra.setImageResource(R.mipmap.icon_discover_signed);
        } else {
            mIvExtra.setImageResource(R.mipmap.icon_discover_sign);
        }
    }

    private void setChatRoomVisible(boolean visible) {
        mLayoutDiscoverChatRoomDefault.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        mLayoutDiscoverChatRoom.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.layout_discover_active)
    void clickActiveItem(View view) {
        EventTracker.onEvent(getActivity(), "Find_Alive_Recommend");
        ActivityRouter.openActivePerson(getActivity());
    }

    @OnClick(R.id.layout_discover_dynamic)
    void clickDynamicItem(View view) {
        EventTracker.onEvent(getActivity(), "Discover_Dynamic_Click");
        dynamicUnreadCount = 0;
        postDynamicMessage();
        ActivityRouter.openDynamicList(getActivity());
        setDynamicUnread(0);
    }

    @OnClick(R.id.layout_discover_qchat)
    void clickQChat(View view) {
        EventTracker.onEvent(getActivity(), "FindFlashChatClick");
        ActivityRouter.openQuicklyChat(getActivity());
    }

    @OnClick(R.id.layout_discover_score)
    void onGetScore() {
        mVUnreadNumberScore.setVisibility(View.GONE);
        EventSignScore eventSignScore = new EventSignScore();
        eventSignScore.msgCount = 0;
        EventBus.getDefault().post(eventSignScore);
        prefs.putBoolean("IS_SHOW_TASK_MESSAGE", false);
        EventTracker.onEvent(getActivity(), "FindTaskClick");
        ActivityRouter.openScoreCenter(getActivity(), 1);
    }

    @OnClick(R.id.layout_discover_order)
    void clickOrder(View view) {
        onOrderClick();
    }

    @OnClick(R.id.rl_video)
    void clickVideo(View view) {
        EventTracker.onEvent(getActivity(), "Discover_Video_Click");
        ActivityRouter.openAllVideoList(getActivity());
    }

    @OnClick(R.id.iv_extra)
    void onExtraClick() {
        /**
         * 签到
         */
        EventTracker.onEvent(getActivity(), "FindSignInClick");
        ActivityRouter.openScoreCenter(getActivity(), 0);
    }

    @OnClick(R.id.iv_scroll_top)
    void onScrollTop() {
        mScrollView.scrollTo(0, 0);
    }

    /**
     * 初始化列表
     */
    private void setupList() {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRcv.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration;
        int itemDecorationSpace = (int) getViewContext().getResources().getDimension(R.dimen.space_new_discover_itemdecoration);
        itemDecoration = new SpaceItemDecoration(itemDecorationSpace);
        mRcv.addItemDecoration(itemDecoration);
        PtrHeaderView headerView = new PtrHeaderView(getContext());
        mPtr.setHeaderView(headerView);
        mPtr.addPtrUIHandler(headerView);
        mPtr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrame frame, View content, View header) {
                return !frame.isRefreshing() && mScrollView.isAtTop();
            }

            @Override
            public void onRefreshBegin(PtrFrame frame) {
                presenter.refresh();
            }
        });
        feedAdapter = new VideoRecommendAdapter(getActivity(), videoList, mRcv);
        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(getViewContext());
        feedAdapter.setLoadMoreView(loadMoreView);
        feedAdapter.setOnLoadMoreListener(this);
        feedAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener<VideoListEntity>() {
            @Override
            public void onItemClick(View view, int position, VideoListEntity data, int type) {
                EventTracker.onEvent(getContext(), "Discover_RecommendVideo_Click");
                ActivityRouter.openVideoShowLargeList(getActivity(), videoList,position, 1,"");
            }
        });
        mBanner.setFragmentManager(getChildFragmentManager());
        mRcv.setAdapter(feedAdapter);
        mScrollView.setHeadView(mLayoutHead);
        mScrollView.getHelper().setCurrentScrollableContainer(mRcv);
    }

    /*
    * 初始化数据
    * */
    @Override
    protected void initData() {
        setDynamicUnread(dynamicUnreadCount = ((MainActivity) getActivity()).getDynamicCount());

        ViewUtils.dipToPx(getActivity(), 10);
        imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.icon_image_load_default)
                .showImageOnFail(R.drawable.icon_image_load_default)
                .showImageOnLoading(R.drawable.icon_image_load_default)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        presenter = new DiscoverPresenter();
        presenter.setView(this);
        mPtr.autoRefresh();
        activeItemOffset = ViewUtils.dipToPx(getContext(), 16);
        orderGoldOffset = ViewUtils.dipToPx(getContext(), 24);

        final int THRESHOLD = ViewUtils.dipToPx(getContext(), 40);
        mScrollView.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                if ((maxY - currentY) < THRESHOLD) {
                    mIvScrollTop.setVisibility(View.VISIBLE);
                } else {
                    mIvScrollTop.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();
    }

    @Override
    public void showLoading() {
        mPtr.refreshComplete();
    }

    @Override
    public void hideLoading() {
        feedAdapter.resetLoadMoreState();
    }

    @Override
    public void onLoadMoreEnd() {

    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showPagedData(RespNewFindPage data, boolean clear) {
        AppSession.getLogin().authSoundService = data.authSoundService;

        if (clear) {
            clearAnimations();
            showVideos(data.vedioList);
            showDynamic(data.dynamicList);
            showActiveUsers(data.activeUserList);
            showChatRoom(data.chatRoomList);
            showBanner(data.banner);

            boolean isShowTask = prefs.getBoolean("IS_SHOW_TASK_MESSAGE", false);
            if (isShowTask) {
                mVUnreadNumberScore.setVisibility(View.VISIBLE);
            } else {
                mVUnreadNumberScore.setVisibility(View.GONE);
            }
            LogUtils.logDebug("刷新" + isShowTask);
            feedAdapter.setData(data.vedioList);
            showLoading();
            startIntroAnimation();
        } else {
            feedAdapter.addData(data.vedioList);
            hideLoading();
        }
        if (data.vedioList.size() < data.rows) {
            //加载完毕
            feedAdapter.disableLoadMore();
        } else {
            feedAdapter.enableLoadMore();
        }
        feedAdapter.notifyDataChangedWithHeaderFooter();
    }

    private void clearAnimations() {
        //停掉轮播
        carouselHandler.removeCallbacksAndMessages(null);
        //停掉动画
        if (chatroomRippleSet != null) {
            chatroomRippleSet.cancel();
        }
        if (orderGoldAnimator != null) {
            orderGoldAnimator.cancel();
        }
        if (introAnimatorSet != null) {
            introAnimatorSet.cancel();
        }
        if (activeSlideInAnimator != null) {
            activeSlideInAnimator.cancel();
        }
        if (activeSlideOutAnimator != null) {
            activeSlideOutAnimator.cancel();
        }

        mLayoutDiscoverChatRoom.clearAnimation();
        mIvTopDynamic.clearAnimation();
        mIvBotDynamic.clearAnimation();
        mCivChatroomAnim.clearAnimation();
    }

    private void startIntroAnimation() {
        int moneyDistance = ViewUtils.dipToPx(getActivity(), 120);
        //money的位置
        com.nineoldandroids.view.ViewHelper.setTranslationY(mIvMoney1, -moneyDistance);
        com.nineoldandroids.view.ViewHelper.setTranslationY(mIvMoney2, -moneyDistance);
        com.nineoldandroids.view.ViewHelper.setTranslationY(mIvMoney3, -moneyDistance);
        com.nineoldandroids.view.ViewHelper.setTranslationY(mIvMoney4, -moneyDistance);
        com.nineoldandroids.view.ViewHelper.setTranslationY(mIvMoney5, -moneyDistance);

        //闪聊头像的初始位置
        com.nineoldandroids.view.ViewHelper.setTranslationX(mIvDiscoverQchatGirl, ViewUtils.dipToPx(getActivity(), 70));
        com.nineoldandroids.view.ViewHelper.setTranslationX(mIvDiscoverQchatBoy, -ViewUtils.dipToPx(getActivity(), 130));

        introAnimatorSet = new com.nineoldandroids.animation.AnimatorSet();
        introAnimatorSet.playTogether(ObjectAnimator.ofFloat(mLayoutDiscoverActive, "alpha", 0, 1),
                ObjectAnimator.ofFloat(mLayoutDiscoverDynamic, "alpha", 0, 1),
                ObjectAnimator.ofFloat(mLayoutDiscoverOrder, "alpha", 0, 1),
                ObjectAnimator.ofFloat(mRrlChatroom, "alpha", 0, 1),
                ObjectAnimator.ofFloat(mRrlVideo, "alpha", 0, 1),
                ObjectAnimator.ofFloat(mLayoutDiscoverScore, "alpha", 0, 1),
                ObjectAnimator.ofFloat(mLayoutDiscoverQChat, "alpha", 0, 1),
                ObjectAnimator.ofFloat(mLayoutDiscoverActive, "scaleX", 0, 1),
                ObjectAnimator.ofFloat(mLayoutDiscoverDynamic, "scaleX", 0, 1),
                ObjectAnimator.ofFloat(mLayoutDiscoverOrder, "scaleX", 0, 1),
                ObjectAnimator.ofFloat(mRrlChatroom, "scaleX", 0, 1),
                ObjectAnimator.ofFloat(mRrlVideo, "scaleX", 0, 1),
                ObjectAnimator.ofFloat(mLayoutDiscoverScore, "scaleX", 0, 1),
                ObjectAnimator.ofFloat(mLayoutDiscoverQChat, "scaleX", 0, 1),
                ObjectAnimator.ofFloat(mLayoutDiscoverActive, "scaleY", 0, 1),
                ObjectAnimator.ofFloat(mLayoutDiscoverDynamic, "scaleY", 0, 1),
                ObjectAnimator.ofFloat(mLayoutDiscoverOrder, "scaleY", 0, 1),
                ObjectAnimator.ofFloat(mRrlChatroom, "scaleY", 0, 1),
                ObjectAnimator.ofFloat(mRrlVideo, "scaleY", 0, 1),
                ObjectAnimator.ofFloat(mLayoutDiscoverScore, "scaleY", 0, 1),
                ObjectAnimator.ofFloat(mLayoutDiscoverQChat, "scaleY", 0, 1)
        );
        introAnimatorSet.addListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                mRlVideo.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateOrderGold(true, 1);
                    }
                }, 100);
                mRlVideo.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateLastActiveUser();
                    }
                }, 1800);
                mRlVideo.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startChatroomRipple();
                    }
                }, 300);
                mRlVideo.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startMoneyAnimation();
                        startQChatAnimation();
                    }
                }, 600);
            }
        });
        introAnimatorSet.setDuration(1000).start();
    }

    private void startQChatAnimation() {
        //距离左或右
        int outerDistance = ViewUtils.dipToPx(getActivity(), 70);
        int outerDistanceBoy = ViewUtils.dipToPx(getActivity(), 130);
        ObjectAnimator animBoy1 = ObjectAnimator.ofFloat(mIvDiscoverQchatGirl, "translationX", outerDistance, 0);
        ObjectAnimator animBoy2 = ObjectAnimator.ofFloat(mIvDiscoverQchatBoy, "translationX", -outerDistanceBoy, 0);
        com.nineoldandroids.animation.AnimatorSet chatSet = new com.nineoldandroids.animation.AnimatorSet();
        chatSet.playTogether(animBoy1, animBoy2);
        chatSet.setDuration(1000);
        chatSet.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                ObjectAnimator heartAlpha = ObjectAnimator.ofFloat(mIvDiscoverQchatHeart, "alpha", 0, 1);
                ObjectAnimator heartScaleX = ObjectAnimator.ofFloat(mIvDiscoverQchatHeart, "scaleX", 0, 1);
                ObjectAnimator heartScaleY = ObjectAnimator.ofFloat(mIvDiscoverQchatHeart, "scaleY", 0, 1);
                ObjectAnimator heartAnimUp = ObjectAnimator.ofFloat(mIvDiscoverQchatHeart, "translationY", 0, -outerDistance);
                com.nineoldandroids.animation.AnimatorSet heartSet = new com.nineoldandroids.animation.AnimatorSet();
                heartSet.playTogether(heartAlpha, heartScaleX, heartScaleY, heartAnimUp);
                heartSet.setDuration(1000).start();

                ObjectAnimator heartExitAnim = ObjectAnimator.ofFloat(mIvDiscoverQchatHeart, "translationY", -outerDistance, -outerDistanceBoy);
                heartExitAnim.setDuration(500).setStartDelay(1000);
                heartExitAnim.start();
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

            }
        });

        chatSet.start();
    }

    private void startMoneyAnimation() {
        int moneyDistance = ViewUtils.dipToPx(getActivity(), 120);
        ObjectAnimator animMoney1 = ObjectAnimator.ofFloat(mIvMoney1, "translationY", -moneyDistance, 0);
        animMoney1.setDuration(1000);
        ObjectAnimator animMoney2 = ObjectAnimator.ofFloat(mIvMoney2, "translationY", -moneyDistance, 0);
        animMoney2.setDuration(1000).setStartDelay(200);
        ObjectAnimator animMoney3 = ObjectAnimator.ofFloat(mIvMoney3, "translationY", -moneyDistance, 0);
        animMoney3.setDuration(1000).setStartDelay(400);
        ObjectAnimator animMoney4 = ObjectAnimator.ofFloat(mIvMoney4, "translationY", -moneyDistance, 0);
        animMoney4.setDuration(1000).setStartDelay(600);
        ObjectAnimator animMoney5 = ObjectAnimator.ofFloat(mIvMoney5, "translationY", -moneyDistance, 0);
        animMoney5.setDuration(1000).setStartDelay(800);
        com.nineoldandroids.animation.AnimatorSet moneySet = new com.nineoldandroids.animation.AnimatorSet();
        moneySet.playTogether(animMoney1, animMoney2, animMoney3, animMoney4, animMoney5);
        moneySet.start();
    }

    private void animateOrderGold(final boolean forward, final int step) {
        orderGoldAnimator = ObjectAnimator.ofFloat(mIvOrderGold, "translationY", forward ? 0 : -orderGoldOffset, forward ? -orderGoldOffset : 0);
        orderGoldAnimator.addListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                if (forward) {
                    animateOrderGold(false, step);
                } else {
                    if (step < 5) {
                        animateOrderGold(true, step + 1);
                    }
                }
            }
        });
        orderGoldAnimator.setDuration(orderGoldDuration).start();
    }

    private void animateLastActiveUser() {
        if (mRlActiveUser.getChildCount() > 0) {
            animateActiveUser(mRlActiveUser.getChildCount() - 1, 1);
        }
    }

    public void animateActiveUser(final int index, final int step) {
        final View activeView = mRlActiveUser.getChildAt(index);
        activeSlideOutAnimator = ObjectAnimator.ofFloat(activeView, "translationY", 0, -activeItemOffset);
        activeSlideOutAnimator.addListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                animateActiveUserBack(activeView, index, step);
            }
        });
        activeSlideOutAnimator.setDuration(activeSlideDuration).start();
    }

    /**
     * @param activeView 动画View
     * @param index      下次动画的index
     * @param step       动画细分的step
     */
    private void animateActiveUserBack(final View activeView, final int index, final int step) {
        activeSlideInAnimator = ObjectAnimator.ofFloat(activeView, "translationY", -activeItemOffset, 0);
        activeSlideInAnimator.addListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                if (step == 1) {
                    animateActiveUser(index, 2);
                } else if (step == 2) {
                    if (index > 0) {
                        animateActiveUser(index - 1, 1);
                    }
                }
            }
        });
        activeSlideInAnimator.setDuration(activeSlideDuration).start();
    }

    int chatroomRippleCount = 0;

    private void startChatroomRipple() {
        int width = mRrlChatroom.getWidth();
        int height = mRrlChatroom.getHeight();
        //勾股定理，expandSize是直径
        int expandSize = (int) Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));
        int chatRoomImageWidth = mCivChatroomAnim.getWidth();
        if (mLayoutDiscoverChatRoom.getVisibility() == View.VISIBLE) {
            mCivChatroomAnim.clearAnimation();
            float scale = expandSize * 1f / chatRoomImageWidth;
            playChatroomRipple(scale);
        }
    }

    /**
     * @param scale 扩大image的比例
     */
    private void playChatroomRipple(final float scale) {
        chatroomRippleSet = new com.nineoldandroids.animation.AnimatorSet();
        chatroomRippleSet.playTogether(ObjectAnimator.ofFloat(mCivChatroomAnim, "alpha", 0.66f, 0.16f),
                ObjectAnimator.ofFloat(mCivChatroomAnim, "scaleX", 1f, scale),
                ObjectAnimator.ofFloat(mCivChatroomAnim, "scaleY", 1f, scale));
        chatroomRippleSet.addListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                mCivChatroomAnim.setVisibility(View.VISIBLE);
                mLayoutDiscoverChatRoom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                mCivChatroomAnim.setVisibility(View.INVISIBLE);
                if (chatroomRippleCount >= 2) {
                    chatroomRippleCount = 0;
                } else {
                    chatroomRippleCount++;
                    playChatroomRipple(scale);
                }
            }
        });

        chatroomRippleSet.setDuration(1400);
        chatroomRippleSet.setTarget(mCivChatroomAnim);
        chatroomRippleSet.start();
    }

    private void showBanner(final List<RespHomeTab.BannerBean> banners) {
        if (!CollectionUtils.isEmpty(banners)) {
            mLayoutBannerOut.setVisibility(View.VISIBLE);
            mBanner.setData(banners, "3");
        } else {
            mLayoutBannerOut.setVisibility(View.GONE);
        }

        //首次进入时弹出引导

        PreferenceHelper prefs = PreferenceHelper.init(getActivity(), AppSession.getUserId());
        if (!prefs.getBoolean("DISCOVER_HELP", false)) {
            ViewUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!CollectionUtils.isEmpty(banners)) {
                        helpPopWindow = new DiscoverHelpPopWindow(getActivity(), 1);
                    } else {
                        helpPopWindow = new DiscoverHelpPopWindow(getActivity(), 0);
                    }
                    helpPopWindow.getBackground().setAlpha(0);
                    helpPopWindow.showAtLocation(rootView2, Gravity.CENTER, 0, 0);
                }
            }, 500);
        }
    }

    private void showChatRoom(List<RespChatRoomList.ChatRoomListEntity> data) {
        if (data != null && data.size() > 0) {
            final RespChatRoomList.ChatRoomListEntity room = data.get(0);
            setChatRoomVisible(true);
            final String urlPic = ImageUrlUtils.getSizedUrl(room.managerHeadImg, ImageSize.SIZE_300);
            String urlBlur = ImageUrlUtils.getSizedUrl(room.managerHeadImg, ImageSize.SIZE_100);
            imageLoader.displayImage(urlBlur, mIvChatroomHeadview, ImageOptions.getHeadImageOptions());
            mIvChatroomHeadview.setBorderWidth(ViewUtils.dipToPxFloat(getContext(), 1.5f));
            mIvChatroomHeadview.setBorderColor(0xFFFFFFFF);
            imageLoader.loadImage(urlPic, imageOptions, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    BlurImageEntity entity = new BlurImageEntity();
                    entity.bitmap = loadedImage;
                    entity.imageUri = imageUri;
                    entity.radius = 20;
                    entity.targetView = mIvChatroomCover;
                    BlurImageLoader.getInstance().enqueue(entity);
                }
            });
            mTvChatname.setText(room.roomName);
            mTvOnlineText.setText(room.onLineUser + "人在线");
            mLayoutDiscoverChatRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.onEvent(getActivity(), "Discover_RecommendChatRoom_Click");
                    String[] perms = {Manifest.permission.RECORD_AUDIO};
                    if (!checkPermissions(perms)) {
                        permissionChecker.request(perms)
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new rx.functions.Action1() {
                                    @Override
                                    public void call(Object o) {
                                        onPermissionResult((Boolean) o);
                                    }

                                    public void onPermissionResult(Boolean granted) {
                                        enterChatRoom(room);
                                    }
                                });
                    } else {
                        enterChatRoom(room);
                    }
                }
            });
        } else {
            mLayoutDiscoverChatRoomDefault.setVisibility(View.VISIBLE);
            mLayoutDiscoverChatRoom.setVisibility(View.GONE);
        }
    }

    private void showActiveUsers(List<RespNewFindPage.ActiveUserListBean> data) {
        if (mRlActiveUser.getChildCount() > 0) {
            mRlActiveUser.removeAllViews();
        }
        for (int i = data.size() - 1; i >= 0; i--) {
            CircleImageView activeUser = new CircleImageView(getContext());
            int size = ViewUtils.dipToPx(getContext(), 44);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
            activeUser.setBorderColor(0xFFFFFFFF);
            activeUser.setBorderWidth(ViewUtils.dipToPxFloat(getContext(), 1.5f));

            int margin = ViewUtils.dipToPx(getContext(), 30);
            lp.setMarginStart(margin * i);
            String urlPic = ImageUrlUtils.getSizedUrl(data.get(i).headImg, ImageSize.SIZE_100);
            imageLoader.displayImage(urlPic, activeUser, ImageOptions.getHeadImageOptions());
            mRlActiveUser.addView(activeUser, lp);
        }
    }

    private void showDynamic(List<RespNewFindPage.DynamicListBean> data) {
        setDynamicUnread(((MainActivity) getActivity()).getDynamicCount());
        if (data != null && data.size() == 2) {
            if (dynamicFlipper == null) {
                dynamicFlipper = new DynamicFlipper();
                dynamicFlipper.setViews(mIvTopDynamic, mIvBotDynamic);
            }
            dynamicFlipper.reset();
            dynamicFlipper.setImages(data.get(0).headImg, data.get(1).headImg);
            dynamicFlipper.start();
        }
        if (dynamicUnreadCount > 0) {
            mVUnreadNumberDynamic.setVisibility(View.VISIBLE);
        }
        if (orderUnreadCount > 0) {
            mVUnreadNumberOrder.setVisibility(View.VISIBLE);
        }
    }

    private void showVideos(List<VideoListEntity> data) {
        carouselHandler.removeMessages(1);
        if (data != null) {
            if (data.size() == 0) {
                mRlVideo.setBackgroundResource(R.drawable.shape_discover_video_bg);
            } else if (data.size() == 1) {
                mRlVideo.setBackgroundResource(R.drawable.shape_discover_video_bg);
                VideoListEntity videoListEntity = data.get(0);
                imageLoader.loadImage(ImageUrlUtils.getSizedUrl(videoListEntity.vedioImage, ImageSize.SIZE_300), imageOptions, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        mRlVideo.setBackground(new BitmapDrawable(getResources(), loadedImage));
                    }
                });
            } else {
                mRlVideo.setBackgroundColor(Color.TRANSPARENT);
                if (data.size() > 4) {
                    data = data.subList(0, 4);
                }

                try {
                    Field mScroller;
                    mScroller = ViewPager.class.getDeclaredField("mScroller");
                    mScroller.setAccessible(true);
                    ViewPagerScroller scroller = new ViewPagerScroller(mVpVideo.getContext(),
                            new AccelerateInterpolator());
                    mScroller.set(mVpVideo, scroller);
                    scroller.setDuration(666);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                VideoBannerAdapter adapter = new VideoBannerAdapter(data, getActivity());
                if (mVpVideo.getAdapter() != null) {
                    mVpVideo.removeAllViews();
                }
                mVpVideo.setAdapter(adapter);
                mVpVideo.setCurrentItem(0, false);
                if (data.size() >= 2) {
                    carouselHandler.sendEmptyMessageDelayed(1, 3200);
                    mVpVideo.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    carouselHandler.removeMessages(1);
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    carouselHandler.sendEmptyMessageDelayed(1, 3200);
                                    break;
                                default:
                                    break;
                            }
                            return false;
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (dynamicFlipper != null) {
            dynamicFlipper.stop();
        }
    }

    /**
     * 进入聊天室
     */
    private void enterChatRoom(RespChatRoomList.ChatRoomListEntity roomInfo) {
        if (AppApplication.chatPresenter != null) {
            ToastUtils.show("当前正在进行闪聊无法进入聊天室");
            return;
        }
        if (AppApplication.friendsHelper != null && (AppApplication.friendsHelper.mode == 1)) {
            ToastUtils.show("请先关闭已开启的聊天室");
        } else {
            if (AppApplication.friendsHelper != null && TextUtils.equals(AppApplication.friendsHelper.roomInfo.roomId, roomInfo.roomId)) {
                //当前开启的房间和进入的房间Id相同
                ActivityRouter.openChatRoomChecked(getActivity(), (RespChatRoomList.ChatRoomListEntity) null);
            } else if (AppApplication.friendsHelper != null && !TextUtils.equals(AppApplication.friendsHelper.roomInfo.roomId, roomInfo.roomId)) {
                 /*
                 *房间不一致，关闭之前的房间开启新房间
                 */
                AppApplication.friendsHelper.exitRoom();
                ActivityRouter.openChatRoomChecked(getActivity(), roomInfo);
            } else {
                ActivityRouter.openChatRoomChecked(getActivity(), roomInfo);
            }
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadDiscoverPage();
    }

    @Subscribe
    public void onEventMainThread(EventRobbyOrderCount eventRobbyOrderCount) {
        if (mVUnreadNumberOrder != null) {
            if (eventRobbyOrderCount.count == 0) {
                mVUnreadNumberOrder.setVisibility(View.GONE);
                orderUnreadCount = 0;
            } else {
                orderUnreadCount = eventRobbyOrderCount.count;
                mVUnreadNumberOrder.setVisibility(View.VISIBLE);
                mVUnreadNumberOrder.setText(String.valueOf(eventRobbyOrderCount.count));
            }
        } else {
            orderUnreadCount = 0;
        }

    }

    //监听接收系统消息
    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg eventSystemNoticeMsg) {
        SystemNoticeMsgEntity systemNoticeMsgEntity = eventSystemNoticeMsg.msgEntity;
        //19 为动态类型
        if (TextUtils.equals(eventSystemNoticeMsg.msgType, "19")) {
            dynamicUnreadCount = systemNoticeMsgEntity.msgDynamic + dynamicUnreadCount;
            setDynamicUnread(dynamicUnreadCount);
        }

        if (TextUtils.equals(eventSystemNoticeMsg.msgType, "25")) {
            if (systemNoticeMsgEntity.taskId.contains("DT")) {
                //显示红点
                prefs.putBoolean("IS_SHOW_TASK_MESSAGE", true);
                mVUnreadNumberScore.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(systemNoticeMsgEntity.taskId, "T0001") ||
                    TextUtils.equals(systemNoticeMsgEntity.taskId, "T0002") ||
                    TextUtils.equals(systemNoticeMsgEntity.taskId, "T0003") ||
                    TextUtils.equals(systemNoticeMsgEntity.taskId, "T0004")) {
                LogUtils.logDebug("TaskId:" + systemNoticeMsgEntity.taskId);
            }

            if (systemNoticeMsgEntity.taskId.startsWith("T")) {
                LogUtils.logDebug("NEW_TYPE:" + systemNoticeMsgEntity.taskId);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventSignScore eventSignScore) {
        if (eventSignScore != null) {
            if (eventSignScore.msgCount > 0) {
                mVUnreadNumberScore.setVisibility(View.VISIBLE);
            } else {
                mVUnreadNumberScore.setVisibility(View.GONE);
            }
        }
    }

    private void setDynamicUnread(int count) {
        if (count > 0) {
            mVUnreadNumberDynamic.setVisibility(View.VISIBLE);
        } else {
            mVUnreadNumberDynamic.setVisibility(View.GONE);
            dynamicUnreadCount = 0;
        }
    }

    private void onOrderClick() {
        if (!TextUtils.isEmpty(AppSession.getLogin().robOrderId)) {
            //这里要查看是否有自己喜欢的小宝贝,有就跳转到择最佳界面，无/暂时不处理 就跳转等待界面
            NIMClient.getService(MsgService.class)
                    .queryMessageListEx(MessageBuilder.createEmptyMessage("66666666", SessionTypeEnum.P2P, 0), QueryDirectionEnum.QUERY_OLD, 1, true)
                    .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                        @Override
                        public void onResult(int code, List<IMMessage> result, Throwable exception) {
                            if (!CollectionUtils.isEmpty(result)) {
                                EventTracker.onEvent(getActivity(), "TailoredOrder_SelectionBaby");
                                ActivityRouter.openSelectBaobao(getActivity());
                            } else {
                                ActivityRouter.openWriteOrderWaiting(getActivity(), AppSession.getLogin().robOrderId, 0);
                            }
                        }
                    });
        } else {
            EventTracker.onEvent(getActivity(), "TailoredOrder");
            ActivityRouter.openWriteOrder(getActivity());
        }
    }

    private void postDynamicMessage() {
        EventSystemNoticeMsg eventSystemNoticeMsg = new EventSystemNoticeMsg();
        eventSystemNoticeMsg.msgType = "19";
        eventSystemNoticeMsg.msgEntity = new SystemNoticeMsgEntity();
        eventSystemNoticeMsg.msgEntity.msgDynamic = 0;
        EventBus.getDefault().post(eventSystemNoticeMsg);
    }

    @Subscribe
    public void onEventMainThread(EventSignState eventSignState) {
        if (eventSignState != null) {
            if (TextUtils.equals(AppSession.getLogin().signInStatus, "1")) {
                mIvExtra.setImageResource(R.mipmap.icon_discover_signed);
            } else {
                mIvExtra.setImageResource(R.mipmap.icon_discover_sign);
            }
        }
    }

}
