/*
 * Reuses WriteOrderDetailActivity for the sponsor's own order, only overriding canRob to always
 * return false.
 */
package com.elnedex.yuebaobao.ui.activity.order;

/**
 * 我发出的派单的详情: the same detail page as the providers', without the grab button.
 */
public class SponsorOrderDeailsActivity extends WriteOrderDetailActivity {

    @Override
    protected boolean canRob() {
        return false;
    }
}
