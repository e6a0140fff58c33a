/*
 * Fetches one attestation item from UserApi on an IO thread and passes it to the attached
 * UnitarAttestationView on the main thread. attach must run before loadAttestation, because every
 * callback reads the view field. A failure reported by the server shows its message as a toast,
 * while the error callback switches the view to its empty state.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespUnitarAttestationItem;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.UnitarAttestationView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttestationPresenter implements BasePresenter<UnitarAttestationView> {

    /**
     * Set only by attach and null until then.
     */
    private UnitarAttestationView view;

    public AttestationPresenter() {
    }

    @Override
    public void onResume() {

    }

    public void attach(UnitarAttestationView view) {
        this.view = view;
    }

    public void loadAttestation() {
        UserApi.getUnitarAttestationItem().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespUnitarAttestationItem>() {

                    @Override
                    public void onResult(RespUnitarAttestationItem result) {
                        view.showData(result);
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void showError(String e) {
                        // On an error the screen shows its empty state and no toast.
                        view.showEmpty();
                    }
                });
    }

    @Override
    public void onPause() {

    }
}
