/*
 * Builds a titled, four-column grid of skills, each cell an icon above a single-line name, and
 * opens the attestation upload page for the tapped skill. The whole view is built in code in the
 * constructor. setData replaces the title and the list, then tells the adapter to redraw. The
 * adapter and the click listener both read the same skills list, so a cell's position always maps
 * to the same skill.
 */
package com.elnedex.yuebaobao.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespAttestationSkillList.SeviceListBean.ServiceListBean;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝宝资质 section of the attestation page: a title over a four-column grid of skills (icon and
 * name). Tapping a skill opens its attestation upload page with the skill's apply state.
 */
public class AppliedBaby extends LinearLayout {
    /**
     * Used to build the grid cells and as the context handed to ActivityRouter when a skill is
     * tapped.
     */
    private final Activity activity;
    private final TextView titleView;
    /**
     * Owned by this view; setData copies into it, so later changes to the caller's list do not
     * appear in the grid.
     */
    private final List<ServiceListBean> skills = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return skills.size();
        }

        @Override
        public ServiceListBean getItem(int position) {
            return skills.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New and reused cells alike hold the image at child 0 and the name at child 1; the
            // lookups below depend on that order.
            LinearLayout item = (LinearLayout) convertView;
            if (item == null) {
                item = new LinearLayout(activity);
                item.setOrientation(VERTICAL);
                item.setGravity(Gravity.CENTER_HORIZONTAL);
                // The icon is a 44dp square.
                int size = ViewUtils.dipToPx(activity, 44);
                item.addView(new ImageView(activity), new LayoutParams(size, size));
                TextView name = new TextView(activity);
                name.setTextColor(getResources().getColor(R.color.item_content_text_color));
                name.setTextSize(12);
                name.setSingleLine(true);
                item.addView(name);
            }
            ServiceListBean skill = getItem(position);
            // The icon URL is built for ImageSize.SIZE_200 and loaded into the cell's image view,
            // replacing whatever a reused cell showed before.
            ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(skill.serviceIcon, ImageSize.SIZE_200),
                    (ImageView) item.getChildAt(0));
            ((TextView) item.getChildAt(1)).setText(skill.serviceName);
            return item;
        }
    };

    public AppliedBaby(Activity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        // The same 15dp value pads the top and sides of this view, spaces the grid rows and pads
        // the grid above and below; the bottom gets no outer padding.
        int padding = ViewUtils.dipToPx(activity, 15);
        setPadding(padding, padding, padding, 0);
        titleView = new TextView(activity);
        titleView.setTextColor(getResources().getColor(R.color.view_line_text));
        titleView.setTextSize(15);
        addView(titleView);
        GridView grid = new ScrollGridView(activity);
        grid.setNumColumns(4);
        grid.setVerticalSpacing(padding);
        grid.setPadding(0, padding, 0, padding);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes skills directly, because the adapter serves the list in
                // order with no extra rows.
                ServiceListBean skill = skills.get(position);
                ActivityRouter.openAttestationUpload(AppliedBaby.this.activity, skill.serviceId,
                        skill.applyState, skill.serviceName);
            }
        });
        addView(grid);
    }

    public void setData(String title, List<ServiceListBean> list) {
        titleView.setText(title);
        // Clearing first makes this a replace, not an append. A null list makes addAll throw after
        // the title is set and the list already emptied.
        skills.clear();
        skills.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
