/*
 * Draws a light grey divider below every row except the last in a vertical RecyclerView.
 * getItemOffsets reserves height pixels under each such row, and onDraw paints a rectangle in that
 * space between the list's left and right padding. Instances come from
 * Builder.init().create(context).
 */
package com.fy.baselibrary.rv.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A thin grey line (0.5 dp) under each row of a vertical list but the last. */
public class ListItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;

    private ListItemDecoration(Context context) {
        paint.setColor(0xFFE5E5E5);
        // The height is at least one pixel: at density 1.0, 0.5 dp truncates to 0, which would
        // hide the line; at density 3.0, 1.5 truncates to 1.
        height = Math.max(1, (int) (0.5f * context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A row with NO_POSITION, such as one being removed, gets no offset, and neither does the
        // last item, at getItemCount() - 1.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, height);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) continue;
            // The line starts below the child's bottom margin, at the top of the gap reserved in
            // getItemOffsets.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
        }
    }

    public static class Builder {
        public static Builder init() {
            return new Builder();
        }

        public ListItemDecoration create(Context context) {
            return new ListItemDecoration(context);
        }
    }
}
