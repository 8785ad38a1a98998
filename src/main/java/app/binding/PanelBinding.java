/*
 * Declares the views of a two-panel row (a name text, a value text, and left and right
 * LinearLayouts) plus three @Bindable variables: a click action, lock settings and a settings view
 * model. Concrete subclasses supply the setters, and the getters only return the fields, which
 * stay null until set.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.lock.install.LockSettings;
import app.lock.state.SettingsViewModel;
import core.ui.ClickAction;

public abstract class PanelBinding extends ViewDataBinding {
    @Bindable
    public ClickAction mItem;
    @Bindable
    public LockSettings mProfile;
    @Bindable
    public SettingsViewModel mStatus;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final TextView valueText;

    @Nullable
    public ClickAction getItem() {
        return mItem;
    }

    @Nullable
    public LockSettings getProfile() {
        return mProfile;
    }

    @Nullable
    public SettingsViewModel getStatus() {
        return mStatus;
    }

    /**
     * Each setter is left to the concrete binding, which decides how a new value reaches the
     * views; apart from the getters, nothing here reads mItem, mProfile or mStatus.
     */
    public abstract void setItem(@Nullable ClickAction clickAction);

    public abstract void setProfile(@Nullable LockSettings lockSettings);

    public abstract void setStatus(@Nullable SettingsViewModel settingsViewModel);

    /**
     * localFieldCount is passed straight to ViewDataBinding as its count of observed fields.
     */
    public PanelBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText, LinearLayout leftPanel, LinearLayout rightPanel, TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.valueText = valueText;
    }
}
