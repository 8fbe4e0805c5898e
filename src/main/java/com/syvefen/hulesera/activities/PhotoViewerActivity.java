/*
 * Shows one zoomable image: the "json" extra is parsed by Gson into a JobDetails, and Picasso
 * loads ApiEndpoints.baseUrl() followed by its website field into the ZoomageView. With no extra,
 * or when parsing or loading throws, the view stays empty and the exception is dropped.
 */
package com.syvefen.hulesera.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.data.ApiEndpoints;
import app.model.JobDetails;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.syvefen.hulesera.R;
import com.jsibbold.zoomage.ZoomageView;

public class PhotoViewerActivity extends AppCompatActivity {
    public JobDetails jobDetails = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_viewer);
        try {
            if (getIntent().getStringExtra("json") != null) {
                jobDetails = new Gson().fromJson(getIntent().getStringExtra("json"), JobDetails.class);
                ZoomageView zoomageView = findViewById(R.id.zoomImageView);
                Picasso.with(this).load(ApiEndpoints.baseUrl() + jobDetails.website).into(zoomageView);
            }
        }catch (Exception ex) {

        }
    }

}
