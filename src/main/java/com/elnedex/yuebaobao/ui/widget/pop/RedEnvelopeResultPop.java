/*
 * A full-screen result popup for the home-page red envelope. showResult fills the title, result
 * text, button and tip for one of three cases: won, missed with sharing available, or missed and
 * waiting. It records which case applies in two fields. When the button is tapped, onViewClicked
 * reads those fields, builds a HomeRedEntity whose type is 0, 1 or 2, passes it to the item
 * callback, and dismisses.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.model.HomeRedEntity;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.EventTracker;

/**
 * 首页红包
 */

public class RedEnvelopeResultPop extends PopupWindow {


    /**
     * This is the only outlet for button taps. setItemCallback must be called before the button
     * can be pressed, because onViewClicked calls it without a null check.
     */
    private BaseLoadMoreAdapter.OnItemClickListener<HomeRedEntity> itemCallback;
    /**
     * This is written by showResult and read by onViewClicked. Only the value 1 counts as won; any
     * other value takes the missed path.
     */
    private int resultStatus;
    private final Context context;
    /**
     * This only matters when resultStatus is not 1. In that case it picks between type 1 (share)
     * and type 2 (wait), and it is also copied into HomeRedEntity.isFirst.
     */
    private boolean shareAvailable;

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_red_envelope_result)
    TextView mTvRedEnvelopeResult;
    @Bind(R.id.btn_red_envelope_grab)
    Button mBtnRedEnvelopeGrab;
    @Bind(R.id.tv_red_envelope_tip)
    TextView mTvRedEnvelopeTip;
    @Bind(R.id.iv_close)
    ImageView mIvClose;


    public RedEnvelopeResultPop(Context context) {
        super(context);
        this.context = context;
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_red_envelope_result, null, false);
        ButterKnife.bind(this, popView);
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Touches outside do not dismiss the window. Closing comes from the root click listener
        // below or from the button handler.
        this.setOutsideTouchable(false);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * @param resultState    0 - 未领到 1-领到
     * @param money          红包金额
     * @param isShareAvail   true - 去分享 false - 等待下一波
     * @param sendUserName:  发红包的人
     */
    public void showResult(int resultState, int money, boolean isShareAvail, String sendUserName) {
        this.resultStatus = resultState;
        this.shareAvailable = isShareAvail;

        if (resultState == 1) {
            //领到
            mTvTitle.setText("恭喜你获得宝宝" + sendUserName + "发放的现金红包");
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            mTvRedEnvelopeResult.setTextColor(context.getResources().getColor(R.color.red_envelope_tip_color));
            // The amount is wrapped as ¥ + formatted amount + 元. If formatMoney returned "1.50",
            // the string would be "¥1.50元", with length 7.
            String resultMoney = "¥" + CommonUtils.formatMoney(money) + "元";
            mTvRedEnvelopeResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            SpannableStringBuilder style = new SpannableStringBuilder(resultMoney);
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.chat_red_package_text)), 0, resultMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The size span runs from index 1 to length-1, so only the number is enlarged. For
            // "¥1.50元" that is indices 1 to 6, which leaves ¥ and 元 at the view's 15dip size. The
            // colour span above covers the whole string.
            style.setSpan(new AbsoluteSizeSpan(25, true), 1, resultMoney.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The suffix is appended after the spans are set. Because both spans are
            // SPAN_EXCLUSIVE_EXCLUSIVE, they do not grow to cover it, so (可提现) keeps the default
            // colour and size.
            style.append("(可提现)");
            mTvRedEnvelopeResult.setText(style);
            mBtnRedEnvelopeGrab.setText("晒一晒");
            mTvRedEnvelopeTip.setText("提示: 晒一晒会增加你下次收到的红包金额哦～");
        } else {
            //未领到
            mTvTitle.setText("很遗憾，差一点就抢到了");
            if (isShareAvail) {
                //分享
                mTvRedEnvelopeResult.setText("红包被抢光了～");
                mBtnRedEnvelopeGrab.setText("分享");
                mTvRedEnvelopeTip.setText("提示: 据说分享一下，下次必中红包～ 每天仅有1次机会哦！");
            } else {
                //等待下一波
                mTvRedEnvelopeResult.setText("红包被抢光了～下次早点来！");
                mBtnRedEnvelopeGrab.setText("等待下一波");
                mTvRedEnvelopeTip.setText("提示: 每10分钟发1波红包哦～");
            }
        }
    }


    @OnClick(R.id.btn_red_envelope_grab)
    public void onViewClicked() {

        // The type value and the position argument passed to the callback match: 0 means show off,
        // 1 means share, 2 means wait. The item argument is always 0.
        HomeRedEntity data = new HomeRedEntity();
        if (resultStatus == 1) {
            //晒一晒
            EventTracker.trackEvent(context, "Index_RedPacket_ShowMyself_Click");
            data.type = 0;
            itemCallback.onItemClick(mBtnRedEnvelopeGrab, 0, data, 0);
        } else {
            data.isFirst = shareAvailable;
            //领取失败
            //分享 等待下一波
            EventTracker.trackEvent(context, "Index_RedPacket_Share_Click");
            if (shareAvailable) {
                //分享
                data.type = 1;
                itemCallback.onItemClick(mBtnRedEnvelopeGrab, 1, data, 0);
            } else {
                //等待下一波
                data.type = 2;
                itemCallback.onItemClick(mBtnRedEnvelopeGrab, 2, data, 0);

            }
        }
        // The window closes after every tap, whichever branch ran.
        dismiss();
    }

    public void setItemCallback(BaseLoadMoreAdapter.OnItemClickListener<HomeRedEntity> itemCallback) {
        this.itemCallback = itemCallback;
    }


}
