/*
 * Centered popup showing a person's name, job, department and affiliation; onCreate copies each
 * constructor argument into its TextView.
 */
package com.velverex.app_base.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velverex.app_base.R;
import com.lxj.xpopup.core.CenterPopupView;

public class CellReminderPopupWindow extends CenterPopupView {

    String realname,job,department,belong;

    public CellReminderPopupWindow(String realname, String job,String department, String belong, Context context) {
        super(context);
        this.realname = realname;
        this.job = job;
        this.department = department;
        this.belong = belong;
    }

    TextView name,realjob,depart,belongto;
    LinearLayout rootview;

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_broadcast_callmsg;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        name = findViewById(R.id.tv_realname);
        realjob = findViewById(R.id.tv_job);
        depart = findViewById(R.id.tv_department);
        belongto = findViewById(R.id.tv_belong);
        rootview = findViewById(R.id.rootview);
        name.setText(realname);
        realjob.setText(job);
        depart.setText(department);
        belongto.setText(belong);
        // listener has to be assigned from the same package before onCreate runs; it is read only
        // here, so a later assignment never reaches the root layout.
        rootview.setOnClickListener(listener);
    }

    View.OnClickListener listener;

}
