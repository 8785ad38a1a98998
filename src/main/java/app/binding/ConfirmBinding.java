package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvenor.sml.lock.R;

import core.ui.ClickAction;

/**
 * Hand-written binding for layout/layout_confirm_dialog: the cancel and confirm clicks go to click.
 */
public class ConfirmBinding extends ViewDataBinding {
    private ClickAction mClick;

    public ConfirmBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        View.OnClickListener listener = v -> {
            ClickAction click = mClick;
            if (click != null) click.onClick(v);
        };
        root.findViewById(R.id.cancel).setOnClickListener(listener);
        root.findViewById(R.id.confirm).setOnClickListener(listener);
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
