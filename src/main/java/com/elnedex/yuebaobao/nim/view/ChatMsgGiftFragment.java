/*
 * Shows one page of gifts in a four-column grid, keeps at most one of them ticked, and sends the
 * ticked gift in two steps. First a server call charges the sender in diamonds or score. Only on
 * success is the result packed into a custom attachment and sent to the peer through the session
 * proxy. The setters must run before the view is created, because initView and showBalance read
 * giftInfo, currencyType and typeName. container is first needed when a gift is sent. The tick is
 * the isSelect flag on each gift entry itself, so any holder of the same entries sees it, and
 * refresh only redraws.
 */
package com.elnedex.yuebaobao.nim.view;

import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.eventbus.EventChatSendCustomGift;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespSendRedEnvelope;
import com.elnedex.yuebaobao.net.bean.resp.RespSendScoreGift;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.nim.session.attachment.BaseAttachment;
import com.elnedex.yuebaobao.nim.session.attachment.MoneyAttachment;
import com.elnedex.yuebaobao.nim.session.attachment.ScoreAttachment;
import com.elnedex.yuebaobao.nim.session.module.SessionContainer;
import com.elnedex.yuebaobao.nim.view.adapter.GiftAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One page of the chat's gift panel: the gifts of one package (diamond or score ones), the
 * balance they are paid from, and "赠送" for the gift ticked. A gift is paid on the server first and
 * then goes to the peer as a gift message.
 */
public class ChatMsgGiftFragment extends BaseFragment {

    /**
     * Values of currencyType. Any other value, such as 0, lets each gift choose for itself in
     * sendSelectedGift.
     */
    private static final int CURRENCY_DIAMOND = 1;
    private static final int CURRENCY_SCORE = 2;

    private List<RespSystemConfig.SysConfigEntity.GiftInfoEntity> giftInfo;
    private SessionContainer container;
    private int currencyType;
    private String typeName;
    private GiftAdapter adapter;
    private TextView balanceText;

    public void setGiftInfo(List<RespSystemConfig.SysConfigEntity.GiftInfoEntity> giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setContainer(SessionContainer container) {
        this.container = container;
    }

    /**
     * 1 diamonds, 2 score; 0: each gift's own isMoney says.
     */
    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Redraws the ticks after the selection changed elsewhere (MsgGiftView.setIndicatorById).
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_chat_msg_gift, null, false);
    }

    @Override
    protected void initView(View rootView) {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_msg_gift);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new GiftAdapter(getActivity(), giftInfo);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int realIndex, int itemViewType) {
                // Makes the choice single: the clicked entry is ticked and every other entry of
                // this page is unticked, then the whole grid is redrawn.
                for (int i = 0; i < giftInfo.size(); i++) {
                    giftInfo.get(i).isSelect = i == realIndex;
                }
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        balanceText = (TextView) rootView.findViewById(R.id.tv_msg_gift_balance);
        rootView.findViewById(R.id.tv_msg_gift_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSelectedGift();
            }
        });
        View customButton = rootView.findViewById(R.id.tv_msg_gift_custom);
        // The custom-amount button shows only on a diamond page.
        customButton.setVisibility(currencyType == CURRENCY_DIAMOND ? View.VISIBLE : View.GONE);
        customButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input bar switches to typing a number of diamond gifts.
                EventChatSendCustomGift event = new EventChatSendCustomGift();
                // The receiver of this event decides what mode 2 means.
                event.mode_gift = 2;
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    protected void initData() {
        showBalance();
    }

    /**
     * Reads the cached login balances, not the server. For example, typeName "X" and 120 diamonds
     * give "X：120钻石". Pages of type 0 show only the name.
     */
    private void showBalance() {
        if (currencyType == CURRENCY_DIAMOND) {
            balanceText.setText(typeName + "：" + AppSession.getLogin().diamond + "钻石");
        } else if (currencyType == CURRENCY_SCORE) {
            balanceText.setText(typeName + "：" + AppSession.getLogin().score + "积分");
        } else {
            balanceText.setText(typeName);
        }
    }

    private void sendSelectedGift() {
        RespSystemConfig.SysConfigEntity.GiftInfoEntity gift = null;
        // Keeps the last ticked entry. With the single tick the click handler maintains, that is
        // the only one. A null list counts as nothing ticked.
        for (int i = 0; giftInfo != null && i < giftInfo.size(); i++) {
            if (giftInfo.get(i).isSelect) {
                gift = giftInfo.get(i);
            }
        }
        if (gift == null) {
            ToastUtils.show("请选择礼物");
        } else if (currencyType == CURRENCY_DIAMOND || currencyType == 0 && TextUtils.equals(gift.isMoney, "1")) {
            sendDiamondGift(gift);
        } else {
            sendScoreGift(gift);
        }
    }

    private void sendDiamondGift(final RespSystemConfig.SysConfigEntity.GiftInfoEntity gift) {
        // The check uses the cached balance, so the server is never called when the price is
        // already known to exceed it. For example, a price of 50 against 30 diamonds opens the
        // dialog, and its first button leads to the diamond page.
        if (gift.price > AppSession.getLogin().diamond) {
            DialogHelper.createTitledTwoButtonDialog(getActivity(), "钻石不足", "当前钻石不够打赏啦，充值后再继续赏Ta吧～",
                    "充值", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityRouter.openMyDiamond(getActivity());
                        }
                    }, null).show();
            return;
        }
        // The network call runs on an io thread and its callbacks run on the main thread, where
        // the UI and the message sending below are touched.
        WalletApi.sendRedEnvelope(container.account, String.valueOf(gift.price), "1", gift.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespSendRedEnvelope>() {
                    @Override
                    public void onResult(RespSendRedEnvelope data) {
                        // The cached diamond balance is replaced with the server's figure, so the
                        // next showBalance and price check use the charged amount.
                        AppSession.setDiamond(data.diamond);
                        // The attachment is filled from the server's amounts plus the gift's id,
                        // name and image. The money values are sent as strings.
                        JSONObject json = new JSONObject();
                        json.put("description", data.description);
                        json.put("sendMoney", String.valueOf(data.money));
                        json.put("receivedMoney", String.valueOf(data.userGetMoney));
                        json.put("isDiamond", "1");
                        json.put("imagePath", gift.image);
                        json.put("presentId", gift.id);
                        json.put("presentName", gift.name);
                        onGiftPaid(new MoneyAttachment(), json);
                    }

                    @Override
                    public void showError(String errMsg) {
                        // showError shows the generic network error, while onFailure shows the
                        // server's own message. In neither case is a message sent to the peer.
                        ToastUtils.show(R.string.net_error);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, Object errData) {
                        ToastUtils.show(errMsg);
                    }
                });
    }

    private void sendScoreGift(final RespSystemConfig.SysConfigEntity.GiftInfoEntity gift) {
        // Unlike the diamond path, a short score balance only shows a toast.
        if (gift.price > AppSession.getLogin().score) {
            ToastUtils.show("积分不足");
            return;
        }
        UserApi2.sendScoreGift(gift.price, "1", container.account, gift.name, gift.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespSendScoreGift>() {
                    @Override
                    public void onResult(RespSendScoreGift data) {
                        // The remaining score from the server overwrites the cached login score
                        // that showBalance and the next check read.
                        AppSession.getLogin().score = data.remainScore;
                        JSONObject json = new JSONObject();
                        json.put("scoreName", gift.name);
                        json.put("scoreImgPath", gift.image);
                        json.put("scoreScore", String.valueOf(data.score));
                        json.put("scoreAnimation", gift.animationName);
                        json.put("presentId", gift.id);
                        onGiftPaid(new ScoreAttachment(), json);
                    }

                    @Override
                    public void showError(String errMsg) {
                        ToastUtils.show(R.string.net_error);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, Object errData) {
                        ToastUtils.show(errMsg);
                    }
                });
    }

    private void onGiftPaid(BaseAttachment attachment, JSONObject data) {
        // loadData must run before createCustomMessage so the attachment already carries the gift
        // data when the message is built.
        attachment.loadData(data);
        IMMessage message = MessageBuilder.createCustomMessage(container.account, container.sessionType,
                "给你发了一个礼物", attachment);
        CustomMessageConfig config = new CustomMessageConfig();
        // With push and unread count on, the peer is notified and the message is counted as unread
        // like an ordinary one.
        config.enablePush = true;
        config.enableUnreadCount = true;
        message.setConfig(config);
        container.proxy.sendMessage(message);
        // Other parts of the app are told over EventBus that a paid gift went out.
        EventBus.getDefault().post(new EventVoucher());
        // The response can arrive after the page has been detached, so the balance is redrawn only
        // while the fragment is still added.
        if (isAdded()) {
            showBalance();
        }
    }
}
