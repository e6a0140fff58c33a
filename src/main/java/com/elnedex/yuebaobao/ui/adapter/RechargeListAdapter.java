/*
 * Fills a grid of recharge tiers, recycling cells through the convertView and tag holder pattern.
 * Each cell shows two amounts formatted by CommonUtils.formatMoney and mirrors the entity's
 * isSelect flag onto the cell and both texts.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespRechargeList;
import com.elnedex.yuebaobao.util.CommonUtils;

import java.util.List;

/**
 * Recharge tiers in a grid: the amount credited over the price paid. The cell is drawn selected
 * while the entity's isSelect is set; the screen changes the flags and notifies.
 */
public class RechargeListAdapter extends BaseListAdapter<RespRechargeList.RechargeListEntity> {

    public RechargeListAdapter(Activity activity, List<RespRechargeList.RechargeListEntity> list) {
        super(activity, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated and its holder stored as the tag only when there is nothing to
        // recycle; a recycled cell reuses its tag.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_recharge_money, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RespRechargeList.RechargeListEntity entity = getItem(position);
        // Both amounts are in fen: ownMoney 1000 shows "10月币" and rechargeMoney 1000 "¥10".
        holder.mTvOwnMoney.setText(CommonUtils.formatMoney(entity.ownMoney) + "月币");
        holder.mTvRechargeMoney.setText("¥" + CommonUtils.formatMoney(entity.rechargeMoney));
        // Selected state is set on the cell and both texts so their selector backgrounds and text
        // colours all follow the flag. A recycled cell also drops any earlier selection.
        convertView.setSelected(entity.isSelect);
        holder.mTvOwnMoney.setSelected(entity.isSelect);
        holder.mTvRechargeMoney.setSelected(entity.isSelect);
        return convertView;
    }

    static class ViewHolder {
        TextView mTvOwnMoney;
        TextView mTvRechargeMoney;

        ViewHolder(View view) {
            mTvOwnMoney = (TextView) view.findViewById(R.id.tv_own_money);
            mTvRechargeMoney = (TextView) view.findViewById(R.id.tv_recharge_money);
        }
    }
}
