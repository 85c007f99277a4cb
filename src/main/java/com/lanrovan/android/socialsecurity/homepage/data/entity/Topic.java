package com.lanrovan.android.socialsecurity.homepage.data.entity;

/**
 * An article of the home page: the recommended topics and the information channels list them.
 */
public class Topic extends Articles {
}
