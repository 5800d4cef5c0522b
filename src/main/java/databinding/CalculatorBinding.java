/*
 * Holds typed references to thirty-nine views of the calculator layout: twenty Buttons, sixteen
 * TextViews, a FrameLayout, a ConstraintLayout and a LinearLayout. inflate turns the layout into a
 * view tree and passes its root to bind. bind resolves every id under that root in a fixed order
 * and calls the private constructor only if none is missing; otherwise it throws a
 * NullPointerException named after the first missing id. Fields are assigned once in the
 * constructor, so an instance always refers to the tree it was bound to. The class attaches no
 * listeners and sets no text; it only locates views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltefen.cash.counter.free.R;

/**
 * View binding for R.layout.calculator. Every view is required.
 */
public final class CalculatorBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Each Button from btn0 to btnSubtract is a separate field found by its own id. The binding
   * builds no array or list of them, so code that wires them up must name each one.
   */
  @NonNull
  public final Button btn0;

  @NonNull
  public final Button btn00;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btn6;

  @NonNull
  public final Button btn7;

  @NonNull
  public final Button btn8;

  @NonNull
  public final Button btn9;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnDivide;

  @NonNull
  public final Button btnDot;

  @NonNull
  public final Button btnEquals;

  @NonNull
  public final Button btnMultiply;

  @NonNull
  public final Button btnPercentage;

  @NonNull
  public final Button btnSubtract;

  @NonNull
  public final ConstraintLayout clAds;

  /**
   * Declared as TextView, so the view under this id must be a TextView or a subclass such as
   * Button; any other class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView ivSetting;

  /**
   * Required like every other field. The lookup fails only when the id is absent from the tree,
   * not when the view is hidden.
   */
  @NonNull
  public final LinearLayout llGstResult;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvGstAmount;

  /**
   * tvGstMinus with tvGstMinus1 to tvGstMinus4 are five distinct fields, and tvGstPlus with
   * tvGstPlus1 to tvGstPlus4 are another five. Each is bound by its own id, and no index links one
   * to the next.
   */
  @NonNull
  public final TextView tvGstMinus;

  @NonNull
  public final TextView tvGstMinus1;

  @NonNull
  public final TextView tvGstMinus2;

  @NonNull
  public final TextView tvGstMinus3;

  @NonNull
  public final TextView tvGstMinus4;

  @NonNull
  public final TextView tvGstPlus;

  @NonNull
  public final TextView tvGstPlus1;

  @NonNull
  public final TextView tvGstPlus2;

  @NonNull
  public final TextView tvGstPlus3;

  @NonNull
  public final TextView tvGstPlus4;

  @NonNull
  public final TextView tvNetPrice;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvUserInput;

  /**
   * Private and reached only from bind. It takes forty arguments, thirty-six of them Button or
   * TextView, so a swapped pair in bind's argument list would compile and bind a field to another
   * field's view.
   */
  private CalculatorBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull Button btn0, @NonNull Button btn00, @NonNull Button btn1, @NonNull Button btn2,
      @NonNull Button btn3, @NonNull Button btn4, @NonNull Button btn5, @NonNull Button btn6,
      @NonNull Button btn7, @NonNull Button btn8, @NonNull Button btn9, @NonNull Button btnAdd,
      @NonNull Button btnClear, @NonNull Button btnDelete, @NonNull Button btnDivide,
      @NonNull Button btnDot, @NonNull Button btnEquals, @NonNull Button btnMultiply,
      @NonNull Button btnPercentage, @NonNull Button btnSubtract, @NonNull ConstraintLayout clAds,
      @NonNull TextView ivSetting, @NonNull LinearLayout llGstResult, @NonNull TextView tvAmount,
      @NonNull TextView tvGstAmount, @NonNull TextView tvGstMinus, @NonNull TextView tvGstMinus1,
      @NonNull TextView tvGstMinus2, @NonNull TextView tvGstMinus3, @NonNull TextView tvGstMinus4,
      @NonNull TextView tvGstPlus, @NonNull TextView tvGstPlus1, @NonNull TextView tvGstPlus2,
      @NonNull TextView tvGstPlus3, @NonNull TextView tvGstPlus4, @NonNull TextView tvNetPrice,
      @NonNull TextView tvResult, @NonNull TextView tvUserInput) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btn0 = btn0;
    this.btn00 = btn00;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnAdd = btnAdd;
    this.btnClear = btnClear;
    this.btnDelete = btnDelete;
    this.btnDivide = btnDivide;
    this.btnDot = btnDot;
    this.btnEquals = btnEquals;
    this.btnMultiply = btnMultiply;
    this.btnPercentage = btnPercentage;
    this.btnSubtract = btnSubtract;
    this.clAds = clAds;
    this.ivSetting = ivSetting;
    this.llGstResult = llGstResult;
    this.tvAmount = tvAmount;
    this.tvGstAmount = tvGstAmount;
    this.tvGstMinus = tvGstMinus;
    this.tvGstMinus1 = tvGstMinus1;
    this.tvGstMinus2 = tvGstMinus2;
    this.tvGstMinus3 = tvGstMinus3;
    this.tvGstMinus4 = tvGstMinus4;
    this.tvGstPlus = tvGstPlus;
    this.tvGstPlus1 = tvGstPlus1;
    this.tvGstPlus2 = tvGstPlus2;
    this.tvGstPlus3 = tvGstPlus3;
    this.tvGstPlus4 = tvGstPlus4;
    this.tvNetPrice = tvNetPrice;
    this.tvResult = tvResult;
    this.tvUserInput = tvUserInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment; each call builds a
    // new tree and a new binding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand, so bind() gets the layout root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.calculator, parent, false);
    // parent is dereferenced only on this branch, so a null parent is accepted as long as
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, so the LinearLayout cast in bind applies to the
    // layout's own root element.
    return bind(root);
  }

  @NonNull
  public static CalculatorBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so a break leaves id holding the first missing
    // view and the error names that view.
    int id;
    // Thirty-nine lookups run in field order inside the labeled block. Each failure breaks out
    // with id naming the view just sought, and only a full pass reaches the return.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn0;
      Button btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn00;
      Button btn00 = ViewBindings.findChildViewById(rootView, id);
      if (btn00 == null) {
        break missingId;
      }

      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      Button btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      Button btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      // Example: in a layout that lacks btn5, the seven lookups from adContainer to btn4 succeed
      // and id is set to R.id.btn5. The lookup returns null, and the break skips the remaining
      // thirty-one lookups.
      id = R.id.btn5;
      Button btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      Button btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      Button btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      Button btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      Button btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDivide;
      Button btnDivide = ViewBindings.findChildViewById(rootView, id);
      if (btnDivide == null) {
        break missingId;
      }

      id = R.id.btnDot;
      Button btnDot = ViewBindings.findChildViewById(rootView, id);
      if (btnDot == null) {
        break missingId;
      }

      id = R.id.btnEquals;
      Button btnEquals = ViewBindings.findChildViewById(rootView, id);
      if (btnEquals == null) {
        break missingId;
      }

      id = R.id.btnMultiply;
      Button btnMultiply = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiply == null) {
        break missingId;
      }

      id = R.id.btnPercentage;
      Button btnPercentage = ViewBindings.findChildViewById(rootView, id);
      if (btnPercentage == null) {
        break missingId;
      }

      id = R.id.btnSubtract;
      Button btnSubtract = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtract == null) {
        break missingId;
      }

      // Each lookup searches the subtree under rootView again, so every bind performs thirty-nine
      // separate searches whose cost grows with the size of the tree.
      id = R.id.clAds;
      ConstraintLayout clAds = ViewBindings.findChildViewById(rootView, id);
      if (clAds == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      TextView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.llGstResult;
      LinearLayout llGstResult = ViewBindings.findChildViewById(rootView, id);
      if (llGstResult == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvGstAmount;
      TextView tvGstAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGstAmount == null) {
        break missingId;
      }

      id = R.id.tvGstMinus;
      TextView tvGstMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvGstMinus == null) {
        break missingId;
      }

      id = R.id.tvGstMinus1;
      TextView tvGstMinus1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGstMinus1 == null) {
        break missingId;
      }

      id = R.id.tvGstMinus2;
      TextView tvGstMinus2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGstMinus2 == null) {
        break missingId;
      }

      id = R.id.tvGstMinus3;
      TextView tvGstMinus3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGstMinus3 == null) {
        break missingId;
      }

      id = R.id.tvGstMinus4;
      TextView tvGstMinus4 = ViewBindings.findChildViewById(rootView, id);
      if (tvGstMinus4 == null) {
        break missingId;
      }

      id = R.id.tvGstPlus;
      TextView tvGstPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvGstPlus == null) {
        break missingId;
      }

      id = R.id.tvGstPlus1;
      TextView tvGstPlus1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGstPlus1 == null) {
        break missingId;
      }

      id = R.id.tvGstPlus2;
      TextView tvGstPlus2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGstPlus2 == null) {
        break missingId;
      }

      id = R.id.tvGstPlus3;
      TextView tvGstPlus3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGstPlus3 == null) {
        break missingId;
      }

      id = R.id.tvGstPlus4;
      TextView tvGstPlus4 = ViewBindings.findChildViewById(rootView, id);
      if (tvGstPlus4 == null) {
        break missingId;
      }

      id = R.id.tvNetPrice;
      TextView tvNetPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNetPrice == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Checked last, so tvUserInput is named in the error only when every other view was found.
      id = R.id.tvUserInput;
      TextView tvUserInput = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInput == null) {
        break missingId;
      }

      // The layout root is a LinearLayout.
      return new CalculatorBinding((LinearLayout) rootView, adContainer, btn0, btn00, btn1, btn2,
          btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnAdd, btnClear, btnDelete, btnDivide, btnDot,
          btnEquals, btnMultiply, btnPercentage, btnSubtract, clAds, ivSetting, llGstResult,
          tvAmount, tvGstAmount, tvGstMinus, tvGstMinus1, tvGstMinus2, tvGstMinus3, tvGstMinus4,
          tvGstPlus, tvGstPlus1, tvGstPlus2, tvGstPlus3, tvGstPlus4, tvNetPrice, tvResult,
          tvUserInput);
    }
    // getResourceName turns the numeric id, through the root's Resources, into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates to the caller of inflate or bind, and no partial binding is
    // returned or kept.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
