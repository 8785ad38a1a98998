/*
 * Binds five on/off rows, each a row background plus a check image, to Boolean LiveData from a
 * SecretViewModel, and routes clicks on those rows and on actionText to a ClickAction item.
 * Setters and LiveData callbacks set bits in dirtyFlags under the object's lock and request a
 * rebind. executeBindings takes and clears those bits, re-registers observers and picks on/off
 * drawables only for the groups whose bits are set. Bits 1, 2, 4, 8 and 16 are the five LiveData
 * slots, 32 is the view model, 64 the item and 128 a full rebind.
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
import core.ui.ClickAction;
import app.R;
import app.generated.callback.ClickDispatcher;
import app.lock.state.SecretViewModel;

public class PlayerControlsBinding extends BaseControlsBinding implements ClickDispatcher.BindingClickHandler {

    /**
     * No included layouts are passed to mapBindings.
     */
    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    /**
     * Maps these view ids to slots 12 to 16 of the 17-slot array that mapBindings returns and the
     * three-argument constructor reads.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.textAccount, 12);
        viewsWithIds.put(R.id.textEmail, 13);
        viewsWithIds.put(R.id.textReport, 14);
        viewsWithIds.put(R.id.textBanner, 15);
        viewsWithIds.put(R.id.textVideo, 16);
    }
    @Nullable
    public final View.OnClickListener clickListener6;
    @Nullable
    public final View.OnClickListener clickListener2;
    @Nullable
    public final View.OnClickListener clickListener3;
    @Nullable
    public final View.OnClickListener clickListener4;
    @Nullable
    public final View.OnClickListener clickListener5;
    @Nullable
    public final View.OnClickListener clickListener1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 128 before
     * any binding can run.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    public PlayerControlsBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 17 is the size of the views array; the three-argument constructor reads indexes 0 to 16
        // from it.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 17, includedLayouts, viewsWithIds));
    }

    // Every click id is forwarded to the bound item.
    @Override
    public final void dispatchClick(int id, View view) {
        // Example: a tap on personToYouRow arrives as id 2, because executeBindings gave that row
        // clickListener2; unknown ids are ignored.
        switch (id) {
            case 1:
                // A null item drops the click; the tapped view is passed on unchanged, so the item
                // can see which of the six views was hit.
                if (this.mItem != null) {
                    this.mItem.onClick(view);
                    return;
                }
                return;
            case 2:
                if (this.mItem != null) {
                    this.mItem.onClick(view);
                    return;
                }
                return;
            case 3:
                if (this.mItem != null) {
                    this.mItem.onClick(view);
                    return;
                }
                return;
            case 4:
                if (this.mItem != null) {
                    this.mItem.onClick(view);
                    return;
                }
                return;
            case 5:
                if (this.mItem != null) {
                    this.mItem.onClick(view);
                    return;
                }
                return;
            case 6:
                if (this.mItem != null) {
                    this.mItem.onClick(view);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void setItem(@Nullable ClickAction clickAction) {
        this.mItem = clickAction;
        // The lock guards dirtyFlags against executeBindings, which reads and clears it under the
        // same lock.
        synchronized (this) {
            // Bit 64 appears in none of the masks that executeBindings tests, so a new item
            // changes no drawable; the listeners read mItem only when clicked.
            this.dirtyFlags |= 64;
        }
        // 15 is the same variable id that setVariable routes to setItem.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SecretViewModel secretViewModel) {
        this.mViewModel = secretViewModel;
        synchronized (this) {
            // Bit 32 is part of every group mask (161, 162, 164, 168, 176), so a new view model
            // re-reads all five LiveData values and redraws every row.
            this.dirtyFlags |= 32;
        }
        // 23 is the id that setVariable routes here.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        Drawable yourPetNameBackground;
        Drawable schoolNumberImage;
        Drawable personToYouImage;
        Drawable fatherNameImage;
        Drawable fatherNameBackground;
        Drawable luckyNumberBackground;
        Drawable schoolNumberBackground;
        Drawable luckyNumberImage;
        Drawable personToYouBackground;
        Drawable yourPetNameImage;
        // Snapshot and clear happen in one locked step, so a change arriving while this method
        // runs sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // May be null; each getter call below is guarded and then yields a null LiveData.
        SecretViewModel secretViewModel = this.mViewModel;
        // 191 is 128 + 32 + 16 + 8 + 4 + 2 + 1, the union of the five group masks; with none of
        // those bits set, no drawable needs computing.
        if ((191 & flags) != 0) {
            if ((flags & 161) != 0) {
                // Mask 161 is 128 + 32 + 1, so this group runs on a full rebind, on a new view
                // model or on a change in LiveData slot 0.
                LiveData<Boolean> liveData = secretViewModel != null ? secretViewModel.getLuckyNumber() : null;
                // Slot 0 ties this LiveData to onLuckyNumberChanged through onFieldChange; passing
                // null, as with a missing view model, drops any earlier observer in that slot.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value shows the off drawables.
                boolean checked = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if ((flags & 161) != 0) {
                    flags = checked ? flags | 131072 | 33554432 : flags | 65536 | 16777216;
                }
                // The row background and the check image follow the same Boolean, so a row and its
                // check always show the same state.
                Drawable rowBackground = AppCompatResources.getDrawable(this.luckyNumberRow.getContext(), checked ? R.drawable.info_on_selector : R.drawable.info_off_selector);
                luckyNumberImage = AppCompatResources.getDrawable(this.luckyNumberCheck.getContext(), checked ? R.drawable.selector_checkbox_on : R.drawable.selector_checkbox_off);
                luckyNumberBackground = rowBackground;
            } else {
                luckyNumberImage = null;
                luckyNumberBackground = null;
            }
            if ((flags & 162) != 0) {
                // Slot 1 with mask 162 (128 + 32 + 2) follows the same pattern; bit 2 comes from
                // onFatherNameChanged.
                LiveData<Boolean> liveData = secretViewModel != null ? secretViewModel.getFatherName() : null;
                updateLiveDataRegistration(1, liveData);
                boolean checked = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if ((flags & 162) != 0) {
                    flags = checked ? flags | 2097152 | 8388608 : flags | 1048576 | 4194304;
                }
                Drawable checkImage = AppCompatResources.getDrawable(this.fatherNameCheck.getContext(), checked ? R.drawable.selector_checkbox_on : R.drawable.selector_checkbox_off);
                fatherNameBackground = AppCompatResources.getDrawable(this.fatherNameRow.getContext(), checked ? R.drawable.info_on_selector : R.drawable.info_off_selector);
                fatherNameImage = checkImage;
            } else {
                fatherNameBackground = null;
                fatherNameImage = null;
            }
            if ((flags & 164) != 0) {
                // Slot 2 with mask 164 (128 + 32 + 4); bit 4 comes from onPersonToYouChanged.
                LiveData<Boolean> liveData = secretViewModel != null ? secretViewModel.getPersonToYou() : null;
                updateLiveDataRegistration(2, liveData);
                boolean checked = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if ((flags & 164) != 0) {
                    flags = checked ? flags | 32768 | 134217728 : flags | 16384 | 67108864;
                }
                Drawable rowBackground = AppCompatResources.getDrawable(this.personToYouRow.getContext(), checked ? R.drawable.info_on_selector : R.drawable.info_off_selector);
                personToYouImage = AppCompatResources.getDrawable(this.personToYouCheck.getContext(), checked ? R.drawable.selector_checkbox_on : R.drawable.selector_checkbox_off);
                personToYouBackground = rowBackground;
            } else {
                personToYouImage = null;
                personToYouBackground = null;
            }
            if ((flags & 168) != 0) {
                // Slot 3 with mask 168 (128 + 32 + 8); bit 8 comes from onSchoolNumberChanged.
                LiveData<Boolean> liveData = secretViewModel != null ? secretViewModel.getSchoolNumber() : null;
                updateLiveDataRegistration(3, liveData);
                boolean checked = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if ((flags & 168) != 0) {
                    flags = checked ? flags | 2048 | 8192 : flags | 1024 | 4096;
                }
                Drawable checkImage = AppCompatResources.getDrawable(this.schoolNumberCheck.getContext(), checked ? R.drawable.selector_checkbox_on : R.drawable.selector_checkbox_off);
                schoolNumberBackground = AppCompatResources.getDrawable(this.schoolNumberRow.getContext(), checked ? R.drawable.info_on_selector : R.drawable.info_off_selector);
                schoolNumberImage = checkImage;
            } else {
                schoolNumberImage = null;
                schoolNumberBackground = null;
            }
            if ((flags & 176) != 0) {
                // Slot 4 with mask 176 (128 + 32 + 16); bit 16 comes from onYourPetNameChanged.
                LiveData<Boolean> liveData = secretViewModel != null ? secretViewModel.getYourPetName() : null;
                updateLiveDataRegistration(4, liveData);
                boolean checked = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if ((flags & 176) != 0) {
                    flags = checked ? flags | 512 | 524288 : flags | 256 | 262144;
                }
                Drawable checkImage = AppCompatResources.getDrawable(this.yourPetNameCheck.getContext(), checked ? R.drawable.selector_checkbox_on : R.drawable.selector_checkbox_off);
                yourPetNameBackground = AppCompatResources.getDrawable(this.yourPetNameRow.getContext(), checked ? R.drawable.info_on_selector : R.drawable.info_off_selector);
                yourPetNameImage = checkImage;
            } else {
                yourPetNameBackground = null;
                yourPetNameImage = null;
            }
        } else {
            // These nulls only satisfy definite assignment: each variable is applied under a mask
            // contained in 191, so none of them reaches a view on this path.
            yourPetNameBackground = null;
            yourPetNameImage = null;
            personToYouBackground = null;
            luckyNumberImage = null;
            schoolNumberBackground = null;
            luckyNumberBackground = null;
            fatherNameBackground = null;
            fatherNameImage = null;
            personToYouImage = null;
            schoolNumberImage = null;
        }
        // Listeners are attached only on a full rebind, because they dispatch through dispatchClick
        // and need no refresh when the item changes.
        if ((flags & 128) != 0) {
            // Listener ids pair up as 4 luckyNumberRow, 6 actionText, 5 fatherNameRow, 3
            // schoolNumberRow, 1 yourPetNameRow and 2 personToYouRow.
            this.luckyNumberRow.setOnClickListener(this.clickListener4);
            this.actionText.setOnClickListener(this.clickListener6);
            this.fatherNameRow.setOnClickListener(this.clickListener5);
            this.schoolNumberRow.setOnClickListener(this.clickListener3);
            this.yourPetNameRow.setOnClickListener(this.clickListener1);
            this.personToYouRow.setOnClickListener(this.clickListener2);
        }
        // Views are updated only under the mask that computed their drawables, so a change in one
        // LiveData leaves the other four rows untouched.
        if ((flags & 161) != 0) {
            ViewBindingAdapter.setBackground(this.luckyNumberRow, luckyNumberBackground);
            ImageViewBindingAdapter.setImageDrawable(this.luckyNumberCheck, luckyNumberImage);
        }
        if ((flags & 162) != 0) {
            ViewBindingAdapter.setBackground(this.fatherNameRow, fatherNameBackground);
            ImageViewBindingAdapter.setImageDrawable(this.fatherNameCheck, fatherNameImage);
        }
        if ((flags & 168) != 0) {
            ViewBindingAdapter.setBackground(this.schoolNumberRow, schoolNumberBackground);
            ImageViewBindingAdapter.setImageDrawable(this.schoolNumberCheck, schoolNumberImage);
        }
        if ((flags & 176) != 0) {
            ViewBindingAdapter.setBackground(this.yourPetNameRow, yourPetNameBackground);
            ImageViewBindingAdapter.setImageDrawable(this.yourPetNameCheck, yourPetNameImage);
        }
        if ((flags & 164) != 0) {
            ViewBindingAdapter.setBackground(this.personToYouRow, personToYouBackground);
            ImageViewBindingAdapter.setImageDrawable(this.personToYouCheck, personToYouImage);
        }
    }

    public final boolean onLuckyNumberChanged(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        // Only fieldId 0, which data binding uses for a change of the whole value, counts; any
        // other id returns false and leaves dirtyFlags alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Returning true lets ViewDataBinding schedule the rebind that consumes bit 1.
        return true;
    }

    public final boolean onFatherNameChanged(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including 64 from setItem, even though that bit alone changes no
            // view.
            return this.dirtyFlags != 0;
        }
    }

    public final boolean onSchoolNumberChanged(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 128 is part of every group mask and is the listener test,
            // so it covers any bits it overwrites.
            this.dirtyFlags = 128;
        }
        super.requestRebind();
    }

    public final boolean onYourPetNameChanged(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onPersonToYouChanged(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // luckyNumber, 1 fatherName, 2 personToYou, 3 schoolNumber, 4 yourPetName; the handlers
        // use only fieldId, not the object.
        switch (localFieldId) {
            case 0:
                changed = onLuckyNumberChanged((MutableLiveData) object, fieldId);
                break;
            case 1:
                changed = onFatherNameChanged((MutableLiveData) object, fieldId);
                break;
            case 2:
                changed = onPersonToYouChanged((MutableLiveData) object, fieldId);
                break;
            case 3:
                changed = onSchoolNumberChanged((MutableLiveData) object, fieldId);
                break;
            case 4:
                changed = onYourPetNameChanged((MutableLiveData) object, fieldId);
                break;
            default:
                return false;
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true only for the two ids this binding declares, 23 for the view model and 15
        // for the item, and false for any other; a value of the wrong type fails the cast.
        if (23 == variableId) {
            setViewModel((SecretViewModel) value);
        } else if (15 != variableId) {
            return false;
        } else {
            setItem((ClickAction) value);
        }
        return true;
    }

    public PlayerControlsBinding(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Passes 5 as the count of observed fields, one per LiveData slot, then hands the mapped
        // views to the base class by array index; index 0, the root ConstraintLayout, is kept in
        // this class.
        super(dataBindingComponent, view, 5, (View) views[7], (ImageView) views[8], (TextView) views[15], (TextView) views[11], (View) views[9], (ImageView) views[10], (TextView) views[16], (View) views[5], (ImageView) views[6], (TextView) views[14], (View) views[1], (ImageView) views[2], (TextView) views[12], (View) views[3], (ImageView) views[4], (TextView) views[13]);
        // Each bound view's tag is reset to null once mapping is done, and setRootTag then marks
        // the root view with this binding.
        this.luckyNumberRow.setTag(null);
        this.luckyNumberCheck.setTag(null);
        this.actionText.setTag(null);
        this.fatherNameRow.setTag(null);
        this.fatherNameCheck.setTag(null);
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        this.schoolNumberRow.setTag(null);
        this.schoolNumberCheck.setTag(null);
        this.yourPetNameRow.setTag(null);
        this.yourPetNameCheck.setTag(null);
        this.personToYouRow.setTag(null);
        this.personToYouCheck.setTag(null);
        setRootTag(view);
        // Each listener's number is the id that dispatchClick switches on.
        this.clickListener6 = new ClickDispatcher(this, 6);
        this.clickListener2 = new ClickDispatcher(this, 2);
        this.clickListener3 = new ClickDispatcher(this, 3);
        this.clickListener4 = new ClickDispatcher(this, 4);
        this.clickListener5 = new ClickDispatcher(this, 5);
        this.clickListener1 = new ClickDispatcher(this, 1);
        // Sets bit 128 and requests the first rebind, so that pass attaches the six listeners
        // created just above and draws all five rows, in their off state while no view model is
        // set.
        invalidateAll();
    }
}
