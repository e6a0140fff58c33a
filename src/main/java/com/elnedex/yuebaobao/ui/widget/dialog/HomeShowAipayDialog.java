package com.elnedex.yuebaobao.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.b.a.j;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;

/**
 * Full-screen promotional dialog. While it is open the start button pulses and the heart image
 * floats. A tap on the button opens skill details and closes the dialog.
 */
public class HomeShowAipayDialog extends AppCompatDialogFragment {

    @Bind(R.id.btn_start)
    Button mBtnStart;
    @Bind(R.id.iv_heart)
    ImageView mIvHeart;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Touching outside the content cancels the dialog.
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's layout_* attributes have no parent to
        // apply against.
        View view = inflater.inflate(R.layout.dialog_home_alipay, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 按钮缩放动画
        animateButton();

        // 爱心浮动
        animateHeart();

        mBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The skill id "11002" and its label are fixed values passed to the router.
                ActivityRouter.openSkillDetails(getActivity(), "11002", "王者-陪玩");
                dismiss();
            }
        });

    }

    /**
     * "alpha" runs from 1 to 0 while "translationY" runs from 0 to -220 px, both in one set.
     */
    private void animateHeart() {
        j alphaAnim = j.a(mIvHeart, "alpha", 1, 0);
        alphaAnim.b(1);
        alphaAnim.a(-1);
        j translationAnim = j.a(mIvHeart, "translationY", 0, -220);
        translationAnim.b(1);
        translationAnim.a(-1);
        com.b.a.c_2 set = new com.b.a.c_2();
        set.a(alphaAnim, translationAnim);
        set.c(1600);
        set.a();
    }

    /**
     * Scales the button from 1 to 1.2 and back to 1 on both axes in one set, so it pulses evenly.
     */
    private void animateButton() {
        j scaleX1 = j.a(mBtnStart, "scaleX", 1, 1.2f, 1);
        scaleX1.b(1);
        scaleX1.a(-1);
        j scaleY1 = j.a(mBtnStart, "scaleY", 1, 1.2f, 1);
        scaleY1.b(1);
        scaleY1.a(-1);
        com.b.a.c_2 set1 = new com.b.a.c_2();
        set1.a(scaleX1, scaleY1);
        set1.c(1200);
        set1.a();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Animations are cleared before unbind, because unbind nulls mBtnStart and mIvHeart.
        mBtnStart.clearAnimation();
        mIvHeart.clearAnimation();
        ButterKnife.unbind(this);
    }
}
