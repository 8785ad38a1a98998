package app.shared.lock.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.Toolbar;

import com.dalvenor.sml.lock.R;

import core.ui.ClickAction;

/**
 * Hand-written binding for layout/about_layout: toolbar and versionText; the privacyPolicyText click
 * goes to click.
 */
public class AboutBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final TextView versionText;
    private ClickAction mClick;

    public AboutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        versionText = root.findViewById(R.id.versionText);
        root.findViewById(R.id.privacyPolicyText).setOnClickListener(v -> {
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
