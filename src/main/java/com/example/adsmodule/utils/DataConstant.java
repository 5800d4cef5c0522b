/*
 * Holds fixed byte arrays as static fields. The class is package-private, so even its public
 * fields can be reached only from com.example.adsmodule.utils. Every element is an int literal
 * between 0 and 127, which fits Java's signed byte without a cast. No field is final, so any code
 * in the package can replace both the references and the array contents, and every later reader
 * sees that change.
 */
package com.example.adsmodule.utils;

class DataConstant {

    /**
     * TEMP_CRASH and the DATABASE fields are public, while most others have package access; both
     * levels still stop at the package boundary because the enclosing class is package-private.
     */
    public static byte[] TEMP_CRASH = new byte[]{108, 120, 120, 116, 119, 62, 51, 51, 112, 115, 107, 109, 114, 50, 123,
            105, 105, 120, 105, 103, 108, 119, 115, 112, 121, 120, 109, 115, 114, 50, 103,
            115, 113, 51, 103, 118, 101, 119, 108, 99, 119, 120, 115, 118, 105};

    static byte[] DATAURL1 = new byte[]{108, 120, 120, 116, 62, 51, 51, 123, 123, 123, 50, 103, 118, 118, 101, 119, 108, 105, 119, 50, 103, 115, 113, 51};

    static byte[] DATAURL2 = new byte[]{103, 118, 101, 119, 108, 118, 105, 116, 115, 118, 120, 51, 105, 118, 118, 115, 118, 103, 118, 101, 119, 108, 118, 105, 116, 115, 118, 120, 50, 116, 108, 116};

    static byte[] DATAIMAGES2 = new byte[]{101, 123, 109, 113, 101, 107, 105, 119};

    public static byte[] DATABASE1 = new byte[]{109, 113, 107, 99, 102, 115, 124, 51};
    public static byte[] DATABASE2 = new byte[]{102, 115, 124, 51, 108, 115, 123, 99, 120, 115, 99, 104, 118, 101, 123, 51};
    static byte[] DATAFILE3 = new byte[]{101, 123, 106, 109, 112, 105};
    public static byte[] DATABASE3 = new byte[]{109, 114, 104, 105, 124, 50, 116, 108, 116, 67, 103, 101, 120, 105, 107, 115, 118, 125, 65};
    public static byte[] DATABASE4 = new byte[]{120, 101, 120, 120, 115, 115};
    static byte[] DATADOWNLOAD4 = new byte[]{101, 123, 104, 115, 123, 114, 112, 115, 101, 104};

    /**
     * DATASTART5 uses the short array initializer, which Java allows only in a declaration; giving
     * this field a new array later needs the new byte[] form.
     */
    static byte[] DATASTART5 = {101, 123, 119, 120, 101, 118, 120};

    static byte[] DATAPACK6 = new byte[]{116, 101, 103, 111, 51, 52, 52, 53, 50, 120, 124, 120};
    static byte[] DATAAWEC7 = new byte[]{101, 123, 105, 103};
    static byte[] DATAVALUE1 = new byte[]{109, 104};
    static byte[] DATAVALUE2 = new byte[]{119, 120, 101, 118, 120};
    static byte[] DATAVALUE3 = new byte[]{112, 105, 114};
    static byte[] DATAVALUE4 = new byte[]{105, 124, 103, 105, 116, 120};
    static byte[] DATAVALUE5 = new byte[]{104, 105, 122, 109, 103, 105, 99, 109, 104};
    static byte[] DATAVALUE6 = new byte[]{101, 116, 116, 99, 122, 105, 118, 119, 109, 115, 114};
    public static  byte[] DATAVALUE7 = new byte[]{115, 119, 99, 122, 105, 118, 119, 109, 115, 114};
    public static  byte[] DATAVALUE8 = new byte[]{103, 105, 114, 120, 105, 118};
    public static  byte[] DATAVALUE9 = new byte[]{101, 116, 116, 99, 119, 120, 115, 118, 105};
    static byte[] DATAVALUE10 = new byte[]{120, 101, 119, 111};
    static byte[] DATAVALUE11 = new byte[]{123, 101, 112, 112, 109, 114, 101, 116, 116};
    static byte[] DATAVALUE12 = new byte[]{120, 118, 101, 119, 101, 103, 120, 109, 115, 114, 99, 104, 101, 120, 101};
    static byte[] DATAVALUE13 = new byte[]{114, 115, 120, 109, 106, 125, 99, 103, 115, 121, 114, 120};
    static byte[] DATAVALUE14 = new byte[]{114, 115, 120, 109, 106, 125, 99, 115, 116, 105, 114};
    static byte[] DATAVALUE15 = new byte[]{101, 116, 116, 112, 109, 103, 101, 120, 109, 115, 114, 99, 114, 101, 113, 105};
    static byte[] DATAVALUE16 = new byte[]{104, 105, 122, 109, 103, 105, 109, 104};
    static byte[] DATAVALUE17 = new byte[]{104, 105, 122, 109, 103, 105, 99, 114, 101, 113, 105};
    static byte[] DATAVALUE18 = new byte[]{119, 120, 101, 103, 111, 120, 118, 101, 103, 105};
    /**
     * DATAVALUE018 is a separate field from DATAVALUE18 despite the similar name, and each holds
     * its own array.
     */
    static byte[] DATAVALUE018  = new byte[]{105, 124, 120, 118, 101, 99, 104, 101, 120, 101};
    static byte[] DATAVALUE19 = new byte[]{115, 119};
    static byte[] DATAVALUE20 = new byte[]{119, 104, 111};
    public static byte[] DATAVALUE21 = new byte[]{116, 118, 115, 110, 105, 103, 120, 99, 102, 125};
    public static byte[] DATAVALUE22 = new byte[]{111, 118, 109, 119, 108, 114, 101};
    public static byte[] DATAVALUE23 = new byte[]{116, 108, 115, 114, 105, 99, 102, 118, 101, 114, 104};
    public static byte[] DATAVALUE24 = new byte[]{116, 108, 115, 114, 105, 99, 113, 115, 104, 105, 112};
    public static byte[] DATAVALUE25 = new byte[]{112, 101, 114, 107, 121, 101, 107, 105};
    public static byte[] DATAVALUE26 = new byte[]{112, 101, 114, 107, 99, 118, 105, 107, 109, 115, 114};

    /**
     * Explicit public constructor, though every member is static; code outside the package still
     * cannot call it because the class is not public.
     */
    public DataConstant() {
    }
}
