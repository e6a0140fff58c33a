/*
 * Lets the user withdraw income as a cash amount plus a count of coins. initView registers with
 * EventBus and asks WithdrawPresenter for the withdrawal config. showData receives that config,
 * stores the limits and fee rate in fields, and calls refreshUi, which writes the limit texts and
 * decides whether the commit button is enabled. Each edit of either input reruns calculateAmount,
 * which keeps the fee and the received amount on screen and in cutAmount. submitWithdraw checks
 * the inputs against the session balances and the limits, then passes cutAmount to the presenter.
 * showWithdrawResult stores the remaining balances, broadcasts EventWithdrawSuccess and closes the
 * page once its dialog is confirmed.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.eventbus.EventPayAccount;
import com.elnedex.yuebaobao.eventbus.EventWithdrawSuccess;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdraw;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdrawConfig;
import com.elnedex.yuebaobao.presenter.WithdrawPresenter;
import com.elnedex.yuebaobao.presenter.order.WithdrawConfigView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.UnderlineTextView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WithdrawActivity
        extends
        BaseActivity
        implements
        WithdrawConfigView {
    
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.et_account_num)
    EditText mEtAccountNum;
    @Bind(R.id.tv_withdraw_cut_ask)
    ImageTextView mTvWithdrawCutAsk;
    @Bind(R.id.tv_actual_result)
    TextView mTvActualResult;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;
    @Bind(R.id.tv_withdraw_tip)
    TextView mTvWithdrawTip;
    @Bind(R.id.tv_withdraw_max_line)
    TextView mTvWithdrawMaxLine;
    @Bind(R.id.tv_can_withdraw_min)
    TextView mTvCanWithdrawMin;
    @Bind(R.id.tv_withdraw_cut_tip)
    TextView mTvWithdrawCutTip;
    @Bind(R.id.tv_max_withdraw)
    TextView mTvMaxWithdraw;
    @Bind(R.id.tv_account_name)
    TextView mTvAccountName;
    @Bind(R.id.tv_withdraw_agreement)
    UnderlineTextView mTvWithdrawAgreement;
    @Bind(R.id.et_account_num_diamond)
    EditText mEtAccountNumDiamond;
    @Bind(R.id.tv_diamond_to_rmb_ask)
    ImageTextView mTvDiamondToRmbAsk;
    @Bind(R.id.tv_max_withdraw_diamond)
    TextView mTvMaxWithdrawDiamond;
    @Bind(R.id.iv_diamond_ask_income)
    ImageView mIvDiamondAskIncome;
    @Bind(R.id.tv_max_withdraw_total)
    TextView mTvMaxWithdrawTotal;
    
    /**
     * Limits from the config. minWithdraw and minRemain come from the service_ or the user_ keys,
     * depending on the logged-in account's isService flag.
     */
    private int minWithdraw;
    /**
     * Sum of money income and coin count from the session, set in initData. refreshUi compares it
     * with minRemain.
     */
    private int totalIncome;
    private int minRemain;
    private WithdrawPresenter presenter;
    
    /**
     * Fee rate in units of 1/10000, so 60 means 0.6%. calculateAmount divides draw * cutRate by
     * 10000, and showCutDialog prints cutRate * 100 / 10000 as a percentage.
     */
    private int cutRate;
    private int minCut;
    private int maxCut;
    
    /**
     * Fee from the latest calculateAmount run. submitWithdraw sends it unchanged, so it matches
     * whatever the inputs held at their last change.
     */
    private int cutAmount;
    /**
     * Keyed by configName. When a name repeats in the response, the entry that comes last wins.
     */
    private Map<String, RespWithdrawConfig.WithdrawConfigEntity> withdrawConfigs = new HashMap<>();
    /**
     * submitWithdraw uses this default until showData replaces it with the max_withdraw config
     * value.
     */
    private int maxWithdraw = 2000000;
    
    @Override
    protected void onCreate(
            @Nullable
                    Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        applyDefaultStatusBar();
        
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
    }
    
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Registering here lets onEventMainThread receive EventPayAccount posts; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        
        presenter = new WithdrawPresenter();
        presenter.setView(this);
    
        //加载提现配置
        presenter.loadWithdrawConfig();
        
        //标题栏配置
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                //统计
                EventTracker.trackEvent(activity, "Income_Withdraw_Set");
    
                //打开提现账号设置页面
                ActivityRouter.openWithdrawSetting(activity);
            }
            
            @Override
            public void onBackClick(View v) {
                ViewUtils.hideKeyboard(activity);
                finishPage();
            }
        });
        
        // Both inputs feed the same calculation, so changing either one recomputes the fee over
        // the combined amount.
        mEtAccountNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(
                    CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(
                    CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                calculateAmount();
            }
        });
    
        mEtAccountNumDiamond.addTextChangedListener(new TextWatcher() {
    
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
            }
    
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
    
            }
    
            @Override
            public void afterTextChanged(Editable s) {
                // The tip text mirrors the raw coin input and falls back to "0" when the input is
                // empty.
                if (!TextUtils.isEmpty(s)) {
                    mTvWithdrawTip.setText(s);
                } else {
                    mTvWithdrawTip.setText("0");
                }
                //重新计算手续费和实际金额
                calculateAmount();
            }
        });
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    @Override
    protected void initData() {
        mTvAccountName.setText(AppSession.getLogin().veritifiedAccount);
    
        mTvMaxWithdraw.setText(CommonUtils.formatMoney(AppSession.getLogin().income) + "元");
        mTvMaxWithdrawDiamond.setText(AppSession.getLogin().diamondIncome + "个");
        
        // Money income and coin count are added directly, so one coin counts as one unit of the
        // money figures. For example, income 1500 and 300 coins give a total of 1800, which is
        // then passed to formatMoney.
        totalIncome = AppSession.getLogin().income + AppSession.getLogin().diamondIncome;
        mTvMaxWithdrawTotal.setText(CommonUtils.formatMoney(totalIncome) + "元");
        // The button stays disabled until refreshUi runs on the loaded config. refreshUi reads the
        // totalIncome set just above, so its minRemain check relies on this method having run
        // before the config arrives.
        mBtnCommit.setEnabled(false);
    }
    
    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
    
    @Override
    public void showLoading() {
        showLoadingDialog();
    }
    
    @Override
    public Context getViewContext() {
        return activity;
    }
    
    @Override
    public void showData(RespWithdrawConfig respWithdrawConfig) {
        // Every key read below must be present in the response. A missing key returns null from
        // the map, and reading configContent from it throws.
        for (RespWithdrawConfig.WithdrawConfigEntity entity : respWithdrawConfig.withdrawConfig) {
            withdrawConfigs.put(entity.configName, entity);
        }
        
        //判断提现状态
        if (TextUtils.equals(AppSession.getLogin().isService, "1")) {
            minWithdraw = withdrawConfigs.get("service_min_withdraw").configContent;//金额
            minRemain = withdrawConfigs.get("service_min_remain").configContent;
        } else {
            minWithdraw = withdrawConfigs.get("user_min_withdraw").configContent;//金额
            minRemain = withdrawConfigs.get("user_min_remain").configContent;
        }
        
        maxWithdraw = withdrawConfigs.get("max_withdraw").configContent;//金额
        
        cutRate = withdrawConfigs.get("cut").configContent;
        minCut = withdrawConfigs.get("min_cut").configContent;
        maxCut = withdrawConfigs.get("max_cut").configContent;
        
        refreshUi();
    }
    
    private void refreshUi() {
        //最大可提现总额
        mTvWithdrawMaxLine.setText("单笔提现总金额不超过" + CommonUtils.formatMoney(maxWithdraw) + "元");
        //最小提现
        mTvCanWithdrawMin.setText("提现总额不小于" + CommonUtils.formatMoney(minWithdraw) + "元，合计金额少于" + CommonUtils
                .formatMoney(minRemain) + "元不可提现");
    
        String weekday = DateUtils.getWeekdayName();
        // Withdrawal is possible only when DateUtils reports Wednesday or Friday and the combined
        // income reaches minRemain. On other days the button text is replaced with the weekday
        // notice.
        if (TextUtils.equals(weekday, "星期三") || TextUtils.equals(weekday, "星期五")) {
            //判断提现时间
            mBtnCommit.setText("申请提现");
            //判断可提现的零钱
            if (totalIncome >= minRemain) {
                mBtnCommit.setEnabled(true);
            } else {
                mBtnCommit.setEnabled(false);
            }
        } else {
            mBtnCommit.setEnabled(false);
            mBtnCommit.setText("每周三，周五可提现");
        }
    }
    
    @OnClick({
            R.id.btn_commit,
            R.id.tv_withdraw_cut_ask,
            R.id.tv_withdraw_agreement,
            R.id.tv_diamond_to_rmb_ask,
            R.id.iv_diamond_ask_income,
    })
    public void onClick(
            View v) {
        // Only btn_commit starts a withdrawal. The other ids open a dialog or the instructions
        // page and log a tracking event.
        switch (v.getId()) {
            case R.id.tv_diamond_to_rmb_ask:
                DialogHelper.createConfirmDialog(activity, "提现宝宝币的个数为100的整数倍，100个宝宝币可提现1元", "确定", null)
                        .show();

                //统计
                EventTracker.trackEvent(activity, "Me_Income_Withdraw_BabyCoinExchangeMechanism");
                break;
            case R.id.btn_commit:
                submitWithdraw();
                break;
            case R.id.tv_withdraw_cut_ask:
                showCutDialog();
    
                //统计
                EventTracker.trackEvent(activity, "Me_Income_Withdraw_BabyCoinCommissionFeeStandard");
                break;
            case R.id.tv_withdraw_agreement:
                //提现说明
                ActivityRouter.openHtmlWebView(
                        activity,
                        "http://web.vendor.example/agreementAdaption/servicewithdraw?name=" + getString(R.string.app_name),
                        "提现说明");
    
                //统计
                EventTracker.trackEvent(activity, "Me_Income_Withdraw_Instruction");
                break;
            case R.id.iv_diamond_ask_income:
                showBabyCoinDialog();

                //统计
                EventTracker.trackEvent(activity, "Me_Income_Withdraw_BabyCoinInstruction");
                break;
        }
    }

    private void showBabyCoinDialog() {
        // The coin count is printed as a count and is also passed to formatMoney as a money
        // amount, matching the one-coin-per-unit scale used in initData and calculateAmount.
        String content = String.format(Locale.CHINA,
                "%s个宝宝币可提现%s元\n注:100个宝宝币可提现1元",
                AppSession.getLogin().diamondIncome,
                CommonUtils.formatMoney(AppSession.getLogin().diamondIncome));
        DialogHelper.createConfirmDialog(activity, content, "确定", null).show();
    }
    
    private void submitWithdraw() {
        String stringCash = mEtAccountNum.getText().toString().trim();
        String stringDiamond = mEtAccountNumDiamond.getText().toString().trim();
        // At least one input must be non-empty. An empty field then counts as 0 in the total
        // below.
        if (TextUtils.isEmpty(stringCash) && TextUtils.isEmpty(stringDiamond)) {
            ToastUtils.show("请输入提现金额");
            return;
        }

        int drawCash = 0;
        int drawDiamond = 0;
        // Cash is checked before coins, and the first failing check shows its toast and returns
        // without sending a request. The catch also covers non-numeric entries and numbers outside
        // the int range.
        if (!TextUtils.isEmpty(stringCash)) {
            try {
                drawCash = CommonUtils.yuanToFen(Integer.valueOf(stringCash));
                // The converted value is compared with session income, so the entry is rejected
                // when it converts to more than the current money balance.
                if (drawCash > AppSession.getLogin().income) {
                    ToastUtils.show("提现金额超出了当前余额");
                    return;
                }
            } catch (Exception e) {
                ToastUtils.show("提现金额格式不正确");
                return;
            }
        }

        if (!TextUtils.isEmpty(stringDiamond)) {
            try {
                drawDiamond = Integer.valueOf(stringDiamond);
                if (drawDiamond > AppSession.getLogin().diamondIncome) {
                    ToastUtils.show("提现宝宝币超出了当前个数");
                    return;
                }
            } catch (Exception e) {
                ToastUtils.show("提现宝宝币格式不正确");
                return;
            }
        }
        
        // The limits apply to the combined value, not to each part. minRemain is not checked again
        // here; it only gates the button's enabled state in refreshUi.
        int totalWithdraw = drawCash + drawDiamond;
        if (totalWithdraw < minWithdraw) {
            ToastUtils.show("提现金额不小于" + CommonUtils.formatMoney(minWithdraw));
            return;
        }
        
        if (totalWithdraw > maxWithdraw) {
            ToastUtils.show("提现金额不超过" + CommonUtils.formatMoney(maxWithdraw));
            return;
        }
        
        //统计
        EventTracker.trackEvent(activity, "Income_Withdraw_ButtonWithdraw");
        
        presenter.withdraw(drawCash, drawDiamond, totalWithdraw, cutAmount);
    }
    
    @Override
    public void showWithdrawResult(RespWithdraw respWithdraw) {
        // The session balances take the server's remaining values before EventWithdrawSuccess is
        // posted, so subscribers that read the session see the new figures.
        AppSession.setIncome(respWithdraw.remainIncome);
        AppSession.setDiamondIncome(respWithdraw.remainDiamondIncome);
        EventBus.getDefault().post(new EventWithdrawSuccess());
        
        //提现成功
        DialogHelper.createTitledConfirmDialog(
                activity,
                "提现成功",
                "提交申请已提交，我们会在1-3个工作日内完成转账,请注意短信通知。如有其它疑问，请联系Acme客服",
                "我知道了",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The page closes only when the dialog button is pressed, not when the
                        // request succeeds.
                        finishPage();
                    }
                }).show();
        
    }
    
    @Subscribe
    public void onEventMainThread(EventPayAccount eventPayAccount) {
        //更新提现账号
        mTvAccountName.setText(AppSession.getLogin().veritifiedAccount);
    }

    /**
     * 收取手续费，并显示实际金额
     */
    private void calculateAmount() {
        String stringDiamond = mEtAccountNumDiamond.getText().toString().trim();
        String stringCash = mEtAccountNum.getText().toString().trim();
        int draw = 0;
        if (!TextUtils.isEmpty(stringCash)) {
            // Cash is in yuan and coins count one fen each, so 5 yuan adds 500 and 500 coins add 500.
            try {
                draw += (Integer.valueOf(stringCash) * 100);
            } catch (NumberFormatException e) {
                // Unparsable cash counts as 0 here; submitWithdraw shows the format toast.
            }
        }
        if (!TextUtils.isEmpty(stringDiamond)) {
            try {
                // Read as submitWithdraw reads it: 100 coins are 1 yuan.
                draw += Integer.valueOf(stringDiamond);
            } catch (NumberFormatException e) {
                // Unparsable coins count as 0 here; submitWithdraw shows the format toast.
            }
        }
        //提现额乘以手续费系数，得到手续费
        BigDecimal multiply = new BigDecimal(draw).multiply(new BigDecimal(cutRate));
        //提现额*费率/10000
        BigDecimal divide = multiply.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_DOWN);
        //取整后除以10，向上取整
        BigDecimal divide1 = new BigDecimal(divide.intValue()).divide(new BigDecimal(10), 0);
        //乘以10得到最终的手续费
        BigDecimal multiply1 = divide1.multiply(new BigDecimal(10));

        // Worked through with draw 1000 and cutRate 60: 60000 divided by 10000 is 6.00, and 6
        // divided by 10 at scale 0 with rounding mode 0 (ROUND_UP) gives 1, which times 10 is 10.
        // The fee is therefore rounded up to a multiple of 10 before being clamped to the range
        // minCut to maxCut.
        int cutTotal = multiply1.intValue();
        // Clamping happens before the zero check below, so on its own an empty input would give a
        // fee of minCut and a negative result.
        if (cutTotal < minCut) {
            cutTotal = minCut;
        } else if (cutTotal > maxCut) {
            cutTotal = maxCut;
        }
        
        //得到实际提现的钱数
        int result = draw - cutTotal;
        // With draw 0 and minCut 200, the fee would be 200 and the result -200. Both are reset to
        // 0, so an empty form shows zeros and cutAmount becomes 0.
        result = draw == 0 ? 0 : result;
        cutTotal = draw == 0 ? 0 : cutTotal;
        
        //赋值显示
        cutAmount = cutTotal;
        mTvActualResult.setText(CommonUtils.formatMoney(result));
        mTvWithdrawCutTip.setText(CommonUtils.formatMoney(cutTotal));
    }
    
    private void showCutDialog() {
        //转换费率
        BigDecimal cut = new BigDecimal(cutRate * 100);
        BigDecimal divide = cut.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_DOWN);
        String format = divide.doubleValue() + "%";
        // minCut and maxCut go through the same formatMoney call as the on-screen fee, so the
        // dialog and calculateAmount show amounts in one unit.
        String minCutFee = CommonUtils.formatMoney(minCut);
        String maxCutFee = CommonUtils.formatMoney(maxCut);
        String hint = String.format(Locale.CHINA,
                "根据转账规则: \n按照转账金额的%s收取手续费，" + "%s元起收，" + "%s元封顶，按每笔交易收取",
                format,
                minCutFee,
                maxCutFee);
        DialogHelper.createTitledConfirmDialog(activity, "手续费资费标准", hint, "知道了", null).show();
    }
    
}
