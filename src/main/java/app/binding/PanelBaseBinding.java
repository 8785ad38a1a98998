/*
 * Holds the card layout's six child views and its LockSettings title model; each view is stored
 * once in the constructor and is final. Subclasses supply setTitleModel; ItemCardBinding's version
 * stores the model in mTitleModel, observes it and schedules a rebind, while getTitleModel just
 * reads the field back.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.lock.install.LockSettings;

public abstract class PanelBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView primaryImage;
    @NonNull
    public final FrameLayout primaryContainer;
    @NonNull
    public final ImageView secondaryImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final FrameLayout secondaryContainer;
    @NonNull
    public final View divider;
    @Bindable
    public LockSettings mTitleModel;

    /**
     * localFieldCount is the number of observer slots handed to ViewDataBinding. ItemCardBinding
     * passes 1.
     */
    public PanelBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView primaryImage, FrameLayout primaryContainer, ImageView secondaryImage, TextView titleText, FrameLayout secondaryContainer, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.primaryImage = primaryImage;
        this.primaryContainer = primaryContainer;
        this.secondaryImage = secondaryImage;
        this.titleText = titleText;
        this.secondaryContainer = secondaryContainer;
        this.divider = divider;
    }

    @Nullable
    public LockSettings getTitleModel() {
        return mTitleModel;
    }

    public abstract void setTitleModel(@Nullable LockSettings lockSettings);
}
