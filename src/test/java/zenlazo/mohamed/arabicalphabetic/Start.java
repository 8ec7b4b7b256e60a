/*
 * Follows the manifest's launcher entry through the package manager, builds that class with
 * Robolectric and prints what the menu shows. The only output is the console lines and the PNG
 * file, since nothing is asserted, so it fails only if startup, a lookup or the file write throws.
 */
package zenlazo.mohamed.arabicalphabetic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does, at the launcher activity of the manifest, prints what its menu
 * shows and saves a picture of it as target/menu.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded from the launch intent's component name, so this follows whichever
        // activity the manifest declares as launcher.
        Activity menu = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // Runs work posted during setup before any view is read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Started " + launch.getComponent().getClassName());
        System.out.println("Message: " + ((TextView) menu.findViewById(R.id.txtMessage)).getText());
        int[] rows = {R.id.linear1, R.id.linear2, R.id.linear3};
        for (int r = 0; r < rows.length; r++) {
            ViewGroup row = menu.findViewById(rows[r]);
            StringBuilder names = new StringBuilder("Row " + (r + 1) + ":");
            for (int i = 0; i < row.getChildCount(); i++) {
                // Each button is named by the drawable resource its background was created from.
                int id = shadowOf(row.getChildAt(i).getBackground()).getCreatedFromResId();
                names.append(' ').append(app.getResources().getResourceEntryName(id));
            }
            System.out.println(names);
        }

        Bitmap picture = Host.draw(menu.getWindow().getDecorView());
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        FileOutputStream out = new FileOutputStream("target/menu.png");
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Saved target/menu.png");
    }
}
