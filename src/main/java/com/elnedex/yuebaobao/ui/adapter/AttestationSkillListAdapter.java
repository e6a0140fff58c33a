/*
 * Builds a list of skill groups, where each row holds a nested GridView of that group's skills.
 * getView reuses recycled rows through the ViewHolder kept in the row's tag. It refills the header
 * image and name, then attaches a fresh SkillGridAdapter and click listener, so the grid always
 * matches the group now at that position. A grid tap reads the skill back from the grid's own
 * adapter and passes its id, apply state and name to ActivityRouter.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespAttestationSkillList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * Skill groups that can still be applied for. Each row shows the group's image and name over a
 * grid of its skills; tapping a skill opens the upload page for it. A group whose skills all moved
 * to the opened or applied sections keeps its header over an empty grid.
 */
public class AttestationSkillListAdapter extends BaseListAdapter<RespAttestationSkillList.SeviceListBean> {

    public AttestationSkillListAdapter(Activity activity, List<RespAttestationSkillList.SeviceListBean> list) {
        super(activity, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A recycled row brings its holder in the tag; a fresh row is inflated and tagged here.
        // Either way, every row that reaches the binding below has a holder.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_attestation_skill, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        RespAttestationSkillList.SeviceListBean group = getItem(position);
        // The group image is requested at the original size.
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(group.summaryImgNew, ImageSize.SIZE_ORIGINAL), vh.mIvSkillCategory, ImageOptions.getCategoryOptions());
        vh.mTvSkillCategoryName.setText(group.summary);
        // A new grid adapter per bind, since a recycled row may now show another group.
        vh.mGvSkillCategory.setAdapter(new SkillGridAdapter(getContext(), group.serviceList));
        // The listener is also replaced on every bind. It holds no group of its own; it reads the
        // tapped skill from whatever adapter the grid has at tap time.
        vh.mGvSkillCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition goes through the grid adapter just set, so this position is
                // the skill's index within this group, not the outer row's position.
                RespAttestationSkillList.SeviceListBean.ServiceListBean skill =
                        (RespAttestationSkillList.SeviceListBean.ServiceListBean) parent.getItemAtPosition(position);
                ActivityRouter.openAttestationUpload(getContext(), skill.serviceId, skill.applyState, skill.serviceName);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's three views and is stored as the row's tag.
     */
    static class ViewHolder {
        ImageView mIvSkillCategory;
        TextView mTvSkillCategoryName;
        GridView mGvSkillCategory;

        ViewHolder(View view) {
            mIvSkillCategory = (ImageView) view.findViewById(R.id.iv_skill_category);
            mTvSkillCategoryName = (TextView) view.findViewById(R.id.tv_skill_category_name);
            mGvSkillCategory = (GridView) view.findViewById(R.id.gv_skill_category);
        }
    }

    /**
     * One cell per skill of a group: icon over name.
     */
    static class SkillGridAdapter extends BaseListAdapter<RespAttestationSkillList.SeviceListBean.ServiceListBean> {

        SkillGridAdapter(Context context, List<RespAttestationSkillList.SeviceListBean.ServiceListBean> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are recycled without a holder, so both views are looked up by id on every
            // call.
            if (convertView == null) {
                convertView = getInflater().inflate(R.layout.item_order_type_name, parent, false);
            }
            RespAttestationSkillList.SeviceListBean.ServiceListBean skill = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_skill_name)).setText(skill.serviceName);
            // The skill icon is requested at the original size, with the icon image options.
            imageLoader.displayImage(ImageUrlUtils.getImageUrl(skill.serviceIcon, ImageSize.SIZE_ORIGINAL),
                    (ImageView) convertView.findViewById(R.id.iv_skill_image), ImageOptions.getIconOptions());
            return convertView;
        }
    }
}
