/*
 * ButterKnife binder for VipUserComingView. bind() looks up seventeen views by id in the source
 * and stores each in the matching field on the target. unbind() sets those same fields back to
 * null. No click handlers are bound here, so the target gets only references and sets up any
 * behaviour itself. bind() must run after the views exist in the source and before the fields are
 * read.
 */
package com.elnedex.yuebaobao.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class VipUserComingView$$ViewBinder<T extends VipUserComingView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each line is a lookup followed by a cast. findRequiredView fails if the id is missing from
    // the source, castView converts the result to the field's type, and the quoted text names the
    // field in either error.
    target.mIvStarTop = finder.castView(finder.findRequiredView(source, R.id.iv_star_top, "field 'mIvStarTop'"), R.id.iv_star_top, "field 'mIvStarTop'");
    target.mIvStarOut = finder.castView(finder.findRequiredView(source, R.id.iv_star_out, "field 'mIvStarOut'"), R.id.iv_star_out, "field 'mIvStarOut'");
    target.mIvStarLeftBottom = finder.castView(finder.findRequiredView(source, R.id.iv_star_left_bottom, "field 'mIvStarLeftBottom'"), R.id.iv_star_left_bottom, "field 'mIvStarLeftBottom'");
    target.mIvStarNick = finder.castView(finder.findRequiredView(source, R.id.iv_star_nick, "field 'mIvStarNick'"), R.id.iv_star_nick, "field 'mIvStarNick'");
    target.mIvStarHead = finder.castView(finder.findRequiredView(source, R.id.iv_star_head, "field 'mIvStarHead'"), R.id.iv_star_head, "field 'mIvStarHead'");
    target.mIvBound = finder.castView(finder.findRequiredView(source, R.id.iv_bound, "field 'mIvBound'"), R.id.iv_bound, "field 'mIvBound'");
    // Container views are bound the same way as the image views. Each binding stands alone, so
    // they do not depend on one another's order.
    target.mLlContent = finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'"), R.id.ll_content, "field 'mLlContent'");
    target.mIvLight1 = finder.castView(finder.findRequiredView(source, R.id.iv_light1, "field 'mIvLight1'"), R.id.iv_light1, "field 'mIvLight1'");
    target.mIvLight2 = finder.castView(finder.findRequiredView(source, R.id.iv_light2, "field 'mIvLight2'"), R.id.iv_light2, "field 'mIvLight2'");
    target.mRlLayout = finder.castView(finder.findRequiredView(source, R.id.rl_layout, "field 'mRlLayout'"), R.id.rl_layout, "field 'mRlLayout'");
    target.mIvVipIcon = finder.castView(finder.findRequiredView(source, R.id.iv_vip_icon, "field 'mIvVipIcon'"), R.id.iv_vip_icon, "field 'mIvVipIcon'");
    target.mRtvText = finder.castView(finder.findRequiredView(source, R.id.rtv_text, "field 'mRtvText'"), R.id.rtv_text, "field 'mRtvText'");
    target.mRlStar = finder.castView(finder.findRequiredView(source, R.id.rl_star, "field 'mRlStar'"), R.id.rl_star, "field 'mRlStar'");
    target.mRlRoot = finder.castView(finder.findRequiredView(source, R.id.rl_root, "field 'mRlRoot'"), R.id.rl_root, "field 'mRlRoot'");
    target.mLlBg = finder.castView(finder.findRequiredView(source, R.id.ll_bg, "field 'mLlBg'"), R.id.ll_bg, "field 'mLlBg'");
    target.mVBgLeft = finder.castView(finder.findRequiredView(source, R.id.v_bg_left, "field 'mVBgLeft'"), R.id.v_bg_left, "field 'mVBgLeft'");
    target.mVBgRight = finder.castView(finder.findRequiredView(source, R.id.v_bg_right, "field 'mVBgRight'"), R.id.v_bg_right, "field 'mVBgRight'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bound above, one for one. A field added to bind() needs a matching line
    // here so the target lets go of it.
    target.mIvStarTop = null;
    target.mIvStarOut = null;
    target.mIvStarLeftBottom = null;
    target.mIvStarNick = null;
    target.mIvStarHead = null;
    target.mIvBound = null;
    target.mLlContent = null;
    target.mIvLight1 = null;
    target.mIvLight2 = null;
    target.mRlLayout = null;
    target.mIvVipIcon = null;
    target.mRtvText = null;
    target.mRlStar = null;
    target.mRlRoot = null;
    target.mLlBg = null;
    target.mVBgLeft = null;
    target.mVBgRight = null;
  }
}
