/*
 * Tracks the scene shown on the engine and its type, and owns one reference to each screen. Each
 * create method builds a new scene, runs its build method, switches the engine to it through
 * setScene(SceneType), and stores it for the getter, which returns null until that create has run.
 * setScene(Scene) reads the engine from ResourceManager on every call, so
 * ResourceManager.prepareManager must run first. The instance is created lazily on the first
 * getInstance call.
 */
package com.fensaria.frosty.frozen.slushy.maker.manager;

import com.fensaria.frosty.frozen.slushy.maker.scene.DecoratingScene;
import com.fensaria.frosty.frozen.slushy.maker.scene.MenuScene;
import com.fensaria.frosty.frozen.slushy.maker.scene.SelectCupScene;
import com.fensaria.frosty.frozen.slushy.maker.scene.SelectFlavour;
import com.fensaria.frosty.frozen.slushy.maker.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;

public class SceneManager {

    private Scene currentScene;
    /**
     * Starts as SCENE_SPLASH, so getCurSceneType reports splash even before any scene is set.
     */
    private SceneType currentSceneType = SceneType.SCENE_SPLASH;
    private Engine engine;
    private static SceneManager INSTANCE;
    private SplashScene splashScene;
    private MenuScene menuScene;
    private SelectCupScene selectCup;
    private SelectFlavour selectFlavour;
    private DecoratingScene decorating;


    /**
     * @return the {@link SceneManager} instance.
     */
    public static SceneManager getInstance() {
        if (INSTANCE == null)
            INSTANCE = new SceneManager();
        return INSTANCE;
    }

    /**
     * @return the current {@link Scene}.
     */
    public Scene getCurrentScene() {
        return currentScene;
    }

    public SceneType getCurSceneType() {
        return this.currentSceneType;

    }

    /**
     * Sets the given {@link Scene} on the engine and remembers it as the current one.
     *
     * @param pScene
     */
    public void setScene(final Scene pScene) {
        // Read again on each switch rather than cached once, so it reflects whatever
        // prepareManager last assigned.
        engine = ResourceManager.getInstance().engine;

        engine.setScene(pScene);
        this.currentScene = pScene;
    }

    /**
     * Only switches to an already created scene and remembers its type. A type whose create
     * method has not run passes null to the engine. SCENE_JUG_MIXING has no case and leaves the
     * scene and its type unchanged.
     */
    public void setScene(final SceneType pSceneType) {

        switch (pSceneType) {
            case SCENE_SPLASH:
                this.setScene(splashScene);
                break;
            case SCENE_MENU:
                this.setScene(menuScene);
                break;
            case SCENE_SELECTCUP:
                this.setScene(this.selectCup);
                break;
            case SCENE_SELECTFLAVOR:
                this.setScene(this.selectFlavour);
                break;
            case SCENE_DECORATING:
                this.setScene(this.decorating);
                break;
            // Returning here skips the type update, so currentSceneType stays in step with the
            // scene actually shown.
            default:
                return;
        }
        this.currentSceneType = pSceneType;

    }

    public void createGameResources() {
    }

    /**
     * The callback receives the splash scene after it is already set on the engine.
     */
    public void createSplashScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
        this.splashScene = new SplashScene();
        this.splashScene.createScene();
        this.setScene(SceneType.SCENE_SPLASH);
        pOnCreateSceneCallback.onCreateSceneFinished(this.splashScene);
    }

    public Scene createMenuScene() {
        // A repeat call replaces the stored menu, and the getter then returns the new one.
        this.menuScene = new MenuScene();
        this.menuScene.createMenuScene();
        this.setScene(SceneType.SCENE_MENU);
        return this.menuScene;
    }

    public MenuScene getMenuInstance() {
        return this.menuScene;
    }

    public Scene createSelectCupScene() {
        // Regions load before the scene is constructed, so selectCupRegion is filled by the time
        // createSelectCup runs.
        ResourceManager.getInstance().loadSelectCupResources();
        this.selectCup = new SelectCupScene();
        this.selectCup.createSelectCup();
        this.setScene(SceneType.SCENE_SELECTCUP);
        return this.selectCup;
    }

    public SelectCupScene getSelectCupInstance() {
        return this.selectCup;
    }

    public Scene createSelectFlavorScene() {
        // Same sequence as the other creators: construct, build with create_SelectFlavor, switch,
        // return.
        this.selectFlavour = new SelectFlavour();
        this.selectFlavour.create_SelectFlavor();
        this.setScene(SceneType.SCENE_SELECTFLAVOR);
        return this.selectFlavour;
    }

    public SelectFlavour getSelectFlavorInstance() {
        return this.selectFlavour;
    }

    public Scene createDecoratingScene() {
        // Stored before the switch, because setScene(SceneType) reads this field.
        this.decorating = new DecoratingScene();
        this.decorating.createDecorating();
        this.setScene(SceneType.SCENE_DECORATING);
        return this.decorating;
    }

    public DecoratingScene getDecoratingInstance() {
        return this.decorating;
    }


    /**
     * SCENE_JUG_MIXING has no scene field or create method here.
     */
    public enum SceneType {
        SCENE_SPLASH, SCENE_MENU, SCENE_SELECTCUP ,SCENE_SELECTFLAVOR, SCENE_JUG_MIXING, SCENE_DECORATING ;
    }
}
