/*
 * Builds a broadcast order and submits it through WriteOrderPresenter. The order is made of a
 * service picked from a category list, a level and a sex picked from resource-array menus, a start
 * time, a head count, a map location and optional tags. Picking a service clears the tags and asks
 * the presenter for that service's saved draft and its tag list. These arrive later in
 * showWriteOrderEntity and showServiceTag. Every change is written to a field first, and
 * updateForm then redraws all the text from those fields. A successful submit records the order in
 * AppSession, opens the waiting page and closes this one.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.db.entity.WriteOrderEntity;
import com.elnedex.yuebaobao.eventbus.EventLocationResult;
import com.elnedex.yuebaobao.net.bean.resp.RespAllSkillCategory;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceTagInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrder;
import com.elnedex.yuebaobao.presenter.SkillCategoryPresenter;
import com.elnedex.yuebaobao.presenter.WriteOrderPresenter;
import com.elnedex.yuebaobao.presenter.order.SkillCategoryView;
import com.elnedex.yuebaobao.presenter.order.WriteOrderView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.ChooseOrderTypeAdapter;
import com.elnedex.yuebaobao.ui.view.ScrollListView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.pop.BaseSlidePopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.ClickCallback;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.TimeSelectPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.WriteOrderLabelPopWindow;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 派单: 选服务类型、要求和时间, 把订单发给符合条件的宝宝。每个服务的上次填写保存在本地草稿里。
 */
public class WriteOrderActivity extends BaseActivity implements WriteOrderView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_service)
    TextView mTvService;
    @Bind(R.id.lv_service_type)
    ScrollListView mLvServiceType;
    @Bind(R.id.tv_level)
    TextView mTvLevel;
    @Bind(R.id.tv_sex)
    TextView mTvSex;
    @Bind(R.id.tv_start_time)
    TextView mTvStartTime;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.tv_site)
    TextView mTvSite;
    @Bind(R.id.tv_tags)
    TextView mTvTags;
    @Bind(R.id.et_description)
    EditText mEtDescription;
    @Bind(R.id.layout_content)
    FrameLayout mLayoutContent;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * presenter handles submitting, drafts and tags. categoryPresenter reports to the inner
     * categoryView rather than to this activity, so its loading and data callbacks stay apart from
     * the order presenter's.
     */
    private WriteOrderPresenter presenter;
    private SkillCategoryPresenter categoryPresenter;
    /**
     * This one list instance is handed to the adapter and refilled in place. The adapter therefore
     * always reads the current categories.
     */
    private List<RespAllSkillCategory.ListEntity> categories = new ArrayList<>();
    private ChooseOrderTypeAdapter typeAdapter;
    /**
     * Null until a service is chosen. submit refuses to send while it is empty.
     */
    private String serviceId;
    /** Index into order_levels / order_sexes, which is also the code the draft stores. */
    private int level;
    /**
     * Like level, but indexes order_sexes. Both start at 0, so the first entry of each array shows
     * until a choice or a draft changes it.
     */
    private int sex;
    /**
     * Epoch milliseconds. 0 means no time chosen: it shows as empty text and submit rejects it.
     */
    private long startTime;
    /**
     * Kept at 1 or more. The minus button stops at 1, and a restored draft is clamped to 1.
     */
    private int count = 1;
    /**
     * The location fields hold empty strings until a map result or a draft fills them, and they
     * are sent as they are.
     */
    private String lng = "";
    private String lat = "";
    private String location = "";
    private String city = "";
    /**
     * Null until showServiceTag delivers the tags. chooseService resets it so that the previous
     * service's tags are never offered.
     */
    private RespServiceTagInfo tagInfo;
    private List<RespServiceTagInfo.ServiceTagListBean> chosenTags = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_write_order);
    }

    @Override
    protected void initView() {
        // Binding must come first, because every @Bind field used below is null before it.
        ButterKnife.bind(this);
        // Registration lets the EventLocationResult posted after the map page reach
        // onEventMainThread.
        registerEventBus();
        mLayoutTitle.setTitleText(R.string.order_title_write);
        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
        typeAdapter = new ChooseOrderTypeAdapter(activity, categories);
        // The adapter forwards clicks from each category's own grid, so the grid's adapter holds
        // the service at that position.
        typeAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListAdapter grid = (ListAdapter) parent.getAdapter();
                chooseService((RespAllSkillCategory.ListEntity.ServiceListEntity) grid.getItem(position));
            }
        });
        mLvServiceType.setAdapter(typeAdapter);
    }

    @Override
    protected void initData() {
        presenter = new WriteOrderPresenter();
        presenter.setView(this);
        categoryPresenter = new SkillCategoryPresenter();
        categoryPresenter.setView(categoryView);
        // The result comes back through categoryView.showData, which fills categories and shows
        // the list.
        categoryPresenter.loadSkillCategories();
        // Renders the defaults before any data arrives: the first level and sex entries, an empty
        // time, count 1 and no tags.
        updateForm();
    }

    private final SkillCategoryView categoryView = new SkillCategoryView() {
        @Override
        public void showData(RespAllSkillCategory data) {
            // A null list from the server leaves the category list empty rather than failing.
            categories.clear();
            if (data.list != null) {
                categories.addAll(data.list);
            }
            typeAdapter.notifyDataSetChanged();
            // Each delivery opens the service list again.
            mLvServiceType.setVisibility(View.VISIBLE);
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
        public void showEmpty() {
            ToastUtils.show(R.string.order_no_service_type);
        }
    };

    /**
     * Resets the tag state before the two asynchronous loads, so the old service's tags are
     * neither shown nor submitted. The other fields keep their current values until
     * showWriteOrderEntity overwrites them. The closing updateForm shows the cleared tags right
     * away.
     */
    private void chooseService(RespAllSkillCategory.ListEntity.ServiceListEntity service) {
        serviceId = service.serviceId;
        mTvService.setText(service.serviceName);
        mLvServiceType.setVisibility(View.GONE);
        tagInfo = null;
        chosenTags.clear();
        presenter.loadLocalOrder(serviceId);
        presenter.loadServiceTags(serviceId);
        updateForm();
    }

    private void updateForm() {
        // level and sex index the arrays directly, so they must stay inside each array. parseIndex
        // and the reversed menu mapping keep them there.
        mTvLevel.setText(getResources().getStringArray(R.array.order_levels)[level]);
        mTvSex.setText(getResources().getStringArray(R.array.order_sexes)[sex]);
        // The pattern has no year, so only month, day and time are shown.
        mTvStartTime.setText(startTime == 0 ? "" : DateUtils.formatTime(startTime, "MM-dd HH:mm"));
        mTvCount.setText(String.valueOf(count));
        mTvSite.setText(location);
        // Joins the tag texts with spaces, and trim removes the last space. For example, "A" and
        // "B" give "A B", and no tags give "".
        StringBuilder tags = new StringBuilder();
        for (RespServiceTagInfo.ServiceTagListBean tag : chosenTags) {
            tags.append(tag.tagContent).append(' ');
        }
        mTvTags.setText(tags.toString().trim());
    }

    @OnClick({R.id.tv_service, R.id.tv_level, R.id.tv_sex, R.id.tv_start_time, R.id.iv_minus, R.id.iv_add, R.id.tv_site,
            R.id.tv_tags, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_service:
                // Tapping the service field toggles the category list open or shut.
                mLvServiceType.setVisibility(mLvServiceType.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_level:
                showMenu(R.array.order_levels, new ClickCallback<Integer>() {
                    @Override
                    public void onClick(Integer index) {
                        // The menu position is mirrored. With four levels, picking position 0
                        // stores 3 and position 3 stores 0. The same applies to sex below.
                        level = getResources().getStringArray(R.array.order_levels).length - 1 - index;
                        updateForm();
                    }
                });
                break;
            case R.id.tv_sex:
                showMenu(R.array.order_sexes, new ClickCallback<Integer>() {
                    @Override
                    public void onClick(Integer index) {
                        sex = getResources().getStringArray(R.array.order_sexes).length - 1 - index;
                        updateForm();
                    }
                });
                break;
            case R.id.tv_start_time:
                showPop(new TimeSelectPopWindow(activity, new TimeSelectPopWindow.OnTimeSelectListener() {
                    @Override
                    public void onClick(View button) {
                        // The time popup returns the chosen time as a Long in the button's tag. It
                        // was opened with the current startTime as a string, which is "0" when no
                        // time is set.
                        startTime = (Long) button.getTag();
                        updateForm();
                    }
                }, String.valueOf(startTime)));
                break;
            case R.id.iv_minus:
                // Below 1 the click is ignored, so count never drops under 1. iv_add has no upper
                // bound.
                if (count > 1) {
                    count--;
                    updateForm();
                }
                break;
            case R.id.iv_add:
                count++;
                updateForm();
                break;
            case R.id.tv_site:
                // Passes the current location to the map page. The pick returns as an
                // EventLocationResult.
                ActivityRouter.openLocationMap(activity, location);
                break;
            case R.id.tv_tags:
                // When no tags are loaded, or the list is null or empty, a toast is shown instead
                // of the popup.
                if (tagInfo == null || tagInfo.serviceTagList == null || tagInfo.serviceTagList.isEmpty()) {
                    ToastUtils.show(R.string.order_no_tags);
                    break;
                }
                // The popup receives chosenTags so the current selection shows as checked. The
                // listener then replaces the list with the popup's list.
                WriteOrderLabelPopWindow labelPop = new WriteOrderLabelPopWindow(activity, tagInfo, chosenTags);
                labelPop.setOnLabelSelectedListener(new WriteOrderLabelPopWindow.OnLabelSelectedListener() {
                    @Override
                    public void onLabelSelected(List<RespServiceTagInfo.ServiceTagListBean> labelSelectedList) {
                        chosenTags = labelSelectedList;
                        updateForm();
                    }
                });
                showPop(labelPop);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * The menu lists the entries of arrayId, and callback receives the tapped position.
     */
    private void showMenu(int arrayId, ClickCallback<Integer> callback) {
        ItemMenuPopWindow menu = new ItemMenuPopWindow(activity, arrayId);
        menu.setOnSelectListener(callback);
        showPop(menu);
    }

    private void showPop(BaseSlidePopWindow pop) {
        // Both popup kinds anchor at the bottom centre of the page's content view. The reference
        // is kept in popupWindow.
        pop.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow = pop;
    }

    /**
     * Checks the service first, then the time. A start time of 0, or any time not later than now,
     * is rejected, so a draft time that passes while the form is open is caught here.
     */
    private void submit() {
        if (TextUtils.isEmpty(serviceId)) {
            ToastUtils.show(R.string.order_choose_service_type);
            return;
        }
        if (startTime <= System.currentTimeMillis()) {
            ToastUtils.show(R.string.order_choose_time);
            return;
        }
        StringBuilder tagIds = new StringBuilder();
        // Builds a comma list with no leading comma. Tag ids 5 and 7 give "5,7", and no tags give
        // "".
        for (RespServiceTagInfo.ServiceTagListBean tag : chosenTags) {
            tagIds.append(tagIds.length() == 0 ? "" : ",").append(tag.tagId);
        }
        // The presenter turns the level and sex labels into their codes.
        presenter.submitOrder(serviceId, mTvLevel.getText().toString(), mTvSex.getText().toString(), startTime, count,
                lng, lat, mEtDescription.getText().toString().trim(), location, city, tagIds.toString());
    }

    @Override
    public void showWriteOrder(RespWriteOrder respData) {
        // The open broadcast order: the discover tab and the waiting/select pages go by these.
        AppSession.setWriteOrder(respData);
        AppSession.getLogin().robOrderId = respData.orderId;
        ActivityRouter.openWriteOrderWaiting(activity, respData.orderId, respData.sendNum);
        finishPage();
    }

    @Override
    public void showWriteOrderEntity(WriteOrderEntity entity) {
        level = parseIndex(entity.getGrade(), R.array.order_levels);
        sex = parseIndex(entity.getSex(), R.array.order_sexes);
        count = Math.max(1, parseIndex(entity.getOrderNum(), 0));
        // A null parse result or a past time leaves startTime at 0. The time then shows as empty
        // and submit asks for a new one.
        Date saved = DateUtils.parseTimestamp(entity.getStartTime());
        // A saved time that has passed is no use for a new order.
        startTime = saved != null && saved.getTime() > System.currentTimeMillis() ? saved.getTime() : 0;
        lng = entity.getLng();
        lat = entity.getLat();
        location = entity.getLocation();
        city = entity.getCity();
        // The description goes straight into the EditText, because updateForm does not touch that
        // field.
        mEtDescription.setText(entity.getDescribe());
        updateForm();
    }

    /**
     * Reads a stored number; for an array, values outside it fall back to 0 (不限).
     */
    private int parseIndex(String value, int arrayId) {
        int index;
        try {
            index = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
        if (arrayId != 0 && (index < 0 || index >= getResources().getStringArray(arrayId).length)) {
            return 0;
        }
        return index;
    }

    @Override
    public void showServiceTag(RespServiceTagInfo respData) {
        // The tags are only stored. They are offered when the user taps the tags field.
        tagInfo = respData;
    }

    @Subscribe
    public void onEventMainThread(EventLocationResult event) {
        location = event.poiInfo.name;
        city = event.poiInfo.city;
        if (event.poiInfo.location != null) {
            lng = String.valueOf(event.poiInfo.location.longitude);
            lat = String.valueOf(event.poiInfo.location.latitude);
        }
        updateForm();
    }

    @Override
    public void addChatRoomView(View contentView) {
        // Replaces whatever is inside mLayoutContent with the given view.
        mLayoutContent.removeAllViews();
        mLayoutContent.addView(contentView);
    }

    @Override
    public void showData(Object data) {
        showWriteOrder((RespWriteOrder) data);
    }

    // WriteOrderPresenter opens each request with hideLoading and closes it with showLoading.
    @Override
    public void hideLoading() {
        // While a request runs the dialog is shown and submit is disabled, so the order cannot be
        // sent a second time until showLoading re-enables it.
        showLoadingDialog();
        mBtnSubmit.setEnabled(false);
    }

    @Override
    public void showLoading() {
        hideLoadingDialog();
        mBtnSubmit.setEnabled(true);
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showEmpty() {
        ToastUtils.show(R.string.order_no_service_type);
    }
}
