/*
 * Runs while the splash screen is shown. First it puts the activity's private SharedPreferences
 * into AppConstant on the UI thread. Then, in the background, it reads two XML feeds in order and
 * posts a view report. The first feed rebuilds AppConstant's list of AppItems. The second feed
 * keeps one app's name and URL in preferences and saves its icon to the cache directory. Each step
 * catches and reports its own exceptions, so a failed step does not stop the later ones. When the
 * task finishes it always opens MainActivity and closes the splash.
 */
package app.blend.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;

import com.ixritro.photoframe.ganeshphotoblender.MainActivity;
import com.ixritro.photoframe.ganeshphotoblender.SplashActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import kotlin.jvm.internal.Intrinsics;

public final class AppsXmlParser extends AsyncTask<String,Void,Boolean> {

    /**
     * Used as the preferences source and navigation target on the UI thread, and as the Context
     * for the cache directory in the background.
     */
    public final SplashActivity activity;
    /**
     * Holds the app being built between its start tag and its end tag in parseApps; it is only
     * touched on the background thread.
     */
    public AppItem currentApp;

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        SplashActivity activity = this.activity;
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(prefs, "activity.getSharedPrefer…ame,Context.MODE_PRIVATE)");
        // This must run before doInBackground, because parseNewApps and sendView read the
        // preferences through AppConstant.
        AppConstant.INSTANCE.setPrefs(prefs);
    }

    @Override
    public Boolean doInBackground(String... params) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        // Stays true unless an exception escapes the three calls; each of them catches its own.
        boolean valid = true;
        try {
            parseApps("https://publisher.example/apps/apps1.php");
            parseNewApps("https://publisher.example/apps/appnew.xml");
            // sendView runs last, so it still runs after either feed has failed.
            this.sendView();
        } catch (Exception e) {
            valid = false;
            return valid;
        }
        return valid;
    }

    /** The feeds are read: the start goes on to the main screen, which lists their apps. */
    @Override
    public void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    public final void parseApps(String url) {
        Intrinsics.checkParameterIsNotNull(url,"url");

            try (InputStream input = (new URL(url)).openConnection().getInputStream()) {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                Intrinsics.checkExpressionValueIsNotNull(factory, "XmlPullParserFactory.newInstance()");
                factory.setNamespaceAware(true);
                XmlPullParser xmlPullParser = factory.newPullParser();
                Intrinsics.checkExpressionValueIsNotNull(xmlPullParser, "factory.newPullParser()");

                xmlPullParser.setInput(new InputStreamReader(input));
                int eventType = xmlPullParser.getEventType();
                String tag = "";
                boolean no_further_data = false;
                // The loop stops at the end of the document or at the end tag of apps. Anything
                // after that end tag is never read.
                for (; eventType != XmlPullParser.END_DOCUMENT && !no_further_data; eventType = xmlPullParser.next()) {
                    // Text and other events are skipped.
                    if (eventType != XmlPullParser.START_DOCUMENT) {
                        if (eventType != XmlPullParser.START_TAG) {
                            if (eventType != XmlPullParser.END_TAG) {
                                continue;
                            }
                            if(xmlPullParser.getName() != null) {
                                // The previous tag stays unchanged when an end event has no name.
                                tag = xmlPullParser.getName();
                                Intrinsics.checkExpressionValueIsNotNull(tag, "xmlPullParser.name");
                            }
                            if (tag.equals("app")) {
                                // A new AppItem is made at every start tag of app, so each end tag
                                // adds a separate object. An app listed twice in the feed is added
                                // twice. For example, apps holding two app elements gives a list
                                // of two items.
                                AppConstant.INSTANCE.getItems().add(this.currentApp);
                            } else if (tag.equals("apps")) {
                                // If parsing throws partway through, the items added so far stay
                                // in the list and the error is reported.
                                no_further_data = true;
                            }
                        } else {
                            tag = xmlPullParser.getName();
                            Intrinsics.checkExpressionValueIsNotNull(tag, "xmlPullParser.name");

                            if (tag.equals("apps")) {
                                // The list is replaced only when the start tag of apps appears. If
                                // the feed fails before that point, the previous list stays in
                                // place.
                                AppConstant.INSTANCE.setItems(new ArrayList<>());
                            } else if (tag.equals("app")) {
                                this.currentApp = new AppItem();
                            } else if (tag.equals("appname")) {
                                AppItem item = this.currentApp;
                                // nextText moves the parser to the element's end tag. The loop's
                                // next() then steps past it, so that end tag never reaches the
                                // END_TAG branch.
                                String text = xmlPullParser.nextText();

                                Intrinsics.checkExpressionValueIsNotNull(text, "xmlPullParser.nextText()");
                                // A field tag that appears outside any app element fills the
                                // placeholder item made in the constructor, or the last app
                                // already added.
                                item.name = text;
                            } else if (tag.equals("appurl")) {
                                AppItem item = this.currentApp;
                                String text = xmlPullParser.nextText();
                                Intrinsics.checkExpressionValueIsNotNull(text, "xmlPullParser.nextText()");
                                item.url = text;
                            } else if (tag.equals("iconurl")) {
                                AppItem item = this.currentApp;
                                String text = xmlPullParser.nextText();
                                Intrinsics.checkExpressionValueIsNotNull(text, "xmlPullParser.nextText()");
                                item.iconUrl = text;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                String source = "AppsXmlDataParser - parseXmlDataApps";

                String message = e.getLocalizedMessage();

                new ErrorReportTask().execute(source,message);
            }


    }

    /**
     * Uses the same loop as parseApps but builds no list. If the feed holds several app elements,
     * each new value overwrites the previous one, so the last app wins for the name, the URL and
     * the icon file.
     */
    public final void parseNewApps(String url) {
        Intrinsics.checkParameterIsNotNull(url,"url");

            try (InputStream input = (new URL(url)).openConnection().getInputStream()) {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                Intrinsics.checkExpressionValueIsNotNull(factory, "XmlPullParserFactory.newInstance()");
                factory.setNamespaceAware(true);
                XmlPullParser xmlPullParser = factory.newPullParser();
                Intrinsics.checkExpressionValueIsNotNull(xmlPullParser, "factory.newPullParser()");

                boolean no_further_data = false;
                xmlPullParser.setInput(new InputStreamReader(input));

                int eventType = xmlPullParser.getEventType();
                String tag = "";
                for (; eventType != XmlPullParser.END_DOCUMENT && !no_further_data; eventType = xmlPullParser.next()) {
                    if (eventType != XmlPullParser.START_DOCUMENT) {
                        if (eventType != XmlPullParser.START_TAG) {
                            if (eventType != XmlPullParser.END_TAG) {
                                continue;
                            }
                            if(xmlPullParser.getName() != null) {
                                tag = xmlPullParser.getName();
                                Intrinsics.checkExpressionValueIsNotNull(tag, "xmlPullParser.name");
                            }
                            if (tag.equals("app")) {
                                continue;
                            }
                            if (tag.equals("apps")) {
                                no_further_data = true;
                            }
                        } else {
                            tag = xmlPullParser.getName();
                            Intrinsics.checkExpressionValueIsNotNull(tag, "xmlPullParser.name");
                            if (tag.equals("apps")) {
                                continue;
                            }
                            if (tag.equals("app")) {
                                continue;
                            }
                            if (tag.equals("appname")) {
                                // apply() updates the in-memory preferences at once and writes
                                // them to disk in the background, so later reads in this task
                                // already see the value.
                                AppConstant.INSTANCE.getPrefs().edit().putString("newappname", xmlPullParser.nextText()).apply();
                            } else if (tag.equals("appurl")) {
                                AppConstant.INSTANCE.getPrefs().edit().putString("newappurl", xmlPullParser.nextText()).apply();
                            } else if (tag.equals("iconurl")) {
                                String url1 = xmlPullParser.nextText();
                                Intrinsics.checkExpressionValueIsNotNull(url1, "xmlPullParser.nextText()");
                                // The icon is downloaded on this same background thread, in the
                                // middle of parsing, so the parse waits for it.
                                this.downloadIcon(url1, this.activity);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                String source = "AppsXmlDataParser - parseXmlDataNewApp";

                String message = e.getLocalizedMessage();

                new ErrorReportTask().execute(source,message);
            }
    }

    /**
     * Saves the image at path to icon.jpg in the cache directory. The file name is fixed, so each
     * call replaces the previous icon.
     */
    public final void downloadIcon(String path, Context context) {
        Intrinsics.checkParameterIsNotNull(path,"path");
        Intrinsics.checkParameterIsNotNull(context,"context");

            try {
                URL url = new URL(path);
                URLConnection conexion1 = url.openConnection();
                conexion1.connect();
                Intrinsics.checkExpressionValueIsNotNull(conexion1, "conection");
                conexion1.getContentLength();
                conexion1.getInputStream().close();
                // The bytes written to the file come from this second stream, read through an
                // 8192-byte buffer. Closing the buffered stream also closes this one.
                InputStream input = url.openStream();
                try (BufferedInputStream input1 = new BufferedInputStream(input, 8192)) {
                    File newDir = context.getCacheDir();
                    Intrinsics.checkExpressionValueIsNotNull(newDir, "context.cacheDir");
                    String fname = newDir.getAbsolutePath() + "/icon.jpg";
                    // Opening the output truncates any existing icon.jpg. If the copy then fails,
                    // a partly written file is left and the error is reported.
                    try (FileOutputStream output = new FileOutputStream(fname)) {
                        (new AppConstant()).copyStream(input1, output);
                    }
                }
            } catch (Exception e) {
                String source = "AppsXmlDataParser - download";

                String message = e.getLocalizedMessage();

                new ErrorReportTask().execute(source,message);
            }


    }

    /**
     * Sends a form-encoded body to the view endpoint: appname, packagename, brand and model. A
     * missing preference key falls back to the default passed to getString.
     */
    public final void sendView() {

            try {
                // The name and version are joined as "name (version)" and then encoded. For
                // example, Blend and 2 become appname=Blend+%282%29.
                String data = URLEncoder.encode("appname", "UTF-8") + "=" + URLEncoder.encode(AppConstant.INSTANCE.getPrefs().getString("appname", "") + " (" + AppConstant.INSTANCE.getPrefs().getString("version", "") + ")", "UTF-8");
                data = data + "&" + URLEncoder.encode("packagename", "UTF-8") + "=" + URLEncoder.encode(AppConstant.INSTANCE.getPrefs().getString("package", ""), "UTF-8");
                data = data + "&" + URLEncoder.encode("brand", "UTF-8") + "=" + URLEncoder.encode(Build.BRAND, "UTF-8");
                data = data + "&" + URLEncoder.encode("model", "UTF-8") + "=" + URLEncoder.encode(Build.MODEL, "UTF-8");
                URLConnection conn = (new URL("https://publisher.example/apps/view.php")).openConnection();
                Intrinsics.checkExpressionValueIsNotNull(conn, "conn");
                // On an HTTP connection, enabling output turns the request into a POST.
                conn.setDoOutput(true);
                try (OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream())) {
                    wr.write(data);
                    wr.flush();
                }
                // Opening the input stream completes the request
                BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                // The response body is never read; only the connection's side effects matter here.
                rd.close();

            } catch (Exception e) {
                String source = "AppsXmlDataParser - SendView";

                String message = e.getLocalizedMessage();

                new ErrorReportTask().execute(source,message);
            }

    }

    public AppsXmlParser(SplashActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
        // Gives parseApps an item to fill even before the first app start tag.
        this.currentApp = new AppItem();
    }
}
