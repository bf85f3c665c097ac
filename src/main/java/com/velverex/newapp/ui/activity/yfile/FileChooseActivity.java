/*
 * Lets the user pick one file from two pager tabs and returns its metadata to the caller as an
 * activity result. The tab fragments report selections through EventBus YFileEvents, and onEvent
 * stores the selection in currentFile. The submit button reads currentFile. A file that already
 * has a server id is returned at once. Otherwise the file's MD5 is computed off the main thread,
 * the server is asked whether it already has that MD5, and the file is uploaded only if it does
 * not. The local file is then copied into YFILE_DIR, and the result intent is built on the main
 * thread.
 */
package com.velverex.newapp.ui.activity.yfile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.net.RxObserver;
import com.calvolia.common.ui.RxBaseActivity;
import com.velverex.app_base.bean.YFile;
import com.velverex.app_base.constants.GlobalConstants;
import com.velverex.app_base.event.YFileEvent;
import com.velverex.app_base.utils.AppConstant;
import com.velverex.app_base.utils.YFileUtils;
import com.velverex.newapp.R;
import com.velverex.newapp.databinding.ActivityFileChooseBinding;
import com.velverex.newapp.ui.fragment.FileLocalFragment;
import com.velverex.newapp.ui.fragment.YFileMainFragment;
import com.google.gson.JsonElement;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;

public class FileChooseActivity extends RxBaseActivity {

    ActivityFileChooseBinding binding;
    public String mFlag = "";

    @Override
    public View getRootView() {
        binding = ActivityFileChooseBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initIntent() {
        super.initIntent();
        // The flag is passed to both tab fragments and decides whether the bottom submit bar
        // appears.
        mFlag = getIntent().getStringExtra("file_flag");
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initView() {
        binding.tvSubmit.setOnClickListener(v -> {
            // currentFile is null both before any pick and after the same file is tapped a second
            // time, so submit needs a fresh selection.
            if (currentFile == null) {
                ToastUtils.showShort("请选择一个文件");
                return;
            }
            uploadYFile(currentFile);
        });

        // The bottom bar with the tip text and submit button is shown only when the flag equals
        // "send_file".
        binding.clBottom.setVisibility(mFlag.equals("send_file") ? View.VISIBLE : View.GONE);

        String[] titles = {"最近", "本机存储"};
        List<Fragment> fragmentList = new ArrayList<>();
        // Fragment order must match the titles array, because the navigator and the pager share
        // the same index for each tab.
        fragmentList.add(FileLocalFragment.newInstance(mFlag));
        fragmentList.add(YFileMainFragment.newInstance(mFlag));
        binding.magicIndicator.setBackgroundResource(R.drawable.bg_line_white_1);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.WHITE);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF0099CC"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager. The binding at the end of initView
                        // moves the indicator back when the pager is swiped.
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float height = UIUtil.dip2px(context, 34);
                // The line is 34dp tall minus 2dp at the top and bottom, which gives 30dp. At a
                // density of 2 that is 68 - 2*4 = 60px, so the white pill almost fills the title
                // height.
                float lineHeight = height - 2 * UIUtil.dip2px(context, 2);
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(UIUtil.dip2px(context, 5));
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);

        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        // Connects the navigator to the pager so scroll and page changes update the selected title
        // and indicator.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    @Override
    public void initData() {
    }

    /**
     * The single selection, written by onEvent and read by the submit click; null means nothing is
     * chosen.
     */
    private YFile currentFile;

    @Subscribe
    public void onEvent(YFileEvent event) {
        // Type 1 compares the new item with the current one by local path, and type 2 compares by
        // server file id. For example, if the current path is "/a.txt", a type 1 event for
        // "/a.txt" clears it, and one for "/b.txt" replaces it.
        if (event.type == 1 || event.type == 2) {
            // Selecting the already selected file again clears the selection
            if (currentFile == null) {
                currentFile = event.item;
            } else {
                currentFile = event.type == 1 ?
                        TextUtils.equals(currentFile.getLocalPath(), event.item.getLocalPath()) ? null : event.item :
                        TextUtils.equals(currentFile.getyFileId(), event.item.getyFileId()) ? null : event.item;
            }
            binding.tvTip.setText(String.format("已选择:%s", currentFile != null ? currentFile.getName() : ""));
        } else if (event.type == 3) {
            // Type 3 only blanks the tip text; currentFile keeps whatever value it had.
            binding.tvTip.setText(String.format("已选择:%s", ""));
        }
    }

    private void uploadYFile(YFile yFile) {
        showLoadingDialog();
        // A non-empty server id means the file already exists remotely, so its stored metadata is
        // returned without hashing or uploading. Here filesize is the formatted string and
        // filebytes the raw size.
        if (!TextUtils.isEmpty(yFile.getyFileId())) {
            Intent intent = new Intent();
            intent.putExtra("filepath", yFile.getLocalPath());
            intent.putExtra("filesize", YFileUtils.getFileSizeString(yFile.getFileSize()));
            intent.putExtra("filename", yFile.getName());
            intent.putExtra("filebytes", yFile.getFileSize());
            intent.putExtra("fileUrl", yFile.getDownloadUrl());
            intent.putExtra("fileMD5", yFile.getFileMd5());
            intent.putExtra("fileId", yFile.getyFileId());
            setResult(RESULT_OK, intent);

            finish();
            return;
        }
        final String path = yFile.getLocalPath();
        final File file = new File(path);
        // Every step up to the copy runs on io threads, so the MD5 read of the whole file and both
        // network calls stay off the main thread.
        Observable.just(file)
                .subscribeOn(Schedulers.io())
                .map(new Function<File, HashMap<String, Object>>() {
                    @Override
                    public HashMap<String, Object> apply(File file) throws Exception {
                        HashMap<String, Object> map = new HashMap<>();
                        String md5 = FileUtils.getFileMD5ToString(file);
                        map.put("md5", md5);
                        map.put("fileName", file.getName());
                        return map;
                    }
                })
                .flatMap(new Function<HashMap<String, Object>, ObservableSource<JsonElement>>() {
                    @Override
                    public ObservableSource<JsonElement> apply(HashMap<String, Object> map) throws Exception {
                        // parentId 0 is added to the MD5 and file name before the check request is
                        // sent.
                        map.put("parentId", 0);
                        return HttpClient.get()
                                .post(AppConstant.getApiAddress() + "/oss/endpoint/checkByMd5", map);
                    }
                })
                .flatMap(new Function<JsonElement, ObservableSource<JsonElement>>() {
                    @Override
                    public ObservableSource<JsonElement> apply(JsonElement jsonElement) throws Exception {
                        // Upload only when the server does not already have a file with this MD5
                        YFile yFile = GsonUtils.covertObject(jsonElement, YFile.class).getData();
                        if (yFile.getyFileId() == null || yFile.getyFileId().equals("")) {
                            // The upload sends this single local path with "0" as its last
                            // argument and no extra form fields.
                            return HttpClient.get().uploadYFile(
                                    AppConstant.getApiAddress() + "/oss/endpoint/put-file-attach-by-name",
                                    Collections.emptyMap(),
                                    Collections.singletonList(path),
                                    "0"
                            );
                        } else {
                            // The check response is passed through unchanged, so onSuccess parses
                            // either response the same way as a YFile.
                            return Observable.just(jsonElement);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .doOnNext(t -> FileUtils.copy(path, GlobalConstants.YFILE_DIR + '/' + file.getName()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onSuccess(JsonElement t) {
                        ToastUtils.showShort("上传成功");
                        // The local file is copied into YFILE_DIR under its own name. The returned
                        // filepath points to that copy, or to the picked file if the copy failed.
                        String copyfile = GlobalConstants.YFILE_DIR + '/' + file.getName();
                        YFile result = GsonUtils.covertObject(t, YFile.class).getData();
                        Intent intent = new Intent();
                        // The copy path is used if it exists; otherwise the picked file's own path
                        // is returned.
                        intent.putExtra("filepath", FileUtils.isFileExists(copyfile) ? copyfile : path);
                        // Unlike the early-return branch, filesize here is the byte count as plain
                        // text, such as "2048", not the formatted string.
                        intent.putExtra("filesize", String.valueOf(FileUtils.getFileLength(path)));
                        intent.putExtra("filename", FileUtils.getFileName(path));
                        intent.putExtra("filebytes", file.length());
                        // The download URL, MD5 and id come from the server response, whether it
                        // came from the check or from the upload.
                        intent.putExtra("fileUrl", result.getDownloadUrl());
                        intent.putExtra("fileMD5", result.getFileMd5());
                        intent.putExtra("fileId", result.getyFileId());
                        setResult(RESULT_OK, intent);

                        finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the loading dialog opened at the start of uploadYFile once the
                        // upload chain finishes.
                        closeLoadingDialog();
                    }
                });
    }
}
