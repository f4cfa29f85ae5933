// Stand-in for the Umeng share media type taken by UMSocialService.setShareMedia.
package com.umeng.socialize.media;

public interface UMediaObject {
}
