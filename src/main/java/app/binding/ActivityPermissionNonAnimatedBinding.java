package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Hand-written binding for layout/activity_permission_non_animated: the same views and click as the
 * animated helper screen.
 */
public class ActivityPermissionNonAnimatedBinding extends ActivityPermissionAnimateBinding {

    public ActivityPermissionNonAnimatedBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
