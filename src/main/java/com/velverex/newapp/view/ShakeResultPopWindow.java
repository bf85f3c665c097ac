/*
 * Drop-down popup that lists nearby cameras and lets the user search them by keyword. The list
 * handed in through the constructor or setmData is kept as the baseline in mData. A search posts
 * the keyword to the server and swaps the adapter's list for the results. Clearing the search box
 * restores the baseline. Tapping an online camera opens its live video page in an in-app web view
 * and closes the popup. The hosting context must be an RxBaseActivity, because searches cast it to
 * show and close a loading dialog.
 */
package com.velverex.newapp.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.net.RxObserver;
import com.calvolia.common.ui.RxBaseActivity;
import com.calvolia.common.ui.RxBaseAdapter;
import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.bean.ShakeCameraModel;
import com.velverex.app_base.event.ShakeResultEvent;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.app_base.request.ApiAddress;
import com.velverex.app_base.utils.JumpHelper;
import com.velverex.newapp.R;
import com.google.gson.JsonElement;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShakeResultPopWindow extends PartShadowPopupView {

    /**
     * Baseline list; search results replace only the adapter's contents and never this field, so
     * clearing the query can return to it.
     */
    private ArrayList<ShakeCameraModel> mData;
    RxBaseAdapter<ShakeCameraModel> rxBaseAdapter;
    RecyclerView recyclerView;
    TextView tv_search;
    EditText et_search;

    public ShakeResultPopWindow(Context context, ArrayList<ShakeCameraModel> mData) {
        super(context);
        this.mData = mData;
    }

    public void setmData(ArrayList<ShakeCameraModel> mData) {
        this.mData = mData;
        // The adapter is created only in onCreate, so a call before the popup is first shown just
        // stores the list and onCreate displays it later.
        if (rxBaseAdapter != null) {
            rxBaseAdapter.setList(mData);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_shake_result;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        (rxBaseAdapter = new RxBaseAdapter<ShakeCameraModel>(R.layout.item_shake_result) {
            @Override
            protected void convert(BaseViewHolder helper, ShakeCameraModel item) {
                super.convert(helper, item);
                // The row number is one-based, so position 0 shows "1.". Only an exact,
                // case-sensitive "ON" status counts as online; any other value, including null,
                // gets the offline label and the orange colour.
                helper.setText(R.id.tv_num, String.format("%s.", helper.getAdapterPosition() + 1))
                        .setText(R.id.tv_status, "ON".equals(item.status) ? "(在线)" : "(离线)")
                        .setTextColor(R.id.tv_status, helper.itemView.getContext().getResources()
                                .getColor("ON".equals(item.status) ? R.color.appHeadBg : R.color.orange))
                        .setText(R.id.tv_content, item.ADDRESS)
                        .setText(R.id.tv_name, item.NAME)
                        .setText(R.id.tv_distance, String.format("%d米", item.distance));
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ShakeCameraModel itemData = (ShakeCameraModel) adapter.getData().get(position);
                // Offline cameras only show a toast and leave the popup open.
                if ("ON".equals(itemData.status)) {
                    // The host comes from saved preferences, with a fixed fallback when none is
                    // stored. The path is completed with the camera's PCSID and PUID.
                    String url = "http://" + SpUtils.getString("video_web_host", "203.0.113.80:10000") + "/vue/livegbs/#/videoplay/" + itemData.PCSID + "/" + itemData.PUID;
                    JumpHelper.INSTANCE.gotoH5Activity(getContext(), url, false, "");
                    dismiss();
                } else {
                    ToastUtils.showShort("该摄像头暂不在线");
                }
            }
        });
        tv_search = (TextView) findViewById(R.id.tv_search);
        et_search = (EditText) findViewById(R.id.et_search);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(rxBaseAdapter);

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_search.getText().toString();
                // An empty keyword never reaches the server; the user is asked to enter one
                // instead.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入关键词");
                } else {
                    searchData(content);
                }
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Only a fully cleared field restores the baseline list. Partial edits leave the
                // current results on screen until the next search.
                if (TextUtils.isEmpty(str)) {
                    rxBaseAdapter.setList(mData);
                }
            }
        });
        // Shows the initial data once the list is wired, covering a list passed to the constructor
        // before the adapter existed.
        rxBaseAdapter.setList(mData);
    }

    /**
     * Sends the keyword together with the current user id and the stored tenant id. The loading
     * dialog opened here is closed in onFinish.
     */
    private void searchData(String content) {
        ((RxBaseActivity) getContext()).showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", UserHelper.instance().getUserId());
        params.put("gbsUserId", SpUtils.getString("tenantId"));
        params.put("search", content);

        HttpClient.get().post(ApiAddress.VIDEO_SEARCH_LIST, params, new RxObserver() {
            @Override
            public void onSuccess(JsonElement t) {
                // The keyboard is hidden only when results arrive, and the cast requires the
                // popup's context to be an Activity.
                KeyboardUtils.hideSoftInput((Activity) ShakeResultPopWindow.this.getContext());
                List<ShakeCameraModel> list = (List) GsonUtils.covertArray(t, ShakeCameraModel.class).getData();
                rxBaseAdapter.setList(list);
                // Posts the same result list on the default EventBus so other subscribers can stay
                // in sync with the search.
                EventBus.getDefault().post(new ShakeResultEvent(list));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ((RxBaseActivity) ShakeResultPopWindow.this.getContext()).closeLoadingDialog();
            }
        });
    }
}
