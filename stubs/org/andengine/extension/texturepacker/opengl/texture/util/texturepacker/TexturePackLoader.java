/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. Reads an atlas from the assets: a <texture file=".."> root holding
 * <textureregion src=".." width=".." height=".."/> items (positions in the image are not needed: nothing
 * is drawn); the image must be there too. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.InputStream;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.xmlpull.v1.XmlPullParser;

public class TexturePackLoader {

	private final TextureManager textureManager;
	private final String assetBasePath;

	public TexturePackLoader(final TextureManager pTextureManager, final String pAssetBasePath) {
		this.textureManager = pTextureManager;
		this.assetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws TexturePackParseException {
		try (InputStream in = pAssetManager.open(this.assetBasePath + pAssetPath)) {
			final XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			Texture texture = null;
			final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if ("texture".equals(parser.getName())) {
					final String imagePath = this.assetBasePath + attribute(parser, "file");
					// The image is only opened and closed to prove it exists; unlike the library,
					// which builds a bitmap texture from it, nothing is decoded.
					pAssetManager.open(imagePath).close();
					texture = new Texture(this.textureManager, imagePath);
				} else if ("textureregion".equals(parser.getName())) {
					if (texture == null) {
						throw new TexturePackParseException("textureregion outside a texture in " + pAssetPath);
					}
					// Only the source name and size are read; the library's region also keeps its
					// place in the image, rotation and trim, which this stub ignores.
					library.put(attribute(parser, "src"), new TexturePackerTextureRegion(intAttribute(parser, "width"), intAttribute(parser, "height")));
				}
			}
			if (texture == null) {
				throw new TexturePackParseException("no texture in " + pAssetPath);
			}
			return new TexturePack(texture, library);
		} catch (final TexturePackParseException e) {
			throw e;
		} catch (final Exception e) {
			throw new TexturePackParseException(e);
		}
	}

	private static String attribute(final XmlPullParser pParser, final String pName) throws TexturePackParseException {
		final String value = pParser.getAttributeValue(null, pName);
		if (value == null) {
			throw new TexturePackParseException("<" + pParser.getName() + "> has no " + pName);
		}
		return value;
	}

	private static int intAttribute(final XmlPullParser pParser, final String pName) throws TexturePackParseException {
		return Integer.parseInt(attribute(pParser, pName));
	}
}
