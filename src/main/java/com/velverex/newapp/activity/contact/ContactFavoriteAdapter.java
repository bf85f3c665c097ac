/*
 * Binds a sectioned contact list: header rows show a section title, and contact rows show avatar,
 * name, a subtitle built from post name and phone, a plus icon and a favorite checkbox. The mode
 * given at construction decides whether the plus icon shows. The favorite box is hidden on the
 * logged-in user's own row. The last row in the data gets a bottom-rounded background so the list
 * ends with rounded corners.
 */
package com.velverex.newapp.activity.contact;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.app_base.pojo.UserInfoSection;
import com.velverex.app_base.widget.chat.HeadWithTextView;
import com.velverex.newapp.R;

import java.util.List;

public class ContactFavoriteAdapter extends BaseSectionQuickAdapter<UserInfoSection, BaseViewHolder> {

    /**
     * Only the value 1 makes the plus icon visible on each row; any other value hides it.
     */
    private final int contactMode;

    public ContactFavoriteAdapter(int contactMode,List<UserInfoSection> data) {
        // The first layout is used for section header rows and the second for ordinary contact
        // rows.
        super(R.layout.item_contact_favorite_head,R.layout.item_contact,data);
        this.contactMode = contactMode;
    }

    @Override
    protected void convertHeader(@NonNull BaseViewHolder baseViewHolder, UserInfoSection userInfoSection) {
        baseViewHolder.setText(R.id.tv_head_name,userInfoSection.getHeader());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserInfoSection item) {
        HeadWithTextView headWithTextView = helper.getView(R.id.headView);
        headWithTextView.setHeadText(item.getUserInfo().getAvatar(),item.getUserInfo().getRealName());
        // The separator appears only when both parts are present: post "Manager" and phone "123"
        // give "Manager    |    123", one part alone is shown without the bar, and both empty give
        // an empty subtitle.
        String subTitle = String.format(!TextUtils.isEmpty(item.getUserInfo().getPostName())
                && !TextUtils.isEmpty(item.getUserInfo().getPhone()) ? "%s    |    %s" : "%s%s",
                TextUtils.isEmpty(item.getUserInfo().getPostName()) ? "" : item.getUserInfo().getPostName(),
                TextUtils.isEmpty(item.getUserInfo().getPhone()) ? "" : item.getUserInfo().getPhone());
        helper.setText(R.id.tv_contact_name,item.getUserInfo().getRealName())
                .setText(R.id.tv_contact_alarm,subTitle)
                .setVisible(R.id.iv_plus,contactMode ==1)
                .setVisible(R.id.cb_favorite,!item.getUserInfo().getUserId().equals(UserHelper.instance().getUserId()));
        View view = helper.getView(R.id.clContent);
        // The index is compared with the full data size, headers included; with 5 entries only the
        // entry at index 4 gets the rounded bottom shape, and every other row gets plain white.
        view.setBackgroundResource(getItemPosition(item) ==getData().size() -1 ? R.drawable.shape_white_r16_ffffff_bottom : R.color.white);

        CheckBox checkBox = helper.getView(R.id.cb_favorite);
        // Only the exact string "1" checks the box; any other value leaves it unchecked.
        boolean isFavor = item.getUserInfo().getFavorite().equals("1");
        checkBox.setChecked(isFavor);
    }

}
