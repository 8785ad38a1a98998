/*
 * Holds a toolbar layout's thirteen child views and a bindable ClickAction. The constructor stores
 * each view once, all final, and passes the observer slot count on to ViewDataBinding. Subclasses
 * implement setClickHandler, while getClickHandler simply reads mClickHandler back.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import core.ui.ClickAction;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final ImageView menuIcon;
    @Bindable
    public ClickAction mClickHandler;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final TextView subtitleLabel;
    @NonNull
    public final TextView countLabel;
    @NonNull
    public final TextView actionLabel;
    @NonNull
    public final TextView headerLabel;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout footer;

    /**
     * The parameter order differs from the field declaration order, so callers pass views
     * positionally in this order, container first and backIcon last.
     */
    public ToolbarBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, EditText inputField, TextView titleLabel, TextView subtitleLabel,
                                 TextView countLabel, TextView actionLabel, ImageView menuIcon, TextView headerLabel, Toolbar toolbar, LinearLayout footer,
                                 View dividerTop, View dividerBottom, ImageView backIcon) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.inputField = inputField;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.countLabel = countLabel;
        this.actionLabel = actionLabel;
        this.menuIcon = menuIcon;
        this.headerLabel = headerLabel;
        this.toolbar = toolbar;
        this.footer = footer;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.backIcon = backIcon;
    }

    @Nullable
    public ClickAction getClickHandler() {
        return mClickHandler;
    }

    public abstract void setClickHandler(@Nullable ClickAction clickAction);
}
