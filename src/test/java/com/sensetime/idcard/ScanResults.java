package com.sensetime.idcard;

import android.graphics.Bitmap;
import android.os.Parcel;

import java.io.ByteArrayOutputStream;

/**
 * What the SenseTime scanners hand back in a real scan: a card and images as PNG bytes.
 */
public class ScanResults {

    public static byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static IDCard card(final IDCard.Side side) {
        return new IDCard() {
            final String name = "张三";
            final String id = "330106199001011234";

            public Side getSide() { return side; }
            public String getStrName() { return name; }
            public String getStrSex() { return "男"; }
            public String getStrAddress() { return "杭州市"; }
            public String getStrID() { return id; }
            public String getStrAuthority() { return "杭州市公安局"; }
            public String getStrValidity() { return "2010.01.01-2030.01.01"; }
            public int describeContents() { return 0; }
            public void writeToParcel(Parcel dest, int flags) { }
        };
    }
}
