/*
 * Ties the activity_country_list layout to typed fields: inflate builds the view tree and hands it
 * to bind, which looks up the ad frame, the ads ConstraintLayout and the RecyclerView below the
 * root and stores them with the root. Both paths end in bind, so a binding exists only when all
 * three views were found; otherwise bind throws.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltefen.cash.counter.free.R;

/**
 * View binding for R.layout.activity_country_list. Every view is required.
 */
public final class ActivityCountryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ConstraintLayout clAds;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so the only way to get a binding is bind, which passes the views in only after every
   * lookup has succeeded.
   */
  private ActivityCountryListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ConstraintLayout clAds,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.clAds = clAds;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attaching, because attaching through inflate would
    // return the parent instead of the layout root that bind needs; the parent still supplies the
    // root's layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_country_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryListBinding bind(@NonNull View rootView) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityCountryListBinding((LinearLayout) rootView, adContainer, clAds,
          recyclerView);
    }
    // Reached only by a break; getResourceName turns the failing id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
