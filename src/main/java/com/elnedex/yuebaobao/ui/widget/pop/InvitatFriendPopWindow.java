/*
 * Popup that shows a QR-code bitmap passed in by the caller, with buttons to close it or save it
 * to the photo album. The constructor builds the content view at once; the first save writes the
 * bitmap through ImageUtils and keeps the result, so later taps do not write it again.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.ImageUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.io.File;

public class InvitatFriendPopWindow extends BaseSlidePopWindow {


    @Bind(R.id.iv_image)
    ImageView mIvImage;
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.tv_save)
    TextView mTvSave;
    private Bitmap qrBitmap;

    /**
     * The bitmap must be stored before initContentView runs, because that method puts it into the
     * image view.
     */
    public InvitatFriendPopWindow(Context context, Bitmap qrBitmap) {
        super(context);
        this.qrBitmap = qrBitmap;
        initContentView();
    }

    @Override
    protected View createMenuView() {
        return null;
    }

    private void initContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_invitat_ercode, null, false);
        ButterKnife.bind(this, view);
        mIvImage.setImageBitmap(qrBitmap);
        setContentView(view);//设置菜单的View
        setupWindow();
    }

    @OnClick({R.id.iv_close, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_save:
                // Saves only while savedFile is null; the success toast is shown on every tap,
                // including repeat taps after the first save.
                if (savedFile == null) {
                    saveQrCode();
                }
                ToastUtils.showToast("已保存至相册");
                break;
        }
    }

    /**
     * Holds whatever saveBitmapToAlbum returned and serves as the "already saved" marker for
     * onClick.
     */
    private File savedFile;
    private void saveQrCode() {
        // 保存二维码至相册
        savedFile = ImageUtils.saveBitmapToAlbum(context, qrBitmap);
        mIvImage.setDrawingCacheEnabled(false);
    }
}
