/*
 * Drives the counting screen and the screens it opens, checking on screen what is shown and in the
 * database what is stored. Most tests go through openCounter(), which opens the home screen, waits
 * for the nine default currencies and follows "Let's start" to the counter. stored() waits for
 * queued database writes and for the screens' shared DataViewModel list to match the database
 * before reading rows. Between taps, idle() lets the clock and real time move, so background work
 * finishes and repeated taps pass their debounce. The tall default screen keeps rows laid out for
 * row(); one test uses a short screen to scroll rows away and back.
 */
package com.zaltefen.cash.counter.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.zaltefen.cash.counter.free.TestNet.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cash.counter.free.activity.CalculatorActivity;
import com.zaltefen.cash.counter.free.activity.CashCounterActivity;
import com.zaltefen.cash.counter.free.activity.CompoundInterestActivity;
import com.zaltefen.cash.counter.free.activity.CountryListActivity;
import com.zaltefen.cash.counter.free.activity.CurrencyHideShowActivity;
import com.zaltefen.cash.counter.free.activity.HistoryActivity;
import com.zaltefen.cash.counter.free.activity.InAppPurchaseActivity;
import com.zaltefen.cash.counter.free.activity.MainActivity;
import com.zaltefen.cash.counter.free.database.AppDatabase;
import com.zaltefen.cash.counter.free.database.CurrencyListConverter;
import com.zaltefen.cash.counter.free.database.DataModelEntity;
import com.zaltefen.cash.counter.free.database.DataViewModel;
import com.zaltefen.cash.counter.free.utils.LocalBaseActivity;
import com.zaltefen.cash.counter.free.views.MoreListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

/** The counting screen, its "more" menu, the currency list and the show/hide screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CashCounterTest {

    /**
     * Each test starts from TestNet.reset() and TestNet.offline(), so the menu's remove-ads entry
     * sees no network until TestNet.online().
     */
    @Before
    public void setUp() {
        TestNet.reset();
        TestNet.offline();
    }

    /** Runs the main looper and waits (real time too, for background work and click debouncing). */
    static void idle(int millis) throws InterruptedException {
        // The steps are whole 50 ms slices, so a value under 50 does nothing and 250 runs five
        // slices. Sleeping and idling alternate so both background threads and the main looper
        // move forward.
        for (int i = 0; i < millis / 50; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * The stored records once every queued write has run (writes run one at a time, in order) and
     * the screens' shared list shows them.
     */
    @SuppressWarnings("unchecked")
    static List<DataModelEntity> stored() throws Exception {
        // A task queued on the serial executor runs only after the earlier queued tasks, so the
        // latch opens once pending writes are done; the wait is capped at 30 seconds.
        CountDownLatch written = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(written::countDown);
        assertTrue("the queued writes ran", written.await(30, TimeUnit.SECONDS));
        AtomicReference<List<DataModelEntity>> rows = new AtomicReference<>();
        // Observing forever keeps the LiveData active without a lifecycle owner, so rows holds the
        // latest query result.
        AppDatabase.getInstance(MyApplication.instance).dataModelDao().getAllDataModels().observeForever(rows::set);
        // The shared view model's private list is read by reflection, because the screens show
        // that list rather than the query above.
        Field shared = DataViewModel.class.getDeclaredField("allDataModels");
        shared.setAccessible(true);
        LiveData<List<DataModelEntity>> shown = (LiveData<List<DataModelEntity>>) shared.get(LocalBaseActivity.dataViewModel);
        // The two lists are compared by their keys, so a screen that has not caught up with a
        // write makes the wait go on.
        await(() -> rows.get() != null && shown.getValue() != null && keys(rows.get()).equals(keys(shown.getValue())),
                "the stored records were read");
        return rows.get();
    }

    private static String keys(List<DataModelEntity> rows) {
        // Each row becomes id, name and selected flag joined together. The keys are sorted, so the
        // order of rows does not matter.
        return rows.stream().map(d -> d.id + d.name + d.selected).sorted().collect(Collectors.joining(","));
    }

    static DataModelEntity selected(List<DataModelEntity> rows) {
        List<DataModelEntity> selected = rows.stream().filter(DataModelEntity::isSelected).collect(Collectors.toList());
        // Exactly one record must be selected, which is the currency the counter works in.
        assertEquals(1, selected.size());
        return selected.get(0);
    }

    /** Home screen, then "Let's start", as the app joins them; the first opening also runs the one-time reset. */
    static CashCounterActivity openCounter() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen is built first, so the currencies are stored before "Let's start" is
        // tapped.
        AppStartTest.awaitStoredCurrencies();
        stored();
        home.findViewById(R.id.llLetsStart).performClick();
        Intent next = AppStartTest.awaitNextStarted(home);
        assertEquals(CashCounterActivity.class.getName(), next.getComponent().getClassName());
        CashCounterActivity counter = Robolectric.buildActivity(CashCounterActivity.class, next).setup().get();
        // Starting the counter may queue writes of its own, so it waits for them before waiting on
        // the list's rows.
        stored();
        await(() -> rows(counter).getChildCount() > 0, "the denominations are listed");
        return counter;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static RecyclerView rows(Activity activity) {
        // The recycler's id depends on the screen type; any other screen uses R.id.recyclerView.
        return activity.findViewById(activity instanceof CashCounterActivity ? R.id.rvCashList
                : activity instanceof HistoryActivity ? R.id.rvHistory : R.id.recyclerView);
    }

    static View row(Activity activity, int position) {
        // This returns null for a position not laid out, and calling itemView on it throws, hence
        // the tall screen qualifier.
        return rows(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(Activity activity, int position, int id) {
        return ((TextView) row(activity, position).findViewById(id)).getText().toString();
    }

    /**
     * Setting the text fires the field's listeners, so totals update with no tap.
     */
    static void type(Activity activity, int position, String quantity) {
        ((EditText) row(activity, position).findViewById(R.id.etQty)).setText(quantity);
    }

    /**
     * The menu needs 250 ms to open before an item is tapped, and 350 ms after the tap for it to
     * close. The result is null when the item started no screen.
     */
    static Intent fromMenu(CashCounterActivity counter, int item) throws InterruptedException {
        counter.findViewById(R.id.ivMore).performClick();
        idle(250);
        counter.findViewById(item).performClick();
        idle(350);
        assertEquals(View.GONE, counter.findViewById(R.id.rlMoreView).getVisibility());
        return shadowOf(counter).getNextStartedActivity();
    }

    @Test
    public void countingShowsRowTotalsTheHeaderAndSpeaksTheWords() throws Exception {
        // The default locale is marked available, so the speech engine can report its language as
        // supported.
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
        CashCounterActivity counter = openCounter();
        // Twelve USD denominations are listed; the second one has value 0.05.
        assertEquals(12, rows(counter).getAdapter().getItemCount());
        assertEquals("0.05", rowText(counter, 1, R.id.tvCurrencyValue));
        await(() -> ((android.widget.ImageView) row(counter, 1).findViewById(R.id.ivCurrency)).getDrawable() != null,
                "the denomination image is shown");
        assertEquals("$ 0", text(counter, R.id.tvTotalAmount));
        assertEquals(View.GONE, counter.findViewById(R.id.ivSpeaker).getVisibility());

        // 1 x 0.05 plus 1234 x 1 gives 1234.05, and 1 + 1234 gives 1235 notes.
        type(counter, 1, "1");
        type(counter, 5, "1234");
        assertEquals("0.05", rowText(counter, 1, R.id.tvTotalAmount));
        assertEquals("1234", rowText(counter, 5, R.id.tvTotalAmount));
        assertEquals("1235 Notes", text(counter, R.id.tvTotalNotes));
        assertEquals("$ 1,234.05", text(counter, R.id.tvTotalAmount));
        String words = "one thousand two hundred thirty four Dollar and five Cent";
        assertEquals(words, text(counter, R.id.tvCurrencyInWord));

        // The speaker shows only once the total is above zero. After the engine reports SUCCESS it
        // is enabled, and a tap speaks the same words shown on screen.
        View speaker = counter.findViewById(R.id.ivSpeaker);
        assertEquals(View.VISIBLE, speaker.getVisibility());
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(speaker.isEnabled());
        speaker.performClick();
        assertEquals(words, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // A counter opened afresh starts from zero with empty fields, so typed quantities are not
        // kept between screens.
        CashCounterActivity again = Robolectric.buildActivity(CashCounterActivity.class).setup().get();
        await(() -> rows(again).getChildCount() > 0, "the denominations are listed again");
        assertEquals("$ 0", text(again, R.id.tvTotalAmount));
        assertEquals("0 Notes", text(again, R.id.tvTotalNotes));
        assertEquals("", ((EditText) row(again, 5).findViewById(R.id.etQty)).getText().toString());
    }

    @Test
    public void refreshClearsEveryQuantity() throws Exception {
        CashCounterActivity counter = openCounter();
        // Refresh clears both typed rows. The speaker hides again because the total is back to 0.
        type(counter, 2, "5");
        type(counter, 9, "3");
        counter.findViewById(R.id.ivRefresh).performClick();
        idle(100);
        assertEquals("Cash quantity clear successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals("$ 0", text(counter, R.id.tvTotalAmount));
        assertEquals("0 Notes", text(counter, R.id.tvTotalNotes));
        assertEquals("", ((EditText) row(counter, 9).findViewById(R.id.etQty)).getText().toString());
        assertEquals(View.GONE, counter.findViewById(R.id.ivSpeaker).getVisibility());
    }

    @Test
    public void saveNeedsAQuantityAndANameThenStoresEveryDenominationAndOpensHistory() throws Exception {
        CashCounterActivity counter = openCounter();
        // The first denomination is hidden in the stored record, so the list shrinks to 11 and row
        // 0 becomes the 0.05 note.
        DataModelEntity usd = selected(stored());
        usd.currencies.get(0).showCurrency = false;
        LocalBaseActivity.dataViewModel.updateDataModel(usd);
        await(() -> rows(counter).getAdapter().getItemCount() == 11, "the hidden denomination left the list");

        // With nothing counted, save shows only a toast; the latest dialog stays the same object,
        // proving no name dialog opened.
        Dialog before = ShadowDialog.getLatestDialog();
        counter.findViewById(R.id.ivSave).performClick();
        assertEquals("Please add data before clicking save.", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());

        type(counter, 0, "2");
        idle(400);
        counter.findViewById(R.id.ivSave).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.etName);
        // A name of only spaces counts as empty: the field gets an error and the dialog stays
        // open.
        name.setText("  ");
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("Enter name", name.getError().toString());
        assertTrue(dialog.isShowing());

        name.setText("Shop");
        // The 400 ms wait lets the save button's debounce pass before it is tapped again.
        idle(400);
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals(HistoryActivity.class.getName(), AppStartTest.awaitNextStarted(counter).getComponent().getClassName());
        assertFalse(dialog.isShowing());

        // The new record keeps all 12 denominations, including the hidden one. Row 0's 2 lands on
        // stored index 1 as 2 x 0.05 = 0.1.
        List<DataModelEntity> shop = stored().stream().filter(d -> "Shop".equals(d.name)).collect(Collectors.toList());
        assertEquals(1, shop.size());
        assertEquals("USD", shop.get(0).currencyCode);
        assertFalse(shop.get(0).selected);
        assertEquals(12, shop.get(0).currencies.size());
        assertFalse(shop.get(0).currencies.get(0).showCurrency);
        assertEquals(2, shop.get(0).currencies.get(1).totalQuantity);
        assertEquals(0.1, shop.get(0).currencies.get(1).totalCurrency, 1e-9);
    }

    @Test
    public void editFromHistoryKeepsTheRecordAndClosesTheScreen() throws Exception {
        openCounter();
        // A JSON round trip makes a separate copy of the selected record, so changing it does not
        // touch the stored one.
        DataModelEntity till = CurrencyListConverter.gson.fromJson(
                CurrencyListConverter.gson.toJson(selected(stored())), DataModelEntity.class);
        // With id 0, the name Till and selected false, it is inserted as a saved record of its
        // own. The history screen then lists just that one.
        till.id = 0;
        till.name = "Till";
        till.selected = false;
        till.date = System.currentTimeMillis();
        // Twelve of the denomination at index 5, whose value is 1, give a total of $ 12.
        till.currencies.get(5).totalQuantity = 12;
        till.currencies.get(5).totalCurrency = 12;
        LocalBaseActivity.dataViewModel.insertDataModel(till);
        long id = stored().stream().filter(d -> "Till".equals(d.name)).findFirst().get().id;

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        await(() -> rows(history).getChildCount() == 1, "the record is listed");
        rows(history).getChildAt(0).findViewById(R.id.ivEdit).performClick();
        CashCounterActivity edit = Robolectric.buildActivity(CashCounterActivity.class,
                AppStartTest.awaitNextStarted(history)).setup().get();
        await(() -> rows(edit).getChildCount() > 0, "the record's denominations are listed");
        // Opened from history, the screen is titled Edit Data and hides the menu and refresh
        // buttons.
        assertEquals("Edit Data", text(edit, R.id.tvTitle));
        assertEquals(View.GONE, edit.findViewById(R.id.ivMore).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.ivRefresh).getVisibility());
        assertEquals("12", ((EditText) row(edit, 5).findViewById(R.id.etQty)).getText().toString());
        assertEquals("$ 12", text(edit, R.id.tvTotalAmount));

        type(edit, 5, "20");
        edit.findViewById(R.id.ivSave).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is filled with the record's name. Saving closes the screen without opening
        // history, unlike a new save.
        assertEquals("Till", ((EditText) dialog.findViewById(R.id.etName)).getText().toString());
        dialog.findViewById(R.id.btnSave).performClick();
        assertTrue(edit.isFinishing());
        assertNull(shadowOf(edit).getNextStartedActivity());

        // Ten rows remain, the nine currencies and Till, with Till's id unchanged, so the edit
        // updated the record instead of adding one.
        List<DataModelEntity> rows = stored();
        assertEquals(10, rows.size());
        DataModelEntity edited = rows.stream().filter(d -> "Till".equals(d.name)).findFirst().get();
        assertEquals(id, edited.id);
        assertEquals(20, edited.currencies.get(5).totalQuantity);
    }

    @Test
    public void moreMenuOpensClosesAndLeadsToEachPlace() throws Exception {
        CashCounterActivity counter = openCounter();
        View overlay = counter.findViewById(R.id.rlMoreView);
        MoreListView menu = counter.findViewById(R.id.llMoreListView);
        counter.findViewById(R.id.ivMore).performClick();
        idle(400);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertTrue(menu.isExpanded());
        // Tapping the overlay outside the menu closes it.
        overlay.performClick();
        idle(400);
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(menu.isExpanded());

        assertEquals(CountryListActivity.class.getName(), fromMenu(counter, R.id.llCurrencyList).getComponent().getClassName());
        assertEquals(CurrencyHideShowActivity.class.getName(), fromMenu(counter, R.id.llCurrencyShow).getComponent().getClassName());
        assertEquals(HistoryActivity.class.getName(), fromMenu(counter, R.id.llHistory).getComponent().getClassName());
        assertEquals(CalculatorActivity.class.getName(), fromMenu(counter, R.id.llCalculator).getComponent().getClassName());
        assertEquals(CompoundInterestActivity.class.getName(), fromMenu(counter, R.id.llCompoundInterest).getComponent().getClassName());
        // Offline, remove ads starts nothing and only shows the no-internet toast.
        assertNull(fromMenu(counter, R.id.llRemoveAds));
        assertEquals(counter.getString(R.string.noInternetMessage), ShadowToast.getTextOfLatestToast());

        TestNet.online();
        assertEquals(InAppPurchaseActivity.class.getName(), fromMenu(counter, R.id.llRemoveAds).getComponent().getClassName());
        // A matching activity is registered first so the feedback send intent has a handler.
        handles(counter, new IntentFilter(Intent.ACTION_SEND, "text/plain"), "SendApp");
        assertEquals(Intent.ACTION_SEND, fromMenu(counter, R.id.llFeedback).getAction());
        Intent chooser = fromMenu(counter, R.id.llShareApp);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text ends with the app's store details link.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + counter.getPackageName()));

        // From here an intent that no activity resolves fails to start, so which link rate us
        // opens depends on the handlers registered.
        shadowOf(counter.getApplication()).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        handles(counter, web, "Browser");
        // With only an http handler, rate us opens the web link; once a market handler exists, it
        // opens the market link.
        assertEquals("http://play.google.com/store/apps/details?id=" + counter.getPackageName(),
                fromMenu(counter, R.id.llRateUs).getDataString());
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addDataScheme("market");
        handles(counter, market, "Store");
        assertEquals("market://details?id=" + counter.getPackageName(), fromMenu(counter, R.id.llRateUs).getDataString());
    }

    private static void handles(Activity activity, IntentFilter filter, String name) throws Exception {
        // Implicit starts match only filters with the default category, so it is added before
        // registering.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName component = new ComponentName("com.example.other", "com.example.other." + name);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void currencyListSelectsOneCurrencyAndTheCounterCountsInIt() throws Exception {
        CashCounterActivity counter = openCounter();
        CountryListActivity list = Robolectric.buildActivity(CountryListActivity.class,
                fromMenu(counter, R.id.llCurrencyList)).setup().get();
        // The nine currencies are listed by name, and only United States dollar, at index 8, shows
        // the check.
        await(() -> rows(list).getChildCount() == 9, "the nine currencies are listed");
        String[] names = {"Bangladesh Taka (BDT)", "Brazilian Real (BRL)", "British Pound (GBP)", "Canadian Dollar (CAD)",
                "Euro (EUR)", "Indian Rupee (INR)", "Philippine peso (PHP)", "United Arab Emirates Dirham (AED)",
                "United States dollar (USD)"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], rowText(list, i, R.id.tvCountryName));
            assertEquals(i == 8 ? View.VISIBLE : View.GONE, row(list, i).findViewById(R.id.ivCheck).getVisibility());
        }

        // Choosing the rupee finishes the list, makes INR the one selected record, and makes the
        // counter list its 10 denominations starting at 2000.
        row(list, 5).performClick();
        assertTrue(list.isFinishing());
        assertEquals("Currency changed successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals("INR", selected(stored()).currencyCode);
        await(() -> rows(counter).getAdapter().getItemCount() == 10 && "2000".equals(rowText(counter, 0, R.id.tvCurrencyValue)),
                "the counter lists the rupee notes");
        // 60 x 2000 gives 120,000, grouped and spelled out in lakh.
        type(counter, 0, "60");
        assertEquals("₹ 120,000", text(counter, R.id.tvTotalAmount));
        assertEquals("one lakh twenty thousand Rupee", text(counter, R.id.tvCurrencyInWord));
    }

    @Test
    public void showHideNeedsOneShownDenominationAndTheCounterListsOnlyShownOnes() throws Exception {
        CashCounterActivity counter = openCounter();
        CurrencyHideShowActivity showHide = Robolectric.buildActivity(CurrencyHideShowActivity.class,
                fromMenu(counter, R.id.llCurrencyShow)).setup().get();
        await(() -> rows(showHide).getChildCount() == 12, "the denominations are listed");
        // All twelve denominations start shown. Each tap unchecks one, and saving with none shown
        // is refused while the screen stays open.
        for (int i = 0; i < 12; i++) {
            assertTrue(row(showHide, i).findViewById(R.id.ivCheck).isSelected());
            row(showHide, i).performClick();
            assertFalse(row(showHide, i).findViewById(R.id.ivCheck).isSelected());
        }
        showHide.findViewById(R.id.ivSave).performClick();
        assertEquals("At least one currency must be selected.", ShadowToast.getTextOfLatestToast());
        assertFalse(showHide.isFinishing());

        // The wait lets the row taps pass their debounce. Showing rows 5 and 11 leaves the counter
        // listing 1 and 100.
        idle(400);
        row(showHide, 5).performClick();
        row(showHide, 11).performClick();
        showHide.findViewById(R.id.ivSave).performClick();
        assertTrue(showHide.isFinishing());
        assertEquals("Currency saved successfully.", ShadowToast.getTextOfLatestToast());
        await(() -> rows(counter).getAdapter().getItemCount() == 2, "the counter lists the shown denominations");
        assertEquals("1", rowText(counter, 0, R.id.tvCurrencyValue));
        assertEquals("100", rowText(counter, 1, R.id.tvCurrencyValue));
        // Hiding changes only which denominations show; the record still keeps all 12.
        assertEquals(12, selected(stored()).currencies.size());
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        CashCounterActivity counter = openCounter();
        counter.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(counter.isFinishing());
    }

    @Test
    public void closingTheScreenShutsItsSpeechEngineDown() {
        // No intent is given, so the screen is built directly and the last speech engine created
        // is the one it owns.
        ActivityController<CashCounterActivity> counter = Robolectric.buildActivity(CashCounterActivity.class).setup();
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Running the lifecycle to destroy must shut that engine down.
        counter.pause().stop().destroy();
        assertTrue(shadowOf(engine).isShutdown());
    }

    /** On a short screen the rows leave the view and their views are reused for other rows. */
    @Test
    @Config(qualifiers = "w360dp-h480dp")
    public void countsStayWhenTheirRowsScrollOutOfViewAndBack() throws Exception {
        // Rows 0 and 1 hold 7 and 3. Forty scrolls of 20 px each move 800 px down and back, so
        // views are reused for other rows.
        CashCounterActivity counter = openCounter();
        type(counter, 0, "7");
        type(counter, 1, "3");
        String total = text(counter, R.id.tvTotalAmount);
        for (int i = 0; i < 40; i++) rows(counter).scrollBy(0, 20);
        for (int i = 0; i < 40; i++) rows(counter).scrollBy(0, -20);
        idle(200);
        // The total and row 0's 7 survive the reuse, so quantities are not read from recycled
        // fields.
        assertEquals(total, text(counter, R.id.tvTotalAmount));
        assertEquals("7", ((EditText) row(counter, 0).findViewById(R.id.etQty)).getText().toString());
    }
}
