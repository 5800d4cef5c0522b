/*
 * Binds the gst_setting layout: four minusGst and four plusGst EditTexts plus negative and
 * positive button TextViews, all under a LinearLayout root. inflate() creates the view tree, and
 * bind() resolves all ten children by id. It builds the binding only when every child is present;
 * otherwise it throws NullPointerException naming the first absent id. The fields are public and
 * final, so callers read and set the entry fields directly through the binding for as long as the
 * view tree lives.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltefen.cash.counter.free.R;

/**
 * View binding for R.layout.gst_setting. Every view is required.
 */
public final class GstSettingBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot(), which callers pass to the dialog or container
   * that shows this layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind() looks the fields up in the order minusGst1 to minusGst4, negativeButton, plusGst1 to
   * plusGst4, positiveButton, and reports a failure in that same order.
   */
  @NonNull
  public final EditText minusGst1;

  @NonNull
  public final EditText minusGst2;

  @NonNull
  public final EditText minusGst3;

  @NonNull
  public final EditText minusGst4;

  /**
   * negativeButton and positiveButton are TextViews rather than Buttons, so they take click
   * listeners like any other view.
   */
  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final EditText plusGst1;

  @NonNull
  public final EditText plusGst2;

  @NonNull
  public final EditText plusGst3;

  @NonNull
  public final EditText plusGst4;

  @NonNull
  public final TextView positiveButton;

  /**
   * Private; its only caller is bind(), after all ten lookups have succeeded, so no field can hold
   * null.
   */
  private GstSettingBinding(@NonNull LinearLayout rootView, @NonNull EditText minusGst1,
      @NonNull EditText minusGst2, @NonNull EditText minusGst3, @NonNull EditText minusGst4,
      @NonNull TextView negativeButton, @NonNull EditText plusGst1, @NonNull EditText plusGst2,
      @NonNull EditText plusGst3, @NonNull EditText plusGst4, @NonNull TextView positiveButton) {
    this.rootView = rootView;
    this.minusGst1 = minusGst1;
    this.minusGst2 = minusGst2;
    this.minusGst3 = minusGst3;
    this.minusGst4 = minusGst4;
    this.negativeButton = negativeButton;
    this.plusGst1 = plusGst1;
    this.plusGst2 = plusGst2;
    this.plusGst3 = plusGst3;
    this.plusGst4 = plusGst4;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GstSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GstSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand, so bind() gets the layout root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.gst_setting, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GstSettingBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so a break leaves id holding the first missing
    // view and the error names that view.
    int id;
    missingId: {
      // Example: if minusGst3 and plusGst1 are both absent, the checks stop at minusGst3, and only
      // that name appears in the message.
      id = R.id.minusGst1;
      EditText minusGst1 = ViewBindings.findChildViewById(rootView, id);
      if (minusGst1 == null) {
        break missingId;
      }

      id = R.id.minusGst2;
      EditText minusGst2 = ViewBindings.findChildViewById(rootView, id);
      if (minusGst2 == null) {
        break missingId;
      }

      id = R.id.minusGst3;
      EditText minusGst3 = ViewBindings.findChildViewById(rootView, id);
      if (minusGst3 == null) {
        break missingId;
      }

      id = R.id.minusGst4;
      EditText minusGst4 = ViewBindings.findChildViewById(rootView, id);
      if (minusGst4 == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.plusGst1;
      EditText plusGst1 = ViewBindings.findChildViewById(rootView, id);
      if (plusGst1 == null) {
        break missingId;
      }

      id = R.id.plusGst2;
      EditText plusGst2 = ViewBindings.findChildViewById(rootView, id);
      if (plusGst2 == null) {
        break missingId;
      }

      id = R.id.plusGst3;
      EditText plusGst3 = ViewBindings.findChildViewById(rootView, id);
      if (plusGst3 == null) {
        break missingId;
      }

      id = R.id.plusGst4;
      EditText plusGst4 = ViewBindings.findChildViewById(rootView, id);
      if (plusGst4 == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The layout root is a LinearLayout.
      return new GstSettingBinding((LinearLayout) rootView, minusGst1, minusGst2, minusGst3,
          minusGst4, negativeButton, plusGst1, plusGst2, plusGst3, plusGst4, positiveButton);
    }
    // Reached only by a break, with id still set to the failed lookup's id. getResourceName gives
    // the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
