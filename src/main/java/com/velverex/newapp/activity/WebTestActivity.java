/*
 * Lets a user type a web page address, store it under the "h5_test_url" preference key, and open
 * it in the app's web page screen. initView wires both buttons and then refills the input with any
 * stored address, so the last saved value shows on the next launch. initData does nothing.
 */
package com.velverex.newapp.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.calvolia.common.ui.RxBaseActivity;
import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.utils.JumpHelper;
import com.velverex.newapp.R;
import com.velverex.newapp.adapter.ViewUtil;

public class WebTestActivity extends RxBaseActivity {

    EditText et;
    TextView confirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_test;
    }

    @Override
    protected String initTitleName() {
        return "前端测试";
    }

    @Override
    public boolean hasActionText() {
        return true;
    }

    @Override
    public String getActionText() {
        return "保存";
    }

    @Override
    public void initView() {
        et = findViewById(R.id.et);
        confirm = findViewById(R.id.confirm);

        // The toolbar action view is shown because hasActionText returns true and is labeled by
        // getActionText; it saves the text. The message-taking form of ViewUtil.isEmpty is used,
        // so an empty field is rejected before anything is written.
        findViewById(R.id.tv_action).setOnClickListener(v -> {
            String url = et.getText().toString();
            if (!ViewUtil.isEmpty(url, "不能为空")) {
                SpUtils.putString("h5_test_url", url);
                ToastUtils.showShort("保存成功");
            }
        });

        // Opens the typed address without saving it, and an empty field does nothing. The false
        // and empty-string arguments are passed to gotoH5Activity as they are.
        confirm.setOnClickListener(v -> {
            String url = et.getText().toString();
            if (!ViewUtil.isEmpty(url)) {
                new Bundle().putString("url", url);
                JumpHelper.INSTANCE.gotoH5Activity(mActivity,url,false,"");
            }
        });

        String testUrl = SpUtils.getString("h5_test_url", "");
        if (!ViewUtil.isEmpty(testUrl)) {
            ViewUtil.setText(et, testUrl);
            // Places the cursor after the restored text; a 20-character address leaves the caret
            // at index 20.
            et.setSelection(testUrl.length());
        }
    }

    @Override
    public void initData() {

    }
}
