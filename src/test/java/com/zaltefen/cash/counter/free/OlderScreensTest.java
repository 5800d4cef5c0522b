/*
 * Robolectric tests that start the older screens (splash, main with rupee rows, history, privacy)
 * by explicit intents, then check the row arithmetic, the amount in words and the saved history.
 * Before each test, setUp resets the shared TestNet state, marks the network online and takes its
 * context; every test reads and writes settings through AppUtils on that context. Tests that start
 * the splash save the default uncaught exception handler and restore it in finally, since the
 * splash installs a CrashHandler. The helpers type, text and save drive the views and dialogs as a
 * user would.
 */
package com.zaltefen.cash.counter.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cash.counter.free.crash.CrashHandler;
import com.zaltefen.cash.counter.free.model.HistoryStore;
import com.zaltefen.cash.counter.free.model.HistoryStore.HistoryEntry;
import com.zaltefen.cash.counter.free.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import configserver.ConfigServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The older root-package screens: splash, main (ten rupee rows), history and privacy, each
 * started by the intent its caller's code uses; then the row rules, the amount in words and the
 * history store.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    /**
     * The context from TestNet, used for intents and for every AppUtils settings read and write.
     */
    private Context context;

    @Before
    public void setUp() {
        // Reset comes before online() so each test starts from cleared state with the network up.
        // Job 2 later switches it off.
        TestNet.reset();
        TestNet.online();
        context = TestNet.context();
    }

    /** The older main screen as the splash opens it, with the rate prompt not yet due. */
    private MainActivity startMain() {
        // Job 2 pairs this rate_us_count of 5 with an app_open_count of 5 and expects the rate
        // dialog, so the prompt depends on both settings.
        AppUtils.putInt(context, "rate_us_count", 5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class)).setup().get();
        // Idles past 1100 ms so the rate dialog, which Job 2 expects about a second after the
        // update dialog, is already showing when the screen is returned.
        TestNet.idleFor(1100);
        return main;
    }

    /**
     * setText goes through the EditText's text listeners, so the row totals and footer are
     * expected to update before the next assertion.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The View overload reads from any view tree, such as a single RecyclerView row in
     * historyStoreRoundTrip.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Saves the screen's counts through the save button and the title dialog. */
    private static void save(MainActivity main, String title) {
        // The save button first opens a title dialog, and the saved entry depends on which dialog
        // button is clicked.
        main.findViewById(R.id.save_data).performClick();
        Dialog titleDialog = ShadowDialog.getLatestDialog();
        // An empty title clicks Cancel, which still saves an entry: historyStoreRoundTrip expects
        // it to appear as "Untitled".
        if (title.isEmpty()) {
            titleDialog.findViewById(R.id.tvCancel).performClick();
        } else {
            ((EditText) titleDialog.findViewById(R.id.edtTitle)).setText(title);
            titleDialog.findViewById(R.id.tvAdd).performClick();
        }
    }

    // Job 1: the older splash.
    @Test
    public void splashCountsTheStartSeedsSettingsAndOpensTheOlderMain() throws Exception {
        // The splash replaces the default uncaught exception handler with a CrashHandler (asserted
        // below). The old handler is restored in finally so the replacement does not leak into
        // later tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                    new Intent(context, SplashActivity.class)).setup().get();
            // The first start is expected to leave open count 1, rate count 5, interstitial
            // position 7 and rotate_data true.
            assertEquals(1, AppUtils.getInt(context, "app_open_count", 0));
            assertEquals(5, AppUtils.getInt(context, "rate_us_count", 0));
            assertEquals(7, AppUtils.getInt(context, "interstitial_position", 0));
            assertTrue(AppUtils.getBoolean(context, "rotate_data", false));
            assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

            // The splash must hand off to the older root-package MainActivity, not another main
            // screen.
            Intent next = AppStartTest.awaitNextStarted(splash);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // The config request failed (no server), so no fetch date was stored.
            assertEquals("", AppUtils.getString(context, "LAST_META_DATE", ""));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    // Job 2: the prompts its settings call for, counting, saving, history, menu, back.
    @Test
    public void mainPromptsCountsSavesAndOffersHistoryMenuAndExit() {
        // update_app 1 calls for the update dialog. app_open_count 5, together with the
        // rate_us_count of 5 set in startMain, calls for the rate dialog.
        AppUtils.putInt(context, "update_app", 1);
        AppUtils.putInt(context, "app_open_count", 5);
        MainActivity main = startMain();
        // The update dialog shows at once, the rate dialog a second later; its suggestion is feedback.
        AlertDialog update = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog).findFirst().get();
        assertEquals("Update", update.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The rate dialog's suggestion choice starts an email intent whose first recipient is the
        // support_address string.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_suggestion).performClick();
        Intent email = shadowOf(main).getNextStartedActivity();
        assertEquals(context.getString(R.string.support_address), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        assertEquals("Start Calculating...", text(main, R.id.in_words));
        // 3 × 500 = 1500 and 2 × 10 = 20, giving 5 notes and a total of 1520.
        type(main, R.id.rs500_count, "3");
        type(main, R.id.rs10_count, "2");
        assertEquals("1500", text(main, R.id.rs500_total));
        assertEquals("5", text(main, R.id.total_note));
        assertEquals("1520", text(main, R.id.total_rs));
        assertEquals("one thousand five hundred twenty", text(main, R.id.in_words));
        // After a save the count fields are emptied and the total returns to "0".
        save(main, "Till");
        assertEquals("Till", AppUtils.getHistory(context).get(0).getTitle());
        assertEquals("", text(main, R.id.rs500_count));
        assertEquals("0", text(main, R.id.total_rs));

        // The history, share and privacy actions each start exactly one activity, read in turn
        // with getNextStartedActivity.
        main.findViewById(R.id.history).performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.iv_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.share));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.privacy));
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // With the network off, rate_us starts no activity and shows the connection dialog
        // instead.
        TestNet.offline();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.rate_us));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(context.getString(R.string.connection_title), shadowOf(ShadowDialog.getLatestDialog()).getTitle());

        // Back does not finish at once: the screen finishes only after the confirm dialog's yes
        // button is clicked.
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        assertTrue(main.isFinishing());
    }

    // Job 3: the older history lists the entries and deletes all after its confirm dialog.
    @Test
    public void historyListsEntriesAndDeletesAll() {
        // The same entry object is stored twice, so the list is expected to count 2 items even
        // though they are identical.
        HistoryEntry entry = new HistoryEntry();
        entry.setTimestamp("1700000000000");
        HistoryStore store = new HistoryStore();
        store.setEntries(new ArrayList<>(Arrays.asList(entry, entry)));
        // The history is saved before the screen is built, so the screen reads it while starting.
        AppUtils.saveHistory(context, store);

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                new Intent(context, HistoryActivity.class)).setup().get();
        RecyclerView list = history.findViewById(R.id.rvHistory);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, history.findViewById(R.id.tvNoData).getVisibility());

        // Delete all acts only after tvYes in the confirm dialog. It must empty the adapter, show
        // the empty label and clear the stored history.
        history.findViewById(R.id.delete_all).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.tvNoData).getVisibility());
        assertTrue(AppUtils.getHistory(context).isEmpty());
    }

    // Job 4: the older privacy screen.
    @Test
    public void privacyShowsItsPageWithAProgressIndicator() {
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                new Intent(context, PrivacyPolicyActivity.class)).setup().get();
        WebView webView = privacy.findViewById(R.id.webView);
        // The page loaded is the privacyUrl constant from the ads module.
        assertEquals(com.example.adsmodule.utils.ChangeConstants.privacyUrl, shadowOf(webView).getLastLoadedUrl());
        View progress = privacy.findViewById(R.id.progressBar);
        // The progress bar stays visible until the WebViewClient reports onPageFinished. The
        // callback is fired by hand because the page never loads in the test.
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, progress.getVisibility());
    }

    // Rules: a row shows count × value up to 10 digits, past that the limit dialog, whose OK
    // clears the fields; the footer sums the rows and says the sum in words (Indian scale).
    @Test
    public void rowArithmeticTenDigitLimitAndSumInWords() {
        MainActivity main = startMain();
        // 4,999,999 × 2000 = 9,999,998,000, which has exactly ten digits and so is still shown.
        type(main, R.id.rs2000_count, "4999999");
        assertEquals("9999998000", text(main, R.id.rs2000_total));
        type(main, R.id.rs1_count, "7");
        assertEquals("7", text(main, R.id.rs1_total));
        // Notes are 4,999,999 + 7 = 5,000,006. The sum is 9,999,998,000 + 7 = 9,999,998,007.
        assertEquals("5000006", text(main, R.id.total_note));
        assertEquals("9999998007", text(main, R.id.total_rs));
        // In Indian grouping, 9,99,99,98,007 is 999 crore, 99 lakh, 98 thousand and 7, so the
        // crore part may exceed 99.
        assertEquals("nine hundred ninety nine crore ninety nine lakh ninety eight thousand seven",
                text(main, R.id.in_words));

        // Counting shown dialogs before and after isolates the one limit dialog from any earlier
        // prompts.
        int shown = ShadowDialog.getShownDialogs().size();
        // 5,000,000 × 2000 = 10,000,000,000 has eleven digits, one past the limit.
        type(main, R.id.rs2000_count, "5000000");
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        // The limit dialog's OK clears every row, not only the one that overflowed: the one-rupee
        // total goes blank and the note count returns to 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvok).performClick();
        assertEquals("", text(main, R.id.rs2000_count));
        assertEquals("", text(main, R.id.rs1_total));
        assertEquals("0", text(main, R.id.total_note));
    }

    // Rule: the history store keeps what each save wrote, newest first, for the history screen.
    @Test
    public void historyStoreRoundTrip() {
        MainActivity main = startMain();
        // First save: 4 two-rupee notes with no title. The fields are cleared afterwards, so the
        // second save holds only its own rows.
        type(main, R.id.rs2_count, "4");
        save(main, "");
        type(main, R.id.rs2000_count, "1");
        // Second save: 2000 × 1 + 100 × 5 = 2500, titled "Safe".
        type(main, R.id.rs100_count, "5");
        save(main, "Safe");

        main.findViewById(R.id.history).performClick();
        // The history screen is built from the intent the main screen actually started, the same
        // way the app opens it.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = history.findViewById(R.id.rvHistory);
        // Idling the main looper lets the RecyclerView lay out its rows, so getChildAt returns
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        View newest = list.getChildAt(0);
        assertEquals("Safe", text(newest, R.id.tvHistoryTitle));
        // Rows are listed highest value first, one "₹ value × count" line each, joined by
        // newlines.
        assertEquals("₹ 2000 × 1\n₹ 100 × 5", text(newest, R.id.tvHistoryRows));
        assertEquals("Total: ₹ 2500", text(newest, R.id.tvHistoryTotal));
        assertEquals("two thousand five hundred", text(newest, R.id.tvHistoryWords));
        // The entry saved earlier sits at position 1, so the history is shown newest first.
        View older = list.getChildAt(1);
        assertEquals("Untitled", text(older, R.id.tvHistoryTitle));
        assertEquals("Notes: 4", text(older, R.id.tvHistoryNotes));
    }

    // Job 1 with a config answer: the extra ad unit it sends is stored under its own key.
    @Test
    public void splashStoresTheServedExtraAdUnit() throws Exception {
        // The reply file holds a config answer whose only non-empty ad unit is extraAdUnit, so the
        // stored value can come only from that field.
        Path reply = Files.createTempFile("reply", ".json");
        Files.write(reply, ("{\"status\":1,\"data\":{\"ids\":{\"primaryAdUnit\":\"\",\"secondaryAdUnit\":\"\"},"
                + "\"units\":{\"tertiaryAdUnit\":\"\",\"quaternaryAdUnit\":\"\",\"extraAdUnit\":\"extra-unit\"}}}")
                .getBytes(StandardCharsets.UTF_8));
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // The server is closed by try-with-resources even when an assertion fails.
        try (ConfigServer server = TestNet.served(reply)) {
            Robolectric.buildActivity(SplashActivity.class, new Intent(context, SplashActivity.class)).setup();
            // A non-empty LAST_META_DATE shows the answer was processed. Without this wait the
            // extra_ad_unit read could run before the background request finishes.
            TestNet.await(() -> !AppUtils.getString(context, "LAST_META_DATE", "").isEmpty(), "the config answer arrived");
            assertEquals("extra-unit", AppUtils.getString(context, "extra_ad_unit", ""));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            // The temporary reply file is deleted after the server has closed.
            Files.delete(reply);
        }
    }
}
