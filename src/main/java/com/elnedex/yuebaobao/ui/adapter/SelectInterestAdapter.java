/*
 * Feeds InterestEntity items to an AdapterView through BaseListAdapter, drawing each one as a
 * single text label whose selected state copies the entity's isSelect flag on every bind.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.model.InterestEntity;

import java.util.List;

/**
 * Interest labels in a grid; a label is drawn selected while its entity's isSelect is set.
 */
public class SelectInterestAdapter extends BaseListAdapter<InterestEntity> {

    public SelectInterestAdapter(Activity activity, List<InterestEntity> list) {
        super(activity, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_select_label, parent, false);
        }
        InterestEntity entity = getItem(position);
        TextView tvLabel = (TextView) convertView.findViewById(R.id.tv_label);
        tvLabel.setText(entity.name);
        // This is set on every bind, not only when the view is inflated, so a recycled label never
        // keeps the previous item's selected state.
        tvLabel.setSelected(entity.isSelect);
        return convertView;
    }
}
