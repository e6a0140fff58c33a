/*
 * Supplies the city list to the view, reading the local database first and falling back to the
 * network. loadCities reads every CityEntity row on the io scheduler. A non-empty result goes
 * straight to the view, and an empty one triggers fetchCityList. That fetch flattens the server's
 * per-letter groups into CityEntity rows tagged with their first letter, replaces the whole table
 * with them in the background, and shows the same list. Errors on either path reach empty onError
 * handlers, so the view then receives nothing.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.db.entity.CityEntity;
import com.elnedex.yuebaobao.db.gen.CityEntityDao;
import com.elnedex.yuebaobao.db.helper.DaoManager;
import com.elnedex.yuebaobao.net.api.ServiceApi;
import com.elnedex.yuebaobao.net.bean.resp.RespCityList;
import com.elnedex.yuebaobao.presenter.order.CityListView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CityListPresenter {

    private CityListView view;

    public void setView(CityListView view) {
        this.view = view;
    }

    public void loadCities() {
        Observable.create(new Observable.OnSubscribe<List<CityEntity>>() {
            @Override
            public void call(Subscriber<? super List<CityEntity>> subscriber) {
                // The query has no conditions, so every stored city is returned in the DAO's
                // default order.
                List<CityEntity> cities = DaoManager.getCityEntityDao()
                        .queryBuilder()
                        .build()
                        .list();
                subscriber.onNext(cities);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The subscriber is typed Object, so the list is cast back here. The
                        // observable only ever emits the query result list.
                        showCities((List<CityEntity>) o);
                    }

                    void showCities(List<CityEntity> cities) {
                        // An empty or missing table means nothing is cached yet, so the list is
                        // downloaded. Once the download has been saved, later calls are served
                        // from the database.
                        if (!CollectionUtils.isEmpty(cities)) {
                            view.showPagedData(cities, true);
                        } else {
                            fetchCityList();
                        }
                    }
                });
    }

    private void fetchCityList() {
        ServiceApi.getCityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<RespCityList, List<CityEntity>>() {
                    @Override
                    public List<CityEntity> call(RespCityList resp) {
                        return buildCities(resp);
                    }

                    List<CityEntity> buildCities(RespCityList resp) {
                        List<CityEntity> dbCities = null;
                        // A null response or an empty cityList yields null. The subscriber's
                        // showCities skips null, and saveCities is not called, so both the view
                        // and the table stay as they were.
                        if (resp != null && !CollectionUtils.isEmpty(resp.cityList)) {
                            List<CityEntity> cities = new ArrayList<>();
                            collectCities(resp, cities);
                            // The write is started but not awaited, so the list is shown while the
                            // rows may still be being stored.
                            saveCities(cities);
                            dbCities = cities;
                        }
                        return dbCities;
                    }
                })
                .subscribe(new Subscriber<List<CityEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<CityEntity> cityList) {
                        showCities(cityList);
                    }

                    void showCities(List<CityEntity> cities) {
                        if (cities != null) {
                            view.showPagedData(cities, true);
                        }
                    }
                });
    }

    private void collectCities(RespCityList resp, List<CityEntity> cities) {
        // For each group, the 26 letter fields are read in alphabetical order, and each is passed
        // with the matching letter string, which addCities stores as the first letter. The output
        // is ordered by group, then by letter, then by server order within a letter.
        for (RespCityList.CityListEntity entity : resp.cityList) {
            addCities(cities, entity.A, "A");
            addCities(cities, entity.B, "B");
            addCities(cities, entity.C, "C");
            addCities(cities, entity.D, "D");
            addCities(cities, entity.E, "E");
            addCities(cities, entity.F, "F");
            addCities(cities, entity.G, "G");
            addCities(cities, entity.H, "H");
            addCities(cities, entity.I, "I");
            addCities(cities, entity.J, "J");
            addCities(cities, entity.K, "K");
            addCities(cities, entity.L, "L");
            addCities(cities, entity.M, "M");
            addCities(cities, entity.N, "N");
            addCities(cities, entity.O, "O");
            addCities(cities, entity.P, "P");
            addCities(cities, entity.Q, "Q");
            addCities(cities, entity.R, "R");
            addCities(cities, entity.S, "S");
            addCities(cities, entity.T, "T");
            addCities(cities, entity.U, "U");
            addCities(cities, entity.V, "V");
            addCities(cities, entity.W, "W");
            addCities(cities, entity.X, "X");
            addCities(cities, entity.Y, "Y");
            addCities(cities, entity.Z, "Z");
        }
    }

    /**
     * Replaces the city table on the io scheduler without waiting: deleteAll runs before
     * insertInTx, so the table holds only the latest download. The map returns null because
     * nothing downstream uses a value.
     */
    private void saveCities(List<CityEntity> numbers) {
        Observable.just((Object) numbers)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object o) {
                        List<CityEntity> list = (List<CityEntity>) o;
                        CityEntityDao dao = DaoManager.getCityEntityDao();
                        dao.deleteAll();
                        dao.insertInTx(list);
                        return null;
                    }
                })
                .subscribe();
    }

    /**
     * A letter list that is null adds nothing.
     * An empty list adds nothing.
     */
    private void addCities(List<CityEntity> numbers, List<RespCityList.CityListEntity.CityEntity> cities, String firstLetter) {
        if (cities == null) {
            return;
        }
        for (RespCityList.CityListEntity.CityEntity entity : cities) {
            CityEntity city = new CityEntity();
            // Each server entry becomes a new CityEntity holding the section letter passed in, its
            // name and its isHot flag. It is appended to the output list named numbers.
            city.setFirstLetter(firstLetter);
            city.setCityName(entity.cityName);
            city.setIsHotCity(entity.isHot);
            numbers.add(city);
        }
    }
}
