/*
 * Room entity backing the CurrencyEntity table: one row per currency item, holding its image
 * reference, value, running total, quantity and a show flag, each column reached through a plain
 * getter and setter.
 */
package com.zaltefen.cash.counter.free.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class CurrencyEntity {
    public String currencyImg;
    /**
     * float, unlike the double total, so the value is held at single precision; both are stored in
     * REAL columns.
     */
    public float currencyValue;
    /**
     * With autoGenerate, Room treats an id of 0 as unset and assigns a new one on insert, so new
     * objects should leave it at 0.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    /**
     * Stored as INTEGER 0 or 1 in the table.
     */
    public boolean showCurrency;
    public double totalCurrency;
    public int totalQuantity;

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCurrencyImg() {
        return this.currencyImg;
    }

    public void setCurrencyImg(String currencyImg) {
        this.currencyImg = currencyImg;
    }

    public float getCurrencyValue() {
        return this.currencyValue;
    }

    public void setCurrencyValue(float currencyValue) {
        this.currencyValue = currencyValue;
    }

    public double getTotalCurrency() {
        return this.totalCurrency;
    }

    public void setTotalCurrency(double totalCurrency) {
        this.totalCurrency = totalCurrency;
    }

    public int getTotalQuantity() {
        return this.totalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public boolean isShowCurrency() {
        return this.showCurrency;
    }

    public void setShowCurrency(boolean showCurrency) {
        this.showCurrency = showCurrency;
    }
}
