package com.lanrovan.android.socialsecurity.homepage.data.entity;

/**
 * The greeting shown before the user's name.
 */
public class GreetingInfo {
    public String greetings;
}
