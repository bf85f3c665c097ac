/*
 * Shows a history of NFC tag reads and keeps it across launches. Each new tag intent is read into
 * records, which are appended to a static list, and each record's content is passed to
 * GcCommand.processSingle. The whole list is then re-rendered and saved as JSON under the
 * "nfcdata" preference. initData restores that JSON when the screen starts, and the clear button
 * empties the list, the view and the stored preference together.
 */
package com.velverex.newapp.activity.nfc;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.ui.RxBaseAdapter;
import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.nfc.BaseNfcActivity;
import com.velverex.app_base.utils.GcCommand;
import com.velverex.app_base.utils.nfc.NFCTools;
import com.velverex.app_base.utils.nfc.WebNFCBean;
import com.velverex.newapp.R;
import com.velverex.newapp.databinding.ActivityScancardBinding;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ScanCardActivity extends BaseNfcActivity {

    /**
     * Static, so the history is shared by every instance of this screen and outlives any single
     * one within the process; initData may replace it with the restored list.
     */
    static List<WebNFCBean> stuList = new ArrayList<>();
    RxBaseAdapter<WebNFCBean> rxBaseAdapter;
    ActivityScancardBinding binding ;

    @Override
    public View getRootView() {
        binding = ActivityScancardBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String initTitleName() {
        return "扫卡";
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void initView() {

        rxBaseAdapter = new RxBaseAdapter<WebNFCBean>(R.layout.activity_readlist) {
            @Override
            protected void convert(BaseViewHolder helper, WebNFCBean item) {
                super.convert(helper, item);
                helper.setText(R.id.name, item.getPayloadType())
                        .setText(R.id.result, "扫卡成功")
                        .setText(R.id.content, item.getDataContent())
                        .setText(R.id.time, item.getTime())
                        .setText(R.id.tv_card_no, String.format("卡片Id:%s", item.getTagId()));
            }
        };
        binding.rvHistory.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter gets the static list itself, so later setList calls pass that same list back
        // in.
        rxBaseAdapter.setNewInstance(stuList);
        binding.rvHistory.setAdapter(rxBaseAdapter);
        rxBaseAdapter.setEmptyView(R.layout.layout_recyclerview_empty);
        binding.tvNfcMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After clearing, the preference is reset to an empty string, which initData
                // treats as nothing stored.
                if (stuList != null) {
                    stuList.clear();
                    rxBaseAdapter.setList(stuList);
                    SpUtils.putString("nfcdata", "");
                }
            }
        });
    }

    @Override
    public void initData() {
        // A missing or empty stored value means there is no history to restore, and the current
        // list is kept.
        if (null != SpUtils.getString("nfcdata") && !SpUtils.getString("nfcdata").equals("")) {
            String sp = SpUtils.getString("nfcdata");
            // Replaces the static list with the parsed one, then rebinds the adapter to it.
            stuList = GsonUtils.toList(sp, WebNFCBean.class);
            rxBaseAdapter.setList(stuList);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            Tag tagFromIntent = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            // One tag can yield several records; each is appended in order and dispatched on its
            // own.
            List<WebNFCBean> data = NFCTools.readNFCTagAll(intent);
            for (int i = 0; i < data.size(); i++) {
                stuList.add(data.get(i));
                // Only failures are surfaced, as a short toast; the success result code is not
                // used.
                GcCommand.getInstance().processSingle(data.get(i).getDataContent(), new GcCommand.SingleListener() {
                    @Override
                    public void onComplete(int result) {

                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showShort(error);
                    }
                });
            }
            rxBaseAdapter.setList(stuList);
            // The whole list is serialized again on every scan, so the stored JSON mirrors the
            // list and grows until cleared.
            SpUtils.putString("nfcdata", new Gson().toJson(stuList));
        } catch (UnsupportedEncodingException e) {
            // A read failure is only logged to the stack trace; the user gets no message.
            e.printStackTrace();
        }
    }


}
