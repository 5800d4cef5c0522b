package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltefen.cash.counter.free.R;

/**
 * View binding for R.layout.result_item. Every view is required.
 */
public final class ResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contribution;

  @NonNull
  public final TextView fundValue;

  @NonNull
  public final TextView interest;

  @NonNull
  public final TextView year;

  private ResultItemBinding(@NonNull LinearLayout rootView, @NonNull TextView contribution,
      @NonNull TextView fundValue, @NonNull TextView interest, @NonNull TextView year) {
    this.rootView = rootView;
    this.contribution = contribution;
    this.fundValue = fundValue;
    this.interest = interest;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand, so bind() gets the layout root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultItemBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so a break leaves id holding the first missing
    // view and the error names that view.
    int id;
    missingId: {
      id = R.id.contribution;
      TextView contribution = ViewBindings.findChildViewById(rootView, id);
      if (contribution == null) {
        break missingId;
      }

      id = R.id.fundValue;
      TextView fundValue = ViewBindings.findChildViewById(rootView, id);
      if (fundValue == null) {
        break missingId;
      }

      id = R.id.interest;
      TextView interest = ViewBindings.findChildViewById(rootView, id);
      if (interest == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The layout root is a LinearLayout.
      return new ResultItemBinding((LinearLayout) rootView, contribution, fundValue, interest,
          year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
