/*
 * A diagnostic run with no assertions: it passes whenever Math_planet launches. It prints the
 * engine's options, the loading view's class and each plugin name with its handler class, all read
 * from private fields by reflection. Unlike GameTest, it neither clears BXSDKManager nor seeds
 * ANDROID_ID.
 */
package com.ralrobex.mathplanet;

import com.ixvodor.core.sdk.BXSDKManager;
import com.ralrobex.mathplanet.math.planet.Math_planet;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * The host's part: launches Math_planet as Android does and prints what the engine was given and
 * which plugins were created. Run it with: mvn -B -q test -Dtest=GameHost
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {

    @Test
    public void start() {
        Math_planet game = Robolectric.buildActivity(Math_planet.class).setup().get();
        // gameEngine is private in Math_planet; renaming that field breaks this line and GameTest.
        EgretGameEngine engine = ReflectionHelpers.getField(game, "gameEngine");
        System.out.println("engine options: " + engine.getOptions());
        System.out.println("loading view: " + engine.getLoadingView().getClass().getName());
        Map<String, Object> plugins = ReflectionHelpers.getField(BXSDKManager.getInstance(), "_sdkHandler");
        for (Map.Entry<String, Object> plugin : plugins.entrySet()) {
            System.out.println("plugin " + plugin.getKey() + ": " + plugin.getValue().getClass().getName());
        }
    }
}
