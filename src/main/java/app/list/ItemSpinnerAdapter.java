/*
 * Fills a spinner with the value text of each KeyValuePair. getView inflates a fresh row on every
 * call and ignores convertView. getItem gives null and getItemId gives 0 for every position, so
 * callers read the chosen entry from items by position.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.KeyValuePair;

import com.syvefen.hulesera.R;

import java.util.List;

public class ItemSpinnerAdapter extends BaseAdapter {

    public List<KeyValuePair> items;
    public LayoutInflater inflater;

    public ItemSpinnerAdapter(Context context, List<KeyValuePair> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        // items must be non-null, unlike the RecyclerView adapters here, which treat null as
        // empty.
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = this.inflater.inflate(R.layout.single_raw_spinner, null);

        KeyValuePair item = this.items.get(position);
        TextView textView = convertView.findViewById(R.id.text);
        textView.setText(item.value);

        return convertView;
    }
}
