package com.velverex.newapp.pad.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.calvolia.common.ui.RxBaseActivity;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Activity counterpart of BaseFragment: an optional view model is built before the layout and
 * initView/initData run, and its LiveData is observed after them.
 */
public abstract class BaseActivity extends RxBaseActivity {
    protected BaseViewModel viewModel;
    protected ViewModelProvider viewModelProvider;
    protected ViewModelProvider.Factory factory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        viewModelProvider = getViewModelProvider();
        viewModel = createViewModel();
        super.onCreate(savedInstanceState);
        immerBar();
        observeLiveData();
    }

    protected BaseViewModel createViewModel() {
        return null;
    }

    /**
     * 监听LiveData数据变化，请子类重写该方法
     */
    protected void observeLiveData() {
        if (viewModel != null) {
            viewModel.loadingShowLD.observe(this, isLoadingShow -> {
                if (isLoadingShow) {
                    showLoadingDialog();
                } else {
                    closeLoadingDialog();
                }
            });
        }
    }

    public boolean useImmersionBar() {
        return false;
    }

    /**
     * Status bar set-up, run once the content view exists. The default applies a dark status bar
     * font only when useImmersionBar is true.
     */
    public void immerBar() {
        if (useImmersionBar()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
    }

    protected ViewModelProvider getViewModelProvider() {
        if (factory == null) {
            factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        }
        return new ViewModelProvider(this, factory);
    }
}
