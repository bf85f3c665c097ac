/*
 * Opens settings screens for tests: the avatar opens the Mine panel, and open then taps one of its
 * entries and finds the resulting dialog in the panel's child manager.
 */
package com.velverex.newapp.settings;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

/** Test helper: opens the Mine panel from the main screen's avatar, then one of its entries. */
final class Settings {
    private Settings() {
    }

    /**
     * Waits 1 500 after the tap, then returns the panel by its tag, "mineFragment".
     */
    static Fragment mine(PadMainActivity m) {
        m.findViewById(R.id.rl_person).performClick();
        Screen.settle(1_500);
        return m.getSupportFragmentManager().findFragmentByTag("mineFragment");
    }

    /**
     * The dialog is looked up in the panel's child manager by tag; an entry that shows nothing
     * under that tag gives null.
     */
    static DialogFragment open(PadMainActivity m, int entry, String tag) {
        Fragment mine = mine(m);
        mine.requireView().findViewById(entry).performClick();
        Screen.settle(1_000);
        return (DialogFragment) mine.getChildFragmentManager().findFragmentByTag(tag);
    }
}
