/*
 * Runs the app under Robolectric against the DairyServer that TestSupport starts, and saves a PNG
 * of each screen it opens. It builds the activity that the package manager resolves as the
 * launcher, then the Deactivated list twice, once without and once with the INCOME extra, then
 * ClientPacketActivity with a client's extras. For each screen, screenshot polls through waitFor
 * until the named list has rows, then draws the decor view into a bitmap.
 */
package com.dortavo.dairysaathi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavo.dairysaathi.actvities.ClientPacketActivity;
import com.dortavo.dairysaathi.actvities.Deactivated;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (see README): runs the app under Robolectric against the stand-in server. It
 * opens the launcher activity that the manifest names, then the client list in both modes and the
 * packet screen by intent, and saves a screenshot of each under target/screenshots/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends TestSupport {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the manifest's launcher activity; with none declared, launch is null and the
        // next line throws NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Loads the class by name so that any launcher works; asSubclass throws ClassCastException
        // if it is not an Activity, and setup() runs the lifecycle through resume.
        Activity home = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // The home list lives inside a view pager, which findList handles.
        screenshot(home, "home", R.id.view_pager);

        Intent list = new Intent(app, Deactivated.class);
        screenshot(Robolectric.buildActivity(Deactivated.class, list).setup().get(), "client_list_deactivated", R.id.recycler_list);
        // The same Intent is built again with INCOME added, which switches the screen to all
        // clients.
        list.putExtra("INCOME", "income");
        screenshot(Robolectric.buildActivity(Deactivated.class, list).setup().get(), "client_list_all", R.id.recycler_list);

        Intent packets = new Intent(app, ClientPacketActivity.class).putExtra("client_id", "102").putExtra("name", "Ravi Kumar")
                .putExtra("mobile", "9810000102").putExtra("address", "Lake View");
        // A listId of 0 skips the row check, so the picture is taken after the first layout.
        screenshot(Robolectric.buildActivity(ClientPacketActivity.class, packets).setup().get(), "client_packet", 0);
    }

    /** Waits until the list with this id (0: none) shows rows, then draws the window into a PNG. */
    private static void screenshot(Activity activity, String name, int listId) throws Exception {
        View decor = activity.getWindow().getDecorView();
        waitFor(() -> {
            // Measures on every poll so that rows delivered by a reply are laid out before they
            // are counted; 720x1280 px is the 360x640dp qualifier at xhdpi's factor of 2.
            decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 720, 1280);
            RecyclerView list = listId == 0 ? null : findList(decor, listId);
            // With listId 0 the condition holds at once; if the id is not found, list stays null
            // and waitFor fails after its 10 second timeout.
            return list == null ? listId == 0 : list.getChildCount() > 0;
        });
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // The bitmap matches the size the decor view was laid out to, so the whole window fits.
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        // Creates target/screenshots relative to the working directory when it is missing.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static RecyclerView findList(View root, int listId) {
        View view = root.findViewById(listId);
        // In a ViewPager the list sits in the first attached page, under rv_orders.
        if (view instanceof androidx.viewpager.widget.ViewPager) {
            view = ((androidx.viewpager.widget.ViewPager) view).getChildAt(0).findViewById(R.id.rv_orders);
        }
        return (RecyclerView) view;
    }
}
