/*
 * A bound Android service that installs a client under the app's files directory when created,
 * then keeps a delayed task pending on its handler while no client is bound. The delayed task is
 * tagged with token f, so binding or rebinding cancels it. Unbinding posts w and re-arms the task
 * at 10 seconds, where creation armed it at 20 seconds. The flag i is true only between a
 * successful b() and onDestroy. onDestroy calls c and a only if b() got far enough to create them.
 */
package com.prirono.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import java.io.IOException;
import java.util.HashSet;

public class StreamService extends Service {

	
    private static final prirono.p.a.a_2 m = new t();
    HashSet d_3 = new HashSet();
    HashSet e = new HashSet();
    i c;
    int g;
    String b;
    boolean i;
    prirono.p.a.a.e a;
    private Handler h;
    private Object f = new Object();
    Runnable j = new z(this);
    private final e k = new aa(this);
    prirono.p.a.a_2 l = new s(this);

    /**
     * All four a(...) overloads post their work to handler h rather than running it inline, so h
     * must be set before any of them is called.
     */
    private void a(int status) {
        this.h.post(new r(this, status));
    }

    /**
     * Clearing every callback tagged with f first leaves at most one delayed task pending. For
     * example, onCreate arms it at now+20000 ms, and a later unbind replaces that with now+10000
     * ms.
     */
    private void a(long delay) {
        this.h.removeCallbacksAndMessages(this.f);
        this.h.postAtTime(new x(this), this.f, SystemClock.uptimeMillis() + delay);
    }

    private void a(a_2 logger) {
        this.h.post(new v(this, logger));
    }

    private void a(f event) {
        this.h.post(new u(this, event));
    }

    /**
     * If q.a(this) throws IOException, this returns early with c and a still null and i still
     * false, which is why onDestroy null-checks both.
     */
    private void b() {
        this.l.a("OCTOSERVICE", "Creating Prirono service");
        // The working path is the app's files directory plus "/prirono", and it is passed to d.a
        // below.
        this.b = this.getFilesDir().getAbsolutePath() + "/prirono";
        this.l.a("OCTOSERVICE", "Installing Prirono client");

        try {
            q.a(this);
        } catch (IOException ex) {
            this.l.a("OCTOSERVICE", "Prirono client is not installed properly: " + ex);
            return;
        }

        // c is built on handler h, so onCreate must create h before calling b().
        this.c = new i(this.h);
        this.c.a(this);
        this.i = true;
        this.a = prirono.p.a.a.d.a(this.b, this.j, this.c, this.l);
        this.a.a_(new y(this));
    }

    /**
     * Returns the shared static m; StreamServiceDebug overrides this to return its own static
     * instance.
     */
    protected prirono.p.a.a_2 a() {
        return m;
    }

    public IBinder onBind(Intent intent) {
        this.h.removeCallbacksAndMessages(this.f);
        return this.k;
    }

    public void onCreate() {
        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread in onCreate.
        this.h = new Handler();
        this.b();
        this.a(20000L);
        super.onCreate();
    }

    public void onDestroy() {
        this.l.a("OCTOSERVICE", "Destroying Prirono service (" + this + ")");
        this.i = false;
        if(this.c != null) {
            this.c.a();
        }
        if(this.a != null) {
            this.a.a("Destroying Android service");
        }

        super.onDestroy();
    }

    public void onRebind(Intent intent) {
        this.h.removeCallbacksAndMessages(this.f);
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        this.l.a("OCTOSERVICE", "Starting Prirono service (" + this + ") with id " + startId);
        // START_NOT_STICKY tells the system not to recreate the service after it is killed, unless
        // start intents are still pending.
        return START_NOT_STICKY;
    }

    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind on the next bind, and onRebind cancels the
        // 10-second task armed here.
        this.h.post(new w(this));
        this.a(10000L);
        return true;
    }

}
