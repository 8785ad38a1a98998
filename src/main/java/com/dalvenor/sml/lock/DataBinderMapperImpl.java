/*
 * Maps the app's layout ids to binding classes, and view tags back to layout ids, for the
 * data-binding runtime. getDataBinder and getLayoutId list the same 22 layouts in the same order,
 * so a layout added to one table must also be added to the other. Each binding is built only after
 * checkTag confirms that the root view carries the tag expected for that layout. Layouts the app
 * does not know are left to the dependency mapper returned by collectDependencies.
 */
package com.dalvenor.sml.lock;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.ActivityPermissionAnimateBinding;
import app.binding.ActivityPermissionNonAnimatedBinding;
import app.binding.ActivityProtectionBinding;
import app.binding.ActivityRequestPermissionBinding;
import app.binding.AppListBinding;
import app.binding.ConfirmBinding;
import app.binding.FragmentAppInstallSearchBinding;
import app.binding.ItemCardBinding;
import app.binding.LockTipBinding;
import app.binding.PasswordSettingsBinding;
import app.binding.PlayerControlsBinding;
import app.binding.SettingsBinding;
import app.binding.TabsBinding;
import app.binding.TextRowBinding;
import app.binding.TogglePanelBinding;
import app.binding.ToolbarBaseBindingImpl;
import app.core.lock.main.databinding.ActivitySplashBinding;
import app.shared.lock.main.databinding.AboutBinding;
import app.shared.lock.main.databinding.GuidePagesBinding;
import app.shared.lock.main.databinding.H5Binding;
import core.app.lock.main.databinding.MainActivityBinding;
import java.util.ArrayList;
import java.util.List;

/** Hand-written app mapper (what the data-binding compiler would generate): layout id -> binding class. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each case checks the tag first and then builds the binding for it. An unknown layout id
        // returns null.
        switch (layoutId) {
            // Both panel_base and activity_pass build an ItemCardBinding, so those two layouts
            // share one binding class.
            case R.layout.panel_base: return new ItemCardBinding(component, checkTag(view, "panel_base"));
            case R.layout.activity_pass: return new ItemCardBinding(component, checkTag(view, "activity_pass"));
            case R.layout.activity_set_password: return new TextRowBinding(component, checkTag(view, "activity_set_password"));
            case R.layout.card_actions: return new TogglePanelBinding(component, checkTag(view, "card_actions"));
            case R.layout.base_controls: return new PlayerControlsBinding(component, checkTag(view, "base_controls"));
            case R.layout.activity_secret_protection: return new ToolbarBaseBindingImpl(component, checkTag(view, "activity_secret_protection"));
            case R.layout.activity_splash: return new ActivitySplashBinding(component, checkTag(view, "activity_splash"));
            case R.layout.activity_h5: return new H5Binding(component, checkTag(view, "activity_h5"));
            case R.layout.about_layout: return new AboutBinding(component, checkTag(view, "about_layout"));
            case R.layout.guide_layout: return new GuidePagesBinding(component, checkTag(view, "guide_layout"));
            case R.layout.main_activity: return new MainActivityBinding(component, checkTag(view, "main_activity"));
            case R.layout.activity_protection: return new ActivityProtectionBinding(component, checkTag(view, "activity_protection"));
            case R.layout.activity_request_permission: return new ActivityRequestPermissionBinding(component, checkTag(view, "activity_request_permission"));
            case R.layout.activity_permission_animate: return new ActivityPermissionAnimateBinding(component, checkTag(view, "activity_permission_animate"));
            case R.layout.activity_permission_non_animated: return new ActivityPermissionNonAnimatedBinding(component, checkTag(view, "activity_permission_non_animated"));
            case R.layout.fragment_app_list: return new AppListBinding(component, checkTag(view, "fragment_app_list"));
            case R.layout.fragment_app_install_search: return new FragmentAppInstallSearchBinding(component, checkTag(view, "fragment_app_install_search"));
            case R.layout.fragment_pwd_set: return new PasswordSettingsBinding(component, checkTag(view, "fragment_pwd_set"));
            case R.layout.fragment_settings: return new SettingsBinding(component, checkTag(view, "fragment_settings"));
            case R.layout.fragment_tabs: return new TabsBinding(component, checkTag(view, "fragment_tabs"));
            case R.layout.layout_confirm_dialog: return new ConfirmBinding(component, checkTag(view, "layout_confirm_dialog"));
            case R.layout.layout_lock_tip_dialog: return new LockTipBinding(component, checkTag(view, "layout_lock_tip_dialog"));
            default: return null;
        }
    }

    /**
     * The expected tag is "layout/" plus the layout name plus "_0". activity_pass passes only with
     * the tag "layout/activity_pass_0". A view with no tag fails with the message "Received:
     * null".
     */
    private static View checkTag(View view, String name) {
        Object tag = view.getTag();
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        return view;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts bound from several root views are not supported, so this always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A Java switch on a null String throws NullPointerException, so a null tag returns 0
        // before the switch.
        if (tag == null) return 0;
        switch (tag) {
            case "layout/panel_base_0": return R.layout.panel_base;
            case "layout/activity_pass_0": return R.layout.activity_pass;
            case "layout/activity_set_password_0": return R.layout.activity_set_password;
            case "layout/card_actions_0": return R.layout.card_actions;
            case "layout/base_controls_0": return R.layout.base_controls;
            case "layout/activity_secret_protection_0": return R.layout.activity_secret_protection;
            case "layout/activity_splash_0": return R.layout.activity_splash;
            case "layout/activity_h5_0": return R.layout.activity_h5;
            case "layout/about_layout_0": return R.layout.about_layout;
            case "layout/guide_layout_0": return R.layout.guide_layout;
            case "layout/main_activity_0": return R.layout.main_activity;
            case "layout/activity_protection_0": return R.layout.activity_protection;
            case "layout/activity_request_permission_0": return R.layout.activity_request_permission;
            case "layout/activity_permission_animate_0": return R.layout.activity_permission_animate;
            case "layout/activity_permission_non_animated_0": return R.layout.activity_permission_non_animated;
            case "layout/fragment_app_list_0": return R.layout.fragment_app_list;
            case "layout/fragment_app_install_search_0": return R.layout.fragment_app_install_search;
            case "layout/fragment_pwd_set_0": return R.layout.fragment_pwd_set;
            case "layout/fragment_settings_0": return R.layout.fragment_settings;
            case "layout/fragment_tabs_0": return R.layout.fragment_tabs;
            case "layout/layout_confirm_dialog_0": return R.layout.layout_confirm_dialog;
            case "layout/layout_lock_tip_dialog_0": return R.layout.layout_lock_tip_dialog;
            // 0 means the tag is not one of this app's layouts.
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 has a name, "_all". Every other id returns null.
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        // The data-binding runtime also consults the mapper of the library's base adapters, so
        // layouts unknown here are resolved there.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
