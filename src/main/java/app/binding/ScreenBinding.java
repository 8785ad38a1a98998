package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.function.Supplier;

import core.ui.ClickAction;

/**
 * Base of the hand-written screen bindings: views are found by id, clicks go to the screen's click
 * variable, and a subclass that shows values sets them in bind().
 */
public abstract class ScreenBinding extends ViewDataBinding {
    private boolean mDirty;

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

    /** Sets the bound views from the variables; runs on the next frame after invalidateAll(). */
    protected void bind() {
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
        bind();
    }
}
