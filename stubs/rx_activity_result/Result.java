package rx_activity_result;

import android.content.Intent;

/** Stand-in for RxActivityResult's result (served by no registry): the result code and data the started screen gave back to a screen of type T. */
public class Result<T> {
    private final int resultCode;
    private final Intent data;

    public Result(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int resultCode() {
        return resultCode;
    }

    public Intent data() {
        return data;
    }
}
