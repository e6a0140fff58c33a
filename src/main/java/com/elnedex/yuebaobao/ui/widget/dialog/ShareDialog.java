/*
 * Shows a share sheet as a dialog fragment whose grid lists targets built from option codes. A
 * caller passes block info through setBlockInfo, then calls setShareOptions, which reads that info
 * while appending entries to shareEntities. The adapter created in onViewCreated is given that
 * same list. Tapping a cell looks up the entry at that position, passes its shareId to the
 * ShareSelectListener and dismisses.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.model.ShareEntity;
import com.elnedex.yuebaobao.ui.adapter.ShareAdapter;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends AppCompatDialogFragment implements AdapterView.OnItemClickListener {


    @Bind(R.id.gv)
    GridView mGv;
    @Bind(R.id.layout_blur)
    LinearLayout mLayoutBlur;

    private ShareAdapter adapter;

    /**
     * Backing list for the grid; onItemClick indexes it by position, so the order in which items
     * are appended is the order the cells appear.
     */
    private List<ShareEntity> shareEntities = new ArrayList<>();

    /**
     * Called without a null check in onItemClick, so it must be set before any cell can be tapped.
     */
    private ShareSelectListener listener;

    public void setOnShareListener(ShareSelectListener listener) {
        this.listener = listener;
    }

    public interface ShareSelectListener {
        void onShare(String type);
    }

    public ShareDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A touch outside the dialog's window cancels it.
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_new_share_1, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built here, the first point where mGv exists, and the dialog itself
        // handles item clicks.
        adapter = new ShareAdapter(getContext(), shareEntities);
        mGv.setAdapter(adapter);
        mGv.setOnItemClickListener(this);

        // A click that reaches the root view closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Appends the four default targets first, then one entry per recognized code in the order
     * given; unknown codes are skipped. Each call appends again, so calling it twice gives eight
     * default cells. Example: with blackFlag "0", blackState 1 and codes [SHARE_LINK,
     * SHARE_BLACK], the grid holds WeChat, Moments, QQ, QQ zone, copy link and unblock, six cells.
     * With blackFlag "1" the block entry is dropped, leaving five.
     */
    public void setShareOptions(List<String> shareOptions) {
        addDefaultItems();
        if (!CollectionUtils.isEmpty(shareOptions)) {
            for (String item : shareOptions) {
                if (TextUtils.equals("SHARE_LINK", item)) {
                    addLinkItem();
                } else if (TextUtils.equals("SHARE_ER_CODE", item)) {
                    addQrCodeItem();
                } else if (TextUtils.equals("SHARE_BLACK", item)) {
                    // A blackFlag of "1" hides both the block and report entries; a null flag does
                    // not equal "1", so they are shown.
                    if (!TextUtils.equals(blackFlag, "1")) {
                        addBlackItem();
                    }
                } else if (TextUtils.equals("SHARE_REPORT", item)) {
                    if (!TextUtils.equals(blackFlag,"1")) {
                        addReportItem();
                    }
                }
            }
        }
    }

    /**
     * Read while setShareOptions runs, so setBlockInfo has to be called first to take effect.
     */
    private int blackState;
    private String blackFlag;

    public void setBlockInfo(int blackState, String blackFlag) {
        this.blackState = blackState;
        this.blackFlag = blackFlag;
    }

    private void addReportItem() {
        ShareEntity entity;
        entity = new ShareEntity();
        entity.shareId = "SHARE_REPORT";
        entity.shareImage = R.drawable.selector_report;
        entity.shareName = "举报";
        shareEntities.add(entity);
    }

    /**
     * A blackState of 1 gives the unblock label with selector_black; any other value, including
     * the default 0, gives the block label with selector_on_black.
     */
    private void addBlackItem() {
        ShareEntity entity;
        entity = new ShareEntity();
        entity.shareId = "SHARE_BLACK";
        if (blackState == 1) {
            entity.shareImage = R.drawable.selector_black;
            entity.shareName = "取消拉黑";
        } else {
            entity.shareImage = R.drawable.selector_on_black;
            entity.shareName = "拉黑";
        }
        shareEntities.add(entity);
    }

    private void addQrCodeItem() {
        ShareEntity entity;
        entity = new ShareEntity();
        entity.shareId = "SHARE_ER_CODE";
        entity.shareImage = R.drawable.selector_ercode;
        entity.shareName = "二维码";
        shareEntities.add(entity);
    }

    private void addLinkItem() {
        ShareEntity entity;
        entity = new ShareEntity();
        entity.shareId = "SHARE_LINK";
        entity.shareImage = R.drawable.selector_link;
        entity.shareName = "复制链接";
        shareEntities.add(entity);
    }

    /**
     * Always the first four cells, in this order: WeChat friend, WeChat moments, QQ and QQ zone.
     */
    private void addDefaultItems() {
        ShareEntity entity;
        entity = new ShareEntity();
        entity.shareId = "SHARE_WX_FIREND";
        entity.shareImage = R.drawable.selector_wx;
        entity.shareName = "微信";
        shareEntities.add(entity);

        entity = new ShareEntity();
        entity.shareId = "SHARE_WX_CIRCLE";
        entity.shareImage = R.drawable.selector_wx_circle;
        entity.shareName = "朋友圈";
        shareEntities.add(entity);

        entity = new ShareEntity();
        entity.shareId = "SHARE_QQ";
        entity.shareImage = R.drawable.selector_qq;
        entity.shareName = "QQ";
        shareEntities.add(entity);

        entity = new ShareEntity();
        entity.shareId = "SHARE_QQ_ZONE";
        entity.shareImage = R.drawable.selector_qq_zone;
        entity.shareName = "QQ空间";
        shareEntities.add(entity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each case passes the entry's own id string to the listener and dismisses; an id with no
        // case leaves the dialog open and the listener uncalled.
        switch (shareEntities.get(position).shareId) {
            //复制链接
            case "SHARE_LINK":
                listener.onShare("SHARE_LINK");
                dismiss();
                break;
            //二维码
            case "SHARE_ER_CODE":
                listener.onShare("SHARE_ER_CODE");
                dismiss();
                break;
            //拉黑
            case "SHARE_BLACK":
                listener.onShare("SHARE_BLACK");
                dismiss();
                break;
            //举报
            case "SHARE_REPORT":
                listener.onShare("SHARE_REPORT");
                dismiss();
                break;
            //朋友圈
            case "SHARE_WX_CIRCLE":
                listener.onShare("SHARE_WX_CIRCLE");
                dismiss();
                break;
            //微信
            case "SHARE_WX_FIREND":
                listener.onShare("SHARE_WX_FIREND");
                dismiss();
                break;
            //QQ好友
            case "SHARE_QQ":
                listener.onShare("SHARE_QQ");
                dismiss();
                break;
            //QQ空间
            case "SHARE_QQ_ZONE":
                listener.onShare("SHARE_QQ_ZONE");
                dismiss();
                break;
            //微博
            case "SHARE_WB":
                listener.onShare("SHARE_WB");
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment does not keep them after its view is gone.
        ButterKnife.unbind(this);
    }

}
