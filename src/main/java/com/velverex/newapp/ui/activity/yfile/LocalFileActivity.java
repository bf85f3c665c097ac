/*
 * Presents a titled screen with two tabs, recent files and a browser starting at external storage,
 * for choosing one file that is then returned to the caller as an activity result. Fragments
 * announce picks as EventBus YFileEvent messages, and onEvent turns them into a single toggled
 * currentFile plus a tip line. Submitting returns a file that already has a server id immediately.
 * Any other file is hashed on an IO thread and checked against the server by MD5, then uploaded
 * only when unknown and copied into the app's file directory. The result intent carries the server
 * id, URL, MD5 and the full server record as JSON.
 */
package com.velverex.newapp.ui.activity.yfile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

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
import com.velverex.newapp.databinding.ActivityLocalFileBinding;
import com.velverex.newapp.ui.fragment.PhoneFileFragment;
import com.velverex.newapp.ui.fragment.RecentFileFragment;
import com.velverex.newapp.view.indicator.ScaleTransitionPagerTitleView;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择本地文件
 */
public class LocalFileActivity extends RxBaseActivity {
    /**
     * Caller-supplied file_flag, passed to both fragments; the bottom submit bar appears only when
     * it equals send_file.
     */
    public String mFlag = "";
    /**
     * Folder id used in the MD5 check and the upload, defaulting to "0" when the extra is absent
     * or empty.
     */
    public String parentId;
    ActivityLocalFileBinding binding;
    /**
     * Current pick, or null; written only by onEvent and consumed by the submit button.
     */
    private YFile currentFile;

    @Override
    protected String initTitleName() {
        // Text for the screen title supplied to the base activity.
        return "选择文件";
    }

    @Override
    public void initIntent() {
        super.initIntent();
        mFlag = getIntent().getStringExtra("file_flag");
        parentId = getIntent().getStringExtra("parentId");
        if (TextUtils.isEmpty(parentId)) {
            parentId = "0";
        }
    }

    @Override
    public View getRootView() {
        // Every later view access goes through this binding.
        binding = ActivityLocalFileBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean useEventBus() {
        // Opting in to EventBus is what lets onEvent receive picks from the fragments.
        return true;
    }

    @Override
    public void initView() {
        // Without a selection, submit shows a toast and stops.
        binding.tvSubmit.setOnClickListener(v -> {
            if (currentFile == null) {
                ToastUtils.showShort("请选择一个文件");
                return;
            }
            uploadYFile(currentFile);
        });

        binding.clBottom.setVisibility(mFlag.equals("send_file") ? View.VISIBLE : View.GONE);

        // Each title pairs by index with the fragment added at the same position, so the two must
        // stay aligned.
        String[] titles = {"猎鹰", "本机存储"};
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(RecentFileFragment.newInstance(mFlag));
        fragmentList.add(PhoneFileFragment.newInstance(mFlag, Environment.getExternalStorageDirectory().getPath()));

        binding.magicIndicator.setBackgroundResource(R.drawable.bg_line_white_1);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Titles scale and change between black and the selected colour as the pager
                // scrolls; a tap moves the pager to that title's index.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#30C971"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Only the colour is set, so the line keeps the indicator's default size and
                // shape.
                indicator.setColors(Color.parseColor("#30C971"));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);

        // Hands out the fragments built above by position, with the count taken from the same
        // list.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };

        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps the indicator tracking pager swipes and page changes.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    @Override
    public void initData() {

    }

    /**
     * Types 1 and 2 toggle the selection, with type 1 compared on local path and type 2 on server
     * id. Picking A selects it, picking A again deselects it, and picking B while A is selected
     * switches to B. Type 3 just empties the tip and keeps currentFile.
     */
    @Subscribe
    public void onEvent(YFileEvent event) {
        if (event.type == 1 || event.type == 2) {
            if (currentFile == null) {
                currentFile = event.item;
            } else {
                if (event.type == 1) {
                    currentFile = currentFile.getLocalPath().equals(event.item.getLocalPath()) ? null : event.item;
                } else {
                    currentFile = currentFile.getyFileId().equals(event.item.getyFileId()) ? null : event.item;
                }
            }
            // A cleared selection leaves the label followed by an empty name.
            binding.tvTip.setText(String.format("已选择:%s", currentFile != null ? currentFile.getName() : ""));
        } else if (event.type == 3) {
            binding.tvTip.setText(String.format("已选择:%s", ""));
        }
    }

    /**
     * Opens the loading dialog, then either returns the known server file straight away or runs
     * the hash, check, upload and copy chain. The chain's onFinish closes the dialog.
     */
    private void uploadYFile(YFile yFile) {
        showLoadingDialog();
        // A non-empty server id means no upload is needed, so the item's own fields fill the
        // result and the activity finishes.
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
        // The copy lands under GlobalConstants.YFILE_DIR with the source file's name.
        final String copyPath = GlobalConstants.YFILE_DIR + "/" + file.getName();
        // Held in an array so the copy step can swap in copyPath; if the copy fails the source
        // path is returned.
        final String[] resultPath = {path};
        // MD5 hashing reads the entire file, so the work begins on an IO thread.
        Observable.just(file).subscribeOn(Schedulers.io())
                .map(new Function<File, HashMap<String, Object>>() {
                    @Override
                    public HashMap<String, Object> apply(File file) throws Exception {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("md5", FileUtils.getFileMD5ToString(file));
                        map.put("fileName", file.getName());
                        return map;
                    }
                })
                .flatMap(new Function<HashMap<String, Object>, ObservableSource<JsonElement>>() {
                    @Override
                    public ObservableSource<JsonElement> apply(HashMap<String, Object> map) throws Exception {
                        // parentId is added beside md5 and fileName in the check request.
                        map.put("parentId", parentId);
                        return HttpClient.get().post(AppConstant.getApiAddress() + "/oss/endpoint/checkByMd5", map);
                    }
                })
                .flatMap(new Function<JsonElement, ObservableSource<JsonElement>>() {
                    @Override
                    public ObservableSource<JsonElement> apply(JsonElement jsonElement) throws Exception {
                        // Skip the upload when the server already has a file with this MD5
                        YFile result = (YFile) GsonUtils.covertObject(jsonElement, YFile.class).getData();
                        // Either branch yields a JsonElement whose data is a YFile, so onSuccess
                        // handles a reused record and a new upload alike.
                        if (result.getyFileId() != null && !result.getyFileId().equals("")) {
                            return Observable.just(jsonElement);
                        } else {
                            // Sends just the source path to parentId with an empty parameter map.
                            return HttpClient.get().uploadYFile(AppConstant.getApiAddress() + "/oss/endpoint/put-file-attach-by-name", Collections.emptyMap(), Collections.singletonList(path), parentId);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .map(jsonElement -> {
                    // Runs after the server reply, on an IO thread. When copy returns false the
                    // chain continues with the original path.
                    if (FileUtils.copy(path, copyPath)) {
                        resultPath[0] = copyPath;
                    }
                    return jsonElement;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onSuccess(JsonElement t) {
                        YFile result = (YFile) GsonUtils.covertObject(t, YFile.class).getData();
                        ToastUtils.showShort("上传成功");
                        // Type 3 reaches every subscriber, this activity's onEvent included, and
                        // clears the selection tip.
                        EventBus.getDefault().post(new YFileEvent(3));
                        Intent intent = new Intent();
                        intent.putExtra("filepath", resultPath[0]);
                        // Local size and name come from the source path; the URL, MD5 and id come
                        // from the server's reply.
                        intent.putExtra("filesize", String.valueOf(FileUtils.getFileLength(path)));
                        intent.putExtra("filename", FileUtils.getFileName(path));
                        intent.putExtra("filebytes", file.length());
                        intent.putExtra("fileUrl", result.getDownloadUrl());
                        intent.putExtra("fileMD5", result.getFileMd5());
                        intent.putExtra("fileId", result.getyFileId());
                        // The whole server record is also passed as JSON for callers that need
                        // more than the individual fields.
                        intent.putExtra("yFile", GsonUtils.toJson(result));
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Fires when the chain ends, dismissing the dialog that uploadYFile
                        // opened.
                        closeLoadingDialog();
                    }
                });
    }
}
