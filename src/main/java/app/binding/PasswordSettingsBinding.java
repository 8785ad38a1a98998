/*
 * Binds the password settings fragment. Taps on the set-password and set-protection entries share
 * one listener, which hands the tapped view to the current click action.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dalvenor.sml.lock.R;

import core.ui.ClickAction;

/**
 * Hand-written binding for layout/fragment_pwd_set: the setPwd and setProtect clicks go to click.
 */
public class PasswordSettingsBinding extends ScreenBinding {
    private ClickAction mClick;

    public PasswordSettingsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        routeClicks(root, () -> mClick, R.id.setPwd, R.id.setProtect);
    }

    public ClickAction getClick() {
        return mClick;
    }

    /**
     * A null action leaves both entries inert.
     */
    public void setClick(ClickAction click) {
        mClick = click;
    }
}
