/*
 * Drives a two-level expandable list of score tasks where each group is one task type with an
 * icon, title, "+score" and an action button. Only the first group, and only when its taskId is
 * T0001, exposes its subtasks as child rows. getGroupView picks the button's text, colors and
 * backgrounds from isReward and the subtasks' isFinish flags. Its click handlers report the task
 * type to the TaskActionListener. Rows are recycled through holders kept in each view's tag, so a
 * binding must overwrite any state the row showed before.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreTask;
import com.elnedex.yuebaobao.ui.view.ScrollListView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class ScoreTaskAdapter extends BaseExpandableListAdapter {
    private ImageLoader             imageLoader = ImageLoader.getInstance();
    private Resources       resources;
    /**
     * Read only when a button is tapped, not when a row is bound, so it must be set before the
     * first tap but may be set after construction.
     */
    public  TaskActionListener  listener;
    /**
     * The caller's list reference is kept as is; group positions index straight into it.
     */
    public  List<RespScoreTask.TaskListBean.TaskTypeBean> taskTypes;

    private Context         context;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getSubTask(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getTaskType(groupPosition);
    }

    public ScoreTaskAdapter(Context context, List<RespScoreTask.TaskListBean.TaskTypeBean> taskTypes) {
        this.taskTypes = taskTypes;
        this.context = context;
        // Resources are fetched once here and reused for every color and drawable lookup during
        // binding.
        resources = this.context.getResources();
    }

    @Override
    public int getGroupCount() {
        // The list must be non-null; each entry becomes one group.
        return taskTypes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null subtask list counts as zero children.
        int childCount = CollectionUtils.isEmpty(taskTypes.get(groupPosition).subTaskInfo) ? 0 : taskTypes.get(groupPosition).subTaskInfo.size();
        // Example: group 0 with taskId T0001 and 3 subtasks reports 3 children. The same data at
        // position 1, or group 0 with any other id, reports 0, so those groups never show child
        // rows.
        RespScoreTask.TaskListBean.TaskTypeBean taskType = taskTypes.get(groupPosition);
        //显示的特殊处理:
        //只有groupPosition = 0,并且是新手任务T0001,才需要显示子list
        return groupPosition == 0 && TextUtils.equals(taskType.taskId, "T0001") ? childCount : 0;
    }

    public RespScoreTask.TaskListBean.TaskTypeBean getTaskType(int groupPosition) {
        return taskTypes.get(groupPosition);
    }

    public RespScoreTask.TaskListBean.TaskTypeBean.SubTaskInfoBean getSubTask(int groupPosition, int childPosition) {
        // Callers must pass a childPosition below getChildrenCount(groupPosition); subTaskInfo
        // itself is not checked here.
        return taskTypes.get(groupPosition).subTaskInfo.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so with hasStableIds true a row keeps its id only
        // while items stay at the same positions.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        GroupViewHolder gHolder;
        // A new row is inflated and its holder stored in the tag. A recycled row reuses that
        // holder, so every view state below may still hold what the row showed before.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_signin_task_new, viewGroup, false);
            gHolder = new GroupViewHolder(view);
            view.setTag(gHolder);
        } else gHolder = (GroupViewHolder) view.getTag();

        final RespScoreTask.TaskListBean.TaskTypeBean taskType = getTaskType(groupPosition);
        gHolder.mTvTitle.setText(taskType.taskName);
        // An empty or null taskIcon hides the icon, so a recycled row's old image is not left
        // visible.
        if (TextUtils.isEmpty(taskType.taskIcon)) {
            gHolder.mIvIcon.setVisibility(View.GONE);
        } else {
            gHolder.mIvIcon.setVisibility(View.VISIBLE);
            String imageUrl = ImageUrlUtils.getImageUrl(taskType.taskIcon, ImageSize.SIZE_ORIGINAL);
            imageLoader.displayImage(imageUrl, gHolder.mIvIcon);
        }
        // Example: a taskScore of 20 shows as "+20".
        gHolder.mTvScore.setText("+" + taskType.taskScore);
        if (!CollectionUtils.isEmpty(taskType.subTaskInfo)) {
            //设置背景色和颜色
            //新手任务中已完成的子任务数,称之为newbie
            int newbieDoneSize = 0;

            // Done subtasks are counted only for the T0001 group at position 0, the only case that
            // later reads newbieDoneSize.
            if (groupPosition == 0 && TextUtils.equals(taskType.taskId, "T0001")) {
                for (RespScoreTask.TaskListBean.TaskTypeBean.SubTaskInfoBean subTaskInfoBean : taskType.subTaskInfo) {
                    if (TextUtils.equals(subTaskInfoBean.isFinish, "1")) ++newbieDoneSize;
                }
            }
            // A rewarded task ("1") gets the greyed, disabled 已领取 look and returns here, which
            // skips the claim/go logic and the expand controls below.
            if (TextUtils.equals(taskType.isReward, "1")) {
                //已领取
                gHolder.mIvArrow.setText("已领取");
                gHolder.mIvArrow.setEnabled(false);
                gHolder.mIvArrow.setTextColor(resources.getColor(R.color.item_describe_text_color));
                gHolder.mLlArrow.setBackground(resources.getDrawable(R.drawable.shape_task_state_geted));
                gHolder.mIvArrow.setBackground(null);
                gHolder.mTvScore.setTextColor(resources.getColor(R.color.item_describe_text_color));
                gHolder.mRlTaskContent.setBackground(resources.getDrawable(R.drawable.shape_task_state_geted));
                return view;
            } else {
                // Unrewarded rows restore the normal score color and re-enable the button, undoing
                // a greyed state a recycled row may carry.
                gHolder.mTvScore.setTextColor(resources.getColor(R.color.task_score_normal));
                gHolder.mIvArrow.setEnabled(true);
                gHolder.mLlArrow.setBackground(context.getResources().getDrawable(R.drawable.selector_new_score_bg));
                gHolder.mIvArrow.setTextColor(resources.getColor(R.color.input_hint_color));
            }
            //是否都已完成
            boolean allDone = true;
            // Only an isFinish of "2" counts as unfinished, and the first "2" found ends the scan.
            // Flags 1,1,2 give false; 1,1,1 give true, and any value other than "2" also leaves
            // allDone true.
            for (RespScoreTask.TaskListBean.TaskTypeBean.SubTaskInfoBean subTaskInfoBean : taskType.subTaskInfo) {
                if (TextUtils.equals(subTaskInfoBean.isFinish, "2")) {
                    allDone = false;
                    break;
                }
            }
            if (allDone) {//所有任务状态都是已完成
                //领取
                gHolder.mIvArrow.setText("领取");
                gHolder.mIvArrow.setTextColor(resources.getColor(R.color.task_score_get));
                gHolder.mRlTaskContent.setBackground(resources.getDrawable(R.drawable.shape_task_state_get));
                // Tapping reports this group's task type with state 1, the claim action.
                gHolder.mIvArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onTaskAction(taskType, 1);
                    }
                });
            } else {
                // Task ids containing "DT" get no background on the button's container; every
                // other id gets the go-finish shape. taskId must be non-null here.
                if (!taskType.taskId.contains("DT")) {
                    gHolder.mLlArrow.setBackground(resources.getDrawable(R.drawable.shape_task_state_go_finsh));
                } else {
                    gHolder.mLlArrow.setBackground(null);
                }
                // 这里去完成
                gHolder.mIvArrow.setText(taskType.taskBtn);

                gHolder.mRlTaskContent.setBackground(resources.getDrawable(R.drawable.shape_task_state_go_finsh));
                gHolder.mIvArrow.setTextColor(resources.getColor(R.color.app_theme_color));
                // Tapping reports state 2, the go-do action; the button label comes from taskBtn.
                gHolder.mIvArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onTaskAction(taskType, 2);
                    }
                });
            }

            // For the newbie group, the code below overrides the button text set above. Example: 4
            // subtasks all "1" gives newbieDoneSize 4, equal to the size, so the button reads 领取
            // and resource 0 clears the info icon. With 3 of 4 done, the row shows the expand
            // controls instead.
            if (groupPosition == 0 && TextUtils.equals(taskType.taskId, "T0001")) {
                //newbieTask
                //子任务全部已完成时,已领取则显示已领取,否则显示领取
                if (newbieDoneSize == taskType.subTaskInfo.size()) {
                    if (TextUtils.equals(taskType.isReward, "1")) {
                        gHolder.mIvArrow.setText("已领取");
                    } else  {
                        gHolder.mIvArrow.setText("领取");
                    }
                    gHolder.mIvInfoMore.setImageResource(0);
                    gHolder.mIvInfoMore.setEnabled(true);
                    return view;
                } else {
                    gHolder.mIvInfoMore.setEnabled(false);
                    gHolder.mIvInfoMore.setVisibility(View.VISIBLE);
                    gHolder.mLlArrow.setBackground(resources.getDrawable(R.drawable.shape_task_state_go_finsh));
                    // isExpanded comes from the list view. An expanded group shows 收起 and hides
                    // mLv; a collapsed one shows 展开 with mLv visible. A tracking event fires on
                    // every rebind of this row, not only on a toggle.
                    if (isExpanded) {
                        gHolder.mIvArrow.setText("收起");
                        gHolder.mLv.setVisibility(View.GONE);
                        gHolder.mIvInfoMore.setImageResource(R.mipmap.ic_info_task_more_off);
                        EventTracker.trackEvent(context, "NewbieTask_PerfectData_Stop");
                    } else {
                        gHolder.mIvArrow.setText("展开");
                        gHolder.mLv.setVisibility(View.VISIBLE);
                        gHolder.mIvInfoMore.setImageResource(R.mipmap.ic_info_task_more);
                        EventTracker.trackEvent(context, "NewbieTask_PerfectData_Open");
                    }
                }
            } else {
                // Non-newbie groups hide the info-more icon, so one left by a recycled newbie row
                // does not stay visible.
                gHolder.mIvInfoMore.setVisibility(View.GONE);
            }
        } else {
            // With no subtasks, no status styling is applied and the button drops any click
            // handler a recycled row held.
            gHolder.mIvArrow.setOnClickListener(null);
        }

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ChildViewHolder cHolder;
        if (view == null) {
            // With a null parent, the layout_ attributes on the item layout's root are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_signin_info_task, null);
            cHolder = new ChildViewHolder(view);
            view.setTag(cHolder);
        } else {
            cHolder = (ChildViewHolder) view.getTag();
        }

        final RespScoreTask.TaskListBean.TaskTypeBean.SubTaskInfoBean subTask = getSubTask(groupPosition, childPosition);
        cHolder.mTvTitle.setText(subTask.subtaskName);

        // Only an isFinish of "1" shows the disabled 已完成 state; every other value, null included,
        // shows the enabled 去完成 button.
        if (TextUtils.equals(subTask.isFinish, "1")) {
            //已完成
            cHolder.mIvArrow.setText("已完成");
            cHolder.mIvArrow.setBackground(null);
            cHolder.mIvArrow.setTextColor(resources.getColor(R.color.input_hint_color));
            cHolder.mIvArrow.setBackground(resources.getDrawable(R.drawable.shape_task_state_geted));
            cHolder.mIvArrow.setEnabled(false);
        } else {
            //去完成
            cHolder.mIvArrow.setText("去完成");
            cHolder.mIvArrow.setBackground(resources.getDrawable(R.drawable.shape_task_state_go_finsh));
            cHolder.mIvArrow.setTextColor(resources.getColor(R.color.app_theme_color));
            cHolder.mIvArrow.setEnabled(true);
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row is selectable, so taps reach the OnChildClickListener that
        // ScoreTaskTypeAdapter installs.
        return true;
    }

    public void setListener(TaskActionListener listener) {
        this.listener = listener;
    }

    public interface TaskActionListener {
        /**
         * getGroupView passes state 1 from the reward-claim button and 2 from the go-do button,
         * and no other values.
         */
        void onTaskAction(RespScoreTask.TaskListBean.TaskTypeBean taskType, int state);
    }

    static class GroupViewHolder {
        @Bind(R.id.iv_icon)
        ImageView          mIvIcon;
        @Bind(R.id.iv_arrow)
        TextView           mIvArrow;
        @Bind(R.id.iv_info_more)
        ImageView          mIvInfoMore;
        @Bind(R.id.ll_arrow)
        LinearLayout       mLlArrow;
        @Bind(R.id.tv_title)
        TextView           mTvTitle;
        @Bind(R.id.tv_score)
        TextView           mTvScore;
        @Bind(R.id.rl_info)
        RelativeLayout     mRlInfo;
        @Bind(R.id.lv)
        ScrollListView     mLv;
        @Bind(R.id.rl_task_content)
        RelativeLayout     mRlTaskContent;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * item_signin_info_task must contain tv_title and iv_arrow for the constructor's binding to
     * succeed.
     */
    static class ChildViewHolder {
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.iv_arrow)
        TextView mIvArrow;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
