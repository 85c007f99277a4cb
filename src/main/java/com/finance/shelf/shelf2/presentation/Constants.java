package com.finance.shelf.shelf2.presentation;

/**
 * The servers of the new shelf, set by FinanceShelfLauncher for the host's environment: its API
 * and its web pages.
 */
public class Constants {

    public static String ApiHost = "https://api.example";
    public static String BaseUrl = "https://api.example/";
}
