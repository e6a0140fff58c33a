/*
 * Builds an alert dialog that lists recommended providers from the fragment arguments and offers
 * to follow them all at once. Each entry becomes an inflated row with a head image and a nickname.
 * The follow-all button sends every userId in one request and, on success, shows a toast, posts
 * the event and closes. A failure only shows a toast and leaves the dialog open.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventRecomment;
import com.elnedex.yuebaobao.net.api.ServicerApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAllAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendServicerList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.util.ImageLoader;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 推荐关注: lists the recommended providers passed under "recommend_servcie" and follows them all
 * with one tap. On success it posts EventRecomment with type "3", so the follow list reloads.
 */
public class RecommendListDialog extends AppCompatDialogFragment {

    /**
     * The list type of the follow tab, the one that must refresh after following.
     */
    private static final String FOLLOW_LIST_TYPE = "3";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments must hold a RespRecommendServicerList under this key; the loops
        // dereference it and its recommandList without checks.
        final RespRecommendServicerList servicerList =
                (RespRecommendServicerList) getArguments().getSerializable("recommend_servcie");
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no parent because the AlertDialog becomes its container.
        View dialogView = inflater.inflate(R.layout.dialog_recommend_list, null);
        LinearLayout listView = (LinearLayout) dialogView.findViewById(R.id.ll_recommend);
        for (RespRecommendServicerList.RecommandListBean bean : servicerList.recommandList) {
            // Inflated against listView without attaching, so the row gets LinearLayout params,
            // and then added explicitly.
            View item = inflater.inflate(R.layout.item_recommend_servicer, listView, false);
            ImageLoader.displayImage(ImageUrlUtils.getHeadUrl(bean.headImg, ImageSize.SIZE_100),
                    (ImageView) item.findViewById(R.id.iv_head));
            ((TextView) item.findViewById(R.id.tv_name)).setText(bean.nickName);
            listView.addView(item);
        }
        dialogView.findViewById(R.id.btn_attention_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attentionAll(servicerList);
            }
        });
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The list is built once, and the follow-all click reuses the same servicerList.
        return new AlertDialog.Builder(getContext()).setView(dialogView).create();
    }

    /**
     * 一键关注: the ids go comma-joined, e.g. "12,15".
     */
    private void attentionAll(RespRecommendServicerList servicerList) {
        StringBuilder ids = new StringBuilder();
        for (RespRecommendServicerList.RecommandListBean bean : servicerList.recommandList) {
            // A comma goes before every id but the first, so there is no leading or trailing
            // comma; an empty list sends an empty string.
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(bean.userId);
        }
        // The request runs on the IO scheduler and the callbacks on the main thread, where toasts
        // and dismiss must run.
        ServicerApi.batchAttentionUser(ids.toString(), AppSession.getUserId())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespAllAttention>() {
                    @Override
                    public void onResult(RespAllAttention resp) {
                        ToastUtils.show("关注成功");
                        EventRecomment event = new EventRecomment();
                        event.type = FOLLOW_LIST_TYPE;
                        EventBus.getDefault().post(event);
                        // The result can arrive after the host has saved its state, when a plain
                        // dismiss would throw.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        // A failure leaves the dialog open, so the user can tap follow-all again.
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }
}
