// Stand-in for javacv's FFmpeg codec binding (com.googlecode.javacv.cpp.avcodec): the codec ids the
// recorder settings name (FFmpeg's values).
package com.googlecode.javacv.cpp;

public class avcodec {
    public static final int AV_CODEC_ID_H264 = 28;
    public static final int AV_CODEC_ID_AAC = 0x15002;
}
