/*
 * Binds the app install search fragment, exposing the search input and result RecyclerView for the
 * fragment to wire up; the search view model is held alongside.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenor.sml.lock.R;

import app.lock.install.model.InstallAppSearchViewModel;

/**
 * Hand-written binding for layout/fragment_app_install_search: the search field and the list.
 */
public class FragmentAppInstallSearchBinding extends ScreenBinding {
    public final EditText searchInput;
    public final RecyclerView recyclerView;
    private InstallAppSearchViewModel mViewModel;

    public FragmentAppInstallSearchBinding(DataBindingComponent component, View root) {
        // There are no observed slots and no bind() override: views are found once here, and later
        // changes reach the screen only through the fragment's own code.
        super(component, root, 0);
        searchInput = root.findViewById(R.id.searchInput);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public InstallAppSearchViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(InstallAppSearchViewModel viewModel) {
        mViewModel = viewModel;
    }
}
