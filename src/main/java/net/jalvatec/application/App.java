package net.jalvatec.application;

import android.content.Context;

/**
 * The older Java version's holder of its object graph; the component is made on first use, since the
 * running application (TWPlusApplication) does not build it at its start.
 */
public class App {
    private static AppComponent appComponent;
    /** The application context, kept by the component the first time a screen hands it one. */
    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static synchronized AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = new AppComponent();
        }
        return appComponent;
    }
}
