/*
 * Binds the activity_apply_shake_result layout, whose ConstraintLayout root holds views including
 * an EditText, a ContentListView and a ScrollLayout. inflate creates the tree and passes it to
 * bind. bind resolves eight child ids in order and either builds the binding or throws an
 * exception naming the first id it could not find.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.app_base.widget.scrolllayout.ContentListView;
import com.velverex.app_base.widget.scrolllayout.ScrollLayout;
import com.velverex.newapp.R;

public final class ActivityApplyShakeResultBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; bind casts the view to ConstraintLayout, which throws
   * ClassCastException for any other root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ContentListView listView;

  @NonNull
  public final LinearLayout llFoot;

  @NonNull
  public final ScrollLayout scrollDownLayout;

  @NonNull
  public final RelativeLayout shakeTitleBar;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  private ActivityApplyShakeResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull EditText etSearch,
      @NonNull ContentListView listView, @NonNull LinearLayout llFoot,
      @NonNull ScrollLayout scrollDownLayout, @NonNull RelativeLayout shakeTitleBar,
      @NonNull TextView tvSearch, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.listView = listView;
    this.llFoot = llFoot;
    this.scrollDownLayout = scrollDownLayout;
    this.shakeTitleBar = shakeTitleBar;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyShakeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyShakeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here, and attaching happens next; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_apply_shake_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyShakeResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the missing view. Lookups run in the
    // listed order, which decides which id is reported when several are missing.
    missingId: {
      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.list_view;
      ContentListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_foot;
      LinearLayout llFoot = ViewBindings.findChildViewById(rootView, id);
      if (llFoot == null) {
        break missingId;
      }

      id = R.id.scroll_down_layout;
      ScrollLayout scrollDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollDownLayout == null) {
        break missingId;
      }

      id = R.id.shake_title_bar;
      RelativeLayout shakeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (shakeTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups found a view of the expected type.
      return new ActivityApplyShakeResultBinding((ConstraintLayout) rootView, clSearch, etSearch,
          listView, llFoot, scrollDownLayout, shakeTitleBar, tvSearch, tvTitle);
    }
    // getResourceName gives the package:type/entry form, e.g. com.velverex.newapp:id/cl_search
    // when cl_search is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
