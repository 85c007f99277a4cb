package com.finance.asset.data;

import com.google.gson.Gson;

/**
 * The one Gson the asset module reads JSON with.
 */
public class GsonProvider {

    private static final GsonProvider INSTANCE = new GsonProvider();

    private final Gson gson = new Gson();

    public static GsonProvider getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }
}
