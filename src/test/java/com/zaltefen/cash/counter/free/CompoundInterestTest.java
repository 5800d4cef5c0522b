/*
 * Drives the compound interest form through its views, follows the started intent into the result
 * screen, and checks CompoundInterestCalculation directly for each compounding interval. The
 * helpers change a view and then idle the main looper, so work the form posts from its listeners
 * has run before anything is asserted. Direct calculations pass through a Gson round trip before
 * assertions. assertAddsUp then checks that the totals and the yearly rows agree with each other
 * within the whole-unit truncation.
 */
package com.zaltefen.cash.counter.free;

import static com.zaltefen.cash.counter.free.CalculatorTest.click;
import static com.zaltefen.cash.counter.free.CalculatorTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adsmodule.AdsApplication;
import com.google.gson.Gson;
import com.zaltefen.cash.counter.free.activity.CompoundInterestActivity;
import com.zaltefen.cash.counter.free.activity.CompoundInterestResultActivity;
import com.zaltefen.cash.counter.free.model.InterestModel;
import com.zaltefen.cash.counter.free.model.YearlyModel;
import com.zaltefen.cash.counter.free.utils.CompoundInterestCalculation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The compound interest form and its result screen, then the calculation's rules for each
 * compounding interval.
 */
@RunWith(RobolectricTestRunner.class)
public class CompoundInterestTest {

    /**
     * Compared exactly with the latest toast, so it must match the activity's message character
     * for character.
     */
    private static final String STAY_TOO_SHORT = "Years Stay Invested cannot be less than Years Invested";

    /**
     * Runs before every test, so each one starts from TestNet's reset state with the network
     * offline.
     */
    @Before
    public void setUp() {
        TestNet.reset();
        TestNet.offline();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
        // Idling runs whatever the field's text listeners posted, so the bars and the Calculate
        // state have settled before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves a seek bar as a finger would: the bar changes, then its listener hears it from the user. */
    private static void drag(CompoundInterestActivity activity, int id, int progress) {
        SeekBar bar = activity.findViewById(id);
        bar.setProgress(progress);
        // setProgress on its own reports fromUser false to a listener; the explicit call with true
        // takes the path a real drag takes.
        activity.onProgressChanged(bar, progress, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean selected(Activity activity, int id) {
        return activity.findViewById(id).isSelected();
    }

    private static int progress(Activity activity, int id) {
        return ((SeekBar) activity.findViewById(id)).getProgress();
    }

    @Test
    public void inputsKeepBarsInStepAndEnableCalculate() {
        CompoundInterestActivity form = Robolectric.buildActivity(CompoundInterestActivity.class).setup().get();
        // Monthly is selected on a fresh form; choosing quarterly must leave it as the only
        // selected interval.
        assertTrue(selected(form, R.id.tvMonthly));
        click(form, R.id.tvQuarterly);
        assertTrue(selected(form, R.id.tvQuarterly));
        assertFalse(selected(form, R.id.tvMonthly) || selected(form, R.id.tvHalfYearly) || selected(form, R.id.tvYearly));

        type(form, R.id.etAmount, "1000");
        type(form, R.id.etAmountContributed, "100");
        // "150" is cut back to 100 in the field, and the bar follows, so both stop at 100 percent.
        type(form, R.id.etInterestRate, "150");
        assertEquals("100", text(form, R.id.etInterestRate));
        assertEquals(100, progress(form, R.id.sbInterestRate));
        drag(form, R.id.sbInterestRate, 12);
        assertEquals("12", text(form, R.id.etInterestRate));
        // Amount, contribution and rate are filled, but Calculate stays off while years invested
        // is still empty.
        assertFalse(selected(form, R.id.tvCalculate));

        // Years invested fills years stayed to match: equal years are allowed, with no message.
        type(form, R.id.etYearsWantToInvest, "5");
        assertEquals("5", text(form, R.id.etYearsWantToInvestedFor));
        assertEquals(5, progress(form, R.id.sbYearsWantToInvestedFor));
        assertTrue(selected(form, R.id.tvCalculate));
        assertNull(ShadowToast.getLatestToast());

        // Years stayed set to 3, below the 5 years invested, raises the toast and switches
        // Calculate off.
        type(form, R.id.etYearsWantToInvestedFor, "3");
        assertEquals(STAY_TOO_SHORT, ShadowToast.getTextOfLatestToast());
        assertFalse(selected(form, R.id.tvCalculate));
        // Cleared so that the later assertNull only sees toasts from the steps after this one.
        ShadowToast.reset();

        drag(form, R.id.sbYearsWantToInvestedFor, 5);
        assertEquals("5", text(form, R.id.etYearsWantToInvestedFor));
        assertTrue(selected(form, R.id.tvCalculate));
        // Raising years invested above years stayed pulls years stayed up to 9 with it, instead of
        // showing the toast.
        drag(form, R.id.sbYearsWantToInvest, 9);
        assertEquals("9", text(form, R.id.etYearsWantToInvest));
        assertEquals("9", text(form, R.id.etYearsWantToInvestedFor));
        assertEquals(9, progress(form, R.id.sbYearsWantToInvestedFor));
        assertTrue(selected(form, R.id.tvCalculate));
        assertNull(ShadowToast.getLatestToast());

        click(form, R.id.tvReset);
        for (int id : new int[] {R.id.etAmount, R.id.etAmountContributed, R.id.etInterestRate,
                R.id.etYearsWantToInvest, R.id.etYearsWantToInvestedFor}) {
            assertEquals("", text(form, id));
        }
        // Progress is never negative, so a sum of 0 proves that all three bars are back at 0.
        assertEquals(0, progress(form, R.id.sbInterestRate) + progress(form, R.id.sbYearsWantToInvest)
                + progress(form, R.id.sbYearsWantToInvestedFor));
        assertFalse(selected(form, R.id.tvCalculate));
    }

    /** 1000 at 10 % a year, 100 paid in for 1 year, kept 2 years: 1100 x 1.1 = 1210, then 1331. */
    @Test
    public void calculateOpensTheResultScreen() {
        CompoundInterestActivity form = Robolectric.buildActivity(CompoundInterestActivity.class).setup().get();
        click(form, R.id.tvYearly);
        type(form, R.id.etAmount, "1000");
        type(form, R.id.etAmountContributed, "100");
        type(form, R.id.etInterestRate, "10");
        // Years stayed is typed before years invested. Typing 1 afterwards leaves it at 2, as the
        // result screen shows.
        type(form, R.id.etYearsWantToInvestedFor, "2");
        type(form, R.id.etYearsWantToInvest, "1");
        click(form, R.id.tvCalculate);

        Intent started = shadowOf(form).getNextStartedActivity();
        assertEquals(CompoundInterestResultActivity.class.getName(), started.getComponent().getClassName());
        CompoundInterestResultActivity result =
                Robolectric.buildActivity(CompoundInterestResultActivity.class, started).setup().get();
        // Maturity 1331 is the total investment of 1100 (1000 plus one payment of 100) plus 231
        // interest, shown with grouping commas.
        assertEquals("1,331", text(result, R.id.tvMaturityAmount));
        assertEquals("1,100", text(result, R.id.tvTotalInvestment));
        assertEquals("231", text(result, R.id.tvTotalInterest));
        assertEquals("100", text(result, R.id.tvTotalContribution));
        assertTrue(text(result, R.id.tvMaturityAmountInWords).startsWith("one thousand three hundred thirty one"));
        assertEquals("Initial investment: 1,000", text(result, R.id.tvInitialInvestment));
        assertEquals("Rate of interest: 10%", text(result, R.id.tvRateOfInterest));
        assertEquals("Years invested: 1", text(result, R.id.tvYearsOfInvestment));
        assertEquals("Years stayed invested: 2", text(result, R.id.tvYearsStayedInvestment));

        RecyclerView rows = result.findViewById(R.id.rvYearlyDetails);
        // One row for each of the 2 years stayed. Row one is (1000 + 100) x 1.1 = 1210, with 110
        // interest.
        assertEquals(2, rows.getAdapter().getItemCount());
        View first = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("1", ((TextView) first.findViewById(R.id.year)).getText().toString());
        assertEquals("100", ((TextView) first.findViewById(R.id.contribution)).getText().toString());
        assertEquals("110", ((TextView) first.findViewById(R.id.interest)).getText().toString());
        assertEquals("1,210", ((TextView) first.findViewById(R.id.fundValue)).getText().toString());

        // Started without the result extra, the result screen finishes itself at once.
        Activity withoutExtra = Robolectric.buildActivity(CompoundInterestResultActivity.class).setup().get();
        assertTrue(withoutExtra.isFinishing());
    }

    @Test
    public void adAreasHideOncePurchased() {
        Bundle bundle = new Bundle();
        // The result travels as Gson JSON under "compoundInterestResult", inside a Bundle under
        // "bundle".
        bundle.putString("compoundInterestResult", new Gson().toJson(calculate(1000, 10, 2, 100, 12, 1)));
        Intent withResult = new Intent(TestNet.context(), CompoundInterestResultActivity.class)
                .putExtra("bundle", bundle);
        assertEquals(View.VISIBLE, Robolectric.buildActivity(CompoundInterestActivity.class).setup().get()
                .findViewById(R.id.clAds).getVisibility());
        // The ad area is read when an activity is created, so fresh activities are built after the
        // purchase flag is set.
        AdsApplication.preferencesClass.setPref(R.string.remove_ads_purchased, true);
        assertEquals(View.GONE, Robolectric.buildActivity(CompoundInterestActivity.class).setup().get()
                .findViewById(R.id.clAds).getVisibility());
        assertEquals(View.GONE, Robolectric.buildActivity(CompoundInterestResultActivity.class, withResult).setup().get()
                .findViewById(R.id.clAds).getVisibility());
    }

    /**
     * rate is in percent, contribution is paid once each interval of intervalMonths months, and it
     * is paid only for the first contributionYears of stayYears.
     */
    private static InterestModel calculate(double amount, double rate, double stayYears, double contribution,
                                           int intervalMonths, double contributionYears) {
        InterestModel model = CompoundInterestCalculation.INSTANCE.calculateInterest(TestNet.context(),
                amount, rate, stayYears, contribution, intervalMonths, contributionYears);
        // Round trip as the result screen receives it.
        return new Gson().fromJson(new Gson().toJson(model), InterestModel.class);
    }

    /**
     * Maturity is what was paid in plus interest, and each year's row adds its contribution and
     * interest to the fund (amounts are cut to whole units, so one unit a row may be lost).
     */
    private static void assertAddsUp(InterestModel m) {
        // A tolerance of 1 allows for the truncation to whole units.
        assertEquals(m.getMaturityAmount(), m.getTotalInvestment() + m.getTotalInterest(), 1);
        int fund = m.getInitialInvestment();
        int contributions = 0;
        int interest = 0;
        for (YearlyModel row : m.getListOfYearlyDetails()) {
            // Each row may drift by up to 2 units from the previous fund plus this row's
            // contribution and interest.
            assertEquals(fund + row.getContribution() + row.getInterest(), row.getFundValue(), 2);
            fund = row.getFundValue();
            contributions += row.getContribution();
            interest += row.getInterest();
        }
        // The last row's fund value must equal the maturity amount exactly.
        assertEquals(m.getMaturityAmount(), fund);
        assertEquals(m.getTotalContribution(), contributions);
        // Summed interest may drift by one unit per row.
        assertEquals(m.getTotalInterest(), interest, m.getListOfYearlyDetails().size());
    }

    /** At 0 %: 500 plus 100 a period for 1 year (12, 4, 2 or 1 periods) of 3; nothing paid in after. */
    @Test
    public void zeroRateMaturesAtWhatWasPaidInForEachInterval() {
        // Intervals are in months; the periods per year beside them are 12 divided by each
        // interval.
        int[] intervals = {1, 3, 6, 12};
        int[] periodsPerYear = {12, 4, 2, 1};
        for (int i = 0; i < intervals.length; i++) {
            // With 1 contribution year out of 3, years two and three add nothing. At 0 % the
            // maturity is 500 + 100 x periods, for example 500 + 1200 = 1700 monthly.
            InterestModel m = calculate(500, 0, 3, 100, intervals[i], 1);
            String at = "interval " + intervals[i];
            assertEquals(at, 500 + 100 * periodsPerYear[i], m.getMaturityAmount());
            assertEquals(at, 500 + 100 * periodsPerYear[i], m.getTotalInvestment());
            assertEquals(at, 0, m.getTotalInterest());
            assertEquals(at, 3, m.getListOfYearlyDetails().size());
            assertAddsUp(m);

            // Without contribution years nothing is paid in on top of the amount.
            InterestModel none = calculate(500, 0, 3, 100, intervals[i], 0);
            assertEquals(at, 500, none.getMaturityAmount());
            assertEquals(at, 500, none.getTotalInvestment());
            assertAddsUp(none);
        }
        // 1000 a year for 1 year of 3, at 0 %: matures at 1000 with 1000 paid in.
        InterestModel yearly = calculate(0, 0, 3, 1000, 12, 1);
        // With no starting amount, the single yearly payment of 1000 is the whole fund.
        assertEquals(1000, yearly.getMaturityAmount());
        assertEquals(1000, yearly.getTotalInvestment());
    }

    /** At 12 %: 1000 for 1 year compounds to 1000 x 1.01^12, 1.03^4, 1.06^2 and 1.12. */
    @Test
    public void positiveRateCompoundsEachIntervalAndAddsUp() {
        int[] intervals = {1, 3, 6, 12};
        // Truncated, not rounded: 1000 x 1.01^12 = 1126.83 gives 1126; 1.03^4 gives 1125.51, so
        // 1125; 1.06^2 gives 1123.6, so 1123; 1.12 gives 1120.
        int[] maturity = {1126, 1125, 1123, 1120};
        for (int i = 0; i < intervals.length; i++) {
            InterestModel plain = calculate(1000, 12, 1, 0, intervals[i], 0);
            assertEquals("interval " + intervals[i], maturity[i], plain.getMaturityAmount());
            assertAddsUp(plain);

            InterestModel paying = calculate(1000, 12, 3, 100, intervals[i], 2);
            assertEquals(3, paying.getListOfYearlyDetails().size());
            // Contributions cover only 2 of the 3 years, so the third row's contribution is 0.
            assertEquals(0, paying.getListOfYearlyDetails().get(2).getContribution());
            assertAddsUp(paying);
        }
        // Yearly, 100 for 2 years of 3: (1100 x 1.12 + 100) x 1.12 x 1.12 = 1670.86
        assertEquals(1670, calculate(1000, 12, 3, 100, 12, 2).getMaturityAmount());
    }

    /** A rate with a fraction is taken as typed; a lone point while typing leaves Calculate off. */
    @Test
    public void fractionalRateCalculatesAndALonePointWaits() {
        CompoundInterestActivity form = Robolectric.buildActivity(CompoundInterestActivity.class).setup().get();
        click(form, R.id.tvYearly);
        type(form, R.id.etAmount, "1000");
        type(form, R.id.etYearsWantToInvest, "1");
        // A lone point is not yet a number, so the bar stays at 0 and Calculate stays off.
        type(form, R.id.etInterestRate, ".");
        assertEquals(0, progress(form, R.id.sbInterestRate));
        assertFalse(selected(form, R.id.tvCalculate));

        // 1000 at 7.5 % for a year: 1075.
        type(form, R.id.etInterestRate, "7.5");
        // The bar is an integer, so 7.5 puts it at 7. The calculation still uses 7.5: 1000 x 1.075
        // = 1075.
        assertEquals(7, progress(form, R.id.sbInterestRate));
        click(form, R.id.tvCalculate);
        CompoundInterestResultActivity result = Robolectric.buildActivity(CompoundInterestResultActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        assertEquals("1,075", text(result, R.id.tvMaturityAmount));
    }
}
