/*
 * Base for plain fragments that own a ViewModel. After the view is created, it asks the subclass
 * for a ViewModel and then sets up observers. By default it watches the ViewModel's loading flag
 * and shows or closes the loading dialog to match. Providers can be scoped to the parent activity,
 * so sibling fragments share instances, or to one fragment. Both kinds use one
 * AndroidViewModelFactory created on first use.
 */
package com.velverex.newapp.pad.base;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.calvolia.common.ui.RxBaseFragment;

public abstract class BaseFragment extends RxBaseFragment {
    protected BaseViewModel viewModel;
    protected ViewModelProvider viewModelProvider;

    protected BaseViewModel createViewModel() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigned before observeLiveData so that the default observers see the subclass's
        // ViewModel.
        viewModel = createViewModel();
        observeLiveData();
    }

    /**
     * 监听LiveData数据变化，请子类重写该方法
     */
    protected void observeLiveData() {
        if (viewModel != null) {
            // Uses the view lifecycle owner, so the observer is removed when the view is destroyed
            // and is not added twice when the view is recreated.
            viewModel.loadingShowLD.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isLoadingShow) {
                    // True shows the loading dialog, and false closes it.
                    if (isLoadingShow) {
                        showLoadingDialog(isLoadingShow);
                    } else {
                        closeLoadingDialog();
                    }
                }
            });
        }
    }

    /**
     * 获取所有子Fragment贡献生命周期一样的ViewModelProvider
     *
     * @return ViewModelProvider
     */
    protected ViewModelProvider getShareViewModelProvider(FragmentActivity parentActivity) {
        return new ViewModelProvider(parentActivity, getFactory());
    }

    /**
     * 获取与指定Fragment生命周期一样的ViewModelProvider
     *
     * @return ViewModelProvider
     */
    protected ViewModelProvider getViewModelProvider(Fragment fragment) {
        return new ViewModelProvider(fragment, getFactory());
    }

    protected ViewModelProvider.Factory factory;
    private ViewModelProvider.Factory getFactory() {
        Application application = mActivity.getApplication();
        if (application == null) {
            throw new IllegalStateException(
                    "Your activity/fragment is not yet attached to "
                            + "Application. You can't request ViewModel before onCreate call.");
        }
        // Created once and reused by both provider helpers.
        if (factory == null) {
            factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        }
        return factory;
    }

}
