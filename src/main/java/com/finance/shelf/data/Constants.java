package com.finance.shelf.data;

/**
 * The web pages of the finance site, set by FinanceShelfLauncher for the host's environment.
 */
public class Constants {

    public static String BaseUrl = "https://api.example/";
}
