/*
 * Checks that the manifest offers exactly the four settings screens to the launcher, no more and
 * no fewer.
 */
package com.dalnovan.bluetoothchat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theManifestOffersEachScreenToTheLauncher() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<String> screens = new ArrayList<>();
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            screens.add(entry.activityInfo.name);
        }
        // The query's order is not fixed, so the names are sorted to compare them with the
        // alphabetical list below.
        Collections.sort(screens);
        assertEquals(Arrays.asList(Settings_Bluetooth.class.getName(), Settings_Customization.class.getName(),
                Settings_Notification.class.getName(), Settings_Themes.class.getName()), screens);
    }
}
