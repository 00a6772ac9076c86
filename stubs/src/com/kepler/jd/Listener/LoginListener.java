// Stand-in for the JD Kepler SDK's sign-in listener, which no registry serves.
package com.kepler.jd.Listener;

public interface LoginListener {

    void authSuccess();

    void authFailed(int errCode);
}
