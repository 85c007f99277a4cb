package com.velvitro.android.container.host;

public class HostUrls {
    public static final String BASE_URL = "https://credit.corp.example";
}
