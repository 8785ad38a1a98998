/*
 * Abstract base binding for the security question layout. It keeps the confirm text and five
 * question rows, each with a row view, a check image and a label, as final references passed in by
 * a concrete subclass. The item click action and the view model are public bindable fields that
 * the getters read. Their setters are left to subclasses, which decide how a new value is stored
 * and rebound.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.lock.state.SecretViewModel;
import core.ui.ClickAction;

/**
 * Holds the five question rows (row, check image and label each) and the confirm text, plus the
 * bindable item and view model that concrete subclasses set.
 */
public abstract class BaseControlsBinding extends ViewDataBinding {
    @NonNull
    public final View luckyNumberRow;
    @NonNull
    public final ImageView luckyNumberCheck;
    @NonNull
    public final TextView luckyNumberText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final View fatherNameRow;
    @NonNull
    public final ImageView fatherNameCheck;
    @NonNull
    public final TextView fatherNameText;
    @NonNull
    public final View schoolNumberRow;
    @NonNull
    public final ImageView schoolNumberCheck;
    @NonNull
    public final TextView schoolNumberText;
    @NonNull
    public final View yourPetNameRow;
    @NonNull
    public final ImageView yourPetNameCheck;
    @NonNull
    public final TextView yourPetNameText;
    @NonNull
    public final View personToYouRow;
    @NonNull
    public final ImageView personToYouCheck;
    @NonNull
    public final TextView personToYouText;
    /**
     * Public and bindable so subclass setters can assign it directly and notify observers; getItem
     * returns it as is, which may be null.
     */
    @Bindable
    public ClickAction mItem;
    @Bindable
    public SecretViewModel mViewModel;

    /**
     * Views arrive already resolved by the subclass, one row's view, check and label at a time,
     * with the confirm text placed after the first row; localFieldCount passes straight through to
     * ViewDataBinding as the number of observed slots.
     */
    public BaseControlsBinding(Object bindingComponent, View root, int localFieldCount, View luckyNumberRow, ImageView luckyNumberCheck, TextView luckyNumberText, TextView actionText,
                               View fatherNameRow, ImageView fatherNameCheck, TextView fatherNameText, View schoolNumberRow, ImageView schoolNumberCheck,
                               TextView schoolNumberText, View yourPetNameRow, ImageView yourPetNameCheck, TextView yourPetNameText, View personToYouRow,
                               ImageView personToYouCheck, TextView personToYouText) {
        super(bindingComponent, root, localFieldCount);
        this.luckyNumberRow = luckyNumberRow;
        this.luckyNumberCheck = luckyNumberCheck;
        this.luckyNumberText = luckyNumberText;
        this.actionText = actionText;
        this.fatherNameRow = fatherNameRow;
        this.fatherNameCheck = fatherNameCheck;
        this.fatherNameText = fatherNameText;
        this.schoolNumberRow = schoolNumberRow;
        this.schoolNumberCheck = schoolNumberCheck;
        this.schoolNumberText = schoolNumberText;
        this.yourPetNameRow = yourPetNameRow;
        this.yourPetNameCheck = yourPetNameCheck;
        this.yourPetNameText = yourPetNameText;
        this.personToYouRow = personToYouRow;
        this.personToYouCheck = personToYouCheck;
        this.personToYouText = personToYouText;
    }

    @Nullable
    public ClickAction getItem() {
        return mItem;
    }

    @Nullable
    public SecretViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract, so each concrete binding decides how a new action is stored and whether a rebind
     * follows.
     */
    public abstract void setItem(@Nullable ClickAction clickAction);

    public abstract void setViewModel(@Nullable SecretViewModel secretViewModel);
}
