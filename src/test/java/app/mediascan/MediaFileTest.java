/*
 * Runs under Robolectric so Intent and Uri behave as on a device, and checks that MediaFile picks
 * both its share MIME type and its MediaStore collection from the numeric media type. The trace
 * below gives 1 for images, 2 for video and 3 for audio.
 */
package app.mediascan;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaFileTest {
    private static MediaFile file(int mediaType) {
        // Only the uri and the media type matter here; the other arguments are null.
        return new MediaFile("content://docs/clip", null, null, "clip", null, null, null, mediaType);
    }

    @Test
    public void shareIntentAndCollectionFollowTheMediaType() {
        // createShareIntent returns a chooser, and the ACTION_SEND intent sits inside it under
        // EXTRA_INTENT.
        Intent chooser = file(2).createShareIntent();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        assertEquals(Uri.parse("content://docs/clip"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/*", ((Intent) file(1).createShareIntent().getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file(2).getMediaStoreUri());
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, file(3).getMediaStoreUri());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file(1).getMediaStoreUri());
    }
}
