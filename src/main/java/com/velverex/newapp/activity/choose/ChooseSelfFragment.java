/*
 * Drives a department-member picker: it lists the people returned through the shared view model's
 * self list, lets the user tick rows one by one or all at once, and writes every change back
 * through that same LiveData. Each emission of the self list refreshes the adapter, is forwarded
 * to sendToChoosePerson and re-evaluates the "all" checkbox. A second observer on the choose
 * LiveData re-marks rows from the chosen users and group persons, redrawing in place without
 * posting again. The view model is activity-scoped, so these lists are shared with any sibling
 * fragment in the same activity.
 */
package com.velverex.newapp.activity.choose;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvolia.common.ui.RxBaseAdapter;
import com.velverex.app_base.bean.choose.ChUserBean;
import com.velverex.app_base.bean.choose.ChooseBean;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.app_base.pojo.UserInfo;
import com.velverex.app_base.widget.chat.HeadWithTextView;
import com.velverex.newapp.R;
import com.velverex.newapp.databinding.FragmentChooseSelfBinding;
import com.velverex.newapp.pad.base.BaseFragment;
import com.velverex.newapp.pad.base.BaseViewModel;
import com.velverex.newapp.pad.viewmodel.ChoosePersonViewModel;

import java.util.ArrayList;
import java.util.List;

public class ChooseSelfFragment extends BaseFragment {

    ChoosePersonViewModel viewModel;
    FragmentChooseSelfBinding binding;
    RxBaseAdapter<UserInfo> rxBaseAdapter;
    /**
     * Replaced by reference on every self-list emission; the checkbox, click and choose-observer
     * code all mutate the UserInfo objects inside whatever list arrived last.
     */
    private List<UserInfo> userList = new ArrayList<>();

    @Override
    protected BaseViewModel createViewModel() {
        // Scoping to the activity rather than the fragment makes every fragment of this activity
        // receive the same ChoosePersonViewModel instance and the same LiveData.
        viewModel = new ViewModelProvider(requireActivity()).get(ChoosePersonViewModel.class);
        return viewModel;
    }

    public static ChooseSelfFragment newInstance() {
        ChooseSelfFragment fragment = new ChooseSelfFragment();
        return fragment;
    }

    @Override
    protected View getRootView(ViewGroup container) {
        binding = FragmentChooseSelfBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // Assumes UserHelper already holds a logged-in user; a missing user info would throw here
        // before the list is built.
        binding.tvDepart.setText(UserHelper.instance().getUserInfo().getDeptName());
        binding.cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a real tap passes this check; the programmatic setChecked in the self-list
                // observer also fires this listener, and without the guard it would repost the
                // list and re-enter that observer.
                if (buttonView.isPressed()) {
                    for (int i = 0; i < userList.size(); i++) {
                        userList.get(i).setCheck(isChecked);
                    }
                    // Posts the same mutated list instance, so the self-list observer below does
                    // the redraw and forwarding rather than this listener.
                    viewModel.getSelfList().postValue(userList);
                }
            }
        });
        (rxBaseAdapter = new RxBaseAdapter<UserInfo>(R.layout.item_choose) {
            @Override
            protected void convert(BaseViewHolder helper, UserInfo item) {
                HeadWithTextView headWithTextView = helper.getView(R.id.headView);
                headWithTextView.setHeadText(item.getAvatar(), item.getRealName());
                String jobStr = "%s%s";
                // With post "Engineer" and phone "123" the subtitle becomes "Engineer    |
                // 123"; if either is empty the plain "%s%s" joins the remaining value with an
                // empty string, giving just "Engineer" or "123".
                if (!TextUtils.isEmpty(item.getPostName()) && !TextUtils.isEmpty(item.getPhone()))
                    jobStr = "%s    |    %s";
                String subTitle = String.format(jobStr,
                        TextUtils.isEmpty(item.getPostName()) ? "" : item.getPostName(),
                        TextUtils.isEmpty(item.getPhone()) ? "" : item.getPhone());
                // Rows marked in-department get "(deptName)" appended to the name and lose their
                // checkbox, since the choose observer unchecks them.
                helper.setText(R.id.tv_contact_name, item.getRealName() + (item.isInDepart() ? String.format("(%s)", item.getDeptName()) : ""))
                        .setText(R.id.tv_contact_alarm, subTitle)
                        .setVisible(R.id.ivCheckBox, !item.isInDepart())
                        .setImageResource(R.id.ivCheckBox, item.isCheck() ? R.drawable.ic_cb_checked : R.drawable.ic_cb_normal);
                // Only the last row gets the bottom-rounded background so the list's card closes
                // with rounded corners; all other rows stay plain white.
                helper.getView(R.id.clChoose).setBackgroundResource(helper.getBindingAdapterPosition() == rxBaseAdapter.getData().size() - 1 ? R.drawable.shape_white_r16_ffffff_bottom : R.color.white);
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<UserInfo> userInfoList = (List<UserInfo>) adapter.getData();
                // In-department rows cannot be toggled; the toast names the department and the
                // item's check state is left untouched.
                if (userInfoList.get(position).isInDepart()) {
                    ToastUtils.showShort(String.format("%s已选择", userInfoList.get(position).getDeptName()));
                    return;
                }
                userInfoList.get(position).setCheck(!userInfoList.get(position).isCheck());
                // Posting the whole adapter list, not just the tapped item, lets the self-list
                // observer resync the "all" checkbox and forward every row's state.
                viewModel.getSelfList().postValue(userInfoList);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(rxBaseAdapter);
    }


    @Override
    public void initData() {
        viewModel.getSelfUserList();
    }

    @Override
    protected void observeLiveData() {
        super.observeLiveData();
        viewModel.getSelfList().observe(this, new Observer<List<UserInfo>>() {
            @Override
            public void onChanged(List<UserInfo> userInfoList) {
                // Keeps the field pointing at the newest list so later "all" toggles and choose
                // updates act on what the adapter shows.
                userList = userInfoList;
                rxBaseAdapter.setList(userList);
                viewModel.sendToChoosePerson(userInfoList);
                // isAllCheckUser decides the box state; an empty list leaves it unchecked.
                binding.cbAll.setChecked(viewModel.isAllCheckUser(userList));
            }
        });
        viewModel.getChooseLiveData().observe(this, new Observer<ChooseBean>() {
            @Override
            public void onChanged(ChooseBean chooseBean) {
                List<ChUserBean> chUserData = chooseBean.getChUserList();
                // Net result per row: a user whose id appears in the group-person list ends up
                // unchecked and in-department, and any other user is checked only if its id is in
                // the chosen-user list.
                if (userList != null) {
                    for (int i = 0; i < userList.size(); i++) {
                        boolean isContain = false;
                        boolean isInDepart = false;
                        for (int j = 0; j < chUserData.size(); j++) {
                            if (userList.get(i).getUserId().equals(chUserData.get(j).getUserId())) {
                                isContain = true;
                            }
                        }

                        for (int j = 0; j < chooseBean.getChGroupPerson().size(); j++) {
                            if (userList.get(i).getUserId().equals(chooseBean.getChGroupPerson().get(j).getUserId())) {
                                isContain = true;
                            }
                        }
                        userList.get(i).setCheck(isContain);

                        for (int j = 0; j < chooseBean.getChGroupPerson().size(); j++) {
                            if (userList.get(i).getUserId().equals(chooseBean.getChGroupPerson().get(j).getUserId())) {
                                isInDepart = true;
                                userList.get(i).setCheck(false);
                            }
                        }
                        userList.get(i).setInDepart(isInDepart);
                    }
                    // Redraws the mutated items without posting the self list, so this pass does
                    // not trigger the self-list observer or sendToChoosePerson.
                    rxBaseAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
