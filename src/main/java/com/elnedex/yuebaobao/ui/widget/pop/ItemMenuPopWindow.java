/*
 * Shows a slide-up list of string choices with a cancel row and reports the chosen choice as an
 * index into the items array. Each constructor fills items from an array, a List or a string-array
 * resource, then calls init. createMenuView inflates the layout, binds the list and cancel views,
 * and feeds the list through an ItemListAdapter. A row tap turns the row position into an index,
 * passes it to the select listener if one is set, and dismisses with animation.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.ArrayRes;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.adapter.ItemListAdapter;

import java.util.List;

public class ItemMenuPopWindow extends BaseSlidePopWindow {
    @Bind(R.id.lv)
    ListView mLv;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;

    public void setOnSelectListener(ClickCallback<Integer> onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Optional. When it is null, tapping a row only dismisses the menu.
     */
    private ClickCallback<Integer> onSelectListener;
    private String[] items;


    public ItemMenuPopWindow(Context context, String[] items) {
        super(context);
        this.items = items;
        init(context);
    }

    public ItemMenuPopWindow(Context context, List<String> list) {
        super(context);
        // Copies the list into an array of exactly list.size(), so later changes to the list do
        // not reach the menu.
        this.items = new String[list.size()];
        list.toArray(this.items);
        init(context);
    }

    public ItemMenuPopWindow(Activity context, @ArrayRes int arId) {
        super(context);
        this.items = context.getResources().getStringArray(arId);
        init(context);
    }

    @Override
    protected View createMenuView() {
        View view = inflater.inflate(R.layout.pop_item_menu, null, false);
        ButterKnife.bind(this, view);
        final ItemListAdapter adapter = new ItemListAdapter(this.items);
        adapter.setGravity(Gravity.CENTER);
        adapter.setInflater(inflater);
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onSelectListener != null) {
                    // items are shown in reverse order
                    int index = adapter.getCount() - 1 - position;
                    onSelectListener.onClick(index);
                }
                dismissWithAnimation();
            }
        });
        return view;
    }

    @OnClick(R.id.tv_cancel)
    public void onClick() {
        dismissWithAnimation();
    }

    @Override
    protected void onDismissed() {
        super.onDismissed();
    }
}
