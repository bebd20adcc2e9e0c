package com.ixrovel.video.downloader;

/** Holds the back-press hook that the main screen hands to its visible page. */
public class LMvdActivity {

    /** A page that handles the back key itself while it is shown. */
    public interface OnBackPressedListener {
        /**
         * Called for each back press while the page is shown.
         */
        void onBackpressed();
    }
}
