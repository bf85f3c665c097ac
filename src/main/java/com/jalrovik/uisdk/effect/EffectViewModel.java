/*
 * Holds the effects UI state for fragments that fetch it from the same activity: the selected
 * effect tab, the selected virtual-background position and a preview flag. The getters fall back
 * to 0 or false until a value has been set.
 */
package com.jalrovik.uisdk.effect;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class EffectViewModel extends ViewModel {
    private final MutableLiveData<Integer> effectTabIndex = new MutableLiveData<>();
    private final MutableLiveData<Integer> virtualBgIndex = new MutableLiveData<>();
    /**
     * Only the preview flag is handed out as LiveData for observers. The two indexes are read by
     * value.
     */
    private final MutableLiveData<Boolean> virtualAndBeautyEffectPreview = new MutableLiveData<>();

    public int getEffectTabIndex() {
        return effectTabIndex.getValue() == null ? 0 : effectTabIndex.getValue();
    }

    public void setEffectTabIndex(int effectTabIndex) {
        // LiveData.setValue has to be called on the main thread, and so does every setter here.
        this.effectTabIndex.setValue(effectTabIndex);
    }

    public int getVirtualBgIndex() {
        return virtualBgIndex.getValue() == null ? 0 : virtualBgIndex.getValue();
    }

    public void setVirtualBgIndex(int bgIndex) {
        virtualBgIndex.setValue(bgIndex);
    }

    public boolean isVirtualAndBeautyEffectPreview() {
        return virtualAndBeautyEffectPreview.getValue() != null && virtualAndBeautyEffectPreview.getValue();
    }

    public LiveData<Boolean> virtualAndBeautyEffectPreviewLiveData() {
        return virtualAndBeautyEffectPreview;
    }

    public void setVirtualAndBeautyEffectPreview(boolean isPreview) {
        virtualAndBeautyEffectPreview.setValue(isPreview);
    }

}
