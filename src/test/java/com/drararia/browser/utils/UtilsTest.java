/*
 * Independent Robolectric tests of the helper classes: a QQ share relayed through ShareToTencent,
 * encrypted and plain shared prefs, triple DES helpers, PermissionHelper requests,
 * ImageOptionsFactory output, FileCache.CacheManager's directory totals and a byte-array resource.
 * Only the prefs test clears shared state first. Its own keys do not collide with the other tests.
 */
package com.drararia.browser.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bumptech.glide.load.resource.YYYYYYYYYYYYYYYYYYYYYY.YYYYYYYYYYYYYYYYYYYYYY_2;
import com.JJJJJJJJJJJJJJJJJJJJJJJJJJJ.YYYYYYYYYYYYYYYYYYYYYY.JJJJJJJJJJJJJJJJJJJJJJJJJJJ.SBSBSBSBBB_2;
import com.drararia.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void shareLauncherHandsPageThroughShareToTencentToQq() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // ShareLauncher only starts ShareToTencent; that activity is then built from the captured
        // intent and forwards to QQ itself.
        ShareLauncher.startShare(host, ShareStyle.IMAGE_AND_TEXT, "Title", "Desc", "http://page", "http://page/a.png");
        ShareToTencent share = Robolectric.buildActivity(ShareToTencent.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Intent qq = shadowOf(share).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", qq.getComponent().getPackageName());
        assertEquals("Title", qq.getStringExtra(Intent.EXTRA_SUBJECT));
        // Description, page URL and image URL are joined with newlines in that order.
        assertEquals("Desc\nhttp://page\nhttp://page/a.png", qq.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.isFinishing());
    }

    @Test
    public void encryptedPrefsKeepTheirOwnKeys() {
        SharedPrefsUtil.clear(app);
        // The same key name goes to the encrypted and the plain store. Each read must return its
        // own value, so neither write overwrites the other.
        SharedPrefsUtil.setEncryptedString(app, "name", "secret");
        SharedPrefsUtil.setString(app, "name", "plain");
        assertEquals("secret", SharedPrefsUtil.getEncryptedString(app, "name", "none"));
        assertEquals("plain", SharedPrefsUtil.getString(app, "name", "none"));
    }

    @Test
    public void tripleDesRoundTripsAndRefusesWrongKeyOrText() {
        String cipher = TripleDesUtil.encryptDes("hello 你好");
        // Ciphertext must be whole pairs of hex digits, and the message argument shows it when the
        // match fails.
        assertTrue(cipher, cipher.matches("([0-9a-f]{2})+"));
        assertEquals("hello 你好", TripleDesUtil.decryptDes(cipher));
        // Decrypting with another key and IV must not give back the plain text.
        assertNotEquals("hello 你好", TripleDesUtil.decryptDes(cipher, "ANOTHER_DESEDE_KEY_OF_24_BYTES", "692r4a67"));
        // Input that is not hex makes decryptDes return null rather than throw.
        assertNull(TripleDesUtil.decryptDes("not hex"));
        // A key that is not 24 bytes is still accepted by the Base64 pair and round-trips.
        String base64 = TripleDesUtil.encryptBase64("hello", "short key", "12345678");
        assertEquals("hello", TripleDesUtil.decryptBase64(base64, "short key", "12345678"));
    }

    @Test
    public void permissionHelperAsksOnlyForMissingPermissions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // CAMERA is granted on the application, so only RECORD_AUDIO is left to request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        PermissionHelper.getInstance().addPermissions(activity,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        Activity granted = Robolectric.buildActivity(Activity.class).setup().get();
        // CAMERA is still granted from above, so no request may be made at all.
        PermissionHelper.getInstance().addPermissions(granted, new String[]{Manifest.permission.CAMERA});
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void imageOptionsFixedChainWinsOverGivenIds() {
        // The ids passed in, 5 and 6, must not show up: both image fields come out as welcome_bg.
        SBSBSBSBBB_2 options = ImageOptionsFactory.buildImageOptions(5, 6);
        assertEquals(R.mipmap.welcome_bg, options.JJJJJJJJJJJJJ);
        assertEquals(R.mipmap.welcome_bg, options.JJJJJJJJJJJJJJJJJJJJJJJJJJJ);
    }

    @Test
    public void cacheManagerTotalsItsDirectoryInBackground() throws Exception {
        File dir = Files.createTempDirectory("cache").toFile();
        Files.write(new File(dir, "a").toPath(), new byte[3]);
        Files.write(new File(dir, "b").toPath(), new byte[5]);
        // The manager counts files after construction, so the loop waits up to 100 × 20 ms for
        // cacheCount to become non-zero.
        FileCache.CacheManager cache = new FileCache.CacheManager(dir);
        for (int i = 0; i < 100 && cache.cacheCount.get() == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(2, cache.cacheCount.get());
        // 3 + 5 bytes from the two files give 8.
        assertEquals(8, cache.cacheSize.get());
        assertEquals(2, cache.lastUsageDates.size());
    }

    @Test
    public void byteArrayResourceSharesTheArray() {
        byte[] bytes = new byte[1024];
        YYYYYYYYYYYYYYYYYYYYYY_2 resource = new YYYYYYYYYYYYYYYYYYYYYY_2(bytes);
        // The resource must hand back the very array it was given, not a copy, and report its
        // length of 1024 as size.
        assertSame(bytes, resource.JJJJJJJJJJJJJJJJJJJJJJJJJJJ());
        assertEquals(1024, resource.SBSBSBSBBB());
    }
}
