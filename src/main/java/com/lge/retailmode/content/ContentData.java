/*
 * Holds one downloadable content entry (name, size, version and link), read from or written back
 * to JSON, with an optional retail id.
 */
package com.lge.retailmode.content;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentData {
    /**
     * This value marks a missing retail id, so a real retail id of -1 cannot be told apart from
     * "none".
     */
    public static final int RETAIL_UNKNOW = -1;
    public String name;
    public long size;

    public int version;
    public String url;
    public int retailId;

    /**
     * The keys name, size, version and link are required, and a missing or unconvertible one
     * throws JSONException. The JSON key "link" fills the url field.
     */
    public ContentData(JSONObject docObj) throws JSONException {
        name = docObj.getString("name");
        size = docObj.getLong("size");
        version = docObj.getInt("version");
        url = docObj.getString("link");
        if (docObj.has("retail"))
            retailId = docObj.getInt("retail");
        else
            retailId = RETAIL_UNKNOW;
    }

    public ContentData(String name, long size, int version, String url, int retailId) {
        this.name = name;
        this.size = size;
        this.version = version;
        this.url = url;
        this.retailId = retailId;
    }

    public ContentData(String name, long size, int version, String url) {
        this.name = name;
        this.size = size;
        this.version = version;
        this.url = url;
        this.retailId = RETAIL_UNKNOW;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("size", size);
        json.put("version", version);
        json.put("link", url);

        // Leaving "retail" out when it is unset lets the JSON constructor restore RETAIL_UNKNOW on
        // the next parse, so the entry round-trips unchanged.
        if (retailId != RETAIL_UNKNOW) {
            json.put("retail", retailId);
        }
        return json;
    }
}
