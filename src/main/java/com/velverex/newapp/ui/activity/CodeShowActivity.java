/*
 * Shows a QR code built from a string passed in the intent, along with a name and an avatar view.
 * initIntent reads the photo, name and content extras. initView shows the name and renders the
 * content as a square QR bitmap. initData observes the current user's row in the local database
 * and redraws the avatar from the intent's photo and name each time that row changes.
 */
package com.velverex.newapp.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ConvertUtils;
import com.calvolia.common.ui.RxBaseActivity;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.app_base.pojo.UserInfo;
import com.velverex.newapp.databinding.ActivityCodeShowBinding;
import com.king.zxing.util.CodeUtils;

/***
 *
 * 查看二维码
 */
public class CodeShowActivity extends RxBaseActivity {

    ActivityCodeShowBinding binding;
    /**
     * 用户头像
     */
    String photo;
    /**
     * 用户姓名
     */
    String name;

    String content;

    @Override
    protected String initTitleName() {
        return "二维码";
    }

    @Override
    public View getRootView() {
        binding = ActivityCodeShowBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initIntent() {
        super.initIntent();
        photo = getIntent().getStringExtra("code_show_photo");
        name = getIntent().getStringExtra("code_show_name");
        content = getIntent().getStringExtra("code_show_content");
    }

    @Override
    public void initView() {
        binding.tvName.setText(name);
        // The size is 300 dp converted to pixels, so the code keeps the same physical size across
        // screen densities.
        Bitmap bitmap = CodeUtils.createQRCode(content, ConvertUtils.dp2px(300));
        binding.ivCode.setImageBitmap(bitmap);
    }

    @Override
    public void initData() {
        AppDatabase.getInstance(mActivity).userInfoDao().queryLiveUser(UserHelper.instance().getUserId()).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // Each emission redraws the avatar from the intent's photo and name; the emitted
                // UserInfo is not read.
                binding.headTextView.setHeadText(photo, name);
            }
        });
    }
}
