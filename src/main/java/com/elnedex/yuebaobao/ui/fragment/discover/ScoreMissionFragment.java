/*
 * Shows the list of point-earning tasks and handles claim and navigation taps on them. The
 * presenter fetches the task list in initData and again on each resume, and showData copies the
 * response into taskList, the list the adapter was built on. Claimed rewards and type-25 notices
 * of finished tasks are applied by changing the beans inside taskList in place, redrawing the
 * adapter and posting EventBus events such as EventSignScore and EventScoreState. prefs, keyed by
 * the user id, holds the IS_SHOW_TASK_MESSAGE flag that these paths switch on and off.
 */
package com.elnedex.yuebaobao.ui.fragment.discover;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.eventbus.EventScoreState;
import com.elnedex.yuebaobao.eventbus.EventSignScore;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.net.bean.resp.RespDoSignIn;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreTask;
import com.elnedex.yuebaobao.net.bean.resp.RespTaskReward;
import com.elnedex.yuebaobao.presenter.ScoreTaskPresenter;
import com.elnedex.yuebaobao.presenter.order.ScoreTaskView;
import com.elnedex.yuebaobao.ui.adapter.ScoreTaskTypeAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.ui.widget.pop.SignGetScorePopWindow;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 积分上分
 */

public class ScoreMissionFragment extends BaseFragment implements ScoreTaskView, ScoreTaskTypeAdapter.TaskTypeActionListener {

    @Bind(R.id.lv)
    ListView mLv;

    private ScoreTaskPresenter presenter;

    private ScoreTaskTypeAdapter taskAdapter;//任务列表适配器
    /**
     * showData clears and refills this same instance instead of replacing it, because it is the
     * list handed to taskAdapter in initData.
     */
    private List<RespScoreTask.TaskListBean> taskList = new ArrayList<>();

    //消息通知
    private PreferenceHelper prefs;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_score_mission, null, false);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so the @Subscribe handler only gets
        // notices while the view exists.
        EventBus.getDefault().register(this);

        presenter = new ScoreTaskPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        // showTaskReward and onEventMainThread both write to prefs without a null check, so they
        // rely on this having run.
        prefs = PreferenceHelper.init(getContext(), AppSession.getUserId());

        taskAdapter = new ScoreTaskTypeAdapter(getActivity(), taskList);
        taskAdapter.setListener(this);
        mLv.setAdapter(taskAdapter);
        //请求任务列表数据
        presenter.requestScoreTask();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        //刷新任务列表
        if (presenter != null) {
            // Refetch on each resume, for example after returning from a page opened by
            // onTaskAction; the check guards against a resume before initView has created the
            // presenter.
            presenter.requestScoreTask();
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showData(RespScoreTask task) {
        // A null response leaves the current list untouched; task.taskList must be non-null, since
        // addAll throws on null.
        if (task != null) {
            taskList.clear();
            taskList.addAll(task.taskList);
            taskAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSignInResult(RespDoSignIn task) {

    }

    @Override
    public void showTaskReward(RespTaskReward reward) {
        // Adds the task's points to the cached login score; EventVoucher is posted with no data.
        AppSession.getLogin().score = AppSession.getLogin().score + reward.taskScore;
        EventBus.getDefault().post(new EventVoucher());

        // Scans every task group for the claimed taskId and marks each match with isReward "1";
        // the break only leaves the inner loop, so later groups are still scanned.
        for (int i = 0; i < taskList.size(); i++) {
            for (RespScoreTask.TaskListBean.TaskTypeBean subTask : taskList.get(i).taskType) {
                if (TextUtils.equals(subTask.taskId, reward.taskId)) {
                    subTask.isReward = "1";

                    // 消息通知
                    EventSignScore event = new EventSignScore();
                    // msgCount 0 together with IS_SHOW_TASK_MESSAGE false clears the pending
                    // task-message state once a reward is claimed.
                    event.msgCount = 0;
                    EventBus.getDefault().post(event);
                    prefs.putBoolean("IS_SHOW_TASK_MESSAGE", false);

                    taskAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }

        //任务积分领取成功自定义弹框
        showRewardPopup(reward);
    }


    @Override
    public void onTaskAction(RespScoreTask.TaskListBean.TaskTypeBean taskBean, int position) {
        // position is used as an action code, not a list index: 1 means the claim button, any
        // other value means opening the page named by taskGo.
        if (position == 1) {
            //任务列表页面上 领取按钮的埋点
            EventTracker.track(getContext(), "DailyTask_${taskId}_Get".replace("${taskId}", taskBean.taskId));
            //领取任务
            presenter.requestTaskReward(taskBean.taskId);
        } else {
            // A task with no taskGo is ignored here, and a taskGo matching none of the cases below
            // also does nothing.
            if (TextUtils.isEmpty(taskBean.taskGo)) {
                return;
            }

            switch (taskBean.taskGo) {
                // 跳转至修改个人信息页面
                case "goSelfInfo":
                    EventTracker.track(getActivity(), "NewbieTask_PerfectData_goSelfInfo_Finish".replace("${${taskGo}}", taskBean.taskGo));
                    ActivityRouter.openModifyProfile(getContext());
                    break;
                //跳转 身份认证
                case "goVerity":
                    EventTracker.track(getContext(), "Me_MyPoints_NewbieTask_Identity_Perfect");
                    ActivityRouter.openIdAuth(getContext());
                    break;
                //跳转 提现设置
                case "goAliDirect":
                    EventTracker.track(getContext(), "Me_MyPoints_NewbieTask_BoundAlipay_Perfect");
                    // Withdraw setup goes through checkWithdrawAccess, which chooses between the
                    // identity dialog, a withdraw page and a review-pending toast.
                    checkWithdrawAccess();
                    break;
                //跳转  绑定手机号
                case "goAuthPhone":
                    EventTracker.track(getContext(), "Me_MyPoints_NewbieTask_Phone_Perfect");
                    ActivityRouter.setFromExtra(true, 2);
                    ActivityRouter.openBindPhone(getContext());
                    break;
            }
        }
    }


    /**
     * 任务积分领取成功自定义弹框
     *
     * @param taskReward
     */
    private void showRewardPopup(RespTaskReward taskReward) {
        // Stores the total score from the reward; EventScoreState is handled in ScoreSignFragment,
        // which redraws its balance text. The popup itself shows only taskScore, the points gained
        // for this task.
        AppSession.setScore(taskReward.score);
        EventBus.getDefault().post(new EventScoreState());
        SignGetScorePopWindow mPopwindo = new SignGetScorePopWindow(getContext(), taskReward.taskScore + "");
        // 背景设为透明
        mPopwindo.getBackground().setAlpha(0);
        mPopwindo.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * When AppSession.isVerified() returns true, a two-button dialog opens identity auth on
     * confirm and does nothing on cancel. Otherwise isVeritified "1" opens the withdraw page if
     * veritifiedAccount is non-empty, or withdraw settings if it is empty, and any other value
     * shows the review toast.
     */
    private void checkWithdrawAccess() {
        // 判断是否认证
        if (AppSession.isVerified()) {
            DialogHelper.createTitledTwoButtonDialog(getContext(),
                    "身份未认证",
                    "为保证资金安全,需身份认证后才可申请提现.请去\"我-设置-身份认证\"进行认证。",
                    "认证", "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // 前往认证
                            EventTracker.track(getContext(), "Income_Withdraw_IdentityCard");

                            ActivityRouter.openIdAuth(getContext());
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();
        } else {
            //身份认证的审核状态，1为已通过
            if (TextUtils.equals("1", AppSession.getLogin().isVeritified)) {
                //已经有账号 跳第二提现页
                if (!TextUtils.isEmpty(AppSession.getLogin().veritifiedAccount)) {
                    ActivityRouter.openWithdraw(getContext());
                    EventTracker.track(getContext(), "Me_Income_Withdraw");

                } else {
                    ActivityRouter.openWithdrawSetting(getContext());
                }
            } else {
                ToastUtils.show("身份认证审核中...");
            }
        }
    }

    /**
     * 通知消息
     *
     * @param msg
     */
    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg msg) {
        // Only notices of msgType "25" are handled; all others are ignored.
        if (TextUtils.equals(msg.msgType, "25")) {
            // 积分通知消息
            EventSignScore event = new EventSignScore();

            // The flag is set for every type-25 notice, even when its taskId matches none of the
            // cases below.
            prefs.putBoolean("IS_SHOW_TASK_MESSAGE", true);

            // A null taskId would throw here, since a switch on a String calls hashCode on it.
            // T0001 marks one subtask by subTaskId; T0002, T0003 and T0004 go through
            // markTaskReceivable.
            switch (msg.msgEntity.taskId) {
                case "T0001":
                    for (int i = 0; i < taskList.size(); i++) {
                        // Groups that CollectionUtils reports as having an empty taskType are
                        // skipped; subTaskInfo is iterated without such a check.
                        if (!CollectionUtils.isEmpty(taskList.get(i).taskType)) {
                            for (RespScoreTask.TaskListBean.TaskTypeBean subTask : taskList.get(i).taskType) {
                                for (RespScoreTask.TaskListBean.TaskTypeBean.SubTaskInfoBean subBean : subTask.subTaskInfo) {
                                    if (TextUtils.equals(subBean.subtaskId, msg.msgEntity.subTaskId)) {
                                        subBean.isFinish = "1";

                                        // 消息通知
                                        event.msgCount = 1;
                                        EventBus.getDefault().post(event);

                                        taskAdapter.notifyDataSetChanged();

                                        // This break only leaves the subTaskInfo loop, so each
                                        // matching subtask across all tasks posts the event once.
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    break;
                case "T0003":
                    markTaskReceivable("T0003", event);

                    break;
                case "T0004":
                    markTaskReceivable("T0004", event);

                    break;
                case "T0002":
                    markTaskReceivable("T0002", event);

                    break;
            }
        }
    }

    /**
     * Makes the task with the given id claimable: its button text becomes "领取" and only the first
     * entry of its subTaskInfo is marked finished, since the break ends that loop. The event is
     * posted once per matching task that has at least one subtask; an empty subTaskInfo still
     * changes the button but posts nothing.
     */
    private void markTaskReceivable(String taskId, EventSignScore event) {
        for (int i = 0; i < taskList.size(); i++) {
            for (RespScoreTask.TaskListBean.TaskTypeBean subTask : taskList.get(i).taskType) {
                if (TextUtils.equals(subTask.taskId, taskId)) {
                    subTask.taskBtn = "领取";

                    for (RespScoreTask.TaskListBean.TaskTypeBean.SubTaskInfoBean subBean : subTask.subTaskInfo) {
                        subBean.isFinish = "1";

                        // 消息通知
                        event.msgCount = 1;
                        EventBus.getDefault().post(event);

                        break;
                    }
                }
            }
        }

        // Redraws once after every group is scanned, even when no task matched.
        taskAdapter.notifyDataSetChanged();
    }
}
