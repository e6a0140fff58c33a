/*
 * Lets the user pick a gender and returns that choice to the calling screen. The "content" extra
 * preselects a value, row taps switch it through setGender, and the title bar's extra action sends
 * the current gender back under "content" with RESULT_OK. Back closes the screen without setting a
 * result.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;

/**
 * 选择性别
 */

public class SelectGenderActivity extends BaseActivity implements TitleView.OnActionClickListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;

    @Bind(R.id.iv_male_select)
    ImageView mIvMaleSelect;

    @Bind(R.id.iv_female_select)
    ImageView mIvFemaleSelect;

    @Bind(R.id.layout_gender_male)
    RelativeLayout mLayoutGenderMale;

    @Bind(R.id.layout_gender_female)
    RelativeLayout mLayoutGenderFemale;

    /**
     * 1 男，2 女
     */
    String gender = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_select_gender);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(this);
    }

    @Override
    protected void initData() {
        String content = getIntent().getStringExtra("content");

        setGender(content);

    }

    /**
     * Only "1" and "2" change anything; any other value, including a null extra, leaves gender and
     * both check marks as they were, and TextUtils.equals accepts the null.
     */
    private void setGender(String content) {
        if (TextUtils.equals(content,"2")) {
            gender = "2";
            mIvFemaleSelect.setVisibility(View.VISIBLE);
            mIvMaleSelect.setVisibility(View.GONE);
        } else if (TextUtils.equals(content,"1")) {
            gender = "1";
            mIvFemaleSelect.setVisibility(View.GONE);
            mIvMaleSelect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The male row maps to "1" and the female row to "2", the same codes read from and returned in
     * the content extra.
     */
    @OnClick({R.id.layout_gender_male, R.id.layout_gender_female})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_gender_male:
                setGender("1");
                break;
            case R.id.layout_gender_female:
                setGender("2");
                break;
        }
    }

    @Override
    public void onExtraClick(View v) {
        // gender is sent as it stands, so confirming before any "1" or "2" was seen returns an
        // empty string.
        Intent intent = new Intent();
        intent.putExtra("content", gender);
        setResult(RESULT_OK, intent);

        finishPage();
    }

    @Override
    public void onBackClick(View v) {
        finishPage();
    }
}
