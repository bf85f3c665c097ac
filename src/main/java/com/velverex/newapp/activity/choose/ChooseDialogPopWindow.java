/*
 * Shows a centered popup listing the departments and people currently held by a shared
 * ChoosePersonViewModel, with a delete button on each row. Deleting a row does not edit the lists
 * directly: it sends a removal to the view model. The observer registered in onCreate then redraws
 * both lists, the divider and the count. onCreate uses both the activity and viewModel fields,
 * which only the two-argument constructor sets. The popup's height is kept between a quarter and
 * half of the screen.
 */
package com.velverex.newapp.activity.choose;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvolia.common.ui.RxBaseAdapter;
import com.velverex.app_base.bean.choose.ChGroupBean;
import com.velverex.app_base.bean.choose.ChUserBean;
import com.velverex.app_base.bean.choose.ChooseBean;
import com.velverex.app_base.pojo.UserInfo;
import com.velverex.app_base.widget.chat.HeadWithTextView;
import com.velverex.newapp.R;
import com.velverex.newapp.pad.viewmodel.ChoosePersonViewModel;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.Collections;

public class ChooseDialogPopWindow extends CenterPopupView {
    Context context;
    RecyclerView rvOrgan, rvUser;
    TextView tvCount, tvSubmit;
    View line;
    RxBaseAdapter<ChGroupBean> organAdapter;
    RxBaseAdapter<ChUserBean> userAdapter;
    AppCompatActivity activity;
    ChoosePersonViewModel viewModel;

    public ChooseDialogPopWindow(Context context) {
        super(context);
    }

    public ChooseDialogPopWindow(AppCompatActivity activity, ChoosePersonViewModel viewModel) {
        super(activity);
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_choosed;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rvOrgan = findViewById(R.id.rvOrgan);
        rvUser = findViewById(R.id.rvUser);
        tvCount = findViewById(R.id.tvCount);
        tvSubmit = findViewById(R.id.tvSubmit);
        line = findViewById(R.id.line);

        // The count is written at creation and the observer below updates it. For
        // example, sum 5 with 2 groups reads "5人(2个部门)".
        if (viewModel.getChooseLiveData().getValue() != null) {
            tvCount.setText(String.format("%s人(%s个部门)", viewModel.getSumInt(), viewModel.getChooseLiveData().getValue().getChGroupList().size()));
        }
        (organAdapter = new RxBaseAdapter<ChGroupBean>(R.layout.item_choose_organ_pop) {
            @Override
            protected void convert(BaseViewHolder helper, ChGroupBean item) {
                super.convert(helper, item);
                helper.setText(R.id.tvName, item.getGroupName());
            }
        }).addChildClickViewIds(R.id.ivDelete);
        organAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.ivDelete) {
                    // Passes false to the view model together with the department in the tapped
                    // row.
                    viewModel.sendToChooseGroup((ChGroupBean) adapter.getItem(position), false);
                }
            }
        });

        (userAdapter = new RxBaseAdapter<ChUserBean>(R.layout.item_choose_user_pop) {
            @Override
            protected void convert(BaseViewHolder helper, ChUserBean item) {
                HeadWithTextView headWithTextView = helper.getView(R.id.headView);
                headWithTextView.setHeadText(item.getAvatar(), item.getRealName());
                helper.setText(R.id.tv_contact_name, item.getRealName()).setText(R.id.tv_contact_alarm, item.getPhone());
            }
        }).addChildClickViewIds(R.id.ivDelete);
        userAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.ivDelete) {
                    ChUserBean bean = (ChUserBean) adapter.getItem(position);
                    // Rebuilds the person as a UserInfo with check set to false, the type
                    // sendToChoosePerson takes. It is passed as a one-element list, so only this
                    // person is sent.
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUserId(bean.getUserId());
                    userInfo.setRealName(bean.getRealName());
                    userInfo.setAvatar(bean.getAvatar());
                    userInfo.setCheck(false);
                    userInfo.setPhone(bean.getPhone());

                    viewModel.sendToChoosePerson(Collections.singletonList(userInfo));
                }
            }
        });
        rvOrgan.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrgan.setAdapter(organAdapter);

        rvUser.setLayoutManager(new LinearLayoutManager(getContext()));
        rvUser.setAdapter(userAdapter);

        // Observes with the activity as lifecycle owner, so updates follow the activity's
        // lifecycle rather than the popup's.
        viewModel.getChooseLiveData().observe(activity, new Observer<ChooseBean>() {
            @Override
            public void onChanged(ChooseBean chooseBean) {
                // The divider between the two lists shows only when both have entries; with 2
                // departments and 0 people it is hidden.
                line.setVisibility(ObjectUtils.isEmpty(chooseBean.getChGroupList()) || ObjectUtils.isEmpty(chooseBean.getChUserList()) ? View.GONE : View.VISIBLE);

                organAdapter.setList(chooseBean.getChGroupList());
                userAdapter.setList(chooseBean.getChUserList());
                // The person number comes from getSumInt, while the department number is the size
                // of the group list.
                tvCount.setText(String.format("%s人(%s个部门)", viewModel.getSumInt(), chooseBean.getChGroupList().size()));
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // Caps the height at half the screen, for example 1000 px on a 2000 px tall screen.
        // getMinimumHeight returns a quarter, 500 px on the same screen.
        return ScreenUtils.getScreenHeight() / 2;
    }

    @Override
    public int getMinimumHeight() {
        return ScreenUtils.getScreenHeight() / 4;
    }
}
