// Stand-in for the JD Kepler SDK's login-state callback, which no registry serves.
package com.kepler.jd.Listener;

public interface ActionCallBck {

    boolean onDateCall(int errCode, String jsonData);

    boolean onErrCall(int errCode, String errMsg);
}
