/*
 * Immutable size-and-link pair for a retail entry. Both keys are required when parsing, while the
 * entry's id is read and written by ContentDocument.
 */
package com.lge.retailmode.content;

import org.json.JSONException;
import org.json.JSONObject;

public class RetailData {
    public final long size;
    public final String url;

    public RetailData(JSONObject docObj) throws JSONException {
        size = docObj.getLong("size");
        url = docObj.getString("link");
    }

    public RetailData(long size, String url) {
        this.size = size;
        this.url = url;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject docObj = new JSONObject();
        docObj.put("link", url);
        docObj.put("size", size);
        return docObj;
    }
}
