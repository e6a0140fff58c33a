/*
 * Edits the user's order-taking settings: the daily hour range, the days of the week, which
 * services are on and each service's discount, and sends them all with one save. MePricePresenter
 * loads the current settings into showData, which fills the fields and asks for each service's
 * tags. The tags come back per row index in showServiceTag. Every change, whether from the pop
 * windows or from pages opened here and read back in onResume, goes into the fields and then
 * through updateSettings, which redraws the summary texts and rows from them. save turns the
 * fields into the request, and a successful answer closes the page.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.cache.ObjectCache;
import com.elnedex.yuebaobao.net.bean.req.ReqMePrice;
import com.elnedex.yuebaobao.net.bean.resp.RespMePrice;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceTagInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdatePrice;
import com.elnedex.yuebaobao.presenter.MePricePresenter;
import com.elnedex.yuebaobao.presenter.order.PriceView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.pop.BaseSlidePopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.ClickCallback;
import com.elnedex.yuebaobao.ui.widget.pop.TimeRangePopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.adapter.PricePopWindow;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 接单设置: 接单时段、接单日、开启的服务和每项服务的折扣。
 */
public class MyOrderSettingActivity extends BaseActivity implements PriceView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_service_time)
    TextView mTvServiceTime;
    @Bind(R.id.tv_repetition)
    TextView mTvRepetition;
    @Bind(R.id.tv_services)
    TextView mTvServices;
    @Bind(R.id.ll_services)
    LinearLayout mLlServices;

    private MePricePresenter presenter;
    /**
     * Row i of mLlServices shows element i after each updateSettings, and showServiceTag relies on
     * that index. save sends every element.
     */
    private ArrayList<RespMePrice.ServiceListBean> services = new ArrayList<>();
    /**
     * Hold the server's values until the time pop window replaces them. For example, hours 9 and
     * 18 become "09:00" and "18:00".
     */
    private String startTime;
    private String endTime;
    /** 接单日 as DateUtils names it: 每天 / 工作日 / 周末 or days joined by "、". */
    private String repetition = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_my_order_setting);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText(R.string.order_title_setting);
        mLayoutTitle.setExtraText(getString(R.string.order_save), null);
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
        presenter = new MePricePresenter();
        presenter.setView(this);
    }

    @Override
    protected void initData() {
        presenter.loadMePrice();
    }

    @Override
    public void onResume() {
        super.onResume();
        // RepetitionDateSetActivity leaves its choice here; AdvcateServiceListActivity switches the
        // services of this page's list in place.
        Object weekday = ObjectCache.remove("weekday");
        if (weekday != null) {
            repetition = (String) weekday;
        }
        // Runs on every resume. With no data loaded yet, it draws empty texts, a count of 0 and no
        // rows.
        updateSettings();
    }

    @Override
    public void showData(RespMePrice data) {
        services.clear();
        // A null serviceList leaves the list empty, and the empty check below then gives a prompt.
        if (data.serviceList != null) {
            services.addAll(data.serviceList);
        }
        startTime = data.serviceStartTime;
        endTime = data.serviceEndTime;
        // Converts the server's day flags to the display text used by the repetition row and the
        // day page; save converts it back.
        repetition = DateUtils.flagsToRepetition(data.serviceDays);
        updateSettings();
        for (int i = 0; i < services.size(); i++) {
            // One tag request per service, keyed by its row index. updateSettings just above has
            // already created the rows that showServiceTag writes into.
            presenter.loadServiceTag(services.get(i).serviceId, i);
        }
        if (services.isEmpty()) {
            showEmpty();
        }
    }

    private void updateSettings() {
        // Shows "start-end", for example "09:00-18:00". Only a missing start time blanks the row.
        mTvServiceTime.setText(TextUtils.isEmpty(startTime) ? "" : startTime + "-" + endTime);
        mTvRepetition.setText(repetition);
        int open = 0;
        for (RespMePrice.ServiceListBean service : services) {
            // Any state other than "2" counts as open, null included. "2" is also the state that
            // greys a row's name in bindService.
            if (!TextUtils.equals(service.serivceState, "2")) {
                open++;
            }
        }
        mTvServices.setText(getString(R.string.order_services_open, open));
        // Rows are reused. Surplus rows are removed from the end, and a missing one is inflated
        // when i reaches the child count. So 5 rows for 3 services drop to 3, and 2 rows for 4
        // services grow to 4 while binding.
        while (mLlServices.getChildCount() > services.size()) {
            mLlServices.removeViewAt(mLlServices.getChildCount() - 1);
        }
        for (int i = 0; i < services.size(); i++) {
            if (i == mLlServices.getChildCount()) {
                mLlServices.addView(getLayoutInflater().inflate(R.layout.item_order_price, mLlServices, false));
            }
            // Rebinding replaces each row's texts and click listener but leaves tv_tags as
            // showServiceTag last wrote it.
            bindService(mLlServices.getChildAt(i), services.get(i));
        }
    }

    private void bindService(View row, final RespMePrice.ServiceListBean service) {
        ((TextView) row.findViewById(R.id.tv_name)).setText(service.serviceName);
        String price = CommonUtils.formatMoney(service.price) + "元/" + service.serviceUnit;
        // A discount of 0 or exactly 1 shows only the base price; any other value appends the
        // discounted price. For example, price 100 with discount 0.8 appends formatMoney(80).
        if (service.discount > 0 && service.discount != 1F) {
            price += getString(R.string.order_discount, CommonUtils.formatMoney(service.price * service.discount));
        }
        ((TextView) row.findViewById(R.id.tv_price)).setText(price);
        // A switched-off service shows its name greyed.
        row.findViewById(R.id.tv_name).setEnabled(!TextUtils.equals(service.serivceState, "2"));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 1.2x price is offered to top-level (3) services only.
                final PricePopWindow pop = new PricePopWindow(activity, service.price, service.discount == 0 ? 1F : service.discount,
                        TextUtils.equals(service.serviceLevel, "3") ? "1" : "0");
                pop.setListener(new ClickCallback<Float>() {
                    @Override
                    public void onClick(Float discount) {
                        // Writes the picked discount into the service bean itself, so save sends
                        // it, and updateSettings redraws the row's price.
                        service.discount = discount;
                        pop.dismissWithAnimation();
                        updateSettings();
                    }
                });
                showPop(pop);
            }
        });
    }

    @OnClick({R.id.tv_service_time, R.id.tv_repetition, R.id.tv_services})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_service_time:
                showPop(new TimeRangePopWindow(activity, new TimeRangePopWindow.OnTimeSelectedListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag holds the chosen hours as "start,end".
                        String[] hours = ((String) v.getTag()).split(",");
                        // For example, the tag "9,18" gives "09:00" and "18:00". A tag that is not
                        // two integers split by a comma throws in parseInt or at the array index.
                        startTime = String.format(Locale.CHINA, "%02d:00", Integer.parseInt(hours[0]));
                        endTime = String.format(Locale.CHINA, "%02d:00", Integer.parseInt(hours[1]));
                        updateSettings();
                    }
                }, startTime, endTime));
                break;
            case R.id.tv_repetition:
                // The current repetition is handed over. The new choice comes back under
                // ObjectCache key "weekday" and is read in onResume.
                ActivityRouter.openRepetitionDateSet(activity, repetition);
                break;
            case R.id.tv_services:
                // Changes come back through updateSettings in onResume, not through an activity
                // result.
                ActivityRouter.openAdvcateServiceList(activity, services);
                break;
        }
    }

    private void showPop(BaseSlidePopWindow pop) {
        // Shows the window at the bottom centre of contentView and keeps it in the popupWindow
        // field inherited from BaseActivity.
        pop.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow = pop;
    }

    private void save() {
        // Saving is blocked with a prompt only when no days are chosen; the hour range is not
        // checked here.
        if (TextUtils.isEmpty(repetition)) {
            ToastUtils.show(R.string.order_choose_days);
            return;
        }
        List<ReqMePrice.serviceSettingList> configs = new ArrayList<>();
        // Every service is sent, switched off or not, with its current state and discount. A
        // discount never edited goes out as loaded, 0 included.
        for (RespMePrice.ServiceListBean service : services) {
            ReqMePrice.serviceSettingList config = new ReqMePrice.serviceSettingList();
            config.serviceId = service.serviceId;
            config.serivceState = service.serivceState;
            config.discount = service.discount;
            configs.add(config);
        }
        // Argument order follows UserApi.updatePrice: settings, start, end, days.
        presenter.updatePrice(configs, startTime, endTime, DateUtils.repetitionToFlags(repetition));
    }

    @Override
    public void showUpdateResult(RespUpdatePrice data) {
        ToastUtils.show(R.string.order_save_success);
        finishPage();
    }

    @Override
    public void showServiceTag(RespServiceTagInfo data, int typeId) {
        // Ignores an answer whose row index no longer exists or that carries no tag list.
        if (typeId >= mLlServices.getChildCount() || data.serviceTagList == null) {
            return;
        }
        StringBuilder tags = new StringBuilder();
        for (RespServiceTagInfo.ServiceTagListBean tag : data.serviceTagList) {
            // Joins the tags with two spaces and trims the trailing ones, so two tags A and B show
            // as "A  B".
            tags.append(tag.tagContent).append("  ");
        }
        ((TextView) mLlServices.getChildAt(typeId).findViewById(R.id.tv_tags)).setText(tags.toString().trim());
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showEmpty() {
        ToastUtils.show(R.string.order_no_own_service);
    }
}
