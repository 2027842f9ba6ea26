/*
 * Fragment counterpart of the MVP base activity. The presenter is created and given the view in
 * onAttach and released in onDetach, so it lasts across view recreation. The layout from
 * getLayoutId is inflated and bound in onCreateView, and initViews runs once that view exists. The
 * fragment also owns one lazily created loading dialog that is shown only when not already
 * visible.
 */
package com.evridex.component.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.evridex.component.view.LoadingDialog2;

/**
 * 创建封装的MVPfragment
 **/

public abstract class BaseMvpFragment<V extends ErrorView, P extends BasePresenter> extends Fragment implements MvpView<V, P> {
    protected P presenter;
    private LoadingDialog2 loadingDialog;

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getContext());
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attaching happens here rather than in onCreateView, so the presenter already holds the
        // view before any layout is inflated or initViews runs.
        presenter = getPresenter();
        if (presenter != null) {
            presenter.attachView(getMvpView());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreateView has already returned at this point, so the fields bound there are set when
        // initViews runs.
        initViews();
    }

    public abstract void initViews();

    public abstract int getLayoutId();

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null)
            presenter.detachView();
    }
}
