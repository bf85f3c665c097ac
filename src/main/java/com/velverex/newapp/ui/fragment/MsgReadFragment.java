/*
 * Shows which members of a message's group chat have read it, or which have not. newInstance puts
 * the message and a list type into the arguments, and onAttach reads them back. initData finds the
 * group by the message's rid, parses the group's user ids, drops the current user and looks up
 * each remaining id in the local person table. It then splits the members by the message's
 * readUsers field and shows only the list chosen by type. initData uses the adapter built in
 * initView, so initView must have run first.
 */
package com.velverex.newapp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvolia.common.image.ImageLoader;
import com.calvolia.common.ui.RxBaseAdapter;
import com.calvolia.common.ui.RxBaseFragment;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.database.bean.ChatGroupInfo;
import com.velverex.app_base.database.bean.MsgInfo;
import com.velverex.app_base.database.bean.PersonInfo;
import com.velverex.app_base.databinding.LayoutRecyclerviewBinding;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.newapp.R;

import java.util.ArrayList;
import java.util.List;

public class MsgReadFragment extends RxBaseFragment {
    LayoutRecyclerviewBinding binding;
    private MsgInfo msgInfo;
    RxBaseAdapter<PersonInfo> rxBaseAdapter;
    private int type;
    /**
     * initData shows the read list only when type equals TYPE_READ; any other value, TYPE_UNREAD
     * included, shows the unread list.
     */
    public final static int TYPE_UNREAD = 1;
    public final static int TYPE_READ = 2;

    /**
     * The message goes in by putSerializable and the type by putInt, under the keys that onAttach
     * reads back.
     */
    public static MsgReadFragment newInstance(MsgInfo msgInfo, int type) {
        Bundle args = new Bundle();
        args.putSerializable("msgInfo", msgInfo);
        args.putInt("type", type);
        MsgReadFragment fragment = new MsgReadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getRootView(ViewGroup container) {
        binding = LayoutRecyclerviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments() is null when the fragment was not built through newInstance, so both
        // reads here depend on that factory.
        msgInfo = (MsgInfo) getArguments().getSerializable("msgInfo");
        type = getArguments().getInt("type");
    }

    @Override
    public void initView() {
        // Each row shows the person's avatar, cropped to a circle with the default photo as
        // placeholder, and the real name.
        rxBaseAdapter = new RxBaseAdapter<PersonInfo>(R.layout.item_at_people) {
            @Override
            protected void convert(BaseViewHolder helper, PersonInfo item) {
                super.convert(helper, item);
                ImageLoader.get().loadCircle(getContext(), (ImageView) helper.getView(R.id.iv_head_pic), item.getAvatar(), R.drawable.ic_default_photo);
                helper.setText(R.id.tv_name, item.getRealName());
            }
        };

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(rxBaseAdapter);

    }

    @Override
    public void initData() {
        // With no stored group for this id the method returns before setList and setEmptyView, so
        // the list keeps whatever it held before.
        ChatGroupInfo chatGroupInfo = AppDatabase.getInstance(mActivity).chatGroupInfoDao().queryByGroupId(msgInfo.getRid());
        if (chatGroupInfo == null)
            return;

        List<PersonInfo> UnReadPersonList = new ArrayList<>();
        List<PersonInfo> readPersonList = new ArrayList<>();
        // userids is held as a JSON string array, for example ["u1","u2"], which parses to a
        // two-element array.
        String[] userIds = JSON.parseObject(chatGroupInfo.getUserids(), new TypeReference<String[]>(){}.getType());
        if (userIds == null)
            return;

        for (int i = 0; i < userIds.length; i++) {
            // The signed-in user is never listed as a reader or non-reader of the message.
            if (userIds[i].equals(UserHelper.instance().getUserId()))
                continue;
            // Ids with no local person record are dropped from both lists.
            PersonInfo personInfo = AppDatabase.getInstance(mActivity).personInfoDao().queryByUserId(userIds[i]);
            if (personInfo != null) {
                // Read state is a match of the quoted id in the readUsers JSON array. Null or empty
                // readUsers puts every member in the unread list.
                if (!TextUtils.isEmpty(msgInfo.getReadUsers()) && msgInfo.getReadUsers().contains("\"" + userIds[i] + "\"")) {
                    readPersonList.add(personInfo);
                } else {
                    UnReadPersonList.add(personInfo);
                }
            }
        }

        // For example, with type TYPE_READ and readUsers ["u1"] over members u1 and u2, only u1 is
        // shown.
        rxBaseAdapter.setList(type == TYPE_READ ? readPersonList : UnReadPersonList);
        rxBaseAdapter.setEmptyView(R.layout.layout_recyclerview_empty);
    }
}
