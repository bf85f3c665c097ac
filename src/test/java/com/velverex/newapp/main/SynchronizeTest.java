package com.velverex.newapp.main;

import com.velverex.app_base.database.AppDatabase;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Issue 5 (L2): opening the main screen syncs the server's users, departments and the user's groups into Room. */
@RunWith(RobolectricTestRunner.class)
public class SynchronizeTest {
    @Test
    public void theMainScreenStoresUsersDepartmentsAndGroups() throws Exception {
        PadMainActivity m = Main.open("lisi", "654321");
        AppDatabase db = AppDatabase.getInstance(m);
        assertEquals("王五", db.personInfoDao().queryByUserId("1003").getRealName());
        assertNotNull(db.departInfoDao().queryUpdateTime());
        assertEquals("指挥中心群", db.chatGroupInfoDao().queryByGroupId("g1").getGroupName());
    }
}
