// Stand-in for the PhotoPicker library's preview launcher (me.iwf.photopicker.PhotoPreview):
// opens PhotoPreviewActivity on the given photos for request code 666; the activity hands the
// photos left after deletions back under "SELECTED_PHOTOS".
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class PhotoPreview {

    public static final int REQUEST_CODE = 666;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_PHOTOS = "photos";
    static final String EXTRA_CURRENT_ITEM = "current_item";

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {

        private final Intent intent = new Intent();

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photoPaths) {
            intent.putStringArrayListExtra(EXTRA_PHOTOS, photoPaths);
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
            return this;
        }

        public void start(Activity activity) {
            intent.setClass(activity, PhotoPreviewActivity.class);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
