/*
 * One page of a user's appraisals, typed with the skill page's appraise entry.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 用户评价列表. The entries have the shape of the skill page's appraise entries.
 */
public class RespUserEvaluateList {

    public int rowStart;
    public int rows;
    public List<RespSkillShow.AppraiseListEntity> appraiseList;
}
