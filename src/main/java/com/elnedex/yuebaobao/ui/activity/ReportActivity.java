/*
 * Lets the user report another user with a single-choice list of preset reasons, a free-text field
 * with a live character counter, and a grid of up to four photos. initData reads the target user's
 * id and name from the launching intent, and initView wires the lists and the input. submitReport
 * hands the data to a ReportPresenter, which answers through the SimpleContextView callbacks: the
 * loading dialog, then showData on success. The grid's images list ends with an add tile
 * (imageType 1) while fewer than four photos are attached.
 */
package com.elnedex.yuebaobao.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.model.ProfessionEntity;
import com.elnedex.yuebaobao.model.ReportImageType;
import com.elnedex.yuebaobao.presenter.ReportPresenter;
import com.elnedex.yuebaobao.presenter.order.SimpleContextView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.ReportGridViewAdapter;
import com.elnedex.yuebaobao.ui.adapter.SelectProfessionAdapter;
import com.elnedex.yuebaobao.ui.view.ScrollGridView;
import com.elnedex.yuebaobao.ui.view.ScrollListView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.bean.Image;

public class ReportActivity extends BaseActivity implements OnItemClickListener,SimpleContextView{

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.sc_gr)
    ScrollGridView mScGr;
    @Bind(R.id.lv)
    ScrollListView mLv;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;
    /**
     * Backs the photo grid: photo entries carry imagePath, and addImageItem is kept as the last
     * entry whenever fewer than four photos are attached.
     */
    private List<ReportImageType> images = new ArrayList<>();
    private SelectProfessionAdapter professionAdapter;
    private ArrayList<ProfessionEntity> professions;
    private String shareUserId;
    public String shareUserName;
    private ReportPresenter presenter;
    private ReportGridViewAdapter imageAdapter;
    private String selectedReason;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_report);
    }

    @Override
    protected void initView() {
        // Binding has to run first because the later steps use the bound views. The add tile is
        // created before the adapter, so the grid starts with it.
        ButterKnife.bind(this);
        initReasonList();
        presenter = new ReportPresenter();
        presenter.setView(this);
        initAddImageItem();
        imageAdapter = new ReportGridViewAdapter(activity, images);
        mScGr.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ReportImageType type = (ReportImageType) parent.getItemAtPosition(position);
                // imageType 1 是添加图片的按钮
                if (type.imageType == 1) {
                    // Only the add tile opens the picker. Taps on photo entries do nothing here;
                    // removing a photo goes through the adapter's listener instead.
                    selectImage();
                }
            }
        });

        imageAdapter.setOnImageRemoveListener(new ReportGridViewAdapter.OnImageRemoveListener() {
            @Override
            public void onImageRemove(ReportImageType item) {
                // Removing a photo can bring the count back under the limit, so updateAddImageItem
                // re-appends the add tile if it was dropped. For example, four photos minus one
                // gives three photos plus the tile.
                images.remove(item);
                updateAddImageItem();
                imageAdapter.notifyDataSetChanged();
            }
        });
        mScGr.setAdapter(imageAdapter);


        mEtInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // The counter is reset here, and afterTextChanged writes the real length right
                // after, for example (12/300) for twelve characters.
                mTvCount.setText("(" + "0" + "/" + maxLength + ")");
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                mTvCount.setText("(" + length + "/" + maxLength + ")");
            }
        });

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });
    }
    /**
     * Placeholder entry shown as the add-photo tile. The same instance is removed and re-added by
     * identity in updateAddImageItem.
     */
    ReportImageType addImageItem;
    private void initAddImageItem() {
        addImageItem = new ReportImageType();
        addImageItem.imageType = 1;
        images.add(addImageItem);
    }


    /**
     * Feeds only the counter text in this class.
     */
    private int maxLength = 300;

    @Override
    protected void initData() {
        shareUserId = getIntent().getStringExtra("SHARE_USER_ID");
        shareUserName = getIntent().getStringExtra("SHARE_USER_NAME");
        mTvName.setText(shareUserName);
    }

    /**
     * Only the commit button triggers an action; any other bound click falls through the switch.
     */
    @OnClick({2131755043, 2131755012})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                submitReport();
                break;
            default:

                break;
        }
    }
    /**
     * Reused between submissions and cleared before each refill, so repeated taps don't pile up
     * duplicate paths.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    private void submitReport() {
        String reason = mEtInput.getText().toString().trim();
        // A report needs either typed text or a picked reason. selectedReason stays null until a
        // list row is tapped and is passed on as it is.
        if (!TextUtils.isEmpty(reason) || !TextUtils.isEmpty(selectedReason)){
            // More than one entry means at least one photo. With no photos the list holds only the
            // add tile, and the tile is dropped only once four photos are present, so a size of 1
            // means a text-only report.
            if (images.size() > 1){
                imagePaths.clear();
                for (ReportImageType item : images) {
                    // Skips the add tile so only real photo paths are uploaded.
                    if (item.imageType != 1){
                        imagePaths.add(item.imagePath);
                    }
                }
                presenter.uploadImagesAndReport(shareUserId,selectedReason,reason,imagePaths);
            }else {
                presenter.report(shareUserId,selectedReason,reason,"");
            }
        }else {
        	ToastUtils.show("请选择举报原因");
        }
    }

    private void selectImage() {
        // Camera and storage access are both required because the picker offers a camera entry.
        // Without them, only a message dialog is shown.
        if (checkPermissions(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE)) {
            final me.nereo.multi_image_selector.MultiImageSelector selector = me.nereo.multi_image_selector.MultiImageSelector.create();
            selector.showCamera(true);
            selector.count(1);
            selector.single();
            // Request code 2002 is matched in onActivityResult. Single mode with a count of 1
            // returns at most one image per pick.
            selector.start(activity,2002);
        }else {
            DialogHelper.showMessageDialog(activity,"请在设置中开启相机权限");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2002 && resultCode == RESULT_OK) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("select_result");
            if (!CollectionUtils.isEmpty(images)){
                ReportImageType addItem = new ReportImageType();
                addItem.imagePath = images.get(0).path;
                // Inserts just before the last entry, where the add tile sits, since the picker
                // opens only from that tile. Photos therefore stay in pick order ahead of the
                // tile.
                this.images.add(this.images.size() - 1,addItem);
                updateAddImageItem();
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    private void updateAddImageItem() {
        // Caps the grid at four photos: four photos plus the tile makes a size of 5, so the tile
        // is removed. Below that the tile is appended if missing, which keeps it last.
        if (images.size() >= 5){
            images.remove(addImageItem);
        }else {
            if (!images.contains(addImageItem)) {
                images.add(addImageItem);
            }
        }
    }

    private void initReasonList() {
        // Each string of the reason array becomes a selectable row, with ProfessionEntity used as
        // the row model through its name and isSelect fields.
        String[] arrays = getResources().getStringArray(R.array.report_reson);
        professions = new ArrayList<>();
        for (String array : arrays) {
            ProfessionEntity entity = new ProfessionEntity();
            entity.name = array;
            professions.add(entity);
        }
        professionAdapter = new SelectProfessionAdapter(activity, professions);
        mLv.setAdapter(professionAdapter);
        mLv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears every flag first so exactly one reason is marked. The tapped row's name becomes
        // the selectedReason that submitReport sends.
        for (ProfessionEntity profession : professions) {
            profession.isSelect = false;
        }
        ProfessionEntity profession = (ProfessionEntity) parent.getItemAtPosition(position);
        profession.isSelect = true;
        selectedReason = profession.name;
        professionAdapter.notifyDataSetChanged();
    }




	@Override
	public void hideLoading() {
		hideLoadingDialog();
	}



    @Override
    public void showLoading() {
        showLoadingDialog();

    }

    @Override
    public Context getViewContext() {
        return activity;
    }



    /**
     * Called by the presenter once the report succeeds, with or without uploads. The page closes
     * after the toast.
     */
    @Override
    public void showData(Object result) {
        ToastUtils.show("举报成功");
        finishPage();
    }
}
