/*
 * SavedFragment registers this as AdManager's bannerRefresher; refresh() rebuilds the saved list
 * from the database through reloadSaved.
 */
package app.ui.fragments;

import app.core.AdManager;

public class SavedAdapterRefreshListener implements AdManager.Refreshable {
    public final SavedFragment savedFragment;

    public SavedAdapterRefreshListener(SavedFragment savedFragment) {
        this.savedFragment = savedFragment;
    }

    @Override
    public void refresh() {
        SavedFragment.reloadSaved(savedFragment);
    }
}
