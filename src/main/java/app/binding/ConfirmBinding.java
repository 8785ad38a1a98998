/*
 * Binds the confirm dialog. Taps on the cancel and confirm views share one listener, which passes
 * the clicked view to the current click action.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dalvenor.sml.lock.R;

import core.ui.ClickAction;

/**
 * Hand-written binding for layout/layout_confirm_dialog: the cancel and confirm clicks go to click.
 */
public class ConfirmBinding extends ScreenBinding {
    private ClickAction mClick;

    public ConfirmBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        routeClicks(root, () -> mClick, R.id.cancel, R.id.confirm);
    }

    public ClickAction getClick() {
        return mClick;
    }

    /**
     * Read at click time, so no rebind follows.
     */
    public void setClick(ClickAction click) {
        mClick = click;
    }
}
