package com.lanrovan.android.neutron.router;

/**
 * A route's failure: a code and a message.
 */
public class NeutronError extends Error {

    /** A failure given as a plain Error. */
    public static final int FAILED = -1;
    /** The URL names no route. */
    public static final int NO_ROUTE = 1000;
    /** The route needs an activity and the bundle has none. */
    public static final int NO_ACTIVITY = 1001;

    private final int code;

    public NeutronError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "NeutronError{code=" + code + ", message=" + getMessage() + "}";
    }
}
