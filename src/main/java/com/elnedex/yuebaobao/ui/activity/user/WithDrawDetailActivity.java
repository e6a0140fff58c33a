/*
 * Shows the details of one record from the withdrawal history. initData takes a
 * RespWithdrawHistory.DrawcashListBean from ObjectCache under the key "withdraw_entity" and hands
 * it to showWithdrawDetail, which fills every bound view. The record's type picks the title,
 * status icon and row labels. Its amount fields then decide which of the cash, coin and fee rows
 * stay visible. The entity has to be stored under that key before this page loads its data,
 * because showWithdrawDetail reads its fields with no null check.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ObjectCache;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdrawHistory;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.DateUtils;

public class WithDrawDetailActivity extends BaseActivity {
    
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_withdraw_status)
    ImageTextView mTvWithdrawStatus;
    @Bind(R.id.layout_withdraw_actual)
    RelativeLayout mLayoutWithdrawActual;
    @Bind(R.id.layout_withdraw_diamond)
    RelativeLayout mLayoutWithdrawDiamond;
    @Bind(R.id.layout_withdraw_cash)
    RelativeLayout mLayoutWithdrawCash;
    @Bind(R.id.layout_withdraw_cut)
    RelativeLayout mLayoutWithdrawCut;
    @Bind(R.id.tv_withdraw_time)
    RichTextView mTvWithdrawTime;
    @Bind(R.id.tv_withdraw_total_tip)
    TextView mTvWithdrawTotalTip;
    @Bind(R.id.tv_withdraw_total)
    RichTextView mTvWithdrawTotal;
    @Bind(R.id.tv_withdraw_actual_tip)
    TextView mTvWithdrawActualTip;
    @Bind(R.id.tv_withdraw_actual)
    RichTextView mTvWithdrawActual;
    @Bind(R.id.tv_withdraw_cash)
    RichTextView mTvWithdrawCash;
    @Bind(R.id.tv_withdraw_diamond)
    RichTextView mTvWithdrawDiamond;
    @Bind(R.id.tv_withdraw_cut)
    RichTextView mTvWithdrawCut;
    
    @Override
    protected void onCreate(
            @Nullable
                    Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        applyDefaultStatusBar();
        
        setContentView(R.layout.activity_withdraw_detail);
        ButterKnife.bind(this);
    }
    
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        
        //标题栏配置
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
            
            }
            
            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });
    }
    
    @Override
    protected void initData() {
        // The cast assumes the cached value is a DrawcashListBean; any other object stored under
        // this key fails here with a ClassCastException.
        RespWithdrawHistory.DrawcashListBean withdrawEntity = (RespWithdrawHistory.DrawcashListBean) ObjectCache.get(
                "withdraw_entity");
        showWithdrawDetail(withdrawEntity);
    }
    
    private void showWithdrawDetail(
            RespWithdrawHistory.DrawcashListBean withdrawEntity) {
    
        boolean isDiamond = false;
        
        // Type 2 is shown as a transfer into balance and type 12 as an exchange for diamonds, and
        // both always get the success icon. Every other type is a withdrawal whose icon and text
        // depend on drawCashStatus.
        if (withdrawEntity.type == 2) {
            mTvWithdrawStatus.setImage(R.mipmap.icon_withdraw_success);
            mTvWithdrawStatus.setText("转入余额成功");
            mLayoutTitle.setTitleText("转入余额详情");
            mTvWithdrawTotalTip.setText("收入转出");
            mTvWithdrawActualTip.setText("余额到账");
            // A row hidden here is never made visible again, because the amount checks further
            // down can only hide the cash and coin rows.
            mLayoutWithdrawCash.setVisibility(View.GONE);
        } else if (withdrawEntity.type == 12) {
            // isDiamond makes the total and received amounts below print as a plain count with "个"
            // instead of going through formatMoney.
            isDiamond = true;
            mTvWithdrawStatus.setImage(R.mipmap.icon_withdraw_success);
            mTvWithdrawStatus.setText("兑换钻石成功");
            mLayoutTitle.setTitleText("兑换钻石详情");
            mTvWithdrawTotalTip.setText("宝宝币转出");
            mTvWithdrawActualTip.setText("兑换钻石数");
            mLayoutWithdrawDiamond.setVisibility(View.GONE);
        } else {
            mLayoutTitle.setTitleText("提现详情");
            
            //1：审核中 2：提现成功 其它：提现失败
            if (TextUtils.equals(withdrawEntity.drawCashStatus, "1")) {
                mTvWithdrawStatus.setImage(R.mipmap.icon_withdraw_applying);
                mTvWithdrawStatus.setText("提现审核中");
            } else if (TextUtils.equals(withdrawEntity.drawCashStatus, "2")) {
                mTvWithdrawStatus.setImage(R.mipmap.icon_withdraw_success);
                mTvWithdrawStatus.setText("提现成功");
            } else {
                mTvWithdrawStatus.setImage(R.mipmap.icon_withdraw_failed);
                mTvWithdrawStatus.setText("提现失败");
            }
        }
        
        int colorApp = getResources().getColor(R.color.app_theme_color);
    
        //字段为0时使用备用字段
        withdrawEntity.cash = withdrawEntity.cash == 0 ? withdrawEntity.drawCash : withdrawEntity.cash;
        withdrawEntity.accountCash = withdrawEntity.accountCash == 0 ? withdrawEntity.cash : withdrawEntity.accountCash;
    
        // Both branches color everything except the last character, which is the unit suffix. For
        // "12个" the span covers 0 to 2, so only "12" is colored.
        if (isDiamond) {
            //金额
            String total = withdrawEntity.cash + "个";
            //实际到帐
            String actual = withdrawEntity.accountCash + "个";
    
            mTvWithdrawTotal.setText(total);
            mTvWithdrawTotal.setColorSpan(0, total.length() - 1, colorApp);
            mTvWithdrawActual.setText(actual);
            mTvWithdrawActual.setColorSpan(0, actual.length() - 1, colorApp);
        } else {
            //金额
            String total = CommonUtils.formatMoney(withdrawEntity.cash) + "元";
            //实际到帐
            String actual = CommonUtils.formatMoney(withdrawEntity.accountCash) + "元";
    
            mTvWithdrawTotal.setText(total);
            mTvWithdrawTotal.setColorSpan(0, total.length() - 1, colorApp);
            mTvWithdrawActual.setText(actual);
            mTvWithdrawActual.setColorSpan(0, actual.length() - 1, colorApp);
        }
        
        // This span ends at the number's own length, measured before the unit is appended, so the
        // "元" suffix again stays uncolored.
        if (withdrawEntity.drawCash > 0) {
            //金额提现
            String cash = CommonUtils.formatMoney(withdrawEntity.drawCash);
            mTvWithdrawCash.setText(cash + "元");
            mTvWithdrawCash.setColorSpan(0, cash.length(), colorApp);
        } else {
            mLayoutWithdrawCash.setVisibility(View.GONE);
        }
        
        if (withdrawEntity.drawDiamond > 0) {
            //个数
            String diamond = String.valueOf(withdrawEntity.drawDiamond);
            mTvWithdrawDiamond.setText(diamond + "个");
            mTvWithdrawDiamond.setColorSpan(0, diamond.length(), colorApp);
        } else {
            mLayoutWithdrawDiamond.setVisibility(View.GONE);
        }
    
        // The fee row is the only one set VISIBLE explicitly, so its state does not depend on the
        // layout default.
        if (withdrawEntity.charge > 0) {
            //手续费
            String cut = CommonUtils.formatMoney(withdrawEntity.charge);
            mTvWithdrawCut.setText(cut + "元");
            mTvWithdrawCut.setColorSpan(0, cut.length(), colorApp);
            mLayoutWithdrawCut.setVisibility(View.VISIBLE);
        } else {
            mLayoutWithdrawCut.setVisibility(View.GONE);
        }
        
        //提现时间
        mTvWithdrawTime.setText(DateUtils.formatTime(withdrawEntity.insdt, "yyyy-MM-dd HH:mm"));
    }
    
}
