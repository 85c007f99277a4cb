package com.lanrovan.lib.link.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * Link data travels in an intent as a Parcelable: its class name and its fields as JSON.
 */
public abstract class TDBaseData implements Parcelable {
	private static final Gson GSON = new Gson();

	public static final Creator<TDBaseData> CREATOR = new Creator<TDBaseData>() {
		@Override
		public TDBaseData createFromParcel(Parcel source) {
			try {
				Class<?> type = Class.forName(source.readString());
				return (TDBaseData) GSON.fromJson(source.readString(), type);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public TDBaseData[] newArray(int size) {
			return new TDBaseData[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getClass().getName());
		dest.writeString(GSON.toJson(this));
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + GSON.toJson(this);
	}
}
