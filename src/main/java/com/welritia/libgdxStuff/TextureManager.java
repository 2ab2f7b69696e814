/*
 * Loads the game's textures and slices them into sprites kept in static fields that the rest of
 * the game reads. The constructor stores the screen size and derives margins and cell sizes.
 * create_sprite reads those values, so it must run after the constructor. getWidth and getHeight
 * scale pixel sizes from a 1196 by 720 reference layout to the real screen.
 */
package com.welritia.libgdxStuff;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureManager {

	/**
	 * Reassigned for each sheet; earlier textures stay reachable only through the regions and
	 * sprites cut from them.
	 */
	public static Texture texture,texture2;
	public static TextureRegion region;

	public static Sprite[] block_sprite = new Sprite[6];
	public static Sprite[] box_sprite = new Sprite[6];	
	public static Sprite[] color_bomb_sprite = new Sprite[6];
	public static Sprite[] block_animation_sprite = new Sprite[11];	
	public static Sprite[] blast9_animation_sprite = new Sprite[5];
	public static Sprite[] coin_sprite = new Sprite[6];
	
	public static Sprite bomb_sprite, HCrusher_sprite, VCrusher_sprite, blast9_sprite, danger_sprite;
	public static Sprite left_sprite,right_sprite,up_sprite,down_sprite, sprite,less5_sprite,plus5_sprite, temp;
	
	public static int topMargin, bottomMargin, leftMargin, rightMargin;
	public static int blockHeight, blockWidth;
	public static int texWidth,texHeight;
	public static int left,top;
	/**
	 * Static even though they are assigned through this, so each new instance overwrites the sizes
	 * every caller sees.
	 */
	public static float w,h;
	
	public static Sprite TimePlus_sprite[] = new Sprite[26];
	public static Sprite TimeMinus_sprite[] = new Sprite[26];
	/**
	 * Running frame index shared by the time-animation loops in create_sprite.
	 */
	public static int temp1=0;
	
	public TextureManager(float width, float height) {

		this.w = width;
		this.h = height;
		
		// Vertical margins are the percentages C.top and C.bottom of the height; horizontal ones
		// are 4% of the width, for example 47 at w = 1196.
		topMargin = (int) (C.top * h / 100);
		bottomMargin = (int) (C.bottom * h / 100);
		leftMargin = (int) (w * 4 / 100);
		rightMargin = (int) (w * 4 / 100);

		// A 70-pixel reference cell at the reference resolution gives 70 by 70; blocks are 90% of
		// it, so 63 by 63.
		texHeight = TextureManager.getHeight(70);
		texWidth = TextureManager.getWidth(70);
		blockWidth = (int)(texWidth - texWidth*0.1);
		blockHeight = (int)(texHeight - texHeight*0.1);
	}

	public static void create_sprite()
	{
		// The background fills the whole screen from the origin.
		texture = new Texture(Gdx.files.internal("data/play_bg.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		region = new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
		sprite = new Sprite(region);
		sprite.setSize(w, h);
		sprite.setOrigin(sprite.getWidth() / 2,sprite.getHeight()/2);
		sprite.setPosition(0, 0);
		
		texture = new Texture(Gdx.files.internal("data/coin_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		region = new TextureRegion(texture, 0, 0,70,70);
		coin_sprite[0] = new Sprite(region);
		coin_sprite[0].setSize(blockWidth,blockHeight);
		coin_sprite[0].setOrigin(coin_sprite[0].getWidth()/ 2, coin_sprite[0].getHeight()/ 2);
		
		texture = new Texture(Gdx.files.internal("data/block_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Every coin slot points to the same Sprite object as coin_sprite[0], so a change to one
		// changes all six. Block colours are stacked in 70-pixel rows, so n = 2 is read at y =
		// 140.
		for(int n=0; n<=5;n++){
			coin_sprite[n] = coin_sprite[0];
			region = new TextureRegion(texture, 0, n*70,70 ,70);
			block_sprite[n] = new Sprite(region);
			block_sprite[n].setSize(blockWidth,blockHeight);
		}
		
		
		texture = new Texture(Gdx.files.internal("data/box_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The box sheet holds three 70 by 58 tiles per row in two rows; n = 4 gives top 58 and
		// left 70.
		for(int n=0; n<=5;n++){
			if(n < 3){
				top = 0;
				left = n*70;
			}
			else {
				top = 58;
				left = (n-3)*70;
			}
			
			region = new TextureRegion(texture, left, top,70 ,58);
			box_sprite[n] = new Sprite(region);
			// Height scales from the 58-pixel source rather than using blockHeight.
			box_sprite[n].setSize(blockWidth,getHeight(58));
		}
		
		texture = new Texture(Gdx.files.internal("data/power_animation_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
			// Eleven 85-pixel frames stacked vertically, drawn at the full cell size rather than
			// the 90% block size.
			for (int n = 0; n < 11; n++) {
				region = new TextureRegion(texture,0,n*85,85,85);						
				block_animation_sprite[n] = new Sprite(region);
				block_animation_sprite[n].setSize(texWidth,texHeight);
			}
		
		texture = new Texture(Gdx.files.internal("data/color_bomb_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		for(int n=0; n<=5;n++) {
			region = new TextureRegion(texture, 0, n*70, 70, 70);
			color_bomb_sprite[n] = new Sprite(region);
			color_bomb_sprite[n].setSize(blockWidth,blockHeight);
		}
		
		texture = new Texture(Gdx.files.internal("data/power_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		region = new TextureRegion(texture, 0, 0, 70,70);
		bomb_sprite = new Sprite(region);
		bomb_sprite.setSize(blockWidth,blockHeight);
		// Both crusher sprites are cut from the same strip at y = 70.
		region = new TextureRegion(texture, 0, 70,70 ,70);
		VCrusher_sprite = new Sprite(region);
		VCrusher_sprite.setSize(blockWidth,blockHeight);
		region = new TextureRegion(texture, 0, 70,70 ,70);
		HCrusher_sprite = new Sprite(region);
		HCrusher_sprite.setSize(blockWidth,blockHeight);	
		region = new TextureRegion(texture, 0, 140,70 ,70);
		blast9_sprite = new Sprite(region);
		blast9_sprite.setSize(blockWidth,blockHeight);
		
		texture = new Texture(Gdx.files.internal("data/blast_animation_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		for (int n = 0; n < 5; n++) {
			// Five 100-pixel frames, each drawn three cells wide and three cells high.
			region = new TextureRegion(texture,0,n*100,100,100);								
			blast9_animation_sprite[n] = new Sprite(region);
			blast9_animation_sprite[n].setSize(texWidth*3,texHeight*3);
		}
		
		texture = new Texture(Gdx.files.internal("data/left_right_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The two arrows are 180 by 70 strips stacked vertically, with width and height scaled
		// separately.
		region = new TextureRegion(texture, 0, 0,180 ,70);
		left_sprite = new Sprite(region);
		left_sprite.setSize(getWidth(180),getHeight(70));

		region = new TextureRegion(texture, 0, 70,180 ,70);
		right_sprite = new Sprite(region);
		right_sprite.setSize(getWidth(180),getHeight(70));	

		texture = new Texture(Gdx.files.internal("data/top_down_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		region = new TextureRegion(texture, 0, 0,70 ,180);
		down_sprite = new Sprite(region);
		down_sprite.setSize(getWidth(70),getHeight(180));
	
		region = new TextureRegion(texture, 70, 0,70 ,180);
		up_sprite = new Sprite(region);
		up_sprite.setSize(getWidth(70),getHeight(180));	
		
		texture = new Texture(Gdx.files.internal("data/newpower.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		region = new TextureRegion(texture, 0, 0,70 ,70);
		danger_sprite = new Sprite(region);
		danger_sprite.setSize(blockWidth,blockHeight);
	
		region = new TextureRegion(texture, 70, 0,70 ,70);
		less5_sprite = new Sprite(region);
		less5_sprite.setSize(blockWidth,blockHeight);	
		
		region = new TextureRegion(texture, 140, 0,70 ,70);
		plus5_sprite = new Sprite(region);
		plus5_sprite.setSize(blockWidth,blockHeight);
		
		texture = new Texture(Gdx.files.internal("data/timeplus.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		texture2 = new Texture(Gdx.files.internal("data/timeminus.png"));
		texture2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// Three passes of 7 frames and one pass of 5 give 26 frames, so frame k is read at y = k
		// times 130 from both sheets. After the last pass temp1 reaches 26 and is reset to 0, so a
		// later call starts again from frame 0.
		for(int j = 0; j < 4 ; j++){
			if(j < 3){
				for (int i = 0; i < 7; i++) {
					region = new TextureRegion(texture, 0, temp1 * 130, 130, 130);
					TimePlus_sprite[temp1] = new Sprite(region);
					TimePlus_sprite[temp1].setSize(getWidth(130), getHeight(130));
					region = new TextureRegion(texture2, 0, temp1 * 130, 130, 130);
					TimeMinus_sprite[temp1] = new Sprite(region);
					TimeMinus_sprite[temp1].setSize(getWidth(130), getHeight(130));
					temp1++;
				}
			}else{
				for (int i = 0; i < 5; i++) {
					region = new TextureRegion(texture, 0, temp1 * 130, 130, 130);
					TimePlus_sprite[temp1] = new Sprite(region);
					TimePlus_sprite[temp1].setSize(getWidth(130), getHeight(130));
					region = new TextureRegion(texture2, 0, temp1 * 130, 130, 130);
					TimeMinus_sprite[temp1] = new Sprite(region);
					TimeMinus_sprite[temp1].setSize(getWidth(130), getHeight(130));
					temp1++;
				}
			}
			if(temp1 >= 26){
				temp1 = 0;
			}
		}
		
		
	}

	/**
	 * Scales from a 720-pixel reference height; at h = 1080, 70 becomes 105.
	 */
	public static int getHeight(float h1) {
		return (int) (h * h1 / 720);
	}

	/**
	 * Scales from a 1196-pixel reference width; at w = 1920, 70 becomes 112 after truncation.
	 */
	public static int getWidth(float size) {
		return (int) (w * size / 1196);
	}
	
}
