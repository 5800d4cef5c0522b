/*
 * Wraps the rewards_dialog layout so callers reach its root LinearLayout and its seven child views
 * as typed fields. The inflate overloads build the view tree and pass it to bind, which looks up
 * each required child by ID. bind either constructs the binding or throws, naming the first ID it
 * could not find. The constructor is private, so every instance comes through bind.
 */
package com.example.adsmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adsmodule.R;

/**
 * View binding for R.layout.rewards_dialog. Every view is required, so an instance exists only
 * after all seven views were found.
 */
public final class RewardsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubText;

  @NonNull
  public final TextView tvTitleText;

  @NonNull
  public final ConstraintLayout txtExit;

  @NonNull
  public final ConstraintLayout txtSave;

  private RewardsDialogBinding(@NonNull LinearLayout rootView, @NonNull Guideline guideline3,
      @NonNull TextView tvAllow, @NonNull TextView tvCancel, @NonNull TextView tvSubText,
      @NonNull TextView tvTitleText, @NonNull ConstraintLayout txtExit,
      @NonNull ConstraintLayout txtSave) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.tvAllow = tvAllow;
    this.tvCancel = tvCancel;
    this.tvSubText = tvSubText;
    this.tvTitleText = tvTitleText;
    this.txtExit = txtExit;
    this.txtSave = txtSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the root is added by hand afterwards. A caller passing
    // attachToParent as true must therefore supply a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.rewards_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsDialogBinding bind(@NonNull View rootView) {
    // One labelled block with a break for each missing view, rather than nested checks, keeps
    // the compiled bytecode small and fast.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the ID that was
      // missing. For example, if tvCancel is absent, id equals R.id.tvCancel when the block exits,
      // and the message names that view.
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.tvAllow;
      TextView tvAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvAllow == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSubText;
      TextView tvSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubText == null) {
        break missingId;
      }

      id = R.id.tvTitleText;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      id = R.id.txt_exit;
      ConstraintLayout txtExit = ViewBindings.findChildViewById(rootView, id);
      if (txtExit == null) {
        break missingId;
      }

      id = R.id.txt_save;
      ConstraintLayout txtSave = ViewBindings.findChildViewById(rootView, id);
      if (txtSave == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new RewardsDialogBinding((LinearLayout) rootView, guideline3, tvAllow, tvCancel,
          tvSubText, tvTitleText, txtExit, txtSave);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception shows
    // a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
