package com.lanrovan.android.nativeqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeQSTest {
    @Test
    public void readsAndWritesNestedQueryStrings() throws Exception {
        JSONObject parsed = NativeQS.parse("?title=a%20b%26c&share[url]=http%3A%2F%2Fx.example%2F%3Fq%3D1&tags[0]=x&tags[1]=y&lockType=2");
        assertEquals("a b&c", parsed.getString("title"));
        assertEquals("http://x.example/?q=1", parsed.getJSONObject("share").getString("url"));
        assertEquals("y", parsed.getJSONArray("tags").getString(1));
        assertEquals(2, parsed.getInt("lockType"));

        String query = NativeQS.stringify(parsed);
        assertEquals(parsed.toString(), NativeQS.parse(query).toString());
    }

    @Test
    public void aMalformedQueryIsAParseException() {
        try {
            NativeQS.parse("a=%zz");
            fail();
        } catch (ParseException expected) {
        }
        try {
            NativeQS.parse("a=1&a[b]=2");
            fail();
        } catch (ParseException expected) {
        }
    }
}
