/*
 * Connects the views of NewDiscoverTabFragment's layout to the fragment's fields and click
 * handlers, using ButterKnife's ViewBinder contract. bind looks up every view by its resource id
 * in the given source, casts it to the target field's type, and stores it on the target. For seven
 * of those views it also attaches a debounced click listener that calls a handler method on the
 * fragment. unbind clears the same fields so the fragment stops holding references to the view
 * tree. bind must run after the layout is inflated and before any field is used; unbind is meant
 * to run once the views are released.
 */
package com.elnedex.yuebaobao.ui.fragment.tab;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

/**
 * The type parameter lets the same binder serve NewDiscoverTabFragment or any subclass, since
 * every access goes through fields and methods that NewDiscoverTabFragment itself declares.
 */
public class NewDiscoverTabFragment$$ViewBinder<T extends NewDiscoverTabFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup, and each step overwrites it. Each listener is
        // attached right after its own lookup, before the next lookup replaces the value.
        View view;
        // findRequiredView throws if the id is absent. The quoted text only names the target in
        // that error message and has no effect on a successful lookup.
        view = (View) finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
        // castView converts the found View to the declared type of mBanner and reports a wrong
        // view type with the same field description, so a layout change that swaps widget classes
        // fails here rather than later.
        target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
        // The description names both the field and the handler, so a missing
        // layout_discover_active view reports that both the field and the click binding were lost.
        view = (View) finder.findRequiredView(source, R.id.layout_discover_active, "field 'mLayoutDiscoverActive' and method 'clickActiveItem'");
        target.mLayoutDiscoverActive = finder.castView(view, R.id.layout_discover_active, "field 'mLayoutDiscoverActive'");
        // DebouncingOnClickListener shares one enabled flag across all its instances. After one
        // click it ignores further clicks from any such listener until the flag is reset on the
        // next main-thread pass, so a fast double tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is captured from the final parameter, and the clicked view is passed
                // through, so clickActiveItem receives the layout_discover_active view itself.
                target.clickActiveItem(p0);
            }
        });
        // Plain fields with no listener need only the find-and-cast pair, and the dynamic
        // section's text and two images are bound before their container.
        view = (View) finder.findRequiredView(source, R.id.tv_dynamic, "field 'mTvDynamic'");
        target.mTvDynamic = finder.castView(view, R.id.tv_dynamic, "field 'mTvDynamic'");
        view = (View) finder.findRequiredView(source, R.id.iv_dynamic_top, "field 'mIvTopDynamic'");
        target.mIvTopDynamic = finder.castView(view, R.id.iv_dynamic_top, "field 'mIvTopDynamic'");
        view = (View) finder.findRequiredView(source, R.id.iv_dynamic_bot, "field 'mIvBotDynamic'");
        target.mIvBotDynamic = finder.castView(view, R.id.iv_dynamic_bot, "field 'mIvBotDynamic'");
        // Same field-plus-handler pattern as the active item: mLayoutDiscoverDynamic is assigned
        // before the listener is set, so the field is already valid when the first click can
        // arrive.
        view = (View) finder.findRequiredView(source, R.id.layout_discover_dynamic, "field 'mLayoutDiscoverDynamic' and method 'clickDynamicItem'");
        target.mLayoutDiscoverDynamic = finder.castView(view, R.id.layout_discover_dynamic, "field 'mLayoutDiscoverDynamic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDynamicItem(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_send_order, "field 'mTvSendOrder'");
        target.mTvSendOrder = finder.castView(view, R.id.tv_send_order, "field 'mTvSendOrder'");
        view = (View) finder.findRequiredView(source, R.id.iv_order_gold, "field 'mIvOrderGold'");
        target.mIvOrderGold = finder.castView(view, R.id.iv_order_gold, "field 'mIvOrderGold'");
        // clickOrder is wired to the whole order container, not to mTvSendOrder or mIvOrderGold,
        // so taps on those child views are handled by the container's listener only if the
        // children do not consume them.
        view = (View) finder.findRequiredView(source, R.id.layout_discover_order, "field 'mLayoutDiscoverOrder' and method 'clickOrder'");
        target.mLayoutDiscoverOrder = finder.castView(view, R.id.layout_discover_order, "field 'mLayoutDiscoverOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOrder(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_little_video, "field 'mTvLittleVideo'");
        target.mTvLittleVideo = finder.castView(view, R.id.tv_little_video, "field 'mTvLittleVideo'");
        view = (View) finder.findRequiredView(source, R.id.tv_chatroom, "field 'mTvChatroom'");
        target.mTvChatroom = finder.castView(view, R.id.tv_chatroom, "field 'mTvChatroom'");
        // Both the default and the regular chat room layouts are required, so the layout must
        // always contain both, even if only one is shown at a time.
        view = (View) finder.findRequiredView(source, R.id.layout_discover_chat_room_default, "field 'mLayoutDiscoverChatRoomDefault'");
        target.mLayoutDiscoverChatRoomDefault = finder.castView(view, R.id.layout_discover_chat_room_default, "field 'mLayoutDiscoverChatRoomDefault'");
        view = (View) finder.findRequiredView(source, R.id.layout_discover_chat_room, "field 'mLayoutDiscoverChatRoom'");
        target.mLayoutDiscoverChatRoom = finder.castView(view, R.id.layout_discover_chat_room, "field 'mLayoutDiscoverChatRoom'");
        view = (View) finder.findRequiredView(source, R.id.rcv, "field 'mRcv'");
        target.mRcv = finder.castView(view, R.id.rcv, "field 'mRcv'");
        view = (View) finder.findRequiredView(source, R.id.layout_scroll_root, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.layout_scroll_root, "field 'mScrollView'");
        view = (View) finder.findRequiredView(source, R.id.layout_head, "field 'mLayoutHead'");
        target.mLayoutHead = finder.castView(view, R.id.layout_head, "field 'mLayoutHead'");
        view = (View) finder.findRequiredView(source, R.id.ptr, "field 'mPtr'");
        target.mPtr = finder.castView(view, R.id.ptr, "field 'mPtr'");
        view = (View) finder.findRequiredView(source, R.id.vp_video, "field 'mVpVideo'");
        target.mVpVideo = finder.castView(view, R.id.vp_video, "field 'mVpVideo'");
        // rl_video gets its own listener while vp_video and rrl_video, bound separately, get none
        // here.
        view = (View) finder.findRequiredView(source, R.id.rl_video, "field 'mRlVideo' and method 'clickVideo'");
        target.mRlVideo = finder.castView(view, R.id.rl_video, "field 'mRlVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickVideo(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_active_user, "field 'mRlActiveUser'");
        target.mRlActiveUser = finder.castView(view, R.id.rl_active_user, "field 'mRlActiveUser'");
        view = (View) finder.findRequiredView(source, R.id.iv_active_user_next, "field 'mIvActiveUser'");
        target.mIvActiveUser = finder.castView(view, R.id.iv_active_user_next, "field 'mIvActiveUser'");
        view = (View) finder.findRequiredView(source, R.id.tv_online_count, "field 'mTvOnlineText'");
        target.mTvOnlineText = finder.castView(view, R.id.tv_online_count, "field 'mTvOnlineText'");
        view = (View) finder.findRequiredView(source, R.id.iv_cover, "field 'mIvChatroomCover'");
        target.mIvChatroomCover = finder.castView(view, R.id.iv_cover, "field 'mIvChatroomCover'");
        view = (View) finder.findRequiredView(source, R.id.iv_chatroom_headimg, "field 'mIvChatroomHeadview'");
        target.mIvChatroomHeadview = finder.castView(view, R.id.iv_chatroom_headimg, "field 'mIvChatroomHeadview'");
        // Unlike the other lookups, no castView follows: the found View is stored as is, so
        // mLayoutBannerOut can only be typed as View or a supertype of it.
        view = (View) finder.findRequiredView(source, R.id.layout_banner_out, "field 'mLayoutBannerOut'");
        target.mLayoutBannerOut = view;
        view = (View) finder.findRequiredView(source, R.id.tv_chatname, "field 'mTvChatname'");
        target.mTvChatname = finder.castView(view, R.id.tv_chatname, "field 'mTvChatname'");
        view = (View) finder.findRequiredView(source, R.id.rrl_video, "field 'mRrlVideo'");
        target.mRrlVideo = finder.castView(view, R.id.rrl_video, "field 'mRrlVideo'");
        view = (View) finder.findRequiredView(source, R.id.rrl_chatroom, "field 'mRrlChatroom'");
        target.mRrlChatroom = finder.castView(view, R.id.rrl_chatroom, "field 'mRrlChatroom'");
        view = (View) finder.findRequiredView(source, R.id.iv_anim_view, "field 'mCivChatroomAnim'");
        target.mCivChatroomAnim = finder.castView(view, R.id.iv_anim_view, "field 'mCivChatroomAnim'");
        view = (View) finder.findRequiredView(source, R.id.v_unread_number_order, "field 'mVUnreadNumberOrder'");
        target.mVUnreadNumberOrder = finder.castView(view, R.id.v_unread_number_order, "field 'mVUnreadNumberOrder'");
        view = (View) finder.findRequiredView(source, R.id.v_unread_number_dynamic, "field 'mVUnreadNumberDynamic'");
        target.mVUnreadNumberDynamic = finder.castView(view, R.id.v_unread_number_dynamic, "field 'mVUnreadNumberDynamic'");
        view = (View) finder.findRequiredView(source, R.id.v_system_holder, "field 'mVSystemHolder'");
        target.mVSystemHolder = finder.castView(view, R.id.v_system_holder, "field 'mVSystemHolder'");
        view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        // onExtraClick takes no argument, so the listener drops p0. The handler cannot tell which
        // view was clicked, which is fine because only iv_extra triggers it.
        view = (View) finder.findRequiredView(source, R.id.iv_extra, "field 'mIvExtra' and method 'onExtraClick'");
        target.mIvExtra = finder.castView(view, R.id.iv_extra, "field 'mIvExtra'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExtraClick();
            }
        });
        // onGetScore is likewise called without the view, and the description string keeps the
        // handler name for error reporting only.
        view = (View) finder.findRequiredView(source, R.id.layout_discover_score, "field 'mLayoutDiscoverScore' and method 'onGetScore'");
        target.mLayoutDiscoverScore = finder.castView(view, R.id.layout_discover_score, "field 'mLayoutDiscoverScore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGetScore();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_discover_qchat, "field 'mLayoutDiscoverQChat' and method 'clickQChat'");
        target.mLayoutDiscoverQChat = finder.castView(view, R.id.layout_discover_qchat, "field 'mLayoutDiscoverQChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickQChat(p0);
            }
        });
        // The five money images are bound one by one to separate fields, so adding a sixth needs a
        // new id, field, binding line and unbind line.
        view = (View) finder.findRequiredView(source, R.id.iv_money_1, "field 'mIvMoney1'");
        target.mIvMoney1 = finder.castView(view, R.id.iv_money_1, "field 'mIvMoney1'");
        view = (View) finder.findRequiredView(source, R.id.iv_money_2, "field 'mIvMoney2'");
        target.mIvMoney2 = finder.castView(view, R.id.iv_money_2, "field 'mIvMoney2'");
        view = (View) finder.findRequiredView(source, R.id.iv_money_3, "field 'mIvMoney3'");
        target.mIvMoney3 = finder.castView(view, R.id.iv_money_3, "field 'mIvMoney3'");
        view = (View) finder.findRequiredView(source, R.id.iv_money_4, "field 'mIvMoney4'");
        target.mIvMoney4 = finder.castView(view, R.id.iv_money_4, "field 'mIvMoney4'");
        view = (View) finder.findRequiredView(source, R.id.iv_money_5, "field 'mIvMoney5'");
        target.mIvMoney5 = finder.castView(view, R.id.iv_money_5, "field 'mIvMoney5'");
        view = (View) finder.findRequiredView(source, R.id.iv_discover_qchat_heart, "field 'mIvDiscoverQchatHeart'");
        target.mIvDiscoverQchatHeart = finder.castView(view, R.id.iv_discover_qchat_heart, "field 'mIvDiscoverQchatHeart'");
        view = (View) finder.findRequiredView(source, R.id.iv_discover_qchat_girl, "field 'mIvDiscoverQchatGirl'");
        target.mIvDiscoverQchatGirl = finder.castView(view, R.id.iv_discover_qchat_girl, "field 'mIvDiscoverQchatGirl'");
        view = (View) finder.findRequiredView(source, R.id.iv_discover_qchat_boy, "field 'mIvDiscoverQchatBoy'");
        target.mIvDiscoverQchatBoy = finder.castView(view, R.id.iv_discover_qchat_boy, "field 'mIvDiscoverQchatBoy'");
        // onScrollTop gets no view argument, and iv_scroll_top is the only view wired to it.
        view = (View) finder.findRequiredView(source, R.id.iv_scroll_top, "field 'mIvScrollTop' and method 'onScrollTop'");
        target.mIvScrollTop = finder.castView(view, R.id.iv_scroll_top, "field 'mIvScrollTop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScrollTop();
            }
        });
        // mVUnreadNumberScore is the last lookup, so it is assigned only if every earlier view was
        // found and cast.
        view = (View) finder.findRequiredView(source, R.id.v_unread_number_score, "field 'mVUnreadNumberScore'");
        target.mVUnreadNumberScore = finder.castView(view, R.id.v_unread_number_score, "field 'mVUnreadNumberScore'");
    }

    @Override
    public void unbind(T target) {
        // Each field is nulled one by one. A field added to bind but not here would keep its view
        // referenced after unbind.
        target.mBanner = null;
        target.mLayoutDiscoverActive = null;
        target.mTvDynamic = null;
        target.mIvTopDynamic = null;
        target.mIvBotDynamic = null;
        target.mLayoutDiscoverDynamic = null;
        target.mTvSendOrder = null;
        target.mIvOrderGold = null;
        target.mLayoutDiscoverOrder = null;
        target.mTvLittleVideo = null;
        target.mTvChatroom = null;
        target.mLayoutDiscoverChatRoomDefault = null;
        target.mLayoutDiscoverChatRoom = null;
        target.mRcv = null;
        target.mScrollView = null;
        target.mLayoutHead = null;
        target.mPtr = null;
        target.mVpVideo = null;
        target.mRlVideo = null;
        target.mRlActiveUser = null;
        target.mIvActiveUser = null;
        target.mTvOnlineText = null;
        target.mIvChatroomCover = null;
        target.mIvChatroomHeadview = null;
        // mLayoutBannerOut is cleared like the cast fields even though bind stored it without a
        // cast.
        target.mLayoutBannerOut = null;
        target.mTvChatname = null;
        target.mRrlVideo = null;
        target.mRrlChatroom = null;
        target.mCivChatroomAnim = null;
        target.mVUnreadNumberOrder = null;
        target.mVUnreadNumberDynamic = null;
        target.mVSystemHolder = null;
        target.mLayoutTitle = null;
        target.mIvExtra = null;
        target.mLayoutDiscoverScore = null;
        target.mLayoutDiscoverQChat = null;
        target.mIvMoney1 = null;
        target.mIvMoney2 = null;
        target.mIvMoney3 = null;
        target.mIvMoney4 = null;
        target.mIvMoney5 = null;
        target.mIvDiscoverQchatHeart = null;
        target.mIvDiscoverQchatGirl = null;
        target.mIvDiscoverQchatBoy = null;
        target.mIvScrollTop = null;
        // Reaching this line means every binding from bind has been cleared, and calling unbind
        // twice only writes null again with no other effect.
        target.mVUnreadNumberScore = null;
    }
}
