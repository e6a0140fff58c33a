/*
 * Shows home skill categories, each row with a service name, its image, and an optional small tag
 * icon. getView reuses the row and its ViewHolder through the view tag and loads both images at
 * original size through the inherited imageLoader with default options.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.net.bean.resp.RespHomeTab;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * Description: 首页技能分类的adapter
 */
public class HomeSkillCategoryAdapter extends BaseListAdapter<RespHomeTab.BtnListEntity> {

    static class ViewHolder {
        @Bind(R.id.iv_skill_category)
        ImageView mIvSkillCategory;
        @Bind(R.id.iv_skill_category_tag)
        ImageView mIvSkillCategoryTag;
        @Bind(R.id.tv_skill_name)
        TextView mTvSkillName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public HomeSkillCategoryAdapter(Context context, List<RespHomeTab.BtnListEntity> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent and attachToRoot false, so the row is returned unattached
            // and the layout root's params are not applied.
            View view = getInflater().inflate(R.layout.item_home_skill_category, null, false);
            viewHolder = new ViewHolder(view);
            convertView = view;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RespHomeTab.BtnListEntity btnlistBean = this.getItem(position);
        viewHolder.mTvSkillName.setText(btnlistBean.serviceName);
        // The main image is always requested, built from serviceImg at SIZE_ORIGINAL, so a
        // recycled row's old image gets replaced.
        this.imageLoader.displayImage(ImageUrlUtils.buildSizedUrl(btnlistBean.serviceImg, ImageSize.SIZE_ORIGINAL), viewHolder.mIvSkillCategory, ImageOptions.defaultOptions());
        // The tag icon is hidden when serviceSmallIcon is null or empty. The explicit VISIBLE in
        // the other branch is needed because a recycled row may have been hidden for an earlier
        // item.
        if (TextUtils.isEmpty(btnlistBean.serviceSmallIcon)) {
            viewHolder.mIvSkillCategoryTag.setVisibility(View.GONE);
        } else {
            viewHolder.mIvSkillCategoryTag.setVisibility(View.VISIBLE);
            this.imageLoader.displayImage(ImageUrlUtils.buildSizedUrl(btnlistBean.serviceSmallIcon, ImageSize.SIZE_ORIGINAL), viewHolder.mIvSkillCategoryTag, ImageOptions.defaultOptions());
        }
        return convertView;
    }

}
