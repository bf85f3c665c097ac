/*
 * A bottom-anchored call dialog shows share options (screen, photo, white board) in a grid, and
 * keeps each option's enabled, visible and progress state in step with a MenuBarViewModel shared
 * with the host activity. onCreate builds the item list and grid managers. onAttach looks up the
 * view model, but only when the host is an XyCallActivity. onCreateView captures portrait and
 * landscape constraint sets, which layoutByOrientation applies from onViewCreated and
 * onConfigurationChanged. Observers are bound to the activity lifecycle and are removed in
 * onDestroyView. Taps, cancels and dismissals are reported to MeetingMenuActionListener as numeric
 * action codes.
 */
package com.jalrovik.uisdk.menu;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.log.L;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.XyCallActivity;
import com.jalrovik.uisdk.dialog.CustomAlertDialog;
import com.jalrovik.uisdk.menu.adapter.CallShareAdapter;
import com.jalrovik.uisdk.viewmodel.MenuBarViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own listener for adapter item taps, taps on the root layout and touches on the grid,
 * so every way out of the menu passes through the methods below.
 */
public class CallShareDialog extends DialogFragment implements CallShareAdapter.onItemClickListener, View.OnClickListener, View.OnTouchListener {

    private ConstraintLayout rootView;
    private Context mContext;
    private TextView tvMenuTitle;
    private RecyclerView rvShare;
    private MeetingMenuActionListener actionListener;
    private CallShareAdapter shareAdapter;

    private Configuration configuration;
    private XyCallActivity hostActivity;

    private ConstraintSet portConstraintSet;
    private ConstraintSet landConstraintSet;

    private List<ShareItem> shareItemList;

    private GridLayoutManager portGridManager;
    private GridLayoutManager landGridManager;

    private MediaPlayer mp;

    private MenuBarViewModel viewModel;

    /**
     * Filled by observeForView and drained in onDestroyView; each entry unregisters one observer.
     */
    private final List<Runnable> observerRemovals = new ArrayList<>();

    private static final String TAG = "CallShareDialog";

    public enum ShareType {
        SHARE_SCREEN,
        SHARE_PHOTO,
        SHARE_WHITE_BOARD
    }

    /**
     * Row model read by CallShareAdapter; it starts enabled and not progressing, and the view
     * model observers mutate it in place before notifying the adapter.
     */
    public class ShareItem {
        private boolean enabled = true;
        private boolean progressing = false;
        private ShareType shareType;

        public ShareItem() {
        }

        public ShareItem(ShareType shareType) {
            this.shareType = shareType;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public ShareType getShareType() {
            return shareType;
        }

        public void setShareType(ShareType shareType) {
            this.shareType = shareType;
        }

        public boolean isProgressing() {
            return progressing;
        }

        public void setProgressing(boolean progressing) {
            this.progressing = progressing;
        }

        @Override
        public String toString() {
            return "ShareItem{" +
                    "shareType=" + shareType +
                    ", enabled=" + enabled +
                    ", progressing=" + progressing +
                    '}';
        }
    }


    public void setMeetingActionListener(MeetingMenuActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareItemList = new ArrayList<>(4);

        shareItemList.add(new ShareItem(ShareType.SHARE_SCREEN));
        shareItemList.add(new ShareItem(ShareType.SHARE_PHOTO));

        shareItemList.add(new ShareItem(ShareType.SHARE_WHITE_BOARD));

        // Sorting by enum ordinal makes the grid follow the ShareType declaration order whatever
        // order items are added in.
        reOrderMenus();

        // mContext is set in onAttach, which runs before onCreate. Portrait uses 4 columns and
        // landscape uses 6; both managers are kept so rotation only swaps them.
        portGridManager = new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false);
        landGridManager = new GridLayoutManager(mContext, 6, RecyclerView.VERTICAL, false);

        // Seeds the orientation that layoutByOrientation reads on the first layout;
        // onConfigurationChanged replaces it later.
        configuration = getResources().getConfiguration();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog and its window exist by then. Full width, content
        // height and bottom gravity make the menu sit as a bottom sheet.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;

        // Scoping the provider to the host activity returns the same MenuBarViewModel instance
        // other activity-scoped users get. For any other host, viewModel stays null and no
        // observers are registered.
        Activity activity = getActivity();
        if (activity instanceof XyCallActivity) {
            hostActivity = (XyCallActivity) activity;
            viewModel = new ViewModelProvider(hostActivity,
                    new ViewModelProvider.AndroidViewModelFactory(hostActivity.getApplication()))
                    .get(MenuBarViewModel.class);
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;

        // Repeats the Context overload's setup; if both overloads run, the provider returns the
        // existing instance, so the second lookup yields the same view model.
        Activity actcontext = getActivity();
        if (actcontext instanceof XyCallActivity) {
            hostActivity = (XyCallActivity) actcontext;
            viewModel = new ViewModelProvider(hostActivity,
                    new ViewModelProvider.AndroidViewModelFactory(hostActivity.getApplication()))
                    .get(MenuBarViewModel.class);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // The observers outlive the fragment's view because their owner is the activity. Without
        // this loop, each re-creation of the view would stack another set of observers that update
        // a stale adapter.
        for (Runnable removal : observerRemovals) {
            removal.run();
        }
        observerRemovals.clear();
        super.onDestroyView();
    }

    /**
     * Precondition: hostActivity is non-null; the only caller checks this first.
     */
    private void observeForView(LiveData<Boolean> liveData, Observer<Boolean> observer) {
        liveData.observe(hostActivity, observer);
        observerRemovals.add(() -> liveData.removeObserver(observer));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View portView = inflater.inflate(R.layout.dialog_call_menu, container);
        View landView = inflater.inflate(R.layout.dialog_call_menu_land, null);

        // Both constraint sets are applied to this one portrait ConstraintLayout.
        rootView = (ConstraintLayout) portView.findViewById(R.id.csl_call_menu);

        // Cloning the untouched portrait constraints lets rotation back to portrait undo a
        // previously applied landscape set.
        portConstraintSet = new ConstraintSet();
        portConstraintSet.clone(rootView);

        // Landscape layout is only inflated to capture its constraints
        landConstraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = (ConstraintLayout) landView.findViewById(R.id.csl_call_menu);
        landConstraintSet.clone(constraintLayout);

        return portView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rvShare = (RecyclerView) view.findViewById(R.id.rv_call_menu);
        tvMenuTitle = (TextView) view.findViewById(R.id.tv_menu_title);
        tvMenuTitle.setText(R.string.str_call_share_title);

        // A tap on the empty area around the grid goes to onClick, which dismisses the dialog.
        rootView.setOnClickListener(this);

        // This must follow the findViewById calls, because it sets rvShare's manager and creates
        // the shareAdapter that the observers below use.
        layoutByOrientation();

        // Each observer treats a null Boolean as false.
        if (viewModel != null && hostActivity != null) {
            observeForView(viewModel.screenBtnEnabledLiveData(), aBoolean -> {
                boolean enabled = aBoolean != null && aBoolean;
                updateEnabled(ShareType.SHARE_SCREEN, enabled);
            });

            observeForView(viewModel.imageBtnEnabledLiveData(), aBoolean -> {
                boolean enabled = aBoolean != null && aBoolean;
                updateEnabled(ShareType.SHARE_PHOTO, enabled);
            });

            // Visibility adds or removes the photo item from the list rather than hiding a view.
            observeForView(viewModel.imageBtnVisibleLiveData(), aBoolean -> {
                boolean visible = aBoolean != null && aBoolean;
                updateVisible(ShareType.SHARE_PHOTO, visible);
            });

            observeForView(viewModel.whiteBoardBtnEnabledLiveData(), aBoolean -> {
                boolean enabled = aBoolean != null && aBoolean;
                updateEnabled(ShareType.SHARE_WHITE_BOARD, enabled);
            });

            observeForView(viewModel.whiteBoardSharingLiveData(), aBoolean -> {
                ShareItem shareItem = getItemByShareType(ShareType.SHARE_WHITE_BOARD);
                if (shareItem != null) {
                    boolean sharing = aBoolean != null && aBoolean;
                    // The item is marked progressing only while someone else is sharing. For
                    // example, sharing=true and mine=false gives true, while sharing=false gives
                    // false whatever mine is.
                    shareItem.setProgressing(!sharing || viewModel.isMineWhiteBoardSharing() ? false : true);
                    shareAdapter.notifyItemChanged(shareItemList.indexOf(shareItem));
                }
            });
        }
    }

    /**
     * A present item asked to show returns without notifying. A re-added item starts enabled and
     * not progressing, and reOrderMenus puts photo back between screen and white board.
     */
    private synchronized void updateVisible(ShareType shareType, boolean visible) {
        ShareItem shareItem = getItemByShareType(shareType);

        if (visible) {
            if (shareItem != null) {
                return;
            }
            shareItem = new ShareItem(shareType);
            shareItemList.add(shareItem);
            reOrderMenus();
        } else {
            if (shareItem != null) {
                shareItemList.remove(shareItem);
            }
        }

        // A full refresh is used because adding or removing an item shifts the positions after it.
        shareAdapter.notifyDataSetChanged();
    }

    /**
     * The adapter is notified only on a real change; a type that is absent (for example a hidden
     * photo item) is ignored.
     */
    private void updateEnabled(ShareType shareType, boolean enabled) {
        ShareItem moreItem = getItemByShareType(shareType);
        if (moreItem != null && enabled != moreItem.isEnabled()) {
            moreItem.setEnabled(enabled);
            shareAdapter.notifyItemChanged(shareItemList.indexOf(moreItem));
        }
    }

    /**
     * This is a linear search that returns the first match or null. updateVisible never adds a
     * second item of the same type.
     */
    private ShareItem getItemByShareType(ShareType shareType) {
        for (ShareItem moreItem : shareItemList) {
            if (moreItem.getShareType() == shareType) {
                return moreItem;
            }
        }

        return null;
    }

    private void reOrderMenus() {
        // The comparator is the difference of ordinals, which here range from 0 to 2. Comparing
        // SHARE_WHITE_BOARD (2) with SHARE_PHOTO (1) gives 1, so white board sorts after photo.
        Collections.sort(shareItemList, (o1, o2) -> o1.getShareType().ordinal() - o2.getShareType().ordinal());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Log.v(TAG, "newConfig: " + newConfig.orientation);

        // Stored so that layoutByOrientation reads the new orientation instead of the one captured
        // in onCreate.
        configuration = newConfig;

        layoutByOrientation();
    }

    private void layoutByOrientation() {
        // Any orientation other than portrait, undefined included, gets the 6-column landscape
        // layout.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            rvShare.setLayoutManager(portGridManager);
            portConstraintSet.applyTo(rootView);
        } else {
            rvShare.setLayoutManager(landGridManager);
            landConstraintSet.applyTo(rootView);
        }

        // A fresh adapter over the same list is built on every call, so the shareAdapter field
        // always names the adapter currently attached, which is the one the observers notify.
        shareAdapter = new CallShareAdapter(mContext, shareItemList);
        shareAdapter.setOnItemClickListener(this);

        rvShare.setAdapter(shareAdapter);
        shareAdapter.notifyDataSetChanged();

        // Any ACTION_UP that reaches the grid itself dismisses the dialog and reports code 54, as
        // onTouch shows.
        rvShare.setOnTouchListener(this);
    }

    @Override
    public void onItemClick(int position) {
        // The dialog dismisses first, whether or not the position is valid or a listener is set.
        dismiss();

        if (actionListener == null) {
            return;
        }

        // For an out-of-range position, the current list is logged and nothing is dispatched.
        if (position < 0 || position >= shareItemList.size()) {
            L.i(TAG, "onItemClick--"+position +" menu size--"+shareItemList.size());
            for (ShareItem item:shareItemList) {
                L.i(TAG, "MoreItem:"+item.toString());
            }
            return;
        }

        ShareType shareType = shareItemList.get(position).getShareType();

        switch (shareType) {
            case SHARE_SCREEN:
                actionListener.onUserAction(41, null);
                break;
            case SHARE_PHOTO:
                requestExternalStorge(ShareType.SHARE_PHOTO);
                break;
            case SHARE_WHITE_BOARD:
                // If a white board is already being shared, a confirmation is shown and code 32 is
                // sent only on the positive button; otherwise a new share starts.
                if(viewModel.isWhiteBoardSharing()) {
                    new CustomAlertDialog(hostActivity).builder()
                            .setTitle(hostActivity.getString(R.string.button_text_whiteboard_stop))
                            .setMsg(hostActivity.getString(R.string.exit_white_board_content))
                            .setPositiveButton(hostActivity.getString(R.string.sure), v -> {
                                actionListener.onUserAction(32, null);
                            })
                            .setNegativeButton(hostActivity.getString(R.string.cancel), v -> {
                            }).setCancelable(false).show();
                }
                else{
                    // Marking the share as the user's own before code 31 keeps the
                    // whiteBoardSharingLiveData observer from flagging the item as progressing.
                    viewModel.setMineWhiteBoardSharing(true);
                    Bundle arg = new Bundle();
                    arg.putBoolean("key_call_whiteboard_flag", true);
                    actionListener.onUserAction(31, arg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Plays the system camera click only when notification volume is non-zero. The player is
     * created lazily once and reused; if creation returns null, nothing plays.
     */
    private void shootSound() {
        AudioManager meng = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (meng == null) {
            return;
        }

        int volume = meng.getStreamVolume(AudioManager.STREAM_NOTIFICATION);

        if (volume != 0) {
            if (mp == null) {
                mp = MediaPlayer.create(mContext, Uri.parse("/system/media/audio/ui/camera_click.ogg"));
            }

            if (mp != null) {
                mp.start();
            }
        }
    }

    /**
     * Returns false when the fragment is not added or has no dialog, and otherwise reports the
     * dialog's own state.
     */
    public boolean isShowing() {
        if (!isAdded()) {
            return false;
        }
        if (getDialog() == null) {
            return false;
        }
        return getDialog().isShowing();
    }

    @Override
    public void onClick(View v) {
        // Only the root layout is registered with this listener, so the id check filters out other
        // views.
        if (v.getId() == R.id.csl_call_menu) {
            dismiss();

            if (actionListener != null) {
                actionListener.onUserAction(54, null);
            }
        }
    }

    /**
     * Covers back presses and outside taps, reporting the same code 54 as the explicit dismiss
     * paths.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (actionListener != null) {
            actionListener.onUserAction(54, null);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal path, including the dismiss() calls in this class, so the view
        // model's showing flag is cleared each time.
        viewModel.setCallShareDialogShowing(false);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();

            if (null != actionListener) {
                actionListener.onUserAction(54, null);
            }
            return true;
        }
        return false;
    }

    /**
     * From API 23, both storage permissions are requested at run time, and RxPermissions emits a
     * single true only when all are granted; a denial does nothing. Below 23, these permissions
     * are granted at install, so the share proceeds at once.
     */
    @SuppressLint("CheckResult")
    private void requestExternalStorge(ShareType shareType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] requestPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

            RxPermissions rxPermissions = new RxPermissions(hostActivity);
            rxPermissions.request(requestPermissions).subscribe(granted -> {
                if(granted) {
                    operateCallShare(shareType);
                }
            });
        } else {
            operateCallShare(shareType);

        }
    }

    /**
     * Sends code 27 with an image flag for photo and code 41 for screen; any other type sends
     * nothing.
     */
    private void operateCallShare(ShareType shareType) {
        if (shareType == ShareType.SHARE_PHOTO) {
            Bundle arg = new Bundle();
            arg.putBoolean("key_call_share_image_flag", true);
            actionListener.onUserAction(27, arg);
        } else if (shareType == ShareType.SHARE_SCREEN) {
            actionListener.onUserAction(41, null);
        }
    }
}
