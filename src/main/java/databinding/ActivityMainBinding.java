/*
 * Gives typed access to eight views of the main layout. The inflate overloads create the tree and
 * hand its root to bind, which looks up each id under that root in turn. bind builds the binding
 * only when all eight exist; otherwise it throws a NullPointerException naming the first absent
 * id. The constructor is private, so every instance has its fields set once and not null, and
 * getRoot returns the LinearLayout bind was given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltefen.cash.counter.free.R;

/**
 * View binding for R.layout.activity_main (the home screen). Every view is required.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFeedback;

  @NonNull
  public final CardView cardView2;

  /**
   * The "loading ad" line inside the ad card; hidden once an ad shows or none is requested.
   */
  @NonNull
  public final TextView flAdContainer;

  /**
   * A FrameLayout, while flAdContainer is bound as a TextView. If the layout used the other view
   * class for either id, the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final LinearLayout llLetsStart;

  @NonNull
  public final LinearLayout llMoreApps;

  @NonNull
  public final LinearLayout llPrivacy;

  /**
   * Held as found; this class sets no adapter on it.
   */
  @NonNull
  public final RecyclerView rvAds;

  /**
   * Takes nine arguments in the order bind passes them. Several share a type, such as the two
   * TextViews and the three LinearLayouts, so reordering either side would compile but mix up the
   * views.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFeedback,
      @NonNull CardView cardView2, @NonNull TextView flAdContainer,
      @NonNull FrameLayout flAdplaceholder, @NonNull LinearLayout llLetsStart,
      @NonNull LinearLayout llMoreApps, @NonNull LinearLayout llPrivacy,
      @NonNull RecyclerView rvAds) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
    this.cardView2 = cardView2;
    this.flAdContainer = flAdContainer;
    this.flAdplaceholder = flAdplaceholder;
    this.llLetsStart = llLetsStart;
    this.llMoreApps = llMoreApps;
    this.llPrivacy = llPrivacy;
    this.rvAds = rvAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the returned view is the layout root; a
    // non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break names the first missing one.
    int id;
    // Example: if llMoreApps is missing, the first five lookups succeed and id is R.id.llMoreApps
    // when the break runs. llPrivacy and rvAds are never looked up, and the message ends with
    // llMoreApps's resource name.
    missingId: {
      id = R.id.btnFeedback;
      TextView btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.flAdContainer;
      TextView flAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.flAdplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.llLetsStart;
      LinearLayout llLetsStart = ViewBindings.findChildViewById(rootView, id);
      if (llLetsStart == null) {
        break missingId;
      }

      id = R.id.llMoreApps;
      LinearLayout llMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (llMoreApps == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.rvAds;
      RecyclerView rvAds = ViewBindings.findChildViewById(rootView, id);
      if (rvAds == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // view passed to bind is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, btnFeedback, cardView2,
          flAdContainer, flAdplaceholder, llLetsStart, llMoreApps, llPrivacy, rvAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
