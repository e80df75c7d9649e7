/*
 * Binds views and runs the three init steps each time a view is created. It forwards resume,
 * pause, stop and destroy to basePresenter when one is set, and routes progress and errors to a
 * shared loading dialog and toasts.
 */
package com.ixdelio.ddsafety.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.presenter.BasePresenter;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.widget.MLoadingDialog;
import com.trello.rxlifecycle.components.support.RxFragment;

import butterknife.ButterKnife;

/**
 * Base for the tab and page fragments. Once the view exists it binds the views, then runs
 * initUI, initData and fillData, in the order BaseActivity uses.
 */
public abstract class BaseFragment extends RxFragment implements BaseView {
    /**
     * Subclasses assign it in initData; while it is null, the lifecycle forwarding does nothing.
     */
    protected BasePresenter basePresenter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so the @Bind fields are set before initUI uses them.
        ButterKnife.bind(this, view);
        initUI();
        initData();
        fillData();
    }

    protected abstract void initUI();

    protected abstract void initData();

    protected abstract void fillData();

    @Override
    public void onResume() {
        super.onResume();
        if (basePresenter != null) {
            basePresenter.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (basePresenter != null) {
            basePresenter.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (basePresenter != null) {
            basePresenter.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields; a later onViewCreated binds again and reruns all
        // three init steps.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (basePresenter != null) {
            basePresenter.destroy();
        }
    }

    @Override
    public void showProgress(String msg) {
        MLoadingDialog.show(getActivity(), msg);
    }

    @Override
    public void hideProgress() {
        MLoadingDialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        hideProgress();
        // Any message containing "token" becomes the re-login prompt; msg must not be null.
        Toasts.showShort(MApplication.getAppContext(), msg.contains("token") ? "请您重新登录" : msg);
    }
}
