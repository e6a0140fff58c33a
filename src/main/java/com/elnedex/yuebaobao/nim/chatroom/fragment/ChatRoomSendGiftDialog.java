/*
 * A full-screen dialog fragment lets the user pick a gift from tabbed package lists and send it to
 * the user named in its arguments, paying with diamonds or points from the session login. After
 * the view is created, setupGifts builds the tab row and gift grid from the session's package
 * configs, and selectPackage swaps the visible gifts and the balance mode. Clicks go through
 * onViewClicked to sendGift or sendCustomGift, which report to the listener given to
 * setGiftSendListener. Diamond gifts priced 10 or 100 start a short countdown during which
 * repeated taps add to the gift's continueCount. When that countdown ends, another gift is picked
 * or the dialog is dismissed, flushContinueGift passes the accumulated gift to the listener once.
 */
package com.elnedex.yuebaobao.nim.chatroom.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig.SysConfigEntity;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomStateCallback;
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

public class ChatRoomSendGiftDialog extends AppCompatDialogFragment {
    /**
     * The view fields are filled by the generated binder in onCreateView and set back to null in
     * onDestroyView.
     */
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
    @Bind(R.id.tv_send_image_inner)
    TextView mTvSendImageInner;
    @Bind(R.id.layout_gift_input_inner)
    LinearLayout mLayoutGiftInputInner;
    @Bind(R.id.tv_send_gift_continue)
    TextView mTvSendGiftContinue;
    @Bind(R.id.layout_gift_list)
    LinearLayout mLayoutGiftList;
    /**
     * It is an editable field despite its name; its text decides whether mTvSendImage is enabled.
     */
    @Bind(R.id.tv_custom_count)
    EditText mTvCustomCount;
    @Bind(R.id.tv_send_image)
    TextView mTvSendImage;
    @Bind(R.id.layout_gift_input)
    LinearLayout mLayoutGiftInput;
    @Bind(R.id.rl_gift_content)
    RelativeLayout mRlGiftContent;

    private Context context;
    private View rootView;
    private AppCompatDialog tipDialog;

    private GiftTabAdapter tabAdapter;
    private SendGiftAdapter giftAdapter;

    /**
     * The list is handed to SendGiftAdapter once and afterwards cleared and refilled in place by
     * selectPackage, never replaced.
     */
    private List<SysConfigEntity.GiftInfoEntity> gifts = new ArrayList<>();
    /**
     * Filled in setupGifts in config order; selectPackage reads it by tab position.
     */
    private List<SysConfigEntity.PackageConfigEntity> packages = new ArrayList<>();
    /**
     * Keyed by package typeName, so a later package with the same name replaces the earlier one's
     * list.
     */
    private Map<String, List<SysConfigEntity.GiftInfoEntity>> giftsByType = new HashMap<>();
    /**
     * Holds every gift of every package by id; a repeated id keeps the last one seen.
     */
    private Map<String, SysConfigEntity.GiftInfoEntity> giftsById = new HashMap<>();

    /**
     * selectPackage compares against this by reference to skip reselecting the current tab.
     */
    private SysConfigEntity.PackageConfigEntity selectedPackage;
    /**
     * Set by a grid click and cleared when a send fails for lack of balance; its continueCount is
     * changed in place by sends and flushes.
     */
    private SysConfigEntity.GiftInfoEntity selectedGift;

    /**
     * Becomes 1 on a normal send and grows by one on each continue tap; e.g. send, continue,
     * continue leaves 3.
     */
    private int continueCount = 0;
    /**
     * Mirrors the enabled state given to mTvSendImageInner.
     */
    private boolean canSendContinue = false;

    /**
     * Set from the selected tab's name in selectPackage and read by refreshBalance.
     */
    private boolean isPointsMode = false;   // 是否为积分模式
    /**
     * It starts at 3, which matches neither case, so the root view click dismisses and
     * switchPanel(false) does nothing until the input panel has been opened once.
     */
    private int panelMode = 3;  // 面板状态（1礼物面板、2礼物输入框）

    private ChatRoomStateCallback giftSendListener;
    private Subscription subscription;
    /**
     * Taken from the arguments with 3 as the default; it stays 0 if the fragment has no arguments.
     * applyTheme uses it to pick the colours.
     */
    private int chatRoomType;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen);

        // The full-screen style plus cancel on outside touch lets a tap beyond the window close
        // the dialog, which also triggers onDismiss.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the dialog content takes no layout params
        // from a container.
        rootView = inflater.inflate(R.layout.dialog_chat_room_send_gift, null);
        ButterKnife.bind(this, rootView);

        Bundle args = getArguments();
        if (args != null) {
            // Falls back to room type 3 when the caller passed arguments without this key.
            chatRoomType = args.getInt("CHAT_ROOM_TYPE", 3);
        }

        // The check is needed because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        context = getContext();
        // A tap that reaches the root view first leaves the count input panel, and only otherwise
        // closes the dialog.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (panelMode == 2) {
                    switchPanel(false);
                } else {
                    dismiss();
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dismissing while a continue countdown is running still reports the accumulated gift
        // through flushContinueGift.
        flushContinueGift();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvCustomCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables sending, including spaces; sendCustomGift trims the
                // text and rejects it if nothing remains.
                mTvSendImage.setEnabled(!TextUtils.isEmpty(s));
            }
        });
        // Runs once per adapter lifetime because setupGifts returns early when giftAdapter already
        // exists.
        setupGifts();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Stopping the countdown here keeps it from reaching views that unbind has just nulled.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.tv_send_image, R.id.tv_recharge, R.id.tv_custom_count_inner, R.id.tv_send_image_inner, R.id.tv_send_gift_continue})
    public void onViewClicked(View view) {
        // The click listeners in the generated binder call this method.
        switch (view.getId()) {
            case R.id.tv_send_image:    // 发送 输入金额礼物
                sendCustomGift();
                break;
            case R.id.tv_recharge:
                ActivityRouter.openMyDiamond(context);
                break;
            case R.id.tv_custom_count_inner:    // 自定义礼物数量输入框
                switchPanel(true);
                break;
            case R.id.tv_send_image_inner:      // 发送
                if (selectedGift != null) {
                    // A normal send restarts the count at 1 before it is passed on with the gift.
                    continueCount = 1;
                    selectedGift.continueCount = continueCount;
                    sendGift(selectedGift, false);
                }
                break;
            case R.id.tv_send_gift_continue:    // 连续发送
                if (selectedGift != null) {
                    // Each continue tap resends the same gift with a larger count and restarts the
                    // countdown through sendGift.
                    continueCount++;
                    selectedGift.continueCount = continueCount;
                    sendGift(selectedGift, false);
                }
                break;
        }
    }

    /**
     * Requires arguments holding userId and userNickName. A gift whose isMoney is "1" is checked
     * against diamonds, any other against points. The fromRPacket flag decides whether the panel
     * reacts afterwards.
     */
    private void sendGift(SysConfigEntity.GiftInfoEntity giftEntity, boolean fromRPacket) {
        // isPrefect stays true except for diamond gifts priced 10 or 100; those are reported here
        // with false and later, through flushContinueGift, with true.
        boolean isPrefect = true;
        Bundle args = getArguments();
        String userId = args.getString("userId");
        String userNickName = args.getString("userNickName");
        if (TextUtils.equals(giftEntity.isMoney, "1")) {  // 扣钻石
            if (giftEntity.price > AppSession.getLogin().diamond) {  // 余额不足
                showInsufficientDialog(true);
                // Clearing the selection makes later continue taps and flushes do nothing until a
                // gift is picked again.
                selectedGift = null;
                return;
            } else {
                refreshBalance();
                if (giftEntity.price == 10 || giftEntity.price == 100) {
                    isPrefect = false;
                }
            }
        } else {    // 扣积分
            if (giftEntity.price > AppSession.getLogin().score) {  // 余额不足
                showInsufficientDialog(false);
                selectedGift = null;
                return;
            } else {
                // Points are taken from the session login in place, so the next refreshBalance
                // shows the lower score.
                AppSession.getLogin().score -= giftEntity.price;
            }
        }

        if (giftSendListener != null) {
            giftSendListener.onGiftSent(userId, userNickName, isPrefect, giftEntity);
        }

        // Callers here always pass false; true would skip both the countdown and closing the
        // panel.
        if (!fromRPacket) {
            if (TextUtils.equals(giftEntity.isMoney, "1")
                    && (giftEntity.price == 10 || giftEntity.price == 100)) {  // 价格为10或100的钻石礼物支持连续赠送
                startContinueCountdown();
            } else {  // 其它情况点赠送就直接关闭礼物面板
                // Only a fragment shown under the tag "gift" that is a dialog fragment gets
                // dismissed.
                Fragment fragment = getFragmentManager().findFragmentByTag("gift");
                if (fragment instanceof AppCompatDialogFragment) {
                    AppCompatDialogFragment dialog = (AppCompatDialogFragment) fragment;
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * 按聊天室类型设置面板配色
     */
    private void applyTheme(int roomType) {
        // The listed room types get colours and a drawable looked up by name, with roomType as the
        // number in each name pattern. For example, type 5 uses the resources numbered 5, and any
        // other type keeps the layout's own colours.
        switch (roomType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
            case 12:
            case 13:
            case 15:
            case 16:
            case 18:
            case 20:
                applyColors(ViewUtils.getColorByName(getActivity(), "cr_gift_bg_%d_title", roomType),
                        ViewUtils.getColorByName(getActivity(), "cr_gift_bg_%d_content", roomType),
                        ViewUtils.getDrawableByName(getActivity(), "shape_send_gift_input_%d_custom", roomType));
                break;
            default:
                break;
        }
    }

    private void applyColors(int colorTitle, int colorContent, Drawable drawable) {
        // The tab row takes the title colour and the content area the content colour, while the
        // count entry button gets the drawable.
        mRvTab.setBackgroundColor(colorTitle);
        mRlGiftContent.setBackgroundColor(colorContent);
        mTvCustomCountInner.setBackground(drawable);
    }

    /**
     * 开启 连续发送倒计时
     */
    private void startContinueCountdown() {
        mTvSendGiftContinue.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the send button's space, so the continue button replaces it without
        // shifting the layout.
        mTvSendImageInner.setVisibility(View.INVISIBLE);
        // Cancelling the earlier timer makes every continue tap restart the full countdown instead
        // of running two timers at once.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        // The timer ticks every 100 ms and take(29) limits it to values 0 through 28, so the label
        // counts from 29 down to 1. At value 28 the countdown stops itself, about 2.9 seconds
        // after the last tap.
        subscription = Observable.interval(100L, 100L, TimeUnit.MILLISECONDS)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .take(29)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        String content = "连送\n" + (29 - aLong);
                        // The tick can arrive after onDestroyView has nulled the views, so it is
                        // skipped then.
                        if (mTvSendGiftContinue != null) {
                            mTvSendGiftContinue.setText(content);
                            if (aLong >= 28) {
                                stopContinueSend();
                            }
                        }
                    }
                });
    }

    /**
     * 切换面板
     */
    public boolean switchPanel(boolean inInput) {
        // Returns true only when the gift list was hidden from mode 1; opening the input, or going
        // back to the list from it, returns false.
        if (inInput) {
            mLayoutGiftList.setVisibility(View.GONE);
            mLayoutGiftInput.setVisibility(View.VISIBLE);
            mTvCustomCount.requestFocus();
            ViewUtils.showKeyboard(getContext(), mTvCustomCount);

            panelMode = 2;
            return false;
        } else {
            if (panelMode == 1) {
                // panelMode stays 1 after hiding, so a second call hides the list again and again
                // returns true.
                hideGiftList();
                return true;
            } else if (panelMode == 2) {
                mLayoutGiftList.setVisibility(View.VISIBLE);
                mLayoutGiftInput.setVisibility(View.GONE);
                // Going back to the list also closes the keyboard that opening the input had
                // shown.
                ViewUtils.hideKeyboard(getContext(), mTvCustomCount);

                panelMode = 1;
            }
            return false;
        }
    }

    /**
     * 发送自定义金额的礼物（只有钻石才有自定义礼物）
     */
    private void sendCustomGift() {
        // Empty input, an amount outside 1 to 1000000 after CommonUtils.stringToFen, and an amount
        // above the diamond balance are each refused with a message or dialog.
        String content = mTvCustomCount.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入钻石数量");
        } else {
            int diamond = CommonUtils.stringToFen(content);
            if (diamond <= 0 || diamond > 1000000) {
                ToastUtils.showToast("请输入正确的打赏金额");
            } else {
                if (diamond > AppSession.getLogin().diamond) {  // 余额不足
                    showInsufficientDialog(true);
                } else {
                    // The custom gift is built on the spot with the fixed id "customMoney" and is
                    // never stored as selectedGift, so flushContinueGift never reports it.
                    SysConfigEntity.GiftInfoEntity giftEntity = new SysConfigEntity.GiftInfoEntity();
                    giftEntity.continueCount = 1;
                    giftEntity.isMoney = "1";
                    giftEntity.price = diamond;
                    giftEntity.id = "customMoney";
                    sendGift(giftEntity, false);
                    // The input is cleared only after a successful send, so refused amounts stay
                    // in the field for correction.
                    mTvCustomCount.setText("");
                }
            }
        }
    }

    /**
     * 初始化 礼物及标签
     */
    public void setupGifts() {
        // The guard keeps this from running twice, because packages is appended to and a second
        // pass would duplicate every tab.
        if (giftAdapter == null) {
            // 查找所有标签和对应的礼物
            gifts.clear();
            for (SysConfigEntity.PackageConfigEntity aPackage : AppSession.getPackageConfigs()) {
                packages.add(aPackage);
                // A package whose gift list is null is still recorded here; selectPackage replaces
                // the missing list with an empty one.
                giftsByType.put(aPackage.typeName, aPackage.giftInfo);

                // 记录全部的礼物配置
                if (!CollectionUtils.isEmpty(aPackage.giftInfo)) {
                    for (SysConfigEntity.GiftInfoEntity giftInfo : aPackage.giftInfo) {
                        giftsById.put(giftInfo.id, giftInfo);
                    }
                }
            }

            // 配置标签区
            LinearLayoutManager tabLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            mRvTab.setLayoutManager(tabLayoutManager);
            tabAdapter = new GiftTabAdapter(getContext(), packages);
            mRvTab.setAdapter(tabAdapter);

            // 配置礼物区
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
            mRvGift.setLayoutManager(gridLayoutManager);
            giftAdapter = new SendGiftAdapter(getContext(), gifts);
            giftAdapter.setSelectable(true);
            mRvGift.setAdapter(giftAdapter);

            tabAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, int Type) {
                    selectPackage(position);
                }
            });

            giftAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, int Type) {
                    // Stopping first flushes the previous gift's continue count before a new
                    // selection can replace selectedGift.
                    stopContinueSend();
                    SysConfigEntity.GiftInfoEntity gift = gifts.get(position);
                    // The session cost level is parsed as an integer and must reach the gift's
                    // sendLevel; for example, level 3 against sendLevel 5 shows a toast and
                    // changes nothing.
                    if (Integer.valueOf(AppSession.getCostLevel()) < gift.sendLevel) {
                        ToastUtils.showToast("VIP等级不足不能发送此礼物");
                    } else {
                        for (SysConfigEntity.GiftInfoEntity bean : gifts) {
                            // Matching is by id, so every entry sharing the clicked gift's id is
                            // marked selected.
                            if (TextUtils.equals(gift.id, bean.id)) {
                                bean.isSelect = true;
                                selectedGift = gift;
                                canSendContinue = true;
                                mTvSendImageInner.setEnabled(canSendContinue);
                            } else {
                                bean.isSelect = false;
                            }
                        }
                        giftAdapter.notifyDataSetChanged();
                    }
                }
            });

            // 默认选中第一个标签
            selectPackage(0);
            refreshBalance();
            applyTheme(chatRoomType);
        }
    }

    public void stopContinueSend() {
        // Outside a countdown the continue button is not visible, so calling this has no effect.
        if (mTvSendGiftContinue.getVisibility() == View.VISIBLE) {
            mTvSendGiftContinue.setVisibility(View.GONE);
            mTvSendImageInner.setVisibility(View.VISIBLE);
            if (subscription != null) {
                subscription.unsubscribe();
                subscription = null;
            }
            flushContinueGift();
        }
    }

    /**
     * 连续发送结束后，把连送的礼物交给监听者
     */
    private void flushContinueGift() {
        if (null != selectedGift) {
            // Only diamond-priced 10 or 100 gifts with a positive count are reported. Resetting
            // the count to 0 stops a second report, as when stopContinueSend and then onDismiss
            // both call this method.
            if (selectedGift.continueCount > 0
                    && (selectedGift.price == 10 || selectedGift.price == 100)) {
                // Needs the same userId and userNickName arguments as sendGift.
                Bundle args = getArguments();
                String userId = args.getString("userId");
                String userNickName = args.getString("userNickName");
                if (giftSendListener != null) {
                    giftSendListener.onGiftReceived(userId, userNickName, true, selectedGift);
                }
                selectedGift.continueCount = 0;
            }
        }
    }

    /**
     * 选择 标签
     */
    private void selectPackage(int position) {
        SysConfigEntity.PackageConfigEntity packageConfig = packages.get(position);
        // On the first call selectedPackage is null, so the first tab is always applied.
        if (selectedPackage != packageConfig) {
            for (SysConfigEntity.PackageConfigEntity aPackage : packages) {
                aPackage.isSelect = false;
            }
            packageConfig.isSelect = true;
            canSendContinue = false;
            // Sending stays disabled in the new tab until a gift there is clicked.
            mTvSendImageInner.setEnabled(canSendContinue);
            selectedPackage = packageConfig;
            List<SysConfigEntity.GiftInfoEntity> giftInfos = giftsByType.get(packageConfig.typeName);
            if (giftInfos == null) {
                giftInfos = new ArrayList<>();
            }
            for (SysConfigEntity.GiftInfoEntity bean : giftInfos) {
                bean.isSelect = false;
            }
            gifts.clear();
            gifts.addAll(giftInfos);
            tabAdapter.notifyDataSetChanged();
            giftAdapter.notifyDataSetChanged();
            // A tab whose name contains the points text switches sending and the balance display
            // to points.
            if (packageConfig.typeName.contains("积分")) {
                isPointsMode = true;
            } else {
                isPointsMode = false;
            }
            refreshBalance();
        }
    }

    /**
     * The balance label, the recharge label and action, and whether the custom-count button shows
     * all depend on isPointsMode. Each call puts in a new click listener for mTvRecharge,
     * replacing the one the generated binder set.
     */
    private void refreshBalance() {
        String balance;
        if (isPointsMode) {
            balance = "积分: " + AppSession.getLogin().score;
            mTvCurrentBalance.setText(balance);
            mTvRecharge.setText("获取积分");
            mTvCustomCountInner.setVisibility(View.GONE);
            mTvRecharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityRouter.openScoreCenter(context, 1);
                }
            });
        } else {
            balance = "钻石: " + AppSession.getLogin().diamond;
            mTvCurrentBalance.setText(balance);
            mTvRecharge.setText("充值");
            mTvCustomCountInner.setVisibility(View.VISIBLE);
            mTvRecharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityRouter.openMyDiamond(context);
                }
            });
        }
    }

    /**
     * The confirm button leads to the diamond page when diamonds ran short. When points ran short
     * it switches back to the first tab instead. Both cancel handlers are empty, so cancelling
     * only closes the prompt.
     */
    private void showInsufficientDialog(boolean isDiamond) {
        if (isDiamond) {
            tipDialog = DialogHelper.createTitledTwoButtonDialog(context,
                    "钻石不足",
                    "当前钻石不够打赏啦，充值后再继续赏Ta吧～",
                    "充值",
                    "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityRouter.openMyDiamond(context);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            tipDialog.show();
        } else {
            tipDialog = DialogHelper.createTitledTwoButtonDialog(context,
                    "积分不足",
                    "当前积分不足，赚取积分后可以继续送礼物",
                    "赠送其他礼物",
                    "取消",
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
            tipDialog.show();
        }
    }

    /**
     * 隐藏礼物列表
     */
    private void hideGiftList() {
        // Only the list is hidden; panelMode and the input panel are left unchanged.
        mLayoutGiftList.setVisibility(View.GONE);
    }

    /**
     * Without a thread mode, EventBus delivers this on the thread that posted the event. Each
     * EventVoucher event makes the balance display read the session values again.
     */
    @Subscribe
    public void onEventMainThread(EventVoucher eventVoucher) {
        refreshBalance();
    }

    /**
     * The listener may stay null, and then sends and flushes still run but report nothing.
     */
    public void setGiftSendListener(ChatRoomStateCallback auMessageFragment) {
        giftSendListener = auMessageFragment;
    }
}
