/*
 * Describes one row of data_model_table for Room: each public field is a column that the DAO
 * implementation reads and writes directly, while the getters and setters expose the same fields
 * to the rest of the app. The currencies list is kept in a single column as text through
 * CurrencyListConverter.
 */
package com.zaltefen.cash.counter.free.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.List;

@Entity(tableName = "data_model_table")
public class DataModelEntity {
     /**
      * With autoGenerate, an id of 0 tells an insert to let SQLite pick the key; there is no
      * getter or setter for it, so code uses the field itself.
      */
     @PrimaryKey(autoGenerate = true)
    public long id;
    public String countryFlag;
    public String countryName;
    /**
     * The full list is ordered by this value, largest first.
     */
    public long date;
    public String name;
    public String currencyCode;
    /**
     * Stored as 1 or 0; any nonzero stored value reads back as true.
     */
    public boolean selected;
    public String currencySign;
    public String currencyName;
    public String currencyPennyName;
    public long currencyIndex;
    /**
     * The converter on this field turns the whole list into one text value for storage and back
     * into a list when a row is read.
     */
    @TypeConverters(CurrencyListConverter.class)
    public List<CurrencyEntity> currencies;

    // Getters
    public String getCountryFlag() { return countryFlag; }
    public String getCountryName() { return countryName; }
    public long getDate() { return date; }
    public String getName() { return name; }
    public String getCurrencyCode() { return currencyCode; }
    public boolean isSelected() { return selected; }

    public long getCurrencyIndex() {
        return currencyIndex;
    }

    public void setCurrencyIndex(long currencyIndex) {
        this.currencyIndex = currencyIndex;
    }

    public String getCurrencySign() {
        return currencySign;
    }

    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getCurrencyPennyName() {
        return currencyPennyName;
    }

    public void setCurrencyPennyName(String currencyPennyName) {
        this.currencyPennyName = currencyPennyName;
    }

    public List<CurrencyEntity> getCurrencies() {
        return currencies;
    }

    public void setCurrencies(List<CurrencyEntity> currencies) {
        this.currencies = currencies;
    }


    // Setters
    public void setCountryFlag(String countryFlag) { this.countryFlag = countryFlag; }
    public void setCountryName(String countryName) { this.countryName = countryName; }
    public void setDate(long date) { this.date = date; }

    public void setName(String name) {
        this.name = name;
    }

    public void setCurrencyCode(String currencyCode) { this.currencyCode = currencyCode; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
