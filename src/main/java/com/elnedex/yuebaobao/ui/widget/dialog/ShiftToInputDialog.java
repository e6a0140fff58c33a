/*
 * Input dialog in which the user types an amount to move into the balance. A text watcher trims
 * the field to two decimals as it changes. The shift button converts the text to whole hundredths
 * and checks it against a minimum of 1 and the logged-in user's income. If both checks pass, it
 * hides the keyboard, passes the value to the callback and dismisses. Tapping the ll_shift_to
 * container also dismisses.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

public class ShiftToInputDialog extends AppCompatDialog {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.tv_shift_to)
    Button mTvShiftTo;
    @Bind(R.id.ll_shift_to)
    LinearLayout mLlinShiftTo;

    private View contentView;

    /**
     * Receives the amount in hundredths, as produced by submitAmount.
     */
    private ChoiceListener<Integer> callback;

    public ShiftToInputDialog(Context context) {
        this(context, R.style.inputDialog_close);
        initView(context);
    }

    public ShiftToInputDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    public void setAmountCallback(ChoiceListener<Integer> callback) {
        this.callback = callback;
    }

    private void initView(Context context) {
        contentView = getLayoutInflater().inflate(R.layout.dialog_shift_to, null, false);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);

        mLlinShiftTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // keep at most two decimal places
                if (s.length() > 0) {
                    int flag = s.toString().indexOf(".");
                    // Cuts everything after the second digit past the point, so "3.1415" becomes
                    // "3.14".
                    if (flag > 0 && (s.length() - flag - 1 > 2)) {
                        s.delete(flag + 3, s.length());
                    }
                }

            }
        });
    }

    @OnClick(R.id.tv_shift_to)
    public void onClick(View view) {
        switch (view.getId()) {
            //转入余额
            case R.id.tv_shift_to:
                submitAmount();
                break;
        }
    }

    private void submitAmount() {
        String amount = mEtInput.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.show("请输入金额");
        } else {
            int shiftTo;
            try {
                // Moves the point two places right and truncates: "12.34" gives 1234 and "0.00"
                // gives 0. Text that BigDecimal rejects, such as ".", shows the same prompt as
                // empty input.
                shiftTo = (int) new BigDecimal(amount).movePointRight(2).doubleValue();
            } catch (NumberFormatException e) {
                ToastUtils.show("请输入金额");
                return;
            }
            // A value below one hundredth fails the minimum check; a value above the login's
            // income field is refused, with the typed text in the message.
            if (shiftTo < 1) {
                ToastUtils.show("最低转入金额不能少于0.01元");
            } else if (shiftTo > AppSession.getLogin().income) {
                ToastUtils.show("当前收入不足" + amount);
            } else {
                CommonUtils.hideKeyboard(contentView.getContext(), mEtInput);
                callback.onClick(shiftTo);
                dismiss();
            }
        }
    }

    @Override
    public void dismiss() {
        // Hides the keyboard through the focused EditText's window token before the window goes
        // away.
        View mView = getCurrentFocus();
        if (mView instanceof EditText) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
        }
        super.dismiss();
    }

}
