/*
 * Binds the cash-counter screen's layout to typed fields. inflate() builds the view tree from
 * R.layout.activity_cash_counter, adds it to a parent if asked, and hands the root to bind().
 * bind() looks up twenty-two child views by id in a fixed order and passes them to the private
 * constructor. The first id not found stops the lookups and ends in a NullPointerException that
 * names it, so a binding that exists has every field filled. getRoot() returns the FrameLayout at
 * the top of the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltefen.cash.counter.free.R;
import com.zaltefen.cash.counter.free.views.MoreListView;

/**
 * View binding for R.layout.activity_cash_counter. Every view is required.
 */
public final class ActivityCashCounterBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot(); its type is FrameLayout because bind()
   * casts the inflated root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ConstraintLayout clAds;

  @NonNull
  public final TextView ivMore;

  @NonNull
  public final TextView ivRefresh;

  @NonNull
  public final TextView ivSave;

  @NonNull
  public final TextView ivSpeaker;

  @NonNull
  public final LinearLayout llCalculator;

  @NonNull
  public final LinearLayout llCompoundInterest;

  @NonNull
  public final LinearLayout llCurrencyList;

  @NonNull
  public final LinearLayout llCurrencyShow;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llHistory;

  /**
   * The collapsible menu list, looked up by id like the other views. If a view of another class
   * has this id, the generic lookup's result fails the assignment with ClassCastException, not
   * with the missing-view error.
   */
  @NonNull
  public final MoreListView llMoreListView;

  @NonNull
  public final LinearLayout llRateUs;

  @NonNull
  public final LinearLayout llRemoveAds;

  @NonNull
  public final LinearLayout llShareApp;

  @NonNull
  public final RelativeLayout rlMoreView;

  @NonNull
  public final RecyclerView rvCashList;

  @NonNull
  public final TextView tvCurrencyInWord;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalNotes;

  /**
   * Only bind() calls this, and only after every lookup has returned a view, so no field of a
   * built binding is null.
   */
  private ActivityCashCounterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ConstraintLayout clAds, @NonNull TextView ivMore,
      @NonNull TextView ivRefresh, @NonNull TextView ivSave, @NonNull TextView ivSpeaker,
      @NonNull LinearLayout llCalculator, @NonNull LinearLayout llCompoundInterest,
      @NonNull LinearLayout llCurrencyList, @NonNull LinearLayout llCurrencyShow,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llHistory,
      @NonNull MoreListView llMoreListView, @NonNull LinearLayout llRateUs,
      @NonNull LinearLayout llRemoveAds, @NonNull LinearLayout llShareApp,
      @NonNull RelativeLayout rlMoreView, @NonNull RecyclerView rvCashList,
      @NonNull TextView tvCurrencyInWord, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalAmount, @NonNull TextView tvTotalNotes) {
    // Each view is stored as given and not copied or wrapped, so the fields are the live views of
    // the inflated tree.
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.clAds = clAds;
    this.ivMore = ivMore;
    this.ivRefresh = ivRefresh;
    this.ivSave = ivSave;
    this.ivSpeaker = ivSpeaker;
    this.llCalculator = llCalculator;
    this.llCompoundInterest = llCompoundInterest;
    this.llCurrencyList = llCurrencyList;
    this.llCurrencyShow = llCurrencyShow;
    this.llFeedback = llFeedback;
    this.llHistory = llHistory;
    this.llMoreListView = llMoreListView;
    this.llRateUs = llRateUs;
    this.llRemoveAds = llRemoveAds;
    this.llShareApp = llShareApp;
    this.rlMoreView = rlMoreView;
    this.rvCashList = rvCashList;
    this.tvCurrencyInWord = tvCurrencyInWord;
    this.tvTitle = tvTitle;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalNotes = tvTotalNotes;
  }

  /**
   * Returns the same root that bind() received, narrowed to FrameLayout, which the caller can pass
   * to setContentView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the layout_* attributes of the root element, which is
   * fine for an activity's content view.
   */
  @NonNull
  public static ActivityCashCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attached lets the inflater build the root's layout params
    // from that parent. Adding the view by hand afterwards keeps the root, not the parent, as the
    // view given to bind().
    View root = inflater.inflate(R.layout.activity_cash_counter, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, such as an activity's content view. The
   * lookups search the root's descendants for each id.
   */
  @NonNull
  public static ActivityCashCounterBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so a break leaves id naming the missing view.
    int id;
    // Returning from inside this labeled block is the success path. Any break jumps straight to
    // the error code below it, which avoids a flag or nested ifs.
    missingId: {
      // The lookups follow the order of the fields, so when several views are missing only the
      // first in this order is reported. For example, with both clAds and tvTitle absent, the
      // message names clAds.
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

      id = R.id.ivMore;
      TextView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      TextView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ivSave;
      TextView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ivSpeaker;
      TextView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.llCalculator;
      LinearLayout llCalculator = ViewBindings.findChildViewById(rootView, id);
      if (llCalculator == null) {
        break missingId;
      }

      id = R.id.llCompoundInterest;
      LinearLayout llCompoundInterest = ViewBindings.findChildViewById(rootView, id);
      if (llCompoundInterest == null) {
        break missingId;
      }

      id = R.id.llCurrencyList;
      LinearLayout llCurrencyList = ViewBindings.findChildViewById(rootView, id);
      if (llCurrencyList == null) {
        break missingId;
      }

      id = R.id.llCurrencyShow;
      LinearLayout llCurrencyShow = ViewBindings.findChildViewById(rootView, id);
      if (llCurrencyShow == null) {
        break missingId;
      }

      id = R.id.llFeedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.llHistory;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.llMoreListView;
      MoreListView llMoreListView = ViewBindings.findChildViewById(rootView, id);
      if (llMoreListView == null) {
        break missingId;
      }

      id = R.id.llRateUs;
      LinearLayout llRateUs = ViewBindings.findChildViewById(rootView, id);
      if (llRateUs == null) {
        break missingId;
      }

      id = R.id.llRemoveAds;
      LinearLayout llRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (llRemoveAds == null) {
        break missingId;
      }

      id = R.id.llShareApp;
      LinearLayout llShareApp = ViewBindings.findChildViewById(rootView, id);
      if (llShareApp == null) {
        break missingId;
      }

      id = R.id.rlMoreView;
      RelativeLayout rlMoreView = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreView == null) {
        break missingId;
      }

      id = R.id.rvCashList;
      RecyclerView rvCashList = ViewBindings.findChildViewById(rootView, id);
      if (rvCashList == null) {
        break missingId;
      }

      id = R.id.tvCurrencyInWord;
      TextView tvCurrencyInWord = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyInWord == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalNotes;
      TextView tvTotalNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNotes == null) {
        break missingId;
      }

      // Every child was found at this point, but the cast still expects the layout's top element
      // to be a FrameLayout; any other root class throws ClassCastException here.
      return new ActivityCashCounterBinding((FrameLayout) rootView, adContainer, clAds, ivMore,
          ivRefresh, ivSave, ivSpeaker, llCalculator, llCompoundInterest, llCurrencyList,
          llCurrencyShow, llFeedback, llHistory, llMoreListView, llRateUs, llRemoveAds, llShareApp,
          rlMoreView, rvCashList, tvCurrencyInWord, tvTitle, tvTotalAmount, tvTotalNotes);
    }
    // Reached only through a break, where id still holds the id that failed. getResourceName turns
    // it into the full package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException marks a layout that is missing a required view. Inflation fails at
    // once instead of leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
