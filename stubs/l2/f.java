// Stand-in for CarouselView's ImageListener under the short name the shrinker gave it in the app's build
// (StreamMainActivity implements it under this name).
package l2;

import com.synnapps.carouselview.ImageListener;

public interface f extends ImageListener {
}
