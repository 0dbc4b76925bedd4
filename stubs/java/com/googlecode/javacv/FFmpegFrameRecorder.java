// Stand-in for javacv's FFmpegFrameRecorder (com.googlecode.javacv.FFmpegFrameRecorder), a native
// encoder. No encoding happens: the frames and audio it gets are written as they are to the output
// file in a simple container of the stand-in's own (big-endian):
//   header: "ZPVR", int version 1, UTF format, int imageWidth, int imageHeight, double frameRate,
//           int videoCodec, int videoBitrate, int audioChannels, int sampleRate, int audioCodec,
//           int audioBitrate
//   then chunks, each one of
//     'V', long timestamp (µs), int width, int height, int channels, int length, length bytes
//          (the image data, e.g. an NV21 frame)
//     'A', long timestamp (µs, from the samples written so far), int sampleRate, int channels,
//          int length, length bytes (16-bit PCM, little-endian)
//   and 'E' at stop().
package com.googlecode.javacv;

import com.googlecode.javacv.cpp.opencv_core.IplImage;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public class FFmpegFrameRecorder extends FrameRecorder {
    private final String filename;
    private DataOutputStream out;
    private long samplesWritten = 0;

    public FFmpegFrameRecorder(String filename, int imageWidth, int imageHeight, int audioChannels) {
        this.filename = filename;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.audioChannels = audioChannels;
    }

    @Override
    public synchronized void start() throws Exception {
        try {
            out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(filename), 64 * 1024));
            out.writeBytes("ZPVR");
            out.writeInt(1);
            out.writeUTF(format == null ? "" : format);
            out.writeInt(imageWidth);
            out.writeInt(imageHeight);
            out.writeDouble(frameRate);
            out.writeInt(videoCodec);
            out.writeInt(videoBitrate);
            out.writeInt(audioChannels);
            out.writeInt(sampleRate);
            out.writeInt(audioCodec);
            out.writeInt(audioBitrate);
        } catch (IOException e) {
            out = null;
            throw new Exception("Could not open output file " + filename, e);
        }
    }

    @Override
    public synchronized boolean record(IplImage image) throws Exception {
        if (out == null) {
            throw new Exception("No video output stream (Is imageWidth > 0 && imageHeight > 0 and has start() been called?)");
        }
        if (image == null) {
            return false;
        }
        ByteBuffer data = image.getByteBuffer();
        // A two-channel 8-bit image holds an NV21 frame: width * height * 3 / 2 bytes.
        int length = data.remaining();
        if (image.nChannels() == 2) {
            length = Math.min(length, image.width() * image.height() * 3 / 2);
        }
        byte[] bytes = new byte[length];
        data.get(bytes);
        try {
            out.writeByte('V');
            out.writeLong(timestamp);
            out.writeInt(image.width());
            out.writeInt(image.height());
            out.writeInt(image.nChannels());
            out.writeInt(length);
            out.write(bytes);
        } catch (IOException e) {
            throw new Exception("Could not write video frame", e);
        }
        return true;
    }

    @Override
    public synchronized boolean record(int sampleRate, Buffer... samples) throws Exception {
        if (out == null) {
            throw new Exception("No audio output stream (Is audioChannels > 0 and has start() been called?)");
        }
        int rate = sampleRate > 0 ? sampleRate : this.sampleRate;
        int channels = audioChannels > 0 ? audioChannels : 1;
        try {
            for (Buffer buffer : samples) {
                // Any buffer other than a ShortBuffer throws here, unlike javacv, which also takes
                // other sample buffer types and converts them.
                if (!(buffer instanceof ShortBuffer)) {
                    throw new Exception("Only 16-bit samples (ShortBuffer) are supported");
                }
                ShortBuffer shorts = ((ShortBuffer) buffer).duplicate();
                int count = shorts.remaining();
                ByteBuffer bytes = ByteBuffer.allocate(count * 2).order(ByteOrder.LITTLE_ENDIAN);
                while (shorts.hasRemaining()) {
                    bytes.putShort(shorts.get());
                }
                long audioTimestamp = rate > 0 ? samplesWritten / channels * 1000000L / rate : 0;
                out.writeByte('A');
                out.writeLong(audioTimestamp);
                out.writeInt(rate);
                out.writeInt(channels);
                out.writeInt(count * 2);
                out.write(bytes.array());
                samplesWritten += count;
            }
        } catch (IOException e) {
            throw new Exception("Could not write audio samples", e);
        }
        return true;
    }

    @Override
    public synchronized void stop() throws Exception {
        if (out != null) {
            try {
                out.writeByte('E');
                out.close();
            } catch (IOException e) {
                throw new Exception("Could not close output file " + filename, e);
            } finally {
                out = null;
            }
        }
    }

    @Override
    public synchronized void release() throws Exception {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                throw new Exception("Could not close output file " + filename, e);
            } finally {
                out = null;
            }
        }
    }
}
