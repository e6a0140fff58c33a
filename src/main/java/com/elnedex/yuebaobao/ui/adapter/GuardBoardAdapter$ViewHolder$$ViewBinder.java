/*
 * Connects the six views of an item_guradboard_cp row to the fields of
 * GuardBoardAdapter.ViewHolder for ButterKnife. ButterKnife.bind, called in the holder's
 * constructor, finds this class by its name and calls bind. unbind clears the same six fields.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;

public class GuardBoardAdapter$ViewHolder$$ViewBinder<T extends GuardBoardAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is missing from the
        // row. castView then casts the found view to the field's type, so a layout change that
        // drops or retypes one of these views breaks binding here.
        target.mTvNum = ((TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'"),
                R.id.tv_num, "field 'mTvNum'"));
        target.mItNum = ((ImageTextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.it_num, "field 'mItNum'"),
                R.id.it_num, "field 'mItNum'"));
        target.mIvBabyHeadView = ((CircleImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_baby_head_view, "field 'mIvBabyHeadView'")
                , R.id.iv_baby_head_view, "field 'mIvBabyHeadView'"));
        target.mIvUserHeadView = ((CircleImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_user_head_view, "field 'mIvUserHeadView'")
                , R.id.iv_user_head_view, "field 'mIvUserHeadView'"));
        target.mTvBabyName = ((TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_baby_name, "field 'mTvBabyName'")
                , R.id.tv_baby_name, "field 'mTvBabyName'"));
        target.mTvUserName = ((TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'")
                , R.id.tv_user_name, "field 'mTvUserName'"));
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views.
        target.mTvNum = null;
        target.mItNum = null;
        target.mIvBabyHeadView = null;
        target.mIvUserHeadView = null;
        target.mTvBabyName = null;
        target.mTvUserName = null;
    }
}
