/*
 * Room type converter that stores a List<CurrencyEntity> as a JSON string and reads it back,
 * sharing one static Gson instance across all conversions.
 */
package com.zaltefen.cash.counter.free.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CurrencyListConverter {
    public static final Gson gson = new Gson();

    @TypeConverter
    public String fromCurrencyList(List<CurrencyEntity> currencyList) {
        return gson.toJson(currencyList);
    }

    @TypeConverter
    public List<CurrencyEntity> toCurrencyList(String currencyListString) {
        // TypeToken keeps the generic element type, so Gson builds CurrencyEntity objects rather
        // than maps; a null string gives back null.
        Type type = new TypeToken<List<CurrencyEntity>>() {
        }.getType();
        return gson.fromJson(currencyListString, type);
    }
}
