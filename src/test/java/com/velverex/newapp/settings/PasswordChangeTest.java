package com.velverex.newapp.settings;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.login.LoadingDataActivity;
import com.velverex.newapp.login.PasswordLoginTest;
import com.velverex.newapp.main.Main;
import com.velverex.newapp.pad.ui.activity.PadLoginActivity;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A wrong old password is refused with the server's message; after a change the pad logs out and only the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordChangeTest {
    /**
     * Tries a wrong and then a right old password in PasswordModifyFragment. The wrong one must
     * bring the server's refusal toast. After the change succeeds, the test follows the started
     * intent to the login screen. There the old password must fail, with its toast, and the new
     * one must reach the loading screen.
     */
    @Test
    public void onlyTheNewPasswordLogsIn() throws Exception {
        PadMainActivity m = Main.open("lisi", "654321");
        DialogFragment f = Settings.open(m, R.id.tv_password_modify, "PasswordModifyFragment");
        // Clearing first makes the next started activity the logout that follows a successful
        // change.
        Shadows.shadowOf(m.getApplication()).clearNextStartedActivities();
        submit(f, "wrong", "Abcd123!");
        assertTrue(Screen.toasted(m, "原密码不正确"));
        submit(f, "654321", "Abcd123!");
        assertTrue(Screen.toasted(m, "修改成功"));

        Intent out = Shadows.shadowOf(m).getNextStartedActivity();
        assertEquals(PadLoginActivity.class.getName(), out.getComponent().getClassName());
        PadLoginActivity login = Robolectric.buildActivity(PadLoginActivity.class, out).setup().get();
        // A refused login yields no intent.
        assertNull(PasswordLoginTest.login(login, "lisi", "654321"));
        assertTrue(Screen.toasted(login, "用户名或密码错误"));
        // The main looper clock is moved on 2 seconds before the second login attempt.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(LoadingDataActivity.class.getName(), PasswordLoginTest.login(login, "lisi", "Abcd123!").getComponent().getClassName());
    }

    /**
     * Fills the old field, then the same new password in both the new and the confirm fields,
     * submits, and waits 1 500 for the reply.
     */
    private static void submit(DialogFragment f, String old, String password) {
        View v = f.requireView();
        ((TextInputLayout) v.findViewById(R.id.til_password_old)).getEditText().setText(old);
        ((TextInputLayout) v.findViewById(R.id.til_password_new)).getEditText().setText(password);
        ((TextInputLayout) v.findViewById(R.id.til_password_ensure)).getEditText().setText(password);
        v.findViewById(R.id.btnSubmit).performClick();
        Screen.settle(1_500);
    }
}
