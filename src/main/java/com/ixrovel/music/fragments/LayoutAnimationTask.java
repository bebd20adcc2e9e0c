/*
 * Runnable that, when run, makes the VideoListFragment it holds reapply its layout animation.
 */
package com.ixrovel.music.fragments;

class LayoutAnimationTask implements Runnable {
    private final VideoListFragment fragment;

    LayoutAnimationTask(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.applyLayoutAnimation();
    }
}
