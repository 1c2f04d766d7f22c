/*
 * Builds AndEngine texture regions from image assets, either as an even grid of tiles or as frames
 * listed in an XML sheet description. Every image path is first opened through the running Game's
 * asset manager, so a missing asset fails at load time with an IllegalStateException naming the
 * path. It is a singleton reached through getInstance and needs Game.getGameInstance() to be set
 * already, which onCreateEngineOptions does before AndEngine calls onCreateResources.
 */
package com.norrerel.ear.surgeon.manager;

import android.util.Xml;

import com.norrerel.ear.surgeon.Game;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ResourcesManager {
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}

	// The image at assetPath, atlasWidth x atlasHeight, cut into columns x rows equal tiles, row by
	// row.
	public TiledTextureRegion getTiledRegion(int atlasWidth, int atlasHeight, String assetPath,
			int columns, int rows) {
		checkAsset(assetPath);
		// Float division keeps uneven splits exact; helping_imgs.png, 640 x 128 in 5 x 2, gives
		// tiles of 128 x 64.
		float width = (float) atlasWidth / columns, height = (float) atlasHeight / rows;
		TextureRegion[] tiles = new TextureRegion[columns * rows];
		for (int i = 0; i < tiles.length; i++) {
			// Tile i sits at column i % columns and row i / columns; for dialog.png, 256 x 128 in
			// 2 x 2, tile 3 is column 1, row 1, at (128, 64).
			tiles[i] = new TextureRegion(i % columns * width, i / columns * height, width, height);
		}
		return new TiledTextureRegion(tiles);
	}

	// The first frameCount regions of the sheets, named by id in sheetIds, that the xml in folder
	// describes: <sheet id file> elements holding <region x y w h> elements, frame i being the i-th
	// region.
	public TiledTextureRegion getAnimatedRegion(String folder, String xmlName, int[] sheetIds,
			int frameCount) {
		List<TextureRegion> frames = new ArrayList<TextureRegion>();
		try (InputStream in = Game.getGameInstance().getAssets().open(folder + xmlName)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			// Starts false, so region elements before the first sheet element are skipped.
			boolean sheetWanted = false;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser
					.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("sheet")) {
					// A sheet with no id gives Integer.parseInt(null), whose NumberFormatException
					// is not caught here.
					int sheetId = Integer.parseInt(parser.getAttributeValue(null, "id"));
					sheetWanted = false;
					for (int id : sheetIds) {
						// Any match turns the flag on, so repeated ids in sheetIds change nothing.
						sheetWanted |= id == sheetId;
					}
					if (sheetWanted) {
						checkAsset(folder + parser.getAttributeValue(null, "file"));
					}
				} else if (sheetWanted && parser.getName().equals("region")) {
					// Frames collect in document order across all wanted sheets, so frame numbers
					// run on from one sheet into the next.
					frames.add(new TextureRegion(attribute(parser, "x"), attribute(parser, "y"),
							attribute(parser, "w"), attribute(parser, "h")));
				}
			}
		} catch (IOException | XmlPullParserException e) {
			throw new IllegalStateException(folder + xmlName, e);
		}
		// With fewer than frameCount regions subList throws IndexOutOfBoundsException; a
		// frameCount of 0 gives a region with no frames.
		return new TiledTextureRegion(frames.subList(0, frameCount).toArray(new TextureRegion[0]));
	}

	private float attribute(XmlPullParser parser, String name) {
		return Float.parseFloat(parser.getAttributeValue(null, name));
	}

	private void checkAsset(String assetPath) {
		try {
			// The stream is opened only to prove the asset exists and is closed at once.
			Game.getGameInstance().getAssets().open(assetPath).close();
		} catch (IOException e) {
			throw new IllegalStateException(assetPath, e);
		}
	}
}
