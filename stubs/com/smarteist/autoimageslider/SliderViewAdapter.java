// Stand-in for the image slider's page adapter: creates page holders and binds them by position.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter {

    /** Creates a page holder. */
    public abstract ViewHolder onCreateViewHolder(ViewGroup parent);

    /** Binds a page holder to the item at position. */
    public abstract void onBindViewHolder(ViewHolder holder, int position);

    /** Page count. */
    public abstract int getCount();

    /** A page holder: keeps the page's view. */
    public static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
