/*
 * Displays one image at full size in a PhotoView, loaded through the shared image loader from a
 * URL built from the image argument at original size. A progress bar shows while the image loads
 * and hides on failure, completion or cancel. Tapping the photo finishes the host activity. When
 * showSave is set, a long press offers to copy the loader's disk-cached file into the photo album.
 */
package com.elnedex.yuebaobao.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.widget.dialog.ChoiceListener;
import com.elnedex.yuebaobao.ui.widget.dialog.SingleChoiceDialog;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ImageUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片查看
 */
public class ImageShowFragment extends BaseFragment {

    @Bind(R.id.iv_show)
    PhotoView mIvShow;

    @Bind(R.id.v_progress)
    ContentLoadingProgressBar mVProgress;


    @Override
    protected View createView(LayoutInflater inflater) {
        // Inflates with no parent and binds mIvShow and mVProgress before returning the view.
        View view = inflater.inflate(R.layout.fragment_image_show, null, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void initView(View view) {


    }

    @Override
    protected void initData() {

        // The bundle must be non-null; showSave defaults to false when absent, which leaves the
        // long-press save off.
        Bundle bundle = getArguments();

        String image = bundle.getString("image");
        final boolean showSave = bundle.getBoolean("showSave");

        // Final because the save dialog looks up the disk cache with exactly this URL string.
        final String url = ImageUrlUtils.buildUrl(image, ImageSize.SIZE_ORIGINAL);
        imageLoader.displayImage(url, mIvShow, ImageOptions.getDisplayOptions(), new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                // Loader callbacks can arrive after the fragment is detached; the isAdded checks
                // keep them from touching the progress view then.
                if (!isAdded()) {
                    return;
                }
                mVProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {
                if (!isAdded()) {
                    return;
                }
                mVProgress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (!isAdded()) {
                    return;
                }
                mVProgress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                if (!isAdded()) {
                    return;
                }
                mVProgress.setVisibility(View.GONE);
            }
        });
        mIvShow.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            public void onOutsidePhotoTap() {

            }

            @Override
            public void onPhotoTap(View view, float v, float v1) {
                // A tap on the photo closes the whole activity, not just this fragment.
                getActivity().finish();
            }
        });

        if (showSave) {
            mIvShow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showSaveDialog(url);
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
        }

    }

    /**
     * Offers a single save choice and ignores the selected index. The file comes from the loader's
     * disk cache under the same URL and is copied to the album only when it exists and is
     * readable; otherwise a failure toast shows.
     */
    private void showSaveDialog(final String url) {
        SingleChoiceDialog singleChoiceDialog = new SingleChoiceDialog();
        singleChoiceDialog.setItems(new String[]{"保存到手机"});
        singleChoiceDialog.setOnChoiceListener(new ChoiceListener<Integer>() {
            @Override
            public void onClick(Integer o) {
                File file = imageLoader.getDiskCache().get(url);
                if (file.exists() && file.canRead()) {
                    ImageUtils.saveFileToAlbum(getActivity(), file);
                    ToastUtils.show("已保存至图库");
                } else {
                    ToastUtils.show("保存失败");
                }
            }
        });
        singleChoiceDialog.show(getChildFragmentManager(), "saveImage");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in createView.
        ButterKnife.unbind(this);
    }


}
