/*
 * Binds the lock tip dialog: the message TextView is exposed for callers to fill, and taps on ok
 * go to the click action set at that moment.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dalvenor.sml.lock.R;

import core.ui.ClickAction;

/**
 * Hand-written binding for layout/layout_lock_tip_dialog: shows txt; the ok click goes to click.
 */
public class LockTipBinding extends ScreenBinding {
    public final TextView txt;
    private ClickAction mClick;

    public LockTipBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        txt = root.findViewById(R.id.txt);
        routeClicks(root, () -> mClick, R.id.ok);
    }

    public ClickAction getClick() {
        return mClick;
    }

    /**
     * Takes effect without a rebind; with a null action, taps on ok do nothing.
     */
    public void setClick(ClickAction click) {
        mClick = click;
    }
}
