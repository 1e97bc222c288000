/*
 * Describes one entry of a model group: the content id ("data") to use for a language and,
 * optionally, a region, operator, advanced string and mccmnc value.
 */
package com.lge.retailmode.content;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelData {
    public static final int UNKNOWN_REGION = -1;
    public int regionId;
    public String operator;
    public int lang;
    public String advanced;
    public String mccmnc;
    public int contentId;

    /**
     * Only "lang" and "data" are required. Absent optional keys become UNKNOWN_REGION or null,
     * which toJSONObject treats as "omit", so a parsed entry round-trips.
     */
    public ModelData(JSONObject docObj) throws JSONException {
        if (docObj.has("region"))
            regionId = docObj.getInt("region");
        else
            regionId = UNKNOWN_REGION;
        operator = docObj.has("op") ? docObj.getString("op") : null;
        lang = docObj.getInt("lang");
        advanced = docObj.has("advanced") ? docObj.getString("advanced") : null;
        mccmnc = docObj.has("mccmnc") ? docObj.getString("mccmnc") : null;
        contentId = docObj.getInt("data");
    }

    /**
     * This constructor takes no mccmnc and leaves it null, so entries built this way export
     * without that key.
     */
    public ModelData(int regionId, String operator, int lang, String advanced, int contentId) {
        this.regionId = regionId;
        this.operator = operator;
        this.lang = lang;
        this.advanced = advanced;
        this.contentId = contentId;
    }

    public JSONObject toJSONObject() throws JSONException {

        JSONObject docObj = new JSONObject();
        if (regionId != UNKNOWN_REGION) {
            docObj.put("region", regionId);
        }

        if (operator != null) {
            docObj.put("op", operator);
        }
        docObj.put("lang", lang);
        if (advanced != null) {
            docObj.put("advanced", advanced);
        }

        if (mccmnc != null) {
            docObj.put("mccmnc", mccmnc);
        }

        docObj.put("data", contentId);
        return docObj;
    }
}
