/*
 * A full-screen popup that shows a red-envelope detail: the sender's avatar, nickname, message,
 * amount and unit. The constructor inflates and binds the layout and configures the window.
 * Callers then fill it through setDetail before or while it is shown. Tapping anywhere on the
 * content dismisses it.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

public class RedEnvelopeDetailPop extends PopupWindow {

    @Bind(R.id.iv_red_envelope)
    ImageView mIvRedEnvelope;
    @Bind(R.id.iv_head_view)
    CircleImageView mIvHeadView;
    @Bind(R.id.tv_red_envelope_money)
    TextView mTvRedEnvelopeMoney;//红包金额
    @Bind(R.id.tv_red_envelope_direct)
    TextView mTvRedEnvelopeDirect;//红包喊话

    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.tv_red_envelope_unit)
    TextView mTvRedEnvelopeUnit;


    /**
     * The layout is inflated with a null parent, so its root gets no parent layout params. The
     * window is then sized to MATCH_PARENT in both directions so the content covers the screen.
     */
    public RedEnvelopeDetailPop(Context context) {
        super(context);
        View popView = LayoutInflater.from(context).inflate(R.layout.dialog_red_envelope_detail, null, false);
        ButterKnife.bind(this, popView);
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        setFocusable(true);
        // The fully transparent drawable gives the window a background without tinting anything
        // behind the inflated layout.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The listener is on the root view, so taps on children that do not consume clicks also
        // reach it and close the window.
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    /**
     * Each call overwrites every text field. The avatar request is resized through ImageUrlUtils
     * to SIZE_200 before loading.
     */
    public void setDetail(String imgUrl, String name, String money, String detail,boolean isDiamond) {
        mTvRedEnvelopeDirect.setText(detail);
        mTvNickName.setText(name);
        mTvRedEnvelopeMoney.setText(money);
        ImageLoader.getInstance().displayImage(ImageUrlUtils.getSizedUrl(imgUrl, ImageSize.SIZE_200), mIvHeadView, ImageOptions.getDefaultOptions());
        // The unit label is the only field driven by isDiamond: true shows 钻 and false shows 元.
        if(isDiamond){
            mTvRedEnvelopeUnit.setText("钻");
        }else{
            mTvRedEnvelopeUnit.setText("元");
        }
    }

}
