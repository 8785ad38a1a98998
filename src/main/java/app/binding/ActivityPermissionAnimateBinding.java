/*
 * Binds the animated permission helper screen; its only behaviour is forwarding one view's click
 * to the stored click action.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dalvenor.sml.lock.R;

import core.ui.ClickAction;

/**
 * Hand-written binding for layout/activity_permission_animate: the tvResTextB click goes to click.
 */
public class ActivityPermissionAnimateBinding extends ScreenBinding {
    private ClickAction mClick;

    public ActivityPermissionAnimateBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        routeClicks(root, () -> mClick, R.id.tvResTextB);
    }

    public ClickAction getClick() {
        return mClick;
    }

    /**
     * No rebind is needed because the routed listener reads this field at click time.
     */
    public void setClick(ClickAction click) {
        mClick = click;
    }
}
