/*
 * Stores saved jobs and notification category ids in a local SQLite database named job.db. Each
 * job is serialized to JSON with Gson and keyed by its id, each notification row holds only a
 * category id, and SQLite stamps both with the save time. All methods except deleteJob catch
 * exceptions and report the outcome as a boolean or a possibly empty list. The list readers return
 * at most the 100 most recently saved rows. The helper opens the database on first use, so no
 * setup call is needed before any method.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.model.JobDetails;
import app.model.NotificationEntry;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class JobDatabase extends SQLiteOpenHelper {

    public JobDatabase(Context context) {
        // Schema version 1; onUpgrade is empty, so raising this number would leave existing tables
        // as they are.
        super(context, "job.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // The job column holds the whole JobDetails as JSON; date_saved defaults to the insert
        // time and drives the newest-first order in getJobs.
        String createJobsTable = "create table jobs(id varchar(10) primary key, job text," +
                "date_saved datetime default current_timestamp);";
        database.execSQL(createJobsTable);

        String createNotificationTable = "create table " + NOTIFICATION_TABLE + " (" +
                "cat_id varchar(10) primary key," +
                "date_saved datetime default current_timestamp);";
        database.execSQL(createNotificationTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int userVersion, int appVersion) {
    }

    public boolean insertJob(JobDetails job){
        boolean didSucceed = false;

        try{
            SQLiteDatabase database = getWritableDatabase();
            String jobJson = new Gson().toJson(job);

            ContentValues previousValues = new ContentValues();
            previousValues.put("id", job.id);
            previousValues.put("job", jobJson);
            // insert returns -1 on a constraint conflict instead of throwing, and that result is
            // not read, so with a duplicate id the stored row stays as it was and the method still
            // returns true.
            database.insert("jobs", null, previousValues);
            didSucceed = true;
        }catch (Exception ex){
            // error with inserting data
        }

        return didSucceed;
    }

    public boolean insertNotification(String categoryId){
        boolean didSucceed = false;

        try {
            SQLiteDatabase database = getWritableDatabase();
            ContentValues previousValues = new ContentValues();
            previousValues.put(CAT_ID, categoryId);
            database.insert(NOTIFICATION_TABLE, null, previousValues);
            didSucceed = true;
        } catch (Exception e) {
            Log.d("jobError", e.getMessage());
        }

        return didSucceed;
    }

    public boolean hasJob(String id){
        boolean didSucceed = false;

        try{
            SQLiteDatabase database = getReadableDatabase();
            // The bound parameter keeps the id out of the SQL text; any matching row counts as
            // saved.
            Cursor cursRes = database.rawQuery("select * from jobs where id=?", new String[] {id});
            if(cursRes.getCount() > 0)
                didSucceed = true;
            cursRes.close();

        }catch (Exception ex){
            // error with reading data
        }

        return didSucceed;
    }

    public boolean hasNotification(String catId){
        boolean hasNotification = false;

        try{
            SQLiteDatabase database = getReadableDatabase();
            Cursor cursorRes = database.rawQuery("select * from " + NOTIFICATION_TABLE + " where " +
                                        CAT_ID +"=?", new String[] {catId});
            if(cursorRes.getCount() > 0)
                hasNotification = true;
            cursorRes.close();

        }catch (Exception ex){
            // error with reading data
        }

        return hasNotification;
    }

    /**
     * Returns the number of rows removed, 0 or 1 since id is the primary key; unlike the other
     * methods, exceptions reach the caller.
     */
    public Integer deleteJob(String id){
        SQLiteDatabase database = getWritableDatabase();
        return database.delete("jobs", "id = ? ", new String[] {id});
    }

    public List<JobDetails> getJobs(){
        List<JobDetails> jobs = new ArrayList<>();
        try{
            SQLiteDatabase database = getReadableDatabase();
            // LIMIT 0,100 means offset 0 and at most 100 rows, newest saves first.
            Cursor cursRes = database.rawQuery("select * from jobs order by " +
                    "date_saved desc LIMIT 0,100", null);
            // On an empty result moveToFirst fails and isAfterLast is already true, so the loop
            // runs zero times.
            cursRes.moveToFirst();

            while (!cursRes.isAfterLast()) {
                String jobInfo = cursRes.getString(cursRes.getColumnIndex("job"));
                JobDetails job = new Gson().fromJson(jobInfo, JobDetails.class);
                jobs.add(job);
                cursRes.moveToNext();
            }
            cursRes.close();
        }catch (Exception ex){
        }

        // If an exception occurs midway, the jobs read before it are still returned.
        return jobs;
    }

    public List<NotificationEntry> getNotifications(){

        List<NotificationEntry> notificationEntries = new ArrayList<>();
        try{
            SQLiteDatabase database = getReadableDatabase();
            String select = "select * from " + NOTIFICATION_TABLE + " order by " +
                    DATE_SAVED_KEY + " desc LIMIT 0,100";
            Cursor cursRes = database.rawQuery(select, null);
            cursRes.moveToFirst();

            while (!cursRes.isAfterLast()) {
                // The date_saved value is read and passed in, but NotificationEntry keeps only the
                // category id.
                notificationEntries.add(new NotificationEntry(
                        cursRes.getString(cursRes.getColumnIndex(CAT_ID)),
                        cursRes.getString(cursRes.getColumnIndex(DATE_SAVED_KEY))));
                cursRes.moveToNext();
            }
            cursRes.close();
        }catch (Exception ex){
        }

        return notificationEntries;
    }

    private static final String CAT_ID = "cat_id";
    private static final String DATE_SAVED_KEY = "date_saved";
    private static final String NOTIFICATION_TABLE = "notification";
}
