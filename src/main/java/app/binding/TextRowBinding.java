/*
 * Binds a settings row to a SettingsViewModel: its saved password type LiveData drives the title
 * and the tip text, and its lock flag picks the name text and also feeds the tip. Setters and
 * LiveData callbacks set bits in mDirtyFlags, and executeBindings takes and clears them,
 * recomputing only the views whose masks overlap the set bits. Clicks on the name text and the
 * right panel both go through ClickDispatcher into dispatchClick, which forwards them to whatever
 * ClickAction mItem holds at that moment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.R;
import app.generated.callback.ClickDispatcher;
import app.lock.install.LockSettings;
import app.lock.install.PassTypeBindings;
import app.lock.state.SettingsViewModel;
import core.ui.ClickAction;

public class TextRowBinding extends PanelBinding implements ClickDispatcher.BindingClickHandler {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Built once in the constructor with id 1 and, below, id 2; dispatchClick receives that id.
     */
    @Nullable
    public final View.OnClickListener mClickListener1;
    @Nullable
    public final View.OnClickListener mClickListener2;
    /**
     * Starts with all bits set; invalidateAll in the constructor replaces it with 32, the
     * full-rebind bit.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final TextView titleView;

    public TextRowBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View rootView) {
        // Six slots: 0 is the root, 2 the title view, and 5 the value_description layout from
        // sViewsWithIds; the others go to the PanelBinding constructor.
        this(dataBindingComponent, rootView, mapBindings(dataBindingComponent, rootView, 6, sIncludes, sViewsWithIds));
    }
    public TextRowBinding(DataBindingComponent dataBindingComponent, View rootView, Object[] objects) {
        // Three observer slots: 0 for the saved type LiveData, 1 for the lock flag LiveData, and 2
        // routed to onProfileChanged.
        super(dataBindingComponent, rootView, 3, (TextView) objects[4], (LinearLayout) objects[5], (LinearLayout) objects[1], (TextView) objects[3]);
        this.nameText.setTag(null);
        this.rootView = (ConstraintLayout) objects[0];
        this.rootView.setTag(null);
        this.titleView = (TextView) objects[2];
        this.titleView.setTag(null);
        this.rightPanel.setTag(null);
        this.valueText.setTag(null);
        setRootTag(rootView);
        this.mClickListener1 = new ClickDispatcher(this, 1);
        this.mClickListener2 = new ClickDispatcher(this, 2);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        java.lang.String nameTextValue = null;
        // Flags are taken and reset under the lock, so changes arriving mid-pass set fresh bits
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SettingsViewModel status = this.mStatus;
        boolean lockEnabledValue = false;
        java.lang.String savedPassTypeValue;
        // bit 0: saved type, bit 1: lock flag, bit 3: status, bit 5: full rebind
        if ((dirtyFlags & 43) != 0) {
            LiveData<String> savedPassType;
            LiveData<Boolean> lockEnabled;
            // A null status leaves both LiveData null, which drops any earlier registration in
            // slots 0 and 1 and makes the values null and false.
            if (status != null) {
                savedPassType = status.getSavedPassType();
                lockEnabled = status.getLockEnabled();
            } else {
                lockEnabled = null;
                savedPassType = null;
            }
            // Registering on every pass through this branch keeps the slots on the current
            // status's LiveData, so their changes reach onTitleChanged and onToggleChanged.
            updateLiveDataRegistration(0, savedPassType);
            updateLiveDataRegistration(1, lockEnabled);
            savedPassTypeValue = (savedPassType != null) ? savedPassType.getValue() : null;
            // safeUnbox turns a missing or null value into false.
            lockEnabledValue = ViewDataBinding.safeUnbox((lockEnabled != null) ? lockEnabled.getValue() : null);
            if ((dirtyFlags & 42) != 0) {
                if (lockEnabledValue) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            if ((dirtyFlags & 42) != 0) {
                // Mask 42 = 32 | 8 | 2: the name text depends on the lock flag and the status, not
                // on the saved type. The flag chooses between two string resources.
                nameTextValue = this.nameText.getResources().getString(lockEnabledValue ? 2131886151 : 2131886150);
            }
        } else {
            savedPassTypeValue = null;
        }
        if ((dirtyFlags & 32) != 0) {
            // The listeners are final, so wiring them once on a full rebind is enough.
            this.nameText.setOnClickListener(this.mClickListener2);
            this.rightPanel.setOnClickListener(this.mClickListener1);
        }
        if ((dirtyFlags & 42) != 0) {
            TextViewBindingAdapter.setText(this.nameText, nameTextValue);
        }
        // Mask 41 = 32 | 8 | 1: the title follows the saved type and the status only.
        if ((dirtyFlags & 41) != 0) {
            PassTypeBindings.showPassTypeText(this.titleView, savedPassTypeValue);
        }
        if ((dirtyFlags & 43) != 0) {
            // Mask 43 covers both LiveData bits because the tip combines the saved type with the
            // lock flag; e.g. a lone flag change (bit 1) refreshes the name and tip but skips the
            // title, since 41 & 2 is 0.
            PassTypeBindings.showPassTypeTipText(this.valueText, savedPassTypeValue, lockEnabledValue);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits; bit 5 alone satisfies every mask used in
            // executeBindings.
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
        // localFieldId is the slot number given at registration: 0 and 1 come from
        // executeBindings, and slot 2 is cast to LockSettings.
        switch (localFieldId) {
        case 0:
            return onTitleChanged((MutableLiveData<String>) object, fieldId);
        case 1:
            return onToggleChanged((MutableLiveData<Boolean>) object, fieldId);
        case 2:
            return onProfileChanged((LockSettings) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets bit 0, which masks 41 and 43 pick up to refresh the title and tip; other ids
     * return false.
     */
    public final boolean onTitleChanged(MutableLiveData<String> savedPassType, int fieldId) {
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
     * fieldId 0 sets bit 1, which masks 42 and 43 pick up to refresh the name and tip.
     */
    public final boolean onToggleChanged(MutableLiveData<Boolean> lockEnabled, int fieldId) {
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
    public final boolean onProfileChanged(LockSettings profile, int fieldId) {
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
            // Ids 23, 15 and 2 select status, click item and profile; any other id returns false.
            if (23 == variableId) {
                setStatus((SettingsViewModel) value);
            }
            else if (15 == variableId) {
                setItem((ClickAction) value);
            }
            else if (2 == variableId) {
                setProfile((LockSettings) value);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }
    @Override
    public void setStatus(@Nullable SettingsViewModel status) {
        this.mStatus = status;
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
            // No mask checks bit 4 (16). dispatchClick reads mItem when the click happens.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setProfile(@Nullable LockSettings profile) {
        this.mProfile = profile;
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
        }
    }
    static {
        // Only value_description is looked up by id; it fills slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.value_description, 5);
    }
}
