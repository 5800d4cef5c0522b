/*
 * Binds the history layout by looking up its search field, a set of TextViews, two LinearLayouts,
 * a Lottie animation view, the history list and a month-year label under one root. inflate creates
 * the tree and passes its root to bind. bind resolves each id in a fixed order and passes the
 * views to the private constructor, which assigns the public final fields once. As a result, a
 * binding stays tied to the single view tree it was built from. The first absent id stops the
 * lookups, and bind throws a NullPointerException carrying that id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zaltefen.cash.counter.free.R;

/**
 * View binding for R.layout.activity_history. Every view is required, so an instance exists only
 * after all fourteen views were found.
 */
public final class ActivityHistoryBinding implements ViewBinding {
  /**
   * Same object bind received, narrowed to LinearLayout and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAds;

  /**
   * The assignment in bind already checked that this is an EditText, so callers can read and
   * change its text without another cast.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView ivClear;

  @NonNull
  public final TextView ivDelete;

  @NonNull
  public final TextView ivNextMonth;

  @NonNull
  public final TextView ivPreviousMonth;

  @NonNull
  public final TextView ivSearch;

  @NonNull
  public final TextView ivSelectAll;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llSearchView;

  /**
   * Typed as the Lottie library's LottieAnimationView; this class starts, stops and configures no
   * animation on it.
   */
  @NonNull
  public final LottieAnimationView noDataAnimation;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvMonthYear;

  /**
   * Private and called only from bind, with arguments in this exact order. No field is checked
   * again here, because bind has already rejected nulls.
   */
  private ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clAds,
      @NonNull EditText etSearch, @NonNull TextView ivBack, @NonNull TextView ivClear,
      @NonNull TextView ivDelete, @NonNull TextView ivNextMonth, @NonNull TextView ivPreviousMonth,
      @NonNull TextView ivSearch, @NonNull TextView ivSelectAll, @NonNull LinearLayout llNoData,
      @NonNull LinearLayout llSearchView, @NonNull LottieAnimationView noDataAnimation,
      @NonNull RecyclerView rvHistory, @NonNull TextView tvMonthYear) {
    this.rootView = rootView;
    this.clAds = clAds;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivDelete = ivDelete;
    this.ivNextMonth = ivNextMonth;
    this.ivPreviousMonth = ivPreviousMonth;
    this.ivSearch = ivSearch;
    this.ivSelectAll = ivSelectAll;
    this.llNoData = llNoData;
    this.llSearchView = llSearchView;
    this.noDataAnimation = noDataAnimation;
    this.rvHistory = rvHistory;
    this.tvMonthYear = tvMonthYear;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers get the
   * concrete root type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view by hand. This way bind() gets the layout root,
    // not the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    // If attachToParent is true and parent is null, the call on parent throws NullPointerException
    // before any view lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so a missing view throws while root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. A break therefore leaves id holding the first
    // missing view, and the error names that view.
    missingId: {
      // The lookup order decides which id the error names when several are absent: with both clAds
      // and rvHistory missing, only clAds is reported.
      id = R.id.clAds;
      ConstraintLayout clAds = ViewBindings.findChildViewById(rootView, id);
      if (clAds == null) {
        break missingId;
      }

      id = R.id.etSearch;
      // The generic result is cast to EditText on assignment, so a different view class under this
      // id throws ClassCastException rather than the missing-view error.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClear;
      TextView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      TextView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivNextMonth;
      TextView ivNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.ivPreviousMonth;
      TextView ivPreviousMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviousMonth == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      TextView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivSelectAll;
      TextView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      // A view set to GONE or INVISIBLE is still found, because the lookup tests presence in the
      // tree and not visibility.
      id = R.id.llNoData;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.llSearchView;
      LinearLayout llSearchView = ViewBindings.findChildViewById(rootView, id);
      if (llSearchView == null) {
        break missingId;
      }

      id = R.id.noDataAnimation;
      LottieAnimationView noDataAnimation = ViewBindings.findChildViewById(rootView, id);
      if (noDataAnimation == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tvMonthYear;
      TextView tvMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthYear == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException.
      return new ActivityHistoryBinding((LinearLayout) rootView, clAds, etSearch, ivBack, ivClear,
          ivDelete, ivNextMonth, ivPreviousMonth, ivSearch, ivSelectAll, llNoData, llSearchView,
          noDataAnimation, rvHistory, tvMonthYear);
    }
    // Turns the numeric id into its resource name, so the message shows the id's name rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break out of the labeled block, so id always holds the lookup that
    // just failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
