/*
 * Carries whether a follow or unfollow request succeeded; the flag is fixed when the object is
 * built.
 */
package com.example.bluelive.ui.video.bean;

/** Posted after a follow / unfollow. */
public class VideoFollowEventBus {
    private final boolean isSucess;

    public VideoFollowEventBus(boolean isSucess) {
        this.isSucess = isSucess;
    }

    public boolean isSucess() {
        return isSucess;
    }
}
