/*
 * Lists the user's favourite contacts for picking and shares ChoosePersonViewModel with the
 * hosting activity. initData asks the view model to load favourites. Each list it posts is shown,
 * forwarded to sendToChoosePerson and used to set the select-all box. When the overall choice
 * changes, the second observer re-marks each favourite: checked if it is among the chosen people,
 * or flagged as covered by a chosen department, in which case it is unchecked and cannot be
 * toggled. Taps and the select-all box change check flags in place and post the list again, which
 * runs through the same path.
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
import com.velverex.app_base.pojo.UserInfo;
import com.velverex.app_base.widget.chat.HeadWithTextView;
import com.velverex.newapp.R;
import com.velverex.newapp.databinding.FragmentChooseFavorBinding;
import com.velverex.newapp.pad.base.BaseFragment;
import com.velverex.newapp.pad.base.BaseViewModel;
import com.velverex.newapp.pad.viewmodel.ChoosePersonViewModel;

import java.util.ArrayList;
import java.util.List;

public class ChooseFavorFragment extends BaseFragment {

    public static ChooseFavorFragment newInstance() { return new ChooseFavorFragment(); }

    FragmentChooseFavorBinding binding;
    RxBaseAdapter<UserInfo> rxBaseAdapter;
    ChoosePersonViewModel viewModel;
    /**
     * Holds whatever list the view model last posted. The select-all box and the choice observer
     * therefore work on the same objects the adapter shows.
     */
    private List<UserInfo> userList = new ArrayList<>();

    @Override
    protected BaseViewModel createViewModel() {
        // Scoped to the activity, so other components that get it from the same activity this way
        // see the same choice state.
        viewModel = new ViewModelProvider(requireActivity()).get(ChoosePersonViewModel.class);
        return viewModel;
    }

    @Override
    protected View getRootView(ViewGroup container) {
        binding = FragmentChooseFavorBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        binding.cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed separates a user tap from the setChecked call in the favourite
                // observer. Without it, that programmatic call would also set every row and post
                // the list again.
                if (buttonView.isPressed()){
                    for (int i = 0; i < userList.size(); i++) {
                        userList.get(i).setCheck(isChecked);
                    }
                    viewModel.getFavorList().postValue(userList);
                }
            }
        });

        (rxBaseAdapter = new RxBaseAdapter<UserInfo>(R.layout.item_choose) {
            @Override
            protected void convert(BaseViewHolder helper, UserInfo item) {
                HeadWithTextView headWithTextView = helper.getView(R.id.headView);
                headWithTextView.setHeadText(item.getAvatar(), item.getRealName());
                // The subtitle joins post name and phone with a bar only when both are present;
                // otherwise it shows whichever one exists. For example, post "Engineer" with phone
                // "123" gives "Engineer    |    123", and a phone alone gives "123".
                String subTitle = String.format(!TextUtils.isEmpty(item.getPostName())
                        && !TextUtils.isEmpty(item.getPhone()) ? "%s    |    %s" : "%s%s",
                        TextUtils.isEmpty(item.getPostName()) ? "" : item.getPostName(),
                        TextUtils.isEmpty(item.getPhone()) ? "" : item.getPhone());
                // Rows covered by a chosen department show that department's name in brackets and
                // hide their checkbox.
                helper.setText(R.id.tv_contact_name, item.getRealName() + (item.isInDepart() ? String.format("(%s)", item.getDeptName()) : ""))
                        .setText(R.id.tv_contact_alarm, subTitle)
                        .setVisible(R.id.ivCheckBox, !item.isInDepart())
                        .setImageResource(R.id.ivCheckBox, item.isCheck() ? R.drawable.ic_cb_checked : R.drawable.ic_cb_normal);
                // Only the row at the last adapter position gets the rounded bottom background;
                // every other row gets plain white.
                helper.getView(R.id.clChoose).setBackgroundResource(helper.getBindingAdapterPosition() == rxBaseAdapter.getData().size() - 1 ? R.drawable.shape_white_r16_ffffff_bottom : R.color.white);
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<UserInfo> userInfoList = (List<UserInfo>) adapter.getData();
                // A person covered by a department cannot be toggled on their own; the toast names
                // the department instead.
                if (userInfoList.get(position).isInDepart()){
                    ToastUtils.showShort(String.format("%s已选择", userInfoList.get(position).getDeptName()));
                }else {
                    userInfoList.get(position).setCheck(!userInfoList.get(position).isCheck());
                    viewModel.getFavorList().postValue(userInfoList);
                }
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(rxBaseAdapter);
    }

    @Override
    public void initData() {
        viewModel.getFavoriteList();
    }

    @Override
    protected void observeLiveData() {
        super.observeLiveData();
        viewModel.getFavorList().observe(this, new Observer<List<UserInfo>>() {
            @Override
            public void onChanged(List<UserInfo> userInfoList) {
                userList = userInfoList;
                rxBaseAdapter.setList(userList);

                // Every posted list, including one posted for a single toggle, is sent on as the
                // current favourite choice.
                viewModel.sendToChoosePerson(userInfoList);

                binding.cbAll.setChecked(viewModel.isAllCheckUser(userList));
            }
        });

        viewModel.getChooseLiveData().observe(this, new Observer<ChooseBean>() {
            @Override
            public void onChanged(ChooseBean chooseBean) {
                // For each favourite, check first reflects whether its user id is in the chosen
                // people list. Membership in getChGroupPerson then overrides this, forcing it
                // unchecked and marking it as in a department. For example, a favourite chosen
                // directly and also inside a chosen department ends unchecked with isInDepart
                // true.
                List<ChUserBean> chUserData = chooseBean.getChUserList();
                if (userList != null){
                    for (int i = 0; i < userList.size(); i++) {
                        boolean isContain = false;
                        boolean isInDepart = false;
                        for (int j = 0; j < chUserData.size(); j++) {
                            if (userList.get(i).getUserId().equals(chUserData.get(j).getUserId())){
                                isContain = true;
                            }
                        }
                        userList.get(i).setCheck(isContain);

                        for (int j = 0; j < chooseBean.getChGroupPerson().size(); j++) {
                            if (userList.get(i).getUserId().equals(chooseBean.getChGroupPerson().get(j).getUserId())){
                                isInDepart = true;
                                userList.get(i).setCheck(false);
                            }
                        }
                        userList.get(i).setInDepart(isInDepart);
                    }
                    // Redraws every row after the flags change in place. Nothing is posted here,
                    // so this step does not trigger the favourite observer.
                    rxBaseAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
