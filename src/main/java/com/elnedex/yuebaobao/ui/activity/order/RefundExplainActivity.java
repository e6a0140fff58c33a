/*
 * Edits the refund explanation: the text passed in the "refund_explain" extra is put in the field.
 * The Done action in the title bar stores the trimmed text in ObjectCache and closes the page.
 * Backing out leaves the cache untouched.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ObjectCache;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * 退款说明: free text that goes back under the ObjectCache key "refund_explain".
 */
public class RefundExplainActivity extends BaseActivity {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.et_explain)
    EditText mEtExplain;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_refund_explain);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText(R.string.order_label_refund_explain);
        // The title bar's extra action is the Done button that onExtraClick below handles.
        mLayoutTitle.setExtraText(getString(R.string.order_done), null);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }

            @Override
            public void onExtraClick(View view) {
                // Trimming means input of only spaces counts as empty and is refused with a toast,
                // so the page stays open.
                String explain = mEtExplain.getText().toString().trim();
                if (TextUtils.isEmpty(explain)) {
                    ToastUtils.show(R.string.order_input_refund_explain);
                    return;
                }
                // Stored under the same key the page was opened with.
                ObjectCache.put("refund_explain", explain);
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {
        // Prefills the earlier explanation, then moves the cursor to its end so typing continues
        // after it.
        mEtExplain.setText(getIntent().getStringExtra("refund_explain"));
        mEtExplain.setSelection(mEtExplain.getText().length());
    }
}
