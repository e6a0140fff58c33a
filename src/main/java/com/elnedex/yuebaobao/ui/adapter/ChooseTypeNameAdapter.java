/*
 * Shows the services of one skill category as grid cells, each with an icon loaded by URL and a
 * name marked selected when isSelect is true. ChooseOrderTypeAdapter creates one per category and
 * passes its style through setTextStyle before attaching it.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespAllSkillCategory;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * 技能标签的GridView适配器
 */
public class ChooseTypeNameAdapter extends BaseListAdapter<RespAllSkillCategory.ListEntity.ServiceListEntity> {
    private int textStyle;

    public ChooseTypeNameAdapter(Context context, List<RespAllSkillCategory.ListEntity.ServiceListEntity> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Each call inflates a new cell and ignores convertView, so cells are never recycled and
        // no holder is kept in a tag.
        convertView = getInflater().inflate(R.layout.item_order_type_name, null, false);
        holder = new ViewHolder(convertView);
        RespAllSkillCategory.ListEntity.ServiceListEntity skill = getItem(position);

        holder.mTvSkillName.setText(skill.serviceName);
        // setSelected lets selector resources in the layout mark the services whose isSelect is
        // true.
        holder.mTvSkillName.setSelected(skill.isSelect);
        //加载技能标签图片
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(ImageUrlUtils.getUrl(skill.serviceIcon, ImageSize.SIZE_ORIGINAL), holder.mIvSkillImage, ImageOptions.iconOptions());

        // Style 1 means white text, and any other value uses item_title_text_color. Either colour
        // replaces any colour list set in the layout.
        if(textStyle == 1) {
            holder.mTvSkillName.setTextColor(Color.WHITE);
        } else {
            holder.mTvSkillName.setTextColor(getContext().getResources().getColor(R.color.item_title_text_color));
        }

        return convertView;
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
    }

    static class ViewHolder {
        @Bind(R.id.iv_skill_image)
        ImageView mIvSkillImage;
        @Bind(R.id.tv_skill_name)
        TextView mTvSkillName;

        /**
         * Binding fills both fields from the given cell view during construction.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
