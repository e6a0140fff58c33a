/*
 * Lets the user pick a place from a Baidu map and a list of points of interest; tapping an entry
 * posts it as an EventLocationResult and closes the screen. initData wires the map, a
 * LocationClient and a PoiSearch, then startLocation either asks for a device fix or searches by
 * the selected city. Fixes, typed text and the search key all lead to searchNearby around
 * currentLatLng, and a finished map pan moves that centre. Results come back in onGetPoiResult,
 * which redraws the markers and refills the poiList shown by the adapter. MapView lifecycle calls
 * are forwarded from onResume, onPause and onDestroy.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.common.SharedPrefs;
import com.elnedex.yuebaobao.map.overlay.PoiOverlayManager;
import com.elnedex.yuebaobao.eventbus.EventLocationResult;
import com.elnedex.yuebaobao.model.PoiSearchEntity;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.MapPoiSearchAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.square_view.RatioRelativeLayout;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the three SDK callbacks itself, so location fixes, map moves and search results all
 * land in this activity.
 */
public class LocationMapActivity extends BaseActivity implements BDLocationListener, BaiduMap.OnMapStatusChangeListener, OnGetPoiSearchResultListener {


    //检索中心经纬度
    private LatLng currentLatLng;
    /**
     * 地图控件
     */
    @Bind(R.id.mapView)
    MapView mMapView;
    @Bind(R.id.lv)
    ListView mLv;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.layout_map)
    RatioRelativeLayout mLayoutMap;
    /**
     * 百度地图
     */
    private BaiduMap baiduMap;
    /**
     * poi检索实例
     */
    private PoiSearch poiSearch;
    /**
     * 定位客户端
     */
    private LocationClient locationClient;
    /**
     * 是否第一次定位
     */
    private boolean isFirstLocate = true;
    /**
     * 附加的适配器
     */
    private MapPoiSearchAdapter poiAdapter;

    /**
     * The adapter was built on this same list object, so the list is changed in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    private List<PoiSearchEntity> poiList = new ArrayList<>();
    /**
     * Holds the previous result list, copied just before each refill.
     */
    private List<PoiSearchEntity> lastPoiList = new ArrayList<>();
    /**
     * Keyword for the automatic searches after a fix or by city, taken from the "offline_poi"
     * extra; it may be null.
     */
    private String offlinePoi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_locationmap);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        ButterKnife.bind(this);

        //显示适配器
        poiAdapter = new MapPoiSearchAdapter(activity, poiList);
        mLv.setAdapter(poiAdapter);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME send action or an Enter key event searches with the trimmed text, and
                // returning true consumes the event; any other action falls through to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String keyword = mEtInput.getText().toString().trim();
                    //页码为0
                    searchNearby(keyword);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {

        offlinePoi = getIntent().getStringExtra("offline_poi");

        //定位相关设置
        baiduMap = mMapView.getMap();
        baiduMap.showMapPoi(true);
        baiduMap.setMyLocationEnabled(true);
        //定位
        locationClient = new LocationClient(this);
        // Registered here and removed after the first non-null fix in onReceiveLocation.
        locationClient.registerLocationListener(this);
        //创建Poi检索，监听地图状态
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        // startLocation runs only after poiSearch and its listener exist, because the city branch
        // searches at once.
        baiduMap.setOnMapStatusChangeListener(this);
        //定位并开始检索
        startLocation();
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any non-empty text hides the map and searches on every change, untrimmed, alongside
            // the IME handler's trimmed search. Clearing the field shows the map again without a
            // search, so the last list stays.
            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                if (!TextUtils.isEmpty(keyword)) {
                    mLayoutMap.setVisibility(View.GONE);
                    searchNearby(keyword);

                } else {
                    mLayoutMap.setVisibility(View.VISIBLE);
                    return;
                }
            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item does nothing; otherwise its PoiInfo is posted on EventBus and the
                // page finishes.
                PoiSearchEntity poiSearchEntity = (PoiSearchEntity) parent.getItemAtPosition(position);
                if (poiSearchEntity != null) {
                    EventLocationResult eventLocationResult = new EventLocationResult();
                    eventLocationResult.poiInfo = poiSearchEntity.poiInfo;
                    EventBus.getDefault().post(eventLocationResult);
                    finishPage();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        poiSearch.destroy();
        locationClient.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {

        // Null and not-found results leave the map and list as they were; AMBIGUOUS_KEYWORD and
        // other error codes change nothing either.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            return;
        }

        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // On success the old markers are cleared, and a new overlay takes marker clicks, draws
            // the results and zooms the camera to fit them.
            baiduMap.clear();
            // 自定义一个PoiOverlay，需要重写onPoiClick方法
            PoiOverlayManager overlay = new PoiMarkerOverlay(baiduMap);
            baiduMap.setOnMarkerClickListener(overlay);
            overlay.setPoiResult(poiResult);
            overlay.addToMap();
            overlay.zoomToFit();

            // The current list is saved to lastPoiList, then poiList is rebuilt from getAllPoi in
            // result order; an empty result leaves an empty list on screen.
            lastPoiList.clear();
            lastPoiList.addAll(poiList);
            poiList.clear();
            List<PoiInfo> poiInfos = poiResult.getAllPoi();
            if (!CollectionUtils.isEmpty(poiInfos)) {
                for (PoiInfo poiInfo : poiInfos) {
                    PoiSearchEntity searchItem = new PoiSearchEntity();
                    searchItem.poiInfo = poiInfo;
                    poiList.add(searchItem);
                }
            }
            poiAdapter.notifyDataSetChanged();
        } else if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

        }

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {

        // With no fix, searchNearby runs with offlinePoi around whatever currentLatLng holds,
        // which may still be null if the map has not moved.
        if (bdLocation == null) {
            searchNearby(offlinePoi);

        } else {

            // Accuracy comes from the fix's radius; direction is fixed at 100.
            MyLocationData myLocationData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(100)
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            // The listener is removed after this first usable fix, so of the 1000 ms scans only
            // this one is handled; the client keeps running until onDestroy stops it.
            locationClient.unRegisterLocationListener(this);
            baiduMap.setMyLocationData(myLocationData);

            // Only the first fix animates the camera onto the user at zoom 18.
            if (isFirstLocate) {
                isFirstLocate = false;
                LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

            // The fix becomes the search centre, then offlinePoi is searched around it.
            currentLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            searchNearby(offlinePoi);
        }


    }


    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }


    /**
     * 停止移动后更新检索中心
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {

        // No new search starts here; the new centre takes effect on the next searchNearby.
        updateCenter(mapStatus);

    }

    /**
     * 更新经纬度
     */
    private void updateCenter(MapStatus mapStatus) {
        currentLatLng = mapStatus.target;
    }

    /**
     * 定位到具体城市，或者全国范围
     */
    private void startLocation() {
        // Device location is used when no city is selected, the selected city contains
        // "全国" or equals the located city. TextUtils.equals is also true when both are null. Any
        // other case searches by city name.
        // The city chosen in the city list is kept in SharedPrefs under "city".
        String selectedCity = SharedPrefs.getInstance(activity).getString("city", "");
        if (TextUtils.isEmpty(selectedCity) || selectedCity.contains("全国") || TextUtils.equals(selectedCity, AppSession.locateCity)) {
            // High-accuracy mode with GPS on, bd09ll coordinates and a request every 1000 ms.
            LocationClientOption locationClientOption = new LocationClientOption();
            locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            locationClientOption.setOpenGps(true);
            locationClientOption.setCoorType("bd09ll");
            locationClientOption.setScanSpan(1000);
            locationClient.setLocOption(locationClientOption);
            locationClient.start();
        } else {
            //根据城市定位
            searchInCity(selectedCity, offlinePoi);
        }

    }

    /**
     * 搜索附近的内容
     *
     * @param keyword
     */
    private void searchNearby(String keyword) {
        // Results lie within 5000 m, sorted from near to far, and only the first page is asked
        // for. Without currentLatLng no location is set on the option.
        PoiNearbySearchOption option = new PoiNearbySearchOption()
                .keyword(keyword)//关键字
                .sortType(PoiSortType.distance_from_near_to_far)//排序规则
                .radius(5000)//半径范围
                .pageNum(0);//页值
        if (currentLatLng != null) {
            option.location(currentLatLng);
        }
        poiSearch.searchNearby(option);
    }

    /**
     * 在城市中查找
     *
     * @param city
     * @param keyword
     */
    private void searchInCity(String city, String keyword) {
        // Also first page only; results arrive in onGetPoiResult just like nearby searches.
        PoiCitySearchOption option = new PoiCitySearchOption();
        option.city(city).keyword(keyword).pageNum(0);
        poiSearch.searchInCity(option);
    }

    //poiMarker的点击处理
    private class PoiMarkerOverlay extends PoiOverlayManager {

        public PoiMarkerOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        /**
         * A marker tap takes the POI at that index in the overlay's result and requests its
         * details by uid. The detail result goes to onGetPoiDetailResult, which leaves it unused,
         * and returning true marks the click as handled.
         */
        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            PoiInfo poiInfo = getPoiResult().getAllPoi().get(index);
            poiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(poiInfo.uid));
            return true;
        }
    }


}
