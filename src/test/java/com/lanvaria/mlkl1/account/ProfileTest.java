/*
 * Exercises the profile screen reached from the avatar on the "my" tab: changing the nickname, and
 * changing the avatar from the photo album and from the camera. For the avatar the test plays the
 * device's apps itself. It writes pictures into shared storage and answers the camera and crop
 * intents by writing files where they point. It then checks that the compressed file the app kept
 * is exactly what reached the backend's upload store.
 */
package com.lanvaria.mlkl1.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.UpdateUserNameActivity;
import com.lanvaria.mlkl1.activity.UserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Base64;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;
import stubserver.Store;

public class ProfileTest extends AccountTestBase {

    /**
     * Waits for the nickname so the avatar is tapped on the logged-in view; logged out, the same
     * tap opens the login screen, as LoginTest shows.
     */
    private static UserInfoActivity profile(MainActivity main) {
        waitFor("the user info", () -> "小美".equals(text(main, R.id.tv_username)));
        click(main, R.id.iv_head);
        return follow(main, UserInfoActivity.class);
    }

    @Test
    public void nicknameIsChangedOnTheProfile() {
        MainActivity main = loggedInOnMyTab();
        UserInfoActivity info = profile(main);
        assertEquals("小美", text(info, R.id.tv_name));
        // The profile masks the middle four digits of the phone number.
        assertEquals("138****0001", text(info, R.id.tv_tel));
        assertEquals("分销商", text(info, R.id.tv_userType));
        click(info, R.id.ll_name);
        UpdateUserNameActivity edit = follow(info, UpdateUserNameActivity.class);
        assertEquals("小美", text(edit, R.id.et_content));

        // Spaces only count as empty, so the name is refused on the screen.
        type(edit, R.id.et_content, "   ");
        click(edit, R.id.title_right);
        assertEquals("请输入用户名", lastToast());
        type(edit, R.id.et_content, "美美");
        click(edit, R.id.title_right);
        waitFor("the new name saved", edit::isFinishing);
        assertEquals("美美", user(PHONE).get("nickname").getAsString());
        back(edit, info);
        assertEquals("美美", text(info, R.id.tv_name));
        back(info, main);
        waitFor("the new name on the my tab", () -> "美美".equals(text(main, R.id.tv_username)));
    }

    /** A small picture, as the device's camera or gallery holds one (written by the host). */
    private static byte[] picture(int rgb, String format) throws Exception {
        // 400 by 300 pixels, the left half (x below 200) in the given colour and the right half
        // white.
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, x < 200 ? rgb : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    /**
     * The host's crop app: answers UserInfoActivity's crop request (1111) as the system's would, reading the
     * picture it was given and writing the cropped square where the request asks; then the upload runs.
     */
    private static JsonObject cropAndUpload(UserInfoActivity info) throws Exception {
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        BufferedImage source;
        try (InputStream in = info.getContentResolver().openInputStream(crop.getData())) {
            source = ImageIO.read(in);
        }
        // For a 400 by 300 source this is 300, so the top-left 300 by 300 square, which still
        // holds both colours, is scaled down to 200 by 200.
        int side = Math.min(source.getWidth(), source.getHeight());
        BufferedImage square = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        square.createGraphics().drawImage(source, 0, 0, 200, 200, 0, 0, side, side, null);
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri is written through its path as a plain file, so the crop request must
        // point at a file.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            ImageIO.write(square, "jpg", out);
        }
        ImageView head = info.findViewById(R.id.iv_head);
        // Kept before the result is delivered so the wait can tell the old drawable from the new
        // one.
        Drawable shown = head.getDrawable();
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor("the new face saved and shown", () -> head.getDrawable() != shown && head.getDrawable() instanceof BitmapDrawable);
        assertEquals("https", schemeOf("/v1/user/getUploadAuth"));
        String face = user(PHONE).get("face").getAsString();
        assertTrue(face, face.startsWith("http://app.example/upload/picture?key="));
        // The upload's store key is everything after "key=" in the face URL; the 4 skips those
        // four characters.
        return Store.find("uploads", "key", face.substring(face.indexOf("key=") + 4));
    }

    @Test
    public void avatarIsPickedOrShotCroppedAndUploaded() throws Exception {
        // the host lays out the device's shared storage as a phone does: DCIM, Pictures, ... under its root
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The album holds exactly one PNG, which the picker's grid is expected to list alone.
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        album.mkdirs();
        Files.write(new File(album, "IMG_0001.png").toPath(), picture(0xE91E63, "png"));
        MainActivity main = loggedInOnMyTab();
        UserInfoActivity info = profile(main);

        // from the album
        click(info, R.id.ll_head);
        clickInDialog(R.id.tv_album);
        PhotoPickerActivity picker = follow(info, PhotoPickerActivity.class);
        // The picker's views are reached by position in its layout: the grid is the root's second
        // child and the done button is the third child of the root's first.
        LinearLayout root = (LinearLayout) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) root.getChildAt(1);
        assertEquals(1, grid.getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        TextView done = (TextView) ((ViewGroup) root.getChildAt(0)).getChildAt(2);
        assertEquals("完成(1/1)", done.getText().toString());
        click(done);
        back(picker, info);
        JsonObject upload = cropAndUpload(info);
        // The app keeps its compressed copy in an imageCache folder under its package name on
        // shared storage; exactly one file is there after the first upload.
        File[] compressed = new File(Environment.getExternalStorageDirectory(), info.getPackageName() + "/imageCache").listFiles();
        assertEquals(1, compressed.length);
        // The uploaded data is the Base64 of that compressed file, not of the original PNG.
        assertEquals(Base64.getEncoder().encodeToString(Files.readAllBytes(compressed[0].toPath())), upload.get("data").getAsString());

        // from the camera
        click(info, R.id.ll_head);
        clickInDialog(R.id.tv_camera);
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Plays the camera: the shot is written through the content resolver to the Uri the
        // capture intent supplied.
        try (OutputStream out = info.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(picture(0x2196F3, "jpg"));
        }
        // No data intent comes back, since the picture already sits at the output Uri.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        // The second upload is stored under a key different from the first.
        assertNotEquals(upload.get("key").getAsString(), cropAndUpload(info).get("key").getAsString());
    }
}
