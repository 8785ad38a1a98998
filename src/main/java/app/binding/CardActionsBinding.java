/*
 * Holds the views of a card layout as final fields, plus two @Bindable variables, an item and a
 * state, that a concrete subclass fills through the abstract setters. The constructor hands
 * bindingComponent, root and localFieldCount to ViewDataBinding and stores each view exactly as
 * given. getItem and getState return null until a subclass setter has stored a value.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import core.ui.ClickAction;
import app.lock.state.PassViewModel;

public abstract class CardActionsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final View footerView;
    @NonNull
    public final ImageView iconImage;
    @Bindable
    public ClickAction mItem;
    @Bindable
    public PassViewModel mState;
    @NonNull
    public final View separatorView;
    @NonNull
    public final View spacerView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;

    @Nullable
    public ClickAction getItem() {
        return mItem;
    }

    @Nullable
    public PassViewModel getState() {
        return mState;
    }

    /**
     * Left abstract so the concrete binding can store the value and schedule a rebind; nothing in
     * this class writes mItem or mState itself.
     */
    public abstract void setItem(@Nullable ClickAction clickAction);

    public abstract void setState(@Nullable PassViewModel passViewModel);

    /**
     * Arguments are not in field order, so callers must pass them by position.
     */
    public CardActionsBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, View dividerView, ImageView iconImage, TextView subtitleText, TextView timeText, View separatorView, View spacerView, ImageView actionIcon, TextView captionText, View footerView, ImageView thumbImage) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.separatorView = separatorView;
        this.spacerView = spacerView;
        this.actionIcon = actionIcon;
        this.captionText = captionText;
        this.footerView = footerView;
        this.thumbImage = thumbImage;
    }
}
