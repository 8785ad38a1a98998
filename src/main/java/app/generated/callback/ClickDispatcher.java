package app.generated.callback;

import android.view.View;

/**
 * Click listener that hands each click to its binding together with the number the binding gave
 * it.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public interface BindingClickHandler {
        void dispatchClick(int id, View view);
    }

    private final BindingClickHandler mHandler;
    private final int mId;

    public ClickDispatcher(BindingClickHandler handler, int id) {
        mHandler = handler;
        mId = id;
    }

    @Override
    public void onClick(View view) {
        mHandler.dispatchClick(mId, view);
    }
}
