/*
 * Builds every screen that the manifest offers to the launcher and prints its action bar title.
 */
package com.dalnovan.bluetoothchat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start, not a test: as a home screen would, it asks the package manager for the
 * manifest's launcher entries, opens each screen and prints its action bar title.
 * Run it with: mvn -q test -Dtest=StartScreens
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreens {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            ActivityInfo info = entry.activityInfo;
            // asSubclass throws if a launcher entry is not an Activity. The intent is a copy of
            // the launcher intent, naming the component as a real launch would.
            Activity screen = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class),
                    new Intent(launcher).setClassName(info.packageName, info.name)).setup().get();
            // The title is read after setup, that is after create, start and resume.
            System.out.println(info.name + ": " + screen.getActionBar().getTitle());
        }
    }
}
