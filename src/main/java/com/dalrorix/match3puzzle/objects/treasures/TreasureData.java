/*
 * Tracks treasure progress from stars: stars split into whole treasures of STARS_PER_TREASURE,
 * capped at NUM_OF_TREASURES, and the remainder into parts. A lazily created singleton holds the
 * counts. InitCollectedStars seeds them without an event; UpdateCollectedStars recounts and
 * records an event when a count grows, kept until DisposeLastEvent clears it and saves locally.
 */
package com.dalrorix.match3puzzle.objects.treasures;

import com.dalrorix.match3puzzle.logic.levels.LevelPack;
import com.dalrorix.match3puzzle.logic.player_data.PlayerData;

public class TreasureData 
{
	private static TreasureData _Instance = null;
	
	private int _CollectedStars = 0;
	private int _CollectedTreasures = 0;
	private int _CollectedParts = 0;
	private int _LastEvent = TreasureEvent.EVENT_NONE;
	
	public static TreasureData Get()
	{
		if (_Instance == null)
		{
			_Instance = new TreasureData();
		}
		return _Instance;
	}
	
	public void InitCollectedStars(int num)
	{
		_CollectedStars = num;
		
		InitCollectedTreasuresAndParts();
	}
	
	public void UpdateCollectedStars()
	{
		_CollectedStars = CalculateNewCollectedStars();
		
		// Parts are checked first with the old treasure count. If a treasure completes below,
		// parts are recomputed and EVENT_TREASURE_COLLECTED overrides a part event.
		int collectedParts = CalculateCollectedPartsNum();
		if (_CollectedParts < collectedParts)
		{
			_CollectedParts = collectedParts;
			_LastEvent = TreasureEvent.EVENT_PART_COLLECTED;
		}
		
		int collectedTreasures = CalculateCollectedTreasuresNum();
		if (_CollectedTreasures < collectedTreasures)
		{
			_CollectedTreasures = collectedTreasures;
			_CollectedParts = CalculateCollectedPartsNum();
			_LastEvent = TreasureEvent.EVENT_TREASURE_COLLECTED;
		}
	}
	
	public int GetLastEvent()
	{
		return _LastEvent;
	}
	
	public void DisposeLastEvent()
	{
		_LastEvent = TreasureEvent.EVENT_NONE;
		PlayerData.Get().SaveLocal();
	}
	
	private void InitCollectedTreasuresAndParts()
	{
		_CollectedTreasures = CalculateCollectedTreasuresNum();
		_CollectedParts = CalculateCollectedPartsNum();
	}
	
	private int CalculateCollectedTreasuresNum()
	{
		int n = _CollectedStars / TreasureSettings.STARS_PER_TREASURE;
		if (n > TreasureSettings.NUM_OF_TREASURES) n = TreasureSettings.NUM_OF_TREASURES;
		return n;
	}
	
	private int CalculateCollectedPartsNum()
	{
		if (_CollectedTreasures >= TreasureSettings.NUM_OF_TREASURES)
		{
			return 0;
		}
		
		// Example: 100 stars leave 100 % 45 = 10, coef 10/45 ≈ 0.222, so floor(5 × 0.222) = 1
		// part.
		float coef = (_CollectedStars % TreasureSettings.STARS_PER_TREASURE) / (float)TreasureSettings.STARS_PER_TREASURE;
		if (coef > 1) coef = 1;
		
		return (int)Math.floor(TreasureSettings.PARTS_PER_TREASURE * coef);
	}
	
	private int CalculateNewCollectedStars()
	{
		int num = 0;
		// Recounts from scratch on each call, summing ratings of levels 0 to 449 of the default
		// pack.
		for (int i = 0; i < 450; i++)
		{
			num += PlayerData.Get().GetLevelRating(LevelPack.PACK_DEFAULT, i);
		}
		return num;
	}
	
	public int GetCollectedStars()
	{
		return _CollectedStars;
	}
	
	public int GetCollectedPartsOf(int id)
	{
		// Earlier treasures are full, the current one shows its parts, and later ones show none;
		// with 2 treasures, id 1 gives 5 and id 3 gives 0.
		return id < _CollectedTreasures ? TreasureSettings.PARTS_PER_TREASURE : 
			   id == _CollectedTreasures ? _CollectedParts : 0;
	}
	
	public int GetCollectedTreasures()
	{
		return _CollectedTreasures;
	}
	
	public boolean NeedToShowWindowTreasure()
	{
		return _LastEvent != TreasureEvent.EVENT_NONE;
	}
	
	public int GetLastCollectedTreasureId()
	{
		return _CollectedTreasures - 1 < 0 ? 0 : _CollectedTreasures - 1;
	}
	
	public int GetCurrentCollectingTreasureId()
	{
		return _CollectedTreasures;
	}
}
