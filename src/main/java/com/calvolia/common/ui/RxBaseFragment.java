/*
 * Gives fragments a fixed start-up order: the content view is made in onCreateView, EventBus
 * registration and initView follow once the activity is created, and initData waits for the first
 * onResume, so it always comes after initView. onDestroy closes the lazily made loading dialog and
 * unregisters from EventBus.
 */
package com.calvolia.common.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calvolia.common.widget.LoadingDialog;
import com.trello.rxlifecycle3.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment base, the twin of BaseDialogFragment: content from getLayoutId() or getRootView(container),
 * EventBus registration and initView (then initSave for restored state) once the activity is created,
 * initData on the first resume, a loading dialog.
 */
public abstract class RxBaseFragment extends RxFragment {
    /** Null until onAttach. */
    protected AppCompatActivity mActivity;
    protected View rootView;
    private boolean isFirstLoad = true;
    private LoadingDialog loadingDialog;

    public abstract void initView();

    public abstract void initData();

    /** Layout of the content; when not above 0, getRootView(container) gives it. */
    protected int getLayoutId() {
        return -1;
    }

    protected View getRootView(ViewGroup container) {
        return null;
    }

    public boolean useEventBus() {
        return false;
    }

    protected void initSave(Bundle savedInstanceState) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host is not an AppCompatActivity.
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When getLayoutId() is 0 or below and getRootView returns null, the fragment has no view.
        rootView = getLayoutId() > 0 ? inflater.inflate(getLayoutId(), container, false) : getRootView(container);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration comes before initView, so sticky events delivered at registration reach the
        // subscriber before the views are set up.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        if (savedInstanceState != null) {
            initSave(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag lives only in this instance, so a fragment that is recreated runs initData
        // again, while coming back from another screen does not.
        if (isFirstLoad) {
            isFirstLoad = false;
            initData();
        }
    }

    public void showLoadingDialog() {
        showLoadingDialog(true);
    }

    /** cancelable counts only when the dialog is first made. */
    public void showLoadingDialog(boolean cancelable) {
        // One dialog per fragment; later calls show the same one again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mActivity);
            loadingDialog.setCancelable(cancelable);
        }
        loadingDialog.show();
    }

    public void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here rather than in onDestroyView means events still arrive while the
        // fragment sits on the back stack without a view.
        closeLoadingDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
