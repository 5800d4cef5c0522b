package com.zaltefen.cash.counter.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cash.counter.free.activity.CashCounterActivity;
import com.zaltefen.cash.counter.free.activity.MainActivity;
import com.zaltefen.cash.counter.free.database.DataModelEntity;
import com.zaltefen.cash.counter.free.utils.LocalBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CashCounterTest {

    @Before
    public void setUp() {
        TestNet.reset();
        TestNet.offline();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    static void idle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 50; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static void dump(String what) {
        List<DataModelEntity> all = LocalBaseActivity.dataViewModel.getAllDataModels().getValue();
        System.out.println(what + " stored " + all.size());
        for (DataModelEntity d : all) {
            StringBuilder sb = new StringBuilder();
            for (com.zaltefen.cash.counter.free.database.CurrencyEntity c : d.currencies) sb.append(c.currencyValue).append(c.showCurrency ? "" : "(h)").append(":").append(c.totalQuantity).append(" ");
            System.out.println("  " + d.id + " " + d.name + " " + d.countryName + " " + d.selected + " idx " + d.currencyIndex + " " + sb);
        }
    }

    static String text(android.app.Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    CashCounterActivity openCounter() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppStartTest.awaitStoredCurrencies();
        idle(300);
        home.findViewById(R.id.llLetsStart).performClick();
        Intent next = AppStartTest.awaitNextStarted(home);
        CashCounterActivity cc = Robolectric.buildActivity(CashCounterActivity.class, next).setup().get();
        idle(1500);
        return cc;
    }

    @Test
    public void explore() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
        CashCounterActivity cc = openCounter();
        RecyclerView rv = cc.findViewById(R.id.rvCashList);
        System.out.println("speaker vis " + cc.findViewById(R.id.ivSpeaker).getVisibility() + " enabled " + cc.findViewById(R.id.ivSpeaker).isEnabled() + " amount '" + text(cc, R.id.tvTotalAmount) + "' notes " + text(cc, R.id.tvTotalNotes));
        cc.findViewById(R.id.ivSave).performClick();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        ((EditText) rv.getChildAt(2).findViewById(R.id.etQty)).setText("5");
        ((EditText) rv.getChildAt(5).findViewById(R.id.etQty)).setText("1234");
        System.out.println("amount " + text(cc, R.id.tvTotalAmount) + " | " + text(cc, R.id.tvCurrencyInWord) + " | " + text(cc, R.id.tvTotalNotes));
        cc.findViewById(R.id.ivSpeaker).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        System.out.println("spoken " + (tts == null ? null : shadowOf(tts).getLastSpokenText()));
        idle(400);
        cc.findViewById(R.id.ivRefresh).performClick();
        idle(100);
        System.out.println("after refresh toast " + ShadowToast.getTextOfLatestToast() + " amount " + text(cc, R.id.tvTotalAmount) + " qty0 '" + ((EditText) rv.getChildAt(2).findViewById(R.id.etQty)).getText() + "' speaker " + cc.findViewById(R.id.ivSpeaker).getVisibility());
        ((EditText) rv.getChildAt(2).findViewById(R.id.etQty)).setText("7");
        idle(400);
        System.out.println("amount2 " + text(cc, R.id.tvTotalAmount) + " | " + text(cc, R.id.tvCurrencyInWord));
        cc.findViewById(R.id.ivSave).performClick();
        idle(100);
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("dialog " + d + " showing " + (d != null && d.isShowing()));
        EditText name = d.findViewById(R.id.etName);
        name.setText("   ");
        d.findViewById(R.id.btnSave).performClick();
        System.out.println("error " + name.getError());
        name.setText("Shop");
        idle(400);
        d.findViewById(R.id.btnSave).performClick();
        Intent next = AppStartTest.awaitNextStarted(cc);
        System.out.println("started " + next.getComponent().getClassName() + " showing " + d.isShowing());
        idle(1500);
        dump("after save");
    }

    @Test
    public void explore2() throws Exception {
        CashCounterActivity cc = openCounter();
        View overlay = cc.findViewById(R.id.rlMoreView);
        com.zaltefen.cash.counter.free.views.MoreListView more = cc.findViewById(R.id.llMoreListView);
        cc.findViewById(R.id.ivMore).performClick();
        idle(600);
        System.out.println("more open: overlay " + overlay.getVisibility() + " expanded " + more.isExpanded() + " h " + more.getShownHeight() + " removeAds " + cc.findViewById(R.id.llRemoveAds).getVisibility());
        overlay.performClick();
        idle(600);
        System.out.println("more closed: overlay " + overlay.getVisibility() + " expanded " + more.isExpanded() + " h " + more.getShownHeight());
        cc.findViewById(R.id.ivMore).performClick();
        idle(600);
        System.out.println("more open2: overlay " + overlay.getVisibility() + " expanded " + more.isExpanded() + " h " + more.getShownHeight());
        cc.findViewById(R.id.llCurrencyList).performClick();
        Intent next = AppStartTest.awaitNextStarted(cc);
        idle(600);
        System.out.println("started " + next.getComponent().getClassName() + " overlay " + overlay.getVisibility());
        org.robolectric.android.controller.ActivityController<com.zaltefen.cash.counter.free.activity.CountryListActivity> clc = Robolectric.buildActivity(com.zaltefen.cash.counter.free.activity.CountryListActivity.class, next).setup();
        idle(500);
        RecyclerView rv = clc.get().findViewById(R.id.recyclerView);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            System.out.println(" row " + ((TextView) row.findViewById(R.id.tvCountryName)).getText() + " check " + row.findViewById(R.id.ivCheck).getVisibility());
        }
        rv.getChildAt(3).performClick();
        idle(1500);
        System.out.println("finishing " + clc.get().isFinishing() + " toast " + ShadowToast.getTextOfLatestToast());
        dump("after select");
        System.out.println("counter now: " + ((RecyclerView) cc.findViewById(R.id.rvCashList)).getAdapter().getItemCount() + " " + text(cc, R.id.tvTotalAmount));
        RecyclerView crv = cc.findViewById(R.id.rvCashList);
        idle(300);
        System.out.println(" first row " + ((TextView) crv.getChildAt(0).findViewById(R.id.tvCurrencyValue)).getText());
        ((EditText) crv.getChildAt(0).findViewById(R.id.etQty)).setText("3");
        System.out.println(" count " + text(cc, R.id.tvTotalAmount) + " | " + text(cc, R.id.tvCurrencyInWord));

        // show/hide
        cc.findViewById(R.id.ivMore).performClick();
        idle(600);
        cc.findViewById(R.id.llCurrencyShow).performClick();
        next = AppStartTest.awaitNextStarted(cc);
        idle(600);
        org.robolectric.android.controller.ActivityController<com.zaltefen.cash.counter.free.activity.CurrencyHideShowActivity> hsc = Robolectric.buildActivity(com.zaltefen.cash.counter.free.activity.CurrencyHideShowActivity.class, next).setup();
        idle(500);
        rv = hsc.get().findViewById(R.id.recyclerView);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            System.out.println(" hs row " + ((TextView) row.findViewById(R.id.tvCurrencyValue)).getText() + " sel " + row.findViewById(R.id.ivCheck).isSelected());
        }
        for (int i = 0; i < rv.getChildCount(); i++) rv.getChildAt(i).performClick();
        hsc.get().findViewById(R.id.ivSave).performClick();
        System.out.println("none shown toast " + ShadowToast.getTextOfLatestToast() + " finishing " + hsc.get().isFinishing());
        idle(400);
        rv.getChildAt(1).performClick();
        idle(400);
        hsc.get().findViewById(R.id.ivSave).performClick();
        idle(1500);
        System.out.println("saved toast " + ShadowToast.getTextOfLatestToast() + " finishing " + hsc.get().isFinishing());
        dump("after hide");
        crv = cc.findViewById(R.id.rvCashList);
        System.out.println("counter rows " + crv.getAdapter().getItemCount() + " first " + ((TextView) crv.getChildAt(0).findViewById(R.id.tvCurrencyValue)).getText());
        cc.getOnBackPressedDispatcher().onBackPressed();
        idle(300);
        System.out.println("back finishing " + cc.isFinishing());
    }

    @Test
    public void explore3() throws Exception {
        CashCounterActivity cc = openCounter();
        RecyclerView rv = cc.findViewById(R.id.rvCashList);
        ((EditText) rv.getChildAt(1).findViewById(R.id.etQty)).setText("1");
        ((EditText) rv.getChildAt(5).findViewById(R.id.etQty)).setText("12");
        System.out.println("12.05: " + text(cc, R.id.tvTotalAmount) + " | " + text(cc, R.id.tvCurrencyInWord));
        cc.findViewById(R.id.ivSave).performClick();
        idle(100);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etName)).setText("Till");
        d.findViewById(R.id.btnSave).performClick();
        Intent next = AppStartTest.awaitNextStarted(cc);
        idle(1000);
        com.zaltefen.cash.counter.free.activity.HistoryActivity h = Robolectric.buildActivity(com.zaltefen.cash.counter.free.activity.HistoryActivity.class, next).setup().get();
        idle(800);
        RecyclerView hrv = h.findViewById(R.id.rvHistory);
        System.out.println("history rows " + hrv.getAdapter().getItemCount() + " children " + hrv.getChildCount());
        hrv.getChildAt(0).findViewById(R.id.ivEdit).performClick();
        next = AppStartTest.awaitNextStarted(h);
        CashCounterActivity ed = Robolectric.buildActivity(CashCounterActivity.class, next).setup().get();
        idle(1000);
        RecyclerView erv = ed.findViewById(R.id.rvCashList);
        System.out.println("edit title " + text(ed, R.id.tvTitle) + " more " + ed.findViewById(R.id.ivMore).getVisibility() + " refresh " + ed.findViewById(R.id.ivRefresh).getVisibility() + " rows " + erv.getAdapter().getItemCount() + " amount " + text(ed, R.id.tvTotalAmount) + " notes " + text(ed, R.id.tvTotalNotes));
        for (int i = 0; i < erv.getChildCount(); i++) System.out.println("  row " + ((TextView) erv.getChildAt(i).findViewById(R.id.tvCurrencyValue)).getText() + " qty " + ((EditText) erv.getChildAt(i).findViewById(R.id.etQty)).getText());
        ((EditText) erv.getChildAt(5).findViewById(R.id.etQty)).setText("20");
        System.out.println("edited " + text(ed, R.id.tvTotalAmount));
        ed.findViewById(R.id.ivSave).performClick();
        idle(100);
        d = ShadowDialog.getLatestDialog();
        System.out.println("name prefilled " + ((EditText) d.findViewById(R.id.etName)).getText());
        d.findViewById(R.id.btnSave).performClick();
        idle(1500);
        System.out.println("edit finishing " + ed.isFinishing() + " next " + shadowOf(ed).getNextStartedActivity());
        dump("after edit");

        // menu destinations
        cc = Robolectric.buildActivity(CashCounterActivity.class).setup().get();
        idle(800);
        int[] ids = {R.id.llHistory, R.id.llCalculator, R.id.llCompoundInterest, R.id.llRemoveAds, R.id.llFeedback, R.id.llShareApp, R.id.llRateUs};
        for (int id : ids) {
            cc.findViewById(R.id.ivMore).performClick();
            idle(600);
            cc.findViewById(id).performClick();
            idle(600);
            Intent n = shadowOf(cc).getNextStartedActivity();
            System.out.println(cc.getResources().getResourceEntryName(id) + " -> " + (n == null ? null : n.getAction() + " " + n.getComponent() + " " + n.getData()) + " toast " + ShadowToast.getTextOfLatestToast() + " overlay " + cc.findViewById(R.id.rlMoreView).getVisibility());
        }
        Locale.setDefault(new Locale("pt", "BR"));
        System.out.println("pt-BR: " + app.ui.PdfReportHelper.formatNumberWithCommas(app.ui.PdfReportHelper.formatTwoDecimals(new java.math.BigDecimal("1234.5"))));
    }
}
