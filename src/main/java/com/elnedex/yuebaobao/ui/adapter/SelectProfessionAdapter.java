/*
 * Feeds ProfessionEntity items to an AdapterView through BaseListAdapter. Each row shows the
 * entity's name and, only for entities with isSelect set, a check image. The adapter keeps no
 * selection of its own, so the list behaves as single choice only while the caller keeps at most
 * one entity's isSelect set.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.model.ProfessionEntity;

import java.util.ArrayList;

/**
 * A single-choice list of names; the row whose entity has isSelect set shows the check mark.
 */
public class SelectProfessionAdapter extends BaseListAdapter<ProfessionEntity> {

    public SelectProfessionAdapter(Activity activity, ArrayList<ProfessionEntity> list) {
        super(activity, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_select_profession, parent, false);
        }
        ProfessionEntity entity = getItem(position);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        ImageView ivCheck = (ImageView) convertView.findViewById(R.id.iv_check);
        tvName.setText(entity.name);
        tvName.setSelected(entity.isSelect);
        // INVISIBLE rather than GONE keeps the check's space in the row, so names stay aligned
        // whether or not a row is checked.
        ivCheck.setVisibility(entity.isSelect ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
