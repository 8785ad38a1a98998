/*
 * Binds the tabs fragment, exposing the tab strip and its ViewPager for the fragment to connect;
 * the view model and click action are kept for callers.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import com.dalvenor.sml.lock.R;

import app.lock.install.model.InstallBaseViewModel;
import core.ui.ClickAction;

/**
 * Hand-written binding for layout/fragment_tabs: the tab strip and its pager.
 */
public class TabsBinding extends ScreenBinding {
    public final TabLayout tab;
    public final ViewPager view;
    private InstallBaseViewModel mViewModel;
    private ClickAction mClick;

    public TabsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Both views are looked up once; a field stays null if the layout lacks that id, as
        // findViewById returns null.
        tab = root.findViewById(R.id.tab);
        view = root.findViewById(R.id.view);
    }

    public InstallBaseViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(InstallBaseViewModel viewModel) {
        mViewModel = viewModel;
    }

    public ClickAction getClick() {
        return mClick;
    }

    public void setClick(ClickAction click) {
        mClick = click;
    }
}
