package com.lanrovan.android.reduxpigeon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PigeonManagerTest {
    static class Payload {
        String key;
    }

    static class RecordingPromise implements PigeonPromise {
        final List<String> answers = new ArrayList<>();

        public void resolve(Object value) { answers.add("resolve " + value); }
        public void reject(Object error) { answers.add("reject " + error); }
        public void reject(String code, String message) { answers.add("reject " + code); }
    }

    @Test
    public void callsTheNamedHandlerWithItsPayloadAndPromise() {
        PigeonManager.getInstance().register("ssk_fetch_cache_data", Payload.class, new PigeonListening<Payload>() {
            @Override
            public void run(Activity activity, Payload data, PigeonPromise promise) {
                promise.resolve("value of " + data.key);
            }
        });
        PigeonManager.getInstance().register("raw", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object data, PigeonPromise promise) {
                promise.resolve(data);
            }
        });
        RecordingPromise promise = new RecordingPromise();

        PigeonManager.getInstance().dispatch(null, "ssk_fetch_cache_data", "{\"key\":\"city\"}", promise);
        PigeonManager.getInstance().dispatch(null, "raw", "{\"url\":\"u\"}", promise);
        PigeonManager.getInstance().dispatch(null, "unknown", "{}", promise);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[reject 404, resolve value of city, resolve {\"url\":\"u\"}]", promise.answers.toString());
    }
}
