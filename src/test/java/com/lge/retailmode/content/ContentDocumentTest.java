/*
 * Pins down how ContentDocument reads its JSON: which keys must be present, what optional keys
 * default to, and that exportToJSON writes a form that parses back to the same values. DOC is the
 * shared input. The tests parse it, parse an edited copy with one key removed, or build
 * ContentData and ModelData directly and check their JSON.
 */
package com.lge.retailmode.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class ContentDocumentTest {
    /**
     * DOC covers both shapes of each entry. The first LM-G900 model entry sets every optional key
     * and the second only lang and data. Content 10 has a retail id and a size above the int
     * range, and content 11 has neither.
     */
    private static final String DOC = "{"
            + "\"model\": ["
            + "  {\"m\": \"LM-G900\", \"content\": ["
            + "    {\"region\": 2, \"op\": \"TMO\", \"lang\": 1, \"advanced\": \"adv\", \"mccmnc\": \"310260\", \"data\": 10},"
            + "    {\"lang\": 3, \"data\": 11}]},"
            + "  {\"m\": \"LM-V600\", \"content\": [{\"lang\": 1, \"data\": 11}]}],"
            + "\"content\": ["
            + "  {\"id\": 10, \"name\": \"demo.mp4\", \"size\": 5000000000, \"version\": 3, \"link\": \"http://host/demo.mp4\", \"retail\": 7},"
            + "  {\"id\": 11, \"name\": \"intro.png\", \"size\": 1200, \"version\": 1, \"link\": \"http://host/intro.png\"}],"
            + "\"retail\": [{\"id\": 7, \"size\": 300, \"link\": \"http://host/r7.zip\"}],"
            + "\"region\": [{\"id\": 2, \"name\": \"US\"}],"
            + "\"lang\": [{\"id\": 1, \"name\": \"en\"}, {\"id\": 3, \"name\": \"ko\"}]"
            + "}";

    @Test
    public void parseFillsAllMapsWithDefaultsForAbsentKeys() throws JSONException {
        ContentDocument doc = new ContentDocument(DOC);

        assertEquals(2, doc.models.size());
        List<ModelData> g900 = doc.models.get("LM-G900");
        assertEquals(2, g900.size());
        ModelData full = g900.get(0);
        assertEquals(2, full.regionId);
        assertEquals("TMO", full.operator);
        assertEquals(1, full.lang);
        assertEquals("adv", full.advanced);
        assertEquals("310260", full.mccmnc);
        assertEquals(10, full.contentId);
        ModelData bare = g900.get(1);
        // Absent keys default to ModelData.UNKNOWN_REGION for the region, and to null, not empty
        // strings, for op, advanced and mccmnc.
        assertEquals(ModelData.UNKNOWN_REGION, bare.regionId);
        assertNull(bare.operator);
        assertNull(bare.advanced);
        assertNull(bare.mccmnc);
        assertEquals(11, doc.models.get("LM-V600").get(0).contentId);

        ContentData demo = doc.content.get(10);
        assertEquals("demo.mp4", demo.name);
        // 5000000000 is above Integer.MAX_VALUE (2147483647), so this checks that size is kept as
        // a long.
        assertEquals(5000000000L, demo.size);
        assertEquals(3, demo.version);
        assertEquals("http://host/demo.mp4", demo.url);
        assertEquals(7, demo.retailId);
        assertEquals(ContentData.RETAIL_UNKNOW, doc.content.get(11).retailId);

        assertEquals(300, doc.retail.get(7).size);
        assertEquals("http://host/r7.zip", doc.retail.get(7).url);
        assertEquals("US", doc.region.get(2));
        assertEquals("ko", doc.language.get(3));
        assertEquals(2, doc.language.size());
    }

    @Test
    public void missingRequiredKeysThrow() throws JSONException {
        // Each case copies DOC, removes one key and parses, so the JSONException can only come
        // from that key. Top-level lang, a content entry's link, a model content entry's data and
        // a retail entry's size are all required, unlike region, op, advanced, mccmnc and a
        // content entry's retail.
        JSONObject noLang = new JSONObject(DOC);
        noLang.remove("lang");
        assertThrows(JSONException.class, () -> new ContentDocument(noLang.toString()));

        JSONObject noLink = new JSONObject(DOC);
        noLink.getJSONArray("content").getJSONObject(1).remove("link");
        assertThrows(JSONException.class, () -> new ContentDocument(noLink.toString()));

        JSONObject noData = new JSONObject(DOC);
        noData.getJSONArray("model").getJSONObject(1).getJSONArray("content").getJSONObject(0).remove("data");
        assertThrows(JSONException.class, () -> new ContentDocument(noData.toString()));

        JSONObject noRetailSize = new JSONObject(DOC);
        noRetailSize.getJSONArray("retail").getJSONObject(0).remove("size");
        assertThrows(JSONException.class, () -> new ContentDocument(noRetailSize.toString()));
    }

    @Test
    public void exportParsesBackToTheSameValues() throws JSONException {
        ContentDocument doc = new ContentDocument(DOC);
        ContentDocument back = new ContentDocument(doc.exportToJSON().toString());

        ModelData full = back.models.get("LM-G900").get(0);
        assertEquals("310260", full.mccmnc);
        assertEquals("adv", full.advanced);
        // A ModelData with UNKNOWN_REGION exports no region key, as the last test shows, so the
        // region still parses back as UNKNOWN_REGION.
        assertEquals(ModelData.UNKNOWN_REGION, back.models.get("LM-G900").get(1).regionId);
        assertEquals(5000000000L, back.content.get(10).size);
        assertEquals(7, back.content.get(10).retailId);
        assertEquals(ContentData.RETAIL_UNKNOW, back.content.get(11).retailId);
        assertEquals("http://host/r7.zip", back.retail.get(7).url);
        assertEquals(doc.region, back.region);
        assertEquals(doc.language, back.language);
    }

    @Test
    public void entriesBuiltInCodeExportWithoutTheOptionalKeysTheyLack() throws JSONException {
        // Built without a retail id, the entry exports no retail key, and parsing that JSON gives
        // RETAIL_UNKNOW again.
        JSONObject content = new ContentData("a.mp4", 10, 1, "http://host/a.mp4").toJSONObject();
        assertFalse(content.has("retail"));
        assertEquals(ContentData.RETAIL_UNKNOW, new ContentData(content).retailId);
        assertEquals(4, new ContentData("a.mp4", 10, 1, "http://host/a.mp4", 4).toJSONObject().getInt("retail"));

        JSONObject model = new ModelData(ModelData.UNKNOWN_REGION, null, 1, null, 10).toJSONObject();
        // Compared as text: the unknown region and the null strings are all left out, and the
        // check also rests on the JSONObject keeping lang before data.
        assertEquals("{\"lang\":1,\"data\":10}", model.toString());
    }
}
