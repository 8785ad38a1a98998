/*
 * Binds the installed-app list fragment, exposing its search field and RecyclerView to the
 * fragment's code; the view model is held alongside for callers.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenor.sml.lock.R;

import app.lock.install.model.InstallAppListViewModel;

/**
 * Hand-written binding for layout/fragment_app_list: the search field and the list.
 */
public class AppListBinding extends ScreenBinding {
    public final EditText etSearch;
    public final RecyclerView recyclerView;
    private InstallAppListViewModel mViewModel;

    public AppListBinding(DataBindingComponent component, View root) {
        // Zero observed slots, so nothing here is watched for changes and the view fields are
        // plain references found once.
        super(component, root, 0);
        etSearch = root.findViewById(R.id.etSearch);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public InstallAppListViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(InstallAppListViewModel viewModel) {
        mViewModel = viewModel;
    }
}
