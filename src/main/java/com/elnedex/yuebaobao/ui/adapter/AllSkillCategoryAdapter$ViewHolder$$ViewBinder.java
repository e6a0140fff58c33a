/*
 * Fills and clears the three view fields of AllSkillCategoryAdapter.ViewHolder for ButterKnife.
 * bind finds each view by id in the source as a required view and casts it into the holder's
 * field. unbind sets the fields back to null. A layout that lacks one of the ids makes bind fail,
 * and the quoted field name appears in the message.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class AllSkillCategoryAdapter$ViewHolder$$ViewBinder<T extends AllSkillCategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_skill_category, "field 'mIvSkillCategory'");
        target.mIvSkillCategory = finder.castView(view, R.id.iv_skill_category, "field 'mIvSkillCategory'");
        view = finder.findRequiredView(source, R.id.tv_skill_category_name, "field 'mTvSkillCategoryName'");
        target.mTvSkillCategoryName = finder.castView(view, R.id.tv_skill_category_name, "field 'mTvSkillCategoryName'");
        view = finder.findRequiredView(source, R.id.gv_skill_category, "field 'mGvSkillCategory'");
        target.mGvSkillCategory = finder.castView(view, R.id.gv_skill_category, "field 'mGvSkillCategory'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields means the holder no longer keeps references to the row's views.
        target.mIvSkillCategory = null;
        target.mTvSkillCategoryName = null;
        target.mGvSkillCategory = null;
    }
}
