/*
 * Builds the real activities under Robolectric and checks what ends up in the currency database,
 * through the helpers of AppStartTest and CashCounterTest. Those helpers wait for rows written in
 * the background and read them. Device-locale qualifiers decide which seeded currency is selected.
 * Values written to FlutterSharedPreferences before the splash starts are imported into the
 * database and the ad preference. PdfReportHelper's word and number formatting is tested as static
 * calls, with no activity.
 */
package com.zaltefen.cash.counter.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.adsmodule.AdsApplication;
import com.zaltefen.cash.counter.free.activity.CashCounterActivity;
import com.zaltefen.cash.counter.free.activity.FirstActivity;
import com.zaltefen.cash.counter.free.activity.MainActivity;
import com.zaltefen.cash.counter.free.database.CurrencyEntity;
import com.zaltefen.cash.counter.free.database.DataModelEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import app.ui.PdfReportHelper;

/** The stored currencies: first-start seeding, the import of the earlier app's data, and the amount rules. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyDataTest {

    /**
     * Every test starts from TestNet's reset state, offline.
     */
    @Before
    public void setUp() {
        TestNet.reset();
        TestNet.offline();
    }

    /**
     * Building the home screen seeds the database; exactly 9 currencies must appear, and the code
     * of the one marked selected is returned.
     */
    private static String firstStartSelection() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        List<DataModelEntity> seeded = AppStartTest.awaitStoredCurrencies();
        assertEquals(9, seeded.size());
        return CashCounterTest.selected(seeded).currencyCode;
    }

    @Test
    @Config(qualifiers = "en-rPH")
    public void firstStartSelectsTheDeviceCountrysCurrency() throws Exception {
        assertEquals("PHP", firstStartSelection());
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void firstStartSelectsRupeesForACountryNotListed() throws Exception {
        // Japan is not among the seeded countries, so the selection falls back to INR.
        assertEquals("INR", firstStartSelection());
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void firstStartSelectsTheEuroInAEurozoneCountry() throws Exception {
        assertEquals("EUR", firstStartSelection());
    }

    /**
     * The first entry has no date or counts and is not stored, as the total of 10 rows later
     * shows. The second has two notes with counts "2" and "", and the empty count becomes 0.
     */
    private static final String HISTORY = "[{\"title\":\"Broken\",\"notesImageList\":[]},"
            + "{\"title\":\"Shop\",\"date\":\"2023-05-01 10:20:30.123456\","
            + "\"notesImageList\":[\"assets/images/rs2000.png\",\"assets/images/rs500.png\"],"
            + "\"notesCountList\":[\"2\",\"\"],\"rsCountList\":[4000.0,0.0],\"totalNotes\":2,\"totalRs\":4000.0,"
            + "\"currencyData\":{\"index\":20,\"notesList\":[2000.0,500.0],\"currencyName\":\"Indian Rupee (INR)\","
            + "\"flagImage\":\"assets/flags/in.png\",\"currencySymbol\":\"₹\",\"currencyType\":\"Rupee\","
            + "\"decimalCurrencyType\":\"Paisa\"}}]";

    @Test
    public void earlierAppDataIsImportedOnce() throws Exception {
        // commit writes synchronously, so the values are in place before the splash activity reads
        // them.
        TestNet.context().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
                .putLong("flutter.selected Currency Index", 20)
                .putString("flutter.CurrencyHide/Show", "{\"20\":[false,true]}")
                .putString("flutter.Update Cash Data", HISTORY)
                .putString("flutter.Purchased Remove Ads", "remove_ads")
                .commit();
        Activity splash = Robolectric.buildActivity(FirstActivity.class, AppStartTest.launcherIntent()).setup().get();
        // The old purchase is copied into the remove-ads preference while the splash is being set
        // up, before the next screen starts.
        assertTrue(AdsApplication.preferencesClass.getPref(R.string.remove_ads_purchased, false));
        Intent next = AppStartTest.awaitNextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppStartTest.awaitStoredCurrencies();
        CashCounterTest.stored();
        home.findViewById(R.id.llLetsStart).performClick();
        CashCounterActivity counter = Robolectric.buildActivity(CashCounterActivity.class,
                AppStartTest.awaitNextStarted(home)).setup().get();

        List<DataModelEntity> stored = CashCounterTest.stored();
        // Ten rows: the nine seeded currencies plus the one "Shop" entry.
        assertEquals(10, stored.size());
        List<DataModelEntity> shop = stored.stream().filter(d -> "Shop".equals(d.name)).collect(Collectors.toList());
        assertEquals(1, shop.size());
        DataModelEntity imported = shop.get(0);
        assertEquals("INR", imported.currencyCode);
        assertEquals("Rupee", imported.currencyName);
        assertEquals("file:///android_asset/flags/in.png", imported.countryFlag);
        // The date string is read in the system time zone, and its microseconds .123456 are cut to
        // 123 milliseconds.
        assertEquals(LocalDateTime.of(2023, 5, 1, 10, 20, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() + 123,
                imported.date);
        assertFalse(imported.selected);
        CurrencyEntity notes2000 = imported.currencies.get(0);
        assertEquals("file:///android_asset/images/rs2000.png", notes2000.currencyImg);
        assertEquals(2000f, notes2000.currencyValue, 0);
        assertEquals(2, notes2000.totalQuantity);
        // 2 notes x 2000 = 4000.
        assertEquals(4000, notes2000.totalCurrency, 0);
        assertEquals(0, imported.currencies.get(1).totalQuantity);

        // Stored index 20 makes the default INR entry the selected one.
        DataModelEntity rupees = CashCounterTest.selected(stored);
        assertEquals("default_currency", rupees.name);
        assertEquals("INR", rupees.currencyCode);
        List<Boolean> shown = rupees.currencies.stream().map(c -> c.showCurrency).collect(Collectors.toList());
        // The flags {"20":[false,true]} hide only the first of ten notes; notes without a flag
        // stay shown.
        assertEquals(List.of(false, true, true, true, true, true, true, true, true, true), shown);

        // Nine notes are shown, and the first row listed is 500.
        TestNet.await(() -> CashCounterTest.rows(counter).getAdapter().getItemCount() == 9, "the shown rupee notes are listed");
        assertEquals("500", CashCounterTest.rowText(counter, 0, R.id.tvCurrencyValue));
        // The imported purchase hides both the remove-ads offer and the ad area.
        assertEquals(View.GONE, counter.findViewById(R.id.llRemoveAds).getVisibility());
        assertEquals(View.GONE, counter.findViewById(R.id.clAds).getVisibility());
    }

    private static DataModelEntity currency(String code, String name, String pennyName) {
        DataModelEntity model = new DataModelEntity();
        model.currencyCode = code;
        model.currencyName = name;
        model.currencyPennyName = pennyName;
        return model;
    }

    private static String words(String amount, DataModelEntity currency) {
        return PdfReportHelper.INSTANCE.amountToWords(new BigDecimal(amount), currency).toString();
    }

    @Test
    public void amountsInWords() {
        DataModelEntity rupee = currency("INR", "Rupee", "Paisa");
        DataModelEntity dollar = currency("USD", "Dollar", "Cent");
        // Rupees are grouped in lakh, dollars in millions. The fraction is read in hundredths, so
        // "2000.5" gives fifty Paisa, and "12345678.0" has no Cent part.
        assertEquals("one lakh twenty three thousand four hundred fifty six Rupee and five Paisa", words("123456.05", rupee));
        assertEquals("two thousand Rupee and fifty Paisa", words("2000.5", rupee));
        assertEquals("twelve million three hundred forty five thousand six hundred seventy eight Dollar",
                words("12345678.0", dollar));
        assertEquals("twelve million three hundred forty five thousand six hundred seventy eight Dollar and five Cent",
                words("12345678.05", dollar));
        assertEquals("one thousand Dollar and ten Cent", words("1000.10", dollar));
        // Zero gives an empty string, not "zero".
        assertEquals("", words("0", dollar));
    }

    @Test
    public void amountFormats() {
        assertEquals("1,234,567.5", PdfReportHelper.formatNumberWithCommas("1234567.5"));
        assertEquals("999", PdfReportHelper.formatNumberWithCommas("999"));
        // An empty input is formatted as "0".
        assertEquals("0", PdfReportHelper.formatNumberWithCommas(""));
        // 2.345 comes out as 2.34, and a whole 7 gains two decimals.
        assertEquals("2.34", PdfReportHelper.formatTwoDecimals(new BigDecimal("2.345")));
        assertEquals("7.00", PdfReportHelper.formatTwoDecimals(new BigDecimal("7")));
        Locale original = Locale.getDefault();
        // Under the pt-BR default, the output still uses comma grouping and a point for decimals.
        // The finally block restores the locale for the other tests.
        Locale.setDefault(new Locale("pt", "BR"));
        try {
            assertEquals("1,234.50", PdfReportHelper.formatNumberWithCommas(PdfReportHelper.formatTwoDecimals(new BigDecimal("1234.5"))));
        } finally {
            Locale.setDefault(original);
        }
    }
}
