/*
 * Binds the secret protection screen. The constructor resolves the views with mapBindings, hands
 * most of them to the parent binding and keeps two clickable views for itself, and a bit mask
 * tracks pending work. Setting the click handler marks the mask, notifies observers and schedules
 * executeBindings. executeBindings then attaches one listener, built from that handler, to both
 * views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import app.R;
import core.ui.ClickAction;

/**
 * Binding of layout/activity_secret_protection: clicks on the next button and on the question row
 * go to the click handler.
 */
public class ToolbarBaseBindingImpl extends ToolbarBaseBinding {
    /**
     * Maps each layout id to its slot in the array that mapBindings fills; slot 0 is reserved, so
     * the ids take slots 1 to 15 and the array needs 16 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.inputField, 2);
        sViewsWithIds.put(R.id.titleLabel, 3);
        sViewsWithIds.put(R.id.subtitleLabel, 4);
        sViewsWithIds.put(R.id.countLabel, 5);
        sViewsWithIds.put(R.id.actionLabel, 6);
        sViewsWithIds.put(R.id.menuIcon, 7);
        sViewsWithIds.put(R.id.headerLabel, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.footer, 10);
        sViewsWithIds.put(R.id.dividerTop, 11);
        sViewsWithIds.put(R.id.dividerBottom, 12);
        sViewsWithIds.put(R.id.backIcon, 13);
        sViewsWithIds.put(R.id.secretNextBtn, 14);
        sViewsWithIds.put(R.id.choiceProtection, 15);
    }

    @NonNull
    private final View secretNextBtn;
    @NonNull
    private final View choiceProtection;
    /**
     * Starts at -1, so every bit is set and hasPendingBindings is true before the first bind;
     * invalidateAll replaces it with 0x2, setClickHandler ORs in 0x1, and executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1L;

    public ToolbarBaseBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 16, null, sViewsWithIds));
    }

    private ToolbarBaseBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] views) {
        super(dataBindingComponent, root, 0, (LinearLayout) views[1], (EditText) views[2], (TextView) views[3], (TextView) views[4],
                (TextView) views[5], (TextView) views[6], (ImageView) views[7], (TextView) views[8], (Toolbar) views[9],
                (LinearLayout) views[10], (View) views[11], (View) views[12], (ImageView) views[13]);
        ((View) views[0]).setTag(null);
        this.secretNextBtn = (View) views[14];
        this.choiceProtection = (View) views[15];
        // Slot 0's tag is cleared just above; this then tags the root with the binding so it can
        // be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickHandler(@Nullable ClickAction clickAction) {
        this.mClickHandler = clickAction;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ClickAction clickHandler = this.mClickHandler;
        // Built from the handler held now, unlike routeClicks, which reads its handler at click
        // time. A new handler takes effect only after setClickHandler makes this run again, and a
        // null handler removes both listeners.
        View.OnClickListener listener = clickHandler != null ? clickHandler::onClick : null;
        secretNextBtn.setOnClickListener(listener);
        choiceProtection.setOnClickListener(listener);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 15 is handled here, the same id passed to notifyPropertyChanged; any
        // other id is declined with false.
        if (15 == variableId) {
            setClickHandler((ClickAction) value);
            return true;
        }
        return false;
    }
}
