/*
 * Binds the four views of a HomeSearchRecommendAdapter.ViewHolder from a source view by resource
 * id, and clears them again on unbind. Each lookup goes through ButterKnife's findRequiredView, so
 * a layout missing any of these ids fails at bind time with the field name in the message, instead
 * of leaving a null field behind.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class HomeSearchRecommendAdapter$ViewHolder$$ViewBinder<T extends HomeSearchRecommendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.mTvTitleName = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_title_name, "field 'mTvTitleName'"), R.id.tv_title_name, "field 'mTvTitleName'");
        target.mRlTitleName = finder.<RelativeLayout>castView((View) finder.findRequiredView(source, R.id.rl_title_name, "field 'mRlTitleName'"), R.id.rl_title_name, "field 'mRlTitleName'");
        target.mlv = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.lv, "field 'mlv'"), R.id.lv, "field 'mlv'");
        target.mIvMore = finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore'"), R.id.iv_more, "field 'mIvMore'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the holder drop its view references once unbound, and any later
        // use of them throws NullPointerException.
        target.mTvTitleName = null;
        target.mRlTitleName = null;
        target.mlv = null;
        target.mIvMore = null;
    }
}
