/*
 * Binds the permission request screen: two checkboxes mirror LiveData flags from the view model,
 * and taps on either permission row go to the click action. Setting the view model marks the
 * binding dirty and schedules bind(). bind() re-registers both LiveData slots and copies their
 * values into the checks, so a later flag change runs bind() again through the base class's
 * field-change path.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.dalvenor.sml.lock.R;

import app.lock.state2.LockStateModel;
import core.ui.ClickAction;

/**
 * Hand-written binding for layout/activity_request_permission. Each permission row shows a check
 * from vm: usage access (flAppPendingPermissions) from pendingFlag, drawing over other apps
 * (flAppEnabledPermissions) from enabledFlag. Clicks of both rows go to click.
 */
public class ActivityRequestPermissionBinding extends ScreenBinding {
    public final Toolbar toolbar;
    private final CheckBox usageCheck;
    private final CheckBox overlayCheck;
    private LockStateModel mVm;
    private ClickAction mClick;

    public ActivityRequestPermissionBinding(DataBindingComponent component, View root) {
        // Observed slots: 0 pendingFlag, 1 enabledFlag.
        super(component, root, 2);
        toolbar = root.findViewById(R.id.toolbar);
        usageCheck = root.findViewById(R.id.usageCheck);
        overlayCheck = root.findViewById(R.id.overlayCheck);
        routeClicks(root, () -> mClick, R.id.flAppPendingPermissions, R.id.flAppEnabledPermissions);
        // Schedules the first bind so both checks start unchecked even before a view model is set.
        invalidateAll();
    }

    public LockStateModel getVm() {
        return mVm;
    }

    public void setVm(LockStateModel vm) {
        mVm = vm;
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
        LockStateModel vm = mVm;
        LiveData<Boolean> pending = vm != null ? vm.getPendingFlag() : null;
        LiveData<Boolean> enabled = vm != null ? vm.getEnabledFlag() : null;
        updateLiveDataRegistration(0, pending);
        updateLiveDataRegistration(1, enabled);
        // A null model, a missing LiveData and a value not yet posted all count as unchecked; for
        // example, a null pending value gives an empty usage check.
        usageCheck.setChecked(pending != null && Boolean.TRUE.equals(pending.getValue()));
        overlayCheck.setChecked(enabled != null && Boolean.TRUE.equals(enabled.getValue()));
    }
}
