/*
 * Feeds one skill category's ServiceListEntity items to an AdapterView through BaseListAdapter,
 * inflating item_order_type_name only when no recycled view is given. Each bind sets the service
 * name. It then asks the base adapter's imageLoader to load the service icon at
 * ImageSize.SIZE_ORIGINAL into the icon view, using the icon display options.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespAllSkillCategory;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * The skills of one category in a grid: icon over name.
 */
public class SkillNameAdapter extends BaseListAdapter<RespAllSkillCategory.ListEntity.ServiceListEntity> {

    public SkillNameAdapter(Context context, List<RespAllSkillCategory.ListEntity.ServiceListEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_order_type_name, parent, false);
        }
        RespAllSkillCategory.ListEntity.ServiceListEntity skill = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_skill_name)).setText(skill.serviceName);
        // The load is requested on every bind, recycled views included, so a reused view is given
        // this skill's icon address instead of keeping the previous skill's.
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(skill.serviceIcon, ImageSize.SIZE_ORIGINAL),
                (ImageView) convertView.findViewById(R.id.iv_skill_image), ImageOptions.getIconOptions());
        return convertView;
    }
}
