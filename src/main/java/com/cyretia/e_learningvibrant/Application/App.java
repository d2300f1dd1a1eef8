/*
 * Sets up the process-wide state the rest of the app reads. At startup it creates the shared
 * TinyDB store, initializes Firebase and the icon fonts, and picks the flavor flags and API base
 * URL. Static helpers give every screen that store and a Retrofit instance built against the
 * chosen URL, plus a logout that clears the store.
 */
package com.cyretia.e_learningvibrant.Application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.google.firebase.FirebaseApp;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.joanzapata.iconify.fonts.SimpleLineIconsModule;
import com.cyretia.e_learningvibrant.Activities.LoginActivity;
import com.cyretia.e_learningvibrant.BuildConfig;
import com.cyretia.e_learningvibrant.Models.ModelTestQuestion;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class App extends Application {

    public static boolean isVibrant;
    public static boolean isGuideBook;

    public static String BASE_URL = "https://app-main.example/api/";

    /**
     * This is null until onCreate runs, so db() must not be called earlier.
     */
    public static TinyDB tinyDB;
    public ModelTestQuestion currentModelTest;

    @Override
    public void onCreate() {
        super.onCreate();
        tinyDB = new TinyDB(this);
        FirebaseApp.initializeApp(this);
        // This must come after the store is created, because the devbuild branch reads a saved
        // server choice.
        setUpFlavors();

        Iconify
                .with(new FontAwesomeModule())
                .with(new SimpleLineIconsModule());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    private void setUpFlavors() {
        // A flavor with no matching case keeps the default BASE_URL and leaves both flags false.
        switch (BuildConfig.FLAVOR) {
            case "live":
                isVibrant = true;
                BASE_URL = "https://app-main.example/api/";
                break;
            case "guidebook":
                isGuideBook = true;
                BASE_URL = "https://api.books-app.example/api/";
                break;
            case "devbuild":
                isVibrant = true;
                // Only the exact value LIVE_SERVER selects the main server; any other saved string
                // selects the test server.
                if (db().getString("SERVER").equals("LIVE_SERVER")) {
                    BASE_URL = "https://app-main.example/api/";
                } else {
                    BASE_URL = "https://test.app-main.example/api/";
                }
                break;
        }
    }

    public static TinyDB db() {
        return tinyDB;
    }

    /**
     * Each call builds a new Retrofit, so the current BASE_URL and login state are read at call
     * time rather than cached.
     */
    public static Retrofit vibrantRetrofit() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(App.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create());

        // Only logged-in sessions get a custom client with five-minute connect and read timeouts
        // and the token header. Otherwise Retrofit uses its default OkHttp client.
        if (db().getBoolean("USER_LOGGED_IN")) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES);

            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request original = chain.request();
                    // The token is read on every request, so a token saved after the client was
                    // built is still sent. header() replaces any Authorization value already
                    // present.
                    Request request = original.newBuilder()
                            .header("Authorization", "Token " + db().getString("USER_TOKEN"))
                            .method(original.method(), original.body())
                            .build();

                    return chain.proceed(request);
                }
            });


            OkHttpClient client = httpClient.build();
            retrofitBuilder.client(client);
        }
        return retrofitBuilder.build();
    }

    public static void logOut(Activity activity) {
        // Clearing the store also drops the login flag and token, so later vibrantRetrofit calls
        // build clients without the header. finish() removes the current screen once login has
        // started.
        db().clear();
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
