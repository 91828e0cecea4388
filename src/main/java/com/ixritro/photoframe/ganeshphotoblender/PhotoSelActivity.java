package com.ixritro.photoframe.ganeshphotoblender;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Asks where the photo comes from; the editor then fetches it from the camera or the gallery.
 */
public final class PhotoSelActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photosel);
        findViewById(R.id.camerabtn).setOnClickListener(this);
        findViewById(R.id.gallerybtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, SecondActivity.class);
        intent.putExtra("source", v.getId() == R.id.camerabtn ? "camera" : "gallery");
        startActivity(intent);
        finish();
    }
}
