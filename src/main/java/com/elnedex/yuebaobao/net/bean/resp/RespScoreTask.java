/*
 * Holds sign-in status and a nested task catalogue. signInList gives per-day rewards, taskList
 * groups TaskTypeBean items under titles, and each task may list SubTaskInfoBean steps with a
 * finish flag.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespScoreTask {
    public static final String GO_SELF_INFO = "goSelfInfo";
    public static final String GO_AUTH_PHONE = "goAuthPhone";
    public static final String GO_ALIDIRECT = "goAliDirect";
    public static final String GO_VERITY = "goVerity";
    /**
     * Same string as RespScoreIncomeList.GO_INFO_TYPE, so the two constants compare equal.
     */
    public static final String INFO_ID = "T0001";
    public String isSignIn;
    public int signInDays;
    public int signInScore;

    public List<SignInListBean> signInList;

    public List<TaskListBean> taskList;

    public static class SignInListBean {
        public int signInDays;
        public int signInReward;
        public int rewardType;
    }

    public static class TaskListBean {
        public String titleId;
        public String title;

        public List<TaskTypeBean> taskType;

        public static class TaskTypeBean {
            public int taskNumer;
            public String taskId;
            public String taskName;
            public String taskScore;
            public String taskGo;
            public String taskBtn;
            public String subtaskTimes;
            public String taskDescription;
            public String taskIcon;
            public String isReward;
            /**
             * Typed Object, so it holds whatever value is put there; check its runtime type with
             * instanceof before casting.
             */
            public Object completedNumber;
            /**
             * Starts false for each new task; no code in this class changes it.
             */
            public boolean isShow = false;

            public List<SubTaskInfoBean> subTaskInfo;

            public static class SubTaskInfoBean {
                public String subtaskId;
                public String subtaskName;
                public String isFinish;
            }
        }
    }
}
