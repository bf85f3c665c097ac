/*
 * Partial-shadow dropdown whose radio group offers two choices. Any change of the checked button
 * posts a ContactOrganEvent on EventBus and then closes the popup.
 */
package com.velverex.app_base.widget.popupwindow;

import android.content.Context;
import android.widget.RadioGroup;

import com.velverex.app_base.R;
import com.velverex.app_base.event.ContactOrganEvent;
import com.lxj.xpopup.impl.PartShadowPopupView;

import org.greenrobot.eventbus.EventBus;

public class OrganSelectPopupWindow extends PartShadowPopupView {

    RadioGroup radioGroup;

    public OrganSelectPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_organ_select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only rb_one maps to "1"; every other checked id maps to "2", so any further
                // radio button added to the layout would also send "2".
                if (checkedId == R.id.rb_one) {
                    EventBus.getDefault().post(new ContactOrganEvent("1"));
                } else {
                    EventBus.getDefault().post(new ContactOrganEvent("2"));
                }
                dismiss();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
