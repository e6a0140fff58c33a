package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreTask;
import com.elnedex.yuebaobao.ui.view.ScrollExpandableListView;

import java.util.List;

/**
 * Outer list: one row per task list, each hosting a nested expandable list of task types. Child
 * clicks and task actions from the nested lists are routed through here.
 */
public class ScoreTaskTypeAdapter extends BaseListAdapter<RespScoreTask.TaskListBean> implements ExpandableListView.OnChildClickListener
        , ScoreTaskAdapter.TaskActionListener {
    /**
     * This is replaced on every getView, so it refers only to the last row bound.
     */
    private ScoreTaskAdapter taskAdapter;
    public TaskTypeActionListener listener;

    public void setListener(TaskTypeActionListener listener) {
        this.listener = listener;
    }

    public ScoreTaskTypeAdapter(Context context, List<RespScoreTask.TaskListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mViewHolder;

        if (view == null) {
            view = getInflater().inflate(R.layout.item_task_type, null);
            mViewHolder = new ViewHolder(view);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }

        RespScoreTask.TaskListBean bean = getItem(i);
        mViewHolder.mTvTaskName.setText(bean.title);
        // A fresh inner adapter is created on each bind, so a recycled row never shows another
        // row's tasks.
        taskAdapter = new ScoreTaskAdapter(getContext(), bean.taskType);
        taskAdapter.setListener(this);
        mViewHolder.mLvEveryTask.setAdapter(taskAdapter);
        // Must run after setAdapter. With no adapter the helper returns without resizing.
        setListViewHeightBasedOnChildren(mViewHolder.mLvEveryTask);
        mViewHolder.mLvEveryTask.setOnChildClickListener(this);

        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onTaskAction(RespScoreTask.TaskListBean.TaskTypeBean taskType, int state) {
        // Forwards to the outer listener, which must be set before any task button is tapped.
        listener.onTaskAction(taskType, state);
    }

    public interface TaskTypeActionListener {
        void onTaskAction(RespScoreTask.TaskListBean.TaskTypeBean taskType, int state);
    }

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;

        // For an ExpandableListView this is the flattened adapter, so collapsed children add no
        // height. measure(0, 0) passes UNSPECIFIED specs. Three 100px rows with a 4px divider give
        // 3*(100+2) + 4*2 = 314.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight() + listView.getDividerHeight() / 2;
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }


    /**
     * Callback method to be invoked when a child in this expandable list has
     * been clicked.
     *
     * @param parent        The ExpandableListConnector where the click happened
     * @param v             The view within the expandable list/ListView that was clicked
     * @param groupPosition The group position that contains the child that
     *                      was clicked
     * @param childPosition The child position within the group
     * @param id            The row id of the child that was clicked
     * @return True if the click was handled
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Only group 0 can have children, so any child click opens profile editing. Returning
        // false leaves the click unconsumed.
        if (groupPosition == 0) {
            ActivityRouter.openModifyProfile(getContext());
        }
        return false;
    }


    static class ViewHolder {
        @Bind(R.id.tv_task_name)
        TextView mTvTaskName;
        @Bind(R.id.lv_every_task)
        ScrollExpandableListView mLvEveryTask;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
