/*
 * Fills the input panel's action grid from a list of actions. An anonymous adapter draws one
 * icon-and-title cell per action, and an item click listener runs the action at the tapped
 * position. The adapter and the listener index the same list, so a cell always runs the action it
 * shows.
 */
package com.elnedex.yuebaobao.nim.session.input;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.session.action.BaseAction;

import java.util.List;

/**
 * Builds the "more" panel of the input bar: one cell (icon and title) per action, a tap runs the
 * action.
 */
public class BaseController {

    /**
     * view is the input panel's root; its actionsLayout grid gets the cells.
     */
    public static void init(View view, final List<BaseAction> actions) {
        GridView grid = (GridView) view.findViewById(R.id.actionsLayout);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The list is read on each call, not copied, so the grid shows what the list holds
                // when it is next drawn.
                return actions.size();
            }

            @Override
            public BaseAction getItem(int position) {
                return actions.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Positions double as ids; the cells have no other identity.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is refilled instead of inflating a new one; every cell uses the
                // same layout, so any cell fits any action.
                View cell = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_actions_item, parent, false);
                BaseAction action = getItem(position);
                ((ImageView) cell.findViewById(R.id.iv_action_icon)).setImageResource(action.getIconRes());
                ((TextView) cell.findViewById(R.id.tv_action_title)).setText(action.getTitleRes());
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View cell, int position, long id) {
                actions.get(position).onClick();
            }
        });
    }
}
