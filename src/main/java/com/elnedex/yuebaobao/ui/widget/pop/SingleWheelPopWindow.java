/*
 * Offers a slide-up picker with one wheel of strings. The constructor runs init, which calls
 * createMenuView to inflate the picker layout, find its views and bind the buttons. setData then
 * supplies the options, the listener and the starting value, and must come before confirm is
 * tapped. Confirm closes the popup, puts the string under the wheel into the tapped view's tag and
 * hands that view to the listener; cancel only closes it.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elnedex.calendar.wheelview.ListWheelAdapter;
import com.elnedex.calendar.wheelview.OnWheelChangedListener;
import com.elnedex.calendar.wheelview.WheelView;
import com.elnedex.yuebaobao.R;

import java.util.List;

public class SingleWheelPopWindow extends BaseSlidePopWindow implements OnWheelChangedListener {

    View commentView;
    WheelView wheelView;
    TextView cancelView;
    TextView okView;

    int defaultIndex = -1;

    private List<String> options;
    private ViewClickListener listener;
    protected int selectedIndex;
    private String label;
    Context hostContext;

    public SingleWheelPopWindow(Context context) {
        super(context);
        // Set before init, because createMenuView, which runs inside init, reads it for the text
        // size.
        hostContext = context;
        init(context);
    }

    @Override
    protected View createMenuView() {
        commentView = inflater.inflate(R.layout.pop_window_comment, null);

        setupWindowStyle();

        initViews();
        bindListeners();

        return commentView;
    }

    public void initViews() {
        cancelView = (TextView) commentView.findViewById(R.id.tv_cancel_chose);
        okView = (TextView) commentView.findViewById(R.id.tv_ok_money);
        wheelView = (WheelView) commentView.findViewById(R.id.id_province);

        // 滚轮的文字大小
        int values = (int) hostContext.getResources().getDimension(R.dimen.time_dialog_text_size);
        wheelView.setGregorian(false);
        wheelView.textSize = values;
    }

    /**
     * 功能: 初始化事件监听器
     */
    public void bindListeners() {

        // 确定事件点击监听器
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleWheelPopWindow.super.dismissWithAnimation();
                int index = wheelView.getCurrentItem();
                // options and listener are null until setData runs.
                v.setTag(options.get(index));
                listener.onClick(v);
            }
        });

        // 取消事件点击监听器
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleWheelPopWindow.super.dismissWithAnimation();
            }
        });


    }

    public void setData(List<String> list,ViewClickListener listener, String curValue) {
        this.options = list;
      this.listener = listener;
        // For example, options ["A", "B", "C"] with curValue "B" select index 1; a value not in
        // the list, or null, falls back to index 0.
        selectedIndex = this.options.indexOf(curValue);
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }

        ListWheelAdapter wheelViewAdapter = new ListWheelAdapter();
        wheelViewAdapter.setData(list);
        wheelView.setAdapter(wheelViewAdapter);
        wheelView.setVisibleItems(5);  // 可见的 Item 数量

        wheelView.setGregorian(true);
        wheelView.setCurrentItem(selectedIndex);

        // 设置附加 提示信息
        if(!TextUtils.isEmpty(label)) {
            wheelView.setLabel(label);
        }

    }


    @Override
    public void onChanged(WheelView wve, int oldValue, int newValue) {

    }
}
