package com.zaltefen.cash.counter.free.utils;

import java.math.BigInteger;

/**
 * Whole numbers in English words with the Indian scale (thousand, lakh = 1,00,000,
 * crore = 1,00,00,000), in the same form as EnglishNumberToWords: lower case, single spaces.
 * "123456" gives "one lakh twenty three thousand four hundred fifty six" and "10000000" gives
 * "one crore". Above 99 crore the crore count is itself spoken in this scale, so "1000000000000"
 * gives "one lakh crore".
 */
public class EnglishNumberToIndianWords {

    private static final BigInteger CRORE = BigInteger.valueOf(10000000);

    /**
     * The callers pass a whole number as decimal digits (Long.toString), optionally signed and
     * with surrounding spaces. Anything else throws NumberFormatException.
     */
    public static String convert(String number) {
        BigInteger value = new BigInteger(number.trim());
        if (value.signum() == 0) {
            return "zero";
        }
        String words = words(value.abs());
        return value.signum() < 0 ? "minus " + words : words;
    }

    /**
     * Words for a positive value.
     */
    private static String words(BigInteger value) {
        BigInteger[] crores = value.divideAndRemainder(CRORE);
        StringBuilder words = new StringBuilder();
        if (crores[0].signum() > 0) {
            words.append(words(crores[0])).append(" crore");
        }
        // Below one crore: lakhs (0..99), thousands (0..99) and the last three digits.
        int rest = crores[1].intValue();
        append(words, rest / 100000, "lakh");
        append(words, rest / 1000 % 100, "thousand");
        append(words, rest % 1000, "");
        return words.toString();
    }

    private static void append(StringBuilder words, int count, String scale) {
        if (count == 0) {
            return;
        }
        if (words.length() > 0) {
            words.append(' ');
        }
        words.append(EnglishNumberToWords.belowThousand(count));
        if (!scale.isEmpty()) {
            words.append(' ').append(scale);
        }
    }
}
