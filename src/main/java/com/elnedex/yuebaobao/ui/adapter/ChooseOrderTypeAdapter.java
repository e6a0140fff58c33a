/*
 * Lists skill categories in an adapter view, each row showing an image, a name and a nested grid
 * of that category's services. getView fills a recycled or newly inflated row and builds a fresh
 * ChooseTypeNameAdapter for the category's serviceList. It also routes clicks in that grid to the
 * listener from setOnItemClickListener. setCategoryStyle picks the text colours for both levels
 * and takes effect for rows drawn after it is called.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespAllSkillCategory;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.ScrollGridView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * 选择约会类型的GridView适配器
 */
public class ChooseOrderTypeAdapter extends BaseListAdapter<RespAllSkillCategory.ListEntity> {
    /**
     * Receives clicks from every nested service grid and has to be set before a service is tapped.
     */
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * A value of 1 selects white text for category and service names. Any other value, including
     * the default 0, selects the colour resources.
     */
    private int categoryStyle;


    public ChooseOrderTypeAdapter(Context context, List<RespAllSkillCategory.ListEntity> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows use AllSkillCategoryAdapter.ViewHolder with the item_all_skill layout, so that
        // holder's views must match this layout.
        AllSkillCategoryAdapter.ViewHolder holder;
        // A recycled row keeps its holder in the view tag, which is set when the row is first
        // inflated below.
        if (null != convertView) {
            holder = (AllSkillCategoryAdapter.ViewHolder) convertView.getTag();
        } else {
            convertView = getInflater().inflate(R.layout.item_all_skill, null, false);
            holder = new AllSkillCategoryAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }
        RespAllSkillCategory.ListEntity listEntity = getItem(position);

        //设置分类图片
        imageLoader.displayImage(ImageUrlUtils.getThumbUrl(listEntity.summaryImgNew, ImageSize.SIZE_ORIGINAL), holder.mIvSkillCategory, ImageOptions.defaultOptions());
        holder.mTvSkillCategoryName.setText(listEntity.summary);
        if (categoryStyle == 1) {
            holder.mTvSkillCategoryName.setTextColor(Color.WHITE);
        } else {
            //设置分类名颜色
            holder.mTvSkillCategoryName.setTextColor(getContext().getResources().getColor(R.color.home_skill_cate_text_color));
        }

        //填充GridView
        ChooseTypeNameAdapter adapter = new ChooseTypeNameAdapter(getContext(), listEntity.serviceList);
        // A new inner adapter is made on every getView call, so service cells always reflect the
        // current listEntity and categoryStyle.
        adapter.setTextStyle(categoryStyle);
        holder.mGvSkillCategory.setAdapter(adapter);

        // The forwarded position is the index within this category's service grid, and parent is
        // that grid. The listener finds the service through parent rather than through this
        // adapter.
        holder.mGvSkillCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClickListener.onItemClick(parent, view, position, id);
            }
        });

        return convertView;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCategoryStyle(int categoryStyle) {
        this.categoryStyle = categoryStyle;
    }

    static class ViewHolder {
        @Bind(R.id.iv_skill_category)
        ImageView mIvSkillCategory;
        @Bind(R.id.tv_skill_category_name)
        TextView mTvSkillCategoryName;
        @Bind(R.id.gv_skill_category)
        ScrollGridView mGvSkillCategory;
    }
}
