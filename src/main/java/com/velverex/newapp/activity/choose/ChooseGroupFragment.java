/*
 * Lets the user pick saved groups, or single members of a group, into the selection held by the
 * activity-scoped ChoosePersonViewModel. The list first shows the groups returned by
 * selectGroupingList. Ticking a group's checkbox sends the group and its members to the view
 * model. Tapping the row swaps the same RecyclerView to that group's members, fetched by
 * selectUserListById, and tapping tvMyGroup goes back. Each load replaces the single
 * chooseObserver, so only the list on screen reacts to selection changes. isGroup, currentId and
 * currentName record which list is showing, so onResume can fetch it again.
 */
package com.velverex.newapp.activity.choose;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.net.RxObserver;
import com.calvolia.common.ui.RxBaseAdapter;
import com.velverex.app_base.bean.choose.ChGroupBean;
import com.velverex.app_base.bean.choose.ChooseBean;
import com.velverex.app_base.database.bean.PersonInfo;
import com.velverex.app_base.pojo.OrganInfo;
import com.velverex.app_base.pojo.UserInfo;
import com.velverex.app_base.utils.AppConstant;
import com.velverex.app_base.widget.chat.HeadWithTextView;
import com.velverex.newapp.R;
import com.velverex.newapp.databinding.FragContactGroupBinding;
import com.velverex.newapp.pad.base.BaseFragment;
import com.velverex.newapp.pad.base.BaseViewModel;
import com.velverex.newapp.pad.viewmodel.ChoosePersonViewModel;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseGroupFragment extends BaseFragment {

    FragContactGroupBinding binding;
    ChoosePersonViewModel viewModel;
    RxBaseAdapter<OrganInfo> organAdapter;
    RxBaseAdapter<UserInfo> rxBaseAdapter;
    /**
     * True while the group list is shown and false once a group row has been opened. onResume uses
     * it to choose which request to repeat.
     */
    boolean isGroup = true;
    /**
     * Id of the opened group. It is sent as the "id" parameter of selectUserListById.
     */
    String currentId = "";
    /**
     * Name of the opened group, shown in tvGroup above its member list.
     */
    String currentName = "";
    /**
     * The one selection observer currently attached to the view model. Each load removes the old
     * one before adding its own.
     */
    Observer<ChooseBean> chooseObserver;

    @Override
    protected BaseViewModel createViewModel() {
        // Scoped to the activity, so the selection made here is the same instance that other
        // fragments of that activity read and write.
        viewModel = new ViewModelProvider(requireActivity()).get(ChoosePersonViewModel.class);
        return viewModel;
    }

    @Override
    protected View getRootView(ViewGroup container) {
        binding = FragContactGroupBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public static ChooseGroupFragment newInstance() {
        return new ChooseGroupFragment();
    }

    @Override
    public void initView() {
        binding.tvMyGroup.setOnClickListener(v -> getMyGroupList());
        organAdapter = new RxBaseAdapter<OrganInfo>(R.layout.item_choose_organ) {
            @Override
            protected void convert(BaseViewHolder helper, OrganInfo item) {
                super.convert(helper, item);
                helper.setText(R.id.tv_name, item.getDeptName())
                        .setText(R.id.tv_num, item.getCount() + "")
                        .setImageResource(R.id.ivCheckBox, item.isCheck() ? R.drawable.ic_cb_checked :
                                R.drawable.ic_cb_normal);
                // Only the last row gets the bottom-rounded shape, and the others get plain white.
                // For example, with 3 groups the row at position 2 (3 - 1) is rounded.
                helper.getView(R.id.clChooseOrgan).setBackgroundResource(getItemPosition(item)
                        == organAdapter.getData().size() - 1 ? R.drawable.shape_white_r16_ffffff_bottom :
                        R.color.white);
            }
        };
        // Both ids are registered as child-click views, so one listener can tell a checkbox tap
        // from a row tap by the view id.
        organAdapter.addChildClickViewIds(R.id.ivCheckBox, R.id.clChooseOrgan);
        organAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter,
                                         @NonNull View view, int position) {
                OrganInfo organInfo = (OrganInfo) adapter.getItem(position);
                if (view.getId() == R.id.ivCheckBox) {
                    List<OrganInfo> organInfoList = (List<OrganInfo>) adapter.getData();
                    OrganInfo item = organInfoList.get(position);
                    // The checked state lives on the OrganInfo item itself. notifyItemChanged
                    // re-binds the row so convert redraws the checkbox.
                    item.setCheck(!item.isCheck());
                    organAdapter.notifyItemChanged(position);
                    // Copies each member's id, name and avatar into a PersonInfo, so the group
                    // entry carries its people. A group with no members yields an empty list.
                    List<PersonInfo> personInfoList = new ArrayList<>();
                    for (int i = 0; i < organInfo.getGroupMember().size(); i++) {
                        PersonInfo personInfo = new PersonInfo();
                        personInfo.setUserId(organInfo.getGroupMember().get(i).getUserId());
                        personInfo.setRealName(organInfo.getGroupMember().get(i).getRealName());
                        personInfo.setAvatar(organInfo.getGroupMember().get(i).getAvatar());
                        personInfoList.add(personInfo);
                    }
                    // The entry is sent with type "2", while the organisation fragment sends "1".
                    // The boolean carries the new check state, telling the view model whether to
                    // add or remove the entry.
                    viewModel.sendToChooseGroup(new ChGroupBean(item.getId(), "2", item.getDeptName(),
                            personInfoList), item.isCheck());
                } else if (view.getId() == R.id.clChooseOrgan) {
                    // The state is updated before the request, so a resume while the member list
                    // is showing reloads that list rather than the groups.
                    isGroup = false;
                    currentId = organInfo.getId();
                    currentName = organInfo.getDeptName();
                    getGroupUserList();
                }
            }
        });
        rxBaseAdapter = new RxBaseAdapter<UserInfo>(R.layout.item_choose) {
            @Override
            protected void convert(BaseViewHolder helper, UserInfo item) {
                HeadWithTextView headWithTextView = helper.getView(R.id.headView);
                headWithTextView.setHeadText(item.getAvatar(), item.getRealName());
                // With both post and phone present, the subtitle is "post    |    phone".
                // Otherwise the two are joined with nothing between them, so a post of "Engineer"
                // with an empty phone gives just "Engineer".
                String subTitle = !TextUtils.isEmpty(item.getPostName()) && !TextUtils.isEmpty(item.getPhone())
                        ? "%s    |    %s" : "%s%s";
                subTitle = String.format(subTitle, TextUtils.isEmpty(item.getPostName()) ? "" : item.getPostName(),
                        TextUtils.isEmpty(item.getPhone()) ? "" : item.getPhone());
                helper.setText(R.id.tv_contact_name, item.getRealName())
                        .setText(R.id.tv_contact_alarm, subTitle)
                        .setVisible(R.id.ivCheckBox, !item.isInDepart())
                        .setImageResource(R.id.ivCheckBox, item.isCheck() ? R.drawable.ic_cb_checked :
                                R.drawable.ic_cb_normal);
                helper.getView(R.id.clChoose).setBackgroundResource(getItemPosition(item)
                        == rxBaseAdapter.getData().size() - 1 ? R.drawable.shape_white_r16_ffffff_bottom :
                        R.color.white);
            }
        };
        rxBaseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
                                    int position) {
                List<UserInfo> userInfoList = (List<UserInfo>) adapter.getData();
                // The tap toggles one user, but the whole loaded list is sent, so the view model
                // sees every member's state.
                userInfoList.get(position).setCheck(!userInfoList.get(position).isCheck());
                rxBaseAdapter.notifyItemChanged(position);
                viewModel.sendToChoosePerson(userInfoList);
            }
        });
        binding.rvGroup.setLayoutManager(new LinearLayoutManager(mActivity));
        // The group list is shown first, and getGroupUserList later swaps in the member adapter.
        binding.rvGroup.setAdapter(organAdapter);
    }

    @Override
    public void initData() {
        getMyGroupList();
    }

    private void getMyGroupList() {
        // Set before the request, so onResume reloads the group list even if the response has not
        // arrived yet.
        isGroup = true;
        HttpClient.get().post(AppConstant.getApiAddress() + "/api/blade-system/groupingManage/selectGroupingList",
                Collections.emptyMap(), new RxObserver() {
                    @Override
                    public void onSuccess(JsonElement t) {
                        List<OrganInfo> list = (List<OrganInfo>) GsonUtils.covertArray(t, OrganInfo.class).getData();
                        binding.tvGroup.setVisibility(View.GONE);
                        // The adapter is put back because a member list may currently occupy the
                        // RecyclerView.
                        binding.rvGroup.setAdapter(organAdapter);
                        organAdapter.setList(list);
                        if (chooseObserver != null) {
                            // Without this, the observer from the member list would stay attached
                            // and keep editing a list that is no longer shown.
                            viewModel.getChooseLiveData().removeObserver(chooseObserver);
                        }
                        chooseObserver = new Observer<ChooseBean>() {
                            @Override
                            public void onChanged(ChooseBean chooseBean) {
                                // Each group is checked exactly when its id appears in
                                // chGroupList, so a group removed from the selection elsewhere is
                                // unticked here too.
                                for (int i = 0; i < organAdapter.getData().size(); i++) {
                                    OrganInfo organInfo = organAdapter.getData().get(i);
                                    boolean isContain = false;
                                    for (int j = 0; j < chooseBean.getChGroupList().size(); j++) {
                                        if (organInfo.getId().equals(chooseBean.getChGroupList().get(j).getId())) {
                                            isContain = true;
                                        }
                                    }
                                    organInfo.setCheck(isContain);
                                }
                                organAdapter.notifyDataSetChanged();
                            }
                        };
                        // LiveData delivers its current value once the observer is active, so the
                        // new list syncs with any existing selection at once.
                        viewModel.getChooseLiveData().observe(getViewLifecycleOwner(), chooseObserver);
                    }
                });
    }

    private void getGroupUserList() {
        HttpClient.get().post(AppConstant.getApiAddress() + "/api/blade-system/groupingManage/selectUserListById",
                Collections.singletonMap("id", currentId), new RxObserver() {
                    @Override
                    public void onSuccess(JsonElement t) {
                        List<UserInfo> list = (List<UserInfo>) GsonUtils.covertArray(t, UserInfo.class).getData();
                        binding.rvGroup.setAdapter(rxBaseAdapter);
                        rxBaseAdapter.setList(list);
                        binding.tvGroup.setVisibility(View.VISIBLE);
                        binding.tvGroup.setText(currentName);
                        if (chooseObserver != null) {
                            viewModel.getChooseLiveData().removeObserver(chooseObserver);
                        }
                        chooseObserver = new Observer<ChooseBean>() {
                            @Override
                            public void onChanged(ChooseBean chooseBean) {
                                // Works on the response list captured by this callback.
                                for (int i = 0; i < list.size(); i++) {
                                    UserInfo userInfo = list.get(i);
                                    boolean isInDepart = false;
                                    // A member whose userId is among the chosen group persons is
                                    // flagged inDepart and unticked. This keeps a person from
                                    // being selected both alone and through a group.
                                    for (int j = 0; j < chooseBean.getChGroupPerson().size(); j++) {
                                        if (userInfo.getUserId().equals(
                                                chooseBean.getChGroupPerson().get(j).getUserId())) {
                                            isInDepart = true;
                                            list.get(i).setCheck(false);
                                        }
                                    }
                                    list.get(i).setInDepart(isInDepart);
                                }
                                rxBaseAdapter.notifyDataSetChanged();
                            }
                        };
                        viewModel.getChooseLiveData().observe(getViewLifecycleOwner(), chooseObserver);
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetches again whichever list was showing, so returning to the screen refreshes it from
        // the server.
        if (isGroup) {
            getMyGroupList();
        } else {
            getGroupUserList();
        }
    }

    @Override
    protected void observeLiveData() {
        super.observeLiveData();
    }
}
