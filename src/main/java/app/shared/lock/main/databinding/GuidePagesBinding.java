/*
 * Binds the guide pages screen: the page dots follow the view model's counter LiveData, and taps
 * on the guide action view go to the click action. Setting the view model schedules bind(), which
 * observes the counter in slot 0 so that later page changes run it again.
 */
package app.shared.lock.main.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.dalvenor.sml.lock.R;

import app.binding.ScreenBinding;
import app.lock.state.NumberViewModel;
import core.ui.ClickAction;

/**
 * Hand-written binding for layout/guide_layout. The page dots highlight viewModel.counter; the
 * guide_click_tv click goes to click.
 */
public class GuidePagesBinding extends ScreenBinding {
    public final ViewPager viewPager;
    private final ViewGroup pageDots;
    private NumberViewModel mViewModel;
    private ClickAction mClick;

    public GuidePagesBinding(DataBindingComponent component, View root) {
        // Observed slot 0: viewModel.counter.
        super(component, root, 1);
        viewPager = root.findViewById(R.id.viewPager);
        pageDots = root.findViewById(R.id.guideDots);
        routeClicks(root, () -> mClick, R.id.guide_click_tv);
        invalidateAll();
    }

    public NumberViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(NumberViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    public ClickAction getClick() {
        return mClick;
    }

    public void setClick(ClickAction click) {
        mClick = click;
    }

    @Override
    protected void bind() {
        NumberViewModel viewModel = mViewModel;
        LiveData<Integer> counter = viewModel != null ? viewModel.getCounter() : null;
        updateLiveDataRegistration(0, counter);
        Integer page = counter != null ? counter.getValue() : null;
        // Each dot is fully opaque only when its index equals the counter, and is dimmed to 0.3
        // otherwise; for example, counter 2 with three dots lights the third. A null counter, or
        // one past the last dot, dims them all.
        for (int i = 0; i < pageDots.getChildCount(); i++) {
            pageDots.getChildAt(i).setAlpha(page != null && page == i ? 1f : 0.3f);
        }
    }
}
