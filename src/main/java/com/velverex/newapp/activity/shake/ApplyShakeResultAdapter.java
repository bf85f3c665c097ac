/*
 * Feeds a ListView from a list of ShakeCameraModel, binding one row layout per item and reusing
 * recycled rows through view binding. The shake type fixed at construction decides whether the
 * online label is shown.
 */
package com.velverex.newapp.activity.shake;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velverex.app_base.bean.ShakeCameraModel;
import com.velverex.app_base.databinding.ItemListShakeCameraBinding;
import com.velverex.newapp.R;

import java.util.List;

/**
 * Rows of the shake result panel: name, address and distance; for cameras (shake type 2) also the
 * online state.
 */
public class ApplyShakeResultAdapter extends BaseAdapter {
    private static final int TYPE_CAMERA = 2;
    private final Context context;
    private final int shakeType;
    private List<ShakeCameraModel> mData;

    public ApplyShakeResultAdapter(Context context, List<ShakeCameraModel> mData, int shakeType) {
        this.context = context;
        this.mData = mData;
        this.shakeType = shakeType;
    }

    /**
     * Swaps the list only; rows change when the list next asks for views, for example after
     * notifyDataSetChanged.
     */
    public void setmData(List<ShakeCameraModel> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ShakeCameraModel getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are rebound rather than inflated again.
        ItemListShakeCameraBinding binding = convertView == null
                ? ItemListShakeCameraBinding.inflate(LayoutInflater.from(context), parent, false)
                : ItemListShakeCameraBinding.bind(convertView);
        ShakeCameraModel item = getItem(position);
        // Numbers rows from 1: position 0 with name A reads 1.A.
        binding.tvTitle.setText(String.format("%s.%s", position + 1, item.NAME));
        binding.tvInfo.setText(item.ADDRESS);
        binding.tvDistance.setText(String.format("%d米", item.distance));
        // The phone field is hidden on every row.
        binding.tvPhone.setVisibility(View.GONE);
        if (shakeType == TYPE_CAMERA) {
            // Only a status of exactly ON counts as online; null or any other value shows the
            // offline label.
            boolean online = "ON".equals(item.status);
            binding.tvFl.setVisibility(View.VISIBLE);
            binding.tvFl.setText(online ? "(在线)" : "(离线)");
            binding.tvFl.setTextColor(context.getResources().getColor(online ? R.color.appHeadBg : R.color.orange));
        } else {
            // Hidden explicitly, so a recycled camera row does not keep its label.
            binding.tvFl.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }
}
