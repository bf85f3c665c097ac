/*
 * Opens the last tab, which pops up a dialog listing every tab, and replays one drag on that list
 * through its ItemTouchHelper callback. It confirms with the dialog's OK button and then checks
 * the tab order on the same activity and on a freshly built one. The names helper reads the tab
 * names from an activity's tab adapter so that the two screens can be compared.
 */
package com.velverex.newapp.main;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velverex.app_base.bean.HomeTab;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** "更多" lists every tab; a drag there is saved on the server and the main screen reloads the new order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class MoreSortTest {
    @Test
    public void aDraggedTabKeepsItsPlaceOnTheServer() throws Exception {
        PadMainActivity m = Main.open("lisi", "654321");
        RecyclerView tabs = m.findViewById(R.id.rv_tab);
        // Position 8 is the ninth and last tab. Scrolling first gives it a view holder on the
        // 1280×800 dp screen that @Config sets.
        tabs.scrollToPosition(8);
        Screen.settle(300);
        tabs.findViewHolderForAdapterPosition(8).itemView.performClick();
        Screen.settle(300);

        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView rv = popup.findViewById(R.id.recyclerView);
        // The dialog's list is measured and laid out by hand at 800×2000 px, so both row 8 and row
        // 1 have view holders for the drag.
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 800, 2000);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Moving row 8 onto row 1 shifts rows 1 to 7 down by one. The bar's expected order below
        // shows 统计 right after 消息 and 便签 no longer among its first eight.
        assertEquals(9, adapter.getData().size());
        // what ItemTouchHelper reports while the last row (统计) is dragged onto the second one
        ItemTouchHelper.Callback drag = adapter.getDraggableModule().getItemTouchHelperCallback();
        RecyclerView.ViewHolder from = rv.findViewHolderForAdapterPosition(8), to = rv.findViewHolderForAdapterPosition(1);
        // These three calls follow ItemTouchHelper's order for a single drag: select, move from 8
        // to 1, then release. Without clearView the drag would not be finished before OK is
        // pressed.
        drag.onSelectedChanged(from, ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMoved(rv, from, 8, to, 1, 0, 0);
        drag.clearView(rv, from);
        // OK hands the new order to the server. The two-second settle leaves time for the save and
        // for the main screen's reload.
        popup.findViewById(R.id.sp_ok).performClick();
        Screen.settle(2_000);

        assertEquals(List.of("消息", "统计", "通讯录", "圈子", "工作台", "巡逻上报", "值班表", "通知公告", "更多"), names(m));
        // A new activity loads the tabs again, so equal names show the order was stored and not
        // only kept in the first activity's memory.
        PadMainActivity again = Robolectric.buildActivity(PadMainActivity.class).setup().get();
        Screen.settle(2_000);
        assertEquals(names(m), names(again));
    }

    /**
     * Iterates as Object and casts each item to HomeTab because the adapter is read through
     * wildcard types.
     */
    private static List<String> names(PadMainActivity m) {
        List<String> names = new ArrayList<>();
        for (Object t : ((BaseQuickAdapter<?, ?>) ((RecyclerView) m.findViewById(R.id.rv_tab)).getAdapter()).getData()) names.add(((HomeTab) t).getName());
        return names;
    }
}
