package com.mimefen.lxlife.base;

import com.mimefen.lxlife.base.util.FileUtils;

/**
 * App-wide constants.
 */
public class Constant {

    /**
     * The file a cropped picture is written to before it is compressed and uploaded: clip.jpg in
     * the image cache folder.
     */
    public static String CROP_IMG_URL = FileUtils.getCacheImage() + "clip.jpg";
}
