package com.lanrovan.sdk.ebanklogin.utils;

/**
 * Error codes a bank bill parse reports to its caller.
 */
public class BAAAllParseError {

    public enum TYPE {
        PARSE_FAILED(1010);

        private final int code;

        TYPE(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
