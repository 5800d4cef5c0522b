/*
 * Gson fills file from the JSON key "name" and id from "id". The other fields carry no annotation,
 * so Gson matches them by their own names.
 */
package com.example.adsmodule.model;

import com.google.gson.annotations.SerializedName;

public class ImageData {

@SerializedName("name")
public String file;
public boolean isSeleted=false;
    @SerializedName("id")
    public String id;
    public long lastModified;
    public String sdcardPath;
}
