package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the TexturePacker extension's TexturePackLoader: reads a TexturePacker XML
 * (texture file, and each textureregion's id, x, y, width and height) under its base path; the
 * XML and the image it names must be in the assets.
 */
public class TexturePackLoader {
	private final TextureManager mTextureManager;
	private final String mAssetBasePath;

	public TexturePackLoader(final TextureManager pTextureManager, final String pAssetBasePath) {
		this.mTextureManager = pTextureManager;
		this.mAssetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws Exception {
		final Element root;
		final InputStream in = pAssetManager.open(this.mAssetBasePath + pAssetPath);
		try {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		} finally {
			in.close();
		}
		// This only checks that the image asset opens, unlike the extension, which builds the
		// texture from that image.
		pAssetManager.open(this.mAssetBasePath + root.getAttribute("file")).close();
		final Texture texture = new Texture(this.mTextureManager);
		final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
		final NodeList regions = root.getElementsByTagName("textureregion");
		for (int i = 0; i < regions.getLength(); i++) {
			final Element region = (Element) regions.item(i);
			library.put(new TexturePackerTextureRegion(texture, Integer.parseInt(region.getAttribute("id")), Float.parseFloat(region.getAttribute("x")), Float.parseFloat(region.getAttribute("y")), Float.parseFloat(region.getAttribute("width")), Float.parseFloat(region.getAttribute("height"))));
		}
		return new TexturePack(texture, library);
	}
}
