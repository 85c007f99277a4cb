package android.databinding.generated.callback;

import android.view.View;

/**
 * Stand-in for the click listener that the data binding compiler generates (the 3.x build is not
 * run here): hands a click on a bound view to its binding, with the id of the expression.
 */
public final class OnClickListener implements View.OnClickListener {

    private final Listener mListener;
    private final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
