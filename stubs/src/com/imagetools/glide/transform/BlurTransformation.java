// Stand-in for the Glide 3 blur transformation com.imagetools.glide.transform.BlurTransformation,
// which no registry serves: new BlurTransformation(context, radius) blurs the loaded bitmap. It does
// the same work as the banner library's stand-in (com.banner.core.transformation), so it reuses it.
package com.imagetools.glide.transform;

import android.content.Context;

public class BlurTransformation extends com.banner.core.transformation.BlurTransformation {

    public BlurTransformation(Context context, int radius) {
        super(context, radius);
    }
}
