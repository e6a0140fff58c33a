/*
 * Shows one check box per name in the repetition_week array, checked where the day appears in the
 * wording passed as the "weekday" extra. On Done, save collects the checked days in box order and
 * refuses an empty choice. It then stores the wording in ObjectCache before closing.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ObjectCache;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 接单日: one check box per weekday. The choice goes back to the setting page under the
 * ObjectCache key "weekday", worded as DateUtils.describeRepetition words it.
 */
public class RepetitionDateSetActivity extends BaseActivity {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.ll_items)
    LinearLayout mLlWeek;

    /**
     * Day names in display order; save reads week[i] for the i-th box, which holds because
     * initData adds one box per entry in the same order.
     */
    private String[] week;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_repetition_date_set);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText(R.string.order_label_days);
        mLayoutTitle.setExtraText(getString(R.string.order_done), null);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }

            @Override
            public void onExtraClick(View view) {
                save();
            }
        });
    }

    @Override
    protected void initData() {
        week = getResources().getStringArray(R.array.repetition_week);
        // The extra's wording goes through expandRepetition and is split on 、, and a day is
        // checked only if it equals one of the parts exactly.
        List<String> chosen = Arrays.asList(DateUtils.expandRepetition(activity, getIntent().getStringExtra("weekday")).split("、"));
        for (String day : week) {
            CheckBox box = (CheckBox) getLayoutInflater().inflate(R.layout.item_order_check, mLlWeek, false);
            box.setText(day);
            box.setChecked(chosen.contains(day));
            mLlWeek.addView(box);
        }
    }

    private void save() {
        List<String> days = new ArrayList<>();
        // Example: with the first and third boxes checked, days holds week[0] and week[2], in that
        // order.
        for (int i = 0; i < mLlWeek.getChildCount(); i++) {
            if (((CheckBox) mLlWeek.getChildAt(i)).isChecked()) {
                days.add(week[i]);
            }
        }
        // With nothing checked a toast asks for a day and the page stays open.
        if (days.isEmpty()) {
            ToastUtils.show(R.string.order_choose_days);
            return;
        }
        // Whole groups read as 每天 / 工作日 / 周末; any other choice is kept as its days, in week
        // order (describeRepetition sorts the list it is given).
        String repetition = DateUtils.describeRepetition(activity, new ArrayList<>(days));
        // The 其它 result is replaced by the days joined with 、, the same separator initData splits
        // on.
        if (TextUtils.equals(repetition, "其它")) {
            repetition = TextUtils.join("、", days);
        }
        ObjectCache.put("weekday", repetition);
        finishPage();
    }
}
