/*
 * Turns taps on the child views of a chat message row into actions, chosen first by the tapped
 * view's id and then by the message's mtype code. Tapping the avatar or the send-status label is
 * handled before the type switch, and each of those returns early. The other types each map to one
 * action: a fire-message popup, an image gallery preview, a video player, voice playback, a map
 * screen, file preview, download or scan, an H5 app, or a command run through GcCommand. Between
 * taps, the listener keeps the current animation, lastMsgId and the shared AudioPlayer, so that a
 * second tap on a playing voice message stops it.
 */
package com.velverex.newapp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calvolia.common.OnItemChildClickListener;
import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.ui.RxBasePagingAdapter;
import com.calvolia.common.utils.OpenFileUtils;
import com.velverex.app_base.bean.FileMsgBean;
import com.velverex.app_base.bean.msg.MsgExclusiveBean;
import com.velverex.app_base.bean.msg.MsgFileBean;
import com.velverex.app_base.bean.msg.MsgImgBean;
import com.velverex.app_base.bean.msg.MsgVideoBean;
import com.velverex.app_base.bean.msg.MsgVoiceBean;
import com.velverex.app_base.constants.GlobalConstants;
import com.velverex.app_base.database.bean.MsgAppInfo;
import com.velverex.app_base.database.bean.MsgInfo;
import com.velverex.app_base.oldnet.HttpUtils;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.app_base.pojo.UserInfo;
import com.velverex.app_base.utils.AudioPlayer;
import com.velverex.app_base.utils.GcCommand;
import com.velverex.app_base.utils.GlideEngine;
import com.velverex.app_base.utils.H5AppManager;
import com.velverex.app_base.utils.JumpHelper;
import com.velverex.app_base.utils.MapTransformUtil;
import com.velverex.app_base.utils.MsgParseUtils;
import com.velverex.app_base.widget.chat.ChatKeyboard;
import com.velverex.app_base.widget.popupwindow.FireMsgPopupWindow;
import com.velverex.newapp.R;
import com.velverex.newapp.ui.activity.PersonInfoFragment;
import com.velverex.newapp.ui.activity.yfile.YFileScanActivity;
import com.velverex.newapp.utils.FragmentDialogUtil;
import com.velverex.newapp.view.MsgReadListPopupWindow;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatClickListener implements OnItemChildClickListener {
    /**
     * Rebuilt on each image tap from every image message in the adapter. It holds the parsed URL,
     * or the raw data when the data does not parse as MsgImgBean JSON.
     */
    private final ArrayList<String> picViewList = new ArrayList<>();
    /**
     * The voice animation that is running now, kept so that the next tap can reset it to frame 2
     * and stop it.
     */
    private AnimationDrawable animation;
    public AudioPlayer audioPlayer = AudioPlayer.getInstance();
    /**
     * Id of the voice message now playing. The completion listener sets it to 0, so both null and
     * 0 mean nothing is playing.
     */
    private Long lastMsgId;
    private Context mContext;
    private ChatKeyboard chatKeyboard;
    private FragmentManager childFragmentManager;

    public ChatClickListener(Context mContext, FragmentManager childFragmentManager, ChatKeyboard chatKeyboard) {
        this.mContext = mContext;
        this.childFragmentManager = childFragmentManager;
        this.chatKeyboard = chatKeyboard;
    }

    @Override
    public void onItemChildClick(RxBasePagingAdapter<?, ?> adapter, View view, int position) {
        // The cast assumes every item in the adapter is a MsgInfo.
        MsgInfo msgInfo = (MsgInfo) adapter.getAdapterItem(position);
        if (view.getId() == R.id.iv_head_pic) {
            // Tapping your own avatar does nothing, but it still returns before the type switch.
            if (!msgInfo.getSid().equals(UserHelper.instance().getUserId())) {
                PersonInfoFragment personInfoFragment = PersonInfoFragment.Companion.newInstance(msgInfo.getSid(), "S", 0);
                // commitAllowingStateLoss lets the dialog be added even after the host has saved
                // its state. The fragment is then also registered with FragmentDialogUtil.
                childFragmentManager.beginTransaction().add(personInfoFragment, "PersonInfoFragment").commitAllowingStateLoss();
                FragmentDialogUtil.Companion.getInstance().addDialogFragment(personInfoFragment);
            }
            return;
        }
        if (view.getId() == R.id.tv_sending) {
            // Only group messages ("G") open the read list. The popup is anchored to the keyboard,
            // shifted up by the keyboard's height and made as wide as the keyboard.
            if (msgInfo.getType().equals("G")) {
                new XPopup.Builder(mContext).hasShadowBg(true).popupPosition(PopupPosition.Top).atView(chatKeyboard)
                        .offsetY(-chatKeyboard.getHeight()).popupAnimation(PopupAnimation.TranslateAlphaFromBottom).popupWidth(chatKeyboard.getWidth()).moveUpToKeyboard(false).asCustom(new MsgReadListPopupWindow(mContext, msgInfo)).show();
            }
            return;
        }

        switch (msgInfo.getMtype()) {
            case "T":
                // The popup opens only for a fire-marked text message tapped on its content. It
                // cannot be dismissed by an outside touch or by Back.
                if (view.getId() == R.id.tv_content && msgInfo.isFire()) {
                    new XPopup.Builder(mContext).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(new FireMsgPopupWindow(mContext, msgInfo.getData(), msgInfo.getMsgId())).show();
                }
                break;
            case "P":
                // Gathers every image message in adapter order, so the preview can page through
                // the whole conversation and not just the tapped image.
                List<MsgInfo> mChatList = (List<MsgInfo>) adapter.getData();
                int picPosition = 0;
                picViewList.clear();
                for (int i = 0; i < mChatList.size(); i++) {
                    MsgInfo msg = mChatList.get(i);
                    if ("P".equals(msg.getMtype())) {
                        String imgData = msg.getData();
                        try {
                            MsgImgBean msgImgBean = GsonUtils.fromJson(msg.getData(), MsgImgBean.class);
                            imgData = msgImgBean.getUrl();
                        } catch (Exception ignored) {
                        }
                        picViewList.add(imgData);
                    }
                }
                // Finds the tapped image's index by comparing paths. If a URL appears more than
                // once, the last match wins: for the list [a, b, a], tapping a gives 2. If nothing
                // matches, the index stays 0.
                for (int i = 0; i < picViewList.size(); i++) {
                    String imgPath = msgInfo.getData();
                    try {
                        MsgImgBean msgImgBean = GsonUtils.fromJson(msgInfo.getData(), MsgImgBean.class);
                        imgPath = msgImgBean.getUrl();
                    } catch (Exception ignored) {
                    }
                    if (imgPath.equals(picViewList.get(i))) {
                        picPosition = i;
                    }
                }

                ArrayList<LocalMedia> list = new ArrayList<>();
                for (int i = 0; i < picViewList.size(); i++) {
                    LocalMedia item = new LocalMedia();
                    item.setPath(picViewList.get(i));
                    item.setPosition(i);
                    list.add(item);
                }

                // The view's context must be an Activity, or this cast throws.
                PictureSelector.create((Activity) view.getContext()).openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .startActivityPreview(picPosition, false, list);
                break;
            case "V":
                // Falls back to the raw data, such as a local path, when the data is not
                // MsgVideoBean JSON.
                String videoUrl = msgInfo.getData();
                try {
                    MsgVideoBean videoBean = GsonUtils.fromJson(msgInfo.getData(), MsgVideoBean.class);
                    videoUrl = videoBean.getDownloadUrl();
                } catch (Exception ignored) {
                }
                JumpHelper.gotoPlayVideoActivity((Activity) mContext, videoUrl);
                break;
            case "S":
                // For voice rows the tapped view must be a TextView, because startPlay draws the
                // play animation on its compound drawables.
                startPlay((TextView) view, msgInfo);
                break;
            case "L":
                // The parsed list needs at least four entries. Entries 2 and 3 are parsed as
                // doubles and converted from GCJ-02 to WGS-84; the result's index 1 and then index
                // 0 are passed along with entry 0.
                List<String> wzData = MsgParseUtils.parseLocation(msgInfo.getData());
                double[] lnglat = MapTransformUtil.GCJ02toWGS84(Double.parseDouble(wzData.get(2)), Double.parseDouble(wzData.get(3)));
                JumpHelper.gotoLocationShowActivity((Activity) mContext, "" + lnglat[1],
                        "" + lnglat[0], wzData.get(0));
                break;
            case "D":
                // The intent is built up front but started only when the tap was on neither the
                // preview nor the download button, since both of those return early.
                Intent intent = new Intent(mContext, YFileScanActivity.class);
                try {
                    MsgFileBean msgFileBean = GsonUtils.fromJson(msgInfo.getData(), MsgFileBean.class);
                    if (view.getId() == R.id.tvPreview) {
                        H5AppManager.getInstance().openAppByUrl(H5AppManager.getFilePreview(msgFileBean.getFileId()));
                        return;
                    }
                    if (view.getId() == R.id.tvDownload) {
                        // The name is reduced to its last path segment, so files are saved
                        // directly under YFILE_DIR. A file that already exists there is opened
                        // rather than downloaded again, and a failure to open shows a toast.
                        String localName = localFileName(msgFileBean.getName());
                        if (FileUtils.isFileExists(GlobalConstants.YFILE_DIR + "/" + localName)) {
                            try {
                                OpenFileUtils.openFile(mContext, new File(GlobalConstants.YFILE_DIR + "/" + localName));
                            } catch (Exception e) {
                                ToastUtils.showShort("无可用打开方式");
                                e.printStackTrace();
                            }
                        } else {
                            // The listener itself is passed as the request tag. Only success shows
                            // a toast.
                            HttpUtils.downloadFile(msgFileBean.getUrl(), this, new FileCallback(GlobalConstants.YFILE_DIR, localName) {
                                @Override
                                public void onSuccess(Response<File> response) {
                                    ToastUtils.showShort("下载成功");
                                }
                            });
                        }
                        return;
                    }
                    intent.putExtra("localPath", msgFileBean.getLocalPath());
                    intent.putExtra("fileMd5", msgFileBean.getMd5());
                    intent.putExtra("downloadPath", msgFileBean.getUrl());
                    intent.putExtra("fileSize", msgFileBean.getSize());
                    intent.putExtra("fileName", msgFileBean.getName());
                } catch (Exception e) {
                    FileMsgBean fileMsgBean = FileMsgBean.parseFileMsgData(msgInfo.getData());
                    intent.putExtra("localPath", fileMsgBean.getFileLocalPath());
                    intent.putExtra("fileMd5", fileMsgBean.getFileLocalPath());
                    intent.putExtra("downloadPath", fileMsgBean.getFileHttpPath());
                    intent.putExtra("fileSize", fileMsgBean.getFileSize());
                    intent.putExtra("fileName", fileMsgBean.getFileName());
                }
                mContext.startActivity(intent);
                break;
            case "Z":
                // The viewer may open the content only if they are in the bean's user list or are
                // the sender. For the sender, isEncrypt is forced to 0.
                MsgExclusiveBean msgExclusiveBean = GsonUtils.fromJson(msgInfo.getData(), MsgExclusiveBean.class);
                boolean existUser = false;
                for (int i = 0; i < msgExclusiveBean.getUserList().size(); i++) {
                    if (((UserInfo) msgExclusiveBean.getUserList().get(i)).getUserId().equals(UserHelper.instance().getUserId())) {
                        existUser = true;
                    }
                }

                if (!existUser && !msgInfo.getSid().equals(UserHelper.instance().getUserId())) {
                    ToastUtils.showShort("您没有权限查看");
                    return;
                }
                if (msgInfo.getSid().equals(UserHelper.instance().getUserId())) {
                    msgExclusiveBean.setIsEncrypt(0);
                }
                // For example, id 42 with isEncrypt 1 gives "?active=newback&id=42&isEncrypt=1".
                H5AppManager.getInstance().openAppByAppIdWithParam(msgExclusiveBean.getAppId(), String.format("?active=newback&id=%s&isEncrypt=%s", msgExclusiveBean.getId(), msgExclusiveBean.getIsEncrypt()));
                break;
            case "COMMON":
                // This type is parsed with fastjson rather than Gson. A completed command gets no
                // handling; an error is shown as a toast.
                MsgAppInfo msgAppInfo = JSON.parseObject(msgInfo.getData(), MsgAppInfo.class);
                GcCommand.getInstance().processSingle(msgAppInfo.getOpenCmd(), new GcCommand.SingleListener() {
                    @Override
                    public void onComplete(int resultType) {

                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }
                });
                break;
        }
    }


    /**
     * Backslashes become slashes so Windows-style names reduce too: "C:\docs\a.pdf" gives "a.pdf".
     * A null name stays null.
     */
    private static String localFileName(String name) {
        if (name == null) {
            return null;
        }
        return new File(name.replace('\\', '/')).getName();
    }

    public void startPlay(final TextView tvContent, final MsgInfo message) {
        // Messages from other users animate on the left side of the text, and your own on the
        // right.
        final boolean isComMsg = !message.getSid().equals(UserHelper.instance().getUserId());
        // As for video: uploaded voice is MsgVoiceBean JSON, played from the download address; else the raw data (a local path).
        String path = message.getData();
        try {
            path = GlobalConstants.FILE_DOWNLOAD + GsonUtils.fromJson(path, MsgVoiceBean.class).getFileId();
        } catch (Exception ignored) {
        }

        final int id;
        if (isComMsg) {
            id = R.drawable.voice_play_animaltion_left;
        } else {
            id = R.drawable.voice_play_animaltion_right;
        }

        // If anything is playing, playback stops and the old animation is reset to frame 2 before
        // deciding whether to start the tapped message.
        if (audioPlayer.isPlay()) {
            audioPlayer.stop();
            if (animation != null) {
                animation.selectDrawable(2);
                animation.stop();
                animation = null;
            }
            // Clicking the message that is already playing only stops it
            if (lastMsgId == null || lastMsgId == 0 || !lastMsgId.equals(message.getMsgId())) {
                if (isComMsg) {
                    tvContent.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
                    // Index 0 is the left drawable and index 2 the right one, matching the side
                    // just set. The cast requires the drawable resource to be an
                    // AnimationDrawable.
                    animation = (AnimationDrawable) tvContent.getCompoundDrawables()[0];
                } else {
                    tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);
                    animation = (AnimationDrawable) tvContent.getCompoundDrawables()[2];
                }
                animation.start();
                audioPlayer.startPlay(path);
                lastMsgId = message.getMsgId();
            }
        } else {
            if (isComMsg) {
                tvContent.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
                animation = (AnimationDrawable) tvContent.getCompoundDrawables()[0];
            } else {
                tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);
                animation = (AnimationDrawable) tvContent.getCompoundDrawables()[2];
            }
            animation.start();
            audioPlayer.startPlay(path);
            lastMsgId = message.getMsgId();
        }
        // The listener is replaced on every call. On completion it swaps in a static icon,
        // releases the player and sets lastMsgId to 0, so the next tap on the same message plays
        // it again.
        audioPlayer.setCompletionListener(mp -> {
            if (isComMsg) {
                tvContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_record_left_voice3, 0, 0, 0);
            } else {
                tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_record_right_voice3, 0);
            }
            audioPlayer.release();
            lastMsgId = 0L;
        });
    }
}
