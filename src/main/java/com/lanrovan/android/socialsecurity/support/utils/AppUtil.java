package com.lanrovan.android.socialsecurity.support.utils;

/**
 * Empty utility class that currently adds no behavior.
 */
public class AppUtil {
}
