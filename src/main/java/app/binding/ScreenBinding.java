package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.function.Supplier;

import core.ui.ClickAction;

/**
 * Base of the hand-written screen bindings: views are found by id, clicks go to the screen's click
 * variable, and nothing is bound unless a subclass binds it.
 */
public abstract class ScreenBinding extends ViewDataBinding {

    protected ScreenBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        setRootTag(root);
    }

    /** Clicks on the views with these ids go to the click variable current at click time, if set. */
    protected static void routeClicks(View root, Supplier<ClickAction> click, int... ids) {
        View.OnClickListener listener = v -> {
            ClickAction target = click.get();
            if (target != null) target.onClick(v);
        };
        for (int id : ids) {
            root.findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
