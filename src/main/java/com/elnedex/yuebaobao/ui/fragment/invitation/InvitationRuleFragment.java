/*
 * Shows the static invitation rules layout; views are bound, but nothing is loaded, so initView
 * and initData do nothing and the fragment holds no state.
 */
package com.elnedex.yuebaobao.ui.fragment.invitation;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.fragment.base.LazyBaseFragment;

/**
 * Description:
 *      规则
 */

public class InvitationRuleFragment extends LazyBaseFragment {


    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_invitation_rule, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }
}
