package com.dortavo.dairysaathi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.location.LocationUpdatesService;
import com.dortavo.dairysaathi.retrofit.APIClient;

import dairyserver.DairyServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the stand-in server for each test, points the app at it and logs the driver in. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

    public static final String COMPANY_KEY = "654dc6361d018a8badc44be7032f8df8";
    protected DairyServer server;

    @Before
    public void startServer() throws Exception {
        // A new broadcast manager, as in a new process: the screens of earlier tests stay in the old one.
        Field broadcastManager = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcastManager.setAccessible(true);
        broadcastManager.set(null, null);
        server = DairyServer.start();
        System.setProperty(APIClient.BASE_URL_SETTING, server.url());
        savePreference("admin_id", "7");
        savePreference("login_user_id", "12");
        savePreference(COMPANY_KEY, "DS");
        savePreference("login_type", "driver");
        savePreference("route_id", "3");
        savePreference("date", GlobalFunction.getCurrentDate());
        savePreference("route_position", "0");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(APIClient.BASE_URL_SETTING);
    }

    /** Writes a value where the app's login leaves it. */
    protected static void savePreference(String key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences(SharedPrefrence.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    /** Sends a location fix as LocationUpdatesService does. */
    protected static void broadcastFix(double latitude, double longitude) {
        Location fix = new Location("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcastSync(
                new Intent(LocationUpdatesService.Companion.getACTION_BROADCAST()).putExtra(LocationUpdatesService.Companion.getEXTRA_LOCATION(), fix));
    }

    /** Runs the main looper until the condition holds (replies arrive on it from OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                fail("timed out");
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of a list's rows, from the view with the given id in each. */
    protected static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
