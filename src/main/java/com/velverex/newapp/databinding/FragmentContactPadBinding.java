/*
 * Binds the fragment_contact_pad layout, which holds five check boxes, a search field, a title,
 * two shape containers and a FrameLayout named content. bind looks up all ten children in a fixed
 * order under the given root and builds the object only when every one is present. The first
 * missing id is turned into its resource name and thrown in a NullPointerException. Both inflate
 * overloads produce the tree with the layout inflater and pass it straight to bind, so callers get
 * either a fully populated binding or an exception.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.velverex.newapp.R;

public final class FragmentContactPadBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final CheckBox cbChat;

  @NonNull
  public final CheckBox cbFavorites;

  @NonNull
  public final CheckBox cbGroup;

  @NonNull
  public final CheckBox cbOrganization;

  @NonNull
  public final CheckBox cbSelf;

  @NonNull
  public final ShapeLinearLayout clType;

  /**
   * A FrameLayout left as found; the binding puts nothing inside it.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ShapeConstraintLayout spLayout;

  @NonNull
  public final TextView tvTitle;

  private FragmentContactPadBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull CheckBox cbChat, @NonNull CheckBox cbFavorites, @NonNull CheckBox cbGroup,
      @NonNull CheckBox cbOrganization, @NonNull CheckBox cbSelf,
      @NonNull ShapeLinearLayout clType, @NonNull FrameLayout content, @NonNull EditText etSearch,
      @NonNull ShapeConstraintLayout spLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbChat = cbChat;
    this.cbFavorites = cbFavorites;
    this.cbGroup = cbGroup;
    this.cbOrganization = cbOrganization;
    this.cbSelf = cbSelf;
    this.clType = clType;
    this.content = content;
    this.etSearch = etSearch;
    this.spLayout = spLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the root's layout attributes are resolved against it, yet attachToRoot
    // stays false so attaching happens only through the check below.
    View root = inflater.inflate(R.layout.fragment_contact_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactPadBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the earliest
      // in the list, cb_chat first.
      id = R.id.cb_chat;
      CheckBox cbChat = ViewBindings.findChildViewById(rootView, id);
      if (cbChat == null) {
        break missingId;
      }

      id = R.id.cb_favorites;
      CheckBox cbFavorites = ViewBindings.findChildViewById(rootView, id);
      if (cbFavorites == null) {
        break missingId;
      }

      id = R.id.cb_group;
      CheckBox cbGroup = ViewBindings.findChildViewById(rootView, id);
      if (cbGroup == null) {
        break missingId;
      }

      id = R.id.cb_organization;
      CheckBox cbOrganization = ViewBindings.findChildViewById(rootView, id);
      if (cbOrganization == null) {
        break missingId;
      }

      id = R.id.cb_self;
      CheckBox cbSelf = ViewBindings.findChildViewById(rootView, id);
      if (cbSelf == null) {
        break missingId;
      }

      id = R.id.cl_type;
      ShapeLinearLayout clType = ViewBindings.findChildViewById(rootView, id);
      if (clType == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.sp_layout;
      ShapeConstraintLayout spLayout = ViewBindings.findChildViewById(rootView, id);
      if (spLayout == null) {
        break missingId;
      }

      // Example: with the first nine views present and tv_title absent, control breaks here with
      // id set to R.id.tv_title, skipping the constructor.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the first five are all CheckBoxes, so
      // a swap here would compile yet mix up the fields.
      return new FragmentContactPadBinding((ShapeConstraintLayout) rootView, cbChat, cbFavorites,
          cbGroup, cbOrganization, cbSelf, clType, content, etSearch, spLayout, tvTitle);
    }
    // getResourceName gives the full package:type/entry form, so the message names the missing
    // view's id entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
