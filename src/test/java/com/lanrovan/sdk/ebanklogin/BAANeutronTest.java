package com.lanrovan.sdk.ebanklogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.sdk.ebanklogin.helper.BAACacheHelper;
import com.lanrovan.sdk.ebanklogin.warehouse.BAAStatusWarehouse;

import org.junit.Test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

public class BAANeutronTest extends EbankTestBase {

    private final BAANeutron neutron = new BAANeutron();

    private int read;

    /** The next answer a route gave, waiting for it when it comes later. */
    private Object next() throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results.size() > read;
            }
        });
        return results.get(read++);
    }

    @Test
    public void dataRoutesAnswerWithTheCrawlersListsTheKeptCopyAndTheBindState() throws Exception {
        answer("/stock/api/list_brokers", "{\"code\":0,\"data\":{\"lastModTime\":5,\"brokers\":[{\"brokerId\":\"12\",\"name\":\"某证券\"}]}}");
        neutron.getBankList(activity, "force_to_refresh=true", callback);
        assertTrue(next().toString().contains("\"bankName\":\"招商银行\""));
        neutron.getLocalBankList(activity, "", callback);
        assertTrue(next().toString().startsWith("[{\"bankId\":3,"));
        neutron.getEntryList(activity, "force_to_refresh=true", callback);
        assertTrue(next().toString().contains("\"entryName\":\"zhang\""));
        neutron.getEntry(activity, "entryId=88", callback);
        assertTrue(next().toString().startsWith("{\"mId\":88,"));
        neutron.getBrokerList(activity, "force_to_refresh=true", callback);
        assertTrue(next().toString().contains("\"name\":\"某证券\""));
        neutron.isEntryBindDoing(activity, "entryId=88", callback);
        assertEquals("false", next());
        neutron.getAllBankWareHouse(activity, "", callback);
        assertEquals("{}", next());
    }

    @Test
    public void aBindIsRefusedForAFreshlyImportedEntryAndForOneWithoutAKeptPassword() throws Exception {
        answer("/crawler/entryList", crawler(200, "\"entries\":[" + ENTRY + ","
                + ENTRY.replace("\"mId\":88", "\"mId\":89").replace("\"hasPwd\":true", "\"hasPwd\":false") + "]"));
        neutron.getEntryList(activity, "force_to_refresh=true", callback);
        next();
        BAACacheHelper.recordTimestamp(88);
        neutron.loginByEntryId(activity, "entryId=88", callback);
        assertEquals(1005, ((NeutronError) next()).getCode());
        Intent page = neutron.loginByEntryIdPageAuto(activity, "entryId=88", callback);
        assertEquals(1005, ((NeutronError) next()).getCode());
        assertFalse(page.hasExtra("entryId"));
        neutron.loginByEntryId(activity, "entryId=89", callback);
        assertEquals(1007, ((NeutronError) next()).getCode());
        assertNull(request("/crawler/loginByEntry"));
    }

    @Test
    public void theAutoLoginPageOfAFreshlyImportedEntryOpensWithoutACallback() throws Exception {
        BAACacheHelper.recordTimestamp(88);
        Intent page = neutron.loginByEntryIdPageAuto(activity, "entryId=88", null);
        assertFalse(page.hasExtra("entryId"));
    }

    @Test
    public void aLaterStartKeepsTheEntriesStillImportingInTheWarehouse() throws Exception {
        BAACacheHelper.recordTimestamp(88);
        Constructor<BAAStatusWarehouse> start = BAAStatusWarehouse.class.getDeclaredConstructor();
        start.setAccessible(true);
        Field instance = BAAStatusWarehouse.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object kept = instance.get(null);
        instance.set(null, start.newInstance());
        try {
            neutron.getAllBankWareHouse(activity, "", callback);
            assertTrue(next().toString().contains("\"88\""));
        } finally {
            instance.set(null, kept);
        }
    }
}
