package com.elnedex.yuebaobao.presenter.order;

import android.app.Activity;
import android.content.Context;

public interface ActivityMessageView extends ContextDataView {

    Activity getActivity();

    void showMessage(String s);

    /**
     * Redeclares getViewContext from ContextDataView. Implementers must provide it in either case.
     */
    @Override
    Context getViewContext();
}
