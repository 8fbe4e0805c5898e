/*
 * Forwards a click on a category row to the adapter's CategoryListener, read at click time so one
 * set after binding is used; with no listener the click does nothing.
 */
package app.list;

import android.view.View;

import app.model.NamedValue;

public class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;
    public final NamedValue category;

    public CategoryClickListener(CategoryAdapter adapter, NamedValue category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        CategoryAdapter.CategoryListener listener = adapter.listener;
        if (listener != null) {
            listener.onCategoryClick(category);
        }
    }
}
