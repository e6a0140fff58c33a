/*
 * Feeds ShareEntity items to an AdapterView through BaseListAdapter. It inflates item_share only
 * when no recycled view is given, then sets the entity's icon resource id and name on that view.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.model.ShareEntity;

import java.util.List;

/**
 * Share targets in a grid: the target's icon resource over its name.
 */
public class ShareAdapter extends BaseListAdapter<ShareEntity> {

    public ShareAdapter(Context context, List<ShareEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_share, parent, false);
        }
        // Both views are looked up again on every bind with findViewById, because no holder is
        // cached on the row.
        ShareEntity entity = getItem(position);
        ((ImageView) convertView.findViewById(R.id.iv_share)).setImageResource(entity.shareImage);
        ((TextView) convertView.findViewById(R.id.tv_share_name)).setText(entity.shareName);
        return convertView;
    }
}
