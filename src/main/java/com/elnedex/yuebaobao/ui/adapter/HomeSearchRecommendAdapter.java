/*
 * Renders each search-recommendation group as one list row with an optional group title, a more
 * icon, and a container holding one child view per page entry. getView reuses the row and its
 * ViewHolder through the view tag, then rebuilds the container's children from scratch on every
 * call. Each page's showType string picks which custom view is built. Each built view logs its own
 * tracking event on tap and passes the tapped page to the listener set through
 * setPageClickListener.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.net.bean.resp.RespAppSearchInit;
import com.elnedex.yuebaobao.ui.view.HomeSearchBigImageView;
import com.elnedex.yuebaobao.ui.view.HomeSearchImageAndContentView;
import com.elnedex.yuebaobao.ui.view.HomeSearchSmallView;
import com.elnedex.yuebaobao.util.EventTracker;

import java.util.List;

public class HomeSearchRecommendAdapter extends BaseListAdapter<RespAppSearchInit.WebListBean> {

    /**
     * Every page view's click handler calls this without a null check, so it must be set before
     * the user can tap a page, or the tap throws NullPointerException.
     */
    public OnPageClickListener pageClickListener;

    public void setPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
    }

    static class ViewHolder {
        @Bind(R.id.tv_title_name)
        TextView mTvTitleName;
        @Bind(R.id.rl_title_name)
        RelativeLayout mRlTitleName;
        @Bind(R.id.lv)
        LinearLayout mlv;
        @Bind(R.id.iv_more)
        ImageView mIvMore;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public HomeSearchRecommendAdapter(Context context, List<RespAppSearchInit.WebListBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent means layout params declared on the item layout's root
            // are not applied to the row.
            convertView = getInflater().inflate(R.layout.item_home_search_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RespAppSearchInit.WebListBean data = getItem(position);

        List<RespAppSearchInit.WebListBean.PageListBean> pageList = data.pageList;
        // The title bar shows only when groupNameShow is exactly "1", and null or any other value
        // hides it. The GONE branch matters because a recycled row may still show a previous
        // group's title.
        if (TextUtils.equals(data.groupNameShow, "1")) {
            holder.mRlTitleName.setVisibility(View.VISIBLE);
            holder.mTvTitleName.setText(data.groupName);
        } else {
            holder.mRlTitleName.setVisibility(View.GONE);
        }
        // The more icon shows for any non-empty typeUrl and hides for null or an empty string.
        if (TextUtils.isEmpty(data.typeUrl)) {
            holder.mIvMore.setVisibility(View.GONE);
        } else {
            holder.mIvMore.setVisibility(View.VISIBLE);
        }

        //addview
        holder.mlv.removeAllViews();
        // The container is emptied just before this loop so a recycled row keeps no children from
        // an earlier group. pageList must be non-null, and an empty list leaves the container
        // empty.
        for (int i = 0; i < pageList.size(); i++) {
            RespAppSearchInit.WebListBean.PageListBean page = pageList.get(i);
            // Only showType "1" to "4" produce a view, so any other value, including null, adds
            // nothing for that page.
            if (TextUtils.equals(page.showType, "1")) {
                //三格
                String[] imgsArr = page.imgs.split(",");
                // imgs is split on commas, so "a.jpg,b.jpg,c.jpg" becomes a three-element array.
                // imgs must be non-null here.
                HomeSearchSmallView largeView = new HomeSearchSmallView(AppApplication.appContext, imgsArr);
                largeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.track(AppApplication.appContext, "ThreeChartCoverClick");
                        // page is declared inside the loop body, so each anonymous listener
                        // captures its own page rather than the last one.
                        pageClickListener.onPageClick(page);
                    }
                });
                holder.mlv.addView(largeView);

            } else if (TextUtils.equals(page.showType, "2")) {
                //1个内容和1图
                HomeSearchImageAndContentView imageAndContentView = new HomeSearchImageAndContentView(AppApplication.appContext, page);
                imageAndContentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.track(AppApplication.appContext, "OneChartCoverClick");
                        pageClickListener.onPageClick(page);
                    }
                });
                holder.mlv.addView(imageAndContentView);
            } else if (TextUtils.equals(page.showType, "3")) {
                // Types "3" and "4" both build HomeSearchBigImageView with imgs passed whole, not
                // split. They differ only in the int argument, 1 versus 2, and in the tracked
                // event name.
                HomeSearchBigImageView bigImageView = new HomeSearchBigImageView(AppApplication.appContext, page.imgs, 1);
                bigImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.track(AppApplication.appContext, "BigPictureClick");
                        pageClickListener.onPageClick(page);
                    }
                });
                holder.mlv.addView(bigImageView);
            } else if (TextUtils.equals(page.showType, "4")) {
                HomeSearchBigImageView bigView = new HomeSearchBigImageView(AppApplication.appContext, page.imgs, 2);
                bigView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.track(AppApplication.appContext, "SmallPictureClick");
                        pageClickListener.onPageClick(page);
                    }
                });
                holder.mlv.addView(bigView);
            }
        }
        return convertView;
    }

    /**
     * Receives the PageListBean behind a tapped page view, after that view's tracking event has
     * been sent.
     */
    public interface OnPageClickListener {

        void onPageClick(RespAppSearchInit.WebListBean.PageListBean data);
    }
}
