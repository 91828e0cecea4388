/*
 * Gathers R.id values into one class, so the screens' findCachedView calls all read their ids from
 * a single place. Each constant is a plain copy of its R.id entry.
 */
package app.blend.ui;

import com.ixritro.photoframe.ganeshphotoblender.R;

/**
 * The view ids that the screens look up through their findCachedView.
 */
public final class ViewIds {
    public static final int adView = R.id.adView;
    public static final int albumRecyclerview = R.id.albumRecyclerview;
    /**
     * RadioCheckListener swaps this view's touch listener between Photo1Handler and Photo2Handler.
     */
    public static final int bgframe = R.id.bgframe;
    public static final int bgsRecyclerView = R.id.bgsRecyclerView;
    public static final int bordersLayout = R.id.bordersLayout;
    public static final int bordersRecyclerview = R.id.bordersRecyclerview;
    public static final int bordersbtn = R.id.bordersbtn;
    public static final int buttonslayout = R.id.buttonslayout;
    public static final int layerflip = R.id.layerflip;
    public static final int layoutforsaving = R.id.layoutforsaving;
    public static final int opacitylayout = R.id.opacitylayout;
    /**
     * This view gets its image from OverlayListenerImpl and its alpha from OpacitySeekListener.
     */
    public static final int overlay = R.id.overlay;
    public static final int overlayLayout = R.id.overlayLayout;
    /**
     * Photo1Handler and PhotoOpacitySeekListener always give photo1 and photo1copy the same matrix
     * and the same alpha.
     */
    public static final int photo1 = R.id.photo1;
    public static final int photo1copy = R.id.photo1copy;
    public static final int photo2 = R.id.photo2;
    public static final int savebtn = R.id.savebtn;
    public static final int stickersLayout = R.id.stickersLayout;
    public static final int stickersRecyclerview = R.id.stickersRecyclerview;
    public static final int stickersbtn = R.id.stickersbtn;
    public static final int stickerview = R.id.stickerview;
}
