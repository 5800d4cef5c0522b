/*
 * Wraps the dialog_currency_hide_show layout: a RecyclerView plus cancel and save TextViews inside
 * a LinearLayout root. Both inflate overloads funnel into bind(), which checks the three views in
 * the order recyclerView, tvCancel, tvSave. It builds the binding only when all three are found;
 * otherwise it throws NullPointerException with the name of the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltefen.cash.counter.free.R;

/**
 * View binding for R.layout.dialog_currency_hide_show. Every view is required.
 */
public final class DialogCurrencyHideShowBinding implements ViewBinding {
  /**
   * getRoot() returns this view, and the three public views are descendants of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  private DialogCurrencyHideShowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCurrencyHideShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCurrencyHideShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned View is the layout's own root, which is what
    // bind() needs.
    View root = inflater.inflate(R.layout.dialog_currency_hide_show, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCurrencyHideShowBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so a break leaves id naming the missing view.
    int id;
    missingId: {
      // If both recyclerView and tvSave are missing, only recyclerView is reported, since the
      // lookups stop at the first failure.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root throws ClassCastException.
      return new DialogCurrencyHideShowBinding((LinearLayout) rootView, recyclerView, tvCancel,
          tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
