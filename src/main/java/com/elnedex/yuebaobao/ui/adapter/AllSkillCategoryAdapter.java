/*
 * Shows each skill category as a list row: an image, its name, and a nested grid of the services
 * in that category. `getView` reuses recycled rows through a tag-held `ViewHolder` and builds a
 * fresh `SkillNameAdapter` over the category's `serviceList` for each row. Tapping a service in
 * the grid records a tracking event tagged with the service id, then opens that service's detail
 * screen.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespAllSkillCategory;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.ui.view.ScrollGridView;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class AllSkillCategoryAdapter extends BaseListAdapter<RespAllSkillCategory.ListEntity> {

    public AllSkillCategoryAdapter(Context context, List<RespAllSkillCategory.ListEntity> lists) {
        super(context, lists);
    }

    /**
     * The convertView/tag pattern inflates and binds a holder only for new rows. Recycled rows get
     * a fresh grid adapter and click listener on every call, so the grid always shows the current
     * category's services.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_all_skill, null, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final RespAllSkillCategory.ListEntity item = getItem(position);
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(item.summaryImgNew, ImageSize.SIZE_ORIGINAL), vh.mIvSkillCategory, ImageOptions.getCategoryOptions());
        vh.mTvSkillCategoryName.setText(item.summary);
        SkillNameAdapter adapter = new SkillNameAdapter(getContext(), item.serviceList);
        vh.mGvSkillCategory.setAdapter(adapter);
        vh.mGvSkillCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here `position` is the tapped cell's index within the nested grid, not the outer
                // row index. The cast relies on the grid's items being the category's service
                // entries. The event name replaces the placeholder with the id, so service id "12"
                // logs "Index_AllRecommended_12".
                RespAllSkillCategory.ListEntity.ServiceListEntity itemAtPosition = (RespAllSkillCategory.ListEntity.ServiceListEntity) parent.getItemAtPosition(position);
                // 全部技能推荐点击统计
                EventTracker.onEvent(getContext(), "Index_AllRecommended_${serviceId}".replace("${serviceId}", itemAtPosition.serviceId));
                ActivityRouter.openSkillDetails(getContext(), itemAtPosition.serviceId, itemAtPosition.serviceName);
            }
        });
        return convertView;
    }

    /**
     * A plain holder object kept as the row view's tag. `ButterKnife.bind` fills its fields from
     * the row view when it is constructed.
     */
    static class ViewHolder {
        @Bind(R.id.iv_skill_category)
        ImageView mIvSkillCategory;
        @Bind(R.id.tv_skill_category_name)
        TextView mTvSkillCategoryName;
        @Bind(R.id.gv_skill_category)
        ScrollGridView mGvSkillCategory;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
