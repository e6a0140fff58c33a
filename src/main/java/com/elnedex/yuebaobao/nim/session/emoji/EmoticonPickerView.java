/*
 * A seven-column grid of emoji cells. show copies EmojiManager's list, appends the "/DEL" sentinel
 * and installs an adapter that draws each cell as a large centred TextView. A tap sends the cell's
 * string to the listener, so the delete cell sends "/DEL".
 */
package com.elnedex.yuebaobao.nim.session.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji grid under the input bar; its last cell is the delete key.
 */
public class EmoticonPickerView extends GridView {

    /**
     * Sent as is to onEmojiSelected, so it must match the value the listener checks for.
     */
    private static final String DELETE = "/DEL";

    private EmoticonListener listener;

    public EmoticonPickerView(Context context) {
        this(context, null);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        setGravity(Gravity.CENTER);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // A tap before show, or with a null listener, does nothing.
                    listener.onEmojiSelected((String) parent.getItemAtPosition(position));
                }
            }
        });
    }

    /**
     * Fills the grid from EmojiManager (again on each call, so it follows a reload) and reports
     * picks to listener.
     */
    public void show(EmoticonListener listener) {
        this.listener = listener;
        List<String> cells = new ArrayList<>(EmojiManager.getInstance().getEmojis());
        cells.add(DELETE);
        // Resource 0 is never inflated because getView builds its own TextView.
        setAdapter(new ArrayAdapter<String>(getContext(), 0, cells) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled TextView is reused, and its style is set again on each bind.
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                cell.setPadding(0, 12, 0, 12);
                String item = getItem(position);
                // The delete cell only displays ⌫; its item stays the sentinel, and that is what a
                // tap reports.
                cell.setText(DELETE.equals(item) ? "⌫" : item);
                return cell;
            }
        });
    }
}
