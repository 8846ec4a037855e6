/*
 * A plain holder for ad configuration: app ids, ad unit ids for each ad format, and status and
 * splash strings for AdMob and for Facebook. Each getter and setter passes its field straight
 * through with no checks or conversion, so a null or empty value set here is returned as is. Other
 * code reads the ids from the object kept in Utils.adClass, both through getters and, for the
 * AdMob banner id, through the public field directly.
 */
package com.example.sevenzipreplica;

public class AdClass {
    /**
     * The fields are public, so callers may read or write them without the accessors, and a value
     * set either way is the same value.
     */
    public String fb_app_id;
    public String admob_app_id;
    public String admob_banner_id;
    public String admob_interstitial_id;
    public String admob_native_id;
    /**
     * Status and splash settings are kept as raw strings; nothing in this class parses or
     * interprets them.
     */
    public String admob_status;
    public String admob_splash_ads;
    public String fb_banner_id;
    public String fb_interstitial_id;
    public String fb_native_id;
    public String fb_native_banner_id;
    public String fb_rectangle_banner_id;
    public String fb_status;
    public String fb_splash_ads;

    /**
     * Getter and setter names keep the underscore in the field names exactly, so each accessor
     * pairs with one field by name.
     */
    public String getAdmob_app_id() {
        return this.admob_app_id;
    }

    public void setAdmob_app_id(String admob_app_id) {
        this.admob_app_id = admob_app_id;
    }

    public String getAdmob_banner_id() {
        return this.admob_banner_id;
    }

    public void setAdmob_banner_id(String admob_banner_id) {
        this.admob_banner_id = admob_banner_id;
    }

    public String getAdmob_interstitial_id() {
        return this.admob_interstitial_id;
    }

    public void setAdmob_interstitial_id(String admob_interstitial_id) {
        this.admob_interstitial_id = admob_interstitial_id;
    }

    public String getAdmob_native_id() {
        return this.admob_native_id;
    }

    public void setAdmob_native_id(String admob_native_id) {
        this.admob_native_id = admob_native_id;
    }

    public String getAdmob_status() {
        return this.admob_status;
    }

    public void setAdmob_status(String admob_status) {
        this.admob_status = admob_status;
    }

    public String getAdmob_splash_ads() {
        return this.admob_splash_ads;
    }

    public void setAdmob_splash_ads(String admob_splash_ads) {
        this.admob_splash_ads = admob_splash_ads;
    }

    public String getFb_app_id() {
        return this.fb_app_id;
    }

    public void setFb_app_id(String fb_app_id) {
        this.fb_app_id = fb_app_id;
    }

    public String getFb_banner_id() {
        return this.fb_banner_id;
    }

    public void setFb_banner_id(String fb_banner_id) {
        this.fb_banner_id = fb_banner_id;
    }

    public String getFb_interstitial_id() {
        return this.fb_interstitial_id;
    }

    public void setFb_interstitial_id(String fb_interstitial_id) {
        this.fb_interstitial_id = fb_interstitial_id;
    }

    public String getFb_native_id() {
        return this.fb_native_id;
    }

    public void setFb_native_id(String fb_native_id) {
        this.fb_native_id = fb_native_id;
    }

    public String getFb_native_banner_id() {
        return this.fb_native_banner_id;
    }

    public void setFb_native_banner_id(String fb_native_banner_id) {
        this.fb_native_banner_id = fb_native_banner_id;
    }

    public String getFb_rectangle_banner_id() {
        return this.fb_rectangle_banner_id;
    }

    public void setFb_rectangle_banner_id(String fb_rectangle_banner_id) {
        this.fb_rectangle_banner_id = fb_rectangle_banner_id;
    }

    public String getFb_status() {
        return this.fb_status;
    }

    public void setFb_status(String fb_status) {
        this.fb_status = fb_status;
    }

    public String getFb_splash_ads() {
        return this.fb_splash_ads;
    }

    public void setFb_splash_ads(String fb_splash_ads) {
        this.fb_splash_ads = fb_splash_ads;
    }
}
