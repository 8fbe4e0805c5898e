/*
 * Supplies job cards to an image slider, each with a title, the company and an image. The image
 * source follows the same order as the other card adapters: a server path in website, else a video
 * thumbnail keyed by country, else a local resource chosen by position. Tapping a card goes
 * through SimpleJobOpenClickListener, which debounces on this adapter's lastClickTime.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.Utils;
import app.data.ApiEndpoints;
import app.model.JobDetails;


import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.syvefen.hulesera.R;

import java.util.List;

/**
 * Adapter over SliderViewAdapter for simple job cards. Unlike the other adapters, jobs must not be null.
 */
public class SimpleJobAdapter extends SliderViewAdapter {

    /**
     * Starts at construction time and is shared by all cards, so a tap within a second of the
     * adapter's creation, or of the previous accepted tap, is ignored.
     */
    public long lastClickTime = System.currentTimeMillis();
    public List<JobDetails> jobs;
    public Context context;

    public SimpleJobAdapter(Context context, List<JobDetails> jobs) {
        this.context = context;
        this.jobs = jobs;
    }

    @Override
    public SliderViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated against the parent without attaching, so the layout's root parameters apply and
        // the slider adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_raw_slider, parent, false);
        return new SimpleJobViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SliderViewAdapter.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only SimpleJobViewHolder.
        SimpleJobViewHolder simpleJobViewHolder = (SimpleJobViewHolder) holder;
        JobDetails job = jobs.get(position);
        simpleJobViewHolder.titleView.setText(job.title);
        simpleJobViewHolder.descriptionView.setText(job.company);
        // website and country must be non-null, since their lengths are read without checks.
        String imageUrl = ApiEndpoints.baseUrl() + job.website;
        // Without an own image, fall back to the video thumbnail
        if (job.website.length() <= 7 && job.country.length() > 7) {
            imageUrl = "https://img.youtube.com/vi/" + job.country + "/mqdefault.jpg";
        }
        if (job.website.length() <= 7 && job.country.length() <= 7) {
            // With neither field over 7 characters, a local resource is picked from the position.
            simpleJobViewHolder.imageView.setImageResource(Utils.placeholderImage(position));
        } else {
            simpleJobViewHolder.imageView.setVisibility(View.VISIBLE);
            RequestCreator requestCreator = Picasso.with(this.context).load(imageUrl);
            // The same 1920 by 1080 placeholder is shown while loading and after a failure.
            requestCreator.placeholder(Utils.placeholderImage(this.context, 1920, 1080));
            requestCreator.error(Utils.placeholderImage(this.context, 1920, 1080));
            requestCreator.into(simpleJobViewHolder.imageView);
        }
        simpleJobViewHolder.rootView.setOnClickListener(new SimpleJobOpenClickListener(this, job));

        // The title is hidden when it is null or empty.
        if (Utils.nullToEmpty(job.title).length() >= 1) {
            simpleJobViewHolder.titleView.setVisibility(View.VISIBLE);
        } else {
            simpleJobViewHolder.titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        return jobs.size();
    }

    public class SimpleJobViewHolder extends SliderViewAdapter.ViewHolder {

        public TextView titleView;

        public TextView descriptionView;

        public ImageView imageView;

        public View rootView;

        /**
         * The views are looked up once per inflated card.
         */
        public SimpleJobViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.textViewTitle);
            this.descriptionView = view.findViewById(R.id.textViewDescription);
            this.imageView = view.findViewById(R.id.imageView);
            this.rootView = view.findViewById(R.id.root);
        }
    }
}
