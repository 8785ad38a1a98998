/*
 * Binds the about screen: it exposes the toolbar and version label for the screen to fill, and
 * forwards privacy policy taps to the current click action.
 */
package app.shared.lock.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.appcompat.widget.Toolbar;

import com.dalvenor.sml.lock.R;

import app.binding.ScreenBinding;
import core.ui.ClickAction;

/**
 * Hand-written binding for layout/about_layout: toolbar and versionText; the privacyPolicyText click
 * goes to click.
 */
public class AboutBinding extends ScreenBinding {
    public final Toolbar toolbar;
    public final TextView versionText;
    private ClickAction mClick;

    public AboutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        versionText = root.findViewById(R.id.versionText);
        // The listener reads mClick at click time, so setClick takes effect without a rebind; with
        // no action set, taps do nothing.
        routeClicks(root, () -> mClick, R.id.privacyPolicyText);
    }

    public ClickAction getClick() {
        return mClick;
    }

    public void setClick(ClickAction click) {
        mClick = click;
    }
}
