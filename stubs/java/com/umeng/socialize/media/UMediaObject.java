// Stand-in for the Umeng share SDK (com.umeng.socialize.media.UMediaObject): anything that can be
// shared (an image, a platform's share content).
package com.umeng.socialize.media;

public interface UMediaObject {
}
