/*
 * Offers a slide-up picker with one wheel listing service entries. The constructor runs init,
 * which calls createMenuView to inflate the picker layout, find its views and bind the buttons.
 * setData must follow before confirm is tapped, since it supplies the list, the listener and the
 * starting entry. Confirm puts the entry under the wheel into the tag of the tapped view and
 * passes that view to the listener; cancel only closes the popup.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elnedex.calendar.wheelview.OnWheelChangedListener;
import com.elnedex.calendar.wheelview.WheelView;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.ui.widget.pop.adapter.ServiceWheelAdapter;

import java.util.List;

public class ServiceListPopWindow extends BaseSlidePopWindow implements OnWheelChangedListener {

    View commentView;
    WheelView wheelView;
    TextView cancelView;
    TextView okView;

    protected int selectedIndex;
    private List<RespRobberyOrder.ServiceListEntity> entities;
    private ViewClickListener listener;
    Context hostContext;

    public ServiceListPopWindow(Context context) {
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
                // The window closes 200 ms after this, so reading the wheel right after still sees
                // its current position.
                ServiceListPopWindow.super.dismissWithAnimation();
                int index = wheelView.getCurrentItem();
                // Needs setData first; until then the list and the listener are null.
                v.setTag(entities.get(index));
                listener.onClick(v);
            }
        });

        // 取消事件点击监听器
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceListPopWindow.super.dismissWithAnimation();
            }
        });


    }

    public void setData(List<RespRobberyOrder.ServiceListEntity> list, ViewClickListener listener, RespRobberyOrder.ServiceListEntity curValue) {
        this.entities = list;
      this.listener = listener;
        // indexOf uses equals, so a value not in the list, or null, gives -1 and falls back to the
        // first entry.
        selectedIndex = this.entities.indexOf(curValue);
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }

        ServiceWheelAdapter wheelViewAdapter = new ServiceWheelAdapter(list);
        wheelView.setAdapter(wheelViewAdapter);
        wheelView.setVisibleItems(5);  // 可见的 Item 数量

        wheelView.setGregorian(true);
        wheelView.setCurrentItem(selectedIndex);

    }


    @Override
    public void onChanged(WheelView wve, int oldValue, int newValue) {

    }
}
