/*
 * Top-level Gson target for the settings response: a status code, a message, the nested
 * MetaValuesData and disabled_ad held as an int. toString delegates meta_values to
 * MetaValuesData's own toString.
 */
package com.example.adsmodule.model;

import com.google.gson.annotations.SerializedName;

public class ResponceData {
    @SerializedName("statuscode")
    public int statuscode;

    @SerializedName("message")
    public String message;

    @SerializedName("meta_values")
    public MetaValuesData meta_values;
    @SerializedName("disabled_ad")
    public int disabled_ad;

    @Override
    public String toString() {
        return "ResponceData{" +
                "statuscode=" + statuscode +
                ", message='" + message + '\'' +
                ", meta_values=" + meta_values +
                ", disabled_ad=" + disabled_ad +
                '}';
    }
}
