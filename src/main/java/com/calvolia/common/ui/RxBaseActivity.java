package com.calvolia.common.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvolia.common.widget.LoadingDialog;
import com.fy.baselibrary.R;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity base: content from getRootView() or getLayoutId(), the title bar of layout_activity_top
 * (tv_title, iv_back, iv_action, tv_action: shown when asked for) when the content has one, EventBus registration,
 * a loading dialog. onCreate runs initIntent, initView, initSave (restored state only), initData, then registers
 * with EventBus (sticky events find the views and the page there).
 */
public abstract class RxBaseActivity extends RxAppCompatActivity {
    protected AppCompatActivity mActivity;
    private LoadingDialog loadingDialog;

    /** Layout of the content, used when getRootView() gives none. */
    public int getLayoutId() {
        return -1;
    }

    /** The content view; null to inflate getLayoutId(). */
    public View getRootView() {
        return null;
    }

    public void initIntent() {
    }

    public abstract void initView();

    public abstract void initData();

    protected void initSave(Bundle savedInstanceState) {
    }

    /** Text of the title bar; null leaves the layout's own. */
    protected String initTitleName() {
        return null;
    }

    public boolean hasBackButton() {
        return false;
    }

    public boolean hasActionButton() {
        return false;
    }

    public int getActionResources() {
        return 0;
    }

    public boolean hasActionText() {
        return false;
    }

    public String getActionText() {
        return null;
    }

    public boolean useEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        initIntent();
        View rootView = getRootView();
        if (rootView != null) {
            setContentView(rootView);
        } else if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        initTitleBar();
        initView();
        if (savedInstanceState != null) {
            initSave(savedInstanceState);
        }
        initData();
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initTitleBar() {
        TextView tvTitle = findViewById(R.id.tv_title);
        String title = initTitleName();
        if (tvTitle != null && !TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        View ivBack = findViewById(R.id.iv_back);
        if (ivBack != null) {
            if (hasBackButton()) ivBack.setVisibility(View.VISIBLE);
            ivBack.setOnClickListener(v -> onBackPressed());
        }
        ImageView ivAction = findViewById(R.id.iv_action);
        if (ivAction != null && hasActionButton()) {
            ivAction.setVisibility(View.VISIBLE);
            if (getActionResources() != 0) ivAction.setImageResource(getActionResources());
        }
        TextView tvAction = findViewById(R.id.tv_action);
        if (tvAction != null && hasActionText()) {
            tvAction.setVisibility(View.VISIBLE);
            tvAction.setText(getActionText());
        }
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        closeLoadingDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
