/*
 * Draws the launched start screen's decor view onto a bitmap of the same size. If a dialog is
 * showing, it dims that bitmap and draws the dialog's decor view centred on top, then writes the
 * result as a PNG. Native graphics mode and fixed qualifiers give real pixels at a known size.
 */
package cs.apps.notiificationlogs;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start: not a test. Starts the app as the launcher does, from the package's launcher intent,
 * lets the start screen load and writes target/start.png, with the notification-access dialog
 * over it when it shows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        launch();
        View screen = activity.getWindow().getDecorView();
        // At xhdpi a dp is 2 pixels, so the 360dp width gives a 720-pixel bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // The dialog is a window of its own: dim the screen and draw it in the middle.
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            // Each offset is half the size difference: a 600-pixel-wide dialog on a 720-pixel
            // screen starts at 60.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // A relative path, resolved against the directory the test runs in; opening fails if
        // target does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/start.png");
    }
}
