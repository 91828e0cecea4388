/*
 * Builds the main screen: four buttons each get a MainScreenClickListener, told apart by an index
 * from 0 to 3, with this activity as host. A horizontal RecyclerView lists apps through
 * AppsAdapter, which receives the select callback made in the constructor. Any exception while
 * building the screen goes to ErrorReportTask, and the activity stays open.
 */
package com.ixritro.photoframe.ganeshphotoblender;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.blend.ui.AppSelectHandler;
import app.blend.ui.AppsAdapter;
import app.blend.ui.ErrorReportTask;

import unnamed.MainScreenClickListener;

/**
 * The main screen: Start, My creations, Rate and Share, and the more-apps list of the feed.
 */
public final class MainActivity extends AppCompatActivity {
    /**
     * Assigned in the constructor, before onCreate runs, so it is ready when the adapter is built.
     */
    public final AppSelectCallback clickListener;

    /**
     * Has no methods of its own; AppSelectHandler is assigned to a field of this type.
     */
    public interface AppSelectCallback {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_main);
            // The index, not the view, tells the shared listener class which button was pressed.
            findViewById(R.id.startbtn).setOnClickListener(new MainScreenClickListener(0, this));
            findViewById(R.id.mycreationbtn).setOnClickListener(new MainScreenClickListener(1, this));
            findViewById(R.id.rateitbtn).setOnClickListener(new MainScreenClickListener(2, this));
            findViewById(R.id.shareitbtn).setOnClickListener(new MainScreenClickListener(3, this));
            RecyclerView appsRecyclerView = (RecyclerView) findViewById(R.id.appsRecyclerView);
            // Horizontal and not reversed, so the list scrolls sideways from the start edge.
            appsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            appsRecyclerView.setAdapter(new AppsAdapter(this, clickListener));
        } catch (Exception e) {
            new ErrorReportTask().execute("MainActivity - onCreate", e.getLocalizedMessage());
        }
    }

    public MainActivity() {
        super();
        // The select handler gets this activity and is fixed for its lifetime.
        this.clickListener = new AppSelectHandler(this);
    }
}
