/*
 * Lists the fixed professions from a string array, marks the user's current one, and saves a newly
 * tapped one through UserProfileFieldPresenter. initData builds the list from the "profession"
 * intent extra, and onItemClick moves the check and sends the update. When the presenter reports
 * success in showData, the new value goes into the session login and is posted to EventBus
 * subscribers of EventModifyProfile. The page then closes.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.constant.UserInfoField;
import com.elnedex.yuebaobao.eventbus.EventModifyProfile;
import com.elnedex.yuebaobao.model.ProfessionEntity;
import com.elnedex.yuebaobao.presenter.UserProfileFieldPresenter;
import com.elnedex.yuebaobao.presenter.order.BlankPanelView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.SelectProfessionAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择职业: one tap saves the profession and closes the page.
 */
public class SelectProfessionActivity extends BaseActivity implements BlankPanelView, AdapterView.OnItemClickListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.lv)
    ListView mLv;

    private UserProfileFieldPresenter presenter;
    private ArrayList<ProfessionEntity> professions = new ArrayList<>();
    private SelectProfessionAdapter adapter;
    /**
     * The profession the page was opened with. It is never changed after a tap, because showData
     * closes the page.
     */
    private String profession;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_mine_title_listview);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        presenter = new UserProfileFieldPresenter();
        presenter.attachView(this);
        mLayoutTitle.setTitleText("选择职业");
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View v) {
                finishPage();
            }

            @Override
            public void onExtraClick(View v) {
            }
        });
    }

    @Override
    protected void initData() {
        // A missing extra gives null, which TextUtils.equals matches against no array entry, so
        // nothing starts checked.
        profession = getIntent().getStringExtra("profession");
        // The current profession, when it is one of the list, starts checked.
        for (String name : getResources().getStringArray(R.array.mine_profession_list)) {
            ProfessionEntity entity = new ProfessionEntity();
            entity.name = name;
            entity.isSelect = TextUtils.equals(name, profession);
            professions.add(entity);
        }
        adapter = new SelectProfessionAdapter(activity, professions);
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProfessionEntity picked = (ProfessionEntity) parent.getItemAtPosition(position);
        // Picking the profession already held saves nothing.
        if (TextUtils.equals(picked.name, profession)) {
            finishPage();
            return;
        }
        for (ProfessionEntity entity : professions) {
            // Only the entry identical to the tapped item stays selected; all others are cleared.
            entity.isSelect = entity == picked;
        }
        // Redraws the check before the request answers, so the row shows the tap while saving.
        adapter.notifyDataSetChanged();
        // Only the name is sent, and the confirmed value arrives in showData.
        presenter.updateProfileItem(picked.name);
    }

    /**
     * The presenter echoes the saved profession here once the server accepted it.
     */
    @Override
    public void showData(Object data) {
        // Updates the cached login first, so pages that read AppSession see the new profession.
        AppSession.getLogin().profession = (String) data;
        EventModifyProfile event = new EventModifyProfile();
        event.type = UserInfoField.PROFESSION;
        event.content = (String) data;
        // The event carries the field type, so subscribers can tell which profile field changed.
        EventBus.getDefault().post(event);
        finishPage();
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
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showEmpty() {
    }
}
