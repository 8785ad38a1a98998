/*
 * Binds the splash screen: a settings object and three LiveData values from the view model drive
 * the policy block, the agreement check and the start progress bar. Setting either the view model
 * or the settings marks the binding dirty and schedules bind(). bind() re-registers all four
 * observed slots and then copies the current values into the views, so a later change to any of
 * them runs bind() again.
 */
package app.core.lock.main.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.dalvenor.sml.lock.R;

import app.binding.ScreenBinding;
import app.lock.install.LockSettings;
import app.lock.install.model.LockSettingsViewModel;
import core.ui.ClickAction;

/**
 * Hand-written binding for layout/activity_splash. Shows the agreement check from viewModel.enabled;
 * once settings.splashStarUiChanged is set the policy block gives way to a bar that runs from
 * viewModel.timeout to viewModel.delay. The policy, terms, continue and agreement clicks go to
 * clickListener.
 */
public class ActivitySplashBinding extends ScreenBinding {
    public final View splashContent;
    private final View policyBlock;
    private final CheckBox agreeCheck;
    private final ProgressBar startProgress;
    private LockSettingsViewModel mViewModel;
    private LockSettings mSettings;
    private ClickAction mClickListener;

    public ActivitySplashBinding(DataBindingComponent component, View root) {
        // Observed slots: 0 settings, 1 enabled, 2 delay, 3 timeout.
        super(component, root, 4);
        splashContent = root.findViewById(R.id.splashContent);
        policyBlock = root.findViewById(R.id.splashPolicy);
        agreeCheck = root.findViewById(R.id.agreeCheck);
        startProgress = root.findViewById(R.id.splashProgress);
        routeClicks(root, () -> mClickListener, R.id.tvUserPrivacyPolicy, R.id.tvUserTermsAndConditions, R.id.tvContinue, R.id.ll_is_enabled);
        // Schedules the first bind, so with nothing set yet the policy block shows and the
        // progress bar is hidden.
        invalidateAll();
    }

    public LockSettingsViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(LockSettingsViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    public LockSettings getSettings() {
        return mSettings;
    }

    public void setSettings(LockSettings settings) {
        mSettings = settings;
        invalidateAll();
    }

    public ClickAction getClickListener() {
        return mClickListener;
    }

    public void setClickListener(ClickAction clickListener) {
        // No rebind is needed because the four routed views read this field when clicked.
        mClickListener = clickListener;
    }

    @Override
    protected void bind() {
        LockSettings settings = mSettings;
        LockSettingsViewModel viewModel = mViewModel;
        LiveData<Boolean> enabled = viewModel != null ? viewModel.getEnabled() : null;
        LiveData<Integer> delay = viewModel != null ? viewModel.getDelay() : null;
        LiveData<Integer> timeout = viewModel != null ? viewModel.getTimeout() : null;
        updateRegistration(0, settings);
        updateLiveDataRegistration(1, enabled);
        updateLiveDataRegistration(2, delay);
        updateLiveDataRegistration(3, timeout);
        // Null settings count as not started, keeping the policy block shown and the bar gone; the
        // two visibilities always flip together.
        boolean started = settings != null && settings.getSplashStarUiChanged();
        policyBlock.setVisibility(started ? View.GONE : View.VISIBLE);
        startProgress.setVisibility(started ? View.VISIBLE : View.GONE);
        agreeCheck.setChecked(enabled != null && Boolean.TRUE.equals(enabled.getValue()));
        // Max is set before progress because ProgressBar clamps progress to its current max. For
        // example, delay 3000 and timeout 1200 give a bar 40% full, whereas setting 1200 first
        // against the default max of 100 would clamp it. A null LiveData or null value leaves the
        // old max or progress in place.
        if (delay != null && delay.getValue() != null) startProgress.setMax(delay.getValue());
        if (timeout != null && timeout.getValue() != null) startProgress.setProgress(timeout.getValue());
    }
}
