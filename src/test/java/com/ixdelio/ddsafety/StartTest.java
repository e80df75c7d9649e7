/*
 * Launches the app and checks that the login screen comes up with its phone and password fields
 * and three labels found by text. NATIVE graphics mode makes root.draw produce real pixels, which
 * are saved as target/start.png. The server is started before launch and stopped after, as in the
 * other tests.
 */
package com.ixdelio.ddsafety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixdelio.ddsafety.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.StandInServer;

/**
 * The start: the launcher opens the login screen. Run alone (see the README), it prints the
 * screen's texts and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launcherOpensLoginScreen() throws Exception {
        Activity shown = AppHarness.launch();
        assertEquals(LoginActivity.class, shown.getClass());
        // The decor view is the top of the window, so the texts and the picture cover the whole
        // screen, action bar included.
        View root = shown.getWindow().getDecorView();
        String texts = AppHarness.texts(root);
        System.out.println("Shown: " + shown.getClass().getName() + "\n" + texts);
        assertTrue(shown.findViewById(R.id.et_phone).isShown());
        assertTrue(shown.findViewById(R.id.et_pwd).isShown());
        // The labels are matched by their shown text, so changing their wording in resources
        // breaks these asserts.
        assertTrue(texts.contains("登录"));
        assertTrue(texts.contains("注册新用户"));
        assertTrue(texts.contains("找回密码"));

        // createBitmap throws if the decor view was never laid out and has a zero size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and a missing target directory
        // makes the stream throw.
        try (FileOutputStream out = new FileOutputStream(new File("target/start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
