/*
 * Shows a two-column grid of backgrounds from BgsAdapter, a banner ad and an interstitial ad.
 * onCreate wires the adapter to the BgsSelectHandler made in the constructor, then loads the
 * banner. It also creates the interstitial and attaches BgsAdCloseHandler as its listener; those
 * helpers can read the ad through the static getInterstitialAd. Any setup exception is sent to
 * ErrorReportTask, leaving the screen partly built.
 */
package com.ixritro.photoframe.ganeshphotoblender;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.blend.ui.BgsAdCloseHandler;
import app.blend.ui.BgsAdapter;
import app.blend.ui.BgsSelectHandler;
import app.blend.ui.ErrorReportTask;
import app.blend.ui.ViewIds;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Random;

public final class BgsActivity extends AppCompatActivity {
    public BgsAdapter bgsAdapter;
    public InterstitialAd interstitialAd;
    public HashMap viewCache;
    /**
     * Typed as BgsCallback, so the handler passed to the adapter must provide onBgSelected.
     */
    public final BgsCallback clickListener;

    public static final InterstitialAd getInterstitialAd(BgsActivity bgsActivity){
        return bgsActivity.interstitialAd;
    }

    public interface BgsListener {}

    public interface BgsCallback extends BgsListener {
        /**
         * Receives the resource id of the chosen background.
         */
        void onBgSelected(int backgroundResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            this.setContentView(R.layout.activity_bgs);
            RecyclerView recyclerView = (RecyclerView)this.findCachedView(ViewIds.bgsRecyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            this.bgsAdapter = new BgsAdapter(this, this.clickListener);
            recyclerView = (RecyclerView)this.findCachedView(ViewIds.bgsRecyclerView);
            recyclerView.setAdapter(this.bgsAdapter);
            AdView adView= (AdView) this.findCachedView(ViewIds.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            this.interstitialAd = new InterstitialAd(this);
            // The ad unit id from resources has to be set before loadAd is called.
            this.interstitialAd.setAdUnitId(this.getResources().getString(R.string.admob_interstitialid));
            // The interstitial is only preloaded on some launches
            if (new Random().nextBoolean()) {
                adRequest  = new AdRequest.Builder().build();
                this.interstitialAd.loadAd(adRequest);
            }
            // The listener is attached even on launches where no load was started.
            this.interstitialAd.setAdListener( new BgsAdCloseHandler(this));
        }catch (Exception e){
            new ErrorReportTask().execute("BgsActivity-onCreate", e.getLocalizedMessage());
        }
    }

    /**
     * Uses the same lazy id-to-View cache as the other screens; a null lookup is stored but
     * retried on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public BgsActivity() {
        super();
        this.clickListener = new BgsSelectHandler(this);
    }
}
