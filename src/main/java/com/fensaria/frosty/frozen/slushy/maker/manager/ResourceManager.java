/*
 * Keeps one shared holder for the engine, activity, camera and vertex buffer manager, and uses
 * them to load texture regions from assets. prepareManager must run before any loader, because
 * every loading path reads activity or engine from those fields. Select-cup loading fills a public
 * array of 26 regions from a texture-pack XML, and SceneManager calls it before it builds that
 * scene. The other methods each build a new loaded atlas or pack per call and return a plain,
 * tiled or multi-frame region taken from it.
 */
package com.fensaria.frosty.frozen.slushy.maker.manager;

import com.fensaria.frosty.frozen.slushy.maker.Game;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourceManager {

    /**
     * Created eagerly; its four public fields stay null until prepareManager assigns them.
     */
    private static final ResourceManager INSTANCE = new ResourceManager();

    public static void prepareManager(Engine engine, Game activity,
                                      Camera camera, VertexBufferObjectManager vbom) {
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
    }

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public Engine engine;
    public Game activity;
    public Camera camera;
    public VertexBufferObjectManager vbom;


    public void loadSelectCupResources() {
        loadSelectCupGraphics();
    }

    /**
     * Only clears the array reference; nothing here unloads the pack texture.
     */
    public void unloadSelectCupResources() {
        selectCupRegion = null;
    }

    /**
     * Index i holds the region with pack id i, for i from 0 to 25.
     */
    public TextureRegion[] selectCupRegion;

    private void loadSelectCupGraphics() {
        // The ids are the identity sequence 0..25, so array slot i is filled from pack entry i.
        int texCount = 26;
        final int[] ids = new int[texCount];
        for (int i = 0; i < ids.length; i++)
            ids[i] = i;

        String xml = "select_cup_tp.xml";
        String texturePath = "gfx/scene_SelectCup/";
        TexturePackTextureRegionLibrary library = null;
        selectCupRegion = new TextureRegion[ids.length];
        try {
            // Image files named in the XML are resolved under texturePath, and loadTexture must
            // run before the regions are drawn.
            final TexturePack texturePack = new TexturePackLoader(this.activity.getTextureManager(), texturePath).loadFromAsset(this.activity.getAssets(), xml);
            texturePack.loadTexture();
            library = texturePack.getTexturePackTextureRegionLibrary();
        } catch (Exception e) {
            // The exception is printed and not rethrown, so library remains null when loading
            // fails.
            e.printStackTrace();
        }

        for (int i = 0; i < this.selectCupRegion.length; i++) {
            this.selectCupRegion[i] = library.get(ids[i]);
        }
    }

    /**
     * Each call makes and loads a separate atlas of width by height; the image sits at 0,0, so the
     * atlas must be at least as large as the image.
     */
    public TextureRegion getSimpleRegion(int width, int height, String imgName) {
        BitmapTextureAtlas btaAtlas = new BitmapTextureAtlas(engine.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        engine.getTextureManager().loadTexture(btaAtlas);
        return BitmapTextureAtlasTextureRegionFactory.createFromAsset(btaAtlas, activity, imgName, 0, 0);
    }

    /**
     * The image is split into tileCol by tileRow equal tiles, e.g. a 400x200 image with 4 columns
     * and 2 rows gives 8 tiles of 100x100.
     */
    public TiledTextureRegion getTiledRegion(int width, int height, String imgName, int tileCol, int tileRow) {
        BitmapTextureAtlas btaAtlas = new BitmapTextureAtlas(engine.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        engine.getTextureManager().loadTexture(btaAtlas);
        return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(btaAtlas, activity, imgName, 0, 0, tileCol, tileRow);
    }

    public TiledTextureRegion getAnimatedRegion(String srcBasePath, String xmlName, int[] tileIds , int animationAllowed) {
        TexturePack txpAbstractTexturePack = getTexturePack(srcBasePath, xmlName);
        TexturePackTextureRegionLibrary libTextureRegionLibrary = txpAbstractTexturePack.getTexturePackTextureRegionLibrary();
        // With 0, tiles follow tileIds in order, e.g. {3, 1} makes tile 0 pack id 3 and tile 1
        // pack id 1; otherwise tileIds is ignored.
        if (animationAllowed == 0) {
            final TexturePackerTextureRegion[] entityTiles = new TexturePackerTextureRegion[tileIds.length];
            for (int i = 0; i < entityTiles.length; i++) {
                entityTiles[i] = libTextureRegionLibrary.get(tileIds[i]);
            }
            // Every tile refers to the one shared pack texture.
            return new TiledTextureRegion(txpAbstractTexturePack.getTexture(), entityTiles);
        } else {
            // A non-zero value is the number of leading tiles taken from the pack
            final TexturePackerTextureRegion[] entityTiles = new TexturePackerTextureRegion[animationAllowed];
            for (int i = 0; i < entityTiles.length; i++) {
                entityTiles[i] = libTextureRegionLibrary.get(i);
            }
            return new TiledTextureRegion(txpAbstractTexturePack.getTexture(), entityTiles);
        }
    }

    /**
     * Returns null when loading throws, after printing the stack trace.
     */
    private TexturePack getTexturePack(String path,String xmlFile) {
        TexturePack sTexturePack = null;
        try {
            sTexturePack = new TexturePackLoader(activity.getTextureManager(), path).loadFromAsset(activity.getAssets(), xmlFile);
            sTexturePack.loadTexture();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sTexturePack;
    }

}
