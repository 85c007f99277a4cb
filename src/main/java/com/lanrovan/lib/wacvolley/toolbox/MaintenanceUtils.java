package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * While the servers are down for maintenance they answer 503 with the notice to show in the
 * body: JSON with an "error" field, or plain text.
 */
public class MaintenanceUtils {
	private MaintenanceUtils() {
	}

	public static boolean isMaintenance(NetworkResponse response) {
		return response != null && response.statusCode == 503;
	}

	public static boolean isMaintenance(ServerError error) {
		return error != null && isMaintenance(error.networkResponse);
	}

	public static String getMaintenanceContent(ServerError error) {
		return getMaintenanceContent(new String(error.networkResponse.data, StandardCharsets.UTF_8));
	}

	public static String getMaintenanceContent(String body) {
		try {
			return new JSONObject(body).optString("error", body);
		} catch (Exception notJson) {
			return body;
		}
	}
}
