// Stand-in for the JD Kepler SDK's per-page parameters, which no registry serves (the app sets none).
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
