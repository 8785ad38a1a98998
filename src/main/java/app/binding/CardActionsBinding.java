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

/**
 * Holds the views of the card layout, each captured once and never null, plus the bindable item
 * and state variables that concrete subclasses set.
 */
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

    public abstract void setItem(@Nullable ClickAction clickAction);

    public abstract void setState(@Nullable PassViewModel passViewModel);

    /**
     * Arguments are not in field order. view3 goes to separatorView and view5 to spacerView, so
     * callers must pass them by position.
     */
    public CardActionsBinding(Object obj, View view, int i, TextView textView, View view2, ImageView imageView, TextView textView2, TextView textView3, View view3, View view5, ImageView imageView2, TextView textView4, View view4, ImageView imageView3) {
        super(obj, view, i);
        this.titleText = textView;
        this.dividerView = view2;
        this.iconImage = imageView;
        this.subtitleText = textView2;
        this.timeText = textView3;
        this.separatorView = view3;
        this.spacerView = view5;
        this.actionIcon = imageView2;
        this.captionText = textView4;
        this.footerView = view4;
        this.thumbImage = imageView3;
    }
}
