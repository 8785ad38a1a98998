package core.app.lock.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.dalvenor.sml.lock.R;

/**
 * Hand-written binding for layout/main_activity: the page pager and the bottom navigation.
 */
public class MainActivityBinding extends ViewDataBinding {
    public final ViewPager viewPager;
    public final BottomNavigationView bottomNav;

    public MainActivityBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        viewPager = root.findViewById(R.id.viewPager);
        bottomNav = root.findViewById(R.id.bottomNav);
        setRootTag(root);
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
