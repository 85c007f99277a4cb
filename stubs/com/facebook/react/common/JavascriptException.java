package com.facebook.react.common;

/**
 * Stand-in for React Native's JavascriptException (the RN runtime is not served): an error
 * raised by JS code.
 */
public class JavascriptException extends RuntimeException {

    public JavascriptException(String jsStackTrace) {
        super(jsStackTrace);
    }
}
