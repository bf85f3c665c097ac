/*
 * Binds group member rows (round avatar, nickname, checkbox) and filters them by nickname or
 * pinyin initials. In check mode, a row tap toggles that member's select flag and redraws only
 * that row. Otherwise the tap passes the member's alarm value to the listener.
 */
package com.velverex.newapp.activity.chat;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.rv.adapter.RvCommonAdapter;
import com.calvolia.common.image.ImageLoader;
import com.velverex.app_base.bean.SortEntity;
import com.velverex.app_base.utils.HanziToPinyin;
import com.velverex.newapp.R;

import java.util.List;

public class GroupMemberAdapter extends RvCommonAdapter<SortEntity> {
    /**
     * Set once at construction. False hides the checkboxes and sends row taps to the listener path
     * instead.
     */
    private boolean isShowCheck = false;
    public OnClickDialogListener listener;

    public GroupMemberAdapter(Context context, List<SortEntity> datas) {
        super(context, R.layout.item_group_user, datas);
    }

    public GroupMemberAdapter(Context context, List<SortEntity> datas, boolean isShowCheck, OnClickDialogListener listener) {
        this(context, datas);
        this.isShowCheck = isShowCheck;
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, SortEntity sortEntity, int position) {
        ImageLoader.get().loadCircle(holder.itemView.getContext(),
                holder.getView(R.id.iv_head_pic), sortEntity.getFriendpic(), R.drawable.ic_default_photo);
        holder.setText(R.id.tv_name, sortEntity.getFr_nickname());
        CheckBox check_box = holder.getView(R.id.check_box);
        check_box.setChecked(sortEntity.isSelect());
        check_box.setVisibility(isShowCheck ? View.VISIBLE : View.GONE);
        holder.setOnClickListener(R.id.rlCheck, v -> {
            if (isShowCheck) {
                sortEntity.setSelect(!sortEntity.isSelect());
                this.notifyItemChanged(position);
            }else {
                // The listener is assigned only by the four-argument constructor. With the
                // two-argument constructor it stays null.
                listener.dialogClick(sortEntity.getAlarm());
            }
        });
    }

    @Override
    public boolean filterRule(SortEntity value, CharSequence constraint) {
        // A member matches when the constraint appears in the nickname itself or in its pinyin
        // initials from HanziToPinyin.getInitials. Matching is case-sensitive, as String.contains
        // is.
        String pinyin = HanziToPinyin.getInstance().getInitials(value.getFr_nickname());
        if (value.getFr_nickname().contains(constraint)) {
            return true;
        }
        return pinyin.contains(constraint);
    }

    public interface OnClickDialogListener {
        void dialogClick(String id);
    }
}
