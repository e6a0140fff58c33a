/*
 * Wraps a ListPopupWindow whose ArrayAdapter is built on the caller's list, so rows and clicks
 * both read that same list by position. A click dismisses the popup first and then hands the
 * clicked item to the listener. show sets the anchor on every call, so one menu can be shown under
 * different views.
 */
package com.elnedex.yuebaobao.nim.common.ui.popupmenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.List;

/**
 * A drop-down list of PopupMenuItems under an anchor view. It shows the list it was given, so
 * the owner may change that list and call notifyDataSetChanged.
 */
public class PopupMenu {

    public interface PopupItemClickListener {
        void onItemClick(PopupMenuItem item);
    }

    private final ListPopupWindow window;
    private final ArrayAdapter<PopupMenuItem> adapter;

    public PopupMenu(Context context, final List<PopupMenuItem> items, final PopupItemClickListener listener) {
        adapter = new ArrayAdapter<PopupMenuItem>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter would show item.toString(); the title is written over it on
                // every bind.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getTitle());
                return view;
            }
        };
        window = new ListPopupWindow(context);
        window.setAdapter(adapter);
        // Modal, so the popup takes focus and input while it is open.
        window.setModal(true);
        window.setContentWidth(ViewUtils.dipToPx(context, 160));
        window.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                window.dismiss();
                if (listener != null) {
                    // Reads the constructor's list, so an edit made to it without
                    // notifyDataSetChanged can make this item differ from the row shown.
                    listener.onItemClick(items.get(position));
                }
            }
        });
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public void show(View anchor) {
        window.setAnchorView(anchor);
        window.show();
    }
}
