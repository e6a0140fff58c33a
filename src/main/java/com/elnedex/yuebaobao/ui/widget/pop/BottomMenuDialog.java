/*
 * Shows a bottom-anchored dialog listing strings, with the row at the selected index in the theme
 * color and the others in black. Views are built in onCreate, so the list is set up only when the
 * dialog is first shown. Tapping a different row stores it as selected, dismisses the dialog and
 * reports the position to the listener. Tapping the current row, the cancel text or outside the
 * dialog only dismisses it.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;

public class BottomMenuDialog extends AppCompatDialog {

    /**
     * May stay null; selections are then stored but not reported.
     */
    public OnMenuItemSelectListener listener;
    private String[] items;
    private int selectedIndex = 0;

    private ListView listView;
    private TextView cancelView;

    public BottomMenuDialog(Context context, String[] items, int selectedIndex) {
        super(context, R.style.BottomMenuStyle);
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置 View
        View view = View.inflate(getContext(), R.layout.dialog_bottom_menu, null);
        setContentView(view);

        listView = (ListView) view.findViewById(R.id.lv);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);

        // 设置弹窗的风格
        Window window = getWindow();
        // 设置位置
        window.setGravity(Gravity.BOTTOM);
        // 设置边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置对话框大小
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full width and content height. With the decor padding cleared above, the dialog spans
        // the screen from edge to edge at the bottom.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        window.setWindowAnimations(R.style.BottomMenuAnim);  // 添加动画

        // 当点击外部时候  消失对话框
        setCanceledOnTouchOutside(true);

        // 设置按钮的监听
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        setupList();

    }


    private void setupList() {
        // Adapter
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null array gives an empty list, so getItem and getView, which index the array
                // directly, are never called for it.
                return items != null ? items.length : 0;
            }

            @Override
            public Object getItem(int position) {
                return items[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Inflates a new row on every call instead of reusing convertView, so each row's
                // color is set fresh from selectedIndex.
                convertView = View.inflate(getContext(), R.layout.item_list_single_choice, null);
                TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
                tvContent.setText(items[position]);
                tvContent.setGravity(Gravity.CENTER);  // 文字居中
                int color = getContext().getResources().getColor(R.color.app_theme_color);
                // For example, with selectedIndex 1 and three items, only row 1 gets the theme
                // color.
                if (position == selectedIndex) {
                    tvContent.setTextColor(color);
                } else {
                    tvContent.setTextColor(Color.BLACK);
                }
                return convertView;
            }
        });

        // ListView Item 点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == selectedIndex) {  // 若为默认选中项 不做任何操作
                    dismiss();
                } else {
                    // Stored before notifying, so showing this same dialog again highlights the
                    // new choice.
                    selectedIndex = position;
                    dismiss();
                    if (listener != null) listener.onItemSelected(position);
                }
            }
        });
    }


    public void setOnItemSelectListener(OnMenuItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnMenuItemSelectListener {
        void onItemSelected(int position);
    }


}
