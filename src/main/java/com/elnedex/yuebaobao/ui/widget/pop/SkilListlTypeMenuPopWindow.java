/*
 * A full-screen menu for picking the skill-list ranking type: 1 all, 2 monthly, 3 weekly. The
 * constructor stores the current type, inflates and binds the layout, sets up the window, and
 * colours the current type's label. Tapping a type reports its code through OnTypeSelectedListener
 * and dismisses. Tapping the background reports an empty string and dismisses.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;

/**
 * 技能列表类型菜单
 */

public class SkilListlTypeMenuPopWindow extends PopupWindow {


    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this default with its type argument. onViewClicked later updates
     * it.
     */
    private String selectedType = "1";

    /**
     * 选择类型   1-全部   2 -月榜 3-周榜
     */
    @Bind(R.id.tv_all)
    TextView mTvAll;
    @Bind(R.id.tv_month)
    TextView mTvMonth;
    @Bind(R.id.tv_week)
    TextView mTvWeek;
    @Bind(R.id.ll_screen)
    RelativeLayout mLlScreen;
    /**
     * Every tap handler calls this without a null check, so setListener must be called before the
     * menu is shown.
     */
    public OnTypeSelectedListener listener;

    public void setListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * type is read by a switch statement in highlightSelected. Passing null there throws
     * NullPointerException.
     */
    public SkilListlTypeMenuPopWindow(Context context, String type) {
        super(context);
        this.context = context;
        this.selectedType = type;
        init(context);
    }

    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        createView();
        highlightSelected();
    }

    /**
     * This colours only one label and never resets the others. A type other than "1", "2" or "3"
     * leaves all three uncoloured.
     */
    private void highlightSelected() {
        int color = context.getResources().getColor(R.color.app_theme_color);
        switch (selectedType) {
            case "1":
                mTvAll.setTextColor(color);
                break;
            case "2":
                mTvMonth.setTextColor(color);
                break;
            case "3":
                mTvWeek.setTextColor(color);
                break;
        }

    }

    protected View createView() {
        View v = inflater.inflate(R.layout.pop_skill_list_type, null, false);
        ButterKnife.bind(this, v);
        setContentView(v);
        setupWindow();
        // A tap on the background area sends an empty string. This is distinct from the three type
        // codes, so the receiver can tell that no type was picked.
        mLlScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTypeSelected("");
                dismiss();
            }
        });
        return v;
    }

    protected void setupWindow() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Each case records the new code, reports it, and closes the window. The updated selectedType
     * is not shown again because the window is dismissed right away.
     */
    @OnClick({R.id.tv_all, R.id.tv_month, R.id.tv_week})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                selectedType = "1";
                listener.onTypeSelected(selectedType);
                dismiss();
                break;
            case R.id.tv_month:
                selectedType = "2";
                listener.onTypeSelected(selectedType);
                dismiss();
                break;
            case R.id.tv_week:
                selectedType = "3";
                listener.onTypeSelected(selectedType);
                dismiss();

                break;
        }
    }


    /**
     * The callback receives "1", "2" or "3" from a type tap, or an empty string from a background
     * tap.
     */
    public interface OnTypeSelectedListener {
        void onTypeSelected(String type);
    }
}
