/*
 * Holds one contact: a display name, an int starred value and a list of PhoneData entries, each of
 * which carries one data string.
 */
package com.velvitro.android.middleware.data;

import java.util.List;

public class CmwContact {
    public String displayName;
    public int starred;

    private List<PhoneData> phoneList;

    public List<PhoneData> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(List<PhoneData> phoneList) {
        this.phoneList = phoneList;
    }



    @Override
    public String toString() {
        // String concatenation prints null fields as null, so a contact with null displayName,
        // starred 0 and no list set gives Contact{displayName='null', starred=0, phoneList=null}.
        return "Contact{" +
                "displayName='" + displayName + '\'' +
                ", starred=" + starred +
                ", phoneList=" + phoneList +
                '}';
    }

    public static class PhoneData {

        public String data;

        @Override
        public String toString() {
            return "PhoneData{" +
                    ", data='" + data + '\'' +
                    '}';
        }
    }
}
