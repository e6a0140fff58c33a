/*
 * Lets the user choose up to five interests from the interest_list resource and saves the choice
 * to the profile. initData seeds the selection from the "interest" extra and marks matching grid
 * cells. Taps in onItemClick toggle cells and rebuild the text in mTvInterest. The title bar's
 * extra action sends that text to UserProfileEditPresenter, and showData posts an
 * EventModifyProfile of type INTEREST with the returned content and closes the screen.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.UserInfoField;
import com.elnedex.yuebaobao.eventbus.EventModifyProfile;
import com.elnedex.yuebaobao.model.InterestEntity;
import com.elnedex.yuebaobao.presenter.UserProfileEditPresenter;
import com.elnedex.yuebaobao.presenter.order.BlankView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.SelectInterestAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择兴趣爱好
 */
public class SelectInterestActivity extends BaseActivity implements AdapterView.OnItemClickListener, BlankView, TitleView.OnActionClickListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_interest)
    TextView mTvInterest;
    @Bind(R.id.gv)
    GridView mGv;
    @Bind(R.id.tv_input_hint)
    TextView mTvInputHint;

    /**
     * presenter
     */
    private UserProfileEditPresenter presenter;

    /**
     * One entry per grid cell, holding the isSelect flag the adapter draws; selectedInterests
     * below keeps chosen names in tap order, which is the order of the displayed text.
     */
    List<InterestEntity> entities = new ArrayList<>();
    List<String> selectedInterests = new ArrayList<>();
    private SelectInterestAdapter adapter;
    private String interestText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_select_interest);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        presenter = new UserProfileEditPresenter();
        presenter.attachView(this);


        mLayoutTitle.setOnActionClickListener(this);

    }

    @Override
    protected void initData() {
        interestText = getIntent().getStringExtra("interest");

        if (!TextUtils.isEmpty(interestText)) {
            // " / " is the separator updateInterestText writes, so a previously saved value splits
            // back into names; "A / B" gives [A, B].
            selectedInterests.addAll(Arrays.asList(interestText.split(" / ")));
            mTvInterest.setText(interestText + "");
        }
        String[] interestList = getResources().getStringArray(R.array.interest_list);

        for (String i : interestList) {
            InterestEntity entity = new InterestEntity();
            entity.name = i;
            // Marks a cell selected when its name appears anywhere inside the incoming text.
            if (!TextUtils.isEmpty(interestText) && interestText.contains(entity.name)) {
                entity.isSelect = true;
            }
            entities.add(entity);
        }

        adapter = new SelectInterestAdapter(activity, entities);

        mGv.setAdapter(adapter);
        mGv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InterestEntity itemAtPosition = (InterestEntity) parent.getItemAtPosition(position);
        boolean contains = selectedInterests.contains(itemAtPosition.name);

        // At five selections only deselecting works; a sixth pick shows a toast and returns before
        // notifyDataSetChanged, so the grid stays unchanged.
        if (selectedInterests.size() >= 5) {
            if (contains) {
                itemAtPosition.isSelect = false;
                selectedInterests.remove(itemAtPosition.name);

                updateInterestText();
            } else {
                ToastUtils.show("\u6700\u591a\u53ef\u4ee5\u9009\u62e95\u4e2a");
                return;
            }
        } else {
            if (contains) {
                itemAtPosition.isSelect = false;
                selectedInterests.remove(itemAtPosition.name);
                updateInterestText();
            } else {
                itemAtPosition.isSelect = true;
                selectedInterests.add(itemAtPosition.name);
                updateInterestText();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Joins names with " / " and trims the trailing separator: [A, B] builds "A / B / " and shows
     * "A / B". With nothing selected the string stays empty and the text view is cleared.
     */
    private void updateInterestText() {

        String item = "";
        for (String i : selectedInterests) {
            item += i + " / ";
        }
        if (!TextUtils.isEmpty(item) && item.endsWith(" / ")) {
            item = item.substring(0, item.length() - " / ".length());

            mTvInterest.setText(item);
        } else {
            mTvInterest.setText("");
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showData(Object intro) {
        EventModifyProfile eventModifyProfile = new EventModifyProfile();
        // The cast expects the presenter to deliver a String; any other type throws
        // ClassCastException here.
        eventModifyProfile.content = (String) intro;
        eventModifyProfile.type = UserInfoField.INTEREST;

        EventBus.getDefault().post(eventModifyProfile);
        finishPage();
    }

    @Override
    public void onExtraClick(View v) {
        // Sends exactly what mTvInterest shows, so the saved value uses the same " / " format that
        // initData splits.
        String profileInfo = mTvInterest.getText().toString();
        presenter.updateProfileInfo(profileInfo);
    }

    @Override
    public void onBackClick(View v) {
        finishPage();
    }
}
