/*
 * Shows one chat session as a list of messages above an input panel. onActivityCreated reads the
 * arguments, builds the adapter over the shared items list, wires the list's touch and scroll
 * listeners, creates the InputPanel, loads the first history page and starts listening for
 * incoming messages and order events. History pages go in front of items as the user scrolls to
 * the top, while received and sent messages are appended at its end. Every change to items is
 * followed by notifyDataSetChanged on the adapter, which reads the same list. The SDK observer and
 * the EventBus registration made there are undone in onDestroy.
 */
package com.elnedex.yuebaobao.nim.session.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.eventbus.EventMsgMakeOrder;
import com.elnedex.yuebaobao.nim.session.SessionConfig;
import com.elnedex.yuebaobao.nim.session.action.AVChatAction;
import com.elnedex.yuebaobao.nim.session.action.BaseAction;
import com.elnedex.yuebaobao.nim.session.action.HelpChatAction;
import com.elnedex.yuebaobao.nim.session.action.NameCardAction;
import com.elnedex.yuebaobao.nim.session.action.OrderAction;
import com.elnedex.yuebaobao.nim.session.action.PhotoAction;
import com.elnedex.yuebaobao.nim.session.action.RedEnvelopeAction;
import com.elnedex.yuebaobao.nim.session.audio.AudioPlayManager;
import com.elnedex.yuebaobao.nim.session.input.InputConfig;
import com.elnedex.yuebaobao.nim.session.input.InputPanel;
import com.elnedex.yuebaobao.nim.session.module.SessionContainer;
import com.elnedex.yuebaobao.nim.session.module.list.SessionMsgAdapter;
import com.elnedex.yuebaobao.nim.team.UserInfoCache;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One chat session: its messages (history first, then what arrives) above the input panel.
 * Arguments: "account" (the peer), "type" (SessionTypeEnum), optionally "customization"
 * (SessionConfig: more actions) and "anchor" (a message to open the history at).
 */
public class MessageFragment extends SessionFragmentBase implements SessionContainer.ModuleProxy {

    /**
     * The assistant account: its chat offers the help button instead of calls and orders.
     */
    private static final String HELPER_ACCOUNT = "33333333";
    /**
     * Messages asked for per history query; a reply with exactly this many means more may remain.
     */
    private static final int PAGE_SIZE = 20;

    private String account;
    private SessionTypeEnum sessionType;
    private SessionConfig customization;
    private InputPanel inputPanel;
    private ListView messageListView;
    private SessionMsgAdapter adapter;
    /**
     * The one list that both this fragment and the adapter read, oldest message first and newest
     * last.
     */
    private final List<IMMessage> items = new ArrayList<>();
    /**
     * True while a history query is in flight, so scrolling at the top does not start a second
     * one.
     */
    private boolean loadingHistory;
    /**
     * Cleared once a page comes back shorter than PAGE_SIZE; after that, reaching the top loads
     * nothing.
     */
    private boolean hasMoreHistory = true;

    /**
     * The SDK calls this with received messages of every session; only those of this session are
     * appended, in the order given.
     */
    private final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            boolean added = false;
            for (IMMessage message : messages) {
                if (isThisSession(message)) {
                    items.add(message);
                    added = true;
                }
            }
            // One refresh and one scroll per batch, not per message.
            if (added) {
                adapter.notifyDataSetChanged();
                scrollToBottom();
                // The unread count is cleared here only while the page is in front; otherwise
                // onResume clears it when the user comes back.
                if (isResumed()) {
                    NIMClient.getService(MsgService.class).clearUnreadCount(account, sessionType);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nim_message_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        account = arguments.getString("account");
        sessionType = (SessionTypeEnum) arguments.getSerializable("type");
        customization = (SessionConfig) arguments.getSerializable("customization");

        // The container hands the session and this fragment, as ModuleProxy, to the input panel
        // and its actions.
        SessionContainer container = new SessionContainer(getActivity(), account, sessionType, this);
        adapter = new SessionMsgAdapter(getActivity(), items);
        adapter.setEventListener(new SessionMsgAdapter.ViewHolderEventListener() {
            @Override
            public void onFailedBtnClick(IMMessage message) {
                // The true flag sends it as a resend of the failed message; the refresh then
                // redraws the list.
                NIMClient.getService(MsgService.class).sendMessage(message, true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onViewHolderLongClick(View clickView, View viewHolderView, IMMessage message) {
                // Text can be copied; other kinds of message have nothing to copy.
                if (message.getMsgType() == MsgTypeEnum.text) {
                    ViewUtils.copyToClipboard(getActivity(), message.getContent());
                    ToastUtils.show("已复制");
                }
            }
        });
        messageListView = findView(R.id.messageListView);
        messageListView.setAdapter(adapter);
        // A touch on the list folds the input panel; returning false leaves the touch to the list,
        // so it still scrolls and its rows still get clicks.
        messageListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    inputPanel.collapse(false);
                }
                return false;
            }
        });
        messageListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reaching the top loads the page before the oldest message shown.
                if (firstVisibleItem == 0 && totalItemCount > 0 && hasMoreHistory && !loadingHistory) {
                    // totalItemCount > 0 means items has a first element to query before.
                    loadHistory(items.get(0), false);
                }
            }
        });

        // getActionList and getInputConfig read account and customization, so they can run only
        // after the arguments have been read above.
        inputPanel = new InputPanel(container, getView(), getActionList(), getInputConfig());
        IMMessage anchor = (IMMessage) arguments.getSerializable("anchor");
        // With an anchor, the history opens at it and includes it. Without one, the query starts
        // from an empty message built for this session with time 0, and that message is never
        // added to the list.
        loadHistory(anchor != null ? anchor : MessageBuilder.createEmptyMessage(account, sessionType, 0), anchor != null);
        // Incoming messages are appended from here on; the observer is removed in onDestroy.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        // Needed for onEventMainThread to be called; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Up to a page of messages older than anchor go before the list; includeAnchor adds the anchor
     * itself after them. The first page scrolls to its end.
     */
    private void loadHistory(final IMMessage anchor, final boolean includeAnchor) {
        // Set before the query and cleared in the callback on every outcome, failure included.
        loadingHistory = true;
        // Taken when the query starts: it is true only for the first page, which then scrolls to
        // the newest message.
        final boolean first = items.isEmpty();
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, PAGE_SIZE, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        loadingHistory = false;
                        // On failure hasMoreHistory stays as it was, so the next time the top is
                        // reached the same page is asked for again; a reply that arrives after the
                        // page was detached is dropped.
                        if (code != 200 || result == null || !isAdded()) {
                            return;
                        }
                        // For example, 20 results leave more to load, while 13 mean the start of
                        // the session was reached. When exactly 20 remain, one more query returns
                        // none and ends the loading.
                        hasMoreHistory = result.size() == PAGE_SIZE;
                        List<IMMessage> page = new ArrayList<>(result);
                        if (includeAnchor) {
                            page.add(anchor);
                        }
                        // The page goes in front of everything shown, including messages received
                        // while it was loading.
                        items.addAll(0, page);
                        adapter.notifyDataSetChanged();
                        // For a later page, the old first row, now at index page.size(), stays on
                        // top: with 40 rows shown and 20 added, row 20 of 60 is selected.
                        messageListView.setSelection(first ? items.size() - 1 : page.size());
                    }
                });
    }

    private List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<>();
        actions.add(new PhotoAction());
        // The assistant chat gets only photos and help; every other peer gets photos, voice call,
        // name card, red envelope and order, in that order.
        if (HELPER_ACCOUNT.equals(account)) {
            actions.add(new HelpChatAction());
        } else {
            actions.add(new AVChatAction(AVChatType.AUDIO));
            actions.add(new NameCardAction());
            actions.add(new RedEnvelopeAction());
            actions.add(new OrderAction());
        }
        // Actions from the customization always come after the built-in ones.
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }
        return actions;
    }

    private InputConfig getInputConfig() {
        InputConfig config = new InputConfig();
        boolean helper = HELPER_ACCOUNT.equals(account);
        config.showHelper = helper;
        config.showVideo = !helper;
        config.showOrder = !helper;
        // The more panel is on unless a customization turns it off; the emoji button keeps its
        // default.
        config.showMore = customization == null || customization.panelEnabled;
        return config;
    }

    private boolean isThisSession(IMMessage message) {
        // Both the session type and the peer account must match.
        return message.getSessionType() == sessionType && account.equals(message.getSessionId());
    }

    private void scrollToBottom() {
        // Posted so it runs after the list has taken the new rows; selecting the last index shows
        // the newest message.
        messageListView.post(new Runnable() {
            @Override
            public void run() {
                messageListView.setSelection(adapter.getCount() - 1);
            }
        });
    }

    /**
     * The message goes out with the sender's nickname and avatar and joins the list at once; one
     * that fails shows its red mark, and a tap on it sends it again.
     */
    @Override
    public boolean sendMessage(IMMessage message) {
        // Attached before sending, so the message carries the sender's name and avatar.
        UserInfoCache.getInstance().attachUserInfo(message);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        // Appended at once, without waiting for the send result.
        items.add(message);
        adapter.notifyDataSetChanged();
        scrollToBottom();
        // Always true; a failure shows later on the message's row, not in this return value.
        return true;
    }

    @Override
    public void onInputPanelExpand() {
        scrollToBottom();
    }

    @Override
    public InputPanel getInputPanel() {
        return inputPanel;
    }

    /**
     * "发起约会" in the input bar or the more panel: an order for the peer.
     */
    @Subscribe
    public void onEventMainThread(EventMsgMakeOrder event) {
        // Only the page in front opens the order, so a paused chat page that is still registered
        // does not react as well.
        if (isResumed()) {
            ActivityRouter.openRobberyOrder(getActivity(), account, "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opening or returning to the chat clears its unread count.
        NIMClient.getService(MsgService.class).clearUnreadCount(account, sessionType);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page stops the input panel's own work and any voice message that is playing.
        inputPanel.onPause();
        AudioPlayManager.getInstance(getActivity()).stopPlaying();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the input panel first, then to the customization.
        inputPanel.onActivityResult(requestCode, resultCode, data);
        if (customization != null) {
            customization.onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops appending messages to a page that is gone.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        EventBus.getDefault().unregister(this);
        // inputPanel is null when onActivityCreated never ran, since the panel is built only
        // there.
        if (inputPanel != null) {
            inputPanel.onDestroy();
        }
    }
}
