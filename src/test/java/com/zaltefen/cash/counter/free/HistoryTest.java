/*
 * Robolectric tests that drive the history screen through its own views. Each test starts the
 * activity, which seeds the currencies, and then stores counts through the shared data view model
 * by copying the selected currency entry. It waits until the store holds the expected number of
 * entries and reads the cards of a list laid out at a fixed large size. Background results are let
 * in by sleeping and draining the main looper in turns. Taps on one button are spaced past its 300
 * ms guard, and any change to the JVM-wide default time zone is undone after each test.
 */
package com.zaltefen.cash.counter.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adsmodule.AdsApplication;
import com.zaltefen.cash.counter.free.activity.CashCounterActivity;
import com.zaltefen.cash.counter.free.activity.HistoryActivity;
import com.zaltefen.cash.counter.free.database.CurrencyEntity;
import com.zaltefen.cash.counter.free.database.CurrencyListConverter;
import com.zaltefen.cash.counter.free.database.DataModelEntity;
import com.zaltefen.cash.counter.free.utils.LocalBaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/** The history screen (activity.HistoryActivity) and the PDF report it shares. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * One day in milliseconds, used to move the default zone by whole days and to date an entry 40
     * days back.
     */
    private static final long DAY = 86_400_000L;
    /**
     * Read when JUnit builds the instance for a test, before that test can move the default zone,
     * so restoreZone puts back the zone the test began with.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Set by start(); every view helper below reads from it, so a test calls start() before using
     * them.
     */
    private HistoryActivity history;

    @Before
    public void setUp() throws Exception {
        // Each history test begins from a reset TestNet switched offline.
        TestNet.reset();
        TestNet.offline();
    }

    @After
    public void restoreZone() {
        // The default zone is shared by the whole JVM, so a zone shifted by the month test would
        // otherwise date entries in later tests.
        TimeZone.setDefault(zone);
    }

    /** Starts the screen; its first start seeds the currencies. */
    private void start() throws Exception {
        history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        AppStartTest.awaitStoredCurrencies();
        // A further idle lets the screen apply the stored currencies before the test reads it.
        idle();
    }

    private static void idle() throws InterruptedException {
        // Four rounds of a 50 ms sleep and a main-looper drain, about 200 ms in all: the sleep
        // gives background work time to post its results, and the drain runs them.
        for (int i = 0; i < 4; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Stores a count of the selected currency as the save flow builds it: quantities by denomination. */
    private static void save(String name, long date, int... quantities) {
        // The selected entry is the template for every save; get() throws when none is selected,
        // so start() must have seeded the currencies first.
        List<DataModelEntity> all = LocalBaseActivity.dataViewModel.getAllDataModels().getValue();
        DataModelEntity selected = all.stream().filter(DataModelEntity::isSelected).findFirst().get();
        // A Gson round trip builds a new object graph, so editing the copy's currencies leaves the
        // selected entry as it was.
        DataModelEntity entry = CurrencyListConverter.gson.fromJson(CurrencyListConverter.gson.toJson(selected), DataModelEntity.class);
        // With id 0 the store gives the entry a fresh id; the edit test relies on that id being
        // above zero.
        entry.id = 0;
        entry.name = name;
        entry.date = date;
        // Keeps the template the only selected entry, so the next save copies the same one.
        entry.selected = false;
        // Quantities fill the denominations from the first onward; any denominations after the
        // last given quantity keep the template's values.
        for (int i = 0; i < quantities.length; i++) {
            CurrencyEntity currency = entry.currencies.get(i);
            currency.totalQuantity = quantities[i];
            // Float.toString gives the shortest decimal for the float, so 0.01f becomes exactly
            // 0.01, and 3 of them give 0.03 rather than a binary fraction.
            currency.totalCurrency = new BigDecimal(Float.toString(currency.currencyValue))
                    .multiply(BigDecimal.valueOf(quantities[i])).doubleValue();
        }
        // The caller waits with awaitEntries before reading the list.
        LocalBaseActivity.dataViewModel.insertDataModel(entry);
    }

    /** Opens the screen on this month's "Shop Monday", "Bank" and "shop friday", newest first. */
    private void startWithTwoShopsAndABank() throws Exception {
        start();
        long now = System.currentTimeMillis();
        // One second apart, so newest first gives Shop Monday, Bank, shop friday; the mixed case
        // serves the search test.
        save("Shop Monday", now, 1);
        save("Bank", now - 1000, 2);
        save("shop friday", now - 2000, 3);
        awaitEntries(3);
    }

    /** Waits until the stored history entries (not the currencies) number `count`. */
    private static void awaitEntries(int count) throws InterruptedException {
        // Up to 100 rounds of about 200 ms each, roughly 20 s, before failing.
        for (int i = 0; i < 100; i++) {
            idle();
            // Entries named default_currency are the seeded currencies and are not counted.
            if (LocalBaseActivity.dataViewModel.getAllDataModels().getValue().stream()
                    .filter(d -> !d.name.equals("default_currency")).count() == count) return;
        }
        throw new AssertionError("the history does not hold " + count + " entries");
    }

    private RecyclerView list() {
        RecyclerView list = history.findViewById(R.id.rvHistory);
        // An exact 1080 x 20000 size lets the RecyclerView lay out every card as a child, so
        // getChildAt(i) is the i-th card from the top; each call measures again so the current
        // data shows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The names on the cards shown, top to bottom. */
    private List<String> names() {
        RecyclerView list = list();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(text(list.getChildAt(i), R.id.tvName));
        return names;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        // performClick returns true only when a click listener ran; the drain then applies what it
        // posted.
        assertTrue(history.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a button's 300 ms tap guard pass before it is tapped again. */
    private static void pause() throws InterruptedException {
        // 320 ms leaves 20 ms of margin over the 300 ms guard.
        Thread.sleep(320);
    }

    private boolean shown(int id) {
        // Only VISIBLE counts, so GONE and INVISIBLE both read as not shown.
        return history.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void cardsOfTheMonthNewestFirstWithTotalsWordsAndDenominations() throws Exception {
        start();
        // With nothing saved yet, the empty state is on screen.
        assertTrue("empty state", shown(R.id.llNoData));
        long now = System.currentTimeMillis();
        // USD (the device's country): 0.01 x3, 0.1 x2, 20 x2, 100 x12.
        save("Shop", now, 3, 0, 2, 0, 0, 0, 0, 0, 0, 2, 0, 12);
        // A minute older than Shop, so it is the second card.
        save("Bank", now - 60_000, 0, 0, 0, 1);
        awaitEntries(2);

        assertFalse(shown(R.id.llNoData));
        assertEquals(List.of("Shop", "Bank"), names());
        View card = list().getChildAt(0);
        // The expected date uses the JVM's default locale and zone, as the screen does.
        assertEquals("Date: " + new java.text.SimpleDateFormat("dd MMM, yyyy, hh:mm a").format(now), text(card, R.id.tvDate));
        // 3 + 2 + 2 + 12 = 19 notes, and 0.03 + 0.20 + 40 + 1200 = 1240.23.
        assertEquals("Total notes: 19", text(card, R.id.tvTotalNotes));
        assertEquals("Total amount: $ 1240.23", text(card, R.id.tvTotalAmount));
        assertEquals("$ 1,240.23", text(card, R.id.tvTotalCurrency));
        assertEquals("one thousand two hundred forty Dollar and twenty three Cent", text(card, R.id.tvTotalCurrencyInWords));

        assertEquals(View.GONE, card.findViewById(R.id.llMoreLayout).getVisibility());
        assertTrue(card.findViewById(R.id.tvShowMore).performClick());
        assertEquals(View.VISIBLE, card.findViewById(R.id.llMoreLayout).getVisibility());
        RecyclerView rows = card.findViewById(R.id.rvCashList);
        // An UNSPECIFIED height lets the inner list measure all its rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rows.layout(0, 0, 1000, rows.getMeasuredHeight());
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Only rows given a height are read; the expected list names just the four
            // denominations that have a quantity.
            if (row.getHeight() > 0) listed.add(text(row, R.id.tvCurrencyValue) + " x " + text(row, R.id.etQty) + " = " + text(row, R.id.tvTotalAmount));
        }
        // The screen shows the 0.1 row with two decimals (0.20) and whole totals such as 40 with
        // none.
        assertEquals(List.of("0.01 x 3 = 0.03", "0.1 x 2 = 0.20", "20 x 2 = 40", "100 x 12 = 1200"), listed);
        assertTrue(card.findViewById(R.id.tvShowLess).performClick());
        assertEquals(View.GONE, card.findViewById(R.id.llMoreLayout).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.tvShowMore).getVisibility());
    }

    /**
     * Puts today on a 29th-31st (the app reads today through Calendar.getInstance(), so the default
     * time zone is moved by whole days to the nearest such day within 24 days; from about 25 February
     * to 4 March of a common year none is that near and today stays), walks a year back and
     * forward again: every label names the month shown, each month lists exactly its own entries
     * (the first and the last millisecond of a month included) and next stops at the current month.
     */
    @Test
    public void monthNavigationLabelsAndFiltersEveryMonthAcrossTheYearBoundary() throws Exception {
        long now = System.currentTimeMillis();
        // Takes the smallest shift k in days, within plus or minus 24, that puts the UTC date on a
        // 29th or later; on a UTC 20th of a 31-day month, k is 9. Ties go to the negative k, which
        // the stream meets first, and with no such k the shift is 0.
        int shift = IntStream.rangeClosed(-24, 24).boxed()
                .filter(k -> Instant.ofEpochMilli(now + k * DAY).atZone(ZoneId.of("UTC")).getDayOfMonth() >= 29)
                .min(Comparator.comparingInt(Math::abs)).orElse(0);
        // At most 24 days, which is 2,073,600,000 ms and fits in an int; in this zone the calendar
        // date is the UTC date moved by shift days.
        TimeZone.setDefault(new SimpleTimeZone((int) (shift * DAY), "today-on-a-29th-31st"));
        // Read after the zone moved, so current is the month in the shifted zone, the one the
        // screen opens on.
        YearMonth current = month(now);
        start();

        // back is 0, 4, 8 and 12, giving four months with two entries each: 8 in all.
        for (int back = 0; back <= 12; back += 4) {
            YearMonth month = current.minusMonths(back);
            Calendar first = Calendar.getInstance();
            // clear() zeroes the time fields, so the time is midnight on the 1st in the default
            // zone: the month's first millisecond.
            first.clear();
            first.set(month.getYear(), month.getMonthValue() - 1, 1);
            save("First " + month, first.getTimeInMillis());
            // One millisecond before the 1st is the last millisecond of the month before.
            save("Last " + month.minusMonths(1), first.getTimeInMillis() - 1);
        }
        awaitEntries(8);
        List<DataModelEntity> stored = LocalBaseActivity.dataViewModel.getAllDataModels().getValue();

        DateTimeFormatter label = DateTimeFormatter.ofPattern("MMMM, yyyy");
        YearMonth shown = current;
        // Steps 1 to 12 go back a year, steps 13 to 24 come forward to the current month again.
        for (int step = 0; step <= 24; step++) {
            if (step > 0) {
                pause();
                click(step <= 12 ? R.id.ivPreviousMonth : R.id.ivNextMonth);
                shown = step <= 12 ? shown.minusMonths(1) : shown.plusMonths(1);
            }
            YearMonth month = shown;
            // The failure message names today's day of month, since the shift decides it.
            assertEquals("today is the " + Calendar.getInstance().get(Calendar.DAY_OF_MONTH), month.format(label),
                    text(history.getWindow().getDecorView(), R.id.tvMonthYear));
            // The expected cards keep the order the store returns, so the screen must list them in
            // that order.
            List<String> expected = stored.stream().filter(d -> !d.name.equals("default_currency")
                            && month(d.date).equals(month))
                    .map(d -> d.name).collect(Collectors.toList());
            assertEquals(month.toString(), expected, names());
            assertEquals(expected.isEmpty(), shown(R.id.llNoData));
        }
        // On the current month the next button is at half alpha, and one more tap on it leaves the
        // label unchanged.
        assertEquals(0.5f, history.findViewById(R.id.ivNextMonth).getAlpha(), 0f);
        pause();
        click(R.id.ivNextMonth);
        assertEquals(current.format(label), text(history.getWindow().getDecorView(), R.id.tvMonthYear));
    }

    /** The month of a time in the default time zone. */
    private static YearMonth month(long millis) {
        // Uses the default zone, the one the month test shifts, so months here match the screen's.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return YearMonth.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    @Test
    public void searchNarrowsTheMonthByNameAndClearAndBackRestoreIt() throws Exception {
        startWithTwoShopsAndABank();

        click(R.id.ivSearch);
        assertTrue(shown(R.id.llSearchView));
        EditText search = history.findViewById(R.id.etSearch);
        // Matching ignores case: SHOP finds both shops.
        search.setText("SHOP");
        assertEquals(List.of("Shop Monday", "shop friday"), names());
        search.setText("shop f");
        assertEquals(List.of("shop friday"), names());
        search.setText("cash");
        assertEquals(List.of(), names());
        // No match shows the empty state.
        assertTrue(shown(R.id.llNoData));
        click(R.id.ivClear);
        assertEquals("", search.getText().toString());
        assertEquals(List.of("Shop Monday", "Bank", "shop friday"), names());
        assertFalse(shown(R.id.llNoData));

        // Leaving the search with text still typed shows the whole month again.
        search.setText("bank");
        click(R.id.ivBack);
        assertFalse(shown(R.id.llSearchView));
        assertEquals(List.of("Shop Monday", "Bank", "shop friday"), names());
    }

    @Test
    public void selectAllTogglesAndDeleteAsksCancelKeepsDeleteRemovesTheSelection() throws Exception {
        start();
        long now = System.currentTimeMillis();
        save("One", now, 1);
        save("Two", now - 1000, 2);
        save("Three", now - 2000, 3);
        // Forty days is more than any month, so Older lies in an earlier month: it is not on
        // screen and is outside the selection.
        save("Older", now - 40 * DAY, 4);
        awaitEntries(4);
        assertFalse(shown(R.id.ivSelectAll));

        // A long press starts selection mode with its card selected: select-all appears, search
        // hides and delete is marked selected.
        list().getChildAt(1).performLongClick();
        idle();
        assertTrue(shown(R.id.ivSelectAll));
        assertFalse(shown(R.id.ivSearch));
        assertTrue(history.findViewById(R.id.ivDelete).isSelected());
        // In selection mode a plain tap on a card adds it.
        assertTrue(list().getChildAt(0).performClick());
        idle();
        assertEquals(List.of(true, true, false), selection());
        assertFalse(history.findViewById(R.id.ivSelectAll).isSelected());

        click(R.id.ivSelectAll);
        assertEquals(List.of(true, true, true), selection());
        assertTrue(history.findViewById(R.id.ivSelectAll).isSelected());
        pause();
        // A second tap deselects all and ends selection mode, bringing search back.
        click(R.id.ivSelectAll);
        assertEquals(List.of(false, false, false), selection());
        assertFalse(shown(R.id.ivSelectAll));
        assertTrue(shown(R.id.ivSearch));
        pause();
        list().getChildAt(2).performLongClick();
        idle();
        click(R.id.ivSelectAll);

        click(R.id.ivDelete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel closes the dialog and keeps all three cards.
        assertTrue(dialog.findViewById(R.id.cancelButton).performClick());
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("One", "Two", "Three"), names());
        pause();
        click(R.id.ivDelete);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.deleteButton).performClick());
        // Only Older remains, since select-all took just the cards of the month shown.
        awaitEntries(1);
        assertFalse(dialog.isShowing());
        assertEquals(List.of(), names());
        assertTrue(shown(R.id.llNoData));
        assertTrue(shown(R.id.ivSearch));
        assertEquals("Older", LocalBaseActivity.dataViewModel.getAllDataModels().getValue().stream()
                .filter(d -> !d.name.equals("default_currency")).findFirst().get().name);
    }

    private List<Boolean> selection() {
        RecyclerView list = list();
        List<Boolean> selected = new ArrayList<>();
        // Reads each card view's selected state, top to bottom.
        for (int i = 0; i < list.getChildCount(); i++) selected.add(list.getChildAt(i).isSelected());
        return selected;
    }

    @Test
    public void editOpensTheCounterInEditModeWithTheEntry() throws Exception {
        start();
        save("Till", System.currentTimeMillis(), 0, 0, 0, 0, 0, 5);
        awaitEntries(1);
        assertTrue(list().getChildAt(0).findViewById(R.id.ivEdit).performClick());
        Intent next = AppStartTest.awaitNextStarted(history);
        assertEquals(CashCounterActivity.class.getName(), next.getComponent().getClassName());
        Bundle bundle = next.getBundleExtra("bundle");
        // The entry travels as JSON under "updateData" inside the "bundle" extra and is read back
        // with the same Gson.
        DataModelEntity entry = CurrencyListConverter.gson.fromJson(bundle.getString("updateData"), DataModelEntity.class);
        assertEquals("Till", entry.name);
        assertTrue(entry.id > 0);
        assertEquals(5, entry.currencies.get(5).totalQuantity);
    }

    @Test
    public void shareWritesThePdfReportAndSendsItThroughTheFileProvider() throws Exception {
        start();
        save("Shop", System.currentTimeMillis(), 3, 0, 2, 0, 0, 0, 0, 0, 0, 2, 0, 12);
        awaitEntries(1);
        // The report is named after the entry in the app's external files directory and does not
        // exist before sharing.
        File pdf = new File(history.getExternalFilesDir(null), "Shop.pdf");
        assertFalse(pdf.exists());

        assertTrue(list().getChildAt(0).findViewById(R.id.ivShare).performClick());
        Intent chooser = AppStartTest.awaitNextStarted(history);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());

        // The authority resolves to a registered content provider, whose path maps the external
        // files root to external_files.
        assertNotNull(history.getPackageManager().resolveContentProvider(uri.getAuthority(), 0));
        assertEquals("/external_files/Shop.pdf", uri.getPath());

        // ISO-8859-1 maps every byte to one character, so binary parts of the PDF decode without
        // error and its text can be searched.
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content.startsWith("%PDF-"));
        // Each value appears as a PDF literal string followed by the Tj show-text operator; unlike
        // the screen, the report gives the 100 denomination two decimals.
        for (String text : new String[]{"(Shop)", "(19 Notes)", "($ 1240.23)", "(0.01)", "(3)", "(100.00)", "(12)", "(1200.00)",
                "(one thousand two hundred forty Dollar and twenty three Cent)"}) {
            assertTrue(text, content.contains(text + " Tj"));
        }
    }

    @Test
    public void adAreaHidesOncePurchased() throws Exception {
        start();
        assertTrue(shown(R.id.clAds));
        AdsApplication.preferencesClass.setPref(R.string.remove_ads_purchased, true);
        // The purchase flag is checked on a newly built screen, one created after the flag was
        // set.
        HistoryActivity paid = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(View.GONE, paid.findViewById(R.id.clAds).getVisibility());
    }

    @Test
    public void aLongPressSelectsItsRowAndSelectAllOnASearchSelectsOnlyTheRowsFound() throws Exception {
        startWithTwoShopsAndABank();

        View row = list().getChildAt(1);
        long down = SystemClock.uptimeMillis();
        // A real touch: down, then the clock moves 100 ms past the long-press timeout, then up.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        assertEquals("lifting the finger keeps it", List.of(false, true, false), selection());

        // Pressing the same row again leaves Bank unselected, as the final check shows.
        list().getChildAt(1).performLongClick();
        idle();
        click(R.id.ivSearch);
        ((EditText) history.findViewById(R.id.etSearch)).setText("shop");
        list().getChildAt(0).performLongClick();
        idle();
        // During the search, select-all takes only the two shops found; clearing the search lists
        // all three again with Bank still unselected.
        click(R.id.ivSelectAll);
        click(R.id.ivClear);
        assertEquals(List.of(true, false, true), selection());
    }
}
