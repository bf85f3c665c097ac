/*
 * Ties the views of the fragment_contact_favorite layout to typed fields, so callers reach the
 * contact list, side bar, swipe-refresh container and two text views without their own lookups.
 * Both inflate overloads end in bind, which finds each required child by id in a fixed order,
 * stops at the first one absent and throws with that id's resource name. A finished object has
 * every field non-null and holds only view references, adding no state of its own.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.velverex.app_base.widget.SideBar;
import com.velverex.newapp.R;

public final class FragmentContactFavoriteBinding implements ViewBinding {
  /**
   * Private and handed out through getRoot, whose return type narrows View to
   * ShapeConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvContact;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvLetter;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way in is bind, which passes views it has already checked for null.
   */
  private FragmentContactFavoriteBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull RecyclerView rvContact, @NonNull SideBar sideBar,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull TextView tvLetter,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvContact = rvContact;
    this.sideBar = sideBar;
    this.swipeLayout = swipeLayout;
    this.tvLetter = tvLetter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from any container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the parent only supplies layout params; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.fragment_contact_favorite, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since parent is used here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactFavoriteBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rv_contact;
      RecyclerView rvContact = ViewBindings.findChildViewById(rootView, id);
      if (rvContact == null) {
        break missingId;
      }

      id = R.id.side_bar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_letter;
      TextView tvLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvLetter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentContactFavoriteBinding((ShapeConstraintLayout) rootView, rvContact,
          sideBar, swipeLayout, tvLetter, tvTitle);
    }
    // Example: if rv_contact is found but side_bar is not, id still holds R.id.side_bar and the
    // message ends in its name, of the form package:id/side_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
