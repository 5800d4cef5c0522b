/*
 * Robolectric tests for the remove-ads purchase: opening the purchase screen, starting the flow,
 * and delivering purchase results. They also check what the remove_ads_purchased flag in
 * AdsApplication preferences does to the ad areas, the splash and the home screen. Purchase
 * results are handed in through reflection: the screen's private inAppPurchaseClass field, then
 * the purchasesUpdatedListener field of its BillingClient, whose onPurchasesUpdated is called
 * directly. After each result the main looper is idled so the posted UI work (dialogs, toasts,
 * view changes) runs before the assertions.
 */
package com.zaltefen.cash.counter.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.example.adsmodule.AdsApplication;
import com.example.adsmodule.utils.Utils;
import com.zaltefen.cash.counter.free.activity.CalculatorActivity;
import com.zaltefen.cash.counter.free.activity.CashCounterActivity;
import com.zaltefen.cash.counter.free.activity.CompoundInterestActivity;
import com.zaltefen.cash.counter.free.activity.CountryListActivity;
import com.zaltefen.cash.counter.free.activity.CurrencyHideShowActivity;
import com.zaltefen.cash.counter.free.activity.FirstActivity;
import com.zaltefen.cash.counter.free.activity.HistoryActivity;
import com.zaltefen.cash.counter.free.activity.InAppPurchaseActivity;
import com.zaltefen.cash.counter.free.activity.MainActivity;
import com.zaltefen.cash.counter.free.utils.InAppPurchaseClass;
import com.zaltefen.cash.counter.free.views.MoreListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Remove ads: the purchase screen (activity.InAppPurchaseActivity) and the purchase flag. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * The only product id that grants the flag. A purchase of any other id grants nothing, as the
     * last test checks.
     */
    private static final String PRODUCT = "com.zaltefen.cash.counter.free.remove_ads";

    @Before
    public void setUp() {
        TestNet.reset();
        TestNet.online();
        // Screens and dialogs an earlier test left open.
        MainActivity.mainActivity = null;
        CashCounterActivity.cashCounterActivity = null;
        InAppPurchaseClass.purchaseFailedDialog = null;
        InAppPurchaseClass.purchaseSucessDialog = null;
    }

    private static void idle() {
        // Runs main-looper work due within the next 100 ms, so callbacks posted by the billing
        // code run before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static boolean purchased() {
        // The flag read defaults to false, so it is unset until a matching purchase or a direct
        // setPref sets it.
        return AdsApplication.preferencesClass.getPref(R.string.remove_ads_purchased, false);
    }

    private static InAppPurchaseActivity openPurchaseScreen() {
        InAppPurchaseActivity screen = Robolectric.buildActivity(InAppPurchaseActivity.class).setup().get();
        idle();
        return screen;
    }

    private static InAppPurchaseClass purchaseClass(InAppPurchaseActivity screen) throws Exception {
        // These reflective reads depend on the private field names "inAppPurchaseClass" and
        // "purchasesUpdatedListener". Renaming either field makes the lookup throw
        // NoSuchFieldException.
        Field field = InAppPurchaseActivity.class.getDeclaredField("inAppPurchaseClass");
        field.setAccessible(true);
        return (InAppPurchaseClass) field.get(screen);
    }

    /** Hands the screen's billing listener the end of a purchase flow, as Play Billing would. */
    private static void purchaseEnds(InAppPurchaseActivity screen, int code, List<Purchase> purchases) throws Exception {
        Field field = BillingClient.class.getDeclaredField("purchasesUpdatedListener");
        field.setAccessible(true);
        ((PurchasesUpdatedListener) field.get(purchaseClass(screen).billingClient))
                .onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(code).build(), purchases);
        idle();
    }

    private static List<Purchase> purchaseOf(String product) throws Exception {
        // A purchase built from its JSON form, carrying the product id, purchaseState 1 and a
        // token.
        return Collections.singletonList(new Purchase(
                "{\"productId\":\"" + product + "\",\"purchaseState\":1,\"purchaseToken\":\"token\"}", ""));
    }

    @Test
    public void openingConnectsToBillingAndOffersThePurchase() {
        InAppPurchaseActivity screen = openPurchaseScreen();
        assertEquals("Purchase", ((TextView) screen.findViewById(R.id.tvPurchase)).getText().toString());
        // Opening the screen alone must not set the flag.
        assertFalse(purchased());
    }

    @Test
    public void purchaseStartsTheFlowForTheProductAndAnUnpaidEndShowsTheFailedDialog() throws Exception {
        InAppPurchaseActivity screen = openPurchaseScreen();
        // Opening the screen has already loaded product details, and the first one is the
        // remove-ads product.
        assertEquals(PRODUCT, purchaseClass(screen).productDetailsList.get(0).getProductId());
        // In the test the flow ends without payment: the failed dialog appears, the flag stays
        // unset, and its OK closes only the dialog, leaving the screen open.
        screen.findViewById(R.id.tvPurchase).performClick();
        idle();
        assertTrue(InAppPurchaseClass.purchaseFailedDialog.isShowing());
        assertFalse(purchased());
        InAppPurchaseClass.purchaseFailedDialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(InAppPurchaseClass.purchaseFailedDialog.isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void completedPurchaseHidesTheAdsOfTheOpenScreensAndShrinksTheMenu() throws Exception {
        // The counter screen is opened and its more-menu expanded height is read before buying, so
        // the shrink can be measured afterwards.
        CashCounterActivity counter = CashCounterTest.openCounter();
        MainActivity home = MainActivity.mainActivity;
        MoreListView menu = counter.findViewById(R.id.llMoreListView);
        counter.findViewById(R.id.ivMore).performClick();
        CashCounterTest.idle(400);
        counter.findViewById(R.id.rlMoreView).performClick();
        CashCounterTest.idle(400);
        int menuHeight = menu.getExpandedHeight();
        assertEquals(View.VISIBLE, counter.findViewById(R.id.clAds).getVisibility());

        InAppPurchaseActivity screen = openPurchaseScreen();
        // A purchase of the right product must set the flag and hide ads on the home and counter
        // screens, which are already open, without reopening them.
        purchaseEnds(screen, BillingClient.BillingResponseCode.OK, purchaseOf(PRODUCT));
        assertTrue(purchased());
        assertEquals(View.GONE, home.findViewById(R.id.cardView2).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.flAdplaceholder).getVisibility());
        assertEquals(View.GONE, counter.findViewById(R.id.clAds).getVisibility());
        assertEquals(View.GONE, counter.findViewById(R.id.llRemoveAds).getVisibility());
        // The menu's expanded height drops by exactly the moreListOffset dimension once the
        // remove-ads row is hidden.
        assertEquals(menuHeight - counter.getResources().getDimensionPixelSize(R.dimen.moreListOffset), menu.getExpandedHeight());

        // Only the success dialog's OK finishes the purchase screen, unlike the failed dialog's
        // OK.
        assertTrue(InAppPurchaseClass.purchaseSucessDialog.isShowing());
        InAppPurchaseClass.purchaseSucessDialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withTheFlagAdsAreHiddenOnResumeTheSplashGoesStraightHomeAndNoAdIsShown() throws Exception {
        // LinkedHashMap keeps insertion order, so open.get(1) below is the CashCounterActivity
        // screen.
        Map<Class<? extends Activity>, Integer> adAreas = new LinkedHashMap<>();
        adAreas.put(MainActivity.class, R.id.flAdplaceholder);
        adAreas.put(CashCounterActivity.class, R.id.clAds);
        adAreas.put(CalculatorActivity.class, R.id.clAds);
        adAreas.put(CountryListActivity.class, R.id.clAds);
        adAreas.put(CurrencyHideShowActivity.class, R.id.clAds);
        adAreas.put(HistoryActivity.class, R.id.clAds);
        adAreas.put(CompoundInterestActivity.class, R.id.clAds);
        List<ActivityController<? extends Activity>> open = new ArrayList<>();
        // Every screen is built before the flag is set, so hiding its ads must come from the pause
        // and resume that follow.
        for (Class<? extends Activity> screen : adAreas.keySet()) {
            open.add(Robolectric.buildActivity(screen).setup());
        }
        AdsApplication.preferencesClass.setPref(R.string.remove_ads_purchased, true);
        for (ActivityController<? extends Activity> controller : open) {
            controller.pause().resume();
            Activity screen = controller.get();
            assertEquals(screen.getClass().getSimpleName(), View.GONE,
                    screen.findViewById(adAreas.get(screen.getClass())).getVisibility());
        }
        // open.get(1) is the counter screen, and its remove-ads row must also be hidden on resume.
        assertEquals(View.GONE, open.get(1).get().findViewById(R.id.llRemoveAds).getVisibility());

        // With the flag set, the splash starts MainActivity directly.
        Activity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // display_interstitial is turned on, yet with the flag set, Lets Start goes straight to
        // the counter screen, so no interstitial stands in between.
        Utils.setPref(splash, "display_interstitial", true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        home.findViewById(R.id.llLetsStart).performClick();
        assertEquals(CashCounterActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onPurchasesUpdatedGrantsNothingForAnotherProductAndWarnsOnOtherCodes() throws Exception {
        InAppPurchaseActivity screen = openPurchaseScreen();
        // An OK result for another product grants nothing and shows neither the success dialog nor
        // a toast.
        purchaseEnds(screen, BillingClient.BillingResponseCode.OK, purchaseOf("com.example.other_product"));
        assertFalse(purchased());
        assertNull(InAppPurchaseClass.purchaseSucessDialog);
        assertNull(ShadowToast.getLatestToast());

        // A non-OK code with a null purchase list gives a toast only. The failed dialog stays
        // null, as setUp left it.
        purchaseEnds(screen, BillingClient.BillingResponseCode.ERROR, null);
        assertEquals("Encountered a purchase failure; please try again later.", ShadowToast.getTextOfLatestToast());
        assertFalse(purchased());
        assertNull(InAppPurchaseClass.purchaseFailedDialog);
    }
}
