/*
 * Shows the message tab: notice entries with unread badges above the one-to-one sessions from the
 * NIM recent-contact store. Every refresh goes through loadSessions, which queries recent
 * contacts, routes listed service accounts to their badges and puts all other P2P contacts into
 * the shared sessions list behind SessionAdapter. loadSessions runs on the first data load, on
 * each later return to the tab and whenever the NIM observer fires, while an EventBus event only
 * redraws rows so draft text updates. initView registers with EventBus, initData with NIM, and
 * onDestroyView undoes both.
 */
package com.elnedex.yuebaobao.ui.fragment.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.db.entity.MsgDraftEntity;
import com.elnedex.yuebaobao.eventbus.EventNimRefresh;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.session.SessionInitializer;
import com.elnedex.yuebaobao.nim.team.MsgDraftCache;
import com.elnedex.yuebaobao.nim.team.UserInfoCache;
import com.elnedex.yuebaobao.ui.adapter.BaseListAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.LazyBaseFragment;
import com.elnedex.yuebaobao.userinfo.UserInfoBean;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 消息 Tab：官方公告、系统通知、抢单通知、订单消息、派单中心、接单中心几个入口，下面是单聊会话列表
 */
public class MessageTabFragment extends LazyBaseFragment {

    /**
     * The four accounts below each own a badge in showUnread; they are matched against contact ids
     * as exact strings.
     */
    private static final String OFFICIAL_ACCOUNT = "77777777";
    private static final String SYSTEM_ACCOUNT = "99999999";
    private static final String ROB_ACCOUNT = "11111111";
    private static final String ORDER_ACCOUNT = "55555555";
    /**
     * 系统账号的消息在各自入口里看，不进会话列表
     */
    private static final List<String> SYSTEM_ACCOUNTS = Arrays.asList("00000000", OFFICIAL_ACCOUNT, SYSTEM_ACCOUNT,
            ROB_ACCOUNT, ORDER_ACCOUNT, "66666666", "88888888");

    @Bind(R.id.tv_official_unread)
    TextView mTvOfficialUnread;
    @Bind(R.id.tv_system_unread)
    TextView mTvSystemUnread;
    @Bind(R.id.tv_rob_unread)
    TextView mTvRobUnread;
    @Bind(R.id.tv_order_unread)
    TextView mTvOrderUnread;
    @Bind(R.id.lv_sessions)
    ListView mLvSessions;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Shared by reference with SessionAdapter and the item click handler, so it is cleared and
     * refilled in place rather than replaced.
     */
    private final List<RecentContact> sessions = new ArrayList<>();
    private SessionAdapter adapter;

    /**
     * Ignores the changed contacts it receives and requeries the full list, so every update passes
     * the same filtering.
     */
    private final Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            loadSessions();
        }
    };

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_tab_message, null, false);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // Registered here; onDestroyView unregisters only if the registration is still in place.
        EventBus.getDefault().register(this);
        adapter = new SessionAdapter(getActivity(), sessions);
        mLvSessions.setAdapter(adapter);
        // ListView shows tv_empty instead of the list whenever sessions is empty, including when
        // every contact was a service account.
        mLvSessions.setEmptyView(mTvEmpty);
        mLvSessions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position maps straight into sessions because no header views are added; the
                // display name comes from UserInfoCache.
                String account = sessions.get(position).getContactId();
                SessionInitializer.openP2P(getActivity(), account, UserInfoCache.getInstance().getDisplayName(account));
            }
        });
    }

    @Override
    protected void initData() {
        // true registers the observer; the same field instance is passed with false in
        // onDestroyView, so it must stay one object.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
        loadSessions();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Requeries only once isDataLoaded is set, leaving the first load to initData.
        if (isDataLoaded) {
            loadSessions();
        }
    }

    private void loadSessions() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                // The query answers asynchronously; a null mLvSessions means onDestroyView has
                // already unbound the views, and a null result leaves the list and badges
                // unchanged.
                if (mLvSessions == null || result == null) {
                    return;
                }
                sessions.clear();
                for (RecentContact contact : result) {
                    // Team and other non-P2P sessions are dropped entirely.
                    if (contact.getSessionType() != SessionTypeEnum.P2P) {
                        continue;
                    }
                    // Service accounts never enter the list; only the four with badges update
                    // anything, the rest of SYSTEM_ACCOUNTS are just hidden.
                    if (SYSTEM_ACCOUNTS.contains(contact.getContactId())) {
                        showUnread(contact);
                    } else {
                        sessions.add(contact);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showUnread(RecentContact contact) {
        TextView badge;
        switch (contact.getContactId()) {
            case OFFICIAL_ACCOUNT:
                badge = mTvOfficialUnread;
                break;
            case SYSTEM_ACCOUNT:
                badge = mTvSystemUnread;
                break;
            case ROB_ACCOUNT:
                badge = mTvRobUnread;
                break;
            case ORDER_ACCOUNT:
                badge = mTvOrderUnread;
                break;
            default:
                // Service accounts without a badge are skipped.
                return;
        }
        int unread = contact.getUnreadCount();
        // An unread count of 0 hides the badge, while 3 shows it with the text 3; the text is set
        // either way.
        badge.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        badge.setText(String.valueOf(unread));
    }

    @OnClick({R.id.layout_official_notice, R.id.layout_system_notice, R.id.layout_rob_notice,
            R.id.layout_order_msg, R.id.layout_send_orders, R.id.layout_accept_order, R.id.iv_contacts})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_official_notice:
                // The badge is hidden locally on tap and reappears only if a later loadSessions
                // sees an unread count above zero.
                mTvOfficialUnread.setVisibility(View.GONE);
                ActivityRouter.openOfficialNotice(getActivity());
                break;
            case R.id.layout_system_notice:
                mTvSystemUnread.setVisibility(View.GONE);
                ActivityRouter.openSystemNotice(getActivity());
                break;
            case R.id.layout_rob_notice:
                mTvRobUnread.setVisibility(View.GONE);
                ActivityRouter.openRobBaobaoNotice(getActivity());
                break;
            case R.id.layout_order_msg:
                mTvOrderUnread.setVisibility(View.GONE);
                ActivityRouter.openOrderMsgCenter(getActivity());
                break;
            case R.id.layout_send_orders:
                ActivityRouter.openSendOrdersCenter(getActivity());
                break;
            case R.id.layout_accept_order:
                ActivityRouter.openAcceptOrderCenter(getActivity());
                break;
            case R.id.iv_contacts:
                ActivityRouter.openMyContactList(getActivity());
                break;
        }
    }

    /**
     * 草稿变化时刷新会话列表
     */
    @Subscribe
    public void onEventMainThread(EventNimRefresh event) {
        // Only redraws rows, which reread drafts from MsgDraftCache in getView; no new query is
        // made.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The NIM observer is registered in initData, so it is removed only when data loading
        // happened.
        if (isDataLoaded) {
            NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Unbinding nulls the view fields, which the pending query callback checks before touching
        // anything.
        ButterKnife.unbind(this);
    }

    /**
     * Rows look up avatars, names and drafts from the caches at bind time, so a redraw reflects
     * cache changes without requerying.
     */
    private static class SessionAdapter extends BaseListAdapter<RecentContact> {

        SessionAdapter(Context context, List<RecentContact> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are reused, and every view below is reset for each position, so a recycled
                // row never keeps another contact's text or badge.
                convertView = getInflater().inflate(R.layout.item_message_session, parent, false);
            }
            RecentContact contact = getItem(position);
            String account = contact.getContactId();
            // userInfo is null for an account missing from UserInfoCache; null is then passed as
            // the avatar to getHeadUrl.
            UserInfoBean userInfo = UserInfoCache.getInstance().getUserInfo(account);
            imageLoader.displayImage(ImageUrlUtils.getHeadUrl(userInfo == null ? null : userInfo.getAvatar(), ImageSize.SIZE_100),
                    (ImageView) convertView.findViewById(R.id.iv_head_view), ImageOptions.avatarOptions());
            ((TextView) convertView.findViewById(R.id.tv_nick_name)).setText(UserInfoCache.getInstance().getDisplayName(account));
            // 有草稿时显示草稿
            MsgDraftEntity draft = MsgDraftCache.getInstance().getDraft(account, SessionTypeEnum.P2P.getValue());
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(draft != null ? "[草稿] " + draft.getContent() : contact.getContent());
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(DateUtils.getRelativeTimeShort(contact.getTime()));
            TextView tvUnread = (TextView) convertView.findViewById(R.id.tv_unread);
            tvUnread.setVisibility(contact.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            tvUnread.setText(String.valueOf(contact.getUnreadCount()));
            return convertView;
        }
    }
}
