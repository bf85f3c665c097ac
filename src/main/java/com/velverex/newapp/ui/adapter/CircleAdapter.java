/*
 * Binds each CircleBean post to one feed row: avatar, text, a view count, a media grid, a likes
 * line, nested comments and an inline comment box. Every bind builds fresh layout managers and two
 * child RxBaseAdapters, one for the post's files and one for its comments, and wires their click
 * handlers. Comment, delete and send actions call the HTTP API. On success they post a CircleEvent
 * and leave the adapter's own data untouched. Some other subscriber must reload the post. The host
 * can register a PositionListener to learn which row a comment tap came from.
 */
package com.velverex.newapp.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.shape.ShapeConstraintLayout;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvolia.common.image.ImageLoader;
import com.calvolia.common.image.RoundedCorner;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.net.RxObserver;
import com.calvolia.common.ui.RxBaseAdapter;
import com.velverex.app_base.bean.CircleBean;
import com.velverex.app_base.bean.FileListBean;
import com.velverex.app_base.constants.GlobalConstants;
import com.velverex.app_base.event.CircleEvent;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.app_base.utils.AppConstant;
import com.velverex.app_base.utils.CenteredImageSpan;
import com.velverex.app_base.utils.GlideEngine;
import com.velverex.app_base.utils.JumpHelper;
import com.velverex.app_base.utils.VUtils;
import com.velverex.app_base.widget.popupwindow.CircleCommendPopupWindow;
import com.velverex.newapp.R;
import com.google.gson.JsonElement;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The load-more support comes from LoadMoreModule, whose module instance is supplied by
 * addLoadMoreModule below.
 */
public class CircleAdapter extends BaseQuickAdapter<CircleBean, BaseViewHolder> implements LoadMoreModule {

    public CircleAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Rebinds every view of a recycled row, including visibility flags and click listeners. Any
     * view that this method leaves untouched keeps whatever state an earlier row gave it.
     */
    @Override
    protected void convert(BaseViewHolder helper, CircleBean item) {
        ImageLoader.get().loadCircle(
                getContext(),
                helper.getView(R.id.iv_head),
                item.getUserPic(),
                R.drawable.ic_default_photo
        );
        helper.setText(R.id.tv_circle_name, item.getUsername())
                .setText(R.id.tv_circle_content, item.getContent())
                .setText(R.id.tv_circle_address, item.getAddress())
                .setText(R.id.tv_circle_times, String.format("浏览%s次", (item.getCommentVos() == null ? 0 : item.getCommentVos().size()) + (item.getLikeList() == null ? 0 : item.getLikeList().size())))
                .setGone(R.id.tv_circle_address, TextUtils.isEmpty(item.getAddress()))
                .setText(R.id.tv_circle_time, item.getCreateTime())
                .setGone(R.id.rv_circle_pic, item.getFileList() == null || item.getFileList().size() == 0)
                .setGone(R.id.v_line1, item.getLikeList() == null || item.getLikeList().size() == 0 || item.getCommentVos() == null || item.getCommentVos().size() == 0)
                .setGone(R.id.rv_commend, item.getCommentVos() == null || item.getCommentVos().size() == 0)
                .setGone(R.id.cl_commend, (item.getLikeList() == null || item.getLikeList().size() == 0) && (item.getCommentVos() == null || item.getCommentVos().size() == 0))
                .setGone(R.id.tv_circle_delete, !item.getUserId().equals(UserHelper.instance().getUserId()));
        helper.setGone(R.id.layout_input, item.isInputGone());
        if (!item.isInputGone()) {
            helper.setGone(R.id.cl_commend, item.isInputGone());
        }
        if (item.getLikeList() == null || item.getLikeList().size() == 0) {
            helper.setGone(R.id.tv_circle_praise, true);
        } else {
            helper.setGone(R.id.tv_circle_praise, false);
            // Joins the liker names with commas and no spaces. Likers "Ann" and "Bo" give
            // "Ann,Bo".
            StringBuilder likeString = new StringBuilder();
            for (int i = 0; i < item.getLikeList().size(); i++) {
                likeString.append(item.getLikeList().get(i).getUserName());
                if (i != item.getLikeList().size() - 1) {
                    likeString.append(",");
                }
            }
            if (!TextUtils.isEmpty(likeString.toString())) {
                // Two leading spaces are added, and the image span covers only index 0. The praise
                // icon replaces the first space, and the second space separates the icon from the
                // names.
                SpannableString spanString = new SpannableString("  " + likeString.toString());
                CenteredImageSpan imageSpan = new CenteredImageSpan(getContext(), R.drawable.ic_circle_praise);
                spanString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_circle_praise, spanString);
            }
        }

        RecyclerView recyclerView = helper.getView(R.id.rv_circle_pic);
        RecyclerView rv_commend = helper.getView(R.id.rv_commend);
        List<FileListBean> fileList = item.getFileList();

        // A single file is laid out in a 2-column grid, and any other count in a 4-column grid.
        // This pairs with the big/small layout choice in the file adapter below.
        if (fileList != null && fileList.size() == 1) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        }
        rv_commend.setLayoutManager(new LinearLayoutManager(getContext()));
        RxBaseAdapter<FileListBean> rxBaseAdapter = new RxBaseAdapter<FileListBean>(R.layout.item_circle_pic) {
            @Override
            protected void convert(BaseViewHolder helper, FileListBean item) {
                super.convert(helper, item);
                // A path that does not start with "http" is treated as relative and prefixed with
                // GlobalConstants.FILE_DOWNLOAD. The click handler repeats the same rule.
                String url = item.getPath() == null ? "" : item.getPath();
                if (!url.startsWith("http")) {
                    url = GlobalConstants.FILE_DOWNLOAD + item.getPath();
                }
                // fileList is the outer post's list, captured here. A lone file uses the big
                // layout, and several files use the small tiles.
                if (fileList.size() == 1) {
                    helper.setGone(R.id.layout_big, false);
                    helper.setGone(R.id.layout_small, true);
                    ImageLoader.get().loadRound(
                            getContext(),
                            helper.getView(R.id.iv_circle_pic_big),
                            url,
                            8,
                            RoundedCorner.CornerType.ALL
                    );
                    // The play overlay appears only for type "3", the type the click handler opens
                    // in the video player.
                    helper.setGone(R.id.iv_video_play_big, !item.getType().equals("3"));

                } else {
                    helper.setGone(R.id.layout_big, true);
                    helper.setGone(R.id.layout_small, false);
                    ImageLoader.get().loadRound(
                            getContext(),
                            helper.getView(R.id.iv_circle_pic),
                            url,
                            8,
                            RoundedCorner.CornerType.ALL
                    );
                    helper.setGone(R.id.iv_video_play, !item.getType().equals("3"));
                }
            }
        };
        rxBaseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                FileListBean fileListBean = (FileListBean) adapter.getData().get(position);
                // Type "3" opens the video player with that one file's URL. Any other type opens
                // the image preview over the whole list.
                if (fileListBean.getType().equals("3")) { //视频
                    String url = fileListBean.getPath() == null ? "" : fileListBean.getPath();
                    if (!url.startsWith("http")) {
                        url = GlobalConstants.FILE_DOWNLOAD + fileListBean.getPath();
                    }
                    JumpHelper.gotoPlayVideoActivity((Activity) getContext(), url);
                } else { //照片
                    List<String> paths = new ArrayList<>();
                    List<FileListBean> list = adapter.getData();
                    // Every entry gets a URL, videos included, so the clicked position indexes the
                    // same file in localMediaList.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getPath() != null && list.get(i).getPath().startsWith("http")) {
                            paths.add(list.get(i).getPath());
                        } else {
                            paths.add(GlobalConstants.FILE_DOWNLOAD + list.get(i).getPath());
                        }
                    }
                    ArrayList<LocalMedia> localMediaList = VUtils.parseStringToLocalMedia(paths);
                    PictureSelector.create((Activity) view.getContext())
                            .openPreview()
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .startActivityPreview(position, false, localMediaList);
                }
            }
        });
        recyclerView.setAdapter(rxBaseAdapter);
        rxBaseAdapter.setNewInstance(item.getFileList());
        RxBaseAdapter<CircleBean.CommendItem> rxBaseAdapter1 = new RxBaseAdapter<CircleBean.CommendItem>(R.layout.item_circle_text) {
            @Override
            protected void convert(BaseViewHolder helper, CircleBean.CommendItem item) {
                super.convert(helper, item);
                // The delete label is shown (visible, not gone) only on comments written by the
                // logged-in user.
                helper.setVisible(R.id.tv_delete, item.getCommentUserId().equals(UserHelper.instance().getUserId()));
                if (TextUtils.isEmpty(item.getReplyUserId())) {
                    // A top-level comment renders as "name：content", with the commenter name bold
                    // and colored.
                    String result = item.getCommentUserName() + "：" + item.getContent();
                    SpannableString spannableString = new SpannableString(result);
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#262D49")), 0, item.getCommentUserName().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(styleSpan, 0, item.getCommentUserName().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    helper.setText(R.id.tv_commend, spannableString);
                } else {
                    // A reply renders as "name 回复 replyName：content". The offset 4 is the length
                    // of " 回复 ". With name "Al" and reply name "Bo", the reply name spans indices
                    // 6 to 8.
                    String result = item.getCommentUserName() + " 回复 " + item.getReplyUserName() + "：" + item.getContent();
                    SpannableString spannableString = new SpannableString(result);
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    spannableString.setSpan(styleSpan, 0, item.getCommentUserName().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#262D49")), 0, item.getCommentUserName().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD);
                    spannableString.setSpan(styleSpan2, item.getCommentUserName().length() + 4, item.getCommentUserName().length() + 4 + item.getReplyUserName().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#262D49")), item.getCommentUserName().length() + 4, item.getCommentUserName().length() + 4 + item.getReplyUserName().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    helper.setText(R.id.tv_commend, spannableString);
                }
            }
        };
        // Registering tv_delete routes its taps to onItemChildClick instead of the row click
        // handler.
        rxBaseAdapter1.addChildClickViewIds(R.id.tv_delete);
        rxBaseAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // helper here is the outer post's holder, so the listener receives the post row's
                // adapter position, not the comment's index.
                if(positionListener!=null){
                    positionListener.clickPosition(helper.getAdapterPosition());
                }
                CircleBean.CommendItem bean = (CircleBean.CommendItem) adapter.getData().get(position);
                // Opens the comment popup for the outer post, with the tapped comment's author
                // passed as the reply target.
                new XPopup.Builder(view.getContext())
                        .moveUpToKeyboard(true)
                        .autoOpenSoftInput(true)
                        .hasShadowBg(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(
                                new CircleCommendPopupWindow(
                                        view.getContext(),
                                        item,
                                        bean.getCommentUserId(),
                                        bean.getCommentUserName()
                                )
                        )
                        .show();
            }
        });
        rxBaseAdapter1.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                CircleBean.CommendItem bean = (CircleBean.CommendItem) adapter.getData().get(position);
                if (view.getId() == R.id.tv_delete) {
                    // Deletes by comment id with a GET request. On success it broadcasts the
                    // comment's mainId so the owning post can be reloaded. The local comment list
                    // is not changed here.
                    HttpClient.get().get(
                            AppConstant.getApiAddress() + "/zyq/zyqMain/delComment/v2",
                            Collections.singletonMap("id", bean.getId()),
                            new RxObserver() {
                                @Override
                                public void onSuccess(JsonElement t) {
                                    EventBus.getDefault().post(new CircleEvent(bean.getMainId()));
                                    ToastUtils.showShort("删除成功");
                                }
                            }
                    );
                }
            }
        });
        // The new adapter replaces the one from the previous bind. setList then fills it with this
        // post's comments.
        rv_commend.setAdapter(rxBaseAdapter1);
        rxBaseAdapter1.setList(item.getCommentVos());
        helper.getView(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText et = helper.getView(R.id.et_comment);
                // Blank input is ignored, and no request is sent.
                if (!TextUtils.isEmpty(et.getText().toString())) {
                    ShapeConstraintLayout input = helper.getView(R.id.layout_input);
                    send(et.getText().toString(), item,input);
                }
            }
        });
        helper.getView(R.id.iv_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the picture button only shows a toast.
                ToastUtils.showShort("暂未开放");
            }
        });
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    /**
     * Optional callback. It stays null until the host sets it, and the comment click checks for
     * null before using it.
     */
    private PositionListener positionListener;
    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    /**
     * Posts a top-level comment: the reply id and name are sent as empty strings, and the sender
     * is the logged-in user with their real name. On success it hides the input layout and
     * broadcasts the post id. The EditText is not cleared here.
     */
    private void send(String content, CircleBean circleBean,ShapeConstraintLayout layout) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("mainId", circleBean.getId());
        params.put("commentUserId", UserHelper.instance().getUserId());
        params.put("commentUserName", UserHelper.instance().getUserInfo().getRealName());
        params.put("content", content);
        params.put("replyUserId", "");
        params.put("replyUserName", "");
        HttpClient.get().postBody(AppConstant.getApiAddress() + "/zyq/zyqMain/comment/v2", params, new RxObserver() {
            @Override
            public void onSuccess(JsonElement t) {
                layout.setVisibility(View.GONE);
                EventBus.getDefault().post(new CircleEvent(circleBean.getId()));
            }
        });
    }

    /**
     * Receives the adapter position of the post row whose comment was tapped.
     */
    public interface PositionListener{
        void clickPosition(int position);
    }
}
