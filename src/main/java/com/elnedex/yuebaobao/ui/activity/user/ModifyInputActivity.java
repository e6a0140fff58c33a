/*
 * Edits one profile text, either the nickname or the signature, with a live character counter and
 * a length cap chosen by the type extra, and sends the changed text to the profile update.
 * initData sets the title, hint and maxLength before it puts the starting text in, so the filter
 * and the counter already use the right limit. Saving trims the text, rejects it when empty, and
 * closes without a request when nothing changed; otherwise it sends the text in a nine-slot array.
 * showProfileUpdate posts an EventModifyProfile with the sent text and the server's answer, then
 * closes the page.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.UserInfoField;
import com.elnedex.yuebaobao.eventbus.EventModifyProfile;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateProfile;
import com.elnedex.yuebaobao.presenter.UpdateProfilePresenter;
import com.elnedex.yuebaobao.presenter.order.ProfileUpdateView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits one text field of my profile, the nickname or the signature, as the "type" extra says.
 */
public class ModifyInputActivity extends BaseActivity implements ProfileUpdateView, TitleView.OnActionClickListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.tv_count)
    TextView mTvCount;

    private UpdateProfilePresenter presenter;
    /**
     * Any value other than UserInfoField.NICK, including null, is treated as the signature.
     */
    private UserInfoField type;
    /**
     * The text the screen opened with; saving the same text after trimming closes the page without
     * a request.
     */
    private String content;
    /**
     * Stays 0 until initData runs; afterTextChanged reads it for the counter label.
     */
    private int maxLength;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_modify_input);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        presenter = new UpdateProfilePresenter();
        presenter.setView(this);
        mLayoutTitle.setExtraText("保存", null);
        mLayoutTitle.setOnActionClickListener(this);
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters after each edit; for example, 4 characters under the nickname
                // cap of 10 shows 4/10.
                mTvCount.setText(s.length() + "/" + maxLength);
            }
        });
    }

    @Override
    protected void initData() {
        type = (UserInfoField) getIntent().getSerializableExtra("type");
        content = getIntent().getStringExtra("content");
        if (type == UserInfoField.NICK) {
            mLayoutTitle.setTitleText("修改昵称");
            mEtInput.setHint("请输入昵称");
            maxLength = 10;
        } else {
            mLayoutTitle.setTitleText("个性签名");
            mEtInput.setHint("写点什么介绍一下自己吧");
            maxLength = 30;
        }
        // The LengthFilter blocks typing past the cap. It is set before setText so that a longer
        // incoming text is cut to the cap as well.
        mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        mEtInput.setText(content);
        // Puts the cursor at the end of the starting text.
        mEtInput.setSelection(mEtInput.getText().length());
        mTvCount.setText(mEtInput.getText().length() + "/" + maxLength);
    }

    @Override
    public void onExtraClick(View v) {
        String text = mEtInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(type == UserInfoField.NICK ? "昵称不能为空" : "签名不能为空");
            return;
        }
        if (TextUtils.equals(text, content)) {
            finishPage();
            return;
        }
        ViewUtils.hideKeyboard(activity);
        // updateProfile takes the nine profile fields by position: 1 is the nickname and 5 the
        // description; the others stay null and are left unchanged.
        String[] fields = new String[9];
        fields[type == UserInfoField.NICK ? 1 : 5] = text;
        presenter.updateProfile(fields);
    }

    @Override
    public void onBackClick(View v) {
        ViewUtils.hideKeyboard(activity);
        finishPage();
    }

    /**
     * The sent fields come back with the answer, whose status says whether the text is live or
     * waits for review; ModifyProfileActivity and the Mine tab read it from the event.
     */
    @Override
    public void showProfileUpdate(Object fields, RespUpdateProfile data) {
        String[] sent = (String[]) fields;
        EventModifyProfile event = new EventModifyProfile();
        event.type = type;
        // Reads back the same slot that onExtraClick filled for this type.
        event.content = sent[type == UserInfoField.NICK ? 1 : 5];
        event.state = data;
        EventBus.getDefault().post(event);
        // Status "3" in the field for this type makes the screen tell the user the text was
        // submitted for review; any other status closes the page without a message.
        if (TextUtils.equals(type == UserInfoField.NICK ? data.modifyNickNameStatus : data.modifyDescrStatus, "3")) {
            ToastUtils.show("已提交审核");
        }
        finishPage();
    }

    /**
     * UpdateProfilePresenter answers through showProfileUpdate only.
     */
    @Override
    public void showData(Object data) {
    }

    // UpdateProfilePresenter calls hideLoading when the request starts and showLoading when it
    // ends, as for ModifyProfileActivity.
    @Override
    public void hideLoading() {
        showLoadingDialog();
    }

    @Override
    public void showLoading() {
        hideLoadingDialog();
    }

    @Override
    public Context getViewContext() {
        return activity;
    }
}
