/*
 * Hosts a single YFileFragment page in a ViewPager, with a MagicIndicator tab strip above it, and
 * passes on the mode flag it received. The titles array and fragmentList are paired by index, and
 * each has one entry, so there is one tab. The navigator adapter builds tabs from titles, the
 * pager adapter serves pages from fragmentList, and ViewPagerHelper keeps the tab and page
 * selection in step.
 */
package com.velverex.newapp.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvolia.common.ui.RxBaseFragment;
import com.velverex.newapp.databinding.FragmentYfileMainBinding;
import com.velverex.newapp.view.indicator.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class YFileMainFragment extends RxBaseFragment {
    FragmentYfileMainBinding binding;
    MagicIndicator magicIndicator;
    ViewPager viewPager;
    List<Fragment> fragmentList = new ArrayList<>();
    private String mFlag = "browse_file";
    /**
     * Argument key for the mode flag, written in newInstance and read in initView.
     */
    public static final String TYPE_FLAG = "flag";

    public static YFileMainFragment newInstance(String flag) {
        Bundle args = new Bundle();
        args.putString(TYPE_FLAG, flag);
        YFileMainFragment fragment = new YFileMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getRootView(ViewGroup container) {
        binding = FragmentYfileMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        magicIndicator = binding.magicIndicator;
        viewPager = binding.viewPager;
        // No default here: a missing flag reaches YFileFragment as null, and its getString with a
        // default then falls back to "browse_file".
        mFlag = getArguments().getString(TYPE_FLAG);
        final String[] titles = new String[]{"全部文件"};
        // Clearing first keeps the list at one page if initView runs again on the same instance.
        fragmentList.clear();
        fragmentList.add(YFileFragment.newInstance(mFlag));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the tabs evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#30C971"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab jumps the pager to the page at the same index.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#30C971"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Child fragment manager nests the pages under this fragment, so they share its lifecycle.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        // Links the two widgets so page swipes move the indicator and tab taps move the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }
@Override
    public void initData() {
    }



}
