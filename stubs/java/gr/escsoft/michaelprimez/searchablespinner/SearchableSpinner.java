// Stand-in for SearchableSpinner (gr.escsoft.michaelprimez.searchablespinner, not served by the
// registry), with what the app calls (setAdapter, setSelectedItem) and a pick: a tap opens the
// adapter's items below the selection, a tap on one selects it and closes them. The adapter must
// also be an ISpinnerSelectedView, which gives the views of the selection. No search.
package gr.escsoft.michaelprimez.searchablespinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import gr.escsoft.michaelprimez.searchablespinner.interfaces.ISpinnerSelectedView;

public class SearchableSpinner extends LinearLayout {
    private final FrameLayout selection;
    private final LinearLayout items;
    private ListAdapter adapter;

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        selection = new FrameLayout(context);
        addView(selection, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        items = new LinearLayout(context);
        items.setOrientation(VERTICAL);
        items.setVisibility(GONE);
        addView(items, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setOnClickListener(v -> toggleItems());
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        items.setVisibility(GONE);
        setSelectedItem(-1);
    }

    /** Shows the item at position as the selection; a negative position shows none. */
    public void setSelectedItem(int position) {
        ISpinnerSelectedView views = (ISpinnerSelectedView) adapter;
        selection.removeAllViews();
        selection.addView(position < 0 ? views.getNoSelectionView() : views.getSelectedView(position));
    }

    private void toggleItems() {
        if (items.getVisibility() == VISIBLE) {
            items.setVisibility(GONE);
            return;
        }
        items.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(i, null, items);
            item.setOnClickListener(v -> {
                items.setVisibility(GONE);
                setSelectedItem(position);
            });
            items.addView(item);
        }
        items.setVisibility(VISIBLE);
    }
}
