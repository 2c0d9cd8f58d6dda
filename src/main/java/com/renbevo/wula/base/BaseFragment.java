/*
 * Drives a common fragment lifecycle. onCreate calls initParams, onCreateView inflates
 * getLayoutId() and binds ButterKnife fields, onViewCreated calls initView, and onDestroyView
 * dismisses the loading dialog and unbinds. Bound fields are therefore valid only between view
 * creation and view destruction. Each fragment has a single loading dialog, shown and hidden
 * through showProgress and hideProgress.
 */
package com.renbevo.wula.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.utils.CommonUtil;

/**
 * Fragment基类：initParams在onCreate中读取参数，onCreateView加载getLayoutId()并绑定ButterKnife，
 * initView在视图创建后调用（此时BaseMvpFragment的presenter已经attach）。
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private Dialog progressDialog;
    protected CacheStorage cacheStorage = CacheStorage.getInstance();

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected void initParams() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so onDestroyView can clear the bindings. The view is not attached
        // to container because the fragment manager adds it.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * 每个Fragment一个加载框，重复调用时复用
     */
    public void showProgress() {
        // Without an attached activity there is no window to show a dialog in, so the call does
        // nothing.
        if (getActivity() == null) return;
        if (progressDialog == null) {
            progressDialog = CommonUtil.showLoadingDialog(getActivity());
        }
        // Reusing the dialog means repeated calls show the same one instead of stacking new ones.
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed and dropped because the view is gone; the next showProgress creates a fresh
        // dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // The null check and reset stop a second onDestroyView from unbinding twice, which
        // ButterKnife rejects with an exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
