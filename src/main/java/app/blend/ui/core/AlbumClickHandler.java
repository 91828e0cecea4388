/*
 * Given a saved picture's path, builds a view intent with an image type on a content Uri from
 * AlbumActivity.fileUriOf, and starts it.
 */
package app.blend.ui.core;

import android.content.Intent;

import app.blend.ui.ErrorReportTask;

import com.ixritro.photoframe.ganeshphotoblender.AlbumActivity;

/**
 * Opens a saved picture in a viewer through the app's FileProvider.
 */
public final class AlbumClickHandler implements AlbumActivity.AdapterListener {
    public final AlbumActivity activity;

    public void onImageSelected(String path) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(AlbumActivity.fileUriOf(activity, path), "image/*");
            // The read grant lets the receiving viewer open the content Uri, which it could not
            // read otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (Exception e) {
            // Failures, such as no installed viewer for images, are logged and not shown to the
            // user.
            new ErrorReportTask().execute("AlbumActivity - imageSelected", e.getLocalizedMessage());
        }
    }

    public AlbumClickHandler(AlbumActivity activity) {
        this.activity = activity;
    }
}
