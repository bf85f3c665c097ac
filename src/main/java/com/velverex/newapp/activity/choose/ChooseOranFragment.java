/*
 * Browses the organisation tree one level at a time and lets the user tick departments or, inside
 * a department, single people, feeding the shared ChoosePersonViewModel. organAdapter lists the
 * children of currentPId in rvContact, and selectOrganAdapter shows the path taken in rvOrgan as
 * clickable breadcrumbs. rxBaseAdapter replaces organAdapter in rvContact when a department's
 * people are opened. Data arrives through view-model LiveData: getOrganByType yields the root,
 * which becomes the first breadcrumb and triggers getOrganList, while getContactList fills the
 * people list. isPerson tracks which list rvContact holds and steers select-all and the selection
 * sync.
 */
package com.velverex.newapp.activity.choose;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvolia.common.ui.RxBaseAdapter;
import com.velverex.app_base.bean.choose.ChGroupBean;
import com.velverex.app_base.bean.choose.ChooseBean;
import com.velverex.app_base.pojo.OrganInfo;
import com.velverex.app_base.pojo.UserInfo;
import com.velverex.app_base.widget.chat.HeadWithTextView;
import com.velverex.newapp.R;
import com.velverex.newapp.databinding.FragmentChooseOrganBinding;
import com.velverex.newapp.pad.base.BaseFragment;
import com.velverex.newapp.pad.base.BaseViewModel;
import com.velverex.newapp.pad.viewmodel.ChoosePersonViewModel;

import java.util.ArrayList;
import java.util.List;

public class ChooseOranFragment extends BaseFragment {

    FragmentChooseOrganBinding binding;
    ChoosePersonViewModel viewModel;
    RxBaseAdapter<UserInfo> rxBaseAdapter;
    RxBaseAdapter<OrganInfo> selectOrganAdapter;
    RxBaseAdapter<OrganInfo> organAdapter;
    // 已选部门列表
    private List<OrganInfo> selectOrganList = new ArrayList<>();
    /**
     * Id of the department whose children or contacts are shown. It is empty until the root
     * arrives through getSelectOrganInfoList.
     */
    private String currentPId = "";
    /**
     * Becomes true only when contacts are delivered to rxBaseAdapter. Breadcrumb taps and initData
     * reset it to false.
     */
    private boolean isPerson = false;

    public static ChooseOranFragment newInstance() {
        return new ChooseOranFragment();
    }

    @Override
    protected BaseViewModel createViewModel() {
        // Built from mActivity, so it shares one instance and one selection with the other
        // choosing fragments of that activity.
        viewModel = new ViewModelProvider(mActivity).get(ChoosePersonViewModel.class);
        return viewModel;
    }

    @Override
    protected View getRootView(ViewGroup container) {
        binding = FragmentChooseOrganBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initListener();
        initRxBaseAdapter();
        initOrangerAdapter();
        initSelectOrganAdapter();
        // No adapter is set here. initData attaches organAdapter.
        binding.rvContact.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    private void initListener() {
        // 全选事件
        binding.cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user presses count. The observer's own setChecked call when it syncs the
                // box is ignored, so syncing never triggers a select-all or clear.
                if (buttonView.isPressed()) {
                    if (isPerson) {
                        // People mode: marks every loaded contact, then sends the whole list at
                        // once.
                        for (int i = 0; i < rxBaseAdapter.getData().size(); i++) {
                            rxBaseAdapter.getData().get(i).setCheck(isChecked);
                        }
                        rxBaseAdapter.notifyDataSetChanged();
                        viewModel.sendToChoosePerson(rxBaseAdapter.getData());
                    } else {
                        // Department mode: each department is sent separately with type "1" and no
                        // member list, to be added or removed according to isChecked.
                        for (int i = 0; i < organAdapter.getData().size(); i++) {
                            OrganInfo organInfo = organAdapter.getData().get(i);
                            organInfo.setCheck(isChecked);
                            viewModel.sendToChooseGroup(new ChGroupBean(
                                    organInfo.getId(),
                                    "1",
                                    organInfo.getDeptName()
                            ), isChecked);
                        }
                        organAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void initSelectOrganAdapter() {
        selectOrganAdapter = new RxBaseAdapter<OrganInfo>(R.layout.item_choose_organ_tv) {
            @Override
            protected void convert(BaseViewHolder helper, OrganInfo item) {
                TextView view = helper.getView(R.id.tv_organ_name);
                view.setText(item.getDeptName());
                helper.setText(R.id.tv_organ_name, item.getDeptName())
                        .setGone(R.id.ivArrow, helper.getLayoutPosition() == 0);

                // With a single breadcrumb it stays grey. Otherwise the last breadcrumb, the
                // current level, gets the color_30C971 colour; with 3 crumbs, position 2 is
                // coloured.
                if (selectOrganList.size() == 1) {
                    helper.setTextColorRes(R.id.tv_organ_name, R.color.color_666);
                } else {
                    if (helper.getLayoutPosition() == selectOrganList.size() - 1) {
                        helper.setTextColorRes(R.id.tv_organ_name, R.color.color_30C971);
                    } else {
                        helper.setTextColorRes(R.id.tv_organ_name, R.color.color_666);
                    }
                }
            }
        };
        selectOrganAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Going back up always returns to department mode.
                isPerson = false;
                currentPId = selectOrganList.get(position).getId();
                // Keeps the path up to and including the tapped crumb. For example, tapping
                // position 1 in [Root, A, B] leaves [Root, A], with A as currentPId.
                selectOrganList = selectOrganList.subList(0, position + 1);
                selectOrganAdapter.setList(selectOrganList);
                refresh();
            }
        });
        binding.rvOrgan.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        binding.rvOrgan.setAdapter(selectOrganAdapter);
    }

    private void initOrangerAdapter() {
        organAdapter = new RxBaseAdapter<OrganInfo>(R.layout.item_choose_organ) {
            @Override
            protected void convert(BaseViewHolder helper, OrganInfo item) {
                helper.setText(R.id.tv_name, item.getDeptName())
                        .setText(R.id.tv_num, item.getCount() + "")
                        .setImageResource(R.id.ivCheckBox, item.isCheck() ? R.drawable.ic_cb_checked :
                                R.drawable.ic_cb_normal);
                helper.getView(R.id.clChooseOrgan).setBackgroundResource(helper.getBindingAdapterPosition()
                        == organAdapter.getData().size() - 1 ? R.drawable.shape_white_r16_ffffff_bottom :
                        R.color.white);
            }
        };
        // Only the checkbox is a child-click target. A tap on the rest of the row goes to the item
        // click listener below.
        organAdapter.addChildClickViewIds(R.id.ivCheckBox);
        organAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter,
                                         @NonNull View view, int position) {
                if (view.getId() == R.id.ivCheckBox) {
                    List<OrganInfo> organInfoList = (List<OrganInfo>) adapter.getData();
                    OrganInfo item = organInfoList.get(position);
                    item.setCheck(!item.isCheck());
                    organAdapter.notifyItemChanged(position);
                    viewModel.sendToChooseGroup(new ChGroupBean(item.getId(), "1", item.getDeptName()),
                            item.isCheck());
                }
            }
        });
        organAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                OrganInfo organInfo = (OrganInfo) adapter.getItem(position);
                // A ticked department cannot be opened; the tap is ignored.
                if (organInfo.isCheck()) {
                    return;
                }
                // Tapping the row of the department already open (its id equals currentPId) lists
                // its contacts. Tapping any other row pushes it as a new breadcrumb and loads its
                // children.
                if (currentPId.equals(organInfo.getId() + "")) {
                    binding.rvContact.setAdapter(rxBaseAdapter);
                    // The empty layout shows if the department has no contacts.
                    rxBaseAdapter.setEmptyView(R.layout.layout_recyclerview_empty);
                    viewModel.getContactList(organInfo.getId() + "");
                } else {
                    selectOrganList.add(organInfo);
                    selectOrganAdapter.setList(selectOrganList);
                    currentPId = organInfo.getId();
                    viewModel.getOrganList(currentPId);
                }
            }
        });
    }

    private void initRxBaseAdapter() {
        rxBaseAdapter = new RxBaseAdapter<UserInfo>(R.layout.item_choose) {
            @Override
            protected void convert(BaseViewHolder helper, UserInfo item) {
                HeadWithTextView headWithTextView = helper.getView(R.id.headView);
                headWithTextView.setHeadText(item.getAvatar(), item.getRealName());
                String subTitle = !TextUtils.isEmpty(item.getPostName()) && !TextUtils.isEmpty(item.getPhone())
                        ? "%s    |    %s" : "%s%s";
                subTitle = String.format(subTitle, TextUtils.isEmpty(item.getPostName()) ? "" : item.getPostName(),
                        TextUtils.isEmpty(item.getPhone()) ? "" : item.getPhone());
                // A contact flagged inDepart gets its department appended in brackets, as in
                // "Name(Sales)".
                helper.setText(R.id.tv_contact_name, item.getRealName() + (item.isInDepart() ?
                                String.format("(%s)", item.getDeptName()) : "")

                        )
                        .setText(R.id.tv_contact_alarm, subTitle)
                        .setImageResource(R.id.ivCheckBox, item.isCheck() ? R.drawable.ic_cb_checked :
                                R.drawable.ic_cb_normal);
                // Only the last contact row gets the bottom-rounded background.
                helper.getView(R.id.clChoose).setBackgroundResource(helper.getBindingAdapterPosition()
                        == rxBaseAdapter.getData().size() - 1 ? R.drawable.shape_white_r16_ffffff_bottom :
                        R.color.white);
            }
        };
        rxBaseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
                                    int position) {
                List<UserInfo> userInfoList = (List<UserInfo>) adapter.getData();
                userInfoList.get(position).setCheck(!userInfoList.get(position).isCheck());
                rxBaseAdapter.notifyItemChanged(position);
                viewModel.sendToChoosePerson(userInfoList);
            }
        });
    }

    @Override
    public void initData() {
        // Resets the navigation state. The root answer comes back through getSelectOrganInfoList,
        // which rebuilds the breadcrumb path from the start.
        selectOrganList.clear();
        binding.rvContact.setAdapter(organAdapter);
        viewModel.getOrganByType();
        currentPId = "";
        isPerson = false;
    }

    @Override
    protected void observeLiveData() {
        super.observeLiveData();
        // These observers use the fragment itself as lifecycle owner, not the view lifecycle used
        // in the group fragment.
        viewModel.getChooseLiveData().observe(this, new Observer<ChooseBean>() {
            @Override
            public void onChanged(ChooseBean chooseBean) {
                // 组织列表逻辑
                if (!isPerson) {
                    // A department is ticked exactly when its id is in chGroupList. Contacts are
                    // not re-synced here; they keep their own check flags.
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

                // 全选逻辑
                boolean isAllSelect = false;
                // The select-all box follows the view model's verdict on the list now shown.
                // setChecked here is not a press, so the box's listener ignores it.
                if (isPerson) {
                    isAllSelect = viewModel.isAllCheckUser(rxBaseAdapter.getData());
                } else {
                    isAllSelect = viewModel.isAllCheckDepart(organAdapter.getData());
                }
                binding.cbAll.setChecked(isAllSelect);
            }
        });
        // 组织信息列表
        viewModel.getOrganInfoList().observe(this, new Observer<List<OrganInfo>>() {
            @Override
            public void onChanged(List<OrganInfo> organInfos) {
                // The view model filters the children before they are shown.
                organAdapter.setList(viewModel.filterOrganList(organInfos));
            }
        });
        // 已选组织信息列表
        viewModel.getSelectOrganInfoList().observe(this, new Observer<List<OrganInfo>>() {
            @Override
            public void onChanged(List<OrganInfo> organInfos) {
                // Only the first returned department is used, as the root breadcrumb and the new
                // currentPId. An empty list would make get(0) throw.
                currentPId = organInfos.get(0).getId();
                selectOrganList.add(organInfos.get(0));
                selectOrganAdapter.setList(selectOrganList);
                binding.rvContact.setAdapter(organAdapter);
                viewModel.getOrganList(currentPId);
            }
        });
        // 获取人员信息列表
        viewModel.getContactLiveData().observe(this, new Observer<List<UserInfo>>() {
            @Override
            public void onChanged(List<UserInfo> userInfos) {
                // Contacts that arrive while the department list is shown are dropped, so a late
                // response cannot switch the screen into people mode.
                if (binding.rvContact.getAdapter() != rxBaseAdapter) {
                    return;
                }
                isPerson = true;
                rxBaseAdapter.setList(viewModel.filterUserList(userInfos));
            }
        });

    }

    private void refresh() {
        if (isPerson) {
            // Breadcrumb taps clear isPerson before calling refresh, so that path always takes the
            // department branch.
            binding.rvContact.setAdapter(rxBaseAdapter);
            rxBaseAdapter.setEmptyView(R.layout.layout_recyclerview_empty);
            viewModel.getContactList(currentPId);
        } else {
            binding.rvContact.setAdapter(organAdapter);
            viewModel.getOrganList(currentPId);
        }
    }

}
