/*
 * Builds the app's starting set of currency lists and loads saved history into the data view
 * model. Each of nine private list builders creates CurrencyEntity denominations in a fixed order,
 * with images pointing at android_asset URIs. A matching model builder wraps that list in a
 * DataModelEntity with code, sign, names, flag and a numeric currency index. Both the selected
 * flag and the per-denomination show flags come from PdfReportHelper.preferences: the
 * last-selected index decides selection, falling back to the device country, and a JSON map from
 * index to boolean arrays is applied by position. insertDataFirstTime runs every model builder,
 * inserts each result, then turns the JSON history from the same preferences into further models
 * with their saved counts.
 */
package com.zaltefen.cash.counter.free.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.zaltefen.cash.counter.free.database.CurrencyEntity;
import com.zaltefen.cash.counter.free.database.DataModelEntity;
import com.zaltefen.cash.counter.free.model.FlutterCategoryModel;
import com.zaltefen.cash.counter.free.model.FlutterCurrencyHideShow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.PdfReportHelper;

/**
 * Holds only static methods and no fields; the state these methods share lives in
 * PdfReportHelper.preferences and LocalBaseActivity.dataViewModel.
 */
public class CurrencyUtils {
    /**
     * Parses a local timestamp with six fraction digits into epoch milliseconds in the device's
     * default time zone. It returns -1 when the text does not match, is null or is too short. Both
     * branches keep their parsing inside try, so no exception reaches the caller, and
     * insertDataFromFlutterPref stores the result directly as the history date.
     */
    public static long convertToMillis(String dateTimeStr){
        // The branch is chosen by the running API level, and java.time is used only on 26 and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Six S letters demand exactly six fraction digits, so a value with three or nine
            // digits fails to parse on this branch and yields -1.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSS");
            try {
                LocalDateTime dateTime = LocalDateTime.parse(dateTimeStr, formatter);
                // atZone applies the system zone's rules to the local time, so a time in a
                // daylight-saving gap or overlap is shifted or given the earlier offset, as
                // ZonedDateTime defines.
                return dateTime.atZone(ZoneId.systemDefault())
                        .toInstant()
                        .toEpochMilli();
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }

        } else {
            // Used below API level 26, where java.time is not available. S counts milliseconds, so
            // the last three of the six fraction digits are cut off before parsing.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            try {
                // Example: a 26-character value ending in .123456 is cut to 23 characters ending
                // in .123, which the pattern reads as 123 ms, so the microseconds are truncated,
                // not rounded. A string shorter than three characters makes substring throw, and
                // the catch turns that into -1.
                Date date = sdf.parse(dateTimeStr.substring(0, dateTimeStr.length() - 3));
                // Keeps -1 as the single failure value on this branch too.
                return date != null ? date.getTime() : -1;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
    }

    /**
     * Returns eleven Bangladesh denominations from 0.25 to 1000 in ascending order, each shown
     * with a zero total. getFlutterCurrencyList applies saved show flags by list position.
     * Inserting, removing or reordering an entry therefore shifts every later saved flag onto a
     * different denomination.
     */
    private static ArrayList<CurrencyEntity> getBangladeshCurrencyList(Context context){
        ArrayList<CurrencyEntity> arrayList = new ArrayList<>();

        CurrencyEntity currencyEntity025 = new CurrencyEntity();
        currencyEntity025.setCurrencyImg(loadImageFromAssets(context, "images/bdt025.png"));
        currencyEntity025.setCurrencyValue(0.25f);
        currencyEntity025.setShowCurrency(true);
        currencyEntity025.setTotalCurrency(0); // Set to 0
        arrayList.add(currencyEntity025);

        CurrencyEntity currencyEntity05 = new CurrencyEntity();
        currencyEntity05.setCurrencyImg(loadImageFromAssets(context, "images/bdt050.png"));
        currencyEntity05.setCurrencyValue(0.5f);
        currencyEntity05.setShowCurrency(true);
        currencyEntity05.setTotalCurrency(0);
        arrayList.add(currencyEntity05);

        CurrencyEntity currencyEntity1 = new CurrencyEntity();
        currencyEntity1.setCurrencyImg(loadImageFromAssets(context, "images/bdt1.png"));
        currencyEntity1.setCurrencyValue(1f);
        currencyEntity1.setShowCurrency(true);
        currencyEntity1.setTotalCurrency(0);
        arrayList.add(currencyEntity1);


        CurrencyEntity currencyEntity2 = new CurrencyEntity();
        currencyEntity2.setCurrencyImg(loadImageFromAssets(context, "images/bdt2.png"));
        currencyEntity2.setCurrencyValue(2f);
        currencyEntity2.setShowCurrency(true);
        currencyEntity2.setTotalCurrency(0);
        arrayList.add(currencyEntity2);

        CurrencyEntity currencyEntity5 = new CurrencyEntity();
        currencyEntity5.setCurrencyImg(loadImageFromAssets(context, "images/bdt5.png"));
        currencyEntity5.setCurrencyValue(5f);
        currencyEntity5.setShowCurrency(true);
        currencyEntity5.setTotalCurrency(0);
        arrayList.add(currencyEntity5);

        CurrencyEntity currencyEntity10 = new CurrencyEntity();
        currencyEntity10.setCurrencyImg(loadImageFromAssets(context, "images/bdt10.png"));
        currencyEntity10.setCurrencyValue(10f);
        currencyEntity10.setShowCurrency(true);
        currencyEntity10.setTotalCurrency(0);
        arrayList.add(currencyEntity10);

        CurrencyEntity currencyEntity20 = new CurrencyEntity();
        currencyEntity20.setCurrencyImg(loadImageFromAssets(context, "images/bdt20.png"));
        currencyEntity20.setCurrencyValue(20f);
        currencyEntity20.setShowCurrency(true);
        currencyEntity20.setTotalCurrency(0);
        arrayList.add(currencyEntity20);

        CurrencyEntity currencyEntity50 = new CurrencyEntity();
        currencyEntity50.setCurrencyImg(loadImageFromAssets(context, "images/bdt50.png"));
        currencyEntity50.setCurrencyValue(50f);
        currencyEntity50.setShowCurrency(true);
        currencyEntity50.setTotalCurrency(0);
        arrayList.add(currencyEntity50);

        CurrencyEntity currencyEntity100 = new CurrencyEntity();
        currencyEntity100.setCurrencyImg(loadImageFromAssets(context, "images/bdt100.png"));
        currencyEntity100.setCurrencyValue(100f);
        currencyEntity100.setShowCurrency(true);
        currencyEntity100.setTotalCurrency(0);
        arrayList.add(currencyEntity100);


        CurrencyEntity currencyEntity500 = new CurrencyEntity();
        currencyEntity500.setCurrencyImg(loadImageFromAssets(context, "images/bdt500.png"));
        currencyEntity500.setCurrencyValue(500f);
        currencyEntity500.setShowCurrency(true);
        currencyEntity500.setTotalCurrency(0);
        arrayList.add(currencyEntity500);

        CurrencyEntity currencyEntity1000 = new CurrencyEntity();
        currencyEntity1000.setCurrencyImg(loadImageFromAssets(context, "images/bdt1000.png"));
        currencyEntity1000.setCurrencyValue(1000f);
        currencyEntity1000.setShowCurrency(true);
        currencyEntity1000.setTotalCurrency(0);
        arrayList.add(currencyEntity1000);

        return arrayList;
    }

    /**
     * Builds the Bangladesh taka model under currency index 2, with its eleven denominations' show
     * flags filtered through the saved hide-show map for that index.
     */
    private static DataModelEntity getBangladeshList(Context context){
        DataModelEntity bangladeshModel = new DataModelEntity();
        // The creation time is taken when the model is built, so each built-in model carries the
        // moment insertDataFirstTime reached it.
        bangladeshModel.setDate(System.currentTimeMillis());
        bangladeshModel.setCurrencyCode("BDT");
        // Every built-in model shares this name, while imported models take their saved title
        // instead.
        bangladeshModel.setName("default_currency");
        bangladeshModel.setCurrencySign("৳");
        // The country name keeps the code in parentheses, which is the same shape
        // insertDataFromFlutterPref reads codes from for imported entries.
        bangladeshModel.setCountryName("Bangladesh Taka (BDT)");
         String flagBDT = loadImageFromAssets(context, "flags/bd.png");
        bangladeshModel.setCountryFlag(flagBDT);
        bangladeshModel.setCurrencyName("Taka");
        bangladeshModel.setCurrencyPennyName("Poisha");
        // The index is both the value compared against the last-selected preference and the key
        // looked up in the hide-show JSON, so it must match the index those preferences were saved
        // with.
        bangladeshModel.setCurrencyIndex(2);

        // A stored -1 means no currency was ever picked. Any other value selects only the model
        // whose index equals it, so a stored 2 selects this list and deselects the other
        // built-ins.
        long lastSelected = PdfReportHelper.preferences.getLastCurrencySelected();
        if (lastSelected!=-1){
            bangladeshModel.setSelected(lastSelected==bangladeshModel.getCurrencyIndex());

        }else {
            // Without a stored choice the device country decides, and getLocalCountry must return
            // "bd" for this list to start selected.
            bangladeshModel.setSelected(getLocalCountry().equalsIgnoreCase("bd"));
        }
        // The raw list is built first and then handed in ascending order to
        // getFlutterCurrencyList, which sets show flags on these same entity objects.
        ArrayList<CurrencyEntity> bangladeshCurrencyList = getBangladeshCurrencyList(context);
        List<CurrencyEntity> bangladeshCurrencies = getFlutterCurrencyList(bangladeshCurrencyList, bangladeshModel.currencyIndex);
        bangladeshModel.setCurrencies(bangladeshCurrencies);
        return bangladeshModel;
    }
    /**
     * Returns twelve Brazilian real denominations from 0.01 to 100, ascending. As with every list
     * builder here, each entry's position is what its saved show flag is matched by.
     */
    private static ArrayList<CurrencyEntity> getBrazilianCurrencyList(Context context){
        ArrayList<CurrencyEntity> arrayList = new ArrayList<>();

        CurrencyEntity currencyEntity001 = new CurrencyEntity();
        currencyEntity001.setCurrencyImg(loadImageFromAssets(context, "images/brl001.png"));
        currencyEntity001.setCurrencyValue(0.01f); // Set value to 0.01 for BRL
        currencyEntity001.setShowCurrency(true);
        currencyEntity001.setTotalCurrency(0); // Set to 0
        arrayList.add(currencyEntity001);

        CurrencyEntity currencyEntity005 = new CurrencyEntity();
        currencyEntity005.setCurrencyImg(loadImageFromAssets(context, "images/brl005.png"));
        currencyEntity005.setCurrencyValue(0.05f); // Set value to 0.05 for BRL
        currencyEntity005.setShowCurrency(true);
        currencyEntity005.setTotalCurrency(0); // Set to 0
        arrayList.add(currencyEntity005);

        CurrencyEntity currencyEntity010 = new CurrencyEntity();
        currencyEntity010.setCurrencyImg(loadImageFromAssets(context, "images/brl010.png"));
        // Values are stored as float, so 0.1f is the nearest binary value rather than exactly one
        // tenth, and sums of such values can drift in the last digits.
        currencyEntity010.setCurrencyValue(0.1f); // Set value to 0.10 for BRL
        currencyEntity010.setShowCurrency(true);
        currencyEntity010.setTotalCurrency(0); // Set to 0
        arrayList.add(currencyEntity010);

        CurrencyEntity currencyEntity025 = new CurrencyEntity();
        currencyEntity025.setCurrencyImg(loadImageFromAssets(context, "images/brl025.png"));
        currencyEntity025.setCurrencyValue(0.25f); // Set value to 0.25 for BRL
        currencyEntity025.setShowCurrency(true);
        currencyEntity025.setTotalCurrency(0); // Set to 0
        arrayList.add(currencyEntity025);

        CurrencyEntity currencyEntity050 = new CurrencyEntity();
        currencyEntity050.setCurrencyImg(loadImageFromAssets(context, "images/brl050.png"));
        currencyEntity050.setCurrencyValue(0.5f); // Set value to 0.50 for BRL
        currencyEntity050.setShowCurrency(true);
        currencyEntity050.setTotalCurrency(0); // Set to 0
        arrayList.add(currencyEntity050);

        CurrencyEntity currencyEntity1 = new CurrencyEntity();
        currencyEntity1.setCurrencyImg(loadImageFromAssets(context, "images/brl1.png"));
        currencyEntity1.setCurrencyValue(1f);
        currencyEntity1.setShowCurrency(true);
        currencyEntity1.setTotalCurrency(0);
        arrayList.add(currencyEntity1);

        CurrencyEntity currencyEntity2 = new CurrencyEntity();
        currencyEntity2.setCurrencyImg(loadImageFromAssets(context, "images/brl2.png"));
        currencyEntity2.setCurrencyValue(2f);
        currencyEntity2.setShowCurrency(true);
        currencyEntity2.setTotalCurrency(0);
        arrayList.add(currencyEntity2);

        CurrencyEntity currencyEntity5 = new CurrencyEntity();
        currencyEntity5.setCurrencyImg(loadImageFromAssets(context, "images/brl5.png"));
        currencyEntity5.setCurrencyValue(5f);
        currencyEntity5.setShowCurrency(true);
        currencyEntity5.setTotalCurrency(0);
        arrayList.add(currencyEntity5);

        CurrencyEntity currencyEntity10 = new CurrencyEntity();
        currencyEntity10.setCurrencyImg(loadImageFromAssets(context, "images/brl10.png"));
        currencyEntity10.setCurrencyValue(10f);
        currencyEntity10.setShowCurrency(true);
        currencyEntity10.setTotalCurrency(0);
        arrayList.add(currencyEntity10);

        CurrencyEntity currencyEntity20 = new CurrencyEntity();
        currencyEntity20.setCurrencyImg(loadImageFromAssets(context, "images/brl20.png"));
        currencyEntity20.setCurrencyValue(20f);
        currencyEntity20.setShowCurrency(true);
        currencyEntity20.setTotalCurrency(0);
        arrayList.add(currencyEntity20);

        CurrencyEntity currencyEntity50 = new CurrencyEntity();
        currencyEntity50.setCurrencyImg(loadImageFromAssets(context, "images/brl50.png"));
        currencyEntity50.setCurrencyValue(50f);
        currencyEntity50.setShowCurrency(true);
        currencyEntity50.setTotalCurrency(0);
        arrayList.add(currencyEntity50);

        CurrencyEntity currencyEntity100 = new CurrencyEntity();
        currencyEntity100.setCurrencyImg(loadImageFromAssets(context, "images/brl100.png"));
        currencyEntity100.setCurrencyValue(100f);
        currencyEntity100.setShowCurrency(true);
        currencyEntity100.setTotalCurrency(0);
        arrayList.add(currencyEntity100);


        return arrayList;
    }
    /**
     * Builds the Brazilian real model under index 3. It starts selected when the last-selected
     * preference is 3, or, with no preference, when the device country maps to "br".
     */
    private static DataModelEntity getBrazilianList(Context context){
        DataModelEntity brazilianModel = new DataModelEntity();
        brazilianModel.setDate(System.currentTimeMillis());
        brazilianModel.setCurrencyCode("BRL");
        brazilianModel.setName("default_currency");
        brazilianModel.setCurrencySign("R$");
        brazilianModel.setCountryName("Brazilian Real (BRL)");
        String flagBRL = loadImageFromAssets(context, "flags/br.png");
        brazilianModel.setCountryFlag(flagBRL);
        brazilianModel.setCurrencyName("Real");
        brazilianModel.setCurrencyPennyName("Centavo");
        brazilianModel.setCurrencyIndex(3); // Assigning index 3 for BRL

        long lastSelected = PdfReportHelper.preferences.getLastCurrencySelected();
        if (lastSelected != -1) {
            brazilianModel.setSelected(lastSelected == brazilianModel.getCurrencyIndex());
        } else {
            brazilianModel.setSelected(getLocalCountry().equalsIgnoreCase("br"));
        }

        // Unlike the India list, the ascending order is kept when the show flags are applied.
        ArrayList<CurrencyEntity> brazilianCurrencyList = getBrazilianCurrencyList(context);
        List<CurrencyEntity> brazilianCurrencies = getFlutterCurrencyList(brazilianCurrencyList, brazilianModel.currencyIndex);
        brazilianModel.setCurrencies(brazilianCurrencies);
        return brazilianModel;
    }
    /**
     * Returns thirteen pound sterling denominations from 0.01 to 100, ascending, all visible and
     * with zero totals until saved show flags are applied.
     */
    private static ArrayList<CurrencyEntity> getBritishCurrencyList(Context context){
        ArrayList<CurrencyEntity> arrayList = new ArrayList<>();

        CurrencyEntity currencyEntity001 = new CurrencyEntity();
        currencyEntity001.setCurrencyImg(loadImageFromAssets(context, "images/gbp001.png"));
        currencyEntity001.setCurrencyValue(0.01f);
        currencyEntity001.setShowCurrency(true);
        currencyEntity001.setTotalCurrency(0); // Set to 0
        arrayList.add(currencyEntity001);

        CurrencyEntity currencyEntity002 = new CurrencyEntity();
        currencyEntity002.setCurrencyImg(loadImageFromAssets(context, "images/gbp002.png"));
        currencyEntity002.setCurrencyValue(0.02f);
        currencyEntity002.setShowCurrency(true);
        currencyEntity002.setTotalCurrency(0); // Set to 0
        arrayList.add(currencyEntity002);

        CurrencyEntity currencyEntity005 = new CurrencyEntity();
        currencyEntity005.setCurrencyImg(loadImageFromAssets(context, "images/gbp005.png"));
        currencyEntity005.setCurrencyValue(0.05f);
        currencyEntity005.setShowCurrency(true);
        currencyEntity005.setTotalCurrency(0); // Set to 0
        arrayList.add(currencyEntity005);

        CurrencyEntity currencyEntity010 = new CurrencyEntity();
        currencyEntity010.setCurrencyImg(loadImageFromAssets(context, "images/gbp010.png"));
        currencyEntity010.setCurrencyValue(0.1f);
        currencyEntity010.setShowCurrency(true);
        currencyEntity010.setTotalCurrency(0); // Set to 0
        arrayList.add(currencyEntity010);

        CurrencyEntity currencyEntity020 = new CurrencyEntity();
        currencyEntity020.setCurrencyImg(loadImageFromAssets(context, "images/gbp020.png"));
        currencyEntity020.setCurrencyValue(0.2f);
        currencyEntity020.setShowCurrency(true);
        currencyEntity020.setTotalCurrency(0); // Set to 0
        arrayList.add(currencyEntity020);

        CurrencyEntity currencyEntity050 = new CurrencyEntity();
        currencyEntity050.setCurrencyImg(loadImageFromAssets(context, "images/gbp050.png"));
        currencyEntity050.setCurrencyValue(0.5f);
        currencyEntity050.setShowCurrency(true);
        currencyEntity050.setTotalCurrency(0); // Set to 0
        arrayList.add(currencyEntity050);

        CurrencyEntity currencyEntity1 = new CurrencyEntity();
        currencyEntity1.setCurrencyImg(loadImageFromAssets(context, "images/gbp1.png"));
        currencyEntity1.setCurrencyValue(1f);
        currencyEntity1.setShowCurrency(true);
        currencyEntity1.setTotalCurrency(0);
        arrayList.add(currencyEntity1);

        CurrencyEntity currencyEntity2 = new CurrencyEntity();
        currencyEntity2.setCurrencyImg(loadImageFromAssets(context, "images/gbp2.png"));
        currencyEntity2.setCurrencyValue(2f);
        currencyEntity2.setShowCurrency(true);
        currencyEntity2.setTotalCurrency(0);
        arrayList.add(currencyEntity2);

        CurrencyEntity currencyEntity5 = new CurrencyEntity();
        currencyEntity5.setCurrencyImg(loadImageFromAssets(context, "images/gbp5.png"));
        currencyEntity5.setCurrencyValue(5f);
        currencyEntity5.setShowCurrency(true);
        currencyEntity5.setTotalCurrency(0);
        arrayList.add(currencyEntity5);

        CurrencyEntity currencyEntity10 = new CurrencyEntity();
        currencyEntity10.setCurrencyImg(loadImageFromAssets(context, "images/gbp10.png"));
        currencyEntity10.setCurrencyValue(10f);
        currencyEntity10.setShowCurrency(true);
        currencyEntity10.setTotalCurrency(0);
        arrayList.add(currencyEntity10);

        CurrencyEntity currencyEntity20 = new CurrencyEntity();
        currencyEntity20.setCurrencyImg(loadImageFromAssets(context, "images/gbp20.png"));
        currencyEntity20.setCurrencyValue(20f);
        currencyEntity20.setShowCurrency(true);
        currencyEntity20.setTotalCurrency(0);
        arrayList.add(currencyEntity20);

        CurrencyEntity currencyEntity50 = new CurrencyEntity();
        currencyEntity50.setCurrencyImg(loadImageFromAssets(context, "images/gbp50.png"));
        currencyEntity50.setCurrencyValue(50f);
        currencyEntity50.setShowCurrency(true);
        currencyEntity50.setTotalCurrency(0);
        arrayList.add(currencyEntity50);

        CurrencyEntity currencyEntity100 = new CurrencyEntity();
        currencyEntity100.setCurrencyImg(loadImageFromAssets(context, "images/gbp100.png"));
        currencyEntity100.setCurrencyValue(100f);
        currencyEntity100.setShowCurrency(true);
        currencyEntity100.setTotalCurrency(0);
        arrayList.add(currencyEntity100);


        return arrayList;
    }
    /**
     * Builds the pound model under index 4, selected by a stored index of 4 or, with none stored,
     * by the country key "gb".
     */
    private static DataModelEntity getBritishPoundList(Context context) {
        DataModelEntity poundModel = new DataModelEntity();
        poundModel.setDate(System.currentTimeMillis());
        poundModel.setCurrencyCode("GBP");
        poundModel.setName("default_currency");
        poundModel.setCurrencySign("£");
        poundModel.setCountryName("British Pound (GBP)");
        String gbpFlag = loadImageFromAssets(context, "flags/gb.png");
        poundModel.setCountryFlag(gbpFlag);
        poundModel.setCurrencyName("Pound");
        poundModel.setCurrencyPennyName("Pence");
        poundModel.setCurrencyIndex(4); // Assign 4 to GBP

        // Each model builder reads this preference separately. With a stored index, at most one
        // built-in list matches it, and none does when the stored index belongs to no built-in.
        long lastSelected = PdfReportHelper.preferences.getLastCurrencySelected();
        if (lastSelected != -1) {
            poundModel.setSelected(lastSelected == poundModel.getCurrencyIndex());
        } else {
            poundModel.setSelected(getLocalCountry().equalsIgnoreCase("gb"));
        }

        ArrayList<CurrencyEntity> gbpList = getBritishCurrencyList(context);
        List<CurrencyEntity> gbpFlutterList = getFlutterCurrencyList(gbpList, poundModel.currencyIndex);
        poundModel.setCurrencies(gbpFlutterList);
        return poundModel;
    }
    /**
     * Returns twelve Canadian dollar denominations from 0.01 to 100, ascending. The local names do
     * not follow the values: canadianCurrency10 holds 0.1 and canadianCurrency10Val holds 10, so
     * check the setCurrencyValue line when editing an entry.
     */
    private static ArrayList<CurrencyEntity> getCanadianCurrencyList(Context context){
        ArrayList<CurrencyEntity> arrayList = new ArrayList<>();

        CurrencyEntity canadianCurrency001 = new CurrencyEntity();
        canadianCurrency001.setCurrencyImg(loadImageFromAssets(context, "images/cad001.png"));
        canadianCurrency001.setCurrencyValue(0.01f); // Set value to 0.01 for CAD
        canadianCurrency001.setShowCurrency(true);
        canadianCurrency001.setTotalCurrency(0); // Set to 0
        arrayList.add(canadianCurrency001);

        CurrencyEntity canadianCurrency005 = new CurrencyEntity();
        canadianCurrency005.setCurrencyImg(loadImageFromAssets(context, "images/cad005.png"));
        canadianCurrency005.setCurrencyValue(0.05f); // Set value to 0.05 for CAD
        canadianCurrency005.setShowCurrency(true);
        canadianCurrency005.setTotalCurrency(0); // Set to 0
        arrayList.add(canadianCurrency005);

        CurrencyEntity canadianCurrency10 = new CurrencyEntity();
        canadianCurrency10.setCurrencyImg(loadImageFromAssets(context, "images/cad010.png"));
        canadianCurrency10.setCurrencyValue(0.1f); // Set value to 0.10 for CAD
        canadianCurrency10.setShowCurrency(true);
        canadianCurrency10.setTotalCurrency(0); // Set to 0
        arrayList.add(canadianCurrency10);

        CurrencyEntity canadianCurrency25 = new CurrencyEntity();
        canadianCurrency25.setCurrencyImg(loadImageFromAssets(context, "images/cad025.png"));
        canadianCurrency25.setCurrencyValue(0.25f); // Set value to 0.25 for CAD
        canadianCurrency25.setShowCurrency(true);
        canadianCurrency25.setTotalCurrency(0); // Set to 0
        arrayList.add(canadianCurrency25);

        CurrencyEntity canadianCurrency50 = new CurrencyEntity();
        canadianCurrency50.setCurrencyImg(loadImageFromAssets(context, "images/cad050.png"));
        canadianCurrency50.setCurrencyValue(0.5f); // Set value to 0.50 for CAD
        canadianCurrency50.setShowCurrency(true);
        canadianCurrency50.setTotalCurrency(0); // Set to 0
        arrayList.add(canadianCurrency50);

        CurrencyEntity canadianCurrency1 = new CurrencyEntity();
        canadianCurrency1.setCurrencyImg(loadImageFromAssets(context, "images/cad1.png"));
        canadianCurrency1.setCurrencyValue(1f);
        canadianCurrency1.setShowCurrency(true);
        canadianCurrency1.setTotalCurrency(0);
        arrayList.add(canadianCurrency1);

        CurrencyEntity canadianCurrency2 = new CurrencyEntity();
        canadianCurrency2.setCurrencyImg(loadImageFromAssets(context, "images/cad2.png"));
        canadianCurrency2.setCurrencyValue(2f);
        canadianCurrency2.setShowCurrency(true);
        canadianCurrency2.setTotalCurrency(0);
        arrayList.add(canadianCurrency2);

        CurrencyEntity canadianCurrency5 = new CurrencyEntity();
        canadianCurrency5.setCurrencyImg(loadImageFromAssets(context, "images/cad5.png"));
        canadianCurrency5.setCurrencyValue(5f);
        canadianCurrency5.setShowCurrency(true);
        canadianCurrency5.setTotalCurrency(0);
        arrayList.add(canadianCurrency5);

        CurrencyEntity canadianCurrency10Val = new CurrencyEntity();
        canadianCurrency10Val.setCurrencyImg(loadImageFromAssets(context, "images/cad10.png"));
        canadianCurrency10Val.setCurrencyValue(10f);
        canadianCurrency10Val.setShowCurrency(true);
        canadianCurrency10Val.setTotalCurrency(0);
        arrayList.add(canadianCurrency10Val);

        CurrencyEntity canadianCurrency20Val = new CurrencyEntity();
        canadianCurrency20Val.setCurrencyImg(loadImageFromAssets(context, "images/cad20.png"));
        canadianCurrency20Val.setCurrencyValue(20f);
        canadianCurrency20Val.setShowCurrency(true);
        canadianCurrency20Val.setTotalCurrency(0);
        arrayList.add(canadianCurrency20Val);

        CurrencyEntity canadianCurrency50Val = new CurrencyEntity();
        canadianCurrency50Val.setCurrencyImg(loadImageFromAssets(context, "images/cad50.png"));
        canadianCurrency50Val.setCurrencyValue(50f);
        canadianCurrency50Val.setShowCurrency(true);
        canadianCurrency50Val.setTotalCurrency(0);
        arrayList.add(canadianCurrency50Val);

        CurrencyEntity canadianCurrency100Val = new CurrencyEntity();
        canadianCurrency100Val.setCurrencyImg(loadImageFromAssets(context, "images/cad100.png"));
        canadianCurrency100Val.setCurrencyValue(100f);
        canadianCurrency100Val.setShowCurrency(true);
        canadianCurrency100Val.setTotalCurrency(0);
        arrayList.add(canadianCurrency100Val);


        return arrayList;
    }
    /**
     * Builds the Canadian dollar model under index 5. Its sign "$" is the same as the US model's,
     * so the code and index, not the sign, tell the two apart.
     */
    private static DataModelEntity getCanadianList(Context context) {
        DataModelEntity canadianModel = new DataModelEntity();
        canadianModel.setDate(System.currentTimeMillis());
        canadianModel.setCurrencyCode("CAD");
        canadianModel.setName("default_currency");
        canadianModel.setCurrencySign("$"); // Canadian Dollar sign
        canadianModel.setCountryName("Canadian Dollar (CAD)");
        String flagCAD = loadImageFromAssets(context, "flags/ca.png");
        canadianModel.setCountryFlag(flagCAD);
        canadianModel.setCurrencyName("Dollar");
        canadianModel.setCurrencyPennyName("Cent");
        canadianModel.setCurrencyIndex(5); // Assigning index 5 for CAD

        long lastSelected = PdfReportHelper.preferences.getLastCurrencySelected();
        if (lastSelected != -1) {
            canadianModel.setSelected(lastSelected == canadianModel.getCurrencyIndex());
        } else {
            canadianModel.setSelected(getLocalCountry().equalsIgnoreCase("ca"));
        }

        ArrayList<CurrencyEntity> canadianCurrencyList = getCanadianCurrencyList(context);
        List<CurrencyEntity> filteredCanadianCurrencies = getFlutterCurrencyList(canadianCurrencyList, canadianModel.currencyIndex);
        canadianModel.setCurrencies(filteredCanadianCurrencies);
        return canadianModel;
    }
    /**
     * Returns fifteen euro denominations from 0.01 to 500, ascending, which is the longest
     * built-in list. A saved boolean array for index 12 needs fifteen entries to cover every
     * denomination, and any positions it lacks stay shown.
     */
    private static ArrayList<CurrencyEntity> getEuroCurrencyList(Context context){
        ArrayList<CurrencyEntity> arrayList = new ArrayList<>();

        CurrencyEntity currencyEntity001 = new CurrencyEntity();
        currencyEntity001.setCurrencyImg(loadImageFromAssets(context, "images/eur001.png"));
        currencyEntity001.setCurrencyValue(0.01f);
        currencyEntity001.setShowCurrency(true);
        currencyEntity001.setTotalCurrency(0); // Set to 0
        arrayList.add(currencyEntity001);

        CurrencyEntity currencyEntity002 = new CurrencyEntity();
        currencyEntity002.setCurrencyImg(loadImageFromAssets(context, "images/eur002.png"));
        currencyEntity002.setCurrencyValue(0.02f);
        currencyEntity002.setShowCurrency(true);
        currencyEntity002.setTotalCurrency(0); // Set to 0
        arrayList.add(currencyEntity002);

        CurrencyEntity currencyEntity005 = new CurrencyEntity();
        currencyEntity005.setCurrencyImg(loadImageFromAssets(context, "images/eur005.png"));
        currencyEntity005.setCurrencyValue(0.05f);
        currencyEntity005.setShowCurrency(true);
        currencyEntity005.setTotalCurrency(0); // Set to 0
        arrayList.add(currencyEntity005);

        CurrencyEntity currencyEntity010 = new CurrencyEntity();
        currencyEntity010.setCurrencyImg(loadImageFromAssets(context, "images/eur010.png"));
        currencyEntity010.setCurrencyValue(0.1f);
        currencyEntity010.setShowCurrency(true);
        currencyEntity010.setTotalCurrency(0); // Set to 0
        arrayList.add(currencyEntity010);

        CurrencyEntity currencyEntity020 = new CurrencyEntity();
        currencyEntity020.setCurrencyImg(loadImageFromAssets(context, "images/eur020.png"));
        currencyEntity020.setCurrencyValue(0.2f);
        currencyEntity020.setShowCurrency(true);
        currencyEntity020.setTotalCurrency(0); // Set to 0
        arrayList.add(currencyEntity020);

        CurrencyEntity currencyEntity050 = new CurrencyEntity();
        currencyEntity050.setCurrencyImg(loadImageFromAssets(context, "images/eur050.png"));
        currencyEntity050.setCurrencyValue(0.5f);
        currencyEntity050.setShowCurrency(true);
        currencyEntity050.setTotalCurrency(0); // Set to 0
        arrayList.add(currencyEntity050);

        CurrencyEntity currencyEntity1 = new CurrencyEntity();
        currencyEntity1.setCurrencyImg(loadImageFromAssets(context, "images/eur1.png"));
        currencyEntity1.setCurrencyValue(1f);
        currencyEntity1.setShowCurrency(true);
        currencyEntity1.setTotalCurrency(0);
        arrayList.add(currencyEntity1);

        CurrencyEntity currencyEntity2 = new CurrencyEntity();
        currencyEntity2.setCurrencyImg(loadImageFromAssets(context, "images/eur2.png"));
        currencyEntity2.setCurrencyValue(2f);
        currencyEntity2.setShowCurrency(true);
        currencyEntity2.setTotalCurrency(0);
        arrayList.add(currencyEntity2);

        CurrencyEntity currencyEntity5 = new CurrencyEntity();
        currencyEntity5.setCurrencyImg(loadImageFromAssets(context, "images/eur5.png"));
        currencyEntity5.setCurrencyValue(5f);
        currencyEntity5.setShowCurrency(true);
        currencyEntity5.setTotalCurrency(0);
        arrayList.add(currencyEntity5);

        CurrencyEntity currencyEntity10 = new CurrencyEntity();
        currencyEntity10.setCurrencyImg(loadImageFromAssets(context, "images/eur10.png"));
        currencyEntity10.setCurrencyValue(10f);
        currencyEntity10.setShowCurrency(true);
        currencyEntity10.setTotalCurrency(0);
        arrayList.add(currencyEntity10);

        CurrencyEntity currencyEntity20 = new CurrencyEntity();
        currencyEntity20.setCurrencyImg(loadImageFromAssets(context, "images/eur20.png"));
        currencyEntity20.setCurrencyValue(20f);
        currencyEntity20.setShowCurrency(true);
        currencyEntity20.setTotalCurrency(0);
        arrayList.add(currencyEntity20);

        CurrencyEntity currencyEntity50 = new CurrencyEntity();
        currencyEntity50.setCurrencyImg(loadImageFromAssets(context, "images/eur50.png"));
        currencyEntity50.setCurrencyValue(50f);
        currencyEntity50.setShowCurrency(true);
        currencyEntity50.setTotalCurrency(0);
        arrayList.add(currencyEntity50);

        CurrencyEntity currencyEntity100 = new CurrencyEntity();
        currencyEntity100.setCurrencyImg(loadImageFromAssets(context, "images/eur100.png"));
        currencyEntity100.setCurrencyValue(100f);
        currencyEntity100.setShowCurrency(true);
        currencyEntity100.setTotalCurrency(0);
        arrayList.add(currencyEntity100);

        CurrencyEntity currencyEntity200 = new CurrencyEntity();
        currencyEntity200.setCurrencyImg(loadImageFromAssets(context, "images/eur200.png"));
        currencyEntity200.setCurrencyValue(200f);
        currencyEntity200.setShowCurrency(true);
        currencyEntity200.setTotalCurrency(0);
        arrayList.add(currencyEntity200);

        CurrencyEntity currencyEntity500 = new CurrencyEntity();
        currencyEntity500.setCurrencyImg(loadImageFromAssets(context, "images/eur500.png"));
        currencyEntity500.setCurrencyValue(500f);
        currencyEntity500.setShowCurrency(true);
        currencyEntity500.setTotalCurrency(0);
        arrayList.add(currencyEntity500);



        return arrayList;
    }
    /**
     * Builds the euro model under index 12. It is matched on first run by the shared key "eu"
     * rather than by a single country code.
     */
    private static DataModelEntity getEuroList(Context context) {
        DataModelEntity euroModel = new DataModelEntity();
        euroModel.setDate(System.currentTimeMillis());
        euroModel.setCurrencyCode("EUR");
        euroModel.setName("default_currency");
        euroModel.setCurrencySign("€");
        euroModel.setCountryName("Euro (EUR)");
        euroModel.setCurrencyName("Euro");
        euroModel.setCurrencyPennyName("Cent");
        euroModel.setCurrencyIndex(12);
        String flagEur = loadImageFromAssets(context, "flags/eu.png");
        euroModel.setCountryFlag(flagEur);

        long lastSelected = PdfReportHelper.preferences.getLastCurrencySelected();
        if (lastSelected != -1) {
            euroModel.setSelected(lastSelected == euroModel.getCurrencyIndex());
        } else {
            euroModel.setSelected(getLocalCountry().equalsIgnoreCase("eu"));
        }

        ArrayList<CurrencyEntity> euroCurrencyList = getEuroCurrencyList(context);
        List<CurrencyEntity> filteredEuroCurrencies = getFlutterCurrencyList(euroCurrencyList, euroModel.currencyIndex);
        euroModel.setCurrencies(filteredEuroCurrencies);
        return euroModel;
    }

    private static String getFlutterAssets(String assetPath) {
        return assetPath.replace("assets/", "file:///android_asset/");
    }

    /**
     * Applies the saved hide-show flags for one currency index to a built-in denomination list and
     * returns it. The returned list is a new ArrayList but holds the same CurrencyEntity objects,
     * so the flags are also set on the entities in the caller's list. Any failure leaves the
     * remaining flags as they were, which for the built-in lists is true.
     */
    private static List<CurrencyEntity> getFlutterCurrencyList(ArrayList<CurrencyEntity> currencyList, long selectedCurrencyIndex) {
        // Create a copy of the original currency list
        List<CurrencyEntity> originalCurrencyList = new ArrayList<>(currencyList);

        try {
            // Retrieve the hide-show list from preferences
            String hideShowJson = PdfReportHelper.preferences.getShowHideCurrency();
            // An empty preference means nothing was ever hidden, so all entries keep the true
            // value set by the list builder. If the preference string is null, isEmpty throws and
            // the outer catch returns the list unchanged.
            if (!hideShowJson.isEmpty()) {
                // Parse the hide-show JSON into FlutterCurrencyHideShow objects
                List<FlutterCurrencyHideShow> hideShowList = getHideShowList(hideShowJson);

                // Find the matching hide-show object based on the selected currency index
                FlutterCurrencyHideShow selectedCurrencyHideShow = null;
                // Linear search in which the first entry whose index equals the list's currency
                // index wins. When no entry has that index, nothing is changed.
                for (int i = 0; i < hideShowList.size(); i++) {
                    FlutterCurrencyHideShow hideShow = hideShowList.get(i);
                    if (hideShow.getIndex() == selectedCurrencyIndex) {
                        selectedCurrencyHideShow = hideShow;
                        break;
                    }
                }

                // Apply the visibility flags of the selected currency
                if (selectedCurrencyHideShow != null) {
                    // Flags are matched by position, so the boolean at i controls entity i.
                    // Example: a saved [true, false] over three entities shows entity 0 and hides
                    // entity 1. Entity 2 stays shown because get(2) throws and the inner catch
                    // skips it.
                    for (int i = 0; i < originalCurrencyList.size(); i++) {
                        try {
                            // A null element fails on unboxing and is skipped the same way,
                            // keeping that entity's current flag.
                            boolean shouldShow = selectedCurrencyHideShow.getBooleanList().get(i);
                            originalCurrencyList.get(i).setShowCurrency(shouldShow);
                        }catch (Exception e){

                        }

                    }
                }
            }
        }catch (Exception e){

        }

        // Return the modified original currency list
        return originalCurrencyList;
    }


    /**
     * Parses a JSON object whose keys are currency indexes written as decimal text and whose
     * values are arrays of booleans, giving one FlutterCurrencyHideShow per key. Example:
     * {"47":[true,false,true]} gives a single entry with index 47 and the list [true, false,
     * true]. Text that is not a JSON object yields an empty list rather than an exception.
     */
    public static List<FlutterCurrencyHideShow> getHideShowList(String responseBody) {
        List<FlutterCurrencyHideShow> hideShowList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            Iterator<String> keys = jsonObject.keys();

            while (keys.hasNext()) {
                String currencyIndex = keys.next();
                try {
                    // The key text becomes the int that getFlutterCurrencyList compares with a
                    // list's currency index, so "47" matches the US model.
                    int index = Integer.parseInt(currencyIndex);
                    // getJSONArray throws JSONException when the value is not an array. The inner
                    // catch then drops only this key, and parsing continues with the next one.
                    JSONArray booleanArray = jsonObject.getJSONArray(currencyIndex);
                    ArrayList<Boolean> booleanList = new ArrayList<>();

                    for (int i = 0; i < booleanArray.length(); i++) {
                        // An element that getBoolean cannot read as a boolean throws
                        // JSONException, which discards the whole array for this key, not just
                        // that element.
                        booleanList.add(booleanArray.getBoolean(i));
                    }
                    hideShowList.add(new FlutterCurrencyHideShow(index, booleanList));
                } catch (JSONException e) {
                    System.err.println("Error parsing key: " + currencyIndex + " - " + e.getMessage());
                }
            }
        } catch (JSONException e) {
            System.err.println("Error parsing JSON: " + e.getMessage());
        }

        return hideShowList;
    }

    /**
     * Returns ten Indian rupee denominations from 1 to 2000 in ascending order. getIndiaList
     * reverses this list before the show flags are applied, so for India the saved boolean at
     * position 0 belongs to the 2000 note, not to the 1 coin.
     */
    private static ArrayList<CurrencyEntity> getIndiaCurrencyList(Context context){
        ArrayList<CurrencyEntity> arrayList = new ArrayList<>();

        CurrencyEntity currencyEntity1 = new CurrencyEntity();
        // Unlike the other builders, each image path is held in a local first, but the result is
        // the same asset URI string.
        String image1 = loadImageFromAssets(context, "images/rs1.png");
        currencyEntity1.setCurrencyImg(image1);
        currencyEntity1.setCurrencyValue(1f);
        currencyEntity1.setShowCurrency(true);
        currencyEntity1.setTotalCurrency(0);
        arrayList.add(currencyEntity1);

        CurrencyEntity currencyEntity2 = new CurrencyEntity();
        String image2 = loadImageFromAssets(context, "images/rs2.png");
        currencyEntity2.setCurrencyImg(image2);
        currencyEntity2.setCurrencyValue(2f);
        currencyEntity2.setShowCurrency(true);
        currencyEntity2.setTotalCurrency(0);
        arrayList.add(currencyEntity2);

        CurrencyEntity currencyEntity5 = new CurrencyEntity();
        String image5 = loadImageFromAssets(context, "images/rs5.png");
        currencyEntity5.setCurrencyImg(image5);
        currencyEntity5.setCurrencyValue(5f);
        currencyEntity5.setShowCurrency(true);
        currencyEntity5.setTotalCurrency(0);
        arrayList.add(currencyEntity5);

        CurrencyEntity currencyEntity10 = new CurrencyEntity();
        String image10 = loadImageFromAssets(context, "images/rs10.png");
        currencyEntity10.setCurrencyImg(image10);
        currencyEntity10.setCurrencyValue(10f);
        currencyEntity10.setShowCurrency(true);
        currencyEntity10.setTotalCurrency(0);
        arrayList.add(currencyEntity10);

        CurrencyEntity currencyEntity20 = new CurrencyEntity();
        String image20 = loadImageFromAssets(context, "images/rs20.png");
        currencyEntity20.setCurrencyImg(image20);
        currencyEntity20.setCurrencyValue(20f);
        currencyEntity20.setShowCurrency(true);
        currencyEntity20.setTotalCurrency(0);
        arrayList.add(currencyEntity20);

        CurrencyEntity currencyEntity50 = new CurrencyEntity();
        String image50 = loadImageFromAssets(context, "images/rs50.png");
        currencyEntity50.setCurrencyImg(image50);
        currencyEntity50.setCurrencyValue(50f);
        currencyEntity50.setShowCurrency(true);
        currencyEntity50.setTotalCurrency(0);
        arrayList.add(currencyEntity50);

        CurrencyEntity currencyEntity100 = new CurrencyEntity();
        String image100 = loadImageFromAssets(context, "images/rs100.png");
        currencyEntity100.setCurrencyImg(image100);
        currencyEntity100.setCurrencyValue(100f);
        currencyEntity100.setShowCurrency(true);
        currencyEntity100.setTotalCurrency(0);
        arrayList.add(currencyEntity100);

        CurrencyEntity currencyEntity200 = new CurrencyEntity();
        String image200 = loadImageFromAssets(context, "images/rs200.png");
        currencyEntity200.setCurrencyImg(image200);
        currencyEntity200.setCurrencyValue(200f);
        currencyEntity200.setShowCurrency(true);
        currencyEntity200.setTotalCurrency(0);
        arrayList.add(currencyEntity200);

        CurrencyEntity currencyEntity500 = new CurrencyEntity();
        String image500 = loadImageFromAssets(context, "images/rs500.png");
        currencyEntity500.setCurrencyImg(image500);
        currencyEntity500.setCurrencyValue(500f);
        currencyEntity500.setShowCurrency(true);
        currencyEntity500.setTotalCurrency(0);
        arrayList.add(currencyEntity500);

        CurrencyEntity currencyEntity2000 = new CurrencyEntity();
        String image2000 = loadImageFromAssets(context, "images/rs2000.png");
        currencyEntity2000.setCurrencyImg(image2000);
        currencyEntity2000.setCurrencyValue(2000f);
        currencyEntity2000.setShowCurrency(true);
        currencyEntity2000.setTotalCurrency(0);
        arrayList.add(currencyEntity2000);

        return arrayList;
    }

    /**
     * Builds the Indian rupee model under index 20. It is the only public model builder here and
     * the only one whose denominations end up in descending order.
     */
    public static DataModelEntity getIndiaList(Context context){

        DataModelEntity indiaModel = new DataModelEntity();
        indiaModel.setDate(System.currentTimeMillis());
        indiaModel.setCurrencyCode("INR");
        indiaModel.setCurrencySign("₹");
        indiaModel.setCountryName("Indian Rupee (INR)");

        String flagIN = loadImageFromAssets(context, "flags/in.png");
        indiaModel.setCountryFlag(flagIN);
        indiaModel.setCurrencyName("Rupee");
        indiaModel.setCurrencyPennyName("Paisa");
        indiaModel.setCurrencyIndex(20);

        long lastSelected = PdfReportHelper.preferences.getLastCurrencySelected();
        if (lastSelected!=-1){
            indiaModel.setSelected(lastSelected==indiaModel.getCurrencyIndex());

        }else {
            // equalsIgnoreCase lets the uppercase literal match the lowercase "in" that
            // getLocalCountry returns.
            indiaModel.setSelected(getLocalCountry().equalsIgnoreCase("IN"));

        }
        // The name is set after selection, unlike in the other builders, and the order has no
        // effect on the result.
        indiaModel.setName("default_currency");
        ArrayList<CurrencyEntity> indiaCurrencyList = getIndiaCurrencyList(context);
        // The reversal must happen before getFlutterCurrencyList, because that method maps saved
        // flags by position. Example: with the list reversed to 2000, 500, down to 1, a saved
        // array [false] hides only the 2000 note. Moving this line after the filter would apply
        // that same array to the 1 coin instead.
        Collections.reverse(indiaCurrencyList);
        List<CurrencyEntity> indiaList = getFlutterCurrencyList(indiaCurrencyList, indiaModel.currencyIndex);
        indiaModel.setCurrencies(indiaList);
        return indiaModel;

    }

   /**
    * Maps the default locale's country, read at each call and lowercased, to one of the keys the
    * model builders compare against when no currency has been chosen yet.
    */
   private static String getLocalCountry(){

       // Returns one of nine keys, and each built-in list compares against a different one, so on
       // first run exactly one list is selected. The euro area's countries give "eu". Any country
       // not listed here, including an empty country, falls back to "in" and selects the India list.
       return switch (Locale.getDefault().getCountry().toLowerCase()) {
           case "ae" -> "ae";
           case "bd" -> "bd";
           case "br" -> "br";
           case "ca" -> "ca";
           case "eu", "at", "be", "bg", "cy", "de", "ee", "es", "fi", "fr", "gr", "hr", "ie", "it", "lt", "lu",
                "lv", "mt", "nl", "pt", "si", "sk" -> "eu";
           case "gb" -> "gb";
           // The Philippine list is keyed as "phi"; the locale country code is "ph"
           case "ph", "phi" -> "phi";
           case "us" -> "us";
           default -> "in";
       };

   }

    /**
     * Returns the text inside the first pair of parentheses that holds at least one character. For
     * example, "Indian Rupee (INR)" gives "INR", while "Euro" or "Euro ()" gives "".
     * insertDataFromFlutterPref relies on this to derive a currency code from an imported currency
     * name.
     */
    public static String getNameBetweenParentheses(String input) {
        // [^)]+ stops at the first closing parenthesis, so "A (B) (C)" yields "B".
        Pattern pattern = Pattern.compile("\\(([^)]+)\\)");
        Matcher matcher = pattern.matcher(input);

        if (matcher.find()) {
            return matcher.group(1);
        } else {
            return "";
        }
    }

    /**
     * Returns thirteen Philippine peso denominations from 0.01 to 1000, ascending. There is no 0.5
     * or 2 entry, so position 4 here is the 1 coin, unlike in lists that include those values.
     */
    private static ArrayList<CurrencyEntity> getPhilippineCurrencyList(Context context) {
    ArrayList<CurrencyEntity> arrayList = new ArrayList<>();

    CurrencyEntity currencyEntity001 = new CurrencyEntity();
    currencyEntity001.setCurrencyImg(loadImageFromAssets(context, "images/php001.png"));
    currencyEntity001.setCurrencyValue(0.01f);
    currencyEntity001.setShowCurrency(true);
    currencyEntity001.setTotalCurrency(0);
    arrayList.add(currencyEntity001);

    CurrencyEntity currencyEntity005 = new CurrencyEntity();
    currencyEntity005.setCurrencyImg(loadImageFromAssets(context, "images/php005.png"));
    currencyEntity005.setCurrencyValue(0.05f);
    currencyEntity005.setShowCurrency(true);
    currencyEntity005.setTotalCurrency(0);
    arrayList.add(currencyEntity005);

    CurrencyEntity currencyEntity01 = new CurrencyEntity();
    currencyEntity01.setCurrencyImg(loadImageFromAssets(context, "images/php010.png"));
    currencyEntity01.setCurrencyValue(0.1f);
    currencyEntity01.setShowCurrency(true);
    currencyEntity01.setTotalCurrency(0);
    arrayList.add(currencyEntity01);

    CurrencyEntity currencyEntity025 = new CurrencyEntity();
    currencyEntity025.setCurrencyImg(loadImageFromAssets(context, "images/php025.png"));
    currencyEntity025.setCurrencyValue(0.25f);
    currencyEntity025.setShowCurrency(true);
    currencyEntity025.setTotalCurrency(0);
    arrayList.add(currencyEntity025);

    CurrencyEntity currencyEntity1 = new CurrencyEntity();
    currencyEntity1.setCurrencyImg(loadImageFromAssets(context, "images/php1.png"));
    currencyEntity1.setCurrencyValue(1f);
    currencyEntity1.setShowCurrency(true);
    currencyEntity1.setTotalCurrency(0);
    arrayList.add(currencyEntity1);

    CurrencyEntity currencyEntity5 = new CurrencyEntity();
    currencyEntity5.setCurrencyImg(loadImageFromAssets(context, "images/php5.png"));
    currencyEntity5.setCurrencyValue(5f);
    currencyEntity5.setShowCurrency(true);
    currencyEntity5.setTotalCurrency(0);
    arrayList.add(currencyEntity5);

    CurrencyEntity currencyEntity10 = new CurrencyEntity();
    currencyEntity10.setCurrencyImg(loadImageFromAssets(context, "images/php10.png"));
    currencyEntity10.setCurrencyValue(10f);
    currencyEntity10.setShowCurrency(true);
    currencyEntity10.setTotalCurrency(0);
    arrayList.add(currencyEntity10);

    CurrencyEntity currencyEntity20 = new CurrencyEntity();
    currencyEntity20.setCurrencyImg(loadImageFromAssets(context, "images/php20.png"));
    currencyEntity20.setCurrencyValue(20f);
    currencyEntity20.setShowCurrency(true);
    currencyEntity20.setTotalCurrency(0);
    arrayList.add(currencyEntity20);

    CurrencyEntity currencyEntity50 = new CurrencyEntity();
    currencyEntity50.setCurrencyImg(loadImageFromAssets(context, "images/php50.png"));
    currencyEntity50.setCurrencyValue(50f);
    currencyEntity50.setShowCurrency(true);
    currencyEntity50.setTotalCurrency(0);
    arrayList.add(currencyEntity50);

    CurrencyEntity currencyEntity100 = new CurrencyEntity();
    currencyEntity100.setCurrencyImg(loadImageFromAssets(context, "images/php100.png"));
    currencyEntity100.setCurrencyValue(100f);
    currencyEntity100.setShowCurrency(true);
    currencyEntity100.setTotalCurrency(0);
    arrayList.add(currencyEntity100);

    CurrencyEntity currencyEntity200 = new CurrencyEntity();
    currencyEntity200.setCurrencyImg(loadImageFromAssets(context, "images/php200.png"));
    currencyEntity200.setCurrencyValue(200f);
    currencyEntity200.setShowCurrency(true);
    currencyEntity200.setTotalCurrency(0);
    arrayList.add(currencyEntity200);

    CurrencyEntity currencyEntity500 = new CurrencyEntity();
    currencyEntity500.setCurrencyImg(loadImageFromAssets(context, "images/php500.png"));
    currencyEntity500.setCurrencyValue(500f);
    currencyEntity500.setShowCurrency(true);
    currencyEntity500.setTotalCurrency(0);
    arrayList.add(currencyEntity500);

        CurrencyEntity currencyEntity1000 = new CurrencyEntity();
        currencyEntity1000.setCurrencyImg(loadImageFromAssets(context, "images/php1000.png"));
        currencyEntity1000.setCurrencyValue(1000f);
        currencyEntity1000.setShowCurrency(true);
        currencyEntity1000.setTotalCurrency(0);
        arrayList.add(currencyEntity1000);

    return arrayList;
}

    /**
     * Builds the Philippine peso model under index 35, matched on first run by the key "phi".
     */
    private static DataModelEntity getPhilippineList(Context context){
        DataModelEntity philippineModel = new DataModelEntity();
        philippineModel.setDate(System.currentTimeMillis());
        philippineModel.setCurrencyCode("PHP");
        philippineModel.setName("default_currency");
        philippineModel.setCurrencySign("₱");
        philippineModel.setCountryName("Philippine peso (PHP)");
         String flagPHP = loadImageFromAssets(context, "flags/ph.png");
        philippineModel.setCountryFlag(flagPHP);
        philippineModel.setCurrencyName("Peso");
        philippineModel.setCurrencyPennyName("Centavo");
        philippineModel.setCurrencyIndex(35);

        long lastSelected = PdfReportHelper.preferences.getLastCurrencySelected();
        if (lastSelected!=-1){
            philippineModel.setSelected(lastSelected==philippineModel.getCurrencyIndex());

        }else {
            philippineModel.setSelected(getLocalCountry().equalsIgnoreCase("phi"));
        }

        ArrayList<CurrencyEntity> phpCurrencyList = getPhilippineCurrencyList(context);
        List<CurrencyEntity> philippineCurrencies = getFlutterCurrencyList(phpCurrencyList, philippineModel.currencyIndex);
        philippineModel.setCurrencies(philippineCurrencies);
        return philippineModel;
    }

    /**
     * Returns eleven UAE dirham denominations from 0.25 to 1000, ascending, with no 2 entry, so
     * position 3 here is the 5 note.
     */
    private static ArrayList<CurrencyEntity> getUnitedArabCurrencyList(Context context) {
        ArrayList<CurrencyEntity> arrayList = new ArrayList<>();

        CurrencyEntity currencyEntity025 = new CurrencyEntity();
        currencyEntity025.setCurrencyImg(loadImageFromAssets(context, "images/aed025.png"));
        currencyEntity025.setCurrencyValue(0.25f);
        currencyEntity025.setShowCurrency(true);
        currencyEntity025.setTotalCurrency(0);
        arrayList.add(currencyEntity025);

        CurrencyEntity currencyEntity05 = new CurrencyEntity();
        currencyEntity05.setCurrencyImg(loadImageFromAssets(context, "images/aed050.png"));
        currencyEntity05.setCurrencyValue(0.5f);
        currencyEntity05.setShowCurrency(true);
        currencyEntity05.setTotalCurrency(0);
        arrayList.add(currencyEntity05);

        CurrencyEntity currencyEntity1 = new CurrencyEntity();
        currencyEntity1.setCurrencyImg(loadImageFromAssets(context, "images/aed1.png"));
        currencyEntity1.setCurrencyValue(1f);
        currencyEntity1.setShowCurrency(true);
        currencyEntity1.setTotalCurrency(0);
        arrayList.add(currencyEntity1);

        CurrencyEntity currencyEntity5 = new CurrencyEntity();
        currencyEntity5.setCurrencyImg(loadImageFromAssets(context, "images/aed5.png"));
        currencyEntity5.setCurrencyValue(5f);
        currencyEntity5.setShowCurrency(true);
        currencyEntity5.setTotalCurrency(0);
        arrayList.add(currencyEntity5);

        CurrencyEntity currencyEntity10 = new CurrencyEntity();
        currencyEntity10.setCurrencyImg(loadImageFromAssets(context, "images/aed10.png"));
        currencyEntity10.setCurrencyValue(10f);
        currencyEntity10.setShowCurrency(true);
        currencyEntity10.setTotalCurrency(0);
        arrayList.add(currencyEntity10);

        CurrencyEntity currencyEntity20 = new CurrencyEntity();
        currencyEntity20.setCurrencyImg(loadImageFromAssets(context, "images/aed20.png"));
        currencyEntity20.setCurrencyValue(20f);
        currencyEntity20.setShowCurrency(true);
        currencyEntity20.setTotalCurrency(0);
        arrayList.add(currencyEntity20);

        CurrencyEntity currencyEntity50 = new CurrencyEntity();
        currencyEntity50.setCurrencyImg(loadImageFromAssets(context, "images/aed50.png"));
        currencyEntity50.setCurrencyValue(50f);
        currencyEntity50.setShowCurrency(true);
        currencyEntity50.setTotalCurrency(0);
        arrayList.add(currencyEntity50);

        CurrencyEntity currencyEntity100 = new CurrencyEntity();
        currencyEntity100.setCurrencyImg(loadImageFromAssets(context, "images/aed100.png"));
        currencyEntity100.setCurrencyValue(100f);
        currencyEntity100.setShowCurrency(true);
        currencyEntity100.setTotalCurrency(0);
        arrayList.add(currencyEntity100);

        CurrencyEntity currencyEntity200 = new CurrencyEntity();
        currencyEntity200.setCurrencyImg(loadImageFromAssets(context, "images/aed200.png"));
        currencyEntity200.setCurrencyValue(200f);
        currencyEntity200.setShowCurrency(true);
        currencyEntity200.setTotalCurrency(0);
        arrayList.add(currencyEntity200);

        CurrencyEntity currencyEntity500 = new CurrencyEntity();
        currencyEntity500.setCurrencyImg(loadImageFromAssets(context, "images/aed500.png"));
        currencyEntity500.setCurrencyValue(500f);
        currencyEntity500.setShowCurrency(true);
        currencyEntity500.setTotalCurrency(0);
        arrayList.add(currencyEntity500);

        CurrencyEntity currencyEntity1000 = new CurrencyEntity();
        currencyEntity1000.setCurrencyImg(loadImageFromAssets(context, "images/aed1000.png"));
        currencyEntity1000.setCurrencyValue(1000f);
        currencyEntity1000.setShowCurrency(true);
        currencyEntity1000.setTotalCurrency(0);
        arrayList.add(currencyEntity1000);

        return arrayList;
    }

    /**
     * Builds the dirham model under index 46, selected by a stored 46 or by the key "ae". Its sign
     * is the letters "DH" rather than a single symbol.
     */
    private static DataModelEntity getUnitedArabList(Context context) {
        DataModelEntity arabModel = new DataModelEntity();
        arabModel.setDate(System.currentTimeMillis());
        arabModel.setCurrencyCode("AED");
        arabModel.setName("default_currency");
        arabModel.setCurrencySign("DH");
        arabModel.setCountryName("United Arab Emirates Dirham (AED)");
        String flagAED = loadImageFromAssets(context, "flags/ae.png");
        arabModel.setCountryFlag(flagAED);
        arabModel.setCurrencyName("Dirham");
        arabModel.setCurrencyPennyName("Fils");
        arabModel.setCurrencyIndex(46); // Assigning index 46 for AED

        long lastSelected = PdfReportHelper.preferences.getLastCurrencySelected();
        if (lastSelected != -1) {
            arabModel.setSelected(lastSelected == arabModel.getCurrencyIndex());
        } else {
            arabModel.setSelected(getLocalCountry().equalsIgnoreCase("ae"));
        }

        ArrayList<CurrencyEntity> uaeCurrencyList = getUnitedArabCurrencyList(context);
        List<CurrencyEntity> uaeCurrencies = getFlutterCurrencyList(uaeCurrencyList, arabModel.currencyIndex);
        arabModel.setCurrencies(uaeCurrencies);
        return arabModel;
    }


    /**
     * Returns twelve US dollar denominations from 0.01 to 100, ascending. The 0.5 entry uses its
     * own distinct image file name, so any renaming of assets must keep that name in step.
     */
    private static ArrayList<CurrencyEntity> getUnitedStatesCurrencyList(Context context) {
        ArrayList<CurrencyEntity> arrayList = new ArrayList<>();

        CurrencyEntity currencyEntity001 = new CurrencyEntity();
        currencyEntity001.setCurrencyImg(loadImageFromAssets(context, "images/usd001.png"));
        currencyEntity001.setCurrencyValue(0.01f);
        currencyEntity001.setShowCurrency(true);
        currencyEntity001.setTotalCurrency(0);
        arrayList.add(currencyEntity001);

        CurrencyEntity currencyEntity005 = new CurrencyEntity();
        currencyEntity005.setCurrencyImg(loadImageFromAssets(context, "images/usd005.png"));
        currencyEntity005.setCurrencyValue(0.05f);
        currencyEntity005.setShowCurrency(true);
        currencyEntity005.setTotalCurrency(0);
        arrayList.add(currencyEntity005);

        CurrencyEntity currencyEntity01 = new CurrencyEntity();
        currencyEntity01.setCurrencyImg(loadImageFromAssets(context, "images/usd010.png"));
        currencyEntity01.setCurrencyValue(0.1f);
        currencyEntity01.setShowCurrency(true);
        currencyEntity01.setTotalCurrency(0);
        arrayList.add(currencyEntity01);

        CurrencyEntity currencyEntity025 = new CurrencyEntity();
        currencyEntity025.setCurrencyImg(loadImageFromAssets(context, "images/usd025.png"));
        currencyEntity025.setCurrencyValue(0.25f);
        currencyEntity025.setShowCurrency(true);
        currencyEntity025.setTotalCurrency(0);
        arrayList.add(currencyEntity025);

        CurrencyEntity currencyEntity05 = new CurrencyEntity();
        currencyEntity05.setCurrencyImg(loadImageFromAssets(context, "images/usd050_newImg.png"));
        currencyEntity05.setCurrencyValue(0.5f);
        currencyEntity05.setShowCurrency(true);
        currencyEntity05.setTotalCurrency(0);
        arrayList.add(currencyEntity05);

        CurrencyEntity currencyEntity1 = new CurrencyEntity();
        currencyEntity1.setCurrencyImg(loadImageFromAssets(context, "images/usd1.png"));
        currencyEntity1.setCurrencyValue(1f);
        currencyEntity1.setShowCurrency(true);
        currencyEntity1.setTotalCurrency(0);
        arrayList.add(currencyEntity1);

        CurrencyEntity currencyEntity2 = new CurrencyEntity();
        currencyEntity2.setCurrencyImg(loadImageFromAssets(context, "images/usd2.png"));
        currencyEntity2.setCurrencyValue(2f);
        currencyEntity2.setShowCurrency(true);
        currencyEntity2.setTotalCurrency(0);
        arrayList.add(currencyEntity2);

        CurrencyEntity currencyEntity5 = new CurrencyEntity();
        currencyEntity5.setCurrencyImg(loadImageFromAssets(context, "images/usd5.png"));
        currencyEntity5.setCurrencyValue(5f);
        currencyEntity5.setShowCurrency(true);
        currencyEntity5.setTotalCurrency(0);
        arrayList.add(currencyEntity5);

        CurrencyEntity currencyEntity10 = new CurrencyEntity();
        currencyEntity10.setCurrencyImg(loadImageFromAssets(context, "images/usd10.png"));
        currencyEntity10.setCurrencyValue(10f);
        currencyEntity10.setShowCurrency(true);
        currencyEntity10.setTotalCurrency(0);
        arrayList.add(currencyEntity10);

        CurrencyEntity currencyEntity20 = new CurrencyEntity();
        currencyEntity20.setCurrencyImg(loadImageFromAssets(context, "images/usd20.png"));
        currencyEntity20.setCurrencyValue(20f);
        currencyEntity20.setShowCurrency(true);
        currencyEntity20.setTotalCurrency(0);
        arrayList.add(currencyEntity20);

        CurrencyEntity currencyEntity50 = new CurrencyEntity();
        currencyEntity50.setCurrencyImg(loadImageFromAssets(context, "images/usd50.png"));
        currencyEntity50.setCurrencyValue(50f);
        currencyEntity50.setShowCurrency(true);
        currencyEntity50.setTotalCurrency(0);
        arrayList.add(currencyEntity50);

        CurrencyEntity currencyEntity100 = new CurrencyEntity();
        currencyEntity100.setCurrencyImg(loadImageFromAssets(context, "images/usd100.png"));
        currencyEntity100.setCurrencyValue(100f);
        currencyEntity100.setShowCurrency(true);
        currencyEntity100.setTotalCurrency(0);
        arrayList.add(currencyEntity100);

        return arrayList;
    }

    /**
     * Builds the US dollar model under index 47, and it is the first model insertDataFirstTime
     * builds and inserts.
     */
    private static DataModelEntity getUnitedStatesList(Context context) {
        DataModelEntity usaModel = new DataModelEntity();
        usaModel.setDate(System.currentTimeMillis());
        usaModel.setCurrencyCode("USD");
        usaModel.setName("default_currency");
        usaModel.setCurrencySign("$");
        usaModel.setCountryName("United States dollar (USD)");
         String flagUSD = loadImageFromAssets(context, "flags/us.png");
        usaModel.setCountryFlag(flagUSD);
        usaModel.setCurrencyName("Dollar");
        usaModel.setCurrencyPennyName("Cent");
        usaModel.setCurrencyIndex(47); // Assigning index 47 for USD

        long lastSelected = PdfReportHelper.preferences.getLastCurrencySelected();
        if (lastSelected != -1) {
            usaModel.setSelected(lastSelected == usaModel.getCurrencyIndex());
        } else {
            usaModel.setSelected(getLocalCountry().equalsIgnoreCase("us"));
        }

        ArrayList<CurrencyEntity> usaCurrencyList = getUnitedStatesCurrencyList(context);
        List<CurrencyEntity> usaCurrencies = getFlutterCurrencyList(usaCurrencyList, usaModel.currencyIndex);
        usaModel.setCurrencies(usaCurrencies);
        return usaModel;
    }

    /**
     * Seeds the data view model with the nine built-in currency lists, then with any history saved
     * in preferences. Each call builds fresh models with zero totals and new dates and passes
     * every one to insertDataModel.
     */
    public static void insertDataFirstTime(Context context) {
        // The call order is US, UAE, Philippines, India, euro, Canada, UK, Brazil, Bangladesh,
        // then history. PdfReportHelper.preferences must already be set, since every builder reads
        // it.
        LocalBaseActivity.dataViewModel.insertDataModel(getUnitedStatesList(context));
        LocalBaseActivity.dataViewModel.insertDataModel(getUnitedArabList(context));
        LocalBaseActivity.dataViewModel.insertDataModel(getPhilippineList(context));
        LocalBaseActivity.dataViewModel.insertDataModel(getIndiaList(context));
        LocalBaseActivity.dataViewModel.insertDataModel(getEuroList(context));
        LocalBaseActivity.dataViewModel.insertDataModel(getCanadianList(context));
        LocalBaseActivity.dataViewModel.insertDataModel(getBritishPoundList(context));
        LocalBaseActivity.dataViewModel.insertDataModel(getBrazilianList(context));
        LocalBaseActivity.dataViewModel.insertDataModel(getBangladeshList(context));
        // History is inserted last, so an exception thrown from it reaches the caller only after
        // the nine built-in inserts have happened.
        insertDataFromFlutterPref();
    }

    /**
     * Converts the history JSON stored in preferences into DataModelEntity rows. Each
     * FlutterCategoryModel becomes one model whose denominations pair the image list, the value
     * list, the amount list and the count list by the same position j. Entries are handled one at
     * a time, so a failure in one is logged and the rest are still inserted.
     */
    private static void insertDataFromFlutterPref() {
        String json =
                PdfReportHelper.preferences.getHistory();
        // Logs the full history string at debug level, so a large history produces a long log
        // line.
        Log.d("TAG_history", "insertDataFromFlutterPref:json " + json);

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // FlutterCategoryModel objects rather than untyped maps.
        Type listType = new TypeToken<ArrayList<FlutterCategoryModel>>() {}.getType();
        // Gson returns null for a null or empty string, which the check below treats as no
        // history. Malformed JSON throws here, outside the per-entry try.
        ArrayList<FlutterCategoryModel> categoryList = new Gson().fromJson(json, listType);

        if (categoryList != null) {
            for (int i = 0; i < categoryList.size(); i++) {
                try {
                    FlutterCategoryModel model = categoryList.get(i);

                    DataModelEntity dataModelEntity = new DataModelEntity();
                    // Flag paths are rewritten from the Flutter "assets/" form into android_asset
                    // URIs, matching the built-in models.
                    dataModelEntity.setCountryFlag(getFlutterAssets(model.getFlutterCurrencyData().getFlagImage()));
                    dataModelEntity.setCountryName(model.getFlutterCurrencyData().getCurrencyName());
                    // A date that does not match the six-digit fraction format is stored as -1
                    // instead of causing the entry to be skipped.
                    dataModelEntity.setDate(convertToMillis(model.getDate()));
                    dataModelEntity.setName(model.getTitle());
                    // The code is taken from the parentheses of the currency name, so "Euro (EUR)"
                    // gives "EUR" and a name without parentheses gives an empty code.
                    dataModelEntity.setCurrencyCode(getNameBetweenParentheses(model.getFlutterCurrencyData().getCurrencyName()));
                    // Imported lists never start selected, so selection on first run comes only
                    // from the built-ins.
                    dataModelEntity.setSelected(false);
                    // Symbol, type and decimal type fill the same sign, currency-name and
                    // penny-name fields that the built-ins set by hand.
                    dataModelEntity.setCurrencySign(model.getFlutterCurrencyData().getCurrencySymbol());
                    dataModelEntity.setCurrencyName(model.getFlutterCurrencyData().getCurrencyType());
                    dataModelEntity.setCurrencyPennyName(model.getFlutterCurrencyData().getDecimalCurrencyType());
                    // A null index makes intValue throw, and the catch below skips the whole
                    // entry. This index is what the hide-show flags and the last-selected
                    // preference are keyed by for this model.
                    dataModelEntity.setCurrencyIndex(model.getFlutterCurrencyData().getIndex().intValue());


                    ArrayList<CurrencyEntity> currencyEntityArrayList = new ArrayList<>();

                    // The loop length comes from the image list, so the value list, and the count
                    // lists when present, need at least as many items. A shorter one makes get(j)
                    // throw, and the entire entry is dropped, not just that denomination.
                    for (int j = 0; j < model.getNotesImageList().size(); j++) {

                        CurrencyEntity currencyEntity = new CurrencyEntity();
                        currencyEntity.setCurrencyImg(getFlutterAssets(model.getNotesImageList().get(j)));
                        currencyEntity.setCurrencyValue(model.getFlutterCurrencyData().getNotesList().get(j));
                        // A missing amount list or a null element gives 0, so an amount list [150,
                        // null] yields totals of 150 and 0.
                        currencyEntity.setTotalCurrency(model.getRsCountList() == null || model.getRsCountList().get(j) == null
                                ? 0 : model.getRsCountList().get(j));
                        // Counts are held as strings: a null list, a null element or an empty
                        // string gives 0, and "3" gives 3. Text such as "3.0" makes parseInt
                        // throw, which drops the whole entry.
                        currencyEntity.setTotalQuantity(model.getNotesCountList() == null || model.getNotesCountList().get(j) == null
                                || model.getNotesCountList().get(j).isEmpty()
                                ? 0 : Integer.parseInt(model.getNotesCountList().get(j)));
                        // Every imported denomination is shown, because these lists do not pass
                        // through getFlutterCurrencyList and so the saved hide-show flags are not
                        // applied to them.
                        currencyEntity.setShowCurrency(true);

                        // Add the currencyEntity to the list for each currency
                        currencyEntityArrayList.add(currencyEntity);
                    }


                    // Set the completed list of currencyEntities to the dataModelEntity
                    dataModelEntity.setCurrencies(currencyEntityArrayList);

                    // Insert the prepared dataModelEntity into the view model
                    LocalBaseActivity.dataViewModel.insertDataModel(dataModelEntity);
                } catch (Exception e) {
                    // Only the message is logged, so the stack trace and which entry failed are
                    // not recorded, and the loop continues with the next entry.
                    Log.d("TAG_history", "insertDataFromFlutterPref: "+"Exception "+e.getMessage());
                }
            }
        }

    }
    private static String loadImageFromAssets(Context context, String imageName) {
        return "file:///android_asset/" + imageName; // Path to assets
    }
}
