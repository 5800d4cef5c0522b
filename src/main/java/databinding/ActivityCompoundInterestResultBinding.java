/*
 * Gives code typed access to twelve views of the compound interest result layout, held as final
 * fields. Both inflate overloads create the view tree and hand its root to bind. bind looks up
 * each id under that root in a fixed order and calls the private constructor only when all twelve
 * are found, so no instance holds a null field. If any id is absent, bind throws a
 * NullPointerException naming the first absent one. getRoot returns the same root that bind
 * received.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltefen.cash.counter.free.R;

/**
 * View binding for R.layout.activity_compound_interest_result. Every view is required.
 */
public final class ActivityCompoundInterestResultBinding implements ViewBinding {
  /**
   * The exact view bind received, narrowed to LinearLayout by the cast in bind; getRoot hands out
   * this reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ConstraintLayout clAds;

  /**
   * Held as found; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView rvYearlyDetails;

  @NonNull
  public final TextView tvInitialInvestment;

  @NonNull
  public final TextView tvMaturityAmount;

  @NonNull
  public final TextView tvMaturityAmountInWords;

  @NonNull
  public final TextView tvRateOfInterest;

  @NonNull
  public final TextView tvTotalContribution;

  @NonNull
  public final TextView tvTotalInterest;

  @NonNull
  public final TextView tvTotalInvestment;

  @NonNull
  public final TextView tvYearsOfInvestment;

  @NonNull
  public final TextView tvYearsStayedInvestment;

  /**
   * Private, so every instance comes from bind with views already checked for null. The parameter
   * order must match bind's argument list, because ten arguments share the TextView type and a
   * swapped pair would still compile while wiring one field to another view.
   */
  private ActivityCompoundInterestResultBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ConstraintLayout clAds,
      @NonNull RecyclerView rvYearlyDetails, @NonNull TextView tvInitialInvestment,
      @NonNull TextView tvMaturityAmount, @NonNull TextView tvMaturityAmountInWords,
      @NonNull TextView tvRateOfInterest, @NonNull TextView tvTotalContribution,
      @NonNull TextView tvTotalInterest, @NonNull TextView tvTotalInvestment,
      @NonNull TextView tvYearsOfInvestment, @NonNull TextView tvYearsStayedInvestment) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.clAds = clAds;
    this.rvYearlyDetails = rvYearlyDetails;
    this.tvInitialInvestment = tvInitialInvestment;
    this.tvMaturityAmount = tvMaturityAmount;
    this.tvMaturityAmountInWords = tvMaturityAmountInWords;
    this.tvRateOfInterest = tvRateOfInterest;
    this.tvTotalContribution = tvTotalContribution;
    this.tvTotalInterest = tvTotalInterest;
    this.tvTotalInvestment = tvTotalInvestment;
    this.tvYearsOfInvestment = tvYearsOfInvestment;
    this.tvYearsStayedInvestment = tvYearsStayedInvestment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompoundInterestResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Every call builds a new view tree and a new binding; nothing is cached between calls.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompoundInterestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand, so bind() gets the layout root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_compound_interest_result, parent, false);
    // parent is still passed to inflate so the inflater can build layout params suited to parent's
    // type, while the returned view remains the layout root.
    if (attachToParent) {
      // addView appends root after any children parent already has.
      parent.addView(root);
    }
    // bind runs after the view is attached, so if it throws for a missing view, root stays a child
    // of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCompoundInterestResultBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so a break leaves id holding the first missing
    // view and the error names that view.
    int id;
    // The labeled block lets each failed lookup jump to the shared error code below it; the return
    // at its end is the only normal way out of bind.
    missingId: {
      id = R.id.adContainer;
      // findChildViewById is generic, and this assignment casts its result to FrameLayout. A view
      // of another class under this id throws ClassCastException here, not the missing-view error.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.clAds;
      ConstraintLayout clAds = ViewBindings.findChildViewById(rootView, id);
      if (clAds == null) {
        break missingId;
      }

      // Example: if the layout lacks rvYearlyDetails, adContainer and clAds are found and id
      // becomes R.id.rvYearlyDetails. The lookup returns null, the break skips the nine later
      // lookups, and the message ends with that id's resource name.
      id = R.id.rvYearlyDetails;
      RecyclerView rvYearlyDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvYearlyDetails == null) {
        break missingId;
      }

      id = R.id.tvInitialInvestment;
      TextView tvInitialInvestment = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialInvestment == null) {
        break missingId;
      }

      id = R.id.tvMaturityAmount;
      TextView tvMaturityAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMaturityAmount == null) {
        break missingId;
      }

      id = R.id.tvMaturityAmountInWords;
      TextView tvMaturityAmountInWords = ViewBindings.findChildViewById(rootView, id);
      if (tvMaturityAmountInWords == null) {
        break missingId;
      }

      id = R.id.tvRateOfInterest;
      TextView tvRateOfInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvRateOfInterest == null) {
        break missingId;
      }

      id = R.id.tvTotalContribution;
      TextView tvTotalContribution = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalContribution == null) {
        break missingId;
      }

      id = R.id.tvTotalInterest;
      TextView tvTotalInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInterest == null) {
        break missingId;
      }

      id = R.id.tvTotalInvestment;
      TextView tvTotalInvestment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInvestment == null) {
        break missingId;
      }

      id = R.id.tvYearsOfInvestment;
      TextView tvYearsOfInvestment = ViewBindings.findChildViewById(rootView, id);
      if (tvYearsOfInvestment == null) {
        break missingId;
      }

      id = R.id.tvYearsStayedInvestment;
      TextView tvYearsStayedInvestment = ViewBindings.findChildViewById(rootView, id);
      if (tvYearsStayedInvestment == null) {
        break missingId;
      }

      // The layout root is a LinearLayout.
      return new ActivityCompoundInterestResultBinding((LinearLayout) rootView, adContainer, clAds,
          rvYearlyDetails, tvInitialInvestment, tvMaturityAmount, tvMaturityAmountInWords,
          tvRateOfInterest, tvTotalContribution, tvTotalInterest, tvTotalInvestment,
          tvYearsOfInvestment, tvYearsStayedInvestment);
    }
    // getResourceName resolves the numeric id through the root's Resources to a name of the form
    // package:type/entry, such as one ending in id/rvYearlyDetails.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of inflate or bind with no throws clause; a layout missing
    // any of the twelve ids fails at binding time rather than at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
