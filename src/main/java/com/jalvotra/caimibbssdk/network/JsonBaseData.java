/*
 * Gives subclasses Gson conversion to and from JSON. fromJson returns a new instance of the
 * runtime subclass and leaves this one unchanged.
 */
package com.jalvotra.caimibbssdk.network;

import com.google.gson.Gson;

import org.json.JSONObject;

public abstract class JsonBaseData<T extends JsonBaseData> {
	public JsonBaseData fromJson(JSONObject json) {
		Gson gson = new Gson();
		return gson.fromJson(json.toString(), getClass());
	}

	public String toJson() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
}
