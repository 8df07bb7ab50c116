// Small stand-in for com.jph.takephoto.compress.CompressConfig (the TakePhoto library, not to be
// had here): how pictures are compressed. The stand-in keeps the limits and compresses nothing.
package com.jph.takephoto.compress;

public class CompressConfig {

    private int maxSize;
    private int maxPixel;

    private CompressConfig() {
    }

    public static class Builder {

        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
