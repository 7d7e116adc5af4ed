/*
 * Broadcasts every cursor or selection move of the field to any number of listeners. Listeners are
 * added with addOnSelectionChangeListener and are called in the order they were added, after the
 * platform has handled the change in onSelectionChanged.
 */
package com.example.bluelive.widget.at_user_helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText that reports every selection (cursor) change to its listeners.
 */
public class SelectionEditText extends AppCompatEditText {

    public interface OnSelectionChangeListener {
        void onSelectionChange(int selStart, int selEnd);
    }

    // Not initialised in a field initializer: onSelectionChanged already runs inside super().
    private List<OnSelectionChangeListener> listeners;

    public SelectionEditText(Context context) {
        super(context);
    }

    public SelectionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnSelectionChangeListener(OnSelectionChangeListener listener) {
        // Listeners are not de-duplicated, so the same listener added twice fires twice per
        // change.
        if (listeners == null) listeners = new ArrayList<>();
        listeners.add(listener);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (listeners != null) {
            // Iterating over a copy lets a callback add another listener without a
            // ConcurrentModificationException; the new listener is first called on the next
            // change.
            for (OnSelectionChangeListener l : new ArrayList<>(listeners)) l.onSelectionChange(selStart, selEnd);
        }
    }
}
