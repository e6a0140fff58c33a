/*
 * Slide-up list of mic applicants built once in createMenuView from the list given at
 * construction. The title count is taken from applyList.size() at that moment and is not
 * refreshed. Each row tap may overwrite the applicant's seat with seatType, then calls the
 * listener, then redraws the whole list. setSeatType and setSeatSelectListener are read at tap
 * time, so they may be set after construction.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.chatroom.info.CallInfo;
import com.elnedex.yuebaobao.ui.widget.pop.adapter.ChatRoomApplyListAdapter;

import java.util.List;

/**
 * 申请上麦列表: the host's slide-up list of users waiting for the mic. Tapping a row hands the
 * applicant to the SeatSelectListener; the list stays open so the row can show its new state, and
 * the owner closes it with dismissPopup.
 */
public class ApplyMicListPopWindow extends BaseSlidePopWindow {

    /**
     * Shared with the caller: changes the caller makes show on the next notifyDataSetChanged.
     */
    private final List<CallInfo> applyList;
    private ChatRoomApplyListAdapter adapter;
    private SeatSelectListener seatSelectListener;
    /**
     * The seat the applicant is put on; 0 keeps the seat each applicant asked for.
     */
    private int seatType;

    /**
     * The list is shown as given, not copied, so it must not be null.
     */
    public ApplyMicListPopWindow(Context context, List<CallInfo> applyList) {
        super(context);
        this.applyList = applyList;
        // Runs only after applyList is assigned, because building the view reads applyList.size().
        init(context);
    }

    public void setSeatType(int seatType) {
        this.seatType = seatType;
    }

    public void setSeatSelectListener(SeatSelectListener seatSelectListener) {
        this.seatSelectListener = seatSelectListener;
    }

    @Override
    protected View createMenuView() {
        // Inflated without a parent; the base window supplies the container.
        View view = inflater.inflate(R.layout.pop_apply_mic_list, null, false);
        ListView listView = (ListView) view.findViewById(R.id.lv);
        // With no applicants, the list hides and tv_empty is shown instead.
        listView.setEmptyView(view.findViewById(R.id.tv_empty));
        ((TextView) view.findViewById(R.id.tv_title)).setText(
                context.getString(R.string.widget_apply_mic_title, applyList.size()));
        // The adapter is stored so the row listener can redraw the list after each tap.
        adapter = new ChatRoomApplyListAdapter(context, applyList);
        adapter.setListener(new ChatRoomApplyListAdapter.OnApplyItemClickListener() {
            @Override
            public void onItemClick(CallInfo item) {
                // A positive seatType replaces the applicant's own seat number before the listener
                // sees it. For example, with seatType 3, an applicant who asked for seat 5 is
                // passed on with seat 3. With 0 or less, seat 5 is kept.
                if (seatType > 0) {
                    item.setSeatNum(seatType);
                }
                // With no listener set, the tap still applies the seat change and redraws, but
                // nothing else happens.
                if (seatSelectListener != null) {
                    seatSelectListener.onSeatSelected(item);
                }
                // The listener may have moved the row to CONNECTING.
                adapter.notifyDataSetChanged();
            }
        });
        listView.setAdapter(adapter);
        return view;
    }

    /**
     * Safe to call when already closed, because it only animates out while the window is showing.
     */
    public void dismissPopup() {
        if (isShowing()) {
            dismissWithAnimation();
        }
    }

    public interface SeatSelectListener {
        void onSeatSelected(CallInfo callInfo);
    }
}
