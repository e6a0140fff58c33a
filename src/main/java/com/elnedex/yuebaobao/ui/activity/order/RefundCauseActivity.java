/*
 * Shows each refund cause from the order_refund_causes array as one tappable row in ll_items. A
 * row is greyed out where it equals the cause passed in the "refunc_case" extra. Tapping a row
 * puts that cause in ObjectCache under the same key and closes the page, so nothing is stored when
 * the user backs out.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ObjectCache;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;

/**
 * 退款原因: one tap picks the cause; it goes back under the ObjectCache key "refunc_case".
 */
public class RefundCauseActivity extends BaseActivity {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.ll_items)
    LinearLayout mLlItems;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        // Uses the activity_repetition_date_set layout, which holds the layout_title and ll_items
        // views bound above.
        setContentView(R.layout.activity_repetition_date_set);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText(R.string.order_label_refund_cause);
        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {
        // With no extra this is null, and since no cause equals null every row stays enabled.
        String current = getIntent().getStringExtra("refunc_case");
        for (final String cause : getResources().getStringArray(R.array.order_refund_causes)) {
            // Inflating with the parent but without attaching gives the row ll_items' layout
            // params; addView below then attaches it once.
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_order_text, mLlItems, false);
            item.setText(cause);
            // The current cause shows as the one not to pick again.
            item.setEnabled(!TextUtils.equals(cause, current));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ObjectCache.put("refunc_case", cause);
                    finishPage();
                }
            });
            mLlItems.addView(item);
        }
    }
}
