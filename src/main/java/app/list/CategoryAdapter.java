/*
 * Shows a list of NamedValue categories, each row with its value as the title and its count beside
 * it. Every bind attaches a new CategoryClickListener, which reads the adapter's listener field
 * only when clicked, so the listener can be assigned after the list is shown.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.NamedValue;

import com.syvefen.hulesera.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * Set by the host; while it is null, category clicks are ignored.
     */
    public CategoryListener listener;
    public List<NamedValue> categories;

    public CategoryAdapter(Context context, List<NamedValue> categories) {
        this.categories = categories;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_raw_category, null);

        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        NamedValue category = categories.get(position);

        holder.titleView.setText(category.getValue());
        // Counts above 99 are shown as "+99"
        if (category.getCount() > 99) {
            holder.numberView.setText("+99");
        } else {
            // Counts up to 99 appear as plain numbers, e.g. 42 shows "42", while 100 already shows
            // "+99".
            holder.numberView.setText(String.valueOf(category.getCount()));
        }
        holder.root.setOnClickListener(new CategoryClickListener(this, category));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return (null != categories ? categories.size() : 0);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView numberView;
        public View root;

        public CategoryViewHolder(View view) {
            super(view);
            // The three views are looked up once here, so binding does no view searches.
            this.titleView = view.findViewById(R.id.textViewCategory);
            this.numberView = view.findViewById(R.id.textViewNumber);
            this.root = view.findViewById(R.id.root);
        }
    }

    public interface CategoryListener {
        void onCategoryClick(NamedValue category);
    }
}
