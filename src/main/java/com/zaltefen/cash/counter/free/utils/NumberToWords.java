package com.zaltefen.cash.counter.free.utils;

/**
 * A rupee amount in words, in the Indian scale (lakh, crore): 1520 gives
 * "one thousand five hundred twenty".
 */
public class NumberToWords {

    public String convert(long number) {
        return EnglishNumberToIndianWords.convert(String.valueOf(number));
    }
}
