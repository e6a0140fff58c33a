/*
 * Lists cities from CityListPresenter and returns the chosen one. initData shows the city passed
 * in the intent, attaches an adapter over the shared cities list and then asks the presenter to
 * load; the presenter answers through showPagedData. A tap stores the name, returns it as the
 * RESULT_OK extra and closes the page. The adapter reads cities directly, so every change to that
 * list must be followed by notifyDataSetChanged.
 */
package com.elnedex.yuebaobao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.common.SharedPrefs;
import com.elnedex.yuebaobao.db.entity.CityEntity;
import com.elnedex.yuebaobao.presenter.CityListPresenter;
import com.elnedex.yuebaobao.presenter.order.CityListView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseListAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市：按首字母列出城市，选中的城市存到 SharedPrefs "city"，首页按它请求数据
 */
public class CityListActivity extends BaseActivity implements CityListView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_current_city)
    TextView mTvCurrentCity;
    @Bind(R.id.lv_city)
    ListView mLvCity;

    private CityListPresenter presenter;
    /**
     * Owned by the activity and shared with CityAdapter. Row positions in the ListView index
     * straight into it, since no header rows are added here.
     */
    private final List<CityEntity> cities = new ArrayList<>();
    private CityAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_city_list);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {
        String city = getIntent().getStringExtra("city");
        // A missing or empty extra shows the all-cities label.
        mTvCurrentCity.setText(TextUtils.isEmpty(city) ? "当前城市：全部" : "当前城市：" + city);
        adapter = new CityAdapter(activity, cities);
        mLvCity.setAdapter(adapter);
        mLvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCity(cities.get(position).getCityName());
            }
        });
        presenter = new CityListPresenter();
        presenter.setView(this);
        presenter.loadCities();
    }

    private void selectCity(String cityName) {
        // The name goes both to the shared preference and to the result extra, under the same key.
        SharedPrefs.getInstance(activity).putString("city", cityName);
        Intent data = new Intent();
        data.putExtra("city", cityName);
        setResult(RESULT_OK, data);
        finishPage();
    }

    @Override
    public void showPagedData(List<CityEntity> data, boolean isFirstPage) {
        // A first page replaces the list; any later page is appended after the cities already
        // shown.
        if (isFirstPage) {
            cities.clear();
        }
        cities.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreEnd() {
        // Nothing more is loaded, so only a redraw is needed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * 每个首字母的第一行显示字母标题
     */
    private static class CityAdapter extends BaseListAdapter<CityEntity> {

        CityAdapter(Context context, List<CityEntity> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled, so the visibility and both texts are set on every call, not
                // only when a row is inflated.
                convertView = getInflater().inflate(R.layout.item_city, parent, false);
            }
            CityEntity city = getItem(position);
            TextView tvLetter = (TextView) convertView.findViewById(R.id.tv_letter);
            // The letter header shows only where this city's letter differs from the row above, so
            // the list must arrive sorted by first letter. Example: letters A, A, B show the
            // header on rows 0 and 2.
            boolean firstOfLetter = position == 0
                    || !TextUtils.equals(getItem(position - 1).getFirstLetter(), city.getFirstLetter());
            tvLetter.setVisibility(firstOfLetter ? View.VISIBLE : View.GONE);
            tvLetter.setText(city.getFirstLetter());
            ((TextView) convertView.findViewById(R.id.tv_city_name)).setText(city.getCityName());
            return convertView;
        }
    }
}
