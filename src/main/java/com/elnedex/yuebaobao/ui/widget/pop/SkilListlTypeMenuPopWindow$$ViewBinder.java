/*
 * Connects the fields of a SkilListlTypeMenuPopWindow to the views in a given source. It also
 * routes clicks on the three type views to onViewClicked. bind finds each required view, casts it
 * into its field, and attaches a DebouncingOnClickListener to the all, month and week views.
 * unbind nulls the four fields.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class SkilListlTypeMenuPopWindow$$ViewBinder<T extends SkilListlTypeMenuPopWindow> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same view reference serves as both the field value and the click target. The quoted
        // text names both the field and the method in the failure message.
        view = finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onViewClicked'");
        target.mTvAll = finder.castView(view, R.id.tv_all, "field 'mTvAll'");
        // DebouncingOnClickListener passes the clicked view through, so onViewClicked can switch
        // on its ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_month, "field 'mTvMonth' and method 'onViewClicked'");
        target.mTvMonth = finder.castView(view, R.id.tv_month, "field 'mTvMonth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_week, "field 'mTvWeek' and method 'onViewClicked'");
        target.mTvWeek = finder.castView(view, R.id.tv_week, "field 'mTvWeek'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mLlScreen gets no listener here. The popup attaches its own in createView.
        view = finder.findRequiredView(source, R.id.ll_screen, "field 'mLlScreen'");
        target.mLlScreen = finder.castView(view, R.id.ll_screen, "field 'mLlScreen'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields does not remove the click listeners set in bind.
        target.mTvAll = null;
        target.mTvMonth = null;
        target.mTvWeek = null;
        target.mLlScreen = null;
    }
}
