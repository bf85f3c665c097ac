/*
 * Leaves the item data to subclasses through four hooks: the enum type naming an entry, the
 * enabled and progressing flags, and a click handler by position. Each row is a TextView made in
 * code, with the icon as its top compound drawable. Resources are looked up by name on every bind,
 * so renaming an enum constant changes which string and icon appear. The list is stored as given,
 * so later changes need a notify call to show.
 */
package com.jalrovik.uisdk.menu.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrovik.uisdk.utils.SizeConvert;

import java.util.List;
import java.util.Locale;

/**
 * Grid of call-menu entries: icon over label. The entry of type X (e.g. MORE_RECORD) takes the
 * string "str_call_x" and the drawable "ic_call_x" (str_call_more_record, ic_call_more_record);
 * a missing string shows the type name. A disabled entry is dimmed and takes no clicks, a
 * running one (progressing) is shown selected.
 */
abstract class MenuItemAdapter<T> extends RecyclerView.Adapter<MenuItemAdapter.Holder> {
    private final Context context;
    private final List<T> items;

    MenuItemAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    abstract Enum<?> typeOf(T item);

    abstract boolean isEnabled(T item);

    abstract boolean isProgressing(T item);

    abstract void onItemClick(int position);

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int pad = SizeConvert.dp2px(context, 8);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setCompoundDrawablePadding(pad / 2);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = items.get(position);
        // Locale.ROOT keeps lowercasing the same on every device language. Under a Turkish locale,
        // for example, "I" would become a dotless i and miss the resource.
        String name = "call_" + typeOf(item).name().toLowerCase(Locale.ROOT);
        Resources res = context.getResources();
        // getIdentifier returns 0 when the app's package has no resource of that name and type.
        int text = res.getIdentifier("str_" + name, "string", context.getPackageName());
        int icon = res.getIdentifier("ic_" + name, "drawable", context.getPackageName());
        holder.label.setText(text != 0 ? res.getString(text) : typeOf(item).name());
        // An icon id of 0 sets no drawable, so an entry without an icon shows text only.
        holder.label.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        boolean enabled = isEnabled(item);
        holder.label.setEnabled(enabled);
        // Disabled entries are drawn at 40% opacity.
        holder.label.setAlpha(enabled ? 1f : 0.4f);
        holder.label.setSelected(isProgressing(item));
        // The click reads the holder's current position rather than the one bound here, so it
        // follows items that have moved. Disabled entries get no click listener.
        holder.label.setOnClickListener(enabled ? v -> onItemClick(holder.getAdapterPosition()) : null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView label;

        Holder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}
