/*
 * Browses the device file tree from a start path in the arguments, with checkable file rows used
 * to pick a file to send. Tapping a folder moves doPath into it. The back button cuts doPath one
 * segment at a time until it equals mRootPath. Tapping a file clears the other checks and posts a
 * type 1 YFileEvent. onEvent receives type 1 and type 2 events and toggles the check on each
 * matching row, so the list stays in step with what other views selected.
 */
package com.velverex.newapp.ui.fragment;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvolia.common.ui.RxBaseAdapter;
import com.calvolia.common.ui.RxBaseFragment;
import com.velverex.app_base.bean.YFile;
import com.velverex.app_base.event.YFileEvent;
import com.velverex.app_base.utils.YFileUtils;
import com.velverex.newapp.R;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PhoneFileFragment extends RxBaseFragment {
    /**
     * Compared with "send_file": only in that mode do file rows show a checkbox and the time and
     * size line.
     */
    private String mFlag;
    /**
     * mRootPath stays fixed at the start path, while doPath follows the folder that is currently
     * shown.
     */
    private String mRootPath;
    private String doPath;
    public static final String PATH_KEY = "file_path";

    RxBaseAdapter<YFile> rxBaseAdapter;
    RecyclerView recyclerView;
    TextView tv_file_path;

    public static PhoneFileFragment newInstance(String flag, String localPath) {
        Bundle args = new Bundle();
        args.putString("file_flag", flag);
        args.putString(PATH_KEY, localPath);
        PhoneFileFragment fragment = new PhoneFileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_file;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initView() {
        mFlag = getArguments().getString("file_flag");
        doPath = mRootPath = getArguments().getString(PATH_KEY);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        tv_file_path = rootView.findViewById(R.id.tv_file_path);
        tv_file_path.setText(doPath);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rxBaseAdapter = new RxBaseAdapter<YFile>(R.layout.item_yfile) {
            @Override
            protected void convert(BaseViewHolder helper, YFile item) {
                super.convert(helper, item);
                String fileType = item.getSuffix();
                // Folders are detected here by the suffix "dir", but the click handler uses type
                // "0". In "send_file" mode a file row shows both the checkbox and the time line,
                // and a folder row shows neither.
                helper.setVisible(R.id.cb_check, !fileType.equals("dir") && mFlag.equals("send_file"))
                        .setGone(R.id.tv_time, fileType.equals("dir") || !mFlag.equals("send_file"))
                        .setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_time, String.format("%s 大小:%s", item.getUpdateTime(), YFileUtils.getFileSizeString(item.getFileSize())));

                CheckBox cb_check = helper.getView(R.id.cb_check);
                cb_check.setChecked(item.isCheck());

                // The suffix is compared with its dot and by exact case, so ".PNG" gets a type
                // icon instead of a thumbnail.
                if (fileType.equals(".png") || fileType.equals(".jpg") || fileType.equals(".jpeg")) {
                    Glide.with(mActivity).load(new File(item.getLocalPath())).into((ImageView) helper.getView(R.id.iv_icon));
                } else {
                    Glide.with(mActivity).load(YFileUtils.getIconFromFileType(fileType)).into((ImageView) helper.getView(R.id.iv_icon));
                }
            }
        };

        recyclerView.setAdapter(rxBaseAdapter);


        rxBaseAdapter.setOnItemClickListener((adapter, view, position) -> {
            YFile yFile = (YFile) adapter.getData().get(position);
            if (yFile.getType().equals("0")) {//文件夹
                // The new path is the item's local path with "/" and the item's name appended.
                doPath = yFile.getLocalPath() + "/" + yFile.getName();
                freshCurrentPath(doPath);
            } else {//文件
                // The other rows are cleared here; the type 1 event then flips this row's check in
                // onEvent below, and other subscribers match the file by its local path.
                YFileUtils.freshCheckList(rxBaseAdapter.getData(), position);
                EventBus.getDefault().post(new YFileEvent(1, yFile));
            }
        });

        rootView.findViewById(R.id.tv_file_backup).setOnClickListener(v -> {
            // The check is a plain string comparison, so the back button stops only when doPath is
            // exactly the start path.
            if (doPath.equals(mRootPath)) {
                ToastUtils.showShort("已返回到根路径");
            } else {
                // For example, "/sdcard/Download" becomes "/sdcard" by cutting at the last slash.
                int end = doPath.lastIndexOf("/");
                doPath = doPath.substring(0, end);
                freshCurrentPath(doPath);
            }
        });
    }

    @Override
    public void initData() {
        // The first load always lists the start path, whatever doPath held before.
        rxBaseAdapter.setList(YFileUtils.getFileFromPath(mRootPath));
    }

    @Subscribe
    public void onEvent(YFileEvent event) {
        if (event.type == 1 || event.type == 2) {
            // An event can arrive before initView has built the adapter, and it is dropped in that
            // case.
            if (rxBaseAdapter == null)
                return;

            List<YFile> list = rxBaseAdapter.getData();
            boolean isContain = false;
            for (int i = 0; i < list.size(); i++) {
                if (event.type == 1) {
                    if (list.get(i).getLocalPath().equals(event.item.getLocalPath())) {
                        isContain = true;
                        rxBaseAdapter.getData().get(i).setCheck(!rxBaseAdapter.getData().get(i).isCheck());
                    }
                } else {
                    if (list.get(i).getyFileId().equals(event.item.getyFileId())) {
                        isContain = true;
                        rxBaseAdapter.getData().get(i).setCheck(!rxBaseAdapter.getData().get(i).isCheck());
                    }
                }
            }
            if (!isContain) {
                YFileUtils.freshCheckList(rxBaseAdapter.getData(), -1);
            }
            // Redraws every row, since any number of checks may have changed.
            rxBaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replacing the list also drops the check state of the folder that was shown before.
     */
    private void freshCurrentPath(String path) {
        tv_file_path.setText(path);
        rxBaseAdapter.setList(YFileUtils.getFileFromPath(path));
    }
}
