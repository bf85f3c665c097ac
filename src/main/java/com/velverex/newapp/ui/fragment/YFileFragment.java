/*
 * Shows one level of a remote folder tree, loaded from the openDirectory endpoint by parent id.
 * From the list the user can enter folders, create folders, delete entries, and download and open
 * files. In "send_file" mode the user instead picks one file, and its details go back to the host
 * activity. The fields parentId, level and directoryList track the current position: item clicks
 * push a folder, and an EventBus type 4 event pops back up. Create and delete do not touch the
 * list themselves; they post a type 3 event, which this fragment's own onEvent handles by
 * reloading.
 */
package com.velverex.newapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvolia.common.image.ImageLoader;
import com.calvolia.common.image.RoundedCorner;
import com.calvolia.common.net.DownloadProgressListener;
import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.net.RxObserver;
import com.calvolia.common.ui.RxBaseAdapter;
import com.calvolia.common.ui.RxBaseFragment;
import com.calvolia.common.utils.OpenFileUtils;
import com.velverex.app_base.bean.YFile;
import com.velverex.app_base.bean.YFileDelete;
import com.velverex.app_base.constants.GlobalConstants;
import com.velverex.app_base.databinding.FragmentYfileBinding;
import com.velverex.app_base.event.YFileEvent;
import com.velverex.app_base.utils.AppConstant;
import com.velverex.app_base.utils.YFileUtils;
import com.velverex.newapp.R;
import com.velverex.newapp.ui.activity.yfile.LocalFileActivity;
import com.google.gson.JsonElement;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YFileFragment extends RxBaseFragment {
    FragmentYfileBinding binding;
    RxBaseAdapter<YFile> rxBaseAdapter;
    /**
     * Stack of folder ids from the root "0" down to the current folder. getData("0") resets it to
     * the root alone, folder clicks push onto it, and a type 4 event reads its second-to-last
     * entry.
     */
    List<String> directoryList = new ArrayList<>();
    private String mFlag;
    private String parentId;
    /**
     * Breadcrumb made of "/name" segments, shown after the root label by setLevel; it is empty at
     * the root.
     */
    private String level = "";
    /**
     * The one file picked in send_file mode, set or cleared by type 2 events; while it is null,
     * submit only shows a toast.
     */
    private YFile currentFile;

    /**
     * The mode travels in the arguments Bundle, which Android keeps when it recreates the
     * fragment; initView reads it back and uses "browse_file" when it is absent.
     */
    public static YFileFragment newInstance(String flag) {
        Bundle args = new Bundle();
        args.putString("file_flag", flag);
        YFileFragment fragment = new YFileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getRootView(ViewGroup container) {
        binding = FragmentYfileBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initView() {
        mFlag = getArguments().getString("file_flag", "browse_file");
        setLevel();
        // The sheet's position 0 creates a folder under the current parentId. Any other position
        // opens LocalFileActivity in send_file mode with the same parentId as the target.
        binding.ivYfileAdd.setOnClickListener(v -> {
            new XPopup.Builder(mActivity).asBottomList("", new String[]{"新建文件夹", "导入上传"}, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    if (position == 0) {
                        new XPopup.Builder(mActivity)
                                .asInputConfirm("请输入文件夹名称", null, new OnInputConfirmListener() {
                                    @Override
                                    public void onConfirm(String text) {
                                        // An empty name is rejected here, before any request is
                                        // sent.
                                        if (!TextUtils.isEmpty(text)) {
                                            submitDirectory(text, parentId);
                                        } else {
                                            ToastUtils.showShort("请输入文件夹名称");
                                        }
                                    }
                                }).show();
                    } else {
                        Intent intent = new Intent(mActivity, LocalFileActivity.class);
                        intent.putExtra("file_flag", "send_file");
                        intent.putExtra("parentId", parentId);
                        startActivity(intent);
                    }
                }
            }).show();
        });
        // Hands the chosen file's local path, formatted and raw size, name, URL, MD5 and id to the
        // host with RESULT_OK, then finishes the activity.
        binding.tvSubmit.setOnClickListener(v -> {
            if (currentFile == null) {
                ToastUtils.showShort("请选择一个文件");
            } else {
                Intent intent = new Intent();
                intent.putExtra("filepath", currentFile.getLocalPath());
                intent.putExtra("filesize", YFileUtils.getFileSizeString(currentFile.getFileSize()));
                intent.putExtra("filename", currentFile.getName());
                intent.putExtra("filebytes", currentFile.getFileSize());
                intent.putExtra("fileUrl", currentFile.getDownloadUrl());
                intent.putExtra("fileMD5", currentFile.getFileMd5());
                intent.putExtra("fileId", currentFile.getyFileId());
                getActivity().setResult(getActivity().RESULT_OK,intent);
                getActivity().finish();
            }
        });
        // The add button and the bottom submit bar are mutually exclusive: only send_file mode
        // shows the bar.
        binding.ivYfileAdd.setVisibility(mFlag.equals("send_file") ? View.GONE : View.VISIBLE);
        binding.clBottom.setVisibility(mFlag.equals("send_file") ? View.VISIBLE : View.GONE);

        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads whatever folder is current; getData's onFinish stops the refresh
                // spinner.
                getData(parentId);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rxBaseAdapter = new RxBaseAdapter<YFile>(R.layout.item_yfile) {
            @Override
            protected void convert(BaseViewHolder helper, YFile item) {
                super.convert(helper, item);
                String fileType = item.getSuffix();
                // Type "0" marks a folder and "1" a file. The checkbox shows only for files in
                // send_file mode, and the time and size line shows only for type "1".
                helper.setGone(R.id.cb_check, item.getType().equals("0") || !mFlag.equals("send_file")).
                        setGone(R.id.tv_time, !item.getType().equals("1")).
                        setText(R.id.tv_name, item.getName()).
                        setText(R.id.tv_time, String.format("%s 大小:%s", item.getUpdateTime(), YFileUtils.getFileSizeString(item.getFileSize())));

                ((CheckBox) helper.getView(R.id.cb_check)).setChecked(item.isCheck());
                // These suffixes load the remote image itself as a thumbnail with corner radius 5;
                // any other suffix gets a type icon. The equals check is case sensitive, so ".PNG"
                // gets an icon.
                if (fileType.equals(".png") || fileType.equals(".jpg") || fileType.equals(".jpeg")) {
                    ImageLoader.get().loadRound(mActivity, helper.getView(R.id.iv_icon), item.getDownloadUrl(), 5, RoundedCorner.CornerType.ALL);
                } else {
                    Glide.with(mActivity).load(YFileUtils.getIconFromFileType(fileType)).into((ImageView) helper.getView(R.id.iv_icon));
                }
            }
        };
        rxBaseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                YFile yFile = (YFile) adapter.getData().get(position);
                // Entering a folder extends the breadcrumb, makes the folder the parent, loads its
                // children and pushes its id. For example, from ["0"], opening folder "12" gives
                // ["0","12"] and a breadcrumb of "/name".
                if (yFile.getType().equals("0")) {
                    level = level + "/" + yFile.getName();
                    setLevel();
                    parentId = yFile.getyFileId();
                    getData(parentId);
                    directoryList.add(parentId);
                } else {
                    if (mFlag.equals("send_file")) {
                        // A tapped file in send_file mode passes the list and position to
                        // freshCheckList, then posts a type 2 event. onEvent uses that event to
                        // toggle the item and set currentFile.
                        YFileUtils.freshCheckList(rxBaseAdapter.getData(), position);
                        EventBus.getDefault().post(new YFileEvent(2, yFile));
                    } else {
                        downloadOrOpenFile(yFile);
                    }

                }

            }
        });
        rxBaseAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                YFile yFile = (YFile) adapter.getData().get(position);
                new XPopup.Builder(mActivity).hasShadowBg(true).asConfirm("", String.format("是否删除%s?", yFile.getName()), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The table id and the type are both sent, because deleteYFile sorts the
                        // id by type.
                        deleteYFile(yFile.getTableId(), yFile.getType());
                    }
                }).show();
                return true;
            }
        });
        binding.recyclerView.setAdapter(rxBaseAdapter);
        rxBaseAdapter.setEmptyView(R.layout.layout_recyclerview_empty);
    }

    @Override
    public void initData() {
        // Starts at the root id "0", which also re-seeds directoryList inside getData.
        parentId = "0";
        getData("0");
    }

    /**
     * Returns the folder id that was last entered or successfully loaded.
     */
    public String getParentId() {
        return parentId;
    }

    @Subscribe
    public void onEvent(YFileEvent event) {

        // Type 1 matches items by local path and type 2 matches by yFileId; both toggle the
        // matching item's check. Only type 2 also updates currentFile and the selection tip.
        if (event.type == 1 || event.type == 2) {
            // Events can arrive before initView has built the adapter; they are ignored until
            // then.
            if (rxBaseAdapter == null) {
                return;
            }
            List<YFile> list = rxBaseAdapter.getData();
            boolean isContain = false;
            for (int i = 0; i < list.size(); i++) { //跟原来列表里的item对比
                if (event.type == 1) {
                    if (list.get(i).getLocalPath().equals(event.item.getLocalPath())) {
                        isContain = true;
                        rxBaseAdapter.getData().get(i).setCheck(!rxBaseAdapter.getData().get(i).isCheck());
                    }
                } else {
                    if (list.get(i).getyFileId().equals(event.item.getyFileId())) {
                        isContain = true;
                        rxBaseAdapter.getData().get(i).setCheck(!rxBaseAdapter.getData().get(i).isCheck());
                        currentFile = rxBaseAdapter.getData().get(i).isCheck() ? rxBaseAdapter.getData().get(i) : null;
                        binding.tvTip.setText(String.format("已选择:%s", rxBaseAdapter.getData().get(i).isCheck() ? rxBaseAdapter.getData().get(i).getName() : ""));
                    }
                }
            }
            // When no item matched, freshCheckList is called with -1 instead of a position before
            // the redraw.
            if (!isContain) {
                YFileUtils.freshCheckList(rxBaseAdapter.getData(), -1);
            }
            rxBaseAdapter.notifyDataSetChanged();
        } else if (event.type == 3) {
            // Type 3 clears the selection tip and reloads the current folder; create and delete
            // post this type.
            binding.tvTip.setText(String.format("已选择:%s", ""));
            getData(parentId);
        } else if (event.type == 4) {
            // Trims the last segment of the breadcrumb: "/a/b" becomes "/a", and "/a" becomes
            // empty, so only the root label shows.
            level = level.substring(0, level.lastIndexOf("/"));
            setLevel();

            // The new parent is the second-to-last stack entry: ["0","12","34"] gives "12" and the
            // stack becomes ["0","12"]. When the parent is "0" nothing is removed, because
            // getData("0") rebuilds the stack as ["0"] anyway.
            parentId = directoryList.get(directoryList.size() - 2);
            if (!parentId.equals("0")) {
                // drop the directory being left so the stack ends at the new parent
                directoryList.remove(directoryList.size() - 1);
            }

            getData(parentId);
        }


    }

    private void getData(String fileId) {
        // Only the root id resets the stack; deeper ids leave stack upkeep to the callers.
        if (fileId.equals("0")) {
            directoryList.clear();
            directoryList.add("0");
        }
        HttpClient.get().get(AppConstant.getApiAddress() + "/oss/endpoint/openDirectory", Collections.singletonMap("fileId", fileId), new RxObserver() {
            @Override
            public void onSuccess(JsonElement t) {
                List<YFile> resultList = GsonUtils.covertArray(t, YFile.class).getData();
                // parentId is assigned only on success, so a failed load leaves the previous
                // folder current.
                parentId = fileId;
                rxBaseAdapter.setList(resultList);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                binding.refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Posts dirName and parentId. On success the type 3 event reloads the list through onEvent.
     * The loading dialog opened here is closed in onFinish.
     */
    public void submitDirectory(String name, String parentId) {
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("dirName", name);
        params.put("parentId", parentId);
        HttpClient.get().post(AppConstant.getApiAddress() + "/oss/endpoint/createDirectory", params, new RxObserver() {
            @Override
            public void onSuccess(JsonElement t) {
                EventBus.getDefault().post(new YFileEvent(3));
                ToastUtils.showShort("添加成功");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }
        });
    }

    public void deleteYFile(long id, String type) {
        List<YFileDelete> params = new ArrayList<>();
        // The body always has two entries, for types "0" and "1"; only the entry matching the
        // item's type holds the id. For example, deleting file 7 sends ("0", []) and ("1", [7]).
        params.add(new YFileDelete("0", type.equals("0") ? new Long[]{id} : new Long[0]));
        params.add(new YFileDelete("1", type.equals("1") ? new Long[]{id} : new Long[0]));

        showLoadingDialog();
        HttpClient.get().postBody(AppConstant.getApiAddress() + "/oss/endpoint/deleteFile", params, new RxObserver() {
            @Override
            public void onSuccess(JsonElement t) {
                EventBus.getDefault().post(new YFileEvent(3));
                ToastUtils.showShort("删除成功");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }
        });
    }

    public void downloadOrOpenFile(YFile yFile) {
        // A name that is empty or resolves outside YFILE_DIR stops here, before any path is built
        // or written.
        if (!isInsideYFileDir(yFile.getName())) {
            ToastUtils.showShort("文件名无效");
            return;
        }
        // Local copies sit in YFILE_DIR under the server name, so an existing copy opens at once
        // and no download is offered.
        String localPath = GlobalConstants.YFILE_DIR + "/" + yFile.getName();

        if (FileUtils.isFileExists(localPath)) {
            openFile(localPath);
        } else {
            new XPopup.Builder(getActivity()).asConfirm("提示", "是否下载该文件？", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    showLoadingDialog();
                    HttpClient.get().downloadFile(yFile.getDownloadUrl(), yFile.getName(), GlobalConstants.YFILE_DIR, new DownloadProgressListener() {
                        @Override
                        public void update(long bytesRead, long contentLength, boolean done) {
                            // Each progress callback is moved to the main thread; only the one
                            // with done set to true shows the toast and opens the file.
                            Observable.just(done).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        ToastUtils.showShort("下载完成");
                                        openFile(GlobalConstants.YFILE_DIR + "/" + yFile.getName());
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            closeLoadingDialog();
                        }
                    });
                }
            }).show();
        }
    }

    /**
     * Any exception from the opener becomes a toast and a printed stack trace, so the fragment
     * does not crash.
     */
    public void openFile(String path) {
        try {
            OpenFileUtils.openFile(mActivity, new File(path));
        } catch (Exception e) {
            ToastUtils.showShort("无可用打开方式");
            e.printStackTrace();
        }
    }


    private void setLevel() {
        binding.tvLevel.setText(String.format("根目录%s", level));
    }

    /**
     * Both paths are made canonical, which collapses "." and ".." and resolves symlinks; the
     * target must then lie strictly below the base. "../x" resolves outside and fails. A name that
     * resolves to the base itself also fails, because of the added separator. An IOException
     * counts as outside.
     */
    private static boolean isInsideYFileDir(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        try {
            File base = new File(GlobalConstants.YFILE_DIR).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 with non-null data is turned into a file path and uploaded to the
        // current folder.
        if (requestCode == 1000 && data != null) {

            String path = YFileUtils.getPathFromUri(getActivity(), data.getData());
            uploadFile(path);
        }

    }

    /**
     * Computes the MD5 and file name on the io thread, then asks checkByMd5 whether the server
     * already holds the file under parentId. parentId is read when that request is built, not when
     * uploadFile is called.
     */
    public void uploadFile(String localPath) {
        File file = new File(localPath);
        Observable.just(file).subscribeOn(Schedulers.io()).map(new Function<File, HashMap<String, Object>>() {
            @Override
            public HashMap<String, Object> apply(File file) throws Exception {
                HashMap<String, Object> map = new HashMap<>();
                map.put("md5", FileUtils.getFileMD5ToString(file));
                map.put("fileName", file.getName());
                return map;
            }
        }).flatMap(new Function<HashMap<String, Object>, ObservableSource<JsonElement>>() {
            @Override
            public ObservableSource<JsonElement> apply(HashMap<String, Object> map) throws Exception {
                map.put("parentId", parentId);
                return HttpClient.get().post(AppConstant.getApiAddress() + "/oss/endpoint/checkByMd5", map);
            }
        }).flatMap(new Function<JsonElement, ObservableSource<JsonElement>>() {
            @Override
            public ObservableSource<JsonElement> apply(JsonElement jsonElement) throws Exception {
                YFile result = GsonUtils.covertObject(jsonElement, YFile.class).getData();
                // A null or empty id in the check result means the server lacks the file, so it is
                // uploaded with the current parentId.
                if (result.getyFileId() == null || result.getyFileId().equals("")) {
                    //需要上传
                    return HttpClient.get().uploadYFile(AppConstant.getApiAddress() + "/oss/endpoint/put-file-attach-by-name", Collections.emptyMap(), Collections.singletonList(localPath), parentId);
                } else {
                    // The file already exists on the server, so the check result passes through
                    // and the local copy and toast still happen.
                    return Observable.just(jsonElement);
                }

            }
        }).observeOn(Schedulers.io()).doOnNext(t -> FileUtils.copy(localPath, GlobalConstants.YFILE_DIR + "/" + file.getName()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver() {
            @Override
            public void onSuccess(JsonElement t) {
                // The uploaded file was copied into YFILE_DIR under its own name on the io thread,
                // so downloadOrOpenFile later finds it locally and skips the download.
                ToastUtils.showShort("上传成功");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }
        });

    }
}
