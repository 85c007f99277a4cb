package com.lanrovan.android.ccmmiddleware.utils;

public class CmwFileHelper {
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
