/*
 * Loads and plays the game's sound effects and looping background music through static state.
 * LoadSound and LoadMusic must run before any play call. The play methods check the sound and
 * music flags, and toggling either flag can save player data.
 */
package com.dalrorix.match3puzzle.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.dalrorix.match3puzzle.logic.player_data.PlayerData;

import java.util.ArrayList;

public class GameSound
{
	/**
	 * Tracks the music started last, so switching tracks stops it and turning music back on
	 * resumes it.
	 */
	private static Music CurrentPlayingMusic = null;
	private static boolean SoundOn = true;
	private static boolean MusicOn = true;
	
	public static Music MusicGameBackground, MusicMenuBackground;
	
	public static Sound SoundButton, SoundLevelCompleted, SoundStar1, SoundStar2, SoundStar3;
	private static ArrayList<Sound> SoundsCollectGems;
	
	public static void LoadSound()
	{
		SoundButton = Gdx.audio.newSound(Gdx.files.internal("sound/Button.ogg"));
		SoundLevelCompleted = Gdx.audio.newSound(Gdx.files.internal("sound/LevelCompleted.ogg"));
		SoundStar1 = Gdx.audio.newSound(Gdx.files.internal("sound/Star1.ogg"));
		SoundStar2 = Gdx.audio.newSound(Gdx.files.internal("sound/Star2.ogg"));
		SoundStar3 = Gdx.audio.newSound(Gdx.files.internal("sound/Star3.ogg"));
		
		LoadCollectGemsSounds();
	}
	
	/**
	 * List index 0 holds CollectGem1.ogg and index 3 holds CollectGem4.ogg, matching the 0..3
	 * clamp in PlayCollectGemSound.
	 */
	private static void LoadCollectGemsSounds()
	{
		SoundsCollectGems = new ArrayList<Sound>();
		
		for(int i = 1; i <= 4; ++i)
		{
			SoundsCollectGems.add(Gdx.audio.newSound(Gdx.files.internal("sound/CollectGem"+i+".ogg")));
		}
	}
	
	/**
	 * sequenceNumber is clamped to 1..4. Zero or a negative number plays the first sound, and 7
	 * plays the fourth. LoadSound must run first.
	 */
	public static void PlayCollectGemSound(int sequenceNumber)
	{
		if(SoundOn)
		{
			int index = sequenceNumber-1;
			if(index<0)index = 0;
			if(index>3)index = 3;
			
			SoundsCollectGems.get(index).play(1);
		}
	}
	
	
	
	
	public static void LoadMusic()
	{
		MusicGameBackground = Gdx.audio.newMusic(Gdx.files.internal("music/GameTheme.mp3"));
		MusicMenuBackground = Gdx.audio.newMusic(Gdx.files.internal("music/MenuTheme.mp3"));
	}
	/**
	 * Asking for the track that is already playing returns early so it does not restart; while
	 * music is off nothing is started or remembered.
	 */
	public static void PlayBackgroundMusic(Music music)
	{
		if(MusicOn)
		{
			if(CurrentPlayingMusic != null)
			{
				if(CurrentPlayingMusic == music) return;
				
				CurrentPlayingMusic.stop();
			}
			
			CurrentPlayingMusic = music;
			CurrentPlayingMusic.setLooping(true);
			CurrentPlayingMusic.play();
		}
	}
	
	
	
	
	public static void PlaySound(Sound sound)
	{
		if(SoundOn)
		{
			sound.play(1);
		}
	}
	
	public static void PlaySound(Sound sound, float volume)
	{
		if(SoundOn)
		{
			sound.play(volume);
		}
	}
	
	
	
	
	/**
	 * With updateMenu true, the new state is saved locally through PlayerData.
	 */
	public static void SetSoundState(boolean on, boolean updateMenu)
	{
		SoundOn = on;
		
		if(updateMenu)
		PlayerData.Get().SaveLocal();
	}
	/**
	 * Turning music on resumes the tracked music, or starts the menu theme if none was started
	 * yet. Turning it off pauses rather than stops, so the track keeps its position.
	 */
	public static void SetMusicState(boolean on, boolean updateMenu)
	{
		MusicOn = on;
		
		if(MusicOn)
		{
			if(CurrentPlayingMusic!=null)
			{
				CurrentPlayingMusic.play();
			}
			else
			{
				PlayBackgroundMusic(MusicMenuBackground);
			}
		}
		
		if(!MusicOn)
		{
			if(CurrentPlayingMusic!=null)
			{
				CurrentPlayingMusic.pause();
			}
		}
		
		if(updateMenu)
		PlayerData.Get().SaveLocal();
	}
	
	
	
	
	public static boolean IsSoundOn()
	{
		return SoundOn;
	}
	public static boolean IsMusicOn()
	{
		return MusicOn;
	}
}
