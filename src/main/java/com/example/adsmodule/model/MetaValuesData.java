/*
 * Gson target for the meta_values object: remote settings as flat int and String fields, nested
 * FbAdId and AdmobAdId groups of ad unit IDs, and the ad_data list of AddData. Several Java names
 * differ from their JSON keys, so the annotation, not the field name, decides the mapping.
 * toString renders every field except visible_more_apps into one string.
 */
package com.example.adsmodule.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MetaValuesData {

    @SerializedName("rotate_data")
    public int rotate_data;

    @SerializedName("show_progress")
    public int show_progress;

    @SerializedName("reload_ad_view")
    public int reload_ad_view;

    /**
     * Filled from the JSON key current_app_version; the next field, update_app, reads is_update.
     */
    @SerializedName("current_app_version")
    public int current_version_code;

    @SerializedName("is_update")
    public int update_app;

    @SerializedName("update_app_url")
    public String update_url;

    @SerializedName("interstitial_position")
    public String interstitial_position;

    @SerializedName("display_interstitial")
    public int display_interstitial;


    @SerializedName("direct_position")
    public String direct_position;

    @SerializedName("rotate_position")
    public String rotate_position;

    @SerializedName("show_ad_after_days")
    public String show_ad_after_days;

    @SerializedName("flickr_img")
    public int flickr_img;

    @SerializedName("blog_data")
    public int blog_data;

    @SerializedName("progress_delay")
    public int progress_delay;

    @SerializedName("rate_us_count")
    public int rate_us_count;

    /**
     * Initialised to an empty list, so it stays empty rather than null when the response omits
     * ad_data.
     */
    @SerializedName("ad_data")
    public ArrayList<AddData> addDatas = new ArrayList<>();

    @SerializedName("ad_ratio")
    public AdRatio ad_ratio;
    /**
     * AdRatio declares no fields, so nothing inside the ad_ratio object is kept after parsing.
     */
    public class AdRatio{
    }

    /**
     * Keeps the value 1 when the response has no banner_type key.
     */
    @SerializedName("banner_type")
    public int banner_type = 1;

    @SerializedName("fb_ad_id")
    public FbAdId fb_ad_id;
    public class FbAdId{
        @SerializedName("banner")
        public String banner;

        @SerializedName("interstitial")
        public String interstitial;

        /**
         * The JSON key native is mapped onto nativefb.
         */
        @SerializedName("native")
        public String nativefb;
    }

    @SerializedName("admob_ad_id")
    public AdmobAdId admob_ad_id;
    public class AdmobAdId{
        @SerializedName("banner")
        public String banner;

        @SerializedName("interstitial")
        public String interstitial;

        /**
         * The JSON key open_ad is mapped onto appOpen.
         */
        @SerializedName("open_ad")
        public String appOpen;
    }

    @SerializedName("visible_more_apps")
    public int visible_more_apps;

    @Override
    public String toString() {
        // The nested FbAdId, AdmobAdId and AdRatio objects do not override toString, so they
        // appear here as a class name and hash. The AddData list prints the same way for each
        // element.
        return "MetaValuesData{" +
                "rotate_data=" + rotate_data +
                ", show_progress=" + show_progress +
                ", reload_ad_view=" + reload_ad_view +
                ", current_version_code=" + current_version_code +
                ", update_app=" + update_app +
                ", update_url='" + update_url + '\'' +
                ", interstitial_position='" + interstitial_position + '\'' +
                ", display_interstitial='" + display_interstitial + '\'' +
                ", direct_position='" + direct_position + '\'' +
                ", rotate_position='" + rotate_position + '\'' +
                ", show_ad_after_days='" + show_ad_after_days + '\'' +
                ", flickr_img=" + flickr_img +
                ", blog_data=" + blog_data +
                ", progress_delay=" + progress_delay +
                ", rate_us_count=" + rate_us_count +
                ", addDatas=" + addDatas +
                ", ad_ratio=" + ad_ratio +
                ", banner_type=" + banner_type +
                ", fb_ad_id=" + fb_ad_id +
                ", admob_ad_id=" + admob_ad_id +
                '}';
    }
}
