/*
 * Drives DetailActivity with job JSON from TestApi. It checks that header fields bind at once from
 * the extra and that the fuller details arrive afterwards. Helpers build the activity from a
 * "json" extra or a job id, register a video app package, and unwrap chooser intents. The tests
 * cover binding, hidden empty fields, bookmarking before and after load, sharing, contact actions,
 * media clicks and the ad shown on leaving.
 */
package com.syvefen.hulesera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.data.JobDatabase;
import com.syvefen.hulesera.activities.DetailActivity;
import com.syvefen.hulesera.activities.PhotoViewerActivity;
import com.syvefen.hulesera.activities.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    static DetailActivity open(String json) {
        // The activity takes the job only from this extra, the same input a list click gives it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("json", json);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    static DetailActivity open(int id) throws Exception {
        // Each id selects a TestApi job with its own mix of filled and empty fields.
        return open(TestApi.jobExtra(String.valueOf(id)));
    }

    static void installYouTube(Activity activity) {
        // Adding this package to the shadow package manager makes the activity see the video app
        // as installed.
        PackageInfo youtube = new PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        youtube.applicationInfo = new ApplicationInfo();
        youtube.applicationInfo.packageName = youtube.packageName;
        shadowOf(activity.getPackageManager()).installPackage(youtube);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share and e-mail actions go through a chooser, so the real intent is the one wrapped
        // inside it.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void bindsJobThenShowsFetchedDetails() throws Exception {
        DetailActivity a = open(8);
        assertEquals("Payroll Officer", a.getTitle().toString());
        assertEquals("Payroll Officer", text(a.titleView));
        assertEquals("Head office, North Valley", text(a.workPlaceView));
        assertEquals("8 May 2025", text(a.dateView));
        assertEquals("3 years of experience", text(a.experienceView));
        assertEquals("Lumen Ledger Co.", text(a.companyView));
        assertEquals("Run the monthly payroll.", text(a.jobDescriptionView));
        assertEquals("Full time", text(a.employmentTypeView));
        assertEquals("Bachelor's degree", text(a.educationLevelView));
        assertNull(a.interstitialAd);
        // Requirement and how-to-apply are not in the extra; they appear only once the fetched
        // details set jobLoaded.
        TestApi.waitFor(() -> a.jobLoaded);
        assertEquals(View.VISIBLE, a.jobRequirementContainer.getVisibility());
        assertEquals("Payroll experience.", text(a.jobRequirementView));
        assertEquals(View.VISIBLE, a.howToApplyContainer.getVisibility());
        assertEquals("Apply by e-mail.", text(a.howToApplyView));

        DetailActivity noCity = open(13);
        TestApi.waitFor(() -> noCity.jobLoaded);
        // Job 13's fetched details have no requirement, so that container is gone while
        // how-to-apply still shows.
        assertEquals(View.GONE, noCity.jobRequirementContainer.getVisibility());
        assertEquals("Apply by phone.", text(noCity.howToApplyView));
    }

    @Test
    public void salaryLabels() throws Exception {
        // Each pair is a job id and the salary label it must show; ids 2 and 5 both map to
        // "Negotiable".
        String[][] cases = {{"1", "25000"}, {"2", "Negotiable"}, {"4", "By company scale"},
                {"7", "Attractive"}, {"5", "Negotiable"}};
        for (String[] c : cases) {
            assertEquals(c[1], text(open(Integer.parseInt(c[0])).salaryView));
        }
    }

    @Test
    public void hidesEmptyFieldsOnly() throws Exception {
        for (int id : new int[] {6, 9}) {
            DetailActivity a = open(id);
            View[] fields = {a.phoneView, a.emailView, a.locationView, a.experienceView, a.jobDescriptionContainer,
                    a.educationLevelContainer, a.employmentTypeContainer, a.findViewById(R.id.companyContainer),
                    a.imageView, a.playButtonView, a.actionButton};
            for (View field : fields) {
                // Job 6 must hide every listed view and job 9 must show all of them, so each view
                // is checked both ways.
                assertEquals(id == 9, field.getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void bookmarkWaitsForDetailsAndRetry() throws Exception {
        String json = TestApi.jobExtra("8");
        TestApi.offline();
        DetailActivity a = open(json);
        // Offline, the details fetch fails and the no-internet view appears, while the header
        // fields from the extra stay bound.
        TestApi.waitFor(() -> a.noInternetView.getVisibility() == View.VISIBLE);
        a.saveButton.performClick();
        ViewGroup content = a.findViewById(android.R.id.content);
        // Bookmarking before the details load must not save the job; the refusal message is the
        // newest view in the content frame.
        assertEquals(a.getString(R.string.job_detail_is_not_load), text(content.getChildAt(content.getChildCount() - 1)));
        JobDatabase db = new JobDatabase(a);
        assertFalse(db.hasJob("8"));

        TestApi.start();
        // Retry sends the details request again and must hide the no-internet view once the job
        // loads.
        a.noInternetView.findViewById(R.id.buttonRetry).performClick();
        TestApi.waitFor(() -> a.jobLoaded);
        assertEquals(View.GONE, a.noInternetView.getVisibility());
        assertEquals(View.VISIBLE, a.jobRequirementContainer.getVisibility());
        // Saving now stores the job and swaps the icon, and a second click deletes it.
        a.saveButton.performClick();
        assertTrue(db.hasJob("8"));
        assertEquals(R.drawable.ic_vector_saved, shadowOf(a.saveButton.getDrawable()).getCreatedFromResId());
        a.saveButton.performClick();
        assertFalse(db.hasJob("8"));
    }

    @Test
    public void sharesMailsAndCalls() throws Exception {
        DetailActivity a = open(8);
        a.shareButton.performClick();
        // The shared text is the title, a newline and the details page address for id 8.
        assertEquals("Payroll Officer\nhttps://jobboard.example/JobApi/index.php/web/details?id=8",
                chosen(a).getStringExtra(Intent.EXTRA_TEXT));
        a.actionButton.performClick();
        // Job 8 has an e-mail address, so the action button offers a mail chooser; job 3 below
        // dials its phone number instead.
        assertArrayEquals(new String[] {"pay@lumenledger.example"}, chosen(a).getStringArrayExtra(Intent.EXTRA_EMAIL));

        DetailActivity call = open(3);
        call.actionButton.performClick();
        Intent dial = shadowOf(call).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-0103", dial.getDataString());
    }

    @Test
    public void imageOpensVideoOrPhoto() throws Exception {
        DetailActivity video = open(9);
        video.imageView.performClick();
        // Without the video app installed, the image opens the video's web page with ACTION_VIEW.
        Intent web = shadowOf(video).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.youtube.com/watch?v=aB3dE5fG7hJ", web.getDataString());
        installYouTube(video);
        // Once the package is installed, the same click starts VideoPlayerActivity instead.
        video.imageView.performClick();
        assertEquals(VideoPlayerActivity.class.getName(),
                shadowOf(video).getNextStartedActivity().getComponent().getClassName());

        DetailActivity photo = open(12);
        photo.imageView.performClick();
        assertEquals(PhotoViewerActivity.class.getName(),
                shadowOf(photo).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adsAndInterstitialBeforeLeaving() throws Exception {
        for (boolean up : new boolean[] {false, true}) {
            // Resetting the counter before each opening starts both passes, one leaving by Back
            // and one by Up, from the same ad state.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putInt("ad_counter", 1).commit();
            DetailActivity a = open(8);
            assertEquals("Test ad", text(a.findViewById(R.id.fl_adplaceholder).findViewById(R.id.ad_headline)));
            assertEquals(View.VISIBLE, a.mAdView.getVisibility());
            Runnable leave = up ? () -> shadowOf(a).clickMenuItem(android.R.id.home) : a::onBackPressed;
            leave.run();
            // The first leave shows the interstitial, which is then no longer loaded, and does not
            // finish.
            assertFalse(a.interstitialAd.isLoaded());
            assertFalse(a.isFinishing());
            leave.run();
            assertTrue(a.isFinishing());
        }
    }
}
