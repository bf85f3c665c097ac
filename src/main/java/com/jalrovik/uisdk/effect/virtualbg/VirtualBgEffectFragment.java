/*
 * Lets the user pick a virtual background from a horizontal list and applies the choice through
 * EffectUtils. The list is built on the disk executor (none, blur, bundled images, saved user
 * images, then the add item) and published on the main thread with the stored selection restored
 * from the shared EffectViewModel. Tapping the add item opens the gallery. The picked image is
 * saved off the main thread and inserted before the add item as the new selection.
 * lastSelectBgItem tracks the selected item so that each change clears the old flag and updates
 * the stored index.
 */
package com.jalrovik.uisdk.effect.virtualbg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.effect.EffectUtils;
import com.jalrovik.uisdk.effect.EffectViewModel;
import com.jalrovik.uisdk.utils.AppExecutors;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class VirtualBgEffectFragment extends Fragment {
    private static final String TAG = VirtualBgEffectFragment.class.getSimpleName();
    private final Logger logger = Logger.getLogger(TAG);
    private AppCompatActivity hostActivity;
    /**
     * Request code for the gallery pick, matched in onActivityResult.
     */
    public static final int REQUEST_VIRTUAL_BG = 275;
    private VirtualBackgroundAdapter adapter;
    /**
     * The selected item, compared by reference to ignore repeat taps. It stays null until the
     * loaded list is published.
     */
    private VirtualBgEffectItem lastSelectBgItem;
    private RecyclerView rvEffect;
    private List<VirtualBgEffectItem> bgItemList;
    private EffectViewModel effectViewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        hostActivity = (AppCompatActivity) context;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        hostActivity = (AppCompatActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same activity-scoped EffectViewModel the parent panel uses, so the
        // background index survives both fragments being recreated.
        effectViewModel = new ViewModelProvider(hostActivity, new ViewModelProvider.AndroidViewModelFactory(hostActivity.getApplication())).get(EffectViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_effect, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvEffect = view.findViewById(R.id.rv_effect);
        VirtualBgEffectUtils.init(hostActivity, "1123");

        rvEffect.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
        bgItemList = new ArrayList<>();
        adapter = new VirtualBackgroundAdapter(hostActivity, bgItemList, new OnVirtualBgItemEvent() {
            @Override
            public void onItemSelect(int index, VirtualBgEffectItem item) {
                logger.info("onItemSelect pos: " + index + ", type: " + item.bgType);
                //同一选项，拦截回调
                if (lastSelectBgItem == item) {
                    return;
                }
                // The add item does not change the selection. It launches a gallery pick whose
                // image arrives later through onActivityResult.
                if (item.bgType == 4) {
                    //打开相册选择图片
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    // The pick is launched only if some app resolves ACTION_PICK for images.
                    // Otherwise the tap does nothing.
                    if (intent.resolveActivity(hostActivity.getPackageManager()) != null) {
                        if (getActivity() != null) {
                            getActivity().startActivityForResult(intent, REQUEST_VIRTUAL_BG);
                        }
                    }
                } else {
                    // Swapping the flags and then refreshing everything redraws both the old and
                    // the new rows (border, delete button, none icon).
                    lastSelectBgItem.curSelected = false;
                    item.curSelected = true;
                    adapter.notifyDataSetChanged();
                    lastSelectBgItem = item; //记录上一次选中项
                    effectViewModel.setVirtualBgIndex(index); //记录当前
                    EffectUtils.setVirtualBgMode(item);  //设置当前模式
                }
            }

            @Override
            public void onItemDelete(int index, VirtualBgEffectItem item) {
                logger.info("onItemDelete pos: " + index);
                // The item's image file is deleted, and then the item is dropped from the list.
                // The adapter offers delete only on a selected type 3 item.
                File file = new File(item.imgPath);
                file.delete();
                bgItemList.remove(item);
                // Re-enables the add item once the user-image count falls below 9.
                updateAddEnabled();

                //删除当前图片后，默认选中位置0项，并重置缓存
                VirtualBgEffectItem curEffectItem = bgItemList.get(0);
                curEffectItem.curSelected = true;
                adapter.notifyDataSetChanged();
                lastSelectBgItem = curEffectItem;
                rvEffect.smoothScrollToPosition(0);
                effectViewModel.setVirtualBgIndex(0);
                EffectUtils.setVirtualBgMode(curEffectItem);
            }
        });
        rvEffect.setAdapter(adapter);
        // With no item animator, notifyDataSetChanged redraws selection changes without change
        // animations.
        rvEffect.setItemAnimator(null);
        loadVirtualBackgroundResources();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void loadVirtualBackgroundResources() {
        // The items are loaded off the main thread. The list is filled and the adapter told
        // afterwards, on the main thread.
        AppExecutors.getInstance().diskIO().execute(() -> {
            // This order sets the positions: 0 none, 1 blur, then bundled images, then user
            // images, and the add item last. updateAddEnabled and onGallerySelect depend on the
            // add item being last.
            List<VirtualBgEffectItem> items = new ArrayList<>();
            items.add(new VirtualBgEffectItem(null, 0, false));
            items.add(new VirtualBgEffectItem(null, 1, false));
            items.addAll(VirtualBgEffectUtils.loadDefineResource(hostActivity));
            items.addAll(VirtualBgEffectUtils.loadUserResource(hostActivity));
            items.add(new VirtualBgEffectItem(null, 4, false));
            //恢复上次选中项
            int selectIndex = effectViewModel.getVirtualBgIndex();
            AppExecutors.getInstance().mainThread().execute(
                    () -> {
                        bgItemList.addAll(items);
                        lastSelectBgItem = bgItemList.get(selectIndex);
                        lastSelectBgItem.curSelected = true;
                        updateAddEnabled();
                        logger.info("init, bgType: " + lastSelectBgItem.bgType);
                        adapter.notifyDataSetChanged();
                        // Scrolling is posted so that it runs after the adapter change has been
                        // laid out.
                        rvEffect.post(() -> rvEffect.scrollToPosition(selectIndex));
                    });
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than a successful gallery result that carries data is ignored.
        if (requestCode == REQUEST_VIRTUAL_BG && resultCode == Activity.RESULT_OK && data != null) {
            Uri fileUri = data.getData();
            onGallerySelect(fileUri);
        }
    }

    /**
     * 将相册选中的图片保存并设为虚拟背景
     */
    public void onGallerySelect(Uri fileUri) {
        //保存图片到本地
        AppExecutors.getInstance().diskIO().execute(() -> {
            String saveLocalBgPath = VirtualBgEffectUtils.saveUserVirtualBg(hostActivity, fileUri);
            // A null or empty saved path leaves the list and the selection untouched.
            if (TextUtils.isEmpty(saveLocalBgPath)) {
                return;
            }
            AppExecutors.getInstance().mainThread().execute(() -> {
                if (lastSelectBgItem != null) {
                    lastSelectBgItem.curSelected = false;
                }
                VirtualBgEffectItem newBgItem = new VirtualBgEffectItem(saveLocalBgPath, 3, true);
                // Inserting at size - 1 places the image just before the add item. For example,
                // with 6 items the add item moves from 5 to 6 and the new image takes 5.
                bgItemList.add(bgItemList.size() - 1, newBgItem);
                lastSelectBgItem = newBgItem;
                updateAddEnabled();
                // indexOf returns the new item's position, size - 2 after the insert, which is
                // stored so the selection is restored when the panel reopens.
                effectViewModel.setVirtualBgIndex(bgItemList.indexOf(lastSelectBgItem));
                adapter.notifyDataSetChanged();
                // Scrolls to the last position, the add item, which sits right after the new
                // image.
                rvEffect.post(() -> rvEffect.smoothScrollToPosition(bgItemList.size() - 1));
                EffectUtils.setVirtualBgMode(newBgItem);
            });
        });
    }

    /**
     * 添加按钮UI
     */
    private void updateAddEnabled() {
        // Counts user images (type 3) and enables the last item, the add button, only while there
        // are fewer than 9. For example, nine saved images disable it, and deleting one enables it
        // again.
        int userBgCount = 0;
        for (VirtualBgEffectItem bgEffectItem : bgItemList) {
            if (bgEffectItem.bgType == 3) {
                userBgCount++;
            }
        }
        bgItemList.get(bgItemList.size() - 1).enabled = userBgCount < 9;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
