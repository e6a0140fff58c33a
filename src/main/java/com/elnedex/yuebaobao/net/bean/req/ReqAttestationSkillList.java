/*
 * No fields beyond BaseReqEntity; the type itself tells this request apart.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqAttestationSkillList extends BaseReqEntity {
}
