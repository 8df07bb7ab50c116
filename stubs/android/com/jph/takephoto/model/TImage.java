// Small stand-in for com.jph.takephoto.model.TImage (the TakePhoto library, not to be had
// here): one picture taken or picked, with the path of the original and of its compressed copy.
package com.jph.takephoto.model;

public class TImage {

    private final String originalPath;
    private final String compressPath;

    private TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    /** A picture whose compressed copy is the original itself. */
    public static TImage of(String path) {
        return new TImage(path, path);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
