/*
 * Drives CalculatorActivity through its own buttons and reads the input and result views back. The
 * checks cover expression entry and the live result, percent and division by zero, delete and
 * clear, and the input's text shrinking. They also cover the GST buttons that add or remove a
 * rate, the settings dialog that saves the rates for later screens, and the banner area online and
 * after purchase. Each test starts from a fresh activity, built after TestNet.reset() and
 * TestNet.offline(), and idles the main looper after every tap so posted work finishes before the
 * next check.
 */
package com.zaltefen.cash.counter.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.adsmodule.AdsApplication;
import com.example.adsmodule.utils.Utils;
import com.google.android.gms.ads.AdView;
import com.zaltefen.cash.counter.free.activity.CalculatorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

/**
 * The calculator's keys, its GST buttons and the GST settings dialog, through the screen's own
 * buttons. A button drops a second tap within 300 ms, so repeated taps of one key wait between.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /**
     * A new instance is built before each test, so the input, result and visible GST views never
     * carry over between tests.
     */
    private CalculatorActivity calculator;

    @Before
    public void setUp() {
        TestNet.reset();
        TestNet.offline();
        // setup() runs the activity through create, start and resume, so its views and click
        // listeners exist before any press.
        calculator = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
    }

    /**
     * Each click must report a handled tap, since performClick returns true only when a listener
     * ran. Idling after every tap lets posted UI updates land before the next key.
     */
    static void click(Activity activity, int... ids) {
        for (int id : ids) {
            assertTrue(activity.findViewById(id).performClick());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Reads the view's current text; a non-TextView id fails with a cast error.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets a button's 300 ms tap guard pass before it is tapped again. */
    static void pause() throws InterruptedException {
        Thread.sleep(320);
    }

    /**
     * The taps below run back to back with no delay, so a key that repeats within one call needs
     * pause() between its taps.
     */
    private void press(int... ids) {
        click(calculator, ids);
    }

    private String input() {
        return text(calculator, R.id.tvUserInput);
    }

    private String result() {
        return text(calculator, R.id.tvResult);
    }

    @Test
    public void keysShowTheExpressionAndItsLiveResult() throws Exception {
        // 12 + 3.5 evaluates live to 15.5 before equals; equals then replaces the expression with
        // its result.
        press(R.id.btn1, R.id.btn2, R.id.btnAdd, R.id.btn3, R.id.btnDot, R.id.btn5);
        assertEquals("12+3.5", input());
        assertEquals("15.5", result());
        press(R.id.btnEquals);
        assertEquals("15.5", input());

        // btn2 was tapped in the first line, so its guard must pass before it is tapped again.
        pause();
        // 15.5 x 2 - 00 / 4 is 31 - 0 = 31, since multiply and divide bind before subtract.
        press(R.id.btnMultiply, R.id.btn2, R.id.btnSubtract, R.id.btn00, R.id.btnDivide, R.id.btn4);
        assertEquals("15.5x2-00/4", input());
        assertEquals("31", result());

        // Delete drops the trailing 4. The result stays 31 because the trailing operator is left
        // out of the evaluation.
        press(R.id.btnDelete);
        assertEquals("15.5x2-00/", input());
        assertEquals("31", result());

        press(R.id.btnClear);
        assertEquals("", input());
        assertEquals("", result());

        // The input shrinks from 40sp as it grows past six characters.
        pause();
        // Eleven taps give twelve characters, since 00 adds two; the one-second idle lets the text
        // size settle.
        press(R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9,
                R.id.btn0, R.id.btn00);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        float sp40 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40,
                calculator.getResources().getDisplayMetrics());
        float size = ((TextView) calculator.findViewById(R.id.tvUserInput)).getTextSize();
        assertTrue("text size " + size + " below " + sp40, size < sp40);
    }

    @Test
    public void percentDivisionByZeroTrailingOperatorAndDeleteToEmpty() throws Exception {
        // 50% is read as 0.5, and 50%2 evaluates to 0.5 x 2 = 1.
        press(R.id.btn5, R.id.btn0, R.id.btnPercentage);
        assertEquals("0.5", result());
        press(R.id.btn2);
        assertEquals("50%2", input());
        assertEquals("1", result());

        press(R.id.btnClear);
        // btn0 was tapped earlier in this test, so it waits before the division.
        pause();
        press(R.id.btn9, R.id.btnDivide, R.id.btn0);
        assertEquals("Error", result());

        // A trailing operator is left out of the result; a second operator replaces it.
        press(R.id.btnAdd, R.id.btnMultiply);
        assertEquals("9/0x", input());
        pause();
        // The result of 12+ is 12, because the trailing plus is ignored.
        press(R.id.btnClear, R.id.btn1, R.id.btn2, R.id.btnAdd);
        assertEquals("12", result());

        // Three deletes take 12+ down to empty, with pauses since the same key repeats. A fourth
        // delete on an empty input leaves it empty rather than failing.
        press(R.id.btnDelete);
        assertEquals("12", input());
        pause();
        press(R.id.btnDelete);
        pause();
        press(R.id.btnDelete);
        assertEquals("", input());
        assertEquals("", result());
        pause();
        press(R.id.btnDelete);
        assertEquals("", input());
    }

    @Test
    public void gstButtonsShowTheirRatesAndAddOrRemoveThem() throws Exception {
        // The GST buttons carry default rates: plus rates 5 and 28 on buttons 1 and 4, and minus
        // rate 12 on button 2.
        assertEquals("+5%", text(calculator, R.id.tvGstPlus1));
        assertEquals("+28%", text(calculator, R.id.tvGstPlus4));
        assertEquals("-12%", text(calculator, R.id.tvGstMinus2));

        // With no amount entered, both an add and a remove button refuse with the same toast; the
        // toast record is cleared between them so the second one is seen.
        press(R.id.tvGstPlus);
        assertEquals("Please enter the amount before calculating GST.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        press(R.id.tvGstMinus3);
        assertEquals("Please enter the amount before calculating GST.", ShadowToast.getTextOfLatestToast());

        // Adding 18% to 1000 gives GST 180 and net 1180. The result panel replaces the input view,
        // and the net price becomes the new input.
        press(R.id.btn1, R.id.btn00, R.id.btn0, R.id.tvGstPlus3);
        assertEquals(View.VISIBLE, calculator.findViewById(R.id.llGstResult).getVisibility());
        assertEquals(View.INVISIBLE, calculator.findViewById(R.id.tvUserInput).getVisibility());
        assertEquals("1000", text(calculator, R.id.tvAmount));
        assertEquals("(+18% GST) 180", text(calculator, R.id.tvGstAmount));
        assertEquals("Net Price:- 1180", text(calculator, R.id.tvNetPrice));
        assertEquals("1180", input());

        pause();
        // Removing 18% from 1180 gives 1180 / 1.18 = 1000 net and 180 GST. The new input is
        // compared as a number because its text form is not fixed here.
        press(R.id.tvGstMinus3);
        assertEquals("1180", text(calculator, R.id.tvAmount));
        assertEquals("(-18% GST) 180", text(calculator, R.id.tvGstAmount));
        assertEquals("Net Price:- 1000", text(calculator, R.id.tvNetPrice));
        assertEquals(1000, Double.parseDouble(input()), 1e-9);
    }

    /** GST on the evaluated expression, rounded to two decimals: added on top, or taken out of the amount. */
    @Test
    public void gstArithmeticForAddAndRemove() throws Exception {
        // 20.3 + 18 % = 20.3 + 3.654
        press(R.id.btn1, R.id.btn6, R.id.btnAdd, R.id.btn4, R.id.btnDot, R.id.btn3, R.id.tvGstPlus3);
        // 3.654 rounds to 3.65 and 23.954 to 23.95, so the GST is taken on the evaluated
        // expression 20.3, not on its last operand.
        assertEquals("20.3", text(calculator, R.id.tvAmount));
        assertEquals("(+18% GST) 3.65", text(calculator, R.id.tvGstAmount));
        assertEquals("Net Price:- 23.95", text(calculator, R.id.tvNetPrice));
        assertEquals("23.95", input());

        // 1000 holding 5 %: net 1000 / 1.05 = 952.381, GST 47.619
        pause();
        // The input keeps more precision than the two-decimal net shown, so it is compared to
        // 952.381 within 0.001.
        press(R.id.btnClear, R.id.btn1, R.id.btn00, R.id.btn0, R.id.tvGstMinus1);
        assertEquals("1000", text(calculator, R.id.tvAmount));
        assertEquals("(-5% GST) 47.62", text(calculator, R.id.tvGstAmount));
        assertEquals("Net Price:- 952.38", text(calculator, R.id.tvNetPrice));
        assertEquals(952.381, Double.parseDouble(input()), 1e-3);
    }

    @Test
    public void gstSettingsSaveRatesAndCancelKeepsThem() throws Exception {
        // The dialog fields show the current rates as hints, not as text, so a field left empty
        // keeps its rate: plus 2 stays 12% and minus 1 stays 5%.
        press(R.id.ivSetting);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("5", ((EditText) dialog.findViewById(R.id.plusGst1)).getHint().toString());
        assertEquals("28", ((EditText) dialog.findViewById(R.id.minusGst4)).getHint().toString());
        ((EditText) dialog.findViewById(R.id.plusGst1)).setText("3");
        ((EditText) dialog.findViewById(R.id.minusGst4)).setText("40");
        // The positive button saves the typed rates, closes the dialog and relabels the buttons at
        // once.
        dialog.findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("+3%", text(calculator, R.id.tvGstPlus1));
        assertEquals("+12%", text(calculator, R.id.tvGstPlus2));
        assertEquals("-40%", text(calculator, R.id.tvGstMinus4));
        assertEquals("-5%", text(calculator, R.id.tvGstMinus1));

        pause();
        press(R.id.ivSetting);
        // The hint now shows the saved 3. Typing 9 and cancelling must leave the stored rate and
        // the label untouched.
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("3", ((EditText) again.findViewById(R.id.plusGst1)).getHint().toString());
        ((EditText) again.findViewById(R.id.plusGst1)).setText("9");
        again.findViewById(R.id.negativeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
        assertEquals("+3%", text(calculator, R.id.tvGstPlus1));

        // A calculator opened later reads the saved rates.
        CalculatorActivity next = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        // The second activity reads the rates saved by the first, so they are persisted, not held
        // in memory. 10 at 3% gives 0.3.
        assertEquals("+3%", text(next, R.id.tvGstPlus1));
        assertEquals("-40%", text(next, R.id.tvGstMinus4));
        click(next, R.id.btn1, R.id.btn0, R.id.tvGstPlus1);
        assertEquals("(+3% GST) 0.3", text(next, R.id.tvGstAmount));
    }

    /** Online, with the splash's default settings, the banner shows in the ad area; the flag hides the area. */
    @Test
    public void bannerShowsOnlineAndTheAdAreaHidesOncePurchased() {
        // The ad area is visible even offline before any purchase.
        assertEquals(View.VISIBLE, calculator.findViewById(R.id.clAds).getVisibility());
        TestNet.online();
        Utils.setPref(TestNet.context(), "rotate_data", true);
        CalculatorActivity online = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        // The 3.5-second idle gives the banner time to load before the container is checked. The
        // loaded AdView's first child shows the text Ad.
        TestNet.idleFor(3500);
        FrameLayout area = online.findViewById(R.id.adContainer);
        assertTrue(area.isShown());
        AdView banner = (AdView) area.getChildAt(0);
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());

        // Only screens built after the flag is set hide the area, so a new activity is built to
        // check it.
        AdsApplication.preferencesClass.setPref(R.string.remove_ads_purchased, true);
        CalculatorActivity paid = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        assertEquals(View.GONE, paid.findViewById(R.id.clAds).getVisibility());
    }

    /** With rotate_data off, the screen's own banner loads into the ad area and the placeholder goes once it has loaded. */
    @Test
    public void withRotationOffTheBannerLoadsAndThePlaceholderGoes() {
        // reload_ad_view is set here alongside rotate_data off; the placeholder is gone by the
        // time setup() returns, with no extra idle.
        TestNet.online();
        Utils.setPref(TestNet.context(), "rotate_data", false);
        Utils.setPref(TestNet.context(), "reload_ad_view", true);
        CalculatorActivity online = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        FrameLayout area = online.findViewById(R.id.adContainer);
        assertTrue(area.isShown());
        assertEquals("Ad", ((TextView) ((AdView) area.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, online.findViewById(R.id.llBannerPlaceHolder).getVisibility());
    }

    /** The net price that a GST button writes into the input is plain, two-decimal text the next key can work on. */
    @Test
    public void gstNetPriceInTheInputCountsOnInTheNextStep() throws Exception {
        // 23600000 holding 18 %: net 20000000, written without an exponent.
        press(R.id.btn2, R.id.btn3, R.id.btn6, R.id.btn00);
        // btn00 is tapped in both press calls, so the pause separates them. The digits entered are
        // 2, 3, 6, 00, 00 and 0, which is 23600000.
        pause();
        // 23600000 / 1.18 = 20000000. Written without an exponent, the next + 1 evaluates to
        // 20000001.
        press(R.id.btn00, R.id.btn0, R.id.tvGstMinus3, R.id.btnAdd, R.id.btn1);
        assertEquals("20000000+1", input());
        assertEquals("20000001", result());

        // Where the locale writes decimals with a comma, the input keeps a dot: 16 + 4.3 + 18 %.
        Locale before = Locale.getDefault();
        // Under a comma-decimal locale the net 23.95 is still written with a dot. Adding 5 then
        // evaluates to 28.95 instead of failing to parse.
        Locale.setDefault(Locale.GERMANY);
        try {
            pause();
            press(R.id.btnClear, R.id.btn1, R.id.btn6, R.id.btnAdd, R.id.btn4, R.id.btnDot, R.id.btn3, R.id.tvGstPlus3);
            assertEquals("23.95", input());
            pause();
            press(R.id.btnAdd, R.id.btn5);
            assertEquals("28.95", result());
        } finally {
            // The default locale is restored even if an assertion fails, so later tests run under
            // the original one.
            Locale.setDefault(before);
        }
    }
}
