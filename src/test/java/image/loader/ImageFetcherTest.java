/*
 * Loads a picture served by the test server into an ImageView through ImageFetcher with a memory
 * cache, then waits until a real bitmap shows. It then loads the same URL into a second view and
 * expects the very same Bitmap at once.
 */
package image.loader;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.valtenex.rmd.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageFetcherTest extends AppTestBase {

    private static Bitmap shown(ImageView view) {
        Drawable d = view.getDrawable();
        // A TransitionDrawable fades in the new picture as its second layer, index 1, so that
        // layer is what the view ends up showing.
        if (d instanceof TransitionDrawable) d = ((TransitionDrawable) d).getDrawable(1);
        // A drawable of type AsyncDrawable gives null even if it is a BitmapDrawable, so idleUntil
        // keeps waiting while one is set.
        return d instanceof BitmapDrawable && !(d instanceof AsyncDrawable) ? ((BitmapDrawable) d).getBitmap() : null;
    }

    @Test
    public void loadsAServedPictureIntoAnImageViewAndCachesIt() {
        ImageFetcher fetcher = new ImageFetcher(RuntimeEnvironment.getApplication(), 100);
        ImageCacheParams params = new ImageCacheParams(RuntimeEnvironment.getApplication(), "test_images");
        params.setMemCacheSizePercent(RuntimeEnvironment.getApplication(), 0.25f);
        fetcher.addImageCache(params);
        String url = server.url() + "/static/disease1.png";

        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        fetcher.loadImage(url, view);
        idleUntil("the picture", () -> shown(view) != null);
        Bitmap first = shown(view);

        ImageView again = new ImageView(RuntimeEnvironment.getApplication());
        fetcher.loadImage(url, again);
        // No looper idling runs between loadImage and this check, so the assertion holds only if
        // loadImage sets the bitmap before it returns.
        assertEquals("second load comes from the memory cache at once", first, shown(again));
    }
}
