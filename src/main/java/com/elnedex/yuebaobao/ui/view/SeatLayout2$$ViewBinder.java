/*
 * Connects a SeatLayout2 to the views inflated inside it. bind looks up each id in source, casts
 * the view to the field's type and stores it on the target. It gives the host seat and the eight
 * numbered seats a click listener that forwards to target.onClick. unbind later sets each of the
 * same 25 fields back to null. SeatLayout2 calls ButterKnife.bind(this) right after inflating its
 * layout, so every id used here must exist in that layout by then.
 */
package com.elnedex.yuebaobao.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

/**
 * Writes straight into SeatLayout2's fields, so those fields must stay visible to this package;
 * making any of them private would stop this class from compiling.
 */
public class SeatLayout2$$ViewBinder<T extends SeatLayout2> implements ButterKnife.ViewBinder<T> {
    /**
     * Every id here is required. If the layout lacks one, findRequiredView fails with an error
     * that quotes the description string. castView fails the same way when the view is not of the
     * field's type. A renamed id or a changed view class in the layout therefore shows up at bind
     * time, not as a null later on.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field and the click handler, which is why the description
        // names both.
        view = finder.findRequiredView(source, R.id.v_master_seat, "field 'mVMasterSeat' and method 'onClick'");
        target.mVMasterSeat = finder.castView(view, R.id.v_master_seat, "field 'mVMasterSeat'");
        // DebouncingOnClickListener drops a quick repeat tap before passing the click on. All nine
        // seat listeners end in the same target.onClick, which tells the seats apart by view id,
        // so each field and its listener must share the id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.v_seat_1, "field 'mVSeat1' and method 'onClick'");
        target.mVSeat1 = finder.castView(view, R.id.v_seat_1, "field 'mVSeat1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Name labels get only a field and no listener, so taps on them never reach onClick.
        target.mSeatName1 = finder.castView((View) finder.findRequiredView(source, R.id.seat_name_1, "field 'mSeatName1'")
                , R.id.seat_name_1, "field 'mSeatName1'");
        view = finder.findRequiredView(source, R.id.v_seat_2, "field 'mVSeat2' and method 'onClick'");
        target.mVSeat2 = finder.castView(view, R.id.v_seat_2, "field 'mVSeat2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSeatName2 = finder.castView((View) finder.findRequiredView(source, R.id.seat_name_2, "field 'mSeatName2'")
                , R.id.seat_name_2, "field 'mSeatName2'");
        view = finder.findRequiredView(source, R.id.v_seat_3, "field 'mVSeat3' and method 'onClick'");
        target.mVSeat3 = finder.castView(view, R.id.v_seat_3, "field 'mVSeat3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSeatName3 = finder.castView((View) finder.findRequiredView(source, R.id.seat_name_3, "field 'mSeatName3'")
                , R.id.seat_name_3, "field 'mSeatName3'");
        view = finder.findRequiredView(source, R.id.v_seat_4, "field 'mVSeat4' and method 'onClick'");
        target.mVSeat4 = finder.castView(view, R.id.v_seat_4, "field 'mVSeat4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSeatName4 = finder.castView((View) finder.findRequiredView(source, R.id.seat_name_4, "field 'mSeatName4'")
                , R.id.seat_name_4, "field 'mSeatName4'");
        view = finder.findRequiredView(source, R.id.v_seat_5, "field 'mVSeat5' and method 'onClick'");
        target.mVSeat5 = finder.castView(view, R.id.v_seat_5, "field 'mVSeat5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSeatName5 = finder.castView((View) finder.findRequiredView(source, R.id.seat_name_5, "field 'mSeatName5'")
                , R.id.seat_name_5, "field 'mSeatName5'");
        view = finder.findRequiredView(source, R.id.v_seat_6, "field 'mVSeat6' and method 'onClick'");
        target.mVSeat6 = finder.castView(view, R.id.v_seat_6, "field 'mVSeat6'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSeatName6 = finder.castView((View) finder.findRequiredView(source, R.id.seat_name_6, "field 'mSeatName6'")
                , R.id.seat_name_6, "field 'mSeatName6'");
        view = finder.findRequiredView(source, R.id.v_seat_7, "field 'mVSeat7' and method 'onClick'");
        target.mVSeat7 = finder.castView(view, R.id.v_seat_7, "field 'mVSeat7'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSeatName7 = finder.castView((View) finder.findRequiredView(source, R.id.seat_name_7, "field 'mSeatName7'")
                , R.id.seat_name_7, "field 'mSeatName7'");
        view = finder.findRequiredView(source, R.id.v_seat_8, "field 'mVSeat8' and method 'onClick'");
        target.mVSeat8 = finder.castView(view, R.id.v_seat_8, "field 'mVSeat8'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSeatName8 = finder.castView((View) finder.findRequiredView(source, R.id.seat_name_8, "field 'mSeatName8'")
                , R.id.seat_name_8, "field 'mSeatName8'");
        target.mLlSeatRoot = finder.castView((View) finder.findRequiredView(source, R.id.ll_seat_root, "field 'mLlSeatRoot'")
                , R.id.ll_seat_root, "field 'mLlSeatRoot'");
        // The line fields are typed View, so the found view is stored as it is, with no castView
        // step.
        target.mLine1 =  finder.findRequiredView(source, R.id.line_1, "field 'mLine1'");
        // No click listener is attached to the state tabs here; SeatLayout2 attaches its own in
        // setStateClickListeners after binding.
        target.mTvState1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_state_1, "field 'mTvState1'")
                , R.id.tv_state_1, "field 'mTvState1'");
        target.mLine2 =  finder.findRequiredView(source, R.id.line_2, "field 'mLine2'");
        target.mTvState2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_state_2, "field 'mTvState2'")
                , R.id.tv_state_2, "field 'mTvState2'");
        target.mLine3 =  finder.findRequiredView(source, R.id.line_3, "field 'mLine3'");
        target.mTvState3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_state_3, "field 'mTvState3'")
                , R.id.tv_state_3, "field 'mTvState3'");
        target.mLine4 =  finder.findRequiredView(source, R.id.line_4, "field 'mLine4'");
    }

    /**
     * Clears the references the target holds but leaves the click listeners on the views. Any
     * SeatLayout2 method that touches these fields after this throws NullPointerException.
     */
    @Override public void unbind(T target) {
        target.mVMasterSeat = null;
        target.mVSeat1 = null;
        target.mSeatName1 = null;
        target.mVSeat2 = null;
        target.mSeatName2 = null;
        target.mVSeat3 = null;
        target.mSeatName3 = null;
        target.mVSeat4 = null;
        target.mSeatName4 = null;
        target.mVSeat5 = null;
        target.mSeatName5 = null;
        target.mVSeat6 = null;
        target.mSeatName6 = null;
        target.mVSeat7 = null;
        target.mSeatName7 = null;
        target.mVSeat8 = null;
        target.mSeatName8 = null;
        target.mLlSeatRoot = null;
        target.mLine1 = null;
        target.mTvState1 = null;
        target.mLine2 = null;
        target.mTvState2 = null;
        target.mLine3 = null;
        target.mTvState3 = null;
        target.mLine4 = null;
    }
}
