/*
 * Holds a name plus phone and email string lists that start empty; toString shows only the list
 * sizes, so two phones and one email print phoneSize='2', email='1'.
 */
package com.velvitro.android.middleware.data;

import java.util.ArrayList;
import java.util.List;

public class CmwContactsData {
    public String name;
    public List<String> phoneList = new ArrayList<>();
    public List<String> emailList = new ArrayList<>();

    @Override
    public String toString() {
        return "ContactsData{" +
                "name='" + name + '\'' +
                ", phoneSize='" + phoneList.size() + '\'' +
                ", email='" + emailList.size() + '\'' +
                '}';
    }
}
