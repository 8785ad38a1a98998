/*
 * Binds a card layout's title text to the password type of a LockSettings model. mapBindings fills
 * a seven-slot view array that the constructor hands to PanelBaseBinding. setTitleModel and the
 * observer callback set bits in mDirtyFlags, and executeBindings takes and clears them, refreshing
 * the text when any of the three low bits is set. Observer slot 0 follows whichever model was set
 * last, so that model's change reports also mark the binding dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.lock.install.LockSettings;
import app.lock.install.PassTypeBindings;

public class ItemCardBinding extends PanelBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 4, the
     * full-rebind bit alone, so the first pass sets the title even with no model.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public ItemCardBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View rootView) {
        // Seven slots: 0 is the root, 1 the title text, and 2 to 6 come from sViewsWithIds, e.g.
        // item_content lands in slot 2 and becomes the divider.
        this(dataBindingComponent, rootView, mapBindings(dataBindingComponent, rootView, 7, sIncludes, sViewsWithIds));
    }

    public ItemCardBinding(DataBindingComponent dataBindingComponent, View rootView, Object[] objects) {
        // One observer slot, which setTitleModel fills with the title model.
        super(dataBindingComponent, rootView, 1, (ImageView) objects[4], (FrameLayout) objects[3], (ImageView) objects[5], (TextView) objects[1], (FrameLayout) objects[6], (View) objects[2]);
        this.rootView = (ConstraintLayout) objects[0];
        // mapBindings finds bound views by their tags; once captured, the root and title tags are
        // cleared.
        this.rootView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        java.lang.String passwordType = null;
        // Flags are read and reset under the lock, so a change arriving during this pass sets
        // fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LockSettings titleModel = this.mTitleModel;
        // bit 0: model, bit 1: its password type, bit 2: full rebind
        if ((dirtyFlags & 7) != 0) {
            // A null model yields a null password type, which is still passed on below.
            passwordType = ((titleModel == null) ? false : true) ? titleModel.getPasswordType() : null;
        }
        if ((dirtyFlags & 7) != 0) {
            PassTypeBindings.entryPassTypeText(this.titleText, passwordType);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since bit 2 alone already satisfies mask 7 and forces
            // the title refresh.
            this.mDirtyFlags = 4;  // 0x4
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
        // localFieldId 0 is the slot that setTitleModel registers.
        switch (localFieldId) {
        case 0:
            return onTitleModelChanged((LockSettings) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleModelChanged(LockSettings titleModel, int fieldId) {
        // fieldId 0 sets bit 0 and fieldId 14 sets bit 1; both lie inside mask 7, so either
        // refreshes the title. Other ids return false and request no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 14: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
            // Only variable id 12 is handled; any other id returns false.
            if (12 == variableId) {
                setTitleModel((LockSettings) value);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }
    @Override
    public void setTitleModel(@Nullable LockSettings titleModel) {
        // Moves observer slot 0 from the previous model to this one, so only the current model's
        // changes reach onTitleModelChanged.
        updateRegistration(0, titleModel);
        this.mTitleModel = titleModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    static {
        // Maps layout view ids to their slots in the mapBindings array; slots 0 and 1 are not
        // listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_content, 2);
        sViewsWithIds.put(R.id.thumb_container, 3);
        sViewsWithIds.put(R.id.image_placeholder, 4);
        sViewsWithIds.put(R.id.qr_image, 5);
        sViewsWithIds.put(R.id.swap_container, 6);
    }
}
