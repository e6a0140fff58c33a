/*
 * Fills MineScoreHelpPopWindow's three image fields from iv_mine_score_get, iv_score_task and
 * iv_score_gift, and nulls them again on unbind.
 */
package com.elnedex.yuebaobao.ui.widget.pop.newhelp;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class MineScoreHelpPopWindow$$ViewBinder<T extends MineScoreHelpPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: the first missing or mistyped view ends bind with an error naming
    // its field, and the fields after it stay unset.
    target.mIvMineScoreGet = finder.castView(finder.findRequiredView(source, R.id.iv_mine_score_get, "field 'mIvMineScoreGet'"), R.id.iv_mine_score_get, "field 'mIvMineScoreGet'");
    target.mIvScoreTask = finder.castView(finder.findRequiredView(source, R.id.iv_score_task, "field 'mIvScoreTask'"), R.id.iv_score_task, "field 'mIvScoreTask'");
    target.mIvScoreGift = finder.castView(finder.findRequiredView(source, R.id.iv_score_gift, "field 'mIvScoreGift'"), R.id.iv_score_gift, "field 'mIvScoreGift'");
  }

  @Override
  public void unbind(T target) {
    target.mIvMineScoreGet = null;
    target.mIvScoreTask = null;
    target.mIvScoreGift = null;
  }
}
