/*
 * Shows a full-screen 480 by 800 splash image and, four seconds after createScene, asks
 * SceneManager to build the menu scene.
 */
package com.fensaria.frosty.frozen.slushy.maker.scene;

import com.fensaria.frosty.frozen.slushy.maker.manager.ResourceManager;
import com.fensaria.frosty.frozen.slushy.maker.manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;

public class SplashScene extends Scene {
    private static SplashScene instance;
    private TextureRegion bgRegion;
    Sprite Bg;

    public void createScene() {
        splashBg();
        moveToMenuScreen();
    }

    public static SplashScene getSplashSceneInstance() {
        return instance;
    }

    private void moveToMenuScreen() {
        this.registerUpdateHandler(new TimerHandler(4f, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                // Unregistering inside the callback makes the timer fire once, so the menu scene
                // is created a single time.
                SplashScene.this.unregisterUpdateHandler(pTimerHandler);
                SceneManager.getInstance().createMenuScene();
            }
        }));
    }


    private void splashBg() {
        // The region is sized to the full screen, which matches the sprite drawn from the origin.
        bgRegion = ResourceManager.getInstance().getSimpleRegion(480, 800, "gfx/scene_splash/splash.png");
        Bg = new Sprite(0, 0, 480, 800, bgRegion, ResourceManager.getInstance().vbom);
        this.attachChild(Bg);
    }

}
