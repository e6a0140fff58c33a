/*
 * Finds the five views of LocationMapActivity's layout and stores them in its fields when bind
 * runs, then clears those same fields in unbind. Every lookup is required. If the layout lacks one
 * of these ids, bind fails with the quoted field name in the error message instead of leaving a
 * null field.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class LocationMapActivity$$ViewBinder<T extends LocationMapActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
        target.mMapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
        view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
        target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
        view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
        target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.layout_map, "field 'mLayoutMap'");
        target.mLayoutMap = finder.castView(view, R.id.layout_map, "field 'mLayoutMap'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views; the views themselves
        // are left untouched.
        target.mMapView = null;
        target.mLv = null;
        target.mEtInput = null;
        target.mLayoutTitle = null;
        target.mLayoutMap = null;
    }
}
