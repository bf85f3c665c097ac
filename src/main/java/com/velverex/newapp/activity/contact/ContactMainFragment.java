/*
 * Hosts the contacts screen as a five-page pager (favorites, self, organization, groups, group
 * chats) with a row of checkboxes acting as tabs. Tapping a box only moves the pager; the
 * page-change listener then calls selectModule, which checks the matching box, so box state
 * follows the page rather than the tap. Event bus messages can also switch pages: an organization
 * event opens page 2 and a main-tab event for position 2 returns to page 0. getRootView must run
 * before initView, because initView reads the binding it creates.
 */
package com.velverex.newapp.activity.contact;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fy.baselibrary.databinding.LayoutActivityTopBinding;
import com.calvolia.common.ui.RxBaseFragment;
import com.velverex.app_base.event.ContactOrganEvent;
import com.velverex.app_base.event.MainTabEvent;
import com.velverex.newapp.databinding.ActivityContactMainBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 通讯录
 ***/
public class ContactMainFragment extends RxBaseFragment {

    /**
     * Page fragments in tab order; indexes 0 to 4 must match the positions used by the click
     * listeners and selectModule.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    LayoutActivityTopBinding clTop;
    ActivityContactMainBinding binding;


    @Override
    protected View getRootView(ViewGroup container) {
        binding = ActivityContactMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        clTop = binding.clTop;
        clTop.tvTitle.setText("通讯录");

        FragmentManager fragmentManager = getChildFragmentManager();
        // Clearing first keeps a repeated initView from appending a second set of pages.
        fragmentList.clear();
        fragmentList.add(ContactFavoriteFragment.newInstance(0));  //收藏
        fragmentList.add(ContactSelfFragment.newInstance(0));      //本人
        fragmentList.add(ContactOrganFragment.newInstance(0));     //组织
        fragmentList.add(ContactGroupFragment.newInstance());     //群组
        fragmentList.add(ContactChatGroupFragment.newInstance());     //群聊
        // A limit of 5 keeps all other pages attached while swiping, so none of the five is
        // destroyed and recreated.
        binding.viewPager.setOffscreenPageLimit(5);
        // With this behavior only the visible page reaches the resumed state; the others stay
        // started, so per-page work in onResume runs only when a page is shown.
        FragmentStatePagerAdapter contactAdapter = new FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances held in the list rather than building new ones, so each
                // page keeps its arguments from newInstance.
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        binding. viewPager.setAdapter(contactAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectModule(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.viewPager.setCurrentItem(0);
        binding. cbFavorites.setOnClickListener(v -> binding.viewPager.setCurrentItem(0));
        binding. cbSelf.setOnClickListener(v -> binding.viewPager.setCurrentItem(1));
        binding. cbOrganization.setOnClickListener(v -> binding.viewPager.setCurrentItem(2));
        binding. cbGroup.setOnClickListener(v -> binding.viewPager.setCurrentItem(3));
        binding. cbChat.setOnClickListener(v -> binding.viewPager.setCurrentItem(4));

        binding. clSearch.setOnClickListener(v -> {
        });
    }

    @Override
    public void initData() {

    }

    /**
     * 设置选中的样式状态
     */
    private void selectModule(int position) {
        // Exactly one box ends up checked for positions 0 to 4; any other position unchecks all of
        // them.
        binding.cbFavorites.setChecked(position == 0);
        binding.cbSelf.setChecked(position == 1);
        binding.cbOrganization.setChecked(position == 2);
        binding.cbGroup.setChecked(position == 3);
        binding.cbChat.setChecked(position == 4);

    }

    @Subscribe
    public void onEvent(ContactOrganEvent contactOrganEvent) {
        // Index 2 is the organization page in fragmentList.
        binding.viewPager.setCurrentItem(2);
    }

    @Subscribe
    public void onEvent(MainTabEvent mainTabEvent) {
        // Only position 2 resets the pager to the favorites page; other positions are ignored.
        if (mainTabEvent.position == 2) {
            binding.viewPager.setCurrentItem(0);
        }
    }

    @Override
    public boolean useEventBus() {
        // Returning true opts this fragment in to event delivery for the two onEvent handlers
        // above.
        return true;
    }
}
