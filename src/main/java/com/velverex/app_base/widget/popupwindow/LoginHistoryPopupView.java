/*
 * Dropdown attached to an anchor view that lists earlier login accounts, each shown with a
 * circular avatar and the account name. Tapping a row passes the adapter, view and position to the
 * caller's OnItemClickListener and then closes the popup, so the caller picks the chosen
 * LoginHistoryInfo by its position.
 */
package com.velverex.app_base.widget.popupwindow;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvolia.common.image.ImageLoader;
import com.calvolia.common.ui.RxBaseAdapter;
import com.velverex.app_base.R;
import com.velverex.app_base.pojo.LoginHistoryInfo;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.List;

public class LoginHistoryPopupView extends AttachPopupView {
    OnItemClickListener listener;
    private List<LoginHistoryInfo> list;
    private RxBaseAdapter<LoginHistoryInfo> adapter;
    RecyclerView recyclerView;

    public LoginHistoryPopupView(Context context) {
        super(context);
    }

    public LoginHistoryPopupView(Context context, List<LoginHistoryInfo> list, OnItemClickListener listener) {
        super(context);
        this.list = list;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_login_history;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        adapter = new RxBaseAdapter<LoginHistoryInfo>(R.layout.item_login_history) {
            @Override
            protected void convert(BaseViewHolder helper, LoginHistoryInfo item) {
                super.convert(helper, item);
                // Loads item.getPicture() as a circle, falling back to default_pic_icon.
                ImageLoader.get().loadCircle(getContext(), helper.getView(R.id.ivHeadPic), item.getPicture(), R.mipmap.default_pic_icon);
                helper.setText(R.id.txtAccount, item.getAccount());
            }
        };
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> ada, View view, int position) {
                // The listener is optional; without one, a tap only closes the popup.
                if (listener != null) {
                    listener.onClick(ada, view, position);
                }
                dismiss();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The rows come from the list given to the three-argument constructor and are set after
        // the RecyclerView has its layout manager and adapter.
        adapter.setList(list);
    }

    public interface OnItemClickListener {
        /**
         * position is the row index within the list that was passed to the constructor.
         */
        void onClick(BaseQuickAdapter adapter, View view, int position);
    }
}
