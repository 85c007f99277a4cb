package com.lanrovan.lib.extension.util;

import java.util.Collection;
import java.util.List;

public class StrongUtils {
	private StrongUtils() {
	}

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	/**
	 * Null when the list is null or has no such position.
	 */
	public static <T> T getItem(List<T> list, int position) {
		return list == null || position < 0 || position >= list.size() ? null : list.get(position);
	}

	public static double parseDouble(String text, double defaultValue) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException | NullPointerException e) {
			return defaultValue;
		}
	}

	public static Float parseFloat(String text, Float defaultValue) {
		try {
			return Float.parseFloat(text);
		} catch (NumberFormatException | NullPointerException e) {
			return defaultValue;
		}
	}
}
