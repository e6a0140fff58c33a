/*
 * Dialog that reuses the dialog_shift_to layout to collect free text. When the shift button is
 * tapped, it hands the text unchanged to a String callback and then dismisses.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;

public class SimpleInputDialog extends AppCompatDialog {

    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.tv_shift_to)
    Button mTvShiftTo;
    @Bind(R.id.ll_shift_to)
    LinearLayout mLlinShiftTo;

    private ChoiceListener<String> callback;

    @OnClick(R.id.tv_shift_to)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shift_to:
                submitInput();
                break;
        }
    }

    private void submitInput() {
        // Empty text is passed on as an empty string; no trimming or checks are applied.
        String input = mEtInput.getText().toString().toString();
        callback.onClick(input);
        dismiss();
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard tied to the focused EditText before the dialog closes.
        View mView = getCurrentFocus();
        if (mView instanceof EditText) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
        }
        super.dismiss();
    }

    /**
     * Being protected, this can be called only from this package or from a subclass. It uses the
     * default dialog theme.
     */
    protected SimpleInputDialog(Context context) {
        super(context);
        View contentView = getLayoutInflater().inflate(R.layout.dialog_shift_to, null, false);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
    }

}
