/*
 * Holds one shared set of engine handles and sprite regions for the scenes, filled in two steps.
 * First, prepareManager stores the engine, activity, camera and vertex buffer manager. Then
 * loadGameResources uses the activity's texture manager and assets to parse each TexturePacker XML
 * sheet, load its texture and take regions from the pack's library. Static images come straight
 * from the common sheet by file name, while each animated fish or plant sheet is turned into a
 * tiled region by a matching helper that looks its frames up in numbered order. The pack and
 * library fields are shared between the load step and these helpers, so each helper must run after
 * its own pack has loaded.
 */
package com.midevex.manager;

import com.midevex.underwater.MainActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public final class ResourceManager {
	
	/**
	 * Eagerly created single instance; every caller shares its public fields, which stay null
	 * until prepareManager and loadGameResources set them.
	 */
	private static final ResourceManager INSTANCE = new ResourceManager();
	
	/**
	 * Set by prepareManager; SceneManager copies it when its class initializes and BaseScene reads
	 * it in its constructor, so it must be set before either.
	 */
	public Engine engine;
	/**
	 * Supplies the texture manager and assets for every pack load, so loadGameResources needs it
	 * set first; BaseScene also stores it as its live wallpaper service.
	 */
	public MainActivity activity;
	public BoundCamera camera;
	
	public VertexBufferObjectManager vertexBufferObjectManager;
	
	/**
	 * Single-image regions read from the common sheet by file name, for example region3 from
	 * "3.png"; only loadGameResources sets them.
	 */
	public ITextureRegion backgroundRegion;
	public ITextureRegion region1;
	public ITextureRegion region2;
	public ITextureRegion region3;
	public ITextureRegion region4;
	public ITextureRegion region5;
	public ITextureRegion region6;
	public ITextureRegion region7;
	public ITextureRegion region8;
	public ITextureRegion region9;
	public ITextureRegion region10;
	
	public ITextureRegion starfish1Region;
	public ITextureRegion starfishRegion;
	public ITextureRegion bubbleRegion;
	
	/**
	 * Animated plant regions, one per grass sheet, each built with 22 frames by the plant helpers.
	 */
	public ITiledTextureRegion grassTiles1;
	public ITiledTextureRegion grassTiles2;
	public ITiledTextureRegion grassTiles3;
	public ITiledTextureRegion grassTiles4;
	
	/**
	 * Animated fish regions; each has 13 frames except fishes3Tiles, which has 12.
	 */
	public ITiledTextureRegion fishes2Tiles;
	public ITiledTextureRegion fishesTiles;
	public ITiledTextureRegion fishes3Tiles;
	public ITiledTextureRegion fishes4Tiles;
	public ITiledTextureRegion fishes5Tiles;
	public ITiledTextureRegion fishes6Tiles;
	
	/**
	 * Pack and library pairs filled during loading; a helper reads the library for frame lookups
	 * and the pack for the texture, so both must come from the same sheet.
	 */
	TexturePackTextureRegionLibrary commonLibrary = null;
	TexturePack commonPack = null;
	
	TexturePackTextureRegionLibrary fishes2Library = null;
	TexturePack fishes2Pack = null;
	
	TexturePackTextureRegionLibrary fishesLibrary = null;
	TexturePack fishesPack = null;
	
	TexturePackTextureRegionLibrary fishes3Library = null;
	TexturePack fishes3Pack = null;
	
	TexturePackTextureRegionLibrary fishes4Library = null;
	TexturePack fishes4Pack = null;
	
	TexturePackTextureRegionLibrary fishes5Library = null;
	TexturePack fishes5Pack = null;
	
	TexturePackTextureRegionLibrary fishes6Library = null;
	TexturePack fishes6Pack = null;
	
	TexturePackTextureRegionLibrary spareLibrary1 = null;
	TexturePack sparePack1 = null;
	TexturePackTextureRegionLibrary spareLibrary2 = null;
	TexturePack sparePack2 = null;
	TexturePackTextureRegionLibrary spareLibrary3 = null;
	TexturePack sparePack3 = null;

	
	TexturePackTextureRegionLibrary plantLibrary = null;
	TexturePack plantPack = null;
	
	TexturePackTextureRegionLibrary newPlantLibrary = null;
	TexturePack newPlantPack = null;
	
	TexturePackTextureRegionLibrary plant1Library = null;
	TexturePack plant1Pack = null;
	
	TexturePackTextureRegionLibrary plant2Library = null;
	TexturePack plant2Pack = null;

	/**
	 * Looks up 13 frames named "Comp 1_0.png" to "Comp 1_12.png", so array index i holds frame i
	 * and becomes tile i of the result, all on the single texture of fishes6Pack; fishes6Library
	 * and fishes6Pack must be loaded first.
	 */
	private ITiledTextureRegion createFishes6Tiles() {
		TexturePackerTextureRegion[] texturePackerTextureRegion = new TexturePackerTextureRegion[13];
		for(int i=0;i<texturePackerTextureRegion.length;i++){
			texturePackerTextureRegion[i] = fishes6Library.get("Comp 1_"+String.format("%d", i)+".png");
		}
		return new TiledTextureRegion(fishes6Pack.getTexture(), texturePackerTextureRegion);
	}

	/**
	 * Same 13-frame, zero-based layout as the other fish helpers, reading fishes5Library and
	 * fishes5Pack.
	 */
	private ITiledTextureRegion createFishes5Tiles() {
		TexturePackerTextureRegion[] texturePackerTextureRegion = new TexturePackerTextureRegion[13];
		for(int i=0;i<texturePackerTextureRegion.length;i++){
			texturePackerTextureRegion[i] = fishes5Library.get("Comp 1_"+String.format("%d", i)+".png");
		}
		return new TiledTextureRegion(fishes5Pack.getTexture(), texturePackerTextureRegion);
	}

	/**
	 * Same 13-frame, zero-based layout, reading fishes4Library and fishes4Pack.
	 */
	private ITiledTextureRegion createFishes4Tiles() {
		TexturePackerTextureRegion[] texturePackerTextureRegion = new TexturePackerTextureRegion[13];
		for(int i=0;i<texturePackerTextureRegion.length;i++){
			texturePackerTextureRegion[i] = fishes4Library.get("Comp 1_"+String.format("%d", i)+".png");
		}
		return new TiledTextureRegion(fishes4Pack.getTexture(), texturePackerTextureRegion);
	}
	
	/**
	 * Same 13-frame, zero-based layout, reading fishesLibrary and fishesPack.
	 */
	private ITiledTextureRegion createFishesTiles() {
		TexturePackerTextureRegion[] texturePackerTextureRegion = new TexturePackerTextureRegion[13];
		for(int i=0;i<texturePackerTextureRegion.length;i++){
			texturePackerTextureRegion[i] = fishesLibrary.get("Comp 1_"+String.format("%d", i)+".png");
		}
		return new TiledTextureRegion(fishesPack.getTexture(), texturePackerTextureRegion);
	}
	
	private ITiledTextureRegion createFishes3Tiles() {
		TexturePackerTextureRegion[] texturePackerTextureRegion = new TexturePackerTextureRegion[12];
		// frames of this pack are numbered from 1
		for(int i=1;i<=texturePackerTextureRegion.length;i++){
			// Shifts by one so "Comp 1_1.png" lands in index 0 and "Comp 1_12.png" in index 11,
			// keeping tile indices zero-based like the other sheets.
			texturePackerTextureRegion[i-1] = fishes3Library.get("Comp 1_"+String.format("%d", i)+".png");
		}
		return new TiledTextureRegion(fishes3Pack.getTexture(), texturePackerTextureRegion);
	}
	
	/**
	 * Builds a 22-frame tiled region from plant2Library, frames "Comp 1_0.png" through "Comp
	 * 1_21.png" in index order, on plant2Pack's texture.
	 */
	private ITiledTextureRegion createPlant2Tiles() {
		TexturePackerTextureRegion[] texturePackerTextureRegion = new TexturePackerTextureRegion[22];
		for(int i=0;i<texturePackerTextureRegion.length;i++){
			texturePackerTextureRegion[i] = plant2Library.get("Comp 1_"+String.format("%d", i)+".png");
		}
		return new TiledTextureRegion(plant2Pack.getTexture(), texturePackerTextureRegion);
	}
	
	/**
	 * Same 22-frame layout as the other plant helpers, reading plant1Library and plant1Pack.
	 */
	private ITiledTextureRegion createPlant1Tiles() {
		TexturePackerTextureRegion[] texturePackerTextureRegion = new TexturePackerTextureRegion[22];
		for(int i=0;i<texturePackerTextureRegion.length;i++){
			texturePackerTextureRegion[i] = plant1Library.get("Comp 1_"+String.format("%d", i)+".png");
		}
		return new TiledTextureRegion(plant1Pack.getTexture(), texturePackerTextureRegion);
	}
	
	
	public static ResourceManager getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Same 22-frame layout, reading newPlantLibrary and newPlantPack.
	 */
	private ITiledTextureRegion createNewPlantTiles() {
		TexturePackerTextureRegion[] texturePackerTextureRegion = new TexturePackerTextureRegion[22];
		for(int i=0;i<texturePackerTextureRegion.length;i++){
			texturePackerTextureRegion[i] = newPlantLibrary.get("Comp 1_"+String.format("%d", i)+".png");
		}
		return new TiledTextureRegion(newPlantPack.getTexture(), texturePackerTextureRegion);
	}

	/**
	 * Same 22-frame layout, reading plantLibrary and plantPack.
	 */
	private ITiledTextureRegion createPlantTiles() {
		TexturePackerTextureRegion[] texturePackerTextureRegion = new TexturePackerTextureRegion[22];
		for(int i=0;i<texturePackerTextureRegion.length;i++){
			texturePackerTextureRegion[i] = plantLibrary.get("Comp 1_"+String.format("%d", i)+".png");
		}
		return new TiledTextureRegion(plantPack.getTexture(), texturePackerTextureRegion);
	}
	
	/**
	 * Same 13-frame, zero-based fish layout, reading fishes2Library and fishes2Pack.
	 */
	private ITiledTextureRegion createFishes2Tiles() {
		TexturePackerTextureRegion[] texturePackerTextureRegion = new TexturePackerTextureRegion[13];
		for(int i=0;i<texturePackerTextureRegion.length;i++){
			texturePackerTextureRegion[i] = fishes2Library.get("Comp 1_"+String.format("%d", i)+".png");
		}
		return new TiledTextureRegion(fishes2Pack.getTexture(), texturePackerTextureRegion);
	}

	/**
	 * Call this before loadGameResources, before any BaseScene is built and before SceneManager is
	 * first used, since each of those reads these fields when it runs.
	 */
	public static void prepareManager(Engine engine, MainActivity activity, BoundCamera camera, VertexBufferObjectManager vertexBufferObjectManager){
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vertexBufferObjectManager = vertexBufferObjectManager;
	}
	
	/**
	 * The menu and the game share one resource set, so this loads everything.
	 */
	public final void loadMenuResources() {
		loadGameResources();
	}
	
	/**
	 * Loads the sheets in a fixed order: common images first, then six fish sheets and four plant
	 * sheets, each load followed at once by the helper that reads its library. A parse error is
	 * caught and only logged, and the next lines still read that sheet's library field.
	 */
	public final void loadGameResources(){
		
		try {
			// The loader resolves the XML and its image under the given asset folder; loadTexture
			// loads the texture through the texture manager so its regions can be drawn.
			commonPack = new TexturePackLoader(activity.getTextureManager(), "gfx/common_res/").loadFromAsset(activity.getAssets(), "common_texture" + ".xml");
			commonPack.loadTexture();
			commonLibrary = commonPack.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			Debug.e(e);
		}

		// Regions are looked up by file name inside the sheet, and these lines read commonLibrary
		// directly, so they rely on the parse above having succeeded.
		this.backgroundRegion = commonLibrary.get("bkg1.png");
		this.region1 = commonLibrary.get("1.png");
		this.region2 = commonLibrary.get("2.png");
		this.region3 = commonLibrary.get("3.png");
		this.region4 = commonLibrary.get("4.png");
		this.region5 = commonLibrary.get("5.png");
		this.region6 = commonLibrary.get("6.png");
		this.region7 = commonLibrary.get("7.png");
		this.region8 = commonLibrary.get("8.png");
		this.region9 = commonLibrary.get("9.png");
		this.region10 = commonLibrary.get("10.png");
		this.starfish1Region = commonLibrary.get("st1.png");
		this.starfishRegion = commonLibrary.get("st.png");
		this.bubbleRegion = commonLibrary.get("bubble.png");
		
			try {
				// All six fish sheets share the gfx/fishes/ folder and differ only by XML name.
				fishes2Pack = new TexturePackLoader(activity.getTextureManager(), "gfx/fishes/").loadFromAsset(activity.getAssets(), "fishes_2" + ".xml");
				fishes2Pack.loadTexture();
				fishes2Library = fishes2Pack.getTexturePackTextureRegionLibrary();
			} catch (TexturePackParseException e) {
				Debug.e(e);
			}
			this.fishes2Tiles = createFishes2Tiles();
			
			try {
				fishesPack = new TexturePackLoader(activity.getTextureManager(), "gfx/fishes/").loadFromAsset(activity.getAssets(), "fishes" + ".xml");
				fishesPack.loadTexture();
				fishesLibrary = fishesPack.getTexturePackTextureRegionLibrary();
			} catch (TexturePackParseException e) {
				Debug.e(e);
			}
			this.fishesTiles = createFishesTiles();
			
			try {
				// This sheet numbers its frames from 1, which createFishes3Tiles accounts for.
				fishes3Pack = new TexturePackLoader(activity.getTextureManager(), "gfx/fishes/").loadFromAsset(activity.getAssets(), "fishes_3_texture" + ".xml");
				fishes3Pack.loadTexture();
				fishes3Library = fishes3Pack.getTexturePackTextureRegionLibrary();
			} catch (TexturePackParseException e) {
				Debug.e(e);
			}
			this.fishes3Tiles = createFishes3Tiles();
			
			try {
				fishes4Pack = new TexturePackLoader(activity.getTextureManager(), "gfx/fishes/").loadFromAsset(activity.getAssets(), "fishes_4" + ".xml");
				fishes4Pack.loadTexture();
				fishes4Library = fishes4Pack.getTexturePackTextureRegionLibrary();
			} catch (TexturePackParseException e) {
				Debug.e(e);
			}
			this.fishes4Tiles = createFishes4Tiles();
			
			try {
				fishes5Pack = new TexturePackLoader(activity.getTextureManager(), "gfx/fishes/").loadFromAsset(activity.getAssets(), "fishes_5" + ".xml");
				fishes5Pack.loadTexture();
				fishes5Library = fishes5Pack.getTexturePackTextureRegionLibrary();
			} catch (TexturePackParseException e) {
				Debug.e(e);
			}
			this.fishes5Tiles = createFishes5Tiles();
			
			try {
				fishes6Pack = new TexturePackLoader(activity.getTextureManager(), "gfx/fishes/").loadFromAsset(activity.getAssets(), "fishes_6" + ".xml");
				fishes6Pack.loadTexture();
				fishes6Library = fishes6Pack.getTexturePackTextureRegionLibrary();
			} catch (TexturePackParseException e) {
				Debug.e(e);
			}
			this.fishes6Tiles = createFishes6Tiles();
			
			try {
				// Each plant sheet sits in its own grass folder and maps to one grassTiles field
				// in order, for example plant.xml gives grassTiles1 and plant2.xml gives
				// grassTiles4.
				plantPack = new TexturePackLoader(activity.getTextureManager(), "gfx/grass1/").loadFromAsset(activity.getAssets(), "plant" + ".xml");
				plantPack.loadTexture();
				plantLibrary = plantPack.getTexturePackTextureRegionLibrary();
			} catch (TexturePackParseException e) {
				Debug.e(e);
			}
			this.grassTiles1 = createPlantTiles();
			
			try {
				newPlantPack = new TexturePackLoader(activity.getTextureManager(), "gfx/grass2/").loadFromAsset(activity.getAssets(), "new_plant" + ".xml");
				newPlantPack.loadTexture();
				newPlantLibrary = newPlantPack.getTexturePackTextureRegionLibrary();
			} catch (TexturePackParseException e) {
				Debug.e(e);
			}
			this.grassTiles2 = createNewPlantTiles();

			try {
				plant1Pack = new TexturePackLoader(activity.getTextureManager(), "gfx/grass3/").loadFromAsset(activity.getAssets(), "plant_1" + ".xml");
				plant1Pack.loadTexture();
				plant1Library = plant1Pack.getTexturePackTextureRegionLibrary();
			} catch (TexturePackParseException e) {
				Debug.e(e);
			}
			this.grassTiles3 = createPlant1Tiles();
			
			try {
				plant2Pack = new TexturePackLoader(activity.getTextureManager(), "gfx/grass4/").loadFromAsset(activity.getAssets(), "plant2" + ".xml");
				plant2Pack.loadTexture();
				plant2Library = plant2Pack.getTexturePackTextureRegionLibrary();
			} catch (TexturePackParseException e) {
				Debug.e(e);
			}
			this.grassTiles4 = createPlant2Tiles();
				
	}
	
	
}
