/*
 * Withdrawal settings sent as name/value pairs rather than as fields. A caller finds a setting by
 * comparing configName, then reads its int configContent.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 提现配置, one entry per named setting.
 */
public class RespWithdrawConfig {

    public List<WithdrawConfigEntity> withdrawConfig;

    public static class WithdrawConfigEntity {
        /**
         * service_min_withdraw, service_min_remain, user_min_withdraw, user_min_remain,
         * max_withdraw, cut, min_cut, max_cut
         */
        public String configName;
        public int configContent;
    }
}
