/*
 * Builds a full-screen filter menu from a layout and adds one radio button per price step, then
 * turns the checked ids of the three radio groups into the values given to the listener on
 * confirm. Sex and level come from fixed layout ids. Each price button gets a new id and carries
 * its servicePrice as a tag, which getPrice reads back. Confirm only reports the values; it does
 * not close the window.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespFilterServicePrice;

/**
 * 分类筛选: drop-down under the title to filter a category's providers by sex (0 any, 1 male,
 * 2 female), skill level (0 any, 1-3) and price cap ("" any, else the servicePrice of one of the
 * category's price steps). Confirm reports the three values; the owner closes the menu. Reset
 * goes back to "any"; a tap on the backdrop closes it.
 */
public class SkillFilterMenuPopWindow extends PopupWindow {

    private final RadioGroup rgSex;
    private final RadioGroup rgLevel;
    private final RadioGroup rgPrice;
    private OnFilterSelectedListener listener;

    /**
     * @param serviceId the category whose providers are filtered; the price steps in resp belong to it
     */
    public SkillFilterMenuPopWindow(Activity activity, String serviceId, RespFilterServicePrice resp) {
        super(activity);
        // The layout is inflated without a parent, so its root layout_ attributes are not applied;
        // the window's width and height are set on the next lines instead.
        View v = LayoutInflater.from(activity).inflate(R.layout.pop_skill_filter_menu, null, false);
        setContentView(v);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        setFocusable(true);
        // A background drawable is needed for the window to handle Back itself; it is fully
        // transparent so the layout's own backdrop shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        rgSex = (RadioGroup) v.findViewById(R.id.rg_sex);
        rgLevel = (RadioGroup) v.findViewById(R.id.rg_level);
        rgPrice = (RadioGroup) v.findViewById(R.id.rg_price);
        // If priceList is null, only the layout's own "any" button exists, and getPrice always
        // returns "".
        if (resp.priceList != null) {
            for (RespFilterServicePrice.PriceListBean price : resp.priceList) {
                RadioButton rb = new RadioButton(activity);
                // RadioGroup keeps the checked state by id, so a unique id lets the group check
                // this button and lets getPrice find it again.
                rb.setId(ViewCompat.generateViewId());
                rb.setText(price.priceName);
                // This tag is the value reported for the step: a step whose servicePrice is "50"
                // reports price "50".
                rb.setTag(price.servicePrice);
                rgPrice.addView(rb);
            }
        }

        v.findViewById(R.id.ll_screen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Reset only changes the checks and reports nothing; the listener sees the new values only
        // on confirm.
        v.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rgSex.check(R.id.rb_sex_all);
                rgLevel.check(R.id.rb_level_all);
                rgPrice.check(R.id.rb_price_all);
            }
        });
        v.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Reads the three groups at the moment of the tap; if no listener is set, the
                    // tap does nothing.
                    listener.onFilterSelected(getSex(), getLevel(), getPrice());
                }
            }
        });
    }

    private int getSex() {
        int checked = rgSex.getCheckedRadioButtonId();
        // Any other id maps to 0 ("any"), including -1 when nothing is checked.
        return checked == R.id.rb_sex_male ? 1 : (checked == R.id.rb_sex_female ? 2 : 0);
    }

    private int getLevel() {
        // The same fallback applies as for sex: an unknown id or no check gives 0.
        int checked = rgLevel.getCheckedRadioButtonId();
        if (checked == R.id.rb_level_1) {
            return 1;
        } else if (checked == R.id.rb_level_2) {
            return 2;
        } else if (checked == R.id.rb_level_3) {
            return 3;
        }
        return 0;
    }

    private String getPrice() {
        // With nothing checked the id is -1, and findViewById(-1) returns null, hence the null
        // check below.
        View checked = rgPrice.findViewById(rgPrice.getCheckedRadioButtonId());
        // The "any" button has no tag.
        return checked != null && checked.getTag() != null ? (String) checked.getTag() : "";
    }

    /**
     * A later call replaces the listener; null turns confirm into a no-op.
     */
    public void setListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives sex 0 to 2, level 0 to 3, and price as "" or one step's servicePrice.
     */
    public interface OnFilterSelectedListener {
        void onFilterSelected(int sex, int level, String price);
    }
}
