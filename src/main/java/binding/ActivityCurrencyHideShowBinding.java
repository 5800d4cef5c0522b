/*
 * Binds the activity_currency_hide_show layout: inflate builds the tree and calls bind, which
 * finds the ad frame, the ads ConstraintLayout, the ivSave TextView and the RecyclerView below the
 * root, in that order. The first missing view stops the lookups and bind throws a
 * NullPointerException naming it, so a returned binding always holds four non-null views plus the
 * root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltefen.cash.counter.free.R;

/**
 * View binding for R.layout.activity_currency_hide_show. Every view is required.
 */
public final class ActivityCurrencyHideShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ConstraintLayout clAds;

  @NonNull
  public final TextView ivSave;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityCurrencyHideShowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ConstraintLayout clAds, @NonNull TextView ivSave,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.clAds = clAds;
    this.ivSave = ivSave;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurrencyHideShowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to be read against and are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurrencyHideShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the layout root itself; adding it by hand afterwards
    // keeps that root for bind.
    View root = inflater.inflate(R.layout.activity_currency_hide_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurrencyHideShowBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so a break leaves id naming the missing view.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.clAds;
      ConstraintLayout clAds = ViewBindings.findChildViewById(rootView, id);
      if (clAds == null) {
        break missingId;
      }

      id = R.id.ivSave;
      // Declared as a TextView, so the view with this id must be a TextView or a subclass, or the
      // assignment fails with a ClassCastException.
      TextView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; getRoot returns it with that type.
      return new ActivityCurrencyHideShowBinding((LinearLayout) rootView, adContainer, clAds,
          ivSave, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
