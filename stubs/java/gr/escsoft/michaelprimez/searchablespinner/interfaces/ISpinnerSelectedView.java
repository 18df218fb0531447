// Stand-in for SearchableSpinner (gr.escsoft.michaelprimez.searchablespinner, not served by the
// registry): what the spinner asks its adapter for the views of the selection.
package gr.escsoft.michaelprimez.searchablespinner.interfaces;

import android.view.View;

public interface ISpinnerSelectedView {
    /** Shown while nothing is selected. */
    View getNoSelectionView();

    /** Shown once the item at position is selected, picked by the user or set by the app. */
    View getSelectedView(int position);
}
