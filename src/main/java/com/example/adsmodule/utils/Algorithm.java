/*
 * Converts stored DataConstant values into readable strings by shifting every character code down
 * by 4. Each named accessor wraps one DataConstant field in a new String and passes it through
 * decrypt. Nothing is cached, so every call rebuilds its value. The class holds no state, so any
 * instance returns the same results.
 */
package com.example.adsmodule.utils;

public class Algorithm {

    public Algorithm() {
    }

    /**
     * Builds a char array of the input's length and fills it with each character's code minus 4.
     * For example, "Ehh" (69, 104, 104) becomes "Add" (65, 100, 100), and an empty input yields an
     * empty string. Any exception, such as the NullPointerException from a null input at length(),
     * is logged through Debug.PrintException, and "" is returned, so callers never see a throw
     * from here.
     */
    public String decrypt(String encryptedData) {
        try {
            char[] fromData = new char[encryptedData.length()];

            for (int i = 0; i < encryptedData.length(); i++) {
                // charAt returns a char, so subtracting 4 gives an int. A code below 4 goes
                // negative and wraps to a high char value when cast back on the next line.
                int asciiValue = encryptedData.charAt(i) - 4;
                fromData[i] = (char) asciiValue;
            }

            return String.valueOf(fromData);
        } catch (Exception e) {
            Debug.PrintException(e);
            return "";
        }
    }

    public String DATABASE1() {
        // Every accessor below follows this same pattern: it wraps one DataConstant field in a new
        // String and decodes it with decrypt, returning "" if decoding throws.
        return decrypt(new String(DataConstant.DATABASE1));
    }
    public String DATASTART5() {
        return decrypt(new String(DataConstant.DATASTART5));
    }
    public String DATABASE3() {
        return decrypt(new String(DataConstant.DATABASE3));
    }
    public String DATABASE4() {
        return decrypt(new String(DataConstant.DATABASE4));
    }
    public String DATADOWNLOAD4() {
        return decrypt(new String(DataConstant.DATADOWNLOAD4));
    }
    public String DATAVALUE6() {
        return decrypt(new String(DataConstant.DATAVALUE6));
    }

    public String DATAVALUE7() {
        return decrypt(new String(DataConstant.DATAVALUE7));
    }

    public String DATAVALUE8() {
        return decrypt(new String(DataConstant.DATAVALUE8));
    }

    public String DATAVALUE18() {
        return decrypt(new String(DataConstant.DATAVALUE18));
    }

    public String DATAVALUE9() {
        return decrypt(new String(DataConstant.DATAVALUE9));
    }

    public String DATAVALUE3() {
        return decrypt(new String(DataConstant.DATAVALUE3));
}

    public String DATAVALUE4() {
        return decrypt(new String(DataConstant.DATAVALUE4));
    }

    public String DATAVALUE5() {
        return decrypt(new String(DataConstant.DATAVALUE5));
    }

    public String DATAVALUE2() {
        return decrypt(new String(DataConstant.DATAVALUE2));
    }


    public String DATAVALUE1() {
        return decrypt(new String(DataConstant.DATAVALUE1));
    }

    public String DATAURL1() {
        return decrypt(new String(DataConstant.DATAURL1));
    }

    public String DATAVALUE22() {
        return decrypt(new String(DataConstant.DATAVALUE22));
    }

    public String DATAURL2() {
        return decrypt(new String(DataConstant.DATAURL2));
    }

    public String DATAVALUE21() {
        return decrypt(new String(DataConstant.DATAVALUE21));
    }

    public String DATAVALUE23() {
        return decrypt(new String(DataConstant.DATAVALUE23));
    }

    public String DATAVALUE24() {
        return decrypt(new String(DataConstant.DATAVALUE24));
    }

    public String DATAVALUE25() {
        return decrypt(new String(DataConstant.DATAVALUE25));
    }

    public String DATAVALUE26() {
        return decrypt(new String(DataConstant.DATAVALUE26));
    }

    public String DATAVALUE20() {
        return decrypt(new String(DataConstant.DATAVALUE20));
    }

    public String DATAFILE3() {
        return decrypt(new String(DataConstant.DATAFILE3));
    }

    public String DATABASE2() {
        return decrypt(new String(DataConstant.DATABASE2));
    }

    public String DATAVALUE10() {
        return decrypt(new String(DataConstant.DATAVALUE10));
    }

    public String DATAVALUE17() {
        return decrypt(new String(DataConstant.DATAVALUE17));
    }

    public String DATAIMAGES2() {
        return decrypt(new String(DataConstant.DATAIMAGES2));
    }

    public String DATAVALUE11() {
        return decrypt(new String(DataConstant.DATAVALUE11));
    }

    public String DATAVALUE12() {
        return decrypt(new String(DataConstant.DATAVALUE12));
    }

    public String DATAVALUE13() {
        return decrypt(new String(DataConstant.DATAVALUE13));
    }

    public String DATAVALUE14() {
        return decrypt(new String(DataConstant.DATAVALUE14));
    }

    public String DATAVALUE15() {
        return decrypt(new String(DataConstant.DATAVALUE15));
    }

    public String DATAVALUE16() {
        return decrypt(new String(DataConstant.DATAVALUE16));
    }

    public String DATAPACK6() {
        return decrypt(new String(DataConstant.DATAPACK6));
    }

    public String DATAVALUE19() {
        return decrypt(new String(DataConstant.DATAVALUE19));
    }

    public String DATAAWEC7() {
        return decrypt(new String(DataConstant.DATAAWEC7));
    }

    public String TEMP_CRASH() {
        return decrypt(new String(DataConstant.TEMP_CRASH));
    }
}
