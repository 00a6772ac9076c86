// Stand-in for the JD Kepler SDK's init listener, which no registry serves.
package com.kepler.jd.Listener;

public interface AsyncInitListener {

    void onSuccess();

    void onFailure();
}
