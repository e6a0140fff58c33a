/*
 * List view contract whose data type is RespAllSkillCategory, adding no methods.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespAllSkillCategory;

public interface SkillCategoryView extends ListDataView<RespAllSkillCategory> {


}
