/*
 * Hosts the effects panel: a pager of effect pages, here a single virtual-background page, above a
 * local video preview that a self-rescheduling runnable redraws. The pager's page is restored from
 * the activity-scoped EffectViewModel and written back on every page change. Activity results go
 * to the child page at the stored tab index. The close button gets whatever listener was
 * registered before the view was created.
 */
package com.jalrovik.uisdk.effect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.databinding.FragmentSpecialEffectsBinding;
import com.jalrovik.uisdk.effect.virtualbg.VirtualBgEffectFragment;

import java.util.ArrayList;
import java.util.List;

public class SpecialEffectsFragment extends Fragment {
    private View.OnClickListener clickListener;
    private AppCompatActivity activity;
    private EffectViewModel effectViewModel;
    private FragmentSpecialEffectsBinding effectsBinding;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host has to be an AppCompatActivity, or the cast throws. onCreate needs this
        // activity to scope the ViewModel.
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.activity = (AppCompatActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to the activity, not the fragment. So this panel and
        // VirtualBgEffectFragment share one EffectViewModel, and its values outlive both
        // fragments.
        effectViewModel = new ViewModelProvider(activity,
                new ViewModelProvider.AndroidViewModelFactory(activity.getApplication()))
                .get(EffectViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        effectsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_special_effects, container, false);
        // Binds the fragment itself as the layout's data variable.
        effectsBinding.setData(this);
        return effectsBinding.getRoot();
    }

    /**
     * The listener is read only in onViewCreated. Call this before the view is created, or the
     * close button never receives the listener.
     */
    public void addCloseClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final List<Fragment> effectFragments = new ArrayList<>();
        effectFragments.add(new VirtualBgEffectFragment());

        // The pager saves no state of its own, which matches the empty onSaveInstanceState. The
        // page position comes from the ViewModel instead.
        effectsBinding.vpEffects.setSaveEnabled(false);
        effectsBinding.vpEffects.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return effectFragments.get(position);
            }

            @Override
            public int getCount() {
                return effectFragments.size();
            }
        });
        int curBgIndex = effectViewModel.getEffectTabIndex();
        // A stored tab index outside the page list falls back to 0. For example, a stored 1 with
        // one page gives 1 >= 1, so page 0 is shown.
        effectsBinding.vpEffects.setCurrentItem(curBgIndex >= effectFragments.size() ? 0 : curBgIndex,
                false);

        effectsBinding.vpEffects.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Records the tab so that onActivityResult and a rebuilt pager both use it.
                effectViewModel.setEffectTabIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //虚拟背景分页按钮
        effectsBinding.llTabVirtualBg.setTabText(getString(R.string.str_effect_virtual_bg));
        effectsBinding.llTabVirtualBg.setSelect(true);
        effectsBinding.ivClose.setOnClickListener(clickListener);

        //视频通道预览设置
        effectsBinding.videoView.setSourceID("LocalPreviewID");
        startRender();
    }


    /**
     * Preview
     */
    protected Runnable mRenderRunnabler = new Runnable() {

        @Override
        public void run() {
            // Each run requests a frame and reschedules itself 62 ms later (1000 / 16 in integer
            // division), about 16 frames a second, until stopRender removes it.
            effectsBinding.videoView.requestRender();
            effectsBinding.videoView.postDelayed(mRenderRunnabler, 1000 / 16);
        }
    };

    private void startRender() {
        effectsBinding.videoView.postDelayed(mRenderRunnabler, 1000 / 16);
    }

    private void stopRender() {
        effectsBinding.videoView.removeCallbacks(mRenderRunnabler);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The stored tab index is used as a position in the child manager's fragment list. With
        // the single page, index 0 forwards to the virtual-background fragment.
        Fragment fragment = getChildFragmentManager().getFragments().get(effectViewModel.getEffectTabIndex());
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        //不保存状态
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending callback ends the render loop, which would otherwise keep calling
        // into the destroyed view's binding.
        stopRender();
    }
}
