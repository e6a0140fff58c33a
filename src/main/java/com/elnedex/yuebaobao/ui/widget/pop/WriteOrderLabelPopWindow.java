/*
 * Lets the user toggle a category's tags and hands back the resulting set. The selection lives in
 * the isSelected flag of the beans in tagInfo.serviceTagList, not in the views. createMenuView
 * seeds those flags from selectedTags, each tap flips one flag and rebuilds every label from the
 * flags, and confirm collects the flagged beans. The beans are shared with the caller, so their
 * flags keep the last state after the window closes, even after cancel.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceTagInfo;
import com.elnedex.yuebaobao.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择标签: slide-up list of a category's tags for a new order. Tags already chosen (matched by
 * tagId) start selected; a tap toggles one. Confirm reports the selected tags as a new list and
 * closes; cancel closes without reporting.
 */
public class WriteOrderLabelPopWindow extends BaseSlidePopWindow {

    /**
     * serviceTagList is iterated without a null check, so it must be non-null when the menu view
     * is created.
     */
    private final RespServiceTagInfo tagInfo;
    /**
     * May be null, meaning nothing is preselected; it is only read, and compared by tagId.
     */
    private final List<RespServiceTagInfo.ServiceTagListBean> selectedTags;
    private ViewGroup labelContainer;
    private OnLabelSelectedListener onLabelSelectedListener;

    public WriteOrderLabelPopWindow(Activity activity, RespServiceTagInfo tagInfo,
                                    List<RespServiceTagInfo.ServiceTagListBean> selectedTags) {
        super(activity);
        this.tagInfo = tagInfo;
        this.selectedTags = selectedTags;
        init(activity);
    }

    @Override
    protected View createMenuView() {
        // inflater and context come from BaseSlidePopWindow.
        View view = inflater.inflate(R.layout.pop_write_order_label, null, false);
        labelContainer = (ViewGroup) view.findViewById(R.id.gl_label);
        // Every flag is overwritten here, so state left in the beans by an earlier window gives
        // way to selectedTags.
        for (RespServiceTagInfo.ServiceTagListBean tag : tagInfo.serviceTagList) {
            tag.isSelected = isChosen(tag);
        }
        showLabels();
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWithAnimation();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list keeps serviceTagList order, not tap order. It is reported even when
                // empty.
                List<RespServiceTagInfo.ServiceTagListBean> chosen = new ArrayList<>();
                for (RespServiceTagInfo.ServiceTagListBean tag : tagInfo.serviceTagList) {
                    if (tag.isSelected) {
                        chosen.add(tag);
                    }
                }
                if (onLabelSelectedListener != null) {
                    onLabelSelectedListener.onLabelSelected(chosen);
                }
                dismissWithAnimation();
            }
        });
        return view;
    }

    /**
     * Linear scan, so seeding costs one pass over selectedTags for each tag.
     */
    private boolean isChosen(RespServiceTagInfo.ServiceTagListBean tag) {
        if (selectedTags != null) {
            for (RespServiceTagInfo.ServiceTagListBean chosen : selectedTags) {
                // TextUtils.equals treats two null tagIds as equal, so a null-id tag matches a
                // null-id selection.
                if (TextUtils.equals(chosen.tagId, tag.tagId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds every label, so each shows its tag's current state.
     */
    private void showLabels() {
        // Removing and re-adding every label keeps the view order the same as serviceTagList and
        // avoids keeping track of label views.
        labelContainer.removeAllViews();
        for (final RespServiceTagInfo.ServiceTagListBean tag : tagInfo.serviceTagList) {
            TextView label = CommonUtils.createSkillLabel(context, tag.isSelected, tag.tagContent);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tag is the bean captured for this label: flip its flag, then redraw every
                    // label from the flags.
                    tag.isSelected = !tag.isSelected;
                    showLabels();
                }
            });
            labelContainer.addView(label);
        }
    }

    public void setOnLabelSelectedListener(OnLabelSelectedListener onLabelSelectedListener) {
        this.onLabelSelectedListener = onLabelSelectedListener;
    }

    public interface OnLabelSelectedListener {
        void onLabelSelected(List<RespServiceTagInfo.ServiceTagListBean> labelSelectedList);
    }
}
