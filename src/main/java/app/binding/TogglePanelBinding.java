/*
 * Binds a panel of three lock options, pattern, PIN and knock code, to the matching Boolean
 * LiveData of a PassViewModel. Each flag picks, from the same two pairs of drawable resources, the
 * image and the background of its own pair of views, so the three options render alike when on or
 * off. Setting the state or a LiveData change sets bits in mDirtyFlags; executeBindings takes and
 * clears them and, per option, re-registers the LiveData and redraws only when its mask overlaps.
 * Four clickable views route through ClickDispatcher into dispatchClick, which hands every click
 * to the current mItem.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.R;
import app.generated.callback.ClickDispatcher;
import app.lock.state.PassViewModel;
import core.ui.ClickAction;

public class TogglePanelBinding extends CardActionsBinding implements ClickDispatcher.BindingClickHandler {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * The four listeners are built in the constructor with ids 2, 3, 1 and 4 in declaration order;
     * the id is what dispatchClick receives.
     */
    @Nullable
    public final View.OnClickListener mClickListener2;
    @Nullable
    public final View.OnClickListener mClickListener3;
    @Nullable
    public final View.OnClickListener mClickListener1;
    @Nullable
    public final View.OnClickListener mClickListener4;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 32, the
     * full-rebind bit.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public TogglePanelBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View rootView) {
        // Twelve slots: 0 is the root and 8 to 11 are the ids listed in sViewsWithIds, e.g.
        // menu_button goes to slot 9.
        this(dataBindingComponent, rootView, mapBindings(dataBindingComponent, rootView, 12, sIncludes, sViewsWithIds));
    }

    public TogglePanelBinding(DataBindingComponent dataBindingComponent, View rootView, Object[] objects) {
        // Three observer slots, one per option flag: 0 pattern, 1 PIN, 2 knock code.
        super(dataBindingComponent, rootView, 3, (TextView) objects[7], (View) objects[3], (ImageView) objects[4], (TextView) objects[10], (TextView) objects[9], (View) objects[1], (View) objects[5], (ImageView) objects[6], (TextView) objects[11], (View) objects[8], (ImageView) objects[2]);
        this.titleText.setTag(null);
        this.dividerView.setTag(null);
        this.iconImage.setTag(null);
        this.rootView = (ConstraintLayout) objects[0];
        this.rootView.setTag(null);
        this.separatorView.setTag(null);
        this.spacerView.setTag(null);
        this.actionIcon.setTag(null);
        this.thumbImage.setTag(null);
        setRootTag(rootView);
        this.mClickListener2 = new ClickDispatcher(this, 2);
        this.mClickListener3 = new ClickDispatcher(this, 3);
        this.mClickListener1 = new ClickDispatcher(this, 1);
        this.mClickListener4 = new ClickDispatcher(this, 4);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        Drawable patternBackground = null;
        Drawable knockCodeBackground = null;
        Drawable knockCodeImage = null;
        boolean patternEnabledValue = false;
        Drawable pinImage = null;
        Drawable pinBackground = null;
        boolean knockCodeEnabledValue = false;
        Drawable patternImage = null;
        boolean pinEnabledValue = false;
        synchronized (this) {
            // Flags are taken and reset under the lock, so changes arriving mid-pass set fresh
            // bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PassViewModel state = this.mState;
        // bits 0-2: the three option flags, bit 3: state, bit 5: full rebind
        if ((dirtyFlags & 47) != 0) {
            LiveData<Boolean> optionEnabled;
            // Mask 41 = 32 | 8 | 1: the pattern views refresh on a full rebind, a new state, or a
            // change in the pattern flag.
            if ((dirtyFlags & 41) != 0) {
                // A null state yields null LiveData, which drops slot 0's registration; the flag
                // then unboxes to false and the second drawable of each pair is chosen.
                if (state != null) {
                    optionEnabled = state.getPatternEnabled();
                } else {
                    optionEnabled = null;
                }
                // Re-registering each time keeps slot 0 on the current state's pattern LiveData,
                // so its changes reach onPatternEnabledChanged.
                updateLiveDataRegistration(0, optionEnabled);
                patternEnabledValue = ViewDataBinding.safeUnbox((optionEnabled != null) ? optionEnabled.getValue() : null);
                if ((dirtyFlags & 41) != 0) {
                    if (patternEnabledValue) {
                        dirtyFlags |= 128L;
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 64L;
                        dirtyFlags |= 1024L;
                    }
                }
                // actionIcon's image and spacerView's background both depend only on the pattern
                // flag, each choosing one of two drawable resources.
                patternImage = patternEnabledValue ? AppCompatResources.getDrawable(this.actionIcon.getContext(), 2131230901) : AppCompatResources.getDrawable(this.actionIcon.getContext(), 2131230900);
                patternBackground = patternEnabledValue ? AppCompatResources.getDrawable(this.spacerView.getContext(), 2131230883) : AppCompatResources.getDrawable(this.spacerView.getContext(), 2131230878);
            }
            // Mask 42 for the PIN views; e.g. a PIN flag change alone (bit 1) skips the pattern
            // and knock code work, since 41 & 2 and 44 & 2 are both 0.
            if ((dirtyFlags & 42) != 0) {
                if (state != null) {
                    optionEnabled = state.getPinEnabled();
                } else {
                    optionEnabled = null;
                }
                // Slot 1 routes to onPinEnabledChanged, which sets bit 1 (2). 42 = 32 | 8 | 2.
                updateLiveDataRegistration(1, optionEnabled);
                pinEnabledValue = ViewDataBinding.safeUnbox((optionEnabled != null) ? optionEnabled.getValue() : null);
                if ((dirtyFlags & 42) != 0) {
                    if (pinEnabledValue) {
                        dirtyFlags |= 8192L;
                        dirtyFlags |= 131072L;
                    } else {
                        dirtyFlags |= 4096L;
                        dirtyFlags |= 65536L;
                    }
                }
                // thumbImage takes the image and separatorView the background, drawn from the same
                // resource pairs as the pattern views.
                pinImage = pinEnabledValue ? AppCompatResources.getDrawable(this.thumbImage.getContext(), 2131230901) : AppCompatResources.getDrawable(this.thumbImage.getContext(), 2131230900);
                pinBackground = pinEnabledValue ? AppCompatResources.getDrawable(this.separatorView.getContext(), 2131230883) : AppCompatResources.getDrawable(this.separatorView.getContext(), 2131230878);
            }
            if ((dirtyFlags & 44) != 0) {
                if (state != null) {
                    // 44 = 32 | 8 | 4. Slot 2 routes to onKnockCodeEnabledChanged, which sets
                    // bit 2.
                    optionEnabled = state.getKnockCodeEnabled();
                } else {
                    optionEnabled = null;
                }
                updateLiveDataRegistration(2, optionEnabled);
                // safeUnbox turns a missing or null value into false.
                knockCodeEnabledValue = ViewDataBinding.safeUnbox((optionEnabled != null) ? optionEnabled.getValue() : null);
                if ((dirtyFlags & 44) != 0) {
                    if (knockCodeEnabledValue) {
                        dirtyFlags |= 512L;
                        dirtyFlags |= 32768L;
                    } else {
                        dirtyFlags |= 256L;
                        dirtyFlags |= 16384L;
                    }
                }
                // dividerView takes the background and iconImage the image, again from the shared
                // resource pairs.
                knockCodeBackground = knockCodeEnabledValue ? AppCompatResources.getDrawable(this.dividerView.getContext(), 2131230883) : AppCompatResources.getDrawable(this.dividerView.getContext(), 2131230878);
                knockCodeImage = knockCodeEnabledValue ? AppCompatResources.getDrawable(this.iconImage.getContext(), 2131230901) : AppCompatResources.getDrawable(this.iconImage.getContext(), 2131230900);
            }
        }
        // The listeners are final, so they are attached only on a full rebind. A new item needs no
        // rewiring because dispatchClick reads mItem when the click happens.
        if ((dirtyFlags & 32) != 0) {
            this.titleText.setOnClickListener(this.mClickListener4);
            this.dividerView.setOnClickListener(this.mClickListener2);
            this.separatorView.setOnClickListener(this.mClickListener1);
            this.spacerView.setOnClickListener(this.mClickListener3);
        }
        // Each block reuses the mask of the branch that computed its drawables, so a view is
        // touched only when its values were just recomputed.
        if ((dirtyFlags & 44) != 0) {
            ViewBindingAdapter.setBackground(this.dividerView, knockCodeBackground);
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, knockCodeImage);
        }
        if ((dirtyFlags & 42) != 0) {
            ViewBindingAdapter.setBackground(this.separatorView, pinBackground);
            ImageViewBindingAdapter.setImageDrawable(this.thumbImage, pinImage);
        }
        if ((dirtyFlags & 41) != 0) {
            ViewBindingAdapter.setBackground(this.spacerView, patternBackground);
            ImageViewBindingAdapter.setImageDrawable(this.actionIcon, patternImage);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits; bit 5 alone satisfies masks 41, 42, 44 and 32.
            this.mDirtyFlags = 32;  // 0x20
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onPatternEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
        case 1:
            return onPinEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
        case 2:
            return onKnockCodeEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets bit 0 so mask 41 redraws the pattern views; other ids return false and
     * request nothing.
     */
    public final boolean onPatternEnabledChanged(MutableLiveData<Boolean> patternEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * fieldId 0 sets bit 1, which only mask 42 (the PIN views) and none of the other data masks
     * picks up.
     */
    public final boolean onPinEnabledChanged(MutableLiveData<Boolean> pinEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * fieldId 0 sets bit 2, which only mask 44 (the knock code views) picks up.
     */
    public final boolean onKnockCodeEnabledChanged(MutableLiveData<Boolean> knockCodeEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
            if (23 == variableId) {
                setState((PassViewModel) value);
            }
            else if (15 == variableId) {
                setItem((ClickAction) value);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setState(@Nullable PassViewModel state) {
        this.mState = state;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable ClickAction item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public final void dispatchClick(int viewId, View view) {
        ClickAction itemClickHandler;
        ClickAction item = this.mItem;
        boolean itemClickHandlerSet = false;
        switch(viewId) {
            case 1:
                itemClickHandler = item;
                itemClickHandlerSet = (itemClickHandler) != (null);
                if (itemClickHandlerSet) {
                    itemClickHandler.onClick((view));
                }
                break;
            case 2:
                itemClickHandler = item;
                itemClickHandlerSet = (itemClickHandler) != (null);
                if (itemClickHandlerSet) {
                    itemClickHandler.onClick((view));
                }
                break;
            case 3:
                itemClickHandler = item;
                itemClickHandlerSet = (itemClickHandler) != (null);
                if (itemClickHandlerSet) {
                    itemClickHandler.onClick((view));
                }
                break;
            case 4:
                itemClickHandler = item;
                itemClickHandlerSet = (itemClickHandler) != (null);
                if (itemClickHandlerSet) {
                    itemClickHandler.onClick((view));
                }
                break;
        }
    }
    static {
        // These four views carry no bindings here and are located by id into slots 8 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_swap_button, 8);
        sViewsWithIds.put(R.id.menu_button, 9);
        sViewsWithIds.put(R.id.suffix_text, 10);
        sViewsWithIds.put(R.id.top_swap_button, 11);
    }
}
