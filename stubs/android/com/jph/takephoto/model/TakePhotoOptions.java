// Small stand-in for com.jph.takephoto.model.TakePhotoOptions (the TakePhoto library, not to be
// had here): how pictures are taken. The stand-in keeps the options and has no use for them.
package com.jph.takephoto.model;

public class TakePhotoOptions {

    private boolean correctImage;

    private TakePhotoOptions() {
    }

    public static class Builder {

        private final TakePhotoOptions options = new TakePhotoOptions();

        /** Turn pictures the right way up. */
        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
