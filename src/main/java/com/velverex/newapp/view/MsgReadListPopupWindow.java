/*
 * Builds a half-screen attached popup whose two pager pages list group members, with a
 * MagicIndicator tab strip linked to them. onCreate looks the group up by the message's rid and
 * parses its userids JSON into an array. It resolves each id to a locally stored PersonInfo and
 * files that person as read or unread by searching the message's readUsers text for the quoted id.
 * The same two lists supply both the pager pages and the counts in the tab titles, in the same
 * order: index 0 is unread and index 1 is read. Because of this, the pager adapter and the
 * navigator adapter must stay aligned by index.
 */
package com.velverex.newapp.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvolia.common.image.ImageLoader;
import com.calvolia.common.ui.RxBaseAdapter;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.database.bean.ChatGroupInfo;
import com.velverex.app_base.database.bean.MsgInfo;
import com.velverex.app_base.database.bean.PersonInfo;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.newapp.R;
import com.velverex.newapp.view.indicator.ScaleTransitionPagerTitleView;
import com.lxj.xpopup.core.AttachPopupView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Who has read a group message: two tabs, unread and read members (the current user and members
 * unknown locally left out), split the same way as MsgReadFragment.
 */
public class MsgReadListPopupWindow extends AttachPopupView {
    /**
     * Set once in the constructor and only read in onCreate. Its rid selects the group, and its
     * readUsers text decides which members count as read.
     */
    private final MsgInfo msgInfo;

    public MsgReadListPopupWindow(@NonNull Context context, MsgInfo msgInfo) {
        super(context);
        this.msgInfo = msgInfo;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.fragment_magic_indicator;
    }

    @Override
    protected int getPopupHeight() {
        // Half the screen height. For example, a 2400 px screen gives a 1200 px popup.
        return ScreenUtils.getScreenHeight() / 2;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        List<PersonInfo> unread = new ArrayList<>();
        List<PersonInfo> read = new ArrayList<>();
        // A group missing from the database leaves userIds null, so both lists stay empty and both
        // tabs show a count of 0.
        ChatGroupInfo group = AppDatabase.getInstance(getContext()).chatGroupInfoDao().queryByGroupId(msgInfo.getRid());
        String[] userIds = group == null ? null : JSON.parseObject(group.getUserids(), String[].class);
        if (userIds != null) {
            for (String userId : userIds) {
                // Skips the signed-in user, so that user appears in neither list nor count.
                if (userId.equals(UserHelper.instance().getUserId())) continue;
                PersonInfo person = AppDatabase.getInstance(getContext()).personInfoDao().queryByUserId(userId);
                // Members with no local PersonInfo row are dropped from both lists, so the two
                // counts can add up to less than the group size.
                if (person == null) continue;
                // This is a substring search on the raw readUsers text with quotes around the id,
                // so partial ids don't match. With readUsers ["12","34"], id 12 is read, but id 3
                // is not, because "\"3\"" never occurs. A null or empty readUsers makes every
                // member unread.
                boolean isRead = !TextUtils.isEmpty(msgInfo.getReadUsers()) && msgInfo.getReadUsers().contains("\"" + userId + "\"");
                (isRead ? read : unread).add(person);
            }
        }
        // The counts are taken after the loop has finished. The order of the titles must match the
        // order of the pages.
        String[] titles = {String.format("未读(%s)", unread.size()), String.format("已读(%s)", read.size())};
        List<List<PersonInfo>> pages = new ArrayList<>();
        pages.add(unread);
        pages.add(read);

        ViewPager viewPager = findViewById(R.id.viewPager);
        // instantiateItem builds a fresh RecyclerView on each call and returns the view itself as
        // the page key, which is why isViewFromObject compares by identity.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                RecyclerView recyclerView = new RecyclerView(getContext());
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                // Each row loads the avatar as a circle, with a default drawable as placeholder,
                // and shows the person's real name.
                RxBaseAdapter<PersonInfo> adapter = new RxBaseAdapter<PersonInfo>(R.layout.item_at_people) {
                    @Override
                    protected void convert(BaseViewHolder helper, PersonInfo item) {
                        super.convert(helper, item);
                        ImageLoader.get().loadCircle(getContext(), (ImageView) helper.getView(R.id.iv_head_pic), item.getAvatar(), R.drawable.ic_default_photo);
                        helper.setText(R.id.tv_name, item.getRealName());
                    }
                };
                recyclerView.setAdapter(adapter);
                // The position picks the list: 0 shows the unread members and 1 shows the read
                // members.
                adapter.setList(pages.get(position));
                container.addView(recyclerView);
                return recyclerView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes exactly the view that instantiateItem added and returned for this page.
                container.removeView((View) object);
            }
        });

        MagicIndicator magicIndicator = findViewById(R.id.magicIndicator);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the two titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setTextSize(16);
                titleView.setNormalColor(Color.BLACK);
                titleView.setSelectedColor(Color.parseColor("#30C971"));
                // Tapping a title switches the pager. The indicator and the title scaling then
                // follow through the binding below.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#30C971"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Feeds the pager's scroll events to the navigator, which drives the line indicator and
        // each title's onEnter and onLeave colour and scale transitions.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
