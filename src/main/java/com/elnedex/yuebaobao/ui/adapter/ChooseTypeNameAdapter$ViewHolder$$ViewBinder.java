/*
 * Connects the skill image and skill name fields of ChooseTypeNameAdapter.ViewHolder to a cell's
 * views for ButterKnife. bind requires both ids to be present and casts each view to its field's
 * type. unbind sets both fields back to null, so the holder stops referencing the cell.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ChooseTypeNameAdapter$ViewHolder$$ViewBinder<T extends ChooseTypeNameAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_skill_image, "field 'mIvSkillImage'");
        target.mIvSkillImage = finder.castView(view, R.id.iv_skill_image, "field 'mIvSkillImage'");
        view = finder.findRequiredView(source, R.id.tv_skill_name, "field 'mTvSkillName'");
        target.mTvSkillName = finder.castView(view, R.id.tv_skill_name, "field 'mTvSkillName'");
    }

    @Override
    public void unbind(T target) {
        target.mIvSkillImage = null;
        target.mTvSkillName = null;
    }
}
