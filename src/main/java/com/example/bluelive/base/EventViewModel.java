package com.example.bluelive.base;

import androidx.lifecycle.ViewModel;

/**
 * App-scoped events between screens (one instance, see eventViewModel / getEventViewModel()).
 */
public class EventViewModel extends ViewModel {
    private final EventLiveData<Boolean> successLogin = new EventLiveData<>();
    private final EventLiveData<Boolean> hobbyUpdate = new EventLiveData<>();
    private final EventLiveData<Boolean> screenUpdate = new EventLiveData<>();
    private final EventLiveData<Boolean> publishVideoEvent = new EventLiveData<>();
    private final EventLiveData<Boolean> collectEvent = new EventLiveData<>();
    private final EventLiveData<Boolean> likeEvent = new EventLiveData<>();
    private final EventLiveData<Boolean> positionFlag = new EventLiveData<>();

    /** A member has logged in (or finished the profile set-up). */
    public EventLiveData<Boolean> isSuccessLogin() {
        return successLogin;
    }

    /** The cached member's hobbies or name changed. */
    public EventLiveData<Boolean> getHobbyUpdate() {
        return hobbyUpdate;
    }

    /** The near-member filters changed. */
    public EventLiveData<Boolean> getScreenUpdate() {
        return screenUpdate;
    }

    /** A post was published, updated or deleted. */
    public EventLiveData<Boolean> getPublishVideoEvent() {
        return publishVideoEvent;
    }

    public EventLiveData<Boolean> getCollectEvent() {
        return collectEvent;
    }

    public EventLiveData<Boolean> getLikeEvent() {
        return likeEvent;
    }

    /** The user agreed to be located. */
    public EventLiveData<Boolean> getPositionFlag() {
        return positionFlag;
    }
}
