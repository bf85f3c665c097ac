/*
 * Lists the entries of the fixed app directory GlobalConstants.YFILE_DIR, with checkable rows used
 * to pick a file to send. initData fills the list once from mkFile. mkFile builds a YFile for each
 * directory entry, and creates the directory when it is missing. Any row tap, folder or file,
 * clears the other checks and posts a type 1 YFileEvent. onEvent keeps the checks in step with
 * events from other views in the same way PhoneFileFragment does, matching type 1 by local path
 * and type 2 by yFileId.
 */
package com.velverex.newapp.ui.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvolia.common.ui.RxBaseAdapter;
import com.calvolia.common.ui.RxBaseFragment;
import com.velverex.app_base.bean.YFile;
import com.velverex.app_base.constants.GlobalConstants;
import com.velverex.app_base.event.YFileEvent;
import com.velverex.app_base.utils.GetFilesUtil;
import com.velverex.app_base.utils.YFileUtils;
import com.velverex.newapp.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 最近
 */
public class RecentFileFragment extends RxBaseFragment {
    private String mFlag;
    /**
     * Both the scan and the local paths given to each YFile are built from this one directory.
     */
    private static final String filePath = GlobalConstants.YFILE_DIR;

    RecyclerView recyclerView;
    RxBaseAdapter<YFile> rxBaseAdapter;

    public static RecentFileFragment newInstance(String flag) {
        Bundle args = new Bundle();
        args.putString("file_flag", flag);
        RecentFileFragment fragment = new RecentFileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // Compared with "send_file" in convert to decide whether file rows show the checkbox and
        // the time and size line.
        mFlag = getArguments().getString("file_flag");

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rxBaseAdapter = new RxBaseAdapter<YFile>(R.layout.item_yfile) {
            @Override
            protected void convert(BaseViewHolder helper, YFile item) {
                super.convert(helper, item);
                String fileType = item.getSuffix();
                // Rows are bound as in PhoneFileFragment: in "send_file" mode a file row shows a
                // checkbox and time line, and a row whose suffix is "dir" shows neither.
                helper.setVisible(R.id.cb_check, !fileType.equals("dir") && mFlag.equals("send_file"))
                        .setGone(R.id.tv_time, fileType.equals("dir") || !mFlag.equals("send_file"))
                        .setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_time, String.format("%s 大小:%s", item.getUpdateTime(), YFileUtils.getFileSizeString(item.getFileSize())));

                CheckBox cb_check = helper.getView(R.id.cb_check);
                cb_check.setChecked(item.isCheck());

                // Only exact lower-case ".png", ".jpg" and ".jpeg" suffixes load the file itself
                // as a thumbnail, and other files get an icon for their type.
                if (fileType.equals(".png") || fileType.equals(".jpg") || fileType.equals(".jpeg")) {
                    Glide.with(mActivity).load(new File(item.getLocalPath())).into((ImageView) helper.getView(R.id.iv_icon));
                } else {
                    Glide.with(mActivity).load(YFileUtils.getIconFromFileType(fileType)).into((ImageView) helper.getView(R.id.iv_icon));
                }
            }
        };

        recyclerView.setAdapter(rxBaseAdapter);
        // Set here so the empty layout shows when mkFile finds no entries, which also happens on
        // its first call, when the directory is created.
        rxBaseAdapter.setEmptyView(R.layout.layout_recyclerview_empty);
        // There is no folder navigation in this list, so a folder row is checked and posted like a
        // file.
        rxBaseAdapter.setOnItemClickListener((adapter, view, position) -> {
            YFile yFile = (YFile) adapter.getData().get(position);
            YFileUtils.freshCheckList(rxBaseAdapter.getData(), position);
            EventBus.getDefault().post(new YFileEvent(1, yFile));
        });
    }

    @Override
    public void initData() {
        rxBaseAdapter.setList(mkFile());
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(YFileEvent event) {
        // Flips the check on each row whose local path (type 1) or yFileId (type 2) matches the
        // event item. When nothing matches, freshCheckList is called with -1, and the adapter is
        // redrawn in full afterwards.
        if (event.type == 1 || event.type == 2) {
            // Drops events that arrive before initView has created the adapter.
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
            rxBaseAdapter.notifyDataSetChanged();
        }
    }

    private List<YFile> mkFile() {
        List<YFile> yFileList = new ArrayList<>();
        // When external storage is not mounted the result is an empty list.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(filePath);
            // mkdir creates only the last directory in the path and its result is not checked, so
            // the list stays empty on this call.
            if (!file.exists()) {
                file.mkdir();
            } else {
                File[] files = file.listFiles();
                // listFiles() returns null when the directory cannot be read
                if (files == null) {
                    return yFileList;
                }
                for (int i = 0; i < files.length; i++) {
                    String fileName = files[i].getName();
                    // For example, a file "a.pdf" gets the local path filePath + "/a.pdf", which
                    // the type 1 event match in onEvent compares against.
                    String mPath = filePath + "/" + fileName;
                    File mFile = new File(mPath);

                    // Every entry gets today's date in yyyy/MM/dd form as its update time, not the
                    // file's own modification time.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
                    String format = TimeUtils.getNowString(simpleDateFormat);

                    YFile yFile = new YFile();
                    // "0" marks a directory and "1" a file, the same codes the folder check in
                    // PhoneFileFragment reads.
                    yFile.setType(FileUtils.isDir(mPath) ? "0" : "1");
                    yFile.setName(fileName);
                    yFile.setFileSize(GetFilesUtil.getInstance().getFileSize(mPath));
                    yFile.setUpdateTime(format);
                    yFile.setLocalPath(mPath);
                    yFileList.add(yFile);
                }
            }
            // The entries are returned in the order that listFiles gives them, with no sorting.
            return yFileList;
        }
        return yFileList;
    }
}
