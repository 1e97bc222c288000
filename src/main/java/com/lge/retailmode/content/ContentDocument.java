/*
 * Parses a catalogue JSON document into five lookup maps and can serialise them back into the same
 * shape. The constructor reads the top-level arrays "model", "content", "retail", "region" and
 * "lang" in that order. Each of these arrays is required, so a missing one aborts with
 * JSONException. Model groups hold ModelData entries whose contentId refers to keys in content,
 * but nothing checks that those ids exist. exportToJSON rebuilds every array from the maps and
 * re-adds the "id" keys itself.
 */
package com.lge.retailmode.content;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The maps are public and final but mutable, so callers may edit them in place, and exportToJSON
 * writes out whatever they hold at that moment.
 */
public class ContentDocument {
    public final Map<String, List<ModelData>> models; // model group : { content ids...}

    public final Map<Integer, ContentData> content; // content id: { name, size, version, url }

    public final Map<Integer, RetailData> retail; // retail id: { url/size }

    public final Map<Integer, String> region; // region id: name

    public final Map<Integer, String> language; // language id: name

    public ContentDocument(String doc) throws JSONException {
        models = new HashMap<>();
        content = new HashMap<>();

        retail = new HashMap<>();

        region = new HashMap<>();

        language = new HashMap<>();
        // An empty or malformed string throws here, before any map is filled.
        JSONObject obj = new JSONObject(doc);
        JSONArray modelSet = obj.getJSONArray("model");
        for (int i = 0; i < modelSet.length(); ++i) {
            JSONObject group = modelSet.getJSONObject(i);
            List<ModelData> ids = new ArrayList<>();
            // The list is registered before it is filled, which works because the map holds the
            // same reference. A repeated "m" name replaces the earlier group, so only the last one
            // survives.
            models.put(group.getString("m"), ids);
            JSONArray contentArray = group.getJSONArray("content");
            for (int j = 0; j < contentArray.length(); ++j) {
                JSONObject docObj = contentArray.getJSONObject(j);
                ids.add(new ModelData(docObj));
            }
        }

        JSONArray contentArray = obj.getJSONArray("content");
        for (int i = 0; i < contentArray.length(); ++i) {
            JSONObject docObj = contentArray.getJSONObject(i);
            // ContentData ignores "id", so the id is read here. Duplicate ids overwrite, so if two
            // entries share id 7, the later one is kept.
            content.put(docObj.getInt("id"), new ContentData(docObj));
        }

        JSONArray retailArray = obj.getJSONArray("retail");
        for (int i = 0; i < retailArray.length(); ++i) {
            JSONObject docObj = retailArray.getJSONObject(i);
            retail.put(docObj.getInt("id"), new RetailData(docObj));
        }

        JSONArray regionArray = obj.getJSONArray("region");
        for (int i = 0; i < regionArray.length(); ++i) {
            JSONObject docObj = regionArray.getJSONObject(i);
            // Region and language entries keep only the id-to-name pair, and any other keys in
            // them are dropped.
            region.put(docObj.getInt("id"), docObj.getString("name"));
        }

        JSONArray langArray = obj.getJSONArray("lang");
        for (int i = 0; i < langArray.length(); ++i) {
            JSONObject docObj = langArray.getJSONObject(i);
            language.put(docObj.getInt("id"), docObj.getString("name"));
        }

    }

    /**
     * On any failure this prints the stack trace and returns null instead of throwing, so callers
     * must check for null.
     */
    public JSONObject exportToJSON() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("model", createModel());
            obj.put("content", createContent());
            obj.put("retail", createRetail());
            obj.put("region", createRegion());
            obj.put("lang", createLanguage());
        } catch (Exception e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    private JSONArray createModel() throws JSONException {
        JSONArray modelSet = new JSONArray();
        // HashMap iteration order is unspecified, so exported groups may appear in a different
        // order than they were parsed. Only each group's inner list keeps its order.
        for (String m : models.keySet()) {
            JSONObject group = new JSONObject();
            group.put("m", m);
            JSONArray contentArray = new JSONArray();
            for (ModelData modelData : models.get(m)) {
                contentArray.put(modelData.toJSONObject());
            }
            group.put("content", contentArray);
            modelSet.put(group);
        }

        return modelSet;
    }

    private JSONArray createContent() throws JSONException {
        JSONArray contentArray = new JSONArray();
        for (Integer id : content.keySet()) {
            JSONObject docObj = content.get(id).toJSONObject();
            // ContentData.toJSONObject never writes "id", yet the constructor requires it, so
            // without this line the exported document could not be parsed back.
            docObj.put("id", id);
            contentArray.put(docObj);
        }

        return contentArray;
    }

    private JSONArray createRetail() throws JSONException {
        JSONArray retailArray = new JSONArray();
        for (Integer id : retail.keySet()) {
            JSONObject docObj = retail.get(id).toJSONObject();
            // The same is true here, because RetailData writes only "link" and "size".
            docObj.put("id", id);
            retailArray.put(docObj);
        }

        return retailArray;
    }

    private JSONArray createRegion() throws JSONException {
        JSONArray regionArray = new JSONArray();
        for (Integer id : region.keySet()) {
            JSONObject docObj = new JSONObject();
            docObj.put("id", id);
            docObj.put("name", region.get(id));
            regionArray.put(docObj);
        }

        return regionArray;
    }

    private JSONArray createLanguage() throws JSONException {
        JSONArray langArray = new JSONArray();
        for (Integer id : language.keySet()) {
            JSONObject docObj = new JSONObject();
            docObj.put("id", id);
            docObj.put("name", language.get(id));
            langArray.put(docObj);
        }

        return langArray;
    }
}
