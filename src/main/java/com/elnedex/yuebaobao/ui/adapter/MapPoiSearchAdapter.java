/*
 * Lists place results in a ListView through BaseListAdapter, using a tag-stored holder so that
 * reused rows skip findViewById. getView fills the name and address from the PoiSearchEntity at
 * that position.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.model.PoiSearchEntity;

import java.util.List;

/**
 * Places found around the map centre: name over address.
 */
public class MapPoiSearchAdapter extends BaseListAdapter<PoiSearchEntity> {

    public MapPoiSearchAdapter(Activity activity, List<PoiSearchEntity> list) {
        super(activity, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows get a holder, and it is stored as the view's tag.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_map_poi, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A reused row carries its holder in the tag, so it never needs to look up its views
            // again.
            holder = (ViewHolder) convertView.getTag();
        }
        // The entity itself must not be null; only its poiInfo field is checked.
        PoiSearchEntity entity = getItem(position);
        // An entry without a PoiInfo shows empty lines rather than failing.
        holder.mTvPoiName.setText(entity.poiInfo == null ? "" : entity.poiInfo.name);
        holder.mTvPoiAddress.setText(entity.poiInfo == null ? "" : entity.poiInfo.address);
        return convertView;
    }

    static class ViewHolder {
        TextView mTvPoiName;
        TextView mTvPoiAddress;

        ViewHolder(View view) {
            mTvPoiName = (TextView) view.findViewById(R.id.tv_poi_name);
            mTvPoiAddress = (TextView) view.findViewById(R.id.tv_poi_address);
        }
    }
}
