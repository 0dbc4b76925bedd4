// Stand-in for javacv's OpenCV core binding (com.googlecode.javacv.cpp.opencv_core): only the image
// buffer the recorder fills, kept in Java memory instead of native memory.
package com.googlecode.javacv.cpp;

import java.nio.ByteBuffer;

public class opencv_core {
    public static final int IPL_DEPTH_8U = 8;

    public static class IplImage {
        private final int width;
        private final int height;
        private final int depth;
        private final int nChannels;
        private final byte[] data;

        private IplImage(int width, int height, int depth, int channels) {
            this.width = width;
            this.height = height;
            this.depth = depth;
            this.nChannels = channels;
            // Rows are packed with no padding, unlike OpenCV's cvCreateImage, which pads each row
            // to a multiple of 4 bytes.
            this.data = new byte[width * height * channels * Math.max(1, depth / 8)];
        }

        public static IplImage create(int width, int height, int depth, int channels) {
            return new IplImage(width, height, depth, channels);
        }

        /** A view of the image data starting at position 0, as each call in javacv gives. */
        public ByteBuffer getByteBuffer() {
            return ByteBuffer.wrap(data);
        }

        public int width() {
            return width;
        }

        public int height() {
            return height;
        }

        public int nChannels() {
            return nChannels;
        }
    }
}
