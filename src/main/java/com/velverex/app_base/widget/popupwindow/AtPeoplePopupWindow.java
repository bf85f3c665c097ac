/*
 * Lets the user pick a group member to mention: it fetches the group by id, looks up each member
 * id in the local person table, sorts the members by pinyin initials and puts an "everyone" row
 * first. onCreate wires the list, the letter sidebar and the search box before starting the fetch,
 * and the response then fills rxBaseAdapter. userInfoList holds the full list shared by the search
 * filter and the reset path; the adapter shows either it or a filtered copy. Tapping a row posts
 * an AtPeopleEvent with that single person on the default EventBus and closes the popup.
 */
package com.velverex.app_base.widget.popupwindow;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvolia.common.image.ImageLoader;
import com.calvolia.common.image.RoundedCorner;
import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.net.RxObserver;
import com.calvolia.common.ui.RxBaseAdapter;
import com.velverex.app_base.R;
import com.velverex.app_base.bean.msg.ChatGroupBean;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.database.bean.PersonInfo;
import com.velverex.app_base.event.AtPeopleEvent;
import com.velverex.app_base.utils.AppConstant;
import com.velverex.app_base.utils.HanziToPinyin;
import com.velverex.app_base.widget.SideBar;
import com.google.gson.JsonElement;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class AtPeoplePopupWindow extends AttachPopupView {
    public AtPeoplePopupWindow(@NonNull Context context) {
        super(context);
    }

    public AtPeoplePopupWindow(@NonNull Context context, String gId) {
        super(context);
        this.gId = gId;
    }

    SideBar sidebar;
    TextView tv_dialog;
    RecyclerView recyclerView;
    RxBaseAdapter<PersonInfo> rxBaseAdapter;
    /**
     * Full member list with the everyone row at index 0 once loaded; each successful fetch
     * replaces it with a new list, and every search filters from it.
     */
    List<PersonInfo> userInfoList = new ArrayList<>();
    EditText et_search;
    String gId;

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_at_people;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        sidebar = findViewById(R.id.sidebar);
        tv_dialog = findViewById(R.id.tv_dialog);
        recyclerView = findViewById(R.id.recyclerView);
        et_search = findViewById(R.id.et_search);
        // The fetch starts last, so the adapter its callback fills has already been built and
        // attached.
        initRv();
        initSidebar();
        initSearchView();
        getUserInfoList();
    }

    private void initRv() {
        rxBaseAdapter = new RxBaseAdapter<PersonInfo>(R.layout.item_at_people) {
            @Override
            protected void convert(BaseViewHolder helper, PersonInfo item) {
                super.convert(helper, item);
                // The everyone row is recognised by its display name and gets a bundled icon;
                // every other row loads its avatar with a placeholder resource.
                if (item.getRealName().equals("所有人")) {
                    ImageLoader.get().loadRound(getContext(), (ImageView) helper.getView(R.id.iv_head_pic),
                            Integer.valueOf(R.drawable.ic_at_all), 15, RoundedCorner.CornerType.ALL);
                } else {
                    ImageLoader.get().loadRound(getContext(), (ImageView) helper.getView(R.id.iv_head_pic),
                            item.getAvatar(), 15, RoundedCorner.CornerType.ALL, R.mipmap.default_pic_icon);
                }
                helper.setText(R.id.tv_name, item.getRealName());
            }
        };
        rxBaseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The row is read from the adapter's current data, not userInfoList, so the
                // position stays correct while a filtered list is shown.
                PersonInfo userInfo = (PersonInfo) adapter.getData().get(position);
                // The event always carries a one-element list; picking the everyone row sends that
                // PersonInfo, which has only avatar, name and initials set.
                EventBus.getDefault().post(new AtPeopleEvent(Arrays.asList(userInfo)));
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(rxBaseAdapter);
    }

    private void initSidebar() {
        sidebar.setTextView(tv_dialog, getContext());
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Returns early until the fetch has filled the adapter.
                if (rxBaseAdapter == null || rxBaseAdapter.getData().isEmpty()) {
                    return;
                }

                // The first letter of the initials must equal s, so "ZS" is found under "Z". The
                // search starts past the "everyone" row at index 0, whose "SYR" is there for the
                // search box. No match leaves the scroll position unchanged.
                int position = -1;
                for (int i = 1; i < rxBaseAdapter.getData().size(); i++) {
                    PersonInfo item = rxBaseAdapter.getData().get(i);
                    // A member whose name gave no A-Z initials holds "#", so touching "#" jumps to
                    // the first of them, and they sort after all lettered members.
                    if (item.getInitials().substring(0, 1).equalsIgnoreCase(s)) {
                        position = i;
                        break;
                    }
                }

                if (position != -1) {
                    recyclerView.scrollToPosition(position);
                }
            }
        });

    }

    private void initSearchView() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text hides the sidebar (INVISIBLE keeps its space) and shows a
                // filtered copy; clearing the box puts back the full userInfoList, everyone row
                // included.
                boolean isSearchMode = !TextUtils.isEmpty(s);
                sidebar.setVisibility(isSearchMode ? View.INVISIBLE : View.VISIBLE);
                if (isSearchMode) {
                    //这里的s是转换成String类型送了过去
                    rxBaseAdapter.setList(getFilterData(s.toString()));
                } else {
                    rxBaseAdapter.setList(userInfoList);
                }
            }
        });
    }


    private void getUserInfoList() {
        HttpClient.get().postBody(AppConstant.getApiAddress() + "/api/message/getGroupById", gId, new RxObserver() {
            @Override
            public void onSuccess(JsonElement t) {
                // The response is converted to ChatGroupBean; member ids are looked up one at a
                // time in the local database, and ids with no stored person are left out.
                ChatGroupBean groupDetailInfo = (ChatGroupBean) GsonUtils.covertObject(t, ChatGroupBean.class).getData();
                userInfoList = new ArrayList<>();
                for (String item : groupDetailInfo.getUserids()) {
                    PersonInfo personInfo = AppDatabase.getInstance(AtPeoplePopupWindow.this.getContext()).personInfoDao().queryByUserId(item);
                    if (personInfo != null) {
                        userInfoList.add(personInfo);
                    }
                }
                if (!ObjectUtils.isEmpty(userInfoList)) {
                    for (int i = 0; i < userInfoList.size(); i++) {
                        PersonInfo userInfo = userInfoList.get(i);
                        // The initials are upper-cased with Locale.ROOT; only a result made
                        // entirely of A-Z letters is kept, and anything else, including an empty
                        // string, becomes "#".
                        String pinyin = HanziToPinyin.getInstance().getInitials(userInfo.getRealName());//获取名字的首字母
                        String sortString = pinyin.toUpperCase(Locale.ROOT);
                        if (sortString.matches("^[A-Z]+$")) {//判断首字母是否在A-Z内
                            userInfo.setInitials(sortString);
                        } else {
                            userInfo.setInitials("#");//添加到最后的list里
                        }
                    }
                    //根据A-Z排序
                    Collections.sort(userInfoList, new Comparator<PersonInfo>() {
                        @Override
                        public int compare(PersonInfo o1, PersonInfo o2) {
                            // Equal initials tie and "#" sorts after any letter string; otherwise
                            // plain string order applies, so "LS" comes before "ZS". Comparing "#"
                            // with "AB" takes the third branch and returns 1.
                            if (o1.getInitials().equals(o2.getInitials())) {
                                return 0;
                            } else if (o1.getInitials().equals("@") || o2.getInitials().equals("#")) {
                                return -1;
                            } else if (o1.getInitials().equals("#") || o2.getInitials().equals("@")) {
                                return 1;
                            } else {
                                return o1.getInitials().compareTo(o2.getInitials());
                            }
                        }
                    });
                }

                // The everyone row is inserted after sorting, so it stays at index 0, and it is
                // added even when no member was found. Its "SYR" initials let a search starting
                // with S, SY or SYR find it, and its name is the marker convert() checks.
                PersonInfo allPeople = new PersonInfo();
                allPeople.setAvatar("");
                allPeople.setRealName("所有人");
                allPeople.setInitials("SYR");
                userInfoList.add(0, allPeople);
                rxBaseAdapter.setList(userInfoList);
            }
        });
    }

    /**
     * 输入框里面内容发生变化时按名字或首字母进行模糊匹配
     *
     * @param pinyin 输入框里面的内容
     * @return 匹配到的人员列表
     */
    private List<PersonInfo> getFilterData(String pinyin) {
        List<PersonInfo> tempList = new ArrayList<>();
        for (int i = 0; i < userInfoList.size(); i++) {
            PersonInfo item = userInfoList.get(i);
            //过滤数据
            if (item.getRealName().contains(pinyin) || item.getInitials().toUpperCase(Locale.ROOT).startsWith(pinyin.toUpperCase(Locale.ROOT))) {
                tempList.add(item);
            }
        }
        return tempList;
    }


    @Override
    protected int getPopupHeight() {
        // Height is two thirds of the screen height, computed in integer math with the
        // multiplication first, so a 2400 px screen gives 1600 px.
        return ScreenUtils.getScreenHeight() * 2 / 3;
    }

}
