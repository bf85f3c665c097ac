/*
 * Shows a bottom-anchored dialog with a grid of extra call actions and passes each tap to a
 * MeetingMenuActionListener as a numeric action code. The grid reads the moreItems list, which is
 * kept sorted by MoreType ordinal. When the host is an XyCallActivity, LiveData from its
 * MenuBarViewModel toggles each item's enabled, progressing and visibility state and notifies the
 * adapter. Orientation picks a 4- or 6-column grid and one of two constraint sets cloned from the
 * portrait and landscape layouts. Observers are bound to the host activity's lifecycle, so
 * onDestroyView removes them explicitly.
 */
package com.jalrovik.uisdk.menu;

import static com.jalrovik.uisdk.menu.CallMoreDialog.MoreType.*;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.log.L;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.XyCallActivity;
import com.jalrovik.uisdk.menu.adapter.CallMoreAdapter;
import com.jalrovik.uisdk.viewmodel.MenuBarViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Item clicks, clicks on the background and touch-ups on the list are each handled here; every one
 * of these paths dismisses the dialog.
 */
public class CallMoreDialog extends DialogFragment implements CallMoreAdapter.onItemClickListener, View.OnClickListener,
        View.OnTouchListener {
    private static final String TAG = "CallMoreDialog";
    private RecyclerView rvMenu;
    private CallMoreAdapter moreAdapter;
    /**
     * Backing list shared with the adapter and changed in place by updateVisible, so an adapter
     * position indexes straight into it.
     */
    private List<MoreItem> moreItems;
    /**
     * Both grid managers are built once in onCreate, and layoutByOrientation swaps between them.
     */
    private GridLayoutManager portGridManager;
    private GridLayoutManager landGridManager;
    private MeetingMenuActionListener actionListener;
    private Context mContext;
    /**
     * layoutByOrientation reads the orientation from here; it is set in onCreate and replaced in
     * onConfigurationChanged.
     */
    private Configuration configuration;

    private ConstraintLayout rootView;
    private TextView tvMenuTitle;
    /**
     * Captured before any set is applied, so each holds its own layout's original constraints.
     */
    private ConstraintSet portConstraintSet;
    private ConstraintSet landConstraintSet;


    /**
     * Both stay null unless the fragment is attached to an XyCallActivity.
     */
    private MenuBarViewModel viewModel;
    private XyCallActivity hostActivity;
    /**
     * Each entry undoes exactly one observe call made through observeWithHost.
     */
    private final List<Runnable> observerRemovers = new ArrayList<>();

    public void setMeetingActionListener(MeetingMenuActionListener listener) {

        this.actionListener = listener;
    }

    /**
     * Declaration order is the display order, because reOrderMenus sorts by ordinal. For example,
     * MORE_FECC is added after MORE_SETTING in onCreate, but its ordinal 6 is lower than 7, so it
     * shows first.
     */
    public enum MoreType {
        MORE_RECORD,
        MORE_AUDIO_ONLY,
        MORE_SPECIAL_EFFECTS,
        MORE_PIP,
        MORE_KEYBOARD,
        MORE_ANNOTATION,
        MORE_FECC,
        MORE_SETTING
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moreItems = new ArrayList<>();
        moreItems.add(new MoreItem(MORE_RECORD));
        moreItems.add(new MoreItem(MORE_AUDIO_ONLY));
        moreItems.add(new MoreItem(MORE_SPECIAL_EFFECTS));
        moreItems.add(new MoreItem(MORE_PIP));
        moreItems.add(new MoreItem(MORE_KEYBOARD));
        moreItems.add(new MoreItem(MORE_ANNOTATION));
        moreItems.add(new MoreItem(MORE_SETTING));
        moreItems.add(new MoreItem(MORE_FECC));
        // After sorting, the list follows enum order: record, audio only, effects, PiP, keyboard,
        // annotation, FECC, setting.
        reOrderMenus();
        // mContext comes from onAttach, which runs before onCreate. With four columns, the eight
        // initial items fill two rows.
        portGridManager = new GridLayoutManager(mContext, 4, LinearLayoutManager.VERTICAL, false);

        // With six columns, the eight items fill one row plus two cells of a second row.
        landGridManager = new GridLayoutManager(mContext, 6, LinearLayoutManager.VERTICAL, false);
        configuration = getResources().getConfiguration();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Window attributes are set in onStart so they apply to the created dialog: full width,
        // height fitted to content, anchored to the bottom.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) WindowManager.LayoutParams.MATCH_PARENT;
            params.height = (int) WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.mContext = activity;
        Activity parentActivity = getActivity();

        // With any other host activity, hostActivity and viewModel stay null, and onViewCreated
        // then registers no observers.
        if (parentActivity instanceof XyCallActivity) {
            hostActivity = (XyCallActivity) parentActivity;
            // The model is scoped to the activity, so this dialog shares one MenuBarViewModel
            // instance with any other code that uses the same activity as owner.
            viewModel = new ViewModelProvider(hostActivity, new ViewModelProvider.AndroidViewModelFactory(hostActivity.getApplication())).get(MenuBarViewModel.class);
        }
    }

    /**
     * Deprecated in API 23; still called on lower versions.
     */
    @Override
    public void onAttach(Activity activity) {
        // On platforms that invoke both attach callbacks, this repeats the same work;
        // ViewModelProvider returns the existing instance for the same owner, so no second model
        // is created.
        super.onAttach(activity);
        this.mContext = activity;
        Activity parentActivity = getActivity();

        if (parentActivity instanceof XyCallActivity) {
            hostActivity = (XyCallActivity) parentActivity;
            viewModel = new ViewModelProvider(hostActivity, new ViewModelProvider.AndroidViewModelFactory(hostActivity.getApplication())).get(MenuBarViewModel.class);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Observing with the activity as owner would keep observers alive past this dialog's view. The
     * removers let onDestroyView detach them.
     */
    private <T> void observeWithHost(LiveData<T> liveData, Observer<T> observer) {
        liveData.observe(hostActivity, observer);
        observerRemovers.add(() -> liveData.removeObserver(observer));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after running the removers means a recreated view starts with no stale
        // removers.
        for (Runnable remover : observerRemovers) {
            remover.run();
        }
        observerRemovers.clear();
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_call_menu, container);

        // Inflated without a parent only so its constraints can be cloned; this view is never
        // shown.
        View landView = inflater.inflate(R.layout.dialog_call_menu_land, null);

        rootView = view.findViewById(R.id.csl_call_menu);
        portConstraintSet = new ConstraintSet();
        // Cloned before layoutByOrientation applies any set, so this records the untouched
        // portrait constraints.
        portConstraintSet.clone(rootView);
        landConstraintSet = new ConstraintSet();
        landConstraintSet.clone(((ConstraintLayout) landView.findViewById(R.id.csl_call_menu)));

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvMenu = view.findViewById(R.id.rv_call_menu);
        tvMenuTitle = view.findViewById(R.id.tv_menu_title);
        tvMenuTitle.setText(R.string.str_call_more_title);
        rootView.setOnClickListener(this);
        // Must run before the observers are added: it creates moreAdapter, and LiveData can
        // deliver a current value at once to an active owner, which calls the update methods that
        // use the adapter.
        layoutByOrientation();

        if (viewModel != null && hostActivity != null) {
            // Each observer treats a null value as false.
            observeWithHost(viewModel.keyBoardBtnEnabledLiveData(),
                    (aBoolean) -> updateEnabled(MORE_KEYBOARD, aBoolean != null && aBoolean));

            //init pip menu
            observeWithHost(viewModel.pipOpeningLiveData(),
                    (aBoolean) -> updateProgressing(MORE_PIP, aBoolean != null && aBoolean));

            observeWithHost(viewModel.pipBtnEnabledLiveData(),
                    (aBoolean) -> updateEnabled(MORE_PIP, aBoolean != null && aBoolean));

            //record menu
            observeWithHost(viewModel.recordingLiveData(),
                    (aBoolean) -> updateProgressing(MORE_RECORD, aBoolean != null && aBoolean));
            observeWithHost(viewModel.recordBtnEnabledLiveData(),
                    (aBoolean) -> updateEnabled(MORE_RECORD, aBoolean != null && aBoolean));

            //audio only menu
            observeWithHost(viewModel.audioOnlyBtnEnabledLiveData(),
                    (aBoolean) -> updateEnabled(MORE_AUDIO_ONLY, aBoolean != null && aBoolean));
            observeWithHost(viewModel.audioOnlyLiveData(),
                    (aBoolean) -> updateProgressing(MORE_AUDIO_ONLY, aBoolean != null && aBoolean));

            //annotation menu
            observeWithHost(viewModel.annotationBtnEnabledLiveData(),
                    (aBoolean) -> updateEnabled(MORE_ANNOTATION, aBoolean != null && aBoolean));
            observeWithHost(viewModel.annotationLiveData(),
                    (aBoolean) -> updateProgressing(MORE_ANNOTATION, aBoolean != null && aBoolean));

            observeWithHost(viewModel.annotationButtonVisibleLiveData(),
                    (aBoolean) -> updateVisible(MORE_ANNOTATION, aBoolean != null && aBoolean));

            observeWithHost(viewModel.feccEnableVisibleLiveData(),
                    (aBoolean) -> updateProgressing(MORE_FECC, aBoolean != null && aBoolean));

            // Inverted: a true value hides the FECC item, while false or null shows it.
            observeWithHost(viewModel.feccDisableLiveData(),
                    (aBoolean) -> updateVisible(MORE_FECC, !(aBoolean != null && aBoolean)));

            observeWithHost(viewModel.specialEffectsVisibleLiveData(),
                    (aBoolean) -> updateVisible(MORE_SPECIAL_EFFECTS, aBoolean != null && aBoolean));
        }
    }

    private void reOrderMenus() {
        // Ordinals run from 0 to 7, so subtracting them cannot overflow.
        Collections.sort(moreItems, (o1, o2) -> o1.getMoreType().ordinal() - o2.getMoreType().ordinal());
    }

    /**
     * Returns null when updateVisible has removed the item of that type.
     */
    private MoreItem getItemByMoreType(MoreType moreType) {
        for (MoreItem item : moreItems) {
            if (item.getMoreType() == moreType)
                return item;
        }
        return null;
    }

    /**
     * A change for a hidden item is dropped. When the item is added again, it starts from the
     * defaults enabled=true and progressing=false.
     */
    private void updateEnabled(MoreType moreType, boolean enabled) {
        MoreItem moreItem = getItemByMoreType(moreType);
        if (moreItem == null)
            return;
        // Notifies only when the flag actually changes, which avoids rebinding the cell on
        // repeated identical values.
        if (enabled != moreItem.isEnabled()) {
            moreItem.setEnabled(enabled);
            moreAdapter.notifyItemChanged(moreItems.indexOf(moreItem));
        }
    }

    private void updateProgressing(MoreType moreType, boolean progressing) {
        MoreItem moreItem = getItemByMoreType(moreType);
        if (moreItem == null)
            return;

        if (progressing != moreItem.isProgressing()) {
            moreItem.setProgressing(progressing);
            moreAdapter.notifyItemChanged(moreItems.indexOf(moreItem));
        }
    }

    /**
     * If asked to show an item that is already present, this returns without notifying. A missing
     * item is appended and the list re-sorted, so a re-added FECC item lands before the setting
     * item rather than at the end. A hide request removes the item if it is present and notifies
     * either way.
     */
    private synchronized void updateVisible(MoreType moreType, boolean visible) {
        MoreItem moreItem = getItemByMoreType(moreType);
        if (visible) {
            if (moreItem == null) {
                moreItem = new MoreItem(moreType);
                moreItems.add(moreItem);
                reOrderMenus();
            } else {
                return;
            }
        } else {
            if (moreItem != null) {
                moreItems.remove(moreItem);
            }
        }
        moreAdapter.notifyDataSetChanged();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Log.v(TAG, "newConfig: " + newConfig.orientation);

        // Stored so later calls to layoutByOrientation read the new orientation.
        configuration = newConfig;

        layoutByOrientation();
    }

    private void layoutByOrientation() {
        // Any orientation other than portrait, including undefined, gets the landscape grid and
        // constraints.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            rvMenu.setLayoutManager(portGridManager);
            portConstraintSet.applyTo(rootView);
        } else {
            rvMenu.setLayoutManager(landGridManager);
            landConstraintSet.applyTo(rootView);
        }
        // A new adapter is built on every call, but over the same moreItems list, so the update
        // methods still act on the displayed data.
        moreAdapter = new CallMoreAdapter(mContext, moreItems);
        moreAdapter.setOnItemClickListener(this);
        rvMenu.setAdapter(moreAdapter);
        moreAdapter.notifyDataSetChanged();

        rvMenu.setOnTouchListener(this);
    }

    @Override
    public void onItemClick(int position) {
        // Dismisses before dispatching, so the dialog closes even when no listener is set or the
        // position is out of range.
        dismiss();
        if (actionListener == null) {
            return;
        }
        // The position is checked against the current list size because visibility changes can
        // shrink it.
        if (position < 0 || position >= moreItems.size()) {
            L.i(TAG, "onItemClick--" + position + " menu size--" + moreItems.size());
            for (MoreItem item : moreItems)
                L.i(TAG, "MoreItem:" + item.toString());
            return;
        }
        // Each item maps to a fixed action code that is passed to the listener unchanged.
        switch (moreItems.get(position).getMoreType()) {
            case MORE_SPECIAL_EFFECTS:
                actionListener.onUserAction(62, null);
                break;
            case MORE_KEYBOARD:
                actionListener.onUserAction(39, null);
                break;
            case MORE_PIP:
                actionListener.onUserAction(53, null);
                break;
            case MORE_RECORD:
                // The record button is disabled in both branches. The stop request (5) carries
                // key_disableRecord=true; the start request (4) carries no arguments.
                if (viewModel.isRecording()) {
                    viewModel.setRecordButtonEnabled(false);
                    Bundle args = new Bundle();
                    args.putBoolean("key_disableRecord", true);
                    actionListener.onUserAction(5, args);
                } else {
                    viewModel.setRecordButtonEnabled(false);
                    actionListener.onUserAction(4, null);
                }
                break;
            case MORE_AUDIO_ONLY:
                Bundle args = new Bundle();
                // The flag holds the target state, the opposite of the current audio-only mode.
                args.putBoolean("key_call_audio_only_flag", !viewModel.isAudioOnlyMode());
                // Runtime permission checks apply only from API 23; below that, the action is sent
                // at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (isAudioPermission(hostActivity)) {
                        actionListener.onUserAction(25, args);
                    } else {
                        String[] perms = new String[]{Manifest.permission.RECORD_AUDIO};

                        // The request is asynchronous. The action is sent only if the permission
                        // is granted; a denial sends nothing.
                        new RxPermissions(hostActivity)
                                .request(perms)
                                .subscribe(aBoolean -> {
                                    if (aBoolean)
                                        actionListener.onUserAction(25, args);
                                });
                    }
                } else {
                    actionListener.onUserAction(25, args);
                }
                break;
            case MORE_ANNOTATION:
                // The view model's annotation flag is flipped before the listener is told.
                viewModel.setAnnotation(!viewModel.isAnnotation());
                actionListener.onUserAction(49, null);
                break;
            case MORE_SETTING:
                actionListener.onUserAction(222, null);
                break;
            case MORE_FECC:
                // The FECC state is flipped in the view model before action 227 is sent.
                viewModel.setFeccEnableVisible(!viewModel.feccEnableVisible());
                actionListener.onUserAction(227, null);
                break;
        }
    }

    /**
     * Inner class, so each item holds a reference to its dialog. The adapter reads these mutable
     * flags when binding.
     */
    public class MoreItem {
        private MoreType moreType;
        private boolean progressing = false;
        private boolean enabled = true;
        private boolean showRedTip = false;

        public MoreItem() {}

        public MoreItem(MoreType moreType) {
            this.moreType = moreType;
        }

        public boolean isShowRedTip() {
            return showRedTip;
        }

        public void setShowRedTip(boolean showRedTip) {
            this.showRedTip = showRedTip;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isProgressing() {
            return progressing;
        }

        public void setProgressing(boolean progressing) {
            this.progressing = progressing;
        }

        public MoreType getMoreType() {
            return moreType;
        }

        public void setMoreType(MoreType shareType) {
            this.moreType = shareType;
        }

        @Override
        public String toString() {
            return "MoreItem{" +
                    "moreType=" + moreType +
                    ", progressing=" + progressing +
                    ", enabled=" + enabled +
                    ", showRedTip=" + showRedTip +
                    '}';
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Tells the view model the dialog is no longer showing; this also runs after each dismiss
        // call made in this class.
        viewModel.setCallMoreDialogShowing(false);
    }

    /**
     * Reports false before the fragment is added, after it is removed, or when it has no dialog.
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
        // Only clicks on the root layout count here; touches on the list go through onTouch
        // instead.
        if (v.getId() == R.id.csl_call_menu) {
            dismiss();
            if (actionListener != null) {
                actionListener.onUserAction(54, null);
            }
        }
    }

    /**
     * @return 检查是否获取语音权限
     */
    public static boolean isAudioPermission(FragmentActivity activity) {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog sends the same code 54 as a background tap.
        super.onCancel(dialog);
        if (actionListener != null) {
            actionListener.onUserAction(54, null);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // An up event that reaches the list's own listener dismisses the dialog and consumes the
        // event. Other actions return false, so the list still handles them.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
            if (actionListener != null) {
                actionListener.onUserAction(54, null);
            }
            return true;
        }
        return false;

    }
}
