/*
 * Lists profile sub-tasks. Each row shows the task title and an action label. The label reads 已完成,
 * with no background and disabled, when isFinish is "1"; otherwise it reads 去完善 with a clickable
 * background that opens profile editing through ActivityRouter. getView reuses convertView and
 * keeps the ViewHolder in its tag, so a row's state must be fully reset on each call.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreTask;

/**
 * 任务适配器
 *
 */
public class SigninInfoTaskAdapter extends BaseListAdapter<RespScoreTask.TaskListBean.TaskTypeBean.SubTaskInfoBean> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is stored as the view's tag, so recycled rows skip inflation and view lookup.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_signin_info_task, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final RespScoreTask.TaskListBean.TaskTypeBean.SubTaskInfoBean bean = getItem(position);
        holder.mTvTitle.setText(bean.subtaskName);

        //1 已完成
        if (TextUtils.equals(bean.isFinish, "1")) {
            holder.mIvArrow.setText("已完成");
            holder.mIvArrow.setBackground(null);
            holder.mIvArrow.setTextColor(getContext().getResources().getColor(R.color.input_hint_color));
            // A listener left from an earlier unfinished row stays attached after reuse, but a
            // disabled view does not fire clicks, so setEnabled(false) keeps it inert.
            holder.mIvArrow.setEnabled(false);
        } else {
            holder.mIvArrow.setText("去完善");
            holder.mIvArrow.setBackground(getContext().getResources().getDrawable(R.drawable.selector_new_score_bg));
            holder.mIvArrow.setTextColor(getContext().getResources().getColor(R.color.app_theme_color));
            holder.mIvArrow.setEnabled(true);
            // Opens profile editing with the adapter's context. Nothing from the bean is passed
            // on.
            holder.mIvArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityRouter.openModifyProfile(getContext());
                }
            });
        }


        return convertView;
    }

    protected SigninInfoTaskAdapter() {
        super(null, null);
    }

    static class ViewHolder {
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.iv_arrow)
        TextView mIvArrow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
