/*
 * Gson maps each field from the JSON key in its annotation: an image, a display name and a package
 * name for one ad_data entry.
 */
package com.example.adsmodule.model;

import com.google.gson.annotations.SerializedName;

public class AddData {
    @SerializedName("image")
    public String image;
    @SerializedName("name")
    public String name;
    @SerializedName("package_name")
    public String package_name;
}
