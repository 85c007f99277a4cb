package com.jalvotra.caimibbssdk.network;

/**
 * One text field of a multipart form.
 */
public class PostParameter {
    public final String name;
    public final String value;

    public PostParameter(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
