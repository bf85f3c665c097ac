/*
 * Runs lisi's cloud drive in FileChooseActivity. The seeded folder 文档 and file 值班表.txt must be
 * listed. A folder 巡逻记录 made through the add menu's dialog must then appear, and a long press plus
 * confirm on 值班表.txt must remove that file.
 */
package com.velverex.newapp.file;

import android.view.View;
import android.widget.EditText;

import com.lxj.xpopup.util.XPopupUtils;
import com.velverex.newapp.R;
import com.velverex.newapp.contact.ContactTab;
import com.velverex.newapp.Screen;
import com.velverex.newapp.ui.activity.yfile.FileChooseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The cloud drive lists the server's root folder, makes a folder there and deletes a file. */
@RunWith(RobolectricTestRunner.class)
public class DriveTest {
    @Test
    public void listsMakesFolderAndDeletes() throws Exception {
        FileChooseActivity a = Drive.open("browse_file");
        View root = a.getWindow().getDecorView();
        assertNotNull("the seeded folder is listed", ContactTab.find(root, "文档"));
        assertNotNull("the seeded file is listed", ContactTab.find(root, "值班表.txt"));

        // The add icon opens a menu dialog; its 新建文件夹 entry opens a second dialog, and the name
        // goes into that dialog's first EditText.
        a.findViewById(R.id.iv_yfile_add).performClick();
        Screen.settle(300);
        ContactTab.clickInDialog("新建文件夹");
        ((EditText) XPopupUtils.firstOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class)).setText("巡逻记录");
        ContactTab.clickInDialog("确定");
        Screen.settle(1_500);
        assertNotNull("the new folder is listed from the server", ContactTab.find(root, "巡逻记录"));

        // Drive.hold climbs to the first long-clickable ancestor of the text, which opens the
        // delete confirmation answered with 确定.
        Drive.hold(root, "值班表.txt");
        ContactTab.clickInDialog("确定");
        Screen.settle(1_500);
        assertNull("the deleted file is gone from the server's list", ContactTab.find(root, "值班表.txt"));
        // 巡逻记录 is checked again to show the delete removed only the chosen entry.
        assertNotNull(ContactTab.find(root, "巡逻记录"));
    }
}
