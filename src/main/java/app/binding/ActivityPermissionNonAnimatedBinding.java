package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvenor.sml.lock.R;

import core.ui.ClickAction;

/**
 * Hand-written binding for layout/activity_permission_non_animated: the tvResTextB click goes to click.
 */
public class ActivityPermissionNonAnimatedBinding extends ViewDataBinding {
    private ClickAction mClick;

    public ActivityPermissionNonAnimatedBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        root.findViewById(R.id.tvResTextB).setOnClickListener(v -> {
            ClickAction click = mClick;
            if (click != null) click.onClick(v);
        });
        setRootTag(root);
    }

    public ClickAction getClick() {
        return mClick;
    }

    public void setClick(ClickAction click) {
        mClick = click;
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
