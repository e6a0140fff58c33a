/*
 * Shows a price with four rate options (none, 0.5, 0.8, 1.2) and updates the highlight and
 * resulting amount as each is tapped. Every select method overwrites the discount field, which
 * reaches the ClickCallback only when confirm is pressed. The starting selection comes from the
 * constructor's discount, and the 1.2 option is shown only when multipleFlag is "1".
 */
package com.elnedex.yuebaobao.ui.widget.pop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.widget.pop.BaseSlidePopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.ClickCallback;
import com.elnedex.yuebaobao.util.CommonUtils;

/**
 * 价格选择
 */
public class PricePopWindow extends BaseSlidePopWindow {
    /** 价格 */
    private int price;
    /** 折扣 */
    private float discount;
    /** 是否显示翻倍 */
    private String multipleFlag;
    /**
     * Bound by ButterKnife.bind in createMenuView and null until then.
     */
    @Bind(R.id.tv_no)
    TextView tvNo;
    @Bind(R.id.tv_five)
    TextView tvFive;
    @Bind(R.id.tv_eight)
    TextView tvEight;
    @Bind(R.id.tv_multiple)
    TextView tvMultiple;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_dis_money)
    TextView tvDisMoney;
    @Bind(R.id.tv_selected_discount)
    TextView tvSelectedDiscount;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * If left null, confirm does nothing.
     */
    public ClickCallback<Float> listener;

    public void setListener(ClickCallback<Float> listener) {
        this.listener = listener;
    }

    public PricePopWindow(Context context, int price, float discount, String multipleFlag) {
        super(context);
        this.price = price;
        this.discount = discount;
        this.multipleFlag = multipleFlag;
        init(context);
    }

    @Override
    protected View createMenuView() {
        // inflater comes from the base class; with a null parent and attachToRoot false, the view
        // is returned unattached.
        View view = inflater.inflate(R.layout.pop_price_menu, null, false);
        ButterKnife.bind(this, view);
        tvMoney.setText(CommonUtils.formatMoney((double) price) + "元");
        // multipleFlag must not be null, or equals throws NullPointerException.
        if(multipleFlag.equals("1")){
            tvMultiple.setVisibility(View.VISIBLE);
        }else{
            tvMultiple.setVisibility(View.GONE);
        }

        selectDiscount();
        return view;
    }

    /** 设置选中状态 */
    private void selectDiscount() {
        // Exact float matches: discount must equal one of these four literals. Any other value
        // highlights no option and leaves tvDisMoney and tvSelectedDiscount as the layout set
        // them.
        if(discount == 1F){
            selectNo();
        }else if(discount == 0.5F){
            selectFive();
        }else if(discount == 0.8F){
            selectEight();
        }else if(discount == 1.2F){
            selectMultiple();
        }
    }

    @OnClick({R.id.btn_confirm, R.id.tv_no, R.id.tv_eight, R.id.tv_five, R.id.tv_multiple})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Reports the factor last selected, which is the constructor's value if nothing
                // was tapped.
                if (listener != null) listener.onClick(discount);
                break;

            case R.id.tv_no:
                selectNo();
                break;

            case R.id.tv_eight:
                selectEight();
                break;

            case R.id.tv_five:
                selectFive();
                break;

            case R.id.tv_multiple:
                selectMultiple();
                break;
        }
    }

    /**
     * Each select method sets the field, marks its own option's background as selected and the
     * other three as plain, recolors text and recomputes the shown amount.
     */
    private void selectMultiple() {
        discount = 1.2F;
        tvNo.setBackgroundResource(R.drawable.shape_discount_price);
        tvFive.setBackgroundResource(R.drawable.shape_discount_price);
        tvEight.setBackgroundResource(R.drawable.shape_discount_price);
        // None of the four methods changes tvMultiple's text color.
        tvMultiple.setBackgroundResource(R.drawable.shape_discount_price_seleced);

        tvFive.setTextColor(getColorValue(R.color.dis_price));
        tvNo.setTextColor(getColorValue(R.color.dis_price));
        tvEight.setTextColor(getColorValue(R.color.dis_price));

        // int times float gives a float; price 200 shows 240 here.
        tvDisMoney.setText(CommonUtils.formatMoney(price * discount) + "元");
        tvSelectedDiscount.setText("（已选1.2倍）");
    }

    private void selectEight() {
        discount = 0.8F;
        tvNo.setBackgroundResource(R.drawable.shape_discount_price);
        tvFive.setBackgroundResource(R.drawable.shape_discount_price);
        tvEight.setBackgroundResource(R.drawable.shape_discount_price_seleced);
        tvMultiple.setBackgroundResource(R.drawable.shape_discount_price);

        tvEight.setTextColor(getColorValue(R.color.app_theme_color));
        tvFive.setTextColor(getColorValue(R.color.dis_price));
        tvNo.setTextColor(getColorValue(R.color.dis_price));
        // Example: price 200 shows 160.
        tvDisMoney.setText(CommonUtils.formatMoney(price * discount) + "元");
        tvSelectedDiscount.setText("（已选8折）");
    }

    private void selectFive() {
        discount = 0.5F;
        tvNo.setBackgroundResource(R.drawable.shape_discount_price);
        tvFive.setBackgroundResource(R.drawable.shape_discount_price_seleced);
        tvEight.setBackgroundResource(R.drawable.shape_discount_price);
        tvMultiple.setBackgroundResource(R.drawable.shape_discount_price);

        tvFive.setTextColor(getColorValue(R.color.app_theme_color));
        tvNo.setTextColor(getColorValue(R.color.dis_price));
        tvEight.setTextColor(getColorValue(R.color.dis_price));
        tvDisMoney.setText(CommonUtils.formatMoney(price * discount) + "元");
        tvSelectedDiscount.setText("（已选5折）");
    }

    private void selectNo() {
        discount = 1.0F;
        tvNo.setBackgroundResource(R.drawable.shape_discount_price_seleced);
        tvFive.setBackgroundResource(R.drawable.shape_discount_price);
        tvEight.setBackgroundResource(R.drawable.shape_discount_price);
        tvMultiple.setBackgroundResource(R.drawable.shape_discount_price);

        tvNo.setTextColor(getColorValue(R.color.app_theme_color));
        tvFive.setTextColor(getColorValue(R.color.dis_price));
        tvEight.setTextColor(getColorValue(R.color.dis_price));
        // No factor is applied here; the plain price is shown.
        tvDisMoney.setText(CommonUtils.formatMoney((double) price) + "元");
        tvSelectedDiscount.setText("（已选无折扣）");
    }
}
