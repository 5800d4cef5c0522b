/*
 * Binds the compound-interest screen's layout to typed fields. inflate() builds the tree from
 * R.layout.activity_compound_interest, adds it to a parent if asked, and passes the root to
 * bind(). bind() looks up sixteen child views in field order and throws NullPointerException
 * naming the first id it cannot find. Only bind() calls the private constructor, so every field of
 * a binding it returns holds a view. getRoot() gives back the LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltefen.cash.counter.free.R;

/**
 * View binding for R.layout.activity_compound_interest. Every view is required.
 */
public final class ActivityCompoundInterestBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(); typed as LinearLayout because bind() casts the root to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ConstraintLayout clAds;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etAmountContributed;

  @NonNull
  public final EditText etInterestRate;

  @NonNull
  public final EditText etYearsWantToInvest;

  @NonNull
  public final EditText etYearsWantToInvestedFor;

  @NonNull
  public final SeekBar sbInterestRate;

  @NonNull
  public final SeekBar sbYearsWantToInvest;

  @NonNull
  public final SeekBar sbYearsWantToInvestedFor;

  @NonNull
  public final TextView tvCalculate;

  @NonNull
  public final TextView tvHalfYearly;

  @NonNull
  public final TextView tvMonthly;

  @NonNull
  public final TextView tvQuarterly;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvYearly;

  /**
   * Reached only from bind() once all sixteen lookups have succeeded, so none of these arguments
   * is null.
   */
  private ActivityCompoundInterestBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ConstraintLayout clAds, @NonNull EditText etAmount,
      @NonNull EditText etAmountContributed, @NonNull EditText etInterestRate,
      @NonNull EditText etYearsWantToInvest, @NonNull EditText etYearsWantToInvestedFor,
      @NonNull SeekBar sbInterestRate, @NonNull SeekBar sbYearsWantToInvest,
      @NonNull SeekBar sbYearsWantToInvestedFor, @NonNull TextView tvCalculate,
      @NonNull TextView tvHalfYearly, @NonNull TextView tvMonthly, @NonNull TextView tvQuarterly,
      @NonNull TextView tvReset, @NonNull TextView tvYearly) {
    // Each view is stored as is, so the fields point at the views of the inflated tree itself.
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.clAds = clAds;
    this.etAmount = etAmount;
    this.etAmountContributed = etAmountContributed;
    this.etInterestRate = etInterestRate;
    this.etYearsWantToInvest = etYearsWantToInvest;
    this.etYearsWantToInvestedFor = etYearsWantToInvestedFor;
    this.sbInterestRate = sbInterestRate;
    this.sbYearsWantToInvest = sbYearsWantToInvest;
    this.sbYearsWantToInvestedFor = sbYearsWantToInvestedFor;
    this.tvCalculate = tvCalculate;
    this.tvHalfYearly = tvHalfYearly;
    this.tvMonthly = tvMonthly;
    this.tvQuarterly = tvQuarterly;
    this.tvReset = tvReset;
    this.tvYearly = tvYearly;
  }

  /**
   * Returns the root passed to bind(), ready for setContentView or for adding to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root element's layout_* attributes are not turned into layout
   * params.
   */
  @NonNull
  public static ActivityCompoundInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompoundInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand, so bind() gets the layout root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_compound_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any view inflated from this layout. Ids are looked up among the root's descendants,
   * each one once, in the order the fields are declared.
   */
  @NonNull
  public static ActivityCompoundInterestBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so a break leaves id holding the first missing
    // view and the error names that view.
    int id;
    // Falling out of this labeled block happens only through a break, which means a view is
    // missing. The return inside it is the only way to succeed.
    missingId: {
      // Lookups run from adContainer to tvYearly. If, for example, both etAmount and tvReset are
      // missing, the exception names etAmount, because the first failure ends the lookups.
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

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etAmountContributed;
      EditText etAmountContributed = ViewBindings.findChildViewById(rootView, id);
      if (etAmountContributed == null) {
        break missingId;
      }

      id = R.id.etInterestRate;
      EditText etInterestRate = ViewBindings.findChildViewById(rootView, id);
      if (etInterestRate == null) {
        break missingId;
      }

      id = R.id.etYearsWantToInvest;
      EditText etYearsWantToInvest = ViewBindings.findChildViewById(rootView, id);
      if (etYearsWantToInvest == null) {
        break missingId;
      }

      id = R.id.etYearsWantToInvestedFor;
      EditText etYearsWantToInvestedFor = ViewBindings.findChildViewById(rootView, id);
      if (etYearsWantToInvestedFor == null) {
        break missingId;
      }

      id = R.id.sbInterestRate;
      SeekBar sbInterestRate = ViewBindings.findChildViewById(rootView, id);
      if (sbInterestRate == null) {
        break missingId;
      }

      id = R.id.sbYearsWantToInvest;
      SeekBar sbYearsWantToInvest = ViewBindings.findChildViewById(rootView, id);
      if (sbYearsWantToInvest == null) {
        break missingId;
      }

      id = R.id.sbYearsWantToInvestedFor;
      SeekBar sbYearsWantToInvestedFor = ViewBindings.findChildViewById(rootView, id);
      if (sbYearsWantToInvestedFor == null) {
        break missingId;
      }

      id = R.id.tvCalculate;
      TextView tvCalculate = ViewBindings.findChildViewById(rootView, id);
      if (tvCalculate == null) {
        break missingId;
      }

      id = R.id.tvHalfYearly;
      TextView tvHalfYearly = ViewBindings.findChildViewById(rootView, id);
      if (tvHalfYearly == null) {
        break missingId;
      }

      id = R.id.tvMonthly;
      TextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tvQuarterly;
      TextView tvQuarterly = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarterly == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvYearly;
      TextView tvYearly = ViewBindings.findChildViewById(rootView, id);
      if (tvYearly == null) {
        break missingId;
      }

      // The layout root is a LinearLayout.
      return new ActivityCompoundInterestBinding((LinearLayout) rootView, adContainer, clAds,
          etAmount, etAmountContributed, etInterestRate, etYearsWantToInvest,
          etYearsWantToInvestedFor, sbInterestRate, sbYearsWantToInvest, sbYearsWantToInvestedFor,
          tvCalculate, tvHalfYearly, tvMonthly, tvQuarterly, tvReset, tvYearly);
    }
    // id still holds the id of the lookup that failed. It is turned into its package:type/entry
    // resource name so the message shows the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails inflation at once with the missing id in the message, so no half-filled binding
    // reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
