package com.lanrovan.android.usersdksocialsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.usersdksocialsecurity.activity.CropActivity;
import com.lanrovan.android.usersdksocialsecurity.activity.EditDefaultAvatar;
import com.lanrovan.android.usersdksocialsecurity.activity.EditHeadPic;
import com.lanrovan.android.usersdksocialsecurity.utils.LrHeadPicUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AvatarTest extends UserTestBase {

    private static final String UPLOADED = "{\"errorCode\":0,\"avatar\":\"https://img.example/a.jpg\"}";

    @Test
    public void aBundledAvatarIsChosenUploadedAndItsAddressAnswered() throws Exception {
        answers.put("/avatar/upload", UPLOADED);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        final Answer answer = new Answer();
        new LoginRegisterNeutronService().chooseAvatar(page, new Params(""), answer);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.LrChooseDefult).performClick();

        Intent headPicIntent = shadowOf(page).getNextStartedActivity();
        EditHeadPic headPic = Robolectric.buildActivity(EditHeadPic.class, headPicIntent).setup().get();
        ShadowActivity.IntentForResult choose = shadowOf(headPic).getNextStartedActivityForResult();
        EditDefaultAvatar avatars = Robolectric.buildActivity(EditDefaultAvatar.class, choose.intent).setup().get();
        GridView grid = (GridView) avatars.findViewById(R.id.GridView1);
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        avatars.findViewById(R.id.confirm).performClick();
        await(() -> answer.done != null);

        JSONObject done = new JSONObject((String) answer.done);
        assertEquals("success", done.getString("status"));
        assertEquals("https://img.example/a.jpg", done.getString("url"));
        assertTrue(request("/avatar/upload").getBodySize() > 0);
        assertTrue(LrHeadPicUtils.getHeadPicFile().exists());
        assertTrue(avatars.isFinishing());

        Answer local = new Answer();
        new LoginRegisterNeutronService().getUserAvatarURL(page, new Params(""), local);
        assertEquals("https://img.example/a.jpg", new JSONObject((String) local.done).getString("url"));
    }

    @Test
    public void aGalleryPictureIsCroppedScaledAndUploaded() throws Exception {
        answers.put("/avatar/upload", UPLOADED);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditHeadPic.class).putExtra(EditHeadPic.SET_HEAD_PIC_ACTION, EditHeadPic.ACTION_CHOOSE_PIC);
        final EditHeadPic headPic = Robolectric.buildActivity(EditHeadPic.class, open).setup().get();

        ShadowActivity.IntentForResult gallery = shadowOf(headPic).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(headPic).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(headPic).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(1.0f, crop.intent.getFloatExtra(CropActivity.EXTRA_RATIO_OF_WIDTH, 0), 0);
        shadowOf(headPic).receiveResult(crop.intent, Activity.RESULT_OK, null);
        await(headPic::isFinishing);

        assertTrue(request("/avatar/upload").getBodySize() > 0);
        assertEquals("https://img.example/a.jpg", LrHeadPicUtils.getHeadPicUrl(headPic));
    }

    @Test
    public void withoutStorageNoPickerOpensAndThePickerScreenCloses() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        for (int action : new int[] {EditHeadPic.ACTION_TAKE_PHOTO, EditHeadPic.ACTION_CHOOSE_PIC}) {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), EditHeadPic.class).putExtra(EditHeadPic.SET_HEAD_PIC_ACTION, action);
            EditHeadPic headPic = Robolectric.buildActivity(EditHeadPic.class, open).setup().get();
            assertEquals(null, shadowOf(headPic).getNextStartedActivityForResult());
            assertTrue(headPic.isFinishing());
        }
    }

    @Test
    public void aPictureWithoutItsCropRatioIsNotCropped() throws Exception {
        LrHeadPicUtils.saveBitmap(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), LrHeadPicUtils.getHeadPicCacheFile());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra(CropActivity.EXTRA_BITMAP_PATH, LrHeadPicUtils.getHeadPicCacheFile().getAbsolutePath());
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        assertEquals(crop.getString(R.string.lr_getPhotoFailed), ShadowToast.getTextOfLatestToast());
        assertTrue(crop.isFinishing());
    }
}
