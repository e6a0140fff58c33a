/*
 * Shows the services handed over through setServices; this tab makes no request of its own.
 * setServices must be called before initData, which copies the list into a new OtherServiceAdapter
 * and sets the empty text. A later setServices call changes only the stored list, not the adapter
 * already shown. Tapping a service opens its skill page with the service and user ids.
 */
package com.elnedex.yuebaobao.ui.fragment.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherProfile;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.OtherServiceAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.home_view.ScrollHelper;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The services tab of another user's profile: the services the profile lists; one opens its
 * skill page.
 */
public class OtherServiceInfoFragment extends BaseFragment implements ScrollHelper.ScrollHelperCallback,
        BaseLoadMoreAdapter.OnItemClickListener<RespOtherProfile.AllServicesEntity> {

    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;

    /**
     * Never null, so the empty check in initData works even if setServices was never called.
     */
    private List<RespOtherProfile.AllServicesEntity> services = new ArrayList<>();

    /**
     * Called before the page is shown, with the profile's services.
     */
    public void setServices(List<RespOtherProfile.AllServicesEntity> allServices) {
        // Cleared first, so repeated calls replace the list rather than append to it; a null
        // argument leaves it empty.
        services.clear();
        if (allServices != null) {
            services.addAll(allServices);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_other_info_list, null, false);
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        // The adapter gets its own copy of the list, separate from services.
        OtherServiceAdapter adapter = new OtherServiceAdapter(getActivity(), new ArrayList<>(services));
        adapter.setOnItemClickListener(this);
        mRv.setAdapter(adapter);
        mTvEmptyText.setText(R.string.disc_service_empty);
        // The empty text shows when there are no services and hides otherwise.
        mTvEmptyText.setVisibility(CollectionUtils.isEmpty(services) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(View view, int realIndex, RespOtherProfile.AllServicesEntity item, int itemViewType) {
        // This class's simple name is passed as the last argument.
        ActivityRouter.openSkillShow(getActivity(), item.serviceId, item.userId, OtherServiceInfoFragment.class.getSimpleName());
    }

    @Override
    public View getRecyclerView() {
        return mRv;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
