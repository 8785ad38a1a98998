/*
 * Binding for the main screen layout. It looks up the view pager and the bottom navigation by id
 * once, at construction. Either field is null if the layout lacks that id.
 */
package core.app.lock.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.dalvenor.sml.lock.R;

import app.binding.ScreenBinding;

/**
 * Hand-written binding for layout/main_activity: the page pager and the bottom navigation.
 */
public class MainActivityBinding extends ScreenBinding {
    public final ViewPager viewPager;
    public final BottomNavigationView bottomNav;

    public MainActivityBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        viewPager = root.findViewById(R.id.viewPager);
        bottomNav = root.findViewById(R.id.bottomNav);
    }
}
