/*
 * Watches the DCIM/Camera folder on external storage for created files. For each name ending in
 * .jpg or .jpeg, in any letter case, it starts LogoActivity in a new task with the full path in
 * the "path" extra. The watcher is created on the first start command and stopped in onDestroy.
 */
package com.DorlaVel.ShotOn.Camera.services;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.FileObserver;
import android.os.IBinder;

import com.DorlaVel.ShotOn.Camera.LogoActivity;

import java.io.File;

/**
 * While started, watches the camera's photo folder and hands each new photo to LogoActivity,
 * which stamps it.
 */
public class FileObserverService extends Service {

    /**
     * Held in a field so the watcher stays reachable for as long as the service runs.
     */
    private FileObserver observer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated start commands reuse the running watcher instead of adding a second one.
        if (observer == null) {
            final File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
            observer = new FileObserver(folder.getAbsolutePath(), FileObserver.CREATE) {
                @Override
                public void onEvent(int event, String path) {
                    // path may be null; lowercasing first lets both IMG.JPG and a.jpeg match.
                    if (path == null || !path.toLowerCase().matches(".*\\.jpe?g")) {
                        return;
                    }
                    Intent stamp = new Intent(FileObserverService.this, LogoActivity.class);
                    // The event path is relative to the watched folder, so it is joined with
                    // folder.
                    stamp.putExtra("path", new File(folder, path).getAbsolutePath());
                    // Required because the activity is started from a service context rather than
                    // from an activity.
                    stamp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(stamp);
                }
            };
            observer.startWatching();
        }
        // Asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (observer != null) {
            observer.stopWatching();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
