/*
 * A gift-sending panel that builds a horizontal tab row of gift packages and a five-column gift
 * grid from AppSession's package configs. The user can send a selected gift, send it again while a
 * countdown runs, or type a custom diamond amount. panelState records whether the list, the input
 * form or nothing is shown; background taps and the back key step back through these states. Each
 * send checks the balance on AppSession's login before calling GiftVisibleListener.onGiftSent.
 * Call setSendOptions and setCustomMoneyEnabled before setGiftListData, which stores the Activity
 * that dialogs and navigation need and builds the lists once.
 */
package com.elnedex.yuebaobao.ui.widget.layout;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.ui.adapter.GiftTabAdapter;
import com.elnedex.yuebaobao.ui.adapter.SendGiftAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;

import rx.Observable;
import rx.Subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 发送礼物界面
 */

public class SendGiftLayout extends FrameLayout {
    @Bind(R.id.rv_tab)
    RecyclerView mRvTab;
    @Bind(R.id.rv_gift)
    RecyclerView mRvGift;
    @Bind(R.id.tv_current_balance)
    TextView mTvCurrentBalance;
    @Bind(R.id.tv_recharge)
    TextView mTvRecharge;
    @Bind(R.id.tv_custom_count_inner)
    TextView mTvCustomCountInner;
    @Bind(R.id.tv_send_gift_continue)
    TextView mTvSendGiftContinue;
    @Bind(R.id.tv_send_image_inner)
    TextView mTvSendImageInner;
    @Bind(R.id.layout_gift_input_inner)
    LinearLayout mLayoutGiftInputInner;
    @Bind(R.id.tv_send_image)
    TextView mTvSendImage;
    @Bind(R.id.tv_custom_count)
    EditText mTvCustomCount;
    @Bind(R.id.layout_gift_input)
    LinearLayout mLayoutGiftInput;
    @Bind(R.id.layout_gift_list)
    LinearLayout mLayoutGiftList;
    private GiftTabAdapter tabAdapter;
    private SendGiftAdapter giftAdapter;
    /**
     * Backing list handed to the grid adapter; selectPackage refills this same instance in place
     * so the adapter keeps seeing it.
     */
    private List<RespSystemConfig.SysConfigEntity.GiftInfoEntity> gifts = new ArrayList<>();
    /**
     * Backing list of the tab adapter, filled only by the single run of setupGiftLists.
     */
    private List<RespSystemConfig.SysConfigEntity.PackageConfigEntity> packages = new ArrayList<>();
    /**
     * 按礼物包类型名缓存的礼物列表
     */
    private Map<String, List<RespSystemConfig.SysConfigEntity.GiftInfoEntity>> giftsByType = new HashMap<>();
    /**
     * 通过礼物id缓存礼物信息
     */
    private static Map<String, RespSystemConfig.SysConfigEntity.GiftInfoEntity> giftById = new HashMap<>();
    /**
     * Compared by reference in selectPackage, so tapping the current tab again changes nothing;
     * null until the first selectPackage.
     */
    private RespSystemConfig.SysConfigEntity.PackageConfigEntity selectedPackage;
    /**
     * Set by a grid tap and not cleared when another package is chosen; the inner send button is
     * disabled then instead.
     */
    private RespSystemConfig.SysConfigEntity.GiftInfoEntity selectedGift;
    private boolean showNormalPackages = true;
    private boolean autoContinue = true;
    private boolean showGiftPrice = false;
    private boolean customMoneyEnabled = true;
    private Subscription countDownSubscription;
    /**
     * Streak counter copied into the gift's continueCount before each send: a single send sets 1,
     * and each continue tap adds one, e.g. 1, 2, 3.
     */
    private int continueNum = 0;
    private GiftVisibleListener giftVisibleListener;
    private Activity activity;
    private AppCompatDialog dialog;
    private String targetId;
    private String targetName;
    /**
     * Besides the transitions in switchInputMode, setVisibility rewrites this on every visibility
     * change.
     */
    private int panelState = 3;//礼物面板状态，1显示礼物列表，2自定义输入，3关闭
    private boolean innerSendEnabled = false;
    /**
     * True while the selected package's type name contains 积分; selects score rather than diamond
     * for the balance text, recharge action and send check.
     */
    private boolean scoreMode = false;

    public SendGiftLayout(Context context) {
        super(context);
        initView();
    }

    public SendGiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SendGiftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates and binds the views, then sets up the background click, the input watcher and the
     * custom count button.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_send_gift_send, this);
        ButterKnife.bind(this);
        // A tap on the panel background only hides the keyboard in input state; in list state
        // switchInputMode(false) closes the panel.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (panelState == 2) {
                    ViewUtils.hideKeyboard(getContext(), mTvCustomCount);
                } else {
                    switchInputMode(false);
                }
            }
        });

        // Starts hidden; setVisibility(GONE) sets state 3. No listener is set yet, so nothing is
        // notified.
        hideGiftPanel();
        mTvCustomCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even spaces, enables the send button; sendCustomGift trims
                // and checks again.
                mTvSendImage.setEnabled(!TextUtils.isEmpty(s));
            }
        });

        // customMoneyEnabled is still its default true here, so the custom count button starts
        // visible.
        setNoCustomMoney(customMoneyEnabled);
    }

    /**
     * Every visibility change resets the state: VISIBLE means list state and a balance refresh,
     * anything else means closed. Calling show while in input state therefore marks the list
     * state.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            panelState = 1;
            refreshBalance();
        } else {
            panelState = 3;
        }
    }

    @OnClick({R.id.tv_send_image, R.id.tv_recharge, R.id.tv_custom_count_inner, R.id.tv_send_gift_continue, R.id.tv_send_image_inner})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_image:
                sendCustomGift();
                break;
            case R.id.tv_recharge:
                // Once refreshBalance has run, it has given this view its own click listener,
                // which replaces this handler because a View keeps one click listener.
                if (scoreMode) {
                    //积分模式不跳转充值
                } else {
                    //钻石模式
                    ActivityRouter.openMyDiamond(activity);
                }
                break;
            case R.id.tv_custom_count_inner:
                //切换到自定义输入
                switchInputMode(true);
                break;
            // A single send restarts the streak at 1 before sending the selected gift.
            case R.id.tv_send_image_inner:
                if (selectedGift == null) {
                    //没有选中礼物
                } else {
                    //发送单数
                    continueNum = 1;
                    selectedGift.continueCount = continueNum;
                    sendGift(selectedGift, false);
                }
                break;
            // Reachable once startCountDown has shown this button after a send of selectedGift;
            // each tap extends the streak and sends again.
            case R.id.tv_send_gift_continue:
                continueNum++;
                selectedGift.continueCount = continueNum;
                sendGift(selectedGift, false);
                break;
            default:
                break;
        }
    }

    /**
     * 发送自定义礼物
     */
    private void sendCustomGift() {
        RespSystemConfig.SysConfigEntity.GiftInfoEntity gift;
        // Empty input shows a toast. Amounts outside 1..1000000 are rejected, and an amount above
        // the diamond balance opens the recharge dialog. Example: "50" with 30 diamonds opens the
        // dialog; with 80 diamonds it sends a 50-diamond gift.
        String str = mTvCustomCount.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            ToastUtils.show("请输入钻石数量");
        } else {
            int customCount = ImageUrlUtils.parseInt(str);
            if (customCount <= 0 || customCount > 1000000) {
                ToastUtils.show("请输入正确的打赏金额");
            } else {
                if (customCount > AppSession.getLogin().diamond) {
                    showInsufficientDialog(true);
                } else {
                    // Builds a one-off diamond gift with id "customMoney". customGift=true keeps
                    // the panel open and skips the countdown. Clearing the field afterwards
                    // disables the send button through the watcher.
                    gift = new RespSystemConfig.SysConfigEntity.GiftInfoEntity();
                    gift.continueCount = 1;
                    gift.isMoney = "1";
                    gift.price = customCount;
                    gift.id = "customMoney";
                    //发送礼物,此时默认为发送单数
                    sendGift(gift, true);
                    mTvCustomCount.setText("");
                }
            }
        }
    }


    /**
     * Closes the whole panel. The keyboard is hidden only in input state, and setVisibility(GONE)
     * then sets state 3 before the listener is told.
     */
    private void hideGiftPanel() {
        if (panelState == 2) {
            ViewUtils.hideKeyboard(getContext(), mTvCustomCount);
        }
        mLayoutGiftList.setVisibility(View.GONE);
        mLayoutGiftInput.setVisibility(View.GONE);
        setVisibility(View.GONE);
        if (giftVisibleListener != null) {
            giftVisibleListener.onVisibilityChanged(View.GONE);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here and closes the panel, whatever its state.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideGiftPanel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * setupGiftLists reads showNormalPackages and showGiftPrice only on its single run;
     * autoContinue is read on every send.
     */
    public void setSendOptions(boolean showNormalPackages, boolean autoContinue, boolean showGiftPrice) {
        this.showNormalPackages = showNormalPackages;
        this.autoContinue = autoContinue;
        this.showGiftPrice = showGiftPrice;

    }

    /**
     * Takes effect at the next refreshBalance; the button's current visibility is not changed
     * here.
     */
    public void setCustomMoneyEnabled(boolean customMoneyEnabled) {
        this.customMoneyEnabled = customMoneyEnabled;
    }

    /**
     * The stored activity is used by navigation and the insufficient-balance dialogs, so this must
     * precede any send.
     */
    public void setGiftListData(Activity act) {
        this.activity = act;
        setupGiftLists();
    }

    /**
     * Leaves targetId and targetName as set by an earlier showForTarget.
     */
    public void show() {
        setVisibility(VISIBLE);
        mLayoutGiftList.setVisibility(VISIBLE);
        if (giftVisibleListener != null) {
            giftVisibleListener.onVisibilityChanged(VISIBLE);
        }
    }

    /**
     * The target stored here is passed to every later onGiftSent until another showForTarget call.
     */
    public void showForTarget(String uid, String name) {
        setVisibility(VISIBLE);
        this.targetId = uid;
        this.targetName = name;
        mLayoutGiftList.setVisibility(VISIBLE);
        if (giftVisibleListener != null) {
            giftVisibleListener.onVisibilityChanged(VISIBLE);
        }
    }


    /**
     * 加载礼物列表
     */
    public void setupGiftLists() {
        // Guarded by the adapter, so later calls do nothing and the options read here cannot
        // change afterwards.
        if (giftAdapter == null) {
            gifts.clear();
            for (RespSystemConfig.SysConfigEntity.PackageConfigEntity item : AppSession.getPackageConfigs()) {
                // A package is skipped only when showNormalPackages is false, isEverywhere is not
                // "1" and the name contains 积分. Example: with showNormalPackages false, a 积分
                // package with isEverywhere "0" is dropped, one with "1" is kept, and any other
                // package is kept.
                if (!(showNormalPackages || TextUtils.equals(item.isEverywhere, "1"))
                        && item.typeName.contains("积分")) {
                    continue;
                }
                packages.add(item);
                // Keyed by type name, so a duplicate name keeps the last package's gifts; a null
                // giftInfo is stored and becomes an empty grid in selectPackage.
                giftsByType.put(item.typeName, item.giftInfo);
                if (!CollectionUtils.isEmpty(item.giftInfo)) {
                    for (RespSystemConfig.SysConfigEntity.GiftInfoEntity g : item.giftInfo) {
                        giftById.put(g.id, g);
                    }
                }
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            mRvTab.setLayoutManager(layoutManager);
            tabAdapter = new GiftTabAdapter(getContext(), packages);
            mRvTab.setAdapter(tabAdapter);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
            mRvGift.setLayoutManager(gridLayoutManager);
            giftAdapter = new SendGiftAdapter(getContext(), gifts);
            giftAdapter.setShowPrice(showGiftPrice);
            mRvGift.setAdapter(giftAdapter);

            tabAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position, int viewType) {
                    selectPackage(position);
                }
            });

            giftAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position, int viewType) {
                    // A gift is selectable only if the cost level is at least its sendLevel. All
                    // other gifts are unmarked, and the inner send button is enabled. Any running
                    // countdown is cancelled, so a new choice starts from the single-send button.
                    RespSystemConfig.SysConfigEntity.GiftInfoEntity entity = gifts.get(position);
                    if (Integer.valueOf(AppSession.getCostLevel()) < entity.sendLevel) {
                        ToastUtils.show("VIP等级不足不能发送此礼物");
                    } else {
                        for (RespSystemConfig.SysConfigEntity.GiftInfoEntity item : gifts) {
                            if (TextUtils.equals(entity.id, item.id)) {
                                //当前选中的礼物
                                item.isSelect = true;
                                selectedGift = entity;
                                innerSendEnabled = true;
                                mTvSendImageInner.setEnabled(innerSendEnabled);
                            } else {
                                item.isSelect = false;
                            }
                        }
                        giftAdapter.notifyDataSetChanged();
                        resetContinueButton();
                    }
                }
            });

            //加载默认选项
            selectPackage(0);

            refreshBalance();
        }
    }

    /**
     * 选中礼物包
     *
     * @param position 礼物包位置
     */
    private void selectPackage(int position) {
        RespSystemConfig.SysConfigEntity.PackageConfigEntity item = packages.get(position);
        if (selectedPackage != item) {
            //与当前选中不一致
            for (RespSystemConfig.SysConfigEntity.PackageConfigEntity p : packages) {
                p.isSelect = false;
            }
            item.isSelect = true;
            innerSendEnabled = false;
            mTvSendImageInner.setEnabled(innerSendEnabled);

            selectedPackage = item;
            List<RespSystemConfig.SysConfigEntity.GiftInfoEntity> currGifts = giftsByType.get(item.typeName);
            if (currGifts == null) {
                currGifts = new ArrayList<>();
            }
            for (RespSystemConfig.SysConfigEntity.GiftInfoEntity child : currGifts) {
                child.isSelect = false;
            }
            gifts.clear();
            gifts.addAll(currGifts);
            tabAdapter.notifyDataSetChanged();
            giftAdapter.notifyDataSetChanged();

            if (item.typeName.contains("积分")) {
                //积分规则特殊处理
                scoreMode = true;
            } else {
                scoreMode = false;
            }

            refreshBalance();
        }
    }

    /**
     * True only when the panel itself and either the list or the input form are visible.
     */
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE && (mLayoutGiftList.getVisibility() == View.VISIBLE || mLayoutGiftInput.getVisibility() == View.VISIBLE);
    }

    /**
     * 切换到钻石输入界面，或者回到礼物列表；在礼物列表时关闭面板
     *
     * @param toGoldInput 是否切换到钻石输入界面
     * @return 面板是否被关闭
     */
    public boolean switchInputMode(boolean toGoldInput) {
        // true always opens the input form with focus and keyboard. false from list state closes
        // the panel and returns true; false from input state goes back to the list; false when
        // closed does nothing. Only the closing case returns true.
        if (toGoldInput) {

            mLayoutGiftList.setVisibility(GONE);
            mLayoutGiftInput.setVisibility(VISIBLE);
            mTvCustomCount.requestFocus();
            ViewUtils.showKeyboard(getContext(), mTvCustomCount);
            panelState = 2;
        } else {
            if (panelState == 1) {
                hideGiftPanel();
                return true;
            } else if (panelState == 2) {
                mLayoutGiftList.setVisibility(VISIBLE);
                mLayoutGiftInput.setVisibility(GONE);
                ViewUtils.hideKeyboard(getContext(), mTvCustomCount);
                panelState = 1;
            }
        }

        return false;
    }

    public void setGiftVisibleListener(GiftVisibleListener giftVisibleListener) {
        this.giftVisibleListener = giftVisibleListener;
    }

    /**
     * onVisibilityChanged gets VISIBLE from show/showForTarget and GONE from hideGiftPanel.
     * onGiftSent fires after the balance check passes; the target is null if showForTarget was
     * never called.
     */
    public interface GiftVisibleListener {
        void onVisibilityChanged(int visibility);

        void onGiftSent(RespSystemConfig.SysConfigEntity.GiftInfoEntity gift, String targetId, String targetName);
    }

    /**
     * Diamond gifts (isMoney "1") are checked against the diamond balance and only the display is
     * refreshed. Other gifts are checked against score and the price is subtracted from the
     * session score directly. Either shortfall opens the matching dialog and stops the send.
     */
    private void sendGift(RespSystemConfig.SysConfigEntity.GiftInfoEntity gift, boolean customGift) {
        //钻石模式
        if (TextUtils.equals(gift.isMoney, "1")) {
            if (gift.price > AppSession.getLogin().diamond) {
                //钻石不足
                showInsufficientDialog(true);
                return;
            }
            int diamond = AppSession.getLogin().diamond;
            refreshBalance();
        } else {
            //积分模式
            if (gift.price > AppSession.getLogin().score) {
                //积分不足
                showInsufficientDialog(false);
                return;
            }
            AppSession.getLogin().score -= gift.price;
        }

        if (giftVisibleListener != null) {
            //通知外部发送礼物
            giftVisibleListener.onGiftSent(gift, targetId, targetName);
        }

        // After a list send, the countdown starts only for a diamond gift priced exactly 10 or 100
        // while autoContinue is on. Every other case calls switchInputMode(false), which closes
        // the panel in list state. Example: a diamond gift at 100 starts the countdown, a diamond
        // gift at 50 closes, and a score gift at 10 closes.
        if (!customGift) {
            //手动输入打赏的，不收起面板，也不开启倒计时
            //100钻10钻，启用自动连送，其他关闭面板
            if (!TextUtils.equals(gift.isMoney, "1") || (gift.price != 10 && gift.price != 100)) {
                switchInputMode(false);
            } else if (autoContinue) {
                startCountDown();
            } else {
                switchInputMode(false);
            }
        }

    }

    /**
     * 开启倒计时
     */
    private void startCountDown() {
        mTvSendGiftContinue.setVisibility(VISIBLE);
        mTvSendImageInner.setVisibility(INVISIBLE);
        if (countDownSubscription != null) {
            countDownSubscription.unsubscribe();
        }
        countDownSubscription = Observable.interval(100L, 100L, TimeUnit.MILLISECONDS)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .take(29)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        updateCountDown(aLong);
                    }

                    public void updateCountDown(Long aLong) {
                        String text = "连送\n" + (29 - aLong);
                        mTvSendGiftContinue.setText(text);
                        if (aLong >= 28) {
                            resetContinueButton();
                        }
                    }
                });

    }

    /**
     * Also called after a grid selection. After unsubscribing, the field is null, so a repeat call
     * only resets the button visibility.
     */
    public void resetContinueButton() {
        mTvSendGiftContinue.setVisibility(GONE);
        mTvSendImageInner.setVisibility(VISIBLE);
        if (countDownSubscription != null) {
            countDownSubscription.unsubscribe();
            countDownSubscription = null;
        }
    }

    /**
     * The dialog is kept in the field so dismissDialog can close it. The diamond variant's confirm
     * button opens the diamond page. The score variant's confirm button selects the first package,
     * which does nothing if that package is already current.
     */
    private void showInsufficientDialog(boolean isDiamond) {
        if (isDiamond) {
            dialog = DialogHelper.createTitledTwoButtonDialog(activity, "钻石不足", "当前钻石不够打赏啦，充值后再继续赏Ta吧～", "充值", "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityRouter.openMyDiamond(activity);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            dialog.show();
        } else {
            dialog = DialogHelper.createTitledTwoButtonDialog(activity, "积分不足", "当前积分不足，赚取积分后可以继续送礼物", "赠送其他礼物", "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectPackage(0);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            dialog.show();

        }
    }

    /**
     * Only the most recently created dialog can be closed this way.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows the diamond or score balance and relabels the recharge view, replacing its click
     * listener with the matching destination. The custom count button follows customMoneyEnabled
     * in diamond mode and is always hidden in score mode.
     */
    private void refreshBalance() {
        if (!scoreMode) {
            mTvCurrentBalance.setText("钻石: " + AppSession.getLogin().diamond);
            mTvRecharge.setText("充值");
            if (customMoneyEnabled) {
                mTvCustomCountInner.setVisibility(View.VISIBLE);
            } else {
                mTvCustomCountInner.setVisibility(View.GONE);
            }
            mTvRecharge.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ActivityRouter.openMyDiamond(activity);
                }
            });
        } else {
            mTvCurrentBalance.setText("积分: " + AppSession.getLogin().score);
            mTvRecharge.setText("获取积分");
            mTvCustomCountInner.setVisibility(View.GONE);
            mTvRecharge.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ActivityRouter.openScoreCenter(activity, 1);
                }
            });
        }
    }


    /**
     * Received only while attached, since registration follows the window attach and detach
     * callbacks below.
     */
    @Subscribe
    public void onEventMainThread(EventVoucher event) {
        //刷新余额
        refreshBalance();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The isRegistered checks prevent a double register or unregister, which EventBus would
        // reject.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * true shows the custom count button and false hides it; the next refreshBalance overrides
     * this from customMoneyEnabled and scoreMode.
     */
    public void setNoCustomMoney(boolean loveMode) {
        mTvCustomCountInner.setVisibility(loveMode ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns null for an unknown id or before any instance has run setupGiftLists.
     */
    public static RespSystemConfig.SysConfigEntity.GiftInfoEntity getGiftById(String giftId) {
        return giftById.get(giftId);
    }
}
