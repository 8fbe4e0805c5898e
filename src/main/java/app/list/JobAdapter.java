/*
 * Binds JobDetails into full job rows and holds the actions those rows trigger. onBindViewHolder
 * fills the text, thumbnail, play button, saved icon and contact button. It also attaches per-row
 * listeners that call back into this adapter: JobOpenClickListener for the row,
 * BookmarkClickListener for saving, ContactClickListener for email or dial, and
 * ShareClickListener. Those listeners read the adapter's context, removable flag, click listener
 * and lastClickTime. removeItem updates this list and, through AdManager, redraws the job list
 * adapter as well.
 */
package app.list;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AdManager;
import app.core.Utils;
import app.data.ApiEndpoints;
import app.data.JobDatabase;
import app.model.JobDetails;
import app.ui.fragments.JobNetworkStatusListener;
import app.ui.fragments.SavedFragment;


import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.syvefen.hulesera.R;

import java.util.List;

public class JobAdapter extends RecyclerView.Adapter<JobAdapter.JobViewHolder> {

    public Context context;
    public JobRemovalListener removalListener;
    public JobClickListener clickListener;
    /**
     * Shared by every row's open listener, so one tap blocks taps on any row for a second; because
     * it starts at construction time, taps in the adapter's first second are also dropped.
     */
    public long lastClickTime = System.currentTimeMillis();
    public List<JobDetails> jobs;
    /**
     * When true, unsaving a job removes its row; only the three-argument constructor sets it.
     */
    public boolean removable = false;

    public JobAdapter(Context context, List<JobDetails> jobs) {
        this.context = context;
        this.jobs = jobs;

    }

    public JobAdapter(Context context, List<JobDetails> jobs, boolean removable) {
        this.context = context;
        this.jobs = jobs;
        this.removable = removable;
    }

    @Override
    public JobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_raw_job, null);

        return new JobViewHolder(view);
    }

    public final void sendEmail(JobDetails job) {
        try {
            final Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // EXTRA_EMAIL takes an array of recipients; the job's type field holds the address,
            // which ContactClickListener has checked for "@".
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { job.type });
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, job.title);
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            emailIntent.setType("message/rfc822");
            // Any failure, such as no app being able to handle the intent, is caught and dropped.
            this.context.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
        } catch (Exception ignored) {
        }
    }

    public final void dialJob(JobDetails job) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + job.link));
            this.context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    public final void shareText(String text) {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The app name fills the subject line, and the caller supplies the body.
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, this.context.getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
            this.context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBindViewHolder(JobAdapter.JobViewHolder holder, int position) {

        JobDetails job = (JobDetails) this.jobs.get(position);
        holder.titleView.setText(job.title);
        holder.descriptionView.setText(job.company);

        // 1920x1080 is kept only for the video thumbnail. Otherwise the job's min and max age give
        // the width and height of the placeholder image.
        int width = 1920;
        int height = 1080;
        String imgUrl = ApiEndpoints.baseUrl() + job.website;
        // Without an own image, fall back to the video thumbnail
        if (job.website.length() <= 7 && job.country.length() > 7) {
            imgUrl = "https://img.youtube.com/vi/" + job.country + "/mqdefault.jpg";
        } else {
            // e.g. a job with a min age of 18 and a max age of 60 gets an 18 by 60 placeholder.
            width = job.getMinAge();
            height = job.getMaxAge();
        }

        // Caps the thumbnail height at two-thirds of the screen width, e.g. 720 px on a 1080 px
        // wide screen.
        int maxHeight = Resources.getSystem().getDisplayMetrics().widthPixels * 2 / 3;
        holder.thumbnailView.setMaxHeight(maxHeight);

        if (job.website.length() <= 7 && job.country.length() <= 7) {
            // With no image path and no video id over 7 characters, the thumbnail is removed from
            // the layout entirely.
            holder.thumbnailView.setVisibility(View.GONE);
        } else {
            holder.thumbnailView.setVisibility(View.VISIBLE);
            RequestCreator requestCreator = Picasso.with(this.context).load(imgUrl);
            requestCreator.placeholder(Utils.placeholderImage(this.context, width, height));
            requestCreator.error(Utils.placeholderImage(this.context, width, height));
            requestCreator.into(holder.thumbnailView);
        }

        // Row taps go to JobOpenClickListener, which debounces against lastClickTime.
        holder.rowContainer.setOnClickListener(new JobOpenClickListener(this, job));

        // The region is appended after a comma only when it has at least two characters.
        if (Utils.nullToEmpty(job.region).length() >= 2) {
            holder.workPlaceView.setText(job.contact + ", " + job.region);
        } else {
            holder.workPlaceView.setText(job.contact);
        }
        // The date text comes from the job's summary field, formatted by Utils.
        holder.dateView.setText(Utils.formatJobDate(job.getSummary()));
        if (Utils.nullToEmpty(job.email).length() > 0) {
            // e.g. an email field of "3" becomes "3" followed by the year and experience strings,
            // separated by spaces.
            holder.experienceView.setText(job.email + " " + this.context.getString(R.string.year) + " " + this.context.getString(R.string.experience));
            holder.experienceView.setVisibility(View.VISIBLE);
        } else {
            holder.experienceView.setVisibility(View.GONE);
        }

        // The check ignores case, so "NULL" or "Null" in the category also hides the company line.
        if (Utils.nullToEmpty(job.category).length() >= 2 && !job.category.toLowerCase().contains("null")) {
            holder.companyView.setText(job.category);
            holder.rowContainer.findViewById(R.id.companyContainer).setVisibility(View.VISIBLE);
        } else {
            holder.rowContainer.findViewById(R.id.companyContainer).setVisibility(View.GONE);
        }

        // A country over 7 characters is the same test that selects the video thumbnail, so the
        // play icon marks video rows.
        if (job.country.length() > 7) {
            holder.playButtonView.setVisibility(View.VISIBLE);
        } else {
            holder.playButtonView.setVisibility(View.GONE);
        }

        // A database is opened and closed on every bind to decide the icon, so the saved state
        // stays current when rows are recycled.
        JobDatabase database = new JobDatabase(this.context);
        if (database.hasJob(job.id)) {
            holder.saveButton.setImageResource(R.drawable.ic_vector_saved);
        } else {
            holder.saveButton.setImageResource(R.drawable.ic_vector_bookmark);
        }
        database.close();

        // position is fixed into the listener now; removeItem's range rebind refreshes it for rows
        // that shift.
        holder.saveButton.setOnClickListener(new BookmarkClickListener(this, job, holder, position));

        if (Utils.nullToEmpty(job.type).contains("@")) {
            holder.actionButton.setImageResource(R.drawable.ic_vector_mail_action_button);
            holder.actionButton.setVisibility(View.VISIBLE);
        } else {
            String phone = Utils.nullToEmpty(job.link);
            if (phone.length() < 3) {
                // INVISIBLE keeps the button's space, so rows without a contact keep the same
                // layout.
                holder.actionButton.setVisibility(View.INVISIBLE);
            } else {
                holder.actionButton.setImageResource(R.drawable.ic_vector_call);
                holder.actionButton.setVisibility(View.VISIBLE);
            }
        }

        holder.actionButton.setOnClickListener(new ContactClickListener(this, job));
        holder.shareButton.setOnClickListener(new ShareClickListener(this, job));
    }

    public final void removeItem(int position) {
        try {
            // Throws for an out-of-range position, and the catch below swallows it before any
            // notification.
            this.jobs.remove(position);
            notifyItemRemoved(position);
            if (this.jobs.size() > 1) {
                // Rebinds from position onward so the shifted rows get listeners with their new
                // positions; e.g. removing index 1 of 4 rebinds from index 1. With one row or none
                // left, the whole list is redrawn instead.
                notifyItemRangeChanged(position, this.getItemCount());
            } else {
                notifyDataSetChanged();
            }

            // Show the host's empty view once the list is empty
            if (this.removalListener != null) {
                int size = this.jobs.size();
                // removalListener must be a SavedFragment.RemovalHandler; its host's emptyView is
                // toggled.
                View emptyView = ((SavedFragment.RemovalHandler) this.removalListener).host.emptyView;
                if (size == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }

            // The job list adapter, reached through the JobNetworkStatusListener held as
            // AdManager's requestManager, is redrawn so its bookmark icons match the database; a
            // requestManager of another type throws and is caught.
            AdManager adManager = AdManager.getInstance(this.context);
            AdManager.AdCallback cb = adManager.requestManager;
            if (cb != null) {
                JobNetworkStatusListener jobNetworkStatusListener = (JobNetworkStatusListener) cb;
                RecyclerView.Adapter recyclerAdapter = jobNetworkStatusListener.jobFragment.jobAdapter;
                if (recyclerAdapter != null) {
                    recyclerAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return this.jobs != null ? this.jobs.size() : 0;
    }

    /**
     * Holds every view a row needs, looked up once per inflated row.
     */
    public class JobViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public TextView descriptionView;

        public TextView workPlaceView;

        public TextView dateView;

        public TextView experienceView;

        public TextView companyView;

        public ImageView saveButton;

        public ImageView actionButton;

        public ImageView shareButton;

        public View rowContainer;

        public ImageView thumbnailView;

        public ImageView playButtonView;

        public JobViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.textViewTitle);
            this.descriptionView = view.findViewById(R.id.textViewDescription);
            this.thumbnailView = view.findViewById(R.id.imageView);
            this.playButtonView = view.findViewById(R.id.imageViewPlayButton);
            this.workPlaceView = view.findViewById(R.id.textViewWorkPlace);
            this.dateView = view.findViewById(R.id.textViewDate);
            this.experienceView = view.findViewById(R.id.textViewExperience);
            this.companyView = view.findViewById(R.id.textViewCompany);
            this.saveButton = view.findViewById(R.id.buttonSave);
            this.actionButton = view.findViewById(R.id.buttonAction);
            this.shareButton = view.findViewById(R.id.buttonShare);
            this.rowContainer = view.findViewById(R.id.rowContainer);
        }
    }

    /**
     * This interface has no methods; removeItem casts it to SavedFragment.RemovalHandler.
     */
    public interface JobRemovalListener {
    }

    /**
     * Implemented by the host; JobOpenClickListener calls it for jobs that neither open the store
     * page nor have a valid banner URL.
     */
    public interface JobClickListener {
        void onJobClick(JobDetails job);
    }
}
