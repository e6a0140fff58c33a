/*
 * Renders one search recommendation: a head image, a title, a description and a randomly picked
 * dot icon. The constructor inflates the item layout into this view, binds the fields, and fills
 * them once from the given PageListBean. Nothing updates them later.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.elnedex.yuebaobao.net.bean.resp.RespAppSearchInit;

import java.util.Random;

public class HomeSearchImageAndContentView extends LinearLayout {

    @Bind(R.id.rl_head_view)
    RoundRelativeLayout mRlHeadView;
    @Bind(R.id.tv_title_name)
    TextView mTvTitleName;
    @Bind(R.id.tv_describe)
    TextView mTvDescribe;
    @Bind(R.id.iv_head_view)
    ImageView mIvHeadView;
    @Bind(R.id.iv_dot)
    ImageView mIvDot;
    private Context context;
    private View itemView;
    //图片加载器
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public HomeSearchImageAndContentView(Context context, RespAppSearchInit.WebListBean.PageListBean dataBean) {
        super(context);
        this.context = context;
        itemView = LayoutInflater.from(context).inflate(R.layout.item_home_search_recommend, this);
        ButterKnife.bind(this, itemView);
        setImageView(dataBean);
    }

    private void setImageView(RespAppSearchInit.WebListBean.PageListBean dataBean) {
        // 加载头像
        imageLoader.displayImage(ImageUrlUtils.getHeadImageUrl(dataBean.imgs, ImageSize.SIZE_200),
                mIvHeadView, ImageOptions.getImageOptions());
        mTvTitleName.setText(dataBean.title);
        mTvDescribe.setText(dataBean.content);

        // A new Random is made on each call. nextInt(10) gives 0 to 9 and the +1 below maps that
        // to 1 to 10, so an index of 2 requests the drawable named ic_web_3_dot.
        Random random = new Random();
        int index = random.nextInt(10);
        Drawable dotDrawable = ViewUtils.getDrawableByName(context, "ic_web_%d_dot", index + 1);
        mIvDot.setImageDrawable(dotDrawable);
    }

}
