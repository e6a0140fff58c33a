/*
 * Paged view whose page data is a List of CityEntity objects.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.db.entity.CityEntity;

import java.util.List;

public interface CityListView extends PagedView<List<CityEntity>> {


}
