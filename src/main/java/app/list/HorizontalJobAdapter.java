/*
 * Binds JobDetails into horizontal cards that show a title, the company, an image and an action
 * label. The image comes from the server path in website, or from a video thumbnail keyed by
 * country, or from a local resource chosen by position when neither field is over 7 characters.
 * The label follows the order the open listener uses when a card is tapped: photo "1", then a
 * valid banner URL, then the detail screen.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.Utils;
import app.data.ApiEndpoints;
import app.model.JobDetails;


import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.syvefen.hulesera.R;

import java.util.List;

public class HorizontalJobAdapter extends RecyclerView.Adapter<HorizontalJobAdapter.HorizontalJobViewHolder> {

    public HorizontalJobListener listener;
    /**
     * Starts at construction time and is shared by all cards, so taps in the first second after
     * creation are dropped by the open listener's debounce.
     */
    public long lastClickTime = System.currentTimeMillis();
    public List<JobDetails> jobs;
    public Context context;

    public HorizontalJobAdapter(Context context, List<JobDetails> jobs) {
        this.context = context;
        this.jobs = jobs;
    }

    @Override
    public HorizontalJobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_raw_job_horizontal, null);

        return new HorizontalJobViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HorizontalJobViewHolder holder, int position) {
        JobDetails job = this.jobs.get(position);
        holder.titleView.setText(job.title);
        holder.descriptionView.setText(job.company);

        // website must be non-null here. A path over 7 characters is requested from the server at
        // once, then loaded again with placeholders below.
        if (job.website.length() > 7) {
            holder.imageView.setVisibility(View.VISIBLE);
            String strImage = ApiEndpoints.baseUrl() + job.website;
            Picasso.with(this.context).load(strImage).into(holder.imageView);
        }

        holder.rowContainer.setOnClickListener(new HorizontalJobSaveClickListener(this, job));

        // photo must be non-null here; e.g. a photo of "0" with an invalid banner shows the
        // how_to_apply text.
        if (job.photo.equals("1")) {
            holder.applyButton.setText("Install");
        } else {
            if (URLUtil.isValidUrl(job.banner)) {
                holder.applyButton.setText("Visit");
            } else {
                holder.applyButton.setText(context.getString(R.string.how_to_apply));
            }
        }

        String imageUrl = ApiEndpoints.baseUrl() + job.website;
        // Without an own image, fall back to the video thumbnail
        if (job.website.length() <= 7 && job.country.length() > 7) {
            imageUrl = "https://img.youtube.com/vi/" + job.country + "/mqdefault.jpg";
        }
        if (job.website.length() <= 7 && job.country.length() <= 7) {
            // With neither field over 7 characters, a local resource is picked from the position.
            holder.imageView.setImageResource(Utils.placeholderImage(position));
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            RequestCreator requestCreator = Picasso.with(this.context).load(imageUrl);
            // Shown both while loading and on failure, so a broken URL still leaves a 1920 by 1080
            // placeholder.
            requestCreator.placeholder(Utils.placeholderImage(this.context, 1920, 1080));
            requestCreator.error(Utils.placeholderImage(this.context, 1920, 1080));
            requestCreator.into(holder.imageView);
        }
        // Replaces the save listener set earlier on the same view, so a card tap opens the job.
        holder.rowContainer.setOnClickListener(new HorizontalJobOpenClickListener(this, job));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return jobs != null ? jobs.size() : 0;
    }

    public interface HorizontalJobListener {
    }

    public class HorizontalJobViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public TextView descriptionView;

        public ImageView imageView;

        public TextView applyButton;

        public View rowContainer;

        public HorizontalJobViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.textViewTitle);
            this.descriptionView = view.findViewById(R.id.textViewDescription);
            this.applyButton = view.findViewById(R.id.buttonApply);
            this.imageView = view.findViewById(R.id.imageView);
            this.rowContainer = view.findViewById(R.id.rowContainer);
        }
    }
}
