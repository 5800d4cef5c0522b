/*
 * Checks the arithmetic expression parser and the two number-to-words converters against fixed
 * inputs and edge values. Each expression goes through eval, which parses it and evaluates the
 * result. The words tests cover a western scale (thousand, million) and an Indian scale (lakh,
 * crore). The Indian converter takes its number as a String.
 */
package com.zaltefen.cash.counter.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.zaltefen.cash.counter.free.utils.EnglishNumberToIndianWords;
import com.zaltefen.cash.counter.free.utils.EnglishNumberToWords;

import org.junit.Test;

import expression.ExpressionParser;

public class NumberRulesTest {

    /**
     * A fresh parser is built for each expression, so no parse state carries over from one
     * assertion to the next.
     */
    private static double eval(String expression) {
        return new ExpressionParser(expression).parse().evaluate();
    }

    @Test
    public void expressionsFollowPrecedenceDecimalsAndSigns() {
        // Multiplication, written here as "x", binds tighter than addition: 2+(3x4) = 14, not
        // (2+3)x4 = 20.
        assertEquals(14, eval("2+3x4"), 0);
        // Subtraction groups left to right: (8-3)-2 = 3, where right grouping would give 7.
        assertEquals(3, eval("8-3-2"), 0);
        assertEquals(2.5, eval("10/4"), 0);
        // A decimal with no leading zero (".25") must parse. The 1e-12 delta absorbs double
        // rounding.
        assertEquals(0.75, eval("0.5+.25"), 1e-12);
        assertEquals(-15, eval("-5x3"), 0);
        // A minus right after another operator is read as the sign of 3, giving 2*(-3).
        assertEquals(-6, eval("2*-3"), 0);
        // Both a remainder reading (50 mod 20) and a percent-of reading (50% of 20) give 10, so
        // this line does not tell them apart.
        assertEquals(10, eval("50%20"), 1e-12);
    }

    @Test
    public void badExpressionsThrow() {
        // Empty input, a trailing operator and a doubled operator are syntax errors. Division by
        // zero is expected to throw ArithmeticException instead of yielding Infinity.
        assertThrows(IllegalArgumentException.class, () -> eval(""));
        assertThrows(IllegalArgumentException.class, () -> eval("2+"));
        assertThrows(IllegalArgumentException.class, () -> eval("2++x3"));
        assertThrows(ArithmeticException.class, () -> eval("5/0"));
    }

    @Test
    public void englishWordsAcrossTheirBoundaries() {
        assertEquals("zero", EnglishNumberToWords.convert(0));
        assertEquals("thirteen", EnglishNumberToWords.convert(13));
        assertEquals("ninety nine", EnglishNumberToWords.convert(99));
        assertEquals("one hundred", EnglishNumberToWords.convert(100));
        // 999999 is the largest value before the million group, so both three-digit groups are
        // full.
        assertEquals("nine hundred ninety nine thousand nine hundred ninety nine", EnglishNumberToWords.convert(999999));
        // 1,002,005 has an empty hundreds part in its thousand group, which must not produce
        // "zero" or "hundred".
        assertEquals("one million two thousand five", EnglishNumberToWords.convert(1002005L));
    }

    @Test
    public void indianWordsUseLakhAndCrore() {
        assertEquals("zero", EnglishNumberToIndianWords.convert("0"));
        assertEquals("fifteen", EnglishNumberToIndianWords.convert("15"));
        // 99999 is the last value below one lakh, so it is still said in thousands.
        assertEquals("ninety nine thousand nine hundred ninety nine", EnglishNumberToIndianWords.convert("99999"));
        assertEquals("one lakh", EnglishNumberToIndianWords.convert("100000"));
        assertEquals("ninety nine lakh ninety nine thousand nine hundred ninety nine", EnglishNumberToIndianWords.convert("9999999"));
        // 1,20,00,005 in Indian grouping: 1 crore, 20 lakh, an empty thousand group that is
        // skipped, then 5.
        assertEquals("one crore twenty lakh five", EnglishNumberToIndianWords.convert("12000005"));
    }
}
