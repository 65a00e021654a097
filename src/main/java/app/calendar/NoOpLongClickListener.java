/*
 * Shared stateless listener; onLongClick returns true, so every long press it gets is reported as
 * handled.
 */
package app.calendar;

import android.view.View;

// Consumes long clicks without doing anything
public final class NoOpLongClickListener implements View.OnLongClickListener {
    public static final NoOpLongClickListener INSTANCE = new NoOpLongClickListener();

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
