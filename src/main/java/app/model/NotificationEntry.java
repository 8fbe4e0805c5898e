/*
 * Holds the category id of one notification table row.
 */
package app.model;

public class NotificationEntry {

    public String categoryId;

    public NotificationEntry(String cat_id, String date_saved) {
        this.categoryId = cat_id;
    }
}
