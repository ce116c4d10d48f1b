/*
 * Supplies what the tests need from a running device. It pumps the main looper and started
 * services, runs a local web server for the menu and credit sites, sets the device time zone to a
 * chosen hour, and returns a Google sign-in result. The site URLs are system properties, so
 * startSite repoints the app at the server it launches, and stopSite ends that process. Tests let
 * the app's posted work and services progress by calling run or until.
 */
package io.open.vinxav.ruufc;

import static org.robolectric.Shadows.shadowOf;

import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.squareup.picasso.PicassoProvider;

import io.open.vinxav.ruufc.view.MainActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Base64;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Runs the app as a device would: the main looper, the started services, the stand-in site. */
public final class Device {
    /**
     * Holds the server process from the last startSite; stopSite destroys it. It is null until a
     * site is started.
     */
    private static Process site;

    static {
        // no test reaches the real sites: until startSite, both settings point at a closed local port
        System.setProperty("ruufc.cardapio.url", "http://127.0.0.1:9/");
        System.setProperty("ruufc.siga.url", "http://127.0.0.1:9/");
    }

    /** Starts stubs/ufcsite on a free port with the sample menu for today and tomorrow, and points the app at it. */
    public static void startSite() throws Exception {
        startSite(Files.readAllLines(new File("stubs/ufcsite/sample-menu.txt").toPath()));
    }

    /** Starts the site with these menu lines for today and tomorrow. */
    public static void startSite(List<String> menu) throws Exception {
        // Each start gets a fresh temporary data directory that holds the menu and cards files.
        File data = Files.createTempDirectory("ufcsite").toFile();
        File stubs = new File("stubs/ufcsite");
        for (int day = 0; day < 2; day++) {
            // Files are named by LocalDate.now() in the default time zone, so at must be called
            // first for the names to match the shifted clock.
            Files.write(new File(data, LocalDate.now().plusDays(day) + ".txt").toPath(), menu);
        }
        Files.copy(new File(stubs, "cards.csv").toPath(), new File(data, "cards.csv").toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The server runs in its own JVM from the compiled classes and is given the data directory
        // and port 0. Its errors go to the test's stderr.
        site = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "target/classes",
                "ufcsite.UfcSiteServer", data.getPath(), "0").redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // The first stdout line must read port N. readLine blocks until the server prints it, and
        // the rest of the server's output is left unread.
        String port = new BufferedReader(new InputStreamReader(site.getInputStream())).readLine().replace("port ", "");
        // The hook ends the server when the JVM exits, even if a test fails before calling
        // stopSite.
        Runtime.getRuntime().addShutdownHook(new Thread(site::destroy));
        String base = "http://127.0.0.1:" + port;
        System.setProperty("ruufc.cardapio.url", base + "/restaurante/cardapio/");
        System.setProperty("ruufc.siga.url", base + "/public/restauranteConsultarSaldo.do");
    }

    /** Sets the device's time zone so that the real clock reads 12 h: lunch, with rating open. */
    public static void atLunch() {
        at(12);
    }

    /** Sets the device's time zone so that the real clock reads this hour. */
    public static void at(int hour) {
        // The offset is the wanted hour minus the UTC hour. For example, 12 wanted at 09 UTC gives
        // GMT+03:00, and at 20 UTC it gives GMT-08:00. Minutes are not adjusted.
        int utcHour = ZonedDateTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", hour - utcHour)));
    }

    /** Returns the Google sign-in result, as the sign-in activity does, for an id token with these claims. */
    public static void signIn(MainActivity a, String sub, String name, String picture) throws Exception {
        String claims = new JSONObject().put("sub", sub).put("name", name).put("picture", picture).toString();
        // The token has three dot-separated parts, and the middle part is the claims JSON in
        // unpadded base64url.
        String token = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".sig";
        JSONObject account = new JSONObject().put("id", sub).put("tokenId", token).put("displayName", name)
                .put("photoUrl", picture).put("email", "maria@example.com").put("expirationTime", "9999999999")
                .put("grantedScopes", new JSONArray().put("email")).put("obfuscatedIdentifier", sub);
        // Takes the next activity the app started for a result, so the sign-in button must have
        // been clicked first. The account JSON becomes a GoogleSignInAccount, which is returned
        // with RESULT_OK.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        Intent result = new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(account.toString()));
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, result);
    }

    public static void stopSite() {
        site.destroy();
    }

    public static ActivityController<MainActivity> launch() {
        // Picasso's provider is set up under the app's authority before the activity is built, so
        // the provider already exists while the activity creates its views.
        Robolectric.setupContentProvider(PicassoProvider.class, "io.open.vinxav.ruufc.com.squareup.picasso");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // setup() takes the activity through to resumed. The 500 ms run then lets posted work and
        // started services settle before the test reads the screen.
        run(500);
        return controller;
    }

    /** Runs the main looper and the started services for about this many milliseconds. */
    public static void run(long millis) {
        // A condition that is never true makes until run to its time-out.
        until(() -> false, millis);
    }

    /** Runs the main looper and the started services until the condition holds; false on time-out. */
    @SuppressWarnings("unchecked")
    public static boolean until(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Each round advances the looper's clock by 20 ms and runs whatever falls due. It then
            // builds and starts each service the app started in that time.
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            Intent started;
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                try {
                    // The intent's component names the service class. Each service is created and
                    // given one start command.
                    Class<? extends IntentService> service = (Class<? extends IntentService>) Class.forName(started.getComponent().getClassName());
                    Robolectric.buildIntentService(service, started).create().startCommand(0, 1);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            // The condition is checked after each round and before the deadline. So a condition
            // already met returns true even past the time-out, and at least one round always runs.
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // The real-time sleep lets network and database threads progress between rounds,
                // so the looper gains about as much time as the wall clock.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
