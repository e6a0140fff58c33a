/*
 * Collects a dispatch order for a chat room and submits it through ServiceOrderPresenter. The
 * order holds a category, a target sex, optional tags and a description shown with a counter
 * against 50. The category comes back from ChatRoomOrderCategoryActivity through onActivityResult,
 * and the sex comes from a wheel popup. The tags come from a popup that opens once the presenter
 * has loaded them for the chosen category and called showServiceTag. serviceId, serviceName, sex
 * and selectedTags hold the form state between these steps; submitOrder reads them, and resetForm
 * empties them after a successful send.
 */
package com.elnedex.yuebaobao.nim.chatroom.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.elnedex.yuebaobao.net.bean.resp.RespSendOrders;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceTagInfo;
import com.elnedex.yuebaobao.nim.chatroom.activity.ChatRoomOrderCategoryActivity;
import com.elnedex.yuebaobao.presenter.order.ServiceOrderView;
import com.elnedex.yuebaobao.presenter.ServiceOrderPresenter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.widget.pop.WriteOrderLabelPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.SingleWheelPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.BaseSlidePopWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SendOrdersFragment extends BaseFragment implements ServiceOrderView {

    @Bind(R.id.layout_send_orders_category)
    RelativeLayout mLayoutSendOrdersCategory;
    @Bind(R.id.layout_send_orders_sex)
    RelativeLayout mLayoutSendOrdersSex;
    @Bind(R.id.layout_send_orders_label)
    RelativeLayout mLayoutSendOrdersLabel;
    @Bind(R.id.ll_label)
    LinearLayout mLlLabel;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.tv_count)
    TextView mTvCount;

    @Bind(R.id.layout_order_btn)
    RelativeLayout mLayoutOrderBtn;
    @Bind(R.id.ll_send_order)
    LinearLayout mLlSendOrder;
    @Bind(R.id.tv_send_order_category)
    TextView mTvSendOrderCategory;
    @Bind(R.id.tv_send_order_sex)
    TextView mTvSendOrderSex;

    /**
     * Stays empty until a category is picked. submitOrder and the label row both check it with
     * TextUtils.isEmpty.
     */
    private String serviceId;  //服务的id
    private String serviceName;
    private String sex;

    /**
     * Each label selection replaces this with the list the popup returns, without copying it.
     */
    private List<RespServiceTagInfo.ServiceTagListBean> selectedTags = new ArrayList<>();

    private ServiceOrderPresenter presenter;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_send_orders, null, false);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        presenter = new ServiceOrderPresenter();
        presenter.attachView(this);
        // This event is logged each time the view is set up.
        EventTracker.onEvent(getActivity(), "SendOrder_Send_Click");
    }

    @Override
    protected void initData() {
        String roomId = getArguments().getString("roomId");
        // The room id from the arguments goes to the presenter through setServiceId. It is
        // unrelated to the serviceId field, which holds the chosen category.
        presenter.setServiceId(roomId);

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current text length, so 12 characters display as "12/50".
                mTvCount.setText(s.length() + "/50");
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.layout_order_btn, R.id.ll_send_order, R.id.layout_send_orders_category, R.id.layout_send_orders_sex, R.id.layout_send_orders_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_order_btn:  //派单
                submitOrder();
                break;
            // A tap on the form background only closes the keyboard.
            case R.id.ll_send_order:  //收起键盘
                ViewUtils.hideKeyboard(getActivity(), mEtInput);
                break;
            case R.id.layout_send_orders_category: //选择类别
                ViewUtils.hideKeyboard(getActivity(), mEtInput);
                openCategoryPage();
                break;

            case R.id.layout_send_orders_sex: //选择服务对象
                ViewUtils.hideKeyboard(getActivity(), mEtInput);
                showSexPicker();
                break;

            case R.id.layout_send_orders_label:  //选择标签
                if (TextUtils.isEmpty(serviceId)) {  //还没有选择类别就去选择标签，跳去选择类别
                    openCategoryPage();
                } else {
                    // The presenter loads this category's tags and replies through showServiceTag.
                    presenter.loadServiceTags(serviceId);
                }
                break;
        }
    }


    private void submitOrder() {
        // Category is checked before sex, so when both are missing only the category prompt shows.
        if (TextUtils.isEmpty(serviceId)) {
            ToastUtils.show("请选择品类");
        } else if (TextUtils.isEmpty(sex)) {
            ToastUtils.show("请选择性别");
        } else {
            // Joins tag ids with commas. Ids 4 and 7 give "4,7,", and the trailing comma is then
            // cut to leave "4,7". With no tags, tagId stays empty.
            String tagId = "";
            if (!CollectionUtils.isEmpty(selectedTags)) {
                for (RespServiceTagInfo.ServiceTagListBean tag : selectedTags) {
                    tagId += tag.tagId + ",";
                }
                if (!TextUtils.isEmpty(tagId)) {
                    tagId = tagId.substring(0, tagId.length() - 1);
                }
            }
            String description = mEtInput.getText().toString();
            presenter.submitOrder(serviceId, serviceName, sex, description, tagId);
        }
    }


    private void showSexPicker() {
        // Choices come from the sex_skill string array. The current sex goes in as the third
        // argument and is null before the first pick.
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.sex_skill));
        SingleWheelPopWindow popWindow = new SingleWheelPopWindow(getActivity());
        popWindow.setData(list, new BaseSlidePopWindow.ViewClickListener() {
            @Override
            public void onClick(View v) {
                // The picked value is read from the clicked view's tag and shown as it is.
                sex = v.getTag().toString();
                mTvSendOrderSex.setText(sex);
            }
        }, sex);
        // Alpha 0 makes the popup's background fully transparent.
        popWindow.getBackground().setAlpha(0);
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }


    private void openCategoryPage() {
        // 进入选择服务页面
        Intent intent = new Intent(getActivity(), ChatRoomOrderCategoryActivity.class);
        intent.putExtra("serviceId", serviceId);
        // onActivityResult compares only the result code, not this request code 200, so it treats
        // any RESULT_OK result as a category choice.
        startActivityForResult(intent, 200);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            serviceId = data.getStringExtra("serviceId");
            serviceName = data.getStringExtra("serviceName");
            mTvSendOrderCategory.setText(serviceName);
            // Tags are loaded per category, so a new choice drops the old tags and their label
            // views.
            selectedTags.clear();
            mLlLabel.removeAllViews();
        }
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
        return getActivity();
    }

    @Override
    public void showServiceTag(RespServiceTagInfo serviceTagInfo) {
        // When the category has no tags, no popup appears.
        if (!CollectionUtils.isEmpty(serviceTagInfo.serviceTagList)) {
            // The current selectedTags list is passed in together with the loaded tags.
            WriteOrderLabelPopWindow popWindow = new WriteOrderLabelPopWindow(getActivity(), serviceTagInfo, selectedTags);
            popWindow.getBackground().setAlpha(0);
            popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popWindow.setOnLabelSelectedListener(new WriteOrderLabelPopWindow.OnLabelSelectedListener() {
                @Override
                public void onLabelSelected(List<RespServiceTagInfo.ServiceTagListBean> labelSelectedList) {
                    mLlLabel.removeAllViews();
                    // From here on, selectedTags is the list the popup returned, and later clear
                    // calls act on it.
                    selectedTags = labelSelectedList;
                    for (RespServiceTagInfo.ServiceTagListBean tagListBean : labelSelectedList) {
                        // Each selected tag becomes a label built from its isSelected flag and
                        // tagContent.
                        TextView label = CommonUtils.createSkillLabel(getActivity(), tagListBean.isSelected, tagListBean.tagContent);
                        mLlLabel.addView(label);
                    }

                }
            });
        }
    }


    @Override
    public void showData(Object result) {

    }

    @Override
    public void showSendOrders(RespSendOrders resp) {
        ToastUtils.show("派单成功");
        // After a successful send, the form is cleared for the next order.
        resetForm();
    }

    private void resetForm() {
        // Empty strings make submitOrder's isEmpty checks block sending again until a new category
        // and sex are chosen.
        serviceId = "";
        serviceName = "";
        sex = "";
        selectedTags.clear();
        mTvSendOrderCategory.setText(serviceName);
        mTvSendOrderSex.setText(sex);
        mEtInput.setText("");
        mLlLabel.removeAllViews();

    }


}
