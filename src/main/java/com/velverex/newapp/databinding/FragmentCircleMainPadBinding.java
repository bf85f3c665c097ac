/*
 * Binds the fragment_circle_main_pad layout: a content FrameLayout, a title ListView and
 * LinearLayout, two plain views line_left and line_top, an add image and an included layout. bind
 * looks up seven ids in order; the include_title view is found as a plain View and then passed to
 * ItemLlBinding.bind, so its inner views are reached through includeTitle. Any missing id aborts
 * with an exception naming it, and a returned binding keeps all seven references.
 */
package com.velverex.newapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.newapp.R;

public final class FragmentCircleMainPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * Holds the binding built from the view found under include_title, not that view itself.
   */
  @NonNull
  public final ItemLlBinding includeTitle;

  @NonNull
  public final View lineLeft;

  @NonNull
  public final View lineTop;

  @NonNull
  public final ListView listTitle;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ImageView titleAdd;

  private FragmentCircleMainPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull ItemLlBinding includeTitle, @NonNull View lineLeft,
      @NonNull View lineTop, @NonNull ListView listTitle, @NonNull LinearLayout llTitle,
      @NonNull ImageView titleAdd) {
    this.rootView = rootView;
    this.content = content;
    this.includeTitle = includeTitle;
    this.lineLeft = lineLeft;
    this.lineTop = lineTop;
    this.listTitle = listTitle;
    this.llTitle = llTitle;
    this.titleAdd = titleAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCircleMainPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCircleMainPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root bind expects; a parent given
    // here only shapes layout params.
    View root = inflater.inflate(R.layout.fragment_circle_main_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCircleMainPadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its resource id left in id.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The include must be found before ItemLlBinding.bind runs, so a missing include reports
      // include_title rather than failing inside the nested bind.
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      ItemLlBinding binding_includeTitle = ItemLlBinding.bind(includeTitle);

      id = R.id.line_left;
      View lineLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      // With content, include_title, line_left and line_top present but list_title absent, the
      // block is left here, ll_title and title_add are never searched, and the message names
      // list_title.
      id = R.id.list_title;
      ListView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.title_add;
      ImageView titleAdd = ViewBindings.findChildViewById(rootView, id);
      if (titleAdd == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new FragmentCircleMainPadBinding((ConstraintLayout) rootView, content,
          binding_includeTitle, lineLeft, lineTop, listTitle, llTitle, titleAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
