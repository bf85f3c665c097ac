/*
 * Base for dialog fragments that own a ViewModel. Once the view exists, onViewCreated asks the
 * subclass for its ViewModel and then calls the observer hook, so the hook can use the ViewModel.
 * Subclasses get providers scoped either to the parent activity or to one fragment. All of these
 * providers use a single AndroidViewModelFactory that is created on first use.
 */
package com.velverex.newapp.pad.base;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.calvolia.common.ui.BaseDialogFragment;

public abstract class BaseDialogViewModelFragment extends BaseDialogFragment {
    protected BaseViewModel viewModel;
    protected ViewModelProvider viewModelProvider;

    /**
     * Subclasses override this; the default leaves viewModel null, so observeLiveData overrides
     * must allow for null.
     */
    protected BaseViewModel createViewModel() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = createViewModel();
        observeLiveData();
    }

    /**
     * 监听LiveData数据变化，请子类重写该方法
     */
    protected void observeLiveData() {

    }

    /**
     * 获取所有子Fragment贡献生命周期一样的ViewModelProvider
     *
     * @return ViewModelProvider
     */
    protected ViewModelProvider getShareViewModelProvider(FragmentActivity parentActivity) {
        // Scoped to the activity, so every fragment that uses it with the same activity gets the
        // same ViewModel instances.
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
        // Must run after the fragment is attached to its activity; a missing Application throws
        // here instead of when the ViewModel is created.
        Application application = getMActivity().getApplication();
            if (application == null) {
                throw new IllegalStateException(
                        "Your activity/fragment is not yet attached to "
                                + "Application. You can't request ViewModel before onCreate call.");
            }
            if (factory == null) {
                factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
            }
         return factory;
    }
}
