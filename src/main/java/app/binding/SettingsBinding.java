package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dalvenor.sml.lock.R;

import core.ui.ClickAction;

/**
 * Hand-written binding for layout/fragment_settings: the privacy, rate, term and about clicks go to
 * click.
 */
public class SettingsBinding extends ScreenBinding {
    private ClickAction mClick;

    public SettingsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        routeClicks(root, () -> mClick, R.id.privacy, R.id.rate, R.id.term, R.id.about);
    }

    public ClickAction getClick() {
        return mClick;
    }

    public void setClick(ClickAction click) {
        mClick = click;
    }
}
