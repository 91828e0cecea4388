package app.blend.ui;

import android.os.AsyncTask;
import android.util.Log;

/**
 * Reports a caught failure: execute(source, message) writes the message to the log under the
 * source tag.
 */
public final class ErrorReportTask extends AsyncTask<String, Void, Void> {
    @Override
    protected Void doInBackground(String... params) {
        Log.e(params[0], String.valueOf(params[1]));
        return null;
    }
}
