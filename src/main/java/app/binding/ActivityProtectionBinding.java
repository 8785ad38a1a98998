/*
 * Binds the protection screen. It exposes the question label and answer field to the screen's
 * code, and sends fab clicks to whatever handler is set when the click happens.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dalvenor.sml.lock.R;

import app.lock.install.LockSettings;
import core.ui.ClickAction;

/**
 * Hand-written binding for layout/activity_protection: questionText and answerInput; the fab click
 * goes to handler.
 */
public class ActivityProtectionBinding extends ScreenBinding {
    public final TextView questionText;
    public final EditText answerInput;
    private LockSettings mSafeLook;
    private ClickAction mHandler;

    public ActivityProtectionBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Each field is filled once here; if the inflated layout lacks the id, findViewById
        // returns null rather than throwing.
        questionText = root.findViewById(R.id.questionText);
        answerInput = root.findViewById(R.id.answerInput);
        routeClicks(root, () -> mHandler, R.id.fab);
    }

    public LockSettings getSafeLook() {
        return mSafeLook;
    }

    public void setSafeLook(LockSettings safeLook) {
        mSafeLook = safeLook;
    }

    public ClickAction getHandler() {
        return mHandler;
    }

    /**
     * The fab listener reads this field when it is clicked, so a handler set after construction
     * still takes effect.
     */
    public void setHandler(ClickAction handler) {
        mHandler = handler;
    }
}
