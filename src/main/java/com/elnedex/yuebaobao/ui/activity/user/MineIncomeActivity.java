/*
 * Shows the user's cash income and baby-coin amounts from AppSession, lets the user move them into
 * the balance or into diamonds or withdraw them, and lists the users who produced the income. Two
 * presenters share the page. IncomePresenter answers into the activity itself with amounts and
 * exchange results, while IncomeListPresenter answers into the inner listView, which pages rows
 * into OtherHotAdapter. Every change to the amounts takes one path: a server request, then
 * showMeIncome stores the new values in AppSession and redraws both labels. EventBus is registered
 * in initView, so a withdrawal finished on another page also triggers a reload.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.eventbus.EventWithdrawSuccess;
import com.elnedex.yuebaobao.net.bean.resp.RespExchangeDiamondIncome;
import com.elnedex.yuebaobao.net.bean.resp.RespExchangeIncome;
import com.elnedex.yuebaobao.net.bean.resp.RespInComeList;
import com.elnedex.yuebaobao.net.bean.resp.RespMeInCome;
import com.elnedex.yuebaobao.presenter.IncomeListPresenter;
import com.elnedex.yuebaobao.presenter.IncomePresenter;
import com.elnedex.yuebaobao.presenter.order.IncomeExchangeView;
import com.elnedex.yuebaobao.presenter.order.IncomeListView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.OtherHotAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.widget.dialog.ChoiceListener;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.ui.widget.dialog.ShiftToHelpDialog;
import com.elnedex.yuebaobao.ui.widget.dialog.ShiftToInputDialog;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的收入: cash income and baby coins (diamond income), moving them into the balance or into
 * diamonds, withdrawing, and the users whose spending made the income.
 */
public class MineIncomeActivity extends BaseActivity implements IncomeExchangeView, BaseLoadMoreAdapter.OnLoadMoreListener,
        BaseLoadMoreAdapter.OnItemClickListener<RespInComeList.IncomeListBean> {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_income)
    TextView mTvIncome;
    @Bind(R.id.tv_diamond_income)
    TextView mTvDiamondIncome;
    @Bind(R.id.rv)
    RecyclerView mRv;

    /**
     * Created in initView. loadMeIncome and both exchange requests go through it, and its answers
     * come back to this activity.
     */
    private IncomePresenter presenter;
    /**
     * Drives the contributor list; its answers go to listView, never to this activity.
     */
    private IncomeListPresenter listPresenter;
    /**
     * Created in initData, and listView's callbacks use it; listPresenter.reload is called only
     * after it is set on the RecyclerView.
     */
    private OtherHotAdapter adapter;

    /**
     * The contributor list is driven through its own view, since IncomeExchangeView and
     * IncomeListView both declare showLoading and hideLoading with other meanings.
     */
    private final IncomeListView listView = new IncomeListView() {
        @Override
        public void showPagedData(RespInComeList data, boolean isFirstPage) {
            // A first page replaces the rows and later pages append, so after a reload the old
            // rows are dropped rather than kept above the new ones.
            if (isFirstPage) {
                adapter.setData(data.incomeList);
            } else {
                adapter.addData(data.incomeList);
            }
            // A page shorter than the page size marks the end. With rows 20, a page of 12 entries
            // turns load-more off, while exactly 20 keeps it on and a further page is asked for.
            if (data.incomeList.size() < data.rows) {
                adapter.disableLoadMore();
            } else {
                adapter.enableLoadMore();
            }
            // Called after the load-more state is set, so the footer is redrawn together with the
            // new rows.
            adapter.notifyDataChangedWithHeaderFooter();
        }

        @Override
        public Context getViewContext() {
            return activity;
        }

        // The list's loading calls drive the adapter's load-more footer instead of the page-wide
        // dialog that IncomePresenter uses.
        @Override
        public void showLoading() {
            adapter.enableLoadMore();
        }

        @Override
        public void hideLoading() {
            adapter.resetLoadMoreState();
        }

        @Override
        public void onLoadMoreEnd() {
            adapter.resetLoadMoreState();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_mine_income);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Registered before any request starts, so an EventWithdrawSuccess posted while this page
        // is open reaches onEventMainThread.
        registerEventBus();
        mLayoutTitle.setTitleText("我的收入");
        mLayoutTitle.setExtraText("提现记录", null);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View v) {
                finishPage();
            }

            @Override
            public void onExtraClick(View v) {
                ActivityRouter.openWithdrawRecord(activity);
            }
        });
        presenter = new IncomePresenter();
        presenter.setView(this);
        listPresenter = new IncomeListPresenter();
        listPresenter.setView(listView);
        mRv.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    protected void initData() {
        // The amounts cached in AppSession show at once; loadMeIncome below replaces them when the
        // server answers.
        showIncome();
        adapter = new OtherHotAdapter(activity, new ArrayList<RespInComeList.IncomeListBean>());
        adapter.setCash(true);
        adapter.setLoadMoreView(new LoadMoreFooterView(activity));
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        mRv.setAdapter(adapter);
        // The two requests start together: the amounts and the list are independent, and the list
        // needs the adapter created just above.
        presenter.loadMeIncome();
        listPresenter.reload();
    }

    private void showIncome() {
        mTvIncome.setText(CommonUtils.formatMoney(AppSession.getLogin().income));
        mTvDiamondIncome.setText(String.valueOf(AppSession.getLogin().diamondIncome));
    }

    @OnClick({R.id.btn_shift_to_balance, R.id.btn_shift_to_diamond, R.id.btn_withdraw, R.id.tv_cash_history,
            R.id.tv_diamond_history})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_shift_to_balance:
                // The check reads the cached session amount, so an income of 0 or less shows a
                // toast and opens no dialog.
                if (AppSession.getLogin().income <= 0) {
                    ToastUtils.show("暂无可转入的收入");
                } else {
                    confirmShift("0", "SHIFT_TO_HELP");
                }
                break;
            case R.id.btn_shift_to_diamond:
                if (AppSession.getLogin().diamondIncome <= 0) {
                    ToastUtils.show("暂无可兑换的宝宝币");
                } else {
                    confirmShift("1", "DIAMONDIN_TO_HELP");
                }
                break;
            case R.id.btn_withdraw:
                // The withdraw tap is tracked before the access checks, so it is logged whatever
                // the outcome.
                EventTracker.track(activity, "Me_Income_Withdraw");
                checkWithdrawAccess();
                break;
            case R.id.tv_cash_history:
                ActivityRouter.openMineCashHistory(activity);
                break;
            case R.id.tv_diamond_history:
                ActivityRouter.openMineIncomeDiamonHistory(activity);
                break;
        }
    }

    /**
     * The explanation dialog shows until the user ticks it off; its preference (kept per user)
     * then lets the move go straight on. type "0" moves income into the balance, other types move
     * baby coins into diamonds.
     */
    private void confirmShift(final String type, String helpKey) {
        // A missing key defaults to true, so a user who never ticked the help off sees the dialog
        // the first time.
        if (PreferenceHelper.init(activity, AppSession.getUserId()).getBoolean(helpKey, true)) {
            ShiftToHelpDialog dialog = new ShiftToHelpDialog(activity, type);
            dialog.setConfirmCallback(new ChoiceListener<String>() {
                @Override
                public void onClick(String what) {
                    // Confirming runs the same shift as when the help is turned off, so both paths
                    // reach the presenter the same way.
                    shift(type);
                }
            });
            dialog.show();
        } else {
            shift(type);
        }
    }

    private void shift(String type) {
        if (TextUtils.equals(type, "0")) {
            // The input dialog checks the amount against the income and hands it over in fen.
            ShiftToInputDialog dialog = new ShiftToInputDialog(activity);
            dialog.setAmountCallback(new ChoiceListener<Integer>() {
                @Override
                public void onClick(Integer amount) {
                    presenter.exchangeIncome(amount);
                }
            });
            dialog.show();
        } else {
            // The whole cached baby-coin amount is exchanged at once; no amount is asked for.
            presenter.exchangeDiamondIncome(AppSession.getLogin().diamondIncome);
        }
    }

    /**
     * Withdrawing needs a passed identity check ("1") and a withdraw account; isVerified() true
     * means no check was made yet.
     */
    private void checkWithdrawAccess() {
        if (AppSession.isVerified()) {
            DialogHelper.createTitledTwoButtonDialog(activity, "身份未认证",
                    "为保证资金安全,需身份认证后才可申请提现.请去\"我-设置-身份认证\"进行认证。", "认证", "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityRouter.openIdAuth(activity);
                        }
                    }, null).show();
        } else if (TextUtils.equals("1", AppSession.getLogin().isVeritified)) {
            // With the identity check passed, a user with no withdraw account saved sets one up
            // first; otherwise the user goes straight to the withdraw form.
            if (TextUtils.isEmpty(AppSession.getLogin().veritifiedAccount)) {
                ActivityRouter.openWithdrawSetting(activity);
            } else {
                ActivityRouter.openWithdraw(activity);
            }
        } else {
            // Any isVeritified value other than "1" is treated as under review and only shows this
            // toast.
            ToastUtils.show("身份认证审核中...");
        }
    }

    @Override
    public void showMeIncome(RespMeInCome data) {
        // All four amounts are stored, not only the two shown here, so other pages that read
        // AppSession also see the new recharge and diamond values.
        AppSession.setIncome(data.curIncome);
        AppSession.setDiamondIncome(data.curDiamondIncome);
        AppSession.setRecharge(data.recharge);
        AppSession.setDiamond(data.diamond);
        // Redraws from AppSession, which now holds the server's values.
        showIncome();
    }

    /**
     * Both moves end here; the amounts are read again from the server.
     */
    @Override
    public void showExchangeResult(RespExchangeIncome data) {
        // The toast is chosen by the answer's runtime type: a RespExchangeDiamondIncome means the
        // baby-coin move, and any other RespExchangeIncome means the move into the balance.
        ToastUtils.show(data instanceof RespExchangeDiamondIncome ? "已转为钻石" : "已转入账户余额");
        presenter.loadMeIncome();
    }

    @Override
    public void showData(RespExchangeDiamondIncome data) {
        // Delegates so the diamond answer takes the same toast-and-reload path; the instanceof
        // check there picks its text.
        showExchangeResult(data);
    }

    @Subscribe
    public void onEventMainThread(EventWithdrawSuccess event) {
        // The cached amounts are drawn first and then reloaded from the server, since the
        // withdrawal changed the income.
        showIncome();
        presenter.loadMeIncome();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        // Each scroll to the end asks IncomeListPresenter for the next page;
        // listView.showPagedData appends the answer.
        listPresenter.loadIncomeList();
    }

    @Override
    public void onItemClick(View view, int realIndex, RespInComeList.IncomeListBean item, int itemViewType) {
        // A row opens the profile of the user who produced that income.
        ActivityRouter.openOtherProfile(activity, item.userId);
    }

    // IncomePresenter calls hideLoading when a request starts and showLoading when it is answered.
    @Override
    public void hideLoading() {
        showLoadingDialog();
    }

    @Override
    public void showLoading() {
        hideLoadingDialog();
    }

    @Override
    public Context getViewContext() {
        return activity;
    }
}
