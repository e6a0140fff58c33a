/*
 * Drives the chat screen's bottom input bar: a text box with a send button plus mutually exclusive
 * panels for voice recording, emoji, media, gifts and an action grid. Each button click goes
 * through one shared listener to a toggle method, which shows one panel and calls the hide helpers
 * for the rest. Several panels and the keyboard appear through delayed runnables on uiHandler, and
 * every hide helper cancels its matching runnable. A second input mode swaps the text row for a
 * numeric field used to send a custom gift through WalletApi and then as an IM message. The owner
 * must forward onPause, onActivityResult and onDestroy; onDestroy saves the draft and unregisters
 * from EventBus.
 */
package com.elnedex.yuebaobao.nim.session.input;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.db.entity.MsgDraftEntity;
import com.elnedex.yuebaobao.eventbus.EventChatSendCustomGift;
import com.elnedex.yuebaobao.eventbus.EventMsgMakeOrder;
import com.elnedex.yuebaobao.eventbus.EventMsgPanelOpen;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAssistantHelp;
import com.elnedex.yuebaobao.net.bean.resp.RespSendRedEnvelope;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.nim.avchat.activity.AVChatActivity;
import com.elnedex.yuebaobao.util.LogUtils;
import com.elnedex.yuebaobao.nim.common.util.string.MessageTextUtils;
import com.elnedex.yuebaobao.nim.session.action.BaseAction;
import com.elnedex.yuebaobao.nim.session.attachment.MoneyAttachment;
import com.elnedex.yuebaobao.nim.session.module.SessionContainer;
import com.elnedex.yuebaobao.nim.session.emoji.EmoticonListener;
import com.elnedex.yuebaobao.nim.session.emoji.EmoticonPickerView;
import com.elnedex.yuebaobao.nim.session.emoji.EmojiHelper;
import com.elnedex.yuebaobao.nim.team.MsgDraftCache;
import com.elnedex.yuebaobao.nim.view.MsgGiftView;
import com.elnedex.yuebaobao.nim.view.MsgMediaView;
import com.elnedex.yuebaobao.nim.view.MsgRecordView;
import com.elnedex.yuebaobao.ui.view.EventEditText;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.InputMethodUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.Observable;
import rx.Subscriber;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 负责管理底部TextBar上面的功能面板，包括表情、更多功能等；初始化底部功能按钮，包括语音、图片、更多等；初始化语音输入的布局，处理实时语音的发送
 */
public class InputPanel implements EmoticonListener {
    // container
    protected SessionContainer container;
    // view
    protected View view;
    /**
     * Bar that holds the text row; the action grid layout is inflated into it on first use.
     */
    protected LinearLayout messageActivityBottomLayout;
    /**
     * Null until the "more" button is first pressed, so every reader checks for null.
     */
    private View actionPanelBottomLayout;
    private EditText messageEditText;
    private ImageView audioMessageButton;
    private ImageView moreFunctionButton;
    private View sendMessageButton;
    private ImageView emojiButton;
    private ImageView mediaImageButton;
    private ImageView videoChatButton;
    private ImageView giftButton;
    private ImageView makeOrderButton;
    private ImageView helperButton;
    private EmoticonPickerView emoticonPickerView;
    private MsgRecordView recordView;
    // 1：文本输入，2：自定义礼物数量输入
    private int inputMode = 1;

    // data
    private boolean isKeyboardShowed = true;
    /**
     * Lets BaseController.init run only once for the inflated action grid; it is reset whenever
     * the grid is inflated anew.
     */
    private boolean actionPanelBottomLayoutHasSetup = false;
    private List<BaseAction> actions;

    private long lastTime = 0;

    private MsgMediaView mediaView;

    private MsgGiftView giftView;

    private RelativeLayout textMessageLayout;

    private LinearLayout customMoneyLayout;

    private EventEditText moneyEditText;
    private TextView sendCustomButton;

    /**
     * Created on the constructing thread (the UI thread when built from an activity) and used to
     * delay and cancel panel and keyboard display.
     */
    private Handler uiHandler;

    /**
     * Chooses which optional buttons initViews shows and whether checkSendButtonEnable may disable
     * the send button.
     */
    private InputConfig inputConfig;

    /**
     * Uses a default InputConfig, so the visible buttons follow that class's default flags.
     */
    public InputPanel(SessionContainer container, View rootView, List<BaseAction> actions) {
        this(container, rootView, actions, new InputConfig());
    }

    /**
     * All fields must be assigned before init(), because initViews reads inputConfig and container
     * right away.
     */
    public InputPanel(SessionContainer container, View rootView, List<BaseAction> actions, InputConfig inputConfig) {
        this.container = container;
        this.view = rootView;
        this.actions = actions;
        uiHandler = new Handler();
        this.inputConfig = inputConfig;

        // 初始化控件以及事件响应
        init();
    }

    /**
     * Lets the record view react to the host pausing, for example while a recording is in
     * progress.
     */
    public void onPause() {
        if (recordView != null) {
            recordView.onPause();
        }
    }

    /**
     * Returns true when some panel was visible, so the caller can tell whether this back press or
     * tap was used. The hiding itself may run later, or become a switch out of gift-amount mode;
     * see hideAllInputLayout.
     */
    public boolean collapse(boolean immediately) {
        boolean respond = emoticonPickerView != null && emoticonPickerView.getVisibility() == View.VISIBLE
                || actionPanelBottomLayout != null && actionPanelBottomLayout.getVisibility() == View.VISIBLE
                || recordView != null && recordView.getVisibility() == View.VISIBLE
                || mediaView != null && mediaView.getVisibility() == View.VISIBLE
                || giftView != null && giftView.getVisibility() == View.VISIBLE;
        hideAllInputLayout(immediately);
        return respond;
    }

    /**
     * Order matters: views must be found before listeners attach, and the text watcher must be set
     * up before restoreText reads the send button state.
     */
    private void init() {
        initViews();
        initListeners();
        initTextEdit();
        restoreText(false);
        EventBus.getDefault().register(this);
        // Each action's request seed is its list index, so onActivityResult can map a request code
        // back to actions.get(index).
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).setRequestSeed(i);
            actions.get(i).setContainer(container);
        }

        container.activity.getWindow().getDecorView();
        // A back press inside the gift amount field leaves gift-amount mode and restores the
        // normal text row instead of only closing the keyboard.
        moneyEditText.setBackListener(new EventEditText.BackListener() {
            @Override
            public void onBack(TextView editText) {
                if (inputMode == 2) {
                    switchInputMode(1);
                }
            }
        });

    }

    /**
     * Only the container reference and config are swapped; subviews and actions keep the container
     * given to them during init, and button visibility set by initViews is not applied again.
     */
    public void reload(SessionContainer sc) {
        this.container = sc;
        this.inputConfig = new InputConfig();
    }

    /**
     * ***************************** 初始化 *******************************
     */
    private void initViews() {
        // 导航条（包含文字输入区）
        messageActivityBottomLayout = (LinearLayout) view.findViewById(R.id.messageActivityBottomLayout);
        // 文字输入区
        textMessageLayout = (RelativeLayout) view.findViewById(R.id.textMessageLayout);
        // Optional buttons are shown or removed from layout (GONE) according to inputConfig.
        audioMessageButton = (ImageView) view.findViewById(R.id.buttonAudioMessage); // 语音消息
        moreFunctionButton = (ImageView) view.findViewById(R.id.buttonMoreFuntionInText); // 更多（文本状态）
        moreFunctionButton.setVisibility(inputConfig.showMore ? View.VISIBLE : View.GONE);
        emojiButton = (ImageView) view.findViewById(R.id.emoji_button); // 表情按钮
        emojiButton.setVisibility(inputConfig.showEmoji ? View.VISIBLE : View.GONE);
        sendMessageButton = view.findViewById(R.id.buttonSendMessage); // 发送按钮
        messageEditText = (EditText) view.findViewById(R.id.editTextMessage);
        emoticonPickerView = (EmoticonPickerView) view.findViewById(R.id.emoticon_picker_view);
        recordView = (MsgRecordView) view.findViewById(R.id.v_msg_record_voice);
        recordView.setContainer(container);

        mediaImageButton = (ImageView) view.findViewById(R.id.iv_msg_media_image); // 图片按钮
        videoChatButton = (ImageView) view.findViewById(R.id.iv_msg_media_video); // 视频通话按钮
        giftButton = (ImageView) view.findViewById(R.id.iv_msg_send_gift); // 发红包按钮
        makeOrderButton = (ImageView) view.findViewById(R.id.iv_msg_make_order); // 发起约会
        helperButton = (ImageView) view.findViewById(R.id.iv_msg_helper); // 小助手

        mediaView = (MsgMediaView) view.findViewById(R.id.v_msg_media_image);
        // Media type 1 is passed to the media panel as is.
        mediaView.setMediaType(1);
        mediaView.setContainer(container);

        giftView = (MsgGiftView) view.findViewById(R.id.v_msg_gift);
        giftView.setContainer(container);

        // The voice button is always visible; only video, order, helper, more and emoji depend on
        // inputConfig.
        audioMessageButton.setVisibility(View.VISIBLE);//默认是语音状态
        if (inputConfig.showVideo) {
            videoChatButton.setVisibility(View.VISIBLE);
        } else {
            videoChatButton.setVisibility(View.GONE);
        }

        customMoneyLayout = (LinearLayout) view.findViewById(R.id.ll_custom_money);
        moneyEditText = (EventEditText) view.findViewById(R.id.et_money);

        sendCustomButton = (TextView) view.findViewById(R.id.tv_send_custom);

        // The order button is first hidden and then set from inputConfig.showOrder, so the flag
        // alone decides.
        makeOrderButton.setVisibility(View.GONE);
        if (inputConfig.showOrder) {
            makeOrderButton.setVisibility(View.VISIBLE);
        } else {
            makeOrderButton.setVisibility(View.GONE);
        }

        if (inputConfig.showHelper) {
            helperButton.setVisibility(View.VISIBLE);

        } else {
            helperButton.setVisibility(View.GONE);
        }
    }

    /**
     * Every button shares clickListener, which dispatches on view identity.
     */
    private void initListeners() {
        audioMessageButton.setOnClickListener(clickListener);
        emojiButton.setOnClickListener(clickListener);
        sendMessageButton.setOnClickListener(clickListener);
        moreFunctionButton.setOnClickListener(clickListener);
        mediaImageButton.setOnClickListener(clickListener);
        videoChatButton.setOnClickListener(clickListener);
        giftButton.setOnClickListener(clickListener);
        makeOrderButton.setOnClickListener(clickListener);
        sendCustomButton.setOnClickListener(clickListener);
        // The custom gift send button is enabled only while the amount field holds any text; the
        // number itself is checked in sendCustomGift.
        moneyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sendCustomButton.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The helper button is wired separately but uses the same shared dispatcher.
        helperButton.setOnClickListener(clickListener);
    }

    private void initTextEdit() {
        // 多行文本输入
        messageEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Touch-down on the text box closes every panel and schedules the keyboard; returning
        // false leaves normal cursor and focus handling to the EditText.
        messageEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    switchToTextLayout(true);
                }
                return false;
            }
        });
        // Send button state depends on focus, so it is checked again on every focus change.
        messageEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                messageEditText.setHint("");
                checkSendButtonEnable(messageEditText);
            }

        });
        messageEditText.addTextChangedListener(new TextWatcher() {
            // The latest change range is kept so afterTextChanged converts emoticon codes only in
            // the newly typed span.
            private int start;
            private int count;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including setText during draft restore and clearing after
                // send.
                checkSendButtonEnable(messageEditText);
                EmojiHelper.replaceEmoticons(container.activity, s, start, count);
                int end = messageEditText.getSelectionEnd();
                // The watcher is removed while trimming, because s.delete would otherwise call it
                // again from inside itself.
                messageEditText.removeTextChangedListener(this);
                // 超出长度时从光标处向前删除
                while (MessageTextUtils.countChars(s.toString()) > 5000 && end > 0) {
                    s.delete(end - 1, end);
                    end--;
                }
                messageEditText.setSelection(end);
                messageEditText.addTextChangedListener(this);
            }
        });
        // A saved draft for this account and session type is put back into the box, and the
        // keyboard is forced open after 300 ms, giving the window time to be laid out.
        MsgDraftEntity draft = MsgDraftCache.getInstance().getDraft(container.account,
                container.sessionType.getValue());
        if (draft != null) {
            messageEditText.setText(draft.getContent());
            messageEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    messageEditText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) messageEditText.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(messageEditText, InputMethodManager.SHOW_FORCED);
                }
            }, 300);
            // Runs at once, before the delayed focus, so the cursor starts after the restored
            // draft.
            messageEditText.setSelection(messageEditText.getText().length());
        }
    }


    /**
     * ****************************************** 交互 *********************************************
     */

    @Subscribe
    public void onEventMainThread(EventMsgPanelOpen openType) {
        // Only open type 4 is handled: it opens the gift panel with the given gift selected and
        // closes every other panel; other types are ignored.
        switch (openType.openType) {
            case 4:
                giftView.setVisibility(View.VISIBLE);
                giftView.setIndicatorById(openType.giftId);
                giftButton.setSelected(true);
                hideInputMethod();
                hideAudioLayout();
                hideMediaLayout();
                hideReservedLayout();
                hideEmojiLayout();
                hideActionPanelLayout();
                break;

            default:
                break;
        }
    }

    /**
     * Routes every bottom-bar click by comparing the clicked view with the stored button
     * references.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == sendMessageButton) {
                // 发送文本消息
                onTextMessageSendButtonPressed();
            } else if (v == audioMessageButton) {
                // 语音
                toggleAudioLayout();
            } else if (v == moreFunctionButton) {
                // 更多
                toggleActionPanelLayout();
                // Analytics events are logged with fixed names alongside the panel toggles.
                EventTracker.onEvent(container.activity, "UserMessage_more");
            } else if (v == emojiButton) {
                // 显示表情布局
                toggleEmojiLayout();
            } else if (v == mediaImageButton) {
                // 图片
                EventTracker.onEvent(container.activity, "Information_Dialog_Picture");
                toggleMediaLayout();
            } else if (v == videoChatButton) {
                // 视频通话
                startVideoChat();
            } else if (v == giftButton) {
                // 红包
                EventTracker.onEvent(container.activity, "Information_Dialog_RedPacket");
                toggleGiftLayout();
            } else if (v == makeOrderButton) {
                // 发起约会
                EventTracker.onEvent(container.activity, "Information_Dialog_Order");
                // Order creation is not handled here; an EventMsgMakeOrder is posted for whichever
                // subscriber handles it.
                EventMsgMakeOrder mo = new EventMsgMakeOrder();
                EventBus.getDefault().post(mo);
            } else if (v == sendCustomButton) {
                // 发起自定义打赏
                sendCustomGift();
            } else if (v == helperButton) {
                // 小助手
                requestAssistantHelp();
            }
        }
    };

    String voiceEvent = "Information_Dialog_Voice";
    String pictureEvent = "Information_Dialog_Picture";
    String videoTalkEvent = "Information_Dialog_VedioTalk";
    String redPacketEvent = "Information_Dialog_RedPacket";
    String orderEvent = "Information_Dialog_Order";
    String cardEvent = "Information_Dialog_Card";

    /**
     * The typed integer is multiplied by 100 before being checked and sent. Example: "3" becomes
     * 300, which is compared with the user's diamond balance. Input that does not parse, or a
     * result below 100 (zero or negative input), shows a toast and sends nothing.
     */
    private void sendCustomGift() {
        String content = moneyEditText.getText().toString();
        int number;
        try {
            number = Integer.valueOf(content);
        } catch (NumberFormatException e) {
            ToastUtils.show("请输入正确的礼物数量");
            return;
        }
        number = number * 100;
        // The balance check comes first, so a large amount opens the recharge dialog before the
        // lower-bound check runs.
        if (number > AppSession.getLogin().diamond) {
            showDiamondNotEnoughDialog();
        } else if (number < 100) {
            ToastUtils.show("请输入正确的礼物数量");
        } else {
            // A bare gift entity carries only the price; its id, name and image stay unset and are
            // passed on as they are.
            RespSystemConfig.SysConfigEntity.GiftInfoEntity gift =
                    new RespSystemConfig.SysConfigEntity.GiftInfoEntity();
            gift.price = number;
            requestSendGift(gift);
        }
    }

    /**
     * Calls the wallet API on the io scheduler and handles the result on the main thread. Only on
     * success is the IM message sent, the field cleared and the bar returned to text mode.
     */
    private void requestSendGift(final RespSystemConfig.SysConfigEntity.GiftInfoEntity gift) {
        WalletApi.sendRedEnvelope(container.account, String.valueOf(gift.price), "1", gift.id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespSendRedEnvelope>() {
                    @Override
                    public void onResult(RespSendRedEnvelope data) {
                        sendGiftMessage(data, gift.id, gift.name, gift.image);
                        moneyEditText.setText("");
                        switchInputMode(1);
                        ToastUtils.show("发送礼物成功！");
                    }

                    @Override
                    public void showError(String errMsg) {
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, Object o) {
                        // The server's error message is shown as is; the field and mode stay
                        // unchanged, so the user can retry.
                        ToastUtils.show(errMsg);
                    }
                });
    }

    /**
     * The IM message is built and sent only after the wallet request succeeds, so its amounts come
     * from the server reply.
     */
    private void sendGiftMessage(RespSendRedEnvelope envelope, String giftId, String giftName, String imagePath) {
        IMMessage giftMsg = buildGiftMessage(envelope, giftId, giftName, imagePath);
        container.proxy.sendMessage(giftMsg);
    }

    @NonNull
    private IMMessage buildGiftMessage(RespSendRedEnvelope data, String giftId, String giftName, String imagePath) {
        MoneyAttachment attachment = new MoneyAttachment();
        JSONObject object = new JSONObject();
        object.put("description", data.description);
        object.put("sendMoney", String.valueOf(data.money));
        object.put("receivedMoney", String.valueOf(data.userGetMoney));
        object.put("isDiamond", "1");//自定义礼物
        object.put("imagePath", imagePath);//礼物图片地址
        object.put("presentId", giftId);//礼物ID
        object.put("presentName", giftName);//礼物名称
        attachment.loadData(object);
        IMMessage im = MessageBuilder.createCustomMessage(container.account,
                container.sessionType, "给你发了一个礼物", attachment);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = true;
        config.enableUnreadCount = true;
        im.setConfig(config);
        AppSession.setDiamond(data.diamond);
        EventBus.getDefault().post(new EventVoucher());
        return im;
    }

    /**
     * "Recharge" opens the diamond page; "Cancel" only closes the dialog.
     */
    private void showDiamondNotEnoughDialog() {
        DialogHelper.createTitledTwoButtonDialog(moneyEditText.getContext(), "钻石不足",
                "当前钻石不够打赏啦，充值后再继续赏Ta吧～", "充值", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityRouter.openMyDiamond(moneyEditText.getContext());
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    /**
     * Closing returns to the text layout without the keyboard; opening hides the keyboard and the
     * other panels.
     */
    private void toggleGiftLayout() {
        if (giftView.getVisibility() == View.VISIBLE) {
            giftView.setVisibility(View.GONE);
            switchToTextLayout(false);
            giftButton.setSelected(false);
        } else {
            giftView.setVisibility(View.VISIBLE);
            giftButton.setSelected(true);
            hideInputMethod();
            hideAudioLayout();
            hideMediaLayout();
            hideReservedLayout();
            hideEmojiLayout();
            hideActionPanelLayout();
        }
        // Sets inputMode to 1 directly, without running switchInputMode's layout changes.
        if (inputMode == 2) {
            inputMode = 1;
        }
    }

    /**
     * Launches a video call to the session account, then closes the keyboard and all panels so the
     * bar is collapsed when the user comes back.
     */
    private void startVideoChat() {
        AVChatActivity.launch(container.activity, container.account, AVChatType.VIDEO.getValue(), 1);
        hideInputMethod();
        hideAudioLayout();
        hideMediaLayout();
        hideReservedLayout();
        hideEmojiLayout();
        hideActionPanelLayout();
    }

    /**
     * Same toggle pattern as the gift panel: closing returns to text without the keyboard, opening
     * hides everything else.
     */
    private void toggleMediaLayout() {
        if (mediaView.getVisibility() == View.VISIBLE) {
            mediaView.setVisibility(View.GONE);
            switchToTextLayout(false);
            mediaImageButton.setSelected(false);
        } else {
            mediaView.setVisibility(View.VISIBLE);
            mediaImageButton.setSelected(true);
            hideInputMethod();
            hideAudioLayout();
            hideReservedLayout();
            hideGiftLayout();
            hideExtraLayout();
            hideEmojiLayout();
            hideActionPanelLayout();
        }
    }


    /**
     * Closes every panel. With showKeyboard the keyboard opens 200 ms later through
     * showTextRunnable, which a later hideInputMethod call cancels.
     */
    private void switchToTextLayout(boolean showKeyboard) {
        hideEmojiLayout();
        hideActionPanelLayout();
        hideAudioLayout();
        hideMediaLayout();
        hideReservedLayout();
        hideGiftLayout();
        hideExtraLayout();
        if (showKeyboard) {
            uiHandler.postDelayed(showTextRunnable, 200L);
        } else {
            hideInputMethod();
        }
    }

    /**
     * 发送文本消息
     */
    private void onTextMessageSendButtonPressed() {
        // The box is cleared only when the proxy reports that sending succeeded, so a rejected
        // message keeps its text.
        IMMessage textMessage = createTextMessage(messageEditText.getText().toString());
        if (container.proxy.sendMessage(textMessage)) {
            restoreText(true);
        }
    }

    /**
     * 创建文本消息
     *
     * @param text 文本内容
     * @return 文本消息
     */
    protected IMMessage createTextMessage(String text) {
        // Chat rooms need ChatRoomMessageBuilder; every other session type goes through
        // MessageBuilder with its own session type.
        IMMessage textMessage;
        if (container.sessionType == SessionTypeEnum.ChatRoom) {
            textMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(container.account, text);
        } else {
            textMessage = MessageBuilder.createTextMessage(container.account, container.sessionType, text); // 以单聊类型发送消息
        }
        CustomMessageConfig config = textMessage.getConfig();
        if (config == null) {
            config = new CustomMessageConfig();
        }
        // enableHistory is always turned off on text messages, on the existing config if there is
        // one or on a new one.
        config.enableHistory = false;
        textMessage.setConfig(config);
        return textMessage;
    }

    /**
     * Opening the recorder hides the keyboard and all other panels; closing returns to the text
     * layout without the keyboard.
     */
    private void toggleAudioLayout() {
        if (recordView.getVisibility() == View.VISIBLE) {
            recordView.setVisibility(View.GONE);
            switchToTextLayout(false);
            audioMessageButton.setSelected(false);
        } else {
            recordView.setVisibility(View.VISIBLE);
            audioMessageButton.setSelected(true);
            hideInputMethod();
            hideEmojiLayout();
            hideActionPanelLayout();
            hideMediaLayout();
            hideReservedLayout();
            hideGiftLayout();
            hideExtraLayout();
        }
    }

    /**
     * A null panel counts as hidden, so the first press inflates and shows it.
     */
    private void toggleActionPanelLayout() {
        if (actionPanelBottomLayout == null || actionPanelBottomLayout.getVisibility() == View.GONE) {
            showActionPanelLayout();
            moreFunctionButton.setSelected(true);
            hideAudioLayout();
            hideMediaLayout();
            hideReservedLayout();
            hideGiftLayout();
            hideExtraLayout();
            hideEmojiLayout();
        } else {
            hideActionPanelLayout();
        }
    }

    /**
     * Closing the emoji panel switches back to typing with the keyboard, unlike the other panels.
     */
    private void toggleEmojiLayout() {
        if (emoticonPickerView == null || emoticonPickerView.getVisibility() == View.GONE) {
            showEmojiLayout();
            emojiButton.setSelected(true);
            hideActionPanelLayout();
            hideAudioLayout();
            hideMediaLayout();
            hideReservedLayout();
            hideGiftLayout();
            hideExtraLayout();
        } else {
            hideEmojiLayout();
            switchToTextLayout(true);
        }
    }

    private void hideEmojiLayout() {
        // Cancelling the pending show runnable stops a quick open-then-close from reopening the
        // picker 200 ms later.
        uiHandler.removeCallbacks(showEmojiRunnable);
        if (emoticonPickerView != null) {
            emoticonPickerView.setVisibility(View.GONE);
        }
        emojiButton.setSelected(false);
    }

    private void hideActionPanelLayout() {
        // The selected state is cleared only once the panel exists.
        uiHandler.removeCallbacks(showMoreFuncRunnable);
        if (actionPanelBottomLayout != null) {
            actionPanelBottomLayout.setVisibility(View.GONE);
            moreFunctionButton.setSelected(false);
        }
    }

    /**
     * Clearing isKeyboardShowed makes the next showInputMethod move the cursor to the end of the
     * text.
     */
    private void hideInputMethod() {
        isKeyboardShowed = false;
        // Cancels a keyboard show that switchToTextLayout may have scheduled.
        uiHandler.removeCallbacks(showTextRunnable);
        InputMethodManager imm = (InputMethodManager) container.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        messageEditText.clearFocus();
    }

    private void hideAudioLayout() {
        recordView.setVisibility(View.GONE);
        audioMessageButton.setSelected(false);
    }

    private void hideMediaLayout() {
        mediaView.setVisibility(View.GONE);
        mediaImageButton.setSelected(false);
    }

    private void hideReservedLayout() {

    }

    private void hideGiftLayout() {
        giftView.setVisibility(View.GONE);
        giftButton.setSelected(false);
    }

    private void hideExtraLayout() {
    }

    /**
     * The picker is made visible at once and again by showEmojiRunnable after 200 ms, once the
     * keyboard has closed; focus stays on the text box so emoji are inserted at the cursor.
     */
    private void showEmojiLayout() {
        hideInputMethod();
        hideActionPanelLayout();
        hideAudioLayout();
        messageEditText.requestFocus();
        uiHandler.postDelayed(showEmojiRunnable, 200);
        emoticonPickerView.setVisibility(View.VISIBLE);
        emoticonPickerView.show(this);
        container.proxy.onInputPanelExpand();
    }

    /**
     * The actions layout is inflated into the bottom bar only once, and later looked up in the
     * root view by its id.
     */
    private void addActionPanelLayout() {
        if (actionPanelBottomLayout == null) {
            View.inflate(container.activity, R.layout.nim_message_activity_actions_layout, messageActivityBottomLayout);
            actionPanelBottomLayout = view.findViewById(R.id.actionsLayout);
            actionPanelBottomLayoutHasSetup = false;
        }
        initActionPanelLayout();
    }

    /**
     * The cursor moves to the end only when the keyboard was last recorded as hidden, so repeated
     * calls keep the user's cursor.
     */
    private void showInputMethod(EditText editTextMessage) {
        editTextMessage.requestFocus();
        if (!isKeyboardShowed) {
            // 将光标移至文字末尾
            editTextMessage.setSelection(editTextMessage.getText().length());
            isKeyboardShowed = true;
        }
        InputMethodManager imm = (InputMethodManager) container.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editTextMessage, 0);
        container.proxy.onInputPanelExpand();
    }

    /**
     * Shown after a 200 ms delay, once the keyboard has had time to close, through
     * showMoreFuncRunnable.
     */
    private void showActionPanelLayout() {
        addActionPanelLayout();
        hideEmojiLayout();
        hideInputMethod();
        uiHandler.postDelayed(showMoreFuncRunnable, 200);
        container.proxy.onInputPanelExpand();
    }

    /**
     * BaseController.init gets the root view and the action list; the flag keeps it from running
     * twice on the same inflated layout.
     */
    private void initActionPanelLayout() {
        if (!actionPanelBottomLayoutHasSetup) {
            BaseController.init(view, actions);
            actionPanelBottomLayoutHasSetup = true;
        }
    }

    // 清空输入框并刷新发送按键状态
    private void restoreText(boolean clear) {
        if (clear) {
            messageEditText.setText("");
        }
        checkSendButtonEnable(messageEditText);
    }

    // 设置发送按键是否可用
    private void checkSendButtonEnable(EditText editText) {
        String s = editText.getText().toString();
        if (!TextUtils.isEmpty(MessageTextUtils.removeBlanks(s)) && editText.hasFocus()) {
            sendMessageButton.setEnabled(true);
        } else if (inputConfig.showMore) {
            sendMessageButton.setEnabled(false);
        }
    }

    /**
     * Posted by showEmojiLayout and cancelled by hideEmojiLayout.
     */
    private Runnable showEmojiRunnable = new Runnable() {

        @Override
        public void run() {
            emoticonPickerView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Reads actionPanelBottomLayout without a null check; it is posted only after
     * addActionPanelLayout has set it.
     */
    private Runnable showMoreFuncRunnable = new Runnable() {
        @Override
        public void run() {
            actionPanelBottomLayout.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Posted by switchToTextLayout and cancelled by hideInputMethod.
     */
    private Runnable showTextRunnable = new Runnable() {
        @Override
        public void run() {
            showInputMethod(messageEditText);
        }
    };

    /**
     * 表情**
     */
    @Override
    public void onEmojiSelected(String text) {
        // "/DEL" from the picker is turned into a backspace key event, so deletion follows the
        // EditText's normal key handling.
        Editable editable = messageEditText.getText();
        if (text.equals("/DEL")) {
            messageEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = messageEditText.getSelectionStart();
            int end = messageEditText.getSelectionEnd();
            // A negative selection (no cursor) is clamped to 0, so the emoji is inserted at the
            // start of the text.
            if (start < 0) {
                start = 0;
            }
            if (end < 0) {
                end = 0;
            }
            // Replacing the range also replaces any selected text.
            editable.replace(start, end, text);
        }
    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName) {
        // Stickers are only logged; nothing is sent.
        Log.i("InputPanel", "onStickerSelected, category =" + categoryName + ", sticker =" + stickerName);
    }

    private Runnable collapseRunnable;

    /**
     * In gift-amount mode the panels stay as they are and only the text row comes back. Otherwise
     * one reused runnable hides the keyboard and panels, either at once or after the double-tap
     * timeout, so a double tap can finish first.
     */
    private void hideAllInputLayout(boolean immediately) {
        if (inputMode == 2) {
            switchInputMode(1);
        } else {

            if (collapseRunnable == null) {
                collapseRunnable = new Runnable() {
                    @Override
                    public void run() {
                        hideInputMethod();
                        hideActionPanelLayout();
                        hideEmojiLayout();
                        hideAudioLayout();
                        hideGiftLayout();
                        hideMediaLayout();
                    }
                };
            }
            long delay = immediately ? 0 : ViewConfiguration.getDoubleTapTimeout();
            uiHandler.postDelayed(collapseRunnable, delay);
        }
    }

    /**
     * Reports false when there is no record view.
     */
    public boolean isRecording() {
        return recordView != null ? recordView.isRecording() : false;
    }

    /**
     * Only RESULT_OK results are routed. The expression sign-extends bits 8 to 15 of requestCode.
     * Example: 0x0203 gives index 2, which selects actions.get(1) and passes 0x03 as its request
     * code. A zero there means an image pick, which goes to the media panel only while it is
     * visible.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 高位保存action序号，0表示图片选择
        int index = requestCode << 16 >> 24;
        // A non-zero high byte is the action's seed plus one; indices outside the list are logged
        // and dropped.
        if (index != 0) {
            index--;
            if (index < 0 || index >= actions.size()) {
                LogUtils.error("MsgSendLayout", "request code out of actions' range");
            } else {
                BaseAction action = actions.get(index);
                if (action != null) {
                    action.onActivityResult(requestCode & 0xff, resultCode, data);
                }
            }
        } else if (mediaView != null && mediaView.getVisibility() == View.VISIBLE) {
            mediaView.onActivityResult(requestCode, resultCode, data);
        }
    }

    // 保存草稿并注销事件
    public void onDestroy() {
        // The trimmed text is saved as the draft for this account and session type; empty or blank
        // text deletes any existing draft.
        String text = messageEditText.getText().toString().trim();
        MsgDraftCache instance = MsgDraftCache.getInstance();
        if (!TextUtils.isEmpty(text)) {
            instance.saveDraft(container.account, container.sessionType.getValue(),
                    text);
        } else {
            instance.deleteDraft(container.account, container.sessionType.getValue());
        }

        // Resets the gift selection on an io thread, so this call does not block teardown.
        Observable.create(new Observable.OnSubscribe<Object>() {

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                AppSession.resetGiftSelection();
            }

        }).subscribeOn(rx.schedulers.Schedulers.io()).subscribe();
        // Must run, or EventBus keeps a reference to this panel after the screen is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Lets other components switch the bar between text mode (1) and gift-amount mode (2).
     */
    @Subscribe
    public void onEventMainThread(EventChatSendCustomGift event) {
        if (event != null) {
            switchInputMode(event.mode_gift);
        }
    }

    /**
     * Switching to the current mode does nothing, and modes other than 1 and 2 are ignored. Mode 2
     * hides the text row and gift panel, then shows the amount row and keyboard after 50 ms. Mode
     * 1 hides them at once and brings back the text row and gift panel after 100 ms, giving the
     * keyboard time to close.
     */
    private void switchInputMode(int mode) {
        if (mode == inputMode) {
            return;
        }
        if (mode == 2) {
            textMessageLayout.setVisibility(View.GONE);
            giftView.setVisibility(View.GONE);
            moneyEditText.requestFocus();
            // inputMode changes at once, before the delayed layout switch, so a back press or
            // collapse in between already sees the new mode.
            inputMode = 2;
            customMoneyLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodUtils.showInput(moneyEditText);
                    customMoneyLayout.setVisibility(View.VISIBLE);
                }
            }, 50);
        } else if (mode == 1) {
            customMoneyLayout.setVisibility(View.GONE);
            InputMethodUtils.hideInput(moneyEditText);
            inputMode = 1;
            customMoneyLayout.postDelayed(new Runnable() {

                @Override
                public void run() {
                    textMessageLayout.setVisibility(View.VISIBLE);
                    giftView.setVisibility(View.VISIBLE);

                }
            }, 100);
        }
    }

    /**
     * Returns 1 for text input or 2 for custom gift amount input.
     */
    public int getInputMode() {
        return inputMode;
    }

    /**
     * Only errors reach the user: showError shows the generic network error string and onFailure
     * shows the server's message; the success response is not used here.
     */
    private void requestAssistantHelp() {
        UserApi.getAssistantHelp()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespAssistantHelp>() {
                    @Override
                    public void onResult(RespAssistantHelp o) {

                    }

                    @Override
                    public void showError(String errMsg) {
                        ToastUtils.show(R.string.net_error);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, Object o) {
                        ToastUtils.show(errMsg);
                    }
                });
    }

}
