/*
 * Runs one round of a match-3 game. It builds the grid, the barriers and the side panel, then each
 * frame settles falling pieces, resolves matches, bonuses and barrier damage, and checks the level
 * goals until the round ends. Update drives everything. CheckMatches acts only once every gem and
 * barrier has reached its target, and LookForMatches then removes matches, scores them, drops gems
 * and refills, leaving _IsGemsMoved set so the next settled frame looks for cascades. Player input
 * (touches, drags and bonus items) is accepted only while the board is still and no window is
 * open. The _Gems and _Barriers arrays, indexed [column][row], hold the board state that every
 * step shares, while GameProcess holds the grid size, gem size, offsets, game type and level.
 */
package com.dalrorix.match3puzzle.scenes;

import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.logic.Input;
import com.dalrorix.match3puzzle.logic.Tools;
import com.dalrorix.match3puzzle.logic.api.GoogleApi;
import com.dalrorix.match3puzzle.logic.game_logic.Economics;
import com.dalrorix.match3puzzle.logic.game_logic.GameProcess;
import com.dalrorix.match3puzzle.logic.items.ItemType;
import com.dalrorix.match3puzzle.logic.levels.BarrierId;
import com.dalrorix.match3puzzle.logic.levels.Condition;
import com.dalrorix.match3puzzle.logic.levels.ConditionType;
import com.dalrorix.match3puzzle.logic.levels.Levels;
import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.objects.decorate.Background;
import com.dalrorix.match3puzzle.objects.effects.EffectHorizontalLightning;
import com.dalrorix.match3puzzle.objects.effects.EffectVerticalLightning;
import com.dalrorix.match3puzzle.objects.grid.BonusGemType;
import com.dalrorix.match3puzzle.objects.grid.Gem;
import com.dalrorix.match3puzzle.objects.grid.barriers.Barrier;
import com.dalrorix.match3puzzle.objects.grid.barriers.BarrierBlock;
import com.dalrorix.match3puzzle.objects.grid.barriers.BarrierCave;
import com.dalrorix.match3puzzle.objects.grid.barriers.BarrierRelictFall;
import com.dalrorix.match3puzzle.objects.grid.barriers.Chain;
import com.dalrorix.match3puzzle.objects.grid.barriers.Ice;
import com.dalrorix.match3puzzle.objects.gui.Label;
import com.dalrorix.match3puzzle.objects.gui.LabelWrapped;
import com.dalrorix.match3puzzle.objects.gui.ScoreTooltip;
import com.dalrorix.match3puzzle.objects.gui.WindowGui;
import com.dalrorix.match3puzzle.objects.gui.buttons.Button;
import com.dalrorix.match3puzzle.objects.gui.buttons.ButtonBonus;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowArcadeEnded;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowGameEnded;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowLevelComplete;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowShop;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowText;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowTreasureFound;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowTryUseBonuses;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowVote;
import com.dalrorix.match3puzzle.objects.shader_effects.ShaderEffectGemHorizontalLight;
import com.dalrorix.match3puzzle.objects.treasures.TreasureData;
import com.dalrorix.match3puzzle.resources.Colors;
import com.dalrorix.match3puzzle.resources.Fonts;
import com.dalrorix.match3puzzle.resources.GameSound;
import com.dalrorix.match3puzzle.resources.Vocab;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;
import com.dalrorix.match3puzzle.resources.textures.Textures;

import java.util.ArrayList;

public class SceneGame extends Scene {
    // App data
    private final static int TIME_TO_HINT = 200;
    /**
     * Upper bound of the score multiplier _ComboNum, which starts at 1 and grows by one for each
     * scoring pass within a cascade.
     */
    private final static float MAX_COMBO_NUM = 5;

    // Sprites
    private DisplayObject _SpriteEffects;
    private DisplayObject _SpriteBarriers;
    /**
     * Matched gems move to this layer while they burn, so they leave the live gem layer but stay
     * drawn until UpdateDisappearingGems removes them.
     */
    private DisplayObject _SpriteBurningGems;
    private DisplayObject _SpriteGems;

    // Game grid
    private DisplayObject[][] _GridCells = null;
    /**
     * Indexed [column][row]. A null entry marks a cell with no gem, such as an emptied cell
     * waiting for a refill or a cell taken by a cave or a block.
     */
    protected Gem[][] _Gems = null;
    /**
     * Uses the same indexing as _Gems. It is created in InitGameType, so it is still null while
     * InitializeGrid builds the first board.
     */
    private Barrier[][] _Barriers = null;

    // Sprites
    private DisplayObject _SpriteInterface;
    private DisplayObject _GridBackground;
    private DisplayObject _PanelInterface;

    // Game background and interface elements
    private Background _Background = null;
    /**
     * Holds one button per bonus item, in creation order. UpdateBonusButtons compares each
     * button's list index with _ActivatedBonusType.
     */
    protected ArrayList<ButtonBonus> _ButtonsBonus = new ArrayList<>();
    private Label _LabelScore = null;
    private Label _LabelTime = null;
    private Label _LabelTurns = null;
    protected Button _ButtonBack = null;
    private Button _ButtonShop;

    // App timers
    private float _TimerHint = TIME_TO_HINT;

    // Matching process
    private boolean _MatchesFoundAfterGemsSwapped = true; // detects if swapped gems have a match
    /**
     * Set by level completion or by game over. It blocks further input and makes UpdateConditions
     * leave the scene once all windows are closed.
     */
    private boolean _IsGameEnded = false;
    /**
     * True after a swap, a forced collection or a removal pass. CheckMatches keeps rescanning on
     * each settled frame until a pass finds nothing and clears this flag.
     */
    private boolean _IsGemsMoved = false;
    /**
     * Raised whenever a new board is generated or a pass removes gems. The next control frame then
     * checks for a possible move and reshuffles the board if none exists.
     */
    private boolean _NeedToCheckAvailableTurns = false;
    /**
     * Set by a player swap so that only the first matching pass after that swap counts a turn.
     * Cascades and failed swaps add no turn.
     */
    private boolean _NeedToIncreaseTurnOnMatches = false;

    // Moving gems
    private ArrayList<Gem> _DisappearingGems = new ArrayList<>(); // gems that are disappearing, like going to fire
    private ArrayList<Gem> _GemsToNotDelete = new ArrayList<>(); // gems turned into bonuses that shouldn't be deleted afterwards
    private ArrayList<Gem> _GemsToForceDelete = new ArrayList<>(); // gems should be exploded without match
    private Gem _SwappedGemA = null; // the first swapped gem
    private Gem _SwappedGemB = null; // the second swapped gem
    private Gem _ActiveGem = null; // the current gem to swap
    /**
     * Gem currently highlighted as a hint. While it is set, the hint timer does not run.
     */
    private Gem _GemHint = null;

    // Effects
    private ArrayList<DisplayObject> _Effects = new ArrayList<>();

    // Score values
    protected int _Score = 0;
    /**
     * Score multiplier for the current cascade, from 1 up to MAX_COMBO_NUM. It is reset to 1 when
     * a pass finds no matches.
     */
    private int _ComboNum = 1;
    /**
     * Number of player swaps that produced matches. It is compared against the turns limit and
     * used in the star rating.
     */
    private int _Turns = 0;

    private ArrayList<Condition> _Conditions = new ArrayList<>(); // Conditions for level completion
    private ArrayList<Condition> _MetConditions = new ArrayList<>(); // met conditions, put back for the rating
    /**
     * Gem types that can be generated this round. InitGemTypes fills it with five of the six
     * types.
     */
    private ArrayList<Integer> _GemTypes = new ArrayList<>();
    private int _DifficultValueOfBarriers = 0; // used to determine rating of level
    /**
     * Only one bonus item can be active at a time. Its item has already been taken from PlayerData
     * and is returned if the bonus is deactivated.
     */
    private int _ActivatedBonusType = ItemType.ITEM_NULL; // id of activated bonus

    /**
     * The call order matters. InitGridSettings sets the gem size and offsets that every later
     * layout uses, and InitSprites creates the layers. InitializeGrid fills the board before
     * InitGameType parses the barriers, so cave and block cells have their gems removed
     * afterwards.
     */
    public SceneGame() {
        // reloading achievements data
        GoogleApi.Get().ReloadAchievmentBuffer();

        // playing background music for game scene
        GameSound.PlayBackgroundMusic(GameSound.MusicGameBackground);

        // next function adjusting some parameters depending on screen resolution
        InitGridSettings();

        // further functions mainly are responsible for creation of all required visual GUI elements
        InitBackground();
        InitSprites();
        InitInterfaceElements();
        InitGemTypes();
        InitializeGrid();
        InitGameType();
    }

    /**
     * Types 0 to 5 are listed, then one random index is removed, leaving five types. The int cast
     * makes remove take an index rather than an object. For example, a random value of 0.7 gives
     * index 4, so type 4 never appears this round.
     */
    private void InitGemTypes() {
        for(int i = 0;i<6;i++)
            _GemTypes.add(i);
        // removing random gem type
        _GemTypes.remove((int)Math.floor(Math.random()*6));
    }

    /**
     * The five layers are added in this order, which fixes their relative order: interface, live
     * gems, burning gems, barriers and effects.
     */
    private void InitSprites() {
        _SpriteInterface = new DisplayObject();
        AddChild(_SpriteInterface);

        _SpriteGems = new DisplayObject();
        AddChild(_SpriteGems);

        _SpriteBurningGems = new DisplayObject();
        AddChild(_SpriteBurningGems);

        _SpriteBarriers = new DisplayObject();
        AddChild(_SpriteBarriers);

        _SpriteEffects = new DisplayObject();
        AddChild(_SpriteEffects);
    }

    /**
     * The timer label uses the same panel position as the turns label. UpdateLabels refreshes its
     * text every frame.
     */
    private void InitTimerLabel() {
        _LabelTime = new Label(Fonts.FontMedium);
        _PanelInterface.AddChild(_LabelTime);
        _LabelTime.SetCenterCoef(0.5f,0.135f);
    }

    private void InitBackground() {
        _Background = new Background(Textures.TexBackgroundGame);
        AddChild(_Background);
    }

    private void InitInterfaceElements() {
        InitGridBackground();
        InitInterfacePanel();
    }

    /**
     * The panel is scaled to the full screen height. The score, shop, bonus and back controls are
     * its children, placed by fractions of its size.
     */
    private void InitInterfacePanel() {
        // creating interface panel
        _PanelInterface = new DisplayObject(TextureInterface.TexPanelInterface);
        _PanelInterface.ScaleToHeight(1);
        _SpriteInterface.AddChild(_PanelInterface);

        // creating score label
        _LabelScore = new LabelWrapped("" + _Score, Fonts.FontMedium, _PanelInterface.GetW() * 0.9f);
        _PanelInterface.AddChild(_LabelScore);
        _LabelScore.SetCenterCoef(0.5f, 0.1f);

        // creating button to purchase bonuses and items
        _ButtonShop = new Button(TextureInterface.TexButtonShop);
        _PanelInterface.AddChild(_ButtonShop);
        _ButtonShop.ScaleToWidth(0.35f);
        _ButtonShop.SetCenterCoef(0.25f, 0.29f);
        _ButtonShop.SetShaderEffect(new ShaderEffectGemHorizontalLight(0.2f, 0.05f, 5.0f));

        InitBonusButtons();
        InitButtonBack();
        InitStrips();
    }

    /**
     * Adds two decorative strips. The red one starts one pixel inside the panel's right edge, and
     * the blue one sits against the right edge of the screen.
     */
    private void InitStrips() {
        DisplayObject red = new DisplayObject(TextureInterface.TexStripRed);
        red.ScaleToHeight(1);
        _SpriteInterface.AddChild(red);
        red.SetX(_PanelInterface.GetX() + _PanelInterface.GetW() - 1);

        DisplayObject blue = new DisplayObject(TextureInterface.TexStripBlue);
        blue.ScaleToHeight(1);
        _SpriteInterface.AddChild(blue);
        blue.SetX(Globals.Width - blue.GetW());
    }

    /**
     * Each button shifts slightly right and lower by its index. For index 2, the centre is at
     * (0.26, 0.62) of the panel.
     */
    private void InitBonusButtons() {
        // creating 4 buttons to use bonus
        for(int i = 0;i<ItemType.NUM_OF_BONUSES;i++){
            ButtonBonus buttonBonus = new ButtonBonus(0.135f, i);
            _PanelInterface.AddChild(buttonBonus);
            buttonBonus.SetCenterCoef(0.2f+0.03f*i, 0.4f+0.11f*i);
            _ButtonsBonus.add(buttonBonus);
        }
    }

    private void InitButtonBack() {
        _ButtonBack = new Button(TextureInterface.TexButtonGreen);
        _PanelInterface.AddChild(_ButtonBack);
        _ButtonBack.ScaleToWidth(0.7f);
        _ButtonBack.SetText(Vocab.TextBack[Vocab.Lang], Fonts.FontMedium, 0.5f, 0.45f);
        _ButtonBack.SetCenterCoef(0.5f, 0.92f);
    }

    /**
     * The background is 5% larger than the grid on each axis and shifted back by 2.5% of its own
     * size, which centres the grid inside it. For example, a 900 pixel grid gives a 945 pixel
     * background that starts 23.625 pixels before the first gem.
     */
    private void InitGridBackground() {
        _GridBackground = new DisplayObject();
        _GridBackground.SetSize(GameProcess.GRID_WIDTH*GameProcess.GemSize*1.05f, GameProcess.GRID_HEIGHT*GameProcess.GemSize*1.05f);
        _GridBackground.SetPosition(GameProcess.GemOffsetX-_GridBackground.GetW()*0.025f,
                GameProcess.GemOffsetY - _GridBackground.GetH()*0.025f);
        _SpriteInterface.AddChild(_GridBackground);
        InitGridCells();
    }

    /**
     * Cells are children of the grid background, so their positions are relative to it. The first
     * cell sits at the 2.5% margin, and each next cell is one gem size further on.
     */
    private void InitGridCells() {
        _GridCells = new DisplayObject[GameProcess.GRID_WIDTH][GameProcess.GRID_HEIGHT];
        for(int j = 0;j<GameProcess.GRID_HEIGHT;j++) {
            for (int i = 0; i < GameProcess.GRID_WIDTH; i++) {
                _GridCells[i][j] = new DisplayObject(TextureInterface.TexGridCell);
                _GridCells[i][j].SetSize(GameProcess.GemSize, GameProcess.GemSize);
                _GridCells[i][j].SetPosition(GameProcess.GemOffsetX - _GridBackground.GetX() +
                        i * GameProcess.GemSize,
                        GameProcess.GemOffsetY - _GridBackground.GetY() + j * GameProcess.GemSize);
                _GridBackground.AddChild(_GridCells[i][j]);
            }
        }
    }

    /**
     * Arcade mode uses a fixed condition string, while story mode reads the string for the current
     * pack and level. Both then open the description window, which holds back condition updates
     * until it is closed.
     */
    private void InitGameType() {
        // creating barriers grid
        _Barriers = new Barrier[GameProcess.GRID_WIDTH][GameProcess.GRID_HEIGHT];

        // initialization depending on the type of game
        switch (GameProcess.GameType) {
            case GameProcess.GAME_TYPE_ARCADE:
                InitConditions("1:360");
                InitLevelDescription();
                break;
            case GameProcess.GAME_TYPE_STORY:
                InitConditions(Levels.GetLevel(GameProcess.LevelPackId, GameProcess.LevelId));
                InitLevelDescription();
                break;
        }
    }

    /**
     * Only the conditions present are listed. The barrier line also needs a destroyable barrier,
     * and time values are divided by 60 to undo the scaling done in InitConditions. Any other game
     * type shows an empty window.
     */
    private void InitLevelDescription() {
        String description = "";
        switch (GameProcess.GameType) {
            case GameProcess.GAME_TYPE_ARCADE:

                description = Vocab.TextDescriptionArcade[Vocab.Lang]
                        .replace("%", "" + GetConditionValue(ConditionType.TYPE_TIME)/60);
                break;
            case GameProcess.GAME_TYPE_STORY:
                if (HasCondition(ConditionType.TYPE_BARRIERS) && IsDestroyableBarrierExists())
                    description += Vocab.TextDescriptionConditionBarriers[Vocab.Lang] + "\n";
                if (HasCondition(ConditionType.TYPE_SCORE))
                    description += Vocab.TextDescriptionConditionScore[Vocab.Lang]
                            .replace("%", "" + GetConditionValue(ConditionType.TYPE_SCORE)) + "\n";
                if (HasCondition(ConditionType.TYPE_TIME))
                    description += Vocab.TextDescriptionConditionTime[Vocab.Lang]
                            .replace("%", "" + GetConditionValue(ConditionType.TYPE_TIME)/60) + "\n";
                if (HasCondition(ConditionType.TYPE_TIME_RESTORE_PER_SCORE))
                    description += Vocab.TextDescriptionConditionTimeRestore[Vocab.Lang] + "\n";
                if (HasCondition(ConditionType.TYPE_TURNS))
                    description += Vocab.TextDescriptionConditionTurns[Vocab.Lang]
                            .replace("%", "" + GetConditionValue(ConditionType.TYPE_TURNS)) + "\n";
                break;
        }
        WindowGui.Get().AddWindow(new WindowText(description));
    }

    // checking if there's non-cave barrier on level
    private boolean IsDestroyableBarrierExists() {
        for(int j = 0;j<GameProcess.GRID_HEIGHT;j++)
            for(int i = 0;i<GameProcess.GRID_WIDTH;i++)
                if(_Barriers[i][j] != null && !_Barriers[i][j].IsCave())
                    return true;
        return false;
    }

    /**
     * The string alternates a type and a value, separated by colons, and an odd trailing field is
     * ignored. For a barrier condition, the value is the barrier map, and the goal is added with
     * value 0 only when the map holds a barrier that can be destroyed. Labels are created only for
     * the conditions present.
     */
    private void InitConditions(String conditions) {
        //parsing txt string
        conditions = conditions.replace("o","8");
        String[] params = conditions.split(":");

        //adding all conditions from text line
        for (int i = 0; i < params.length / 2; i++) {
            int conditionType = Integer.parseInt(params[i * 2]);
            if (conditionType == ConditionType.TYPE_BARRIERS) {
                InitBarriers(params[i * 2 + 1]);
                if(IsDestroyableBarrierExists()) {
                    _Conditions.add(new Condition(ConditionType.TYPE_BARRIERS, 0));
                    CalculateDifficultValueOfBarriers();
                }
            } else {
                _Conditions.add(new Condition(Integer.parseInt(params[i * 2]),
                        Integer.parseInt(params[i * 2 + 1])));
            }
        }
        // Both the current and the start value are scaled, so the countdown in UpdateTimer and the
        // ratio in CalculateLevelRating work in the same units.
        if (HasCondition(ConditionType.TYPE_TIME)) {
            GetConditionOfType(ConditionType.TYPE_TIME).Value *= 60;
            GetConditionOfType(ConditionType.TYPE_TIME).StartValue *= 60;
            InitTimerLabel();
        }
        if (HasCondition(ConditionType.TYPE_TURNS)) {
            InitTurnsLabel();
        }
        if (HasCondition(ConditionType.TYPE_SCORE)) {
            InitScoreLeftLabel();
        }
    }

    /**
     * Shows the score target once. This label is not kept in a field and is never updated.
     */
    private void InitScoreLeftLabel() {
        Label labelScoreLeft = new Label(Fonts.FontSmall, "" + GetConditionValue(ConditionType.TYPE_SCORE));
        labelScoreLeft.SetColor(Colors.NOT_VERY_WHITE);
        _PanelInterface.AddChild(labelScoreLeft);
        labelScoreLeft.SetCenterCoef(0.5f,0.2f);
    }

    /**
     * Sums the difficulty of all non-cave barriers and raises the total to at least 8.
     * CalculateLevelRating compares the turns used against this value and against 1.5 times it.
     * For example, barriers worth 6 in total are raised to 8, so 7 turns earn three stars, 11
     * turns two stars and 12 or more one star.
     */
    private void CalculateDifficultValueOfBarriers() {
        for(int j = 0;j<GameProcess.GRID_HEIGHT;j++)
            for(int i = 0;i<GameProcess.GRID_WIDTH;i++) {
                if(_Barriers[i][j] != null && !_Barriers[i][j].IsCave())
                    _DifficultValueOfBarriers += _Barriers[i][j].GetDifficultValue();
            }
        if(_DifficultValueOfBarriers<8)
            _DifficultValueOfBarriers = 8;
    }

    private void InitTurnsLabel() {
        _LabelTurns = new Label(Fonts.FontMedium);
        _PanelInterface.AddChild(_LabelTurns);
        _LabelTurns.SetCenterCoef(0.5f,0.135f);
    }


    /**
     * Reads one character per cell, row by row, at index row*GRID_WIDTH+column. A character with
     * no case leaves the cell without a barrier. Ice and chains sit over a gem, while caves,
     * blocks and relict falls take the whole cell, so their gem is removed first, and caves also
     * drop the grid cell image.
     */
    private void InitBarriers(String level) {
        for(int j = 0;j<GameProcess.GRID_HEIGHT;j++)
            for(int i = 0;i<GameProcess.GRID_WIDTH;i++) {
                switch (level.charAt(j * GameProcess.GRID_WIDTH + i)) {
                    case BarrierId.ID_ICE:
                        _Barriers[i][j] = new Ice(i, j, Ice.TYPE_WEAK);
                        break;
                    case BarrierId.ID_ICE_HARD:
                        _Barriers[i][j] = new Ice(i, j, Ice.TYPE_HARD);
                        break;
                    case BarrierId.ID_CHAIN:
                        _Barriers[i][j] = new Chain(i, j, Chain.TYPE_CHAIN);
                        break;
                    case BarrierId.ID_CHAIN_WITH_ICE:
                        _Barriers[i][j] = new Chain(i, j, Chain.TYPE_CHAIN_WITH_ICE);
                        break;
                    case BarrierId.ID_CHAIN_WITH_HARD_ICE:
                        _Barriers[i][j] = new Chain(i, j, Chain.TYPE_CHAIN_WITH_HARD_ICE);
                        break;
                    case BarrierId.ID_CAVE:
                        CheckAndRemoveGem(i, j);
                        _GridBackground.RemoveChild(_GridCells[i][j]);
                        _Barriers[i][j] = new BarrierCave();
                        break;
                    case BarrierId.ID_BLOCK_WEAK:
                        CheckAndRemoveGem(i, j);
                        _Barriers[i][j] = new BarrierBlock(BarrierBlock.TYPE_WEAK, i, j);
                        break;
                    case BarrierId.ID_BLOCK_MEDIUM:
                        CheckAndRemoveGem(i, j);
                        _Barriers[i][j] = new BarrierBlock(BarrierBlock.TYPE_MEDIUM, i, j);
                        break;
                    case BarrierId.ID_BLOCK_HARD:
                        CheckAndRemoveGem(i, j);
                        _Barriers[i][j] = new BarrierBlock(BarrierBlock.TYPE_HARD, i, j);
                        break;
                    case BarrierId.ID_RELICT_FALL:
                        CheckAndRemoveGem(i, j);
                        _Barriers[i][j] = new BarrierRelictFall(i, j);
                        break;
                }
                if(_Barriers[i][j] != null)
                    _SpriteBarriers.AddChild(_Barriers[i][j]);
            }
    }

    /**
     * Clears both the board entry and the sprite, so no gem is drawn in a cell that holds a
     * blocking barrier.
     */
    private void CheckAndRemoveGem(int i, int j) {
        if(_Gems[i][j] != null) {
            _SpriteGems.RemoveChild(_Gems[i][j]);
            _Gems[i][j] = null;
        }
    }

    /**
     * The gem size is first set to fit 87.5% of the screen height, then shrunk if the grid would
     * take more than 67.5% of the width. For a 1280 by 720 screen and a 9 by 7 grid, the size is
     * 90, and the width of 810 stays under 864. OffsetX is then (1280-810)*0.85 = 399.5 and
     * OffsetY is (720-630)/2 = 45.
     */
    private void InitGridSettings() {
        GameProcess.GemSize = Globals.Height*0.875f/GameProcess.GRID_HEIGHT;
        if(GameProcess.GemSize*GameProcess.GRID_WIDTH>Globals.Width*0.675f)
            GameProcess.GemSize = Globals.Width*0.675f/GameProcess.GRID_WIDTH; // adjusting gem size depending on screen width
        GameProcess.GemOffsetX = (Globals.Width-GameProcess.GemSize*GameProcess.GRID_WIDTH)*0.85f;
        GameProcess.GemOffsetY = (Globals.Height-GameProcess.GemSize*GameProcess.GRID_HEIGHT)/2.0f;
    }

    /**
     * Leaves for the level select scene. It is called by the back button, and by UpdateConditions
     * once the round has ended and its windows are closed.
     */
    protected void EndGame() {
        SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
    }

    /**
     * Board resolution, disappearing gems, effects and barrier cleanup run every frame. Goals,
     * input and labels run only while no window is open, so the timer stops while a window is
     * shown.
     */
    @Override
    public void Update() {
        super.Update();
        CheckMatches();
        UpdateDisappearingGems();
        UpdateEffects();
        UpdateBarriers();

        if (WindowGui.Get().IsEmpty()) {
            UpdateConditions();
            UpdateControls();
            UpdateInterface();
        }
    }

    /**
     * Removes finished effects. The index is decremented after each removal so that the next
     * element, which shifts into this slot, is not skipped.
     */
    private void UpdateEffects() {
        for (int i = 0; i < _Effects.size(); i++) {
            if (_Effects.get(i).IsToDelete()) {
                _SpriteEffects.RemoveChild(_Effects.get(i));
                _Effects.remove(i--);
            }
        }
    }

    /**
     * Counts down only while no hint is shown. When the time runs out, the timer is refilled and a
     * hint is searched for.
     */
    private void UpdateHintTimer() {
        if(_GemHint == null) {
            if (_TimerHint > 0)
                _TimerHint -= Globals.DeltaTime;
            if (_TimerHint <= 0) {
                _TimerHint = TIME_TO_HINT;
                FindHint();
            }
        }
    }

    /**
     * Highlights the first gem that GetPairOfGemsForMatch reports; the partner gem is not
     * highlighted.
     */
    private void FindHint() {
        Gem[] result = GetPairOfGemsForMatch();
        if(result != null) {
            _GemHint = result[0];
            if (_GemHint != null)
                _GemHint.Activate();
        }
    }

    /**
     * Called on every swap attempt, so any hint disappears and the wait for the next hint restarts
     * from the full value.
     */
    private void ResetHint() {
        if(_GemHint != null) {
            _GemHint.Deactivate();
            _GemHint = null;
        }
        _TimerHint = TIME_TO_HINT;
    }

    /**
     * Scans cells row by row and takes the first one whose move right, left, down or up would give
     * a match. The move is repeated in the array to see which of the two gems ends up in a run,
     * then undone. If both gems are in a run, the gem that started at (i, j) becomes result[0]. If
     * neither is, both entries stay null, which FindHint tolerates. Returns null when no cell has
     * a move.
     */
    protected Gem[] GetPairOfGemsForMatch() {
        Gem[] result = new Gem[2];

        for(int j = 0;j<GameProcess.GRID_HEIGHT;j++)
            for (int i = 0; i < GameProcess.GRID_WIDTH; i++) {
                int i2 = i, j2 = j;
                boolean matchFound = false;
                if (CheckCombinationsIfMove(i, j, 1, 0)) {
                    matchFound = true;
                    i2++;
                } else if (CheckCombinationsIfMove(i, j, -1, 0)) {
                    matchFound = true;
                    i2--;
                } else if (CheckCombinationsIfMove(i, j, 0, 1)) {
                    matchFound = true;
                    j2++;
                } else if (CheckCombinationsIfMove(i, j, 0, -1)) {
                    matchFound = true;
                    j2--;
                }
                if (matchFound) {
                    // This is a temporary swap in the array only. No sprite moves, and the swap is
                    // undone before returning.
                    Gem tmp = _Gems[i][j];
                    _Gems[i][j] = _Gems[i2][j2];
                    _Gems[i2][j2] = tmp;

                    ArrayList<Gem> matches = new ArrayList<>();
                    matches.addAll(GetHorizontalMatches());
                    matches.addAll(GetVerticalMatches());

                    if (matches.contains(_Gems[i][j])) {
                        result[0] = _Gems[i][j];
                        result[1] = _Gems[i2][j2];
                    }
                    if (matches.contains(_Gems[i2][j2])) {
                        result[0] = _Gems[i2][j2];
                        result[1] = _Gems[i][j];
                    }

                    tmp = _Gems[i][j];
                    _Gems[i][j] = _Gems[i2][j2];
                    _Gems[i2][j2] = tmp;

                    return result;
                }
            }
        return null;
    }

    private void UpdateInterface() {
        UpdateLabels();
        UpdateButtons();
        UpdateBonusButtons();
    }

    /**
     * Pressing the active button returns its item, and pressing any other button tries to activate
     * that button's item. The highlight then follows _ActivatedBonusType for each index.
     */
    protected void UpdateBonusButtons() {
        for(int i = 0;i<_ButtonsBonus.size();i++) {
            ButtonBonus buttonBonus = _ButtonsBonus.get(i);

            if (buttonBonus.IsPressed()) {
                if(_ActivatedBonusType == i)
                    DeactivateBonus();
                else
                    ActivateBonus(buttonBonus.GetItemType());
            }

            buttonBonus.SetActive(i == _ActivatedBonusType);
        }
    }

    /**
     * Gives back the item that was taken when the bonus was activated.
     */
    private void DeactivateBonus() {
        PlayerData.Get().ChangeItemNum(_ActivatedBonusType, 1);
        _ActivatedBonusType = ItemType.ITEM_NULL;
    }

    /**
     * Barriers flagged for deletion leave the layer and free their cell for later falls and
     * refills.
     */
    private void UpdateBarriers() {
        for(int j = 0;j<GameProcess.GRID_HEIGHT;j++) {
            for (int i = 0; i < GameProcess.GRID_WIDTH; i++) {
                if (_Barriers[i][j] != null && _Barriers[i][j].IsToDelete()) {
                    _SpriteBarriers.RemoveChild(_Barriers[i][j]);
                    _Barriers[i][j] = null;
                }
            }
        }
    }

    /**
     * Once the round has ended, this leaves the scene on the first frame with no window open,
     * which is after the player closes the result windows. Otherwise, each remaining condition is
     * checked, and met goals are moved out of _Conditions by RemoveConditionOfType.
     */
    private void UpdateConditions() {
        if (_IsGameEnded)
            EndGame();
        else
            for (int i = 0; i < _Conditions.size(); i++) {
                Condition condition = _Conditions.get(i);
                switch (condition.Type) {
                    case ConditionType.TYPE_BARRIERS:
                        CheckBarriersDestroyed();
                        break;
                    case ConditionType.TYPE_SCORE:
                        CheckScore();
                        break;
                    case ConditionType.TYPE_TIME:
                        UpdateTimer();
                        break;
                    case ConditionType.TYPE_TURNS:
                        CheckTurns();
                        break;
                }
            }
    }

    /**
     * Game over comes once the turns used reach the limit and the board has settled, so a cascade
     * from the last turn can still finish first.
     */
    private void CheckTurns() {
        if (!_IsGameEnded && _Turns >= GetConditionValue(ConditionType.TYPE_TURNS) && IsGemsAtDestination())
            OnGameOver();
    }

    /**
     * Takes one item from the player's stock on activation. Nothing happens when the stock is zero
     * or when another bonus is already active.
     */
    private void ActivateBonus(int bonusType) {
        if (PlayerData.Get().GetItemNum(bonusType) != 0) {
            if(_ActivatedBonusType == ItemType.ITEM_NULL) {
                _ActivatedBonusType = bonusType;
                PlayerData.Get().ChangeItemNum(bonusType, -1);
            }
        }
    }

    /**
     * The barrier goal counts as met only when no destroyable barrier remains and all falls have
     * finished.
     */
    private void CheckBarriersDestroyed() {
        if (!IsDestroyableBarrierExists() && IsGemsAtDestination()) {
            RemoveConditionOfType(ConditionType.TYPE_BARRIERS);
        }
    }

    /**
     * Met once the score reaches the target and the board has settled.
     */
    private void CheckScore() {
        if (_Score >= GetConditionValue(ConditionType.TYPE_SCORE) && IsGemsAtDestination()) {
            RemoveConditionOfType(ConditionType.TYPE_SCORE);
        }
    }

    /**
     * Counts down by DeltaTime and clamps at 0. Game over waits for the board to settle, so
     * matches that land at the last moment still score and may restore time.
     */
    private void UpdateTimer() {
        if (!_IsGameEnded) {
            Condition condition = GetConditionOfType(ConditionType.TYPE_TIME);
            condition.Value -= Globals.DeltaTime;
            if (condition.Value < 0)
                condition.Value = 0;
            if (condition.Value == 0 && IsGemsAtDestination())
                OnGameOver();
        }
    }

    /**
     * Marks the round as ended and clears the failure flag. It then computes and stores the star
     * rating and pays coins before queuing the result windows.
     */
    private void OnLevelCompleted() {
        _IsGameEnded = true;
        GameProcess.AlreadyFailedLevel = false;

        // updating number of stars for level completion
        int oldRating = PlayerData.Get().GetLevelRating(GameProcess.LevelPackId, GameProcess.LevelId);
        // The rating reads every goal of the level, the ones already met included.
        _Conditions.addAll(_MetConditions);
        int currentRating = CalculateLevelRating();
        // The met goals are taken out again, so _Conditions keeps only the unmet goals.
        _Conditions.removeAll(_MetConditions);
        PlayerData.Get().SetLevelRating(GameProcess.LevelPackId, GameProcess.LevelId, currentRating);
        int newRating = PlayerData.Get().GetLevelRating(GameProcess.LevelPackId, GameProcess.LevelId);

        // rewarding coins and showing level complete window
        int ratingDifference = newRating-oldRating;
        int coins = CalculateReward(ratingDifference);
        PlayerData.Get().ChangeCoins(coins);
        WindowGui.Get().AddWindow(new WindowLevelComplete(currentRating, coins));

        // updating number of collected stars to adjust collectable items
        TreasureData.Get().UpdateCollectedStars();

        // adding additional window, if player has found a new collectable item
        if (TreasureData.Get().NeedToShowWindowTreasure())
            WindowGui.Get().AddWindow(new WindowTreasureFound());

        // checking if it's possible to ask for vote
        if (GameProcess.LevelId >= 10 && !PlayerData.Get().IsVoted() && PlayerData.Get().CanAskVote()) {
            // Records that the vote was asked before the window is shown. This only happens from
            // level index 10 on.
            PlayerData.Get().AskVote();
            WindowGui.Get().AddWindow(new WindowVote());
        }
    }

    /**
     * Returns the stars times COINS_PER_STAR, plus (LevelId+1) times COINS_PER_LEVEL, with the
     * second part capped at MAX_COINS_PER_LEVEL. With zero new stars, the level reward is still
     * paid.
     */
    private int CalculateReward(int collectedStars) {
        int reward = collectedStars*Economics.COINS_PER_STAR;
        // here's reward player gets for completing level (it depends on level number)
        int coinsPerLevel =(GameProcess.LevelId+1)*Economics.COINS_PER_LEVEL;
        if(coinsPerLevel>Economics.MAX_COINS_PER_LEVEL) // maximum reward per level is 25 coins
            coinsPerLevel = Economics.MAX_COINS_PER_LEVEL;
        return reward + coinsPerLevel;
    }

    /**
     * Each present condition overwrites the rating, so the last one checked wins, in this order:
     * barriers, score, time, turns. The rating starts at 3 stars when none of these applies.
     */
    private int CalculateLevelRating() {
        int rating = 3;
        if(HasCondition(ConditionType.TYPE_BARRIERS)) {
            rating = 1;
            if(_Turns<_DifficultValueOfBarriers*1.5f)
                rating = 2;
            if(_Turns<_DifficultValueOfBarriers)
                rating = 3;
        }
        if(HasCondition(ConditionType.TYPE_SCORE)) {
            // in case we need to reach some score score per turn will be a criteria
            // for rating calculation
            float scorePerTurn = GetConditionValue(ConditionType.TYPE_SCORE) / Math.max(_Turns, 1);
            // The score per turn is worked out with integer division before conversion to float.
            // For example, a 12000 target reached in 8 turns gives 1500, which is 2 stars. A win
            // without a turn (bonus items only) counts as one turn.
            rating = 1;
            if(scorePerTurn>=1200)
                rating = 2;
            if(scorePerTurn>=2000)
                rating = 3;
        }
        if(HasCondition(ConditionType.TYPE_TIME)) {
            // in case of timer rating is based on the remaining time
            Condition conditionTime = GetConditionOfType(ConditionType.TYPE_TIME);
            // Gives the fraction of the starting time still left. For example, a start of 21600
            // with 8640 left gives 0.4, which is 2 stars.
            float timeCoef = conditionTime.Value/conditionTime.StartValue;
            rating = 1;
            if(timeCoef>=0.3f)
                rating = 2;
            if(timeCoef>=0.5f)
                rating = 3;
        }
        if(HasCondition(ConditionType.TYPE_TURNS)) {
            // in case of turns limit the coefficient is fixed, so maximum rating is given
            Condition conditionTurns = GetConditionOfType(ConditionType.TYPE_TURNS);
            float turnsCoef = conditionTurns.Value/conditionTurns.StartValue;
            turnsCoef = 1;
            if(turnsCoef>=0.3f)
                rating = 2;
            if(turnsCoef>=0.5f)
                rating = 3;
        }
        return rating;
    }

    /**
     * Runs only once per round. Arcade mode shows the final score. Story mode shows the failure
     * window and, on every second failure in a row, an extra window offering bonuses, toggling the
     * shared failure flag each time.
     */
    protected void OnGameOver() {
        if(!_IsGameEnded) {
            _IsGameEnded = true;
            switch (GameProcess.GameType) {
                case GameProcess.GAME_TYPE_ARCADE:
                    WindowGui.Get().AddWindow(new WindowArcadeEnded(_Score));
                    break;
                case GameProcess.GAME_TYPE_STORY:
                    WindowGui.Get().AddWindow(new WindowGameEnded());
                    if (GameProcess.AlreadyFailedLevel) {
                        WindowGui.Get().AddWindow(new WindowTryUseBonuses());
                        GameProcess.AlreadyFailedLevel = false;
                    } else
                        GameProcess.AlreadyFailedLevel = true;
                    break;
            }
        }
    }

    /**
     * Back leaves at once without a result window. The shop opens on the bonuses tab and, being a
     * window, pauses conditions and input until it is closed.
     */
    protected void UpdateButtons() {
        if (_ButtonBack.IsPressed())
            EndGame();
        if (_ButtonShop.IsPressed())
            WindowGui.Get().AddWindow(new WindowShop(WindowShop.STATE_BONUSES));
    }

    /**
     * Labels are recentred every frame because the width of their text changes. When a turns or
     * timer label is present, the score label moves up to make room. The turns label shows the
     * turns remaining, and the timer label shows the scaled value divided by 60.
     */
    private void UpdateLabels() {
        _LabelScore.SetText(""+_Score);
        _LabelScore.SetCenterCoef(0.5f, 0.1f);
        if (_LabelTurns != null) {
            _LabelTurns.SetText("" + (GetConditionValue(ConditionType.TYPE_TURNS)-_Turns));
            _LabelTurns.SetCenterCoef(0.5f, 0.135f);
            _LabelScore.SetCenterCoefY(0.065f);
        }
        if (_LabelTime != null) {
            _LabelTime.SetText("" + GetConditionValue(ConditionType.TYPE_TIME)/60);
            _LabelTime.SetCenterCoef(0.5f,0.135f);
            _LabelScore.SetCenterCoefY(0.065f);
        }
    }

    /**
     * Gems leave through two paths: burning gems live in the burning layer, while shuffled gems
     * stay in the gem layer. Both layers therefore drop a gem once it reports that it has
     * disappeared.
     */
    private void UpdateDisappearingGems() {
        for(int i = 0;i<_DisappearingGems.size();i++)
            if(_DisappearingGems.get(i).IsDisappeared()) {
                _SpriteBurningGems.RemoveChild(_DisappearingGems.get(i));
                _SpriteGems.RemoveChild(_DisappearingGems.get(i));
                _DisappearingGems.remove(i--);
            }
    }

    // updating all controls for the gems
    protected void UpdateControls() {
        // Input runs only when nothing is moving. With the crash bonus active, a touch removes a
        // gem instead of selecting it.
        if (CanControl() && !_IsGameEnded) {
            UpdateHintTimer();
            CheckAvailableTurns();

            if(_ActivatedBonusType == ItemType.ITEM_BONUS_CRASH) {
                UpdateBarrierCrash();
            } else
                UpdateTouch();
        }
    }

    /**
     * If no swap can make a match, the current gems fall off the screen, a new board without
     * matches is generated, and the new gems drop in from above.
     */
    private void CheckAvailableTurns() {
        if (_NeedToCheckAvailableTurns) {
            _NeedToCheckAvailableTurns = false;
            if (!CanMakeTurnWithMatches()) {
                FallAllGems();
                GenerateGridWithoutMatches();
                PlaceGemsAtTop();
            }
        }
    }

    /**
     * New gems are shifted up by one screen height and told to fall back to their cells.
     */
    private void PlaceGemsAtTop() {
        for(int j = 0;j<GameProcess.GRID_HEIGHT;j++)
            for (int i = 0; i < GameProcess.GRID_WIDTH; i++) {
                if (_Gems[i][j] != null) {
                    _Gems[i][j].Move(0,-Globals.Height);
                    _Gems[i][j].Fall();
                }
            }
    }

    /**
     * Gems are cleared from the board but kept in _DisappearingGems, so they stay drawn while they
     * fall off the screen.
     */
    private void FallAllGems() {
        for(int j = 0;j<GameProcess.GRID_HEIGHT;j++)
            for (int i = 0; i < GameProcess.GRID_WIDTH; i++) {
                if (_Gems[i][j] != null) {
                    _Gems[i][j].FallOutOfScreen();
                    _DisappearingGems.add(_Gems[i][j]);
                    _Gems[i][j] = null;
                }
            }
    }

    /**
     * A gem touched this frame is queued for forced collection, and the crash bonus is spent.
     */
    private void UpdateBarrierCrash() {
        for(int j = 0;j<GameProcess.GRID_HEIGHT;j++)
            for (int i = 0; i < GameProcess.GRID_WIDTH; i++)
                if (_Gems[i][j] != null && _Gems[i][j].IsJustTouched()) {
                    ForceCollectGem(_Gems[i][j]);
                    _ActivatedBonusType = ItemType.ITEM_NULL;
                }
    }

    /**
     * Acts when a drag ends. A drag of at least half a gem width on either axis picks the
     * neighbour along the longer axis. For a 90 pixel gem, a drag of (-50, 20) targets the left
     * neighbour. The swap starts only if the target's barrier allows moving, and the gem is
     * deselected either way. A shorter drag keeps the gem selected, so a second tap can choose the
     * partner.
     */
    private void UpdateDrag() {
        if (_ActiveGem != null && _ActiveGem.IsStopDragging()) {
            int ax = _ActiveGem.GetGridX();
            int ay = _ActiveGem.GetGridY();
            Gem gem = null;
            if(Math.abs(_ActiveGem.GetDragX())>=_ActiveGem.GetW()/2.0f ||
                    Math.abs(_ActiveGem.GetDragY())>=_ActiveGem.GetW()/2.0f) {
                if (Math.abs(_ActiveGem.GetDragX()) > Math.abs(_ActiveGem.GetDragY())) {
                    if (_ActiveGem.GetDragX() < 0 && ax > 0)
                        gem = _Gems[ax - 1][ay];
                    if (_ActiveGem.GetDragX() > 0 && ax < 8)
                        gem = _Gems[ax + 1][ay];
                } else {
                    if (_ActiveGem.GetDragY() < 0 && ay > 0)
                        gem = _Gems[ax][ay - 1];
                    if (_ActiveGem.GetDragY() > 0 && ay < 6)
                        gem = _Gems[ax][ay + 1];
                }
                if(gem!=null && (_Barriers[gem.GetGridX()][gem.GetGridY()] == null ||
                        _Barriers[gem.GetGridX()][gem.GetGridY()].AllowMove()))
                    InitiateSwapGems(_ActiveGem, gem);
                DeactivateActiveGem();
            }
        }
    }

    /**
     * The drag is resolved first, and touches are scanned only when no gem is being dragged.
     */
    private void UpdateTouch() {
        // updating dragging of one of the gems
        UpdateDrag();

        // updating gems touch
        if (_ActiveGem == null || !_ActiveGem.IsDragging())
            UpdateGemTouch();
    }

    /**
     * For a touched gem, an active lightning or colour bonus is applied to it first. Otherwise,
     * the touch selects a movable gem and starts a drag, deselects the gem if it is touched again,
     * or swaps the selected gem with another movable gem.
     */
    private void UpdateGemTouch() {
        for(int j = 0;j<GameProcess.GRID_HEIGHT;j++)
            for (int i = 0; i < GameProcess.GRID_WIDTH; i++)
                if (_Gems[i][j] != null && _Gems[i][j].IsJustTouched()) {
                    if(UpdateActiveBonuses(_Gems[i][j]))
                        return;

                    if (_ActiveGem == null) {
                        // if there is no active gems it can be activated
                        if (_Barriers[i][j] == null || _Barriers[i][j].AllowMove()) {
                            ActivateGem(_Gems[i][j]);
                            _Gems[i][j].StartDrag();
                        }
                    } else {
                        // there's one activated gem, if user activated the same gem it should
                        // be deactivated, and it other gem was touched then gems should be swapped
                        if (_ActiveGem == _Gems[i][j]) {
                            DeactivateActiveGem();
                        } else {
                            if (_Barriers[i][j] == null || _Barriers[i][j].AllowMove()) {
                                InitiateSwapGems(_ActiveGem, _Gems[i][j]);
                                DeactivateActiveGem();
                            }
                        }
                    }
                    // Input.DisableTouch is called after each handled gem, whether or not anything
                    // changed.
                    Input.DisableTouch();
                }
    }

    /**
     * The gem is removed on the next settled pass of LookForMatches, even without a match. Setting
     * _IsGemsMoved is what makes CheckMatches run that pass.
     */
    protected void ForceCollectGem(Gem gem) {
        _GemsToForceDelete.add(gem);
        _IsGemsMoved = true;
    }

    /**
     * Returns true when a lightning or colour item was applied to the touched gem. The gem becomes
     * either a line bonus of random direction, chosen by comparing two random draws, or a colour
     * bonus. It is then force-collected, so ApplyBonuses fires it on the next pass.
     */
    private boolean UpdateActiveBonuses(Gem gem) {
        boolean bonusUsed = true;
        if(_ActivatedBonusType == ItemType.ITEM_BONUS_LIGHTNING) {
            int bonusType = BonusGemType.BONUS_TYPE_VERTICAL;
            if(Math.random()>Math.random())
                bonusType = BonusGemType.BONUS_TYPE_HORIZONTAL;

            gem.SetBonusType(bonusType);
            _ActivatedBonusType = ItemType.ITEM_NULL;
            ForceCollectGem(gem);
        } else if(_ActivatedBonusType == ItemType.ITEM_BONUS_COLOR) {
            gem.SetBonusType(BonusGemType.BONUS_TYPE_COLOR);
            _ActivatedBonusType = ItemType.ITEM_NULL;
            ForceCollectGem(gem);
        } else
            bonusUsed = false;
        return bonusUsed;
    }

    /**
     * Adjacent gems, or any two gems when the swap item is active, are swapped at once. The flags
     * record that a turn is due if a match follows and that the swap must be undone if the first
     * pass finds nothing.
     */
    protected void InitiateSwapGems(Gem gem1, Gem gem2) {
        ResetHint();
        if (CheckDistanceBetweenGems(gem1, gem2)) {
            _NeedToIncreaseTurnOnMatches = true;
            _MatchesFoundAfterGemsSwapped = false;
            _SwappedGemA = gem1;
            _SwappedGemB = gem2;
            SwapGems(gem1, gem2);
        }
    }

    /**
     * The current combo is used for both the sound and the score, and it is raised afterwards for
     * the next cascade pass. Time is restored from the whole gem count of the pass.
     */
    private void AddScore(ArrayList<Gem> matchList) {
        GameSound.PlayCollectGemSound(_ComboNum);
        int score = CalculateScore(matchList);
        _Score += score;

        if (_ComboNum < MAX_COMBO_NUM)
            _ComboNum++;

        AddScoreTooltip(score, matchList);
        RestoreTime(matchList.size());
    }

    /**
     * Each gem beyond two adds one second, capped at 3 seconds. For example, 3 gems add 60 and 5
     * or more add 180; fewer than 3 add nothing. Condition 2 relies on a timer condition being present.
     */
    private void RestoreTime(int numOfGems) {
        int totalSecs = (numOfGems - 2);
        if(totalSecs > 3)
            totalSecs = 3;
        if (HasCondition(ConditionType.TYPE_TIME_RESTORE_PER_SCORE) && totalSecs > 0)
            GetConditionOfType(ConditionType.TYPE_TIME).Value += totalSecs*60;
    }

    /**
     * Gems collected by a bonus and gems matched directly are scored separately, each by the
     * square of its count. For example, 3 direct gems and 2 bonus-collected gems at combo 2 give
     * 3*3*100*2 + 2*2*60*2 = 1800 + 480 = 2280.
     */
    private int CalculateScore(ArrayList<Gem> matchList) {
        int collectedByBonus = 0;
        for (int i = 0; i < matchList.size(); i++)
            if (matchList.get(i).IsCollectedByBonus())
                collectedByBonus++;
        int collectedNotByBonus = matchList.size() - collectedByBonus;
        int scorePerSimpleCollected = collectedNotByBonus * collectedNotByBonus * 100 * _ComboNum;
        int scorePerCollectedByBonus = collectedByBonus * collectedByBonus * 60 * _ComboNum;
        return scorePerCollectedByBonus + scorePerSimpleCollected;
    }

    /**
     * The tooltip sits at the centre of the collected gems, averaged with integer arithmetic.
     */
    private void AddScoreTooltip(int score, ArrayList<Gem> matchList) {
        int x = 0, y = 0;

        for(int i = 0;i<matchList.size();i++) {
            x += matchList.get(i).GetCenterX();
            y += matchList.get(i).GetCenterY();
        }
        x /= matchList.size();
        y /= matchList.size();

        ScoreTooltip tooltip = new ScoreTooltip("" + score, x, y, Colors.BROWN);
        tooltip.SetCenterPosition(x, y);
        WindowGui.Get().AddInterfaceObject(tooltip);
    }

    /**
     * Runs only after the board settles, so each cascade step waits for the previous fall. An
     * active swap item is spent once this pass has used it.
     */
    private void CheckMatches() {
        if (_IsGemsMoved && IsGemsAtDestination()) {
            LookForMatches();

            if(_ActivatedBonusType == ItemType.ITEM_BONUS_SWAP) {
                _ActivatedBonusType = ItemType.ITEM_NULL;
            }
        }
    }

    /**
     * Gems queued for forced collection are taken before ApplyBonusCombinations runs. Gems that it
     * queues are therefore handled in the next pass, unless this pass removes them first.
     */
    private void LookForMatches() {
        ArrayList<Gem> matchesList = new ArrayList<>();
        matchesList.addAll(GetHorizontalMatches());
        matchesList.addAll(GetVerticalMatches());
        matchesList.addAll(_GemsToForceDelete);
        _GemsToForceDelete.clear();

        // This only has an effect while the swapped pair is still recorded, which is on the first
        // pass after a player swap.
        ApplyBonusCombinations(matchesList);

        if (matchesList.size() > 0) {
            _MatchesFoundAfterGemsSwapped = true;
            _NeedToCheckAvailableTurns = true;

            // A turn counts at most once per successful swap.
            if (_NeedToIncreaseTurnOnMatches) {
                _Turns++;
                _NeedToIncreaseTurnOnMatches = false;
            }

            // The row and column scans list gems from overlapping runs, so duplicates are removed
            // before the gems are grouped.
            RemoveDuplicateGems(matchesList);

            // Groups of four or more get a bonus gem here, and that gem is added to
            // _GemsToNotDelete.
            LookForBonus(matchesList);

            // Clearing the swapped pair stops later passes from combining bonuses or choosing
            // bonus gems based on this swap.
            ResetSwappedGems();

            // Bonuses among the matched gems fire now. Newly created bonus gems are skipped
            // because they are in _GemsToNotDelete.
            ApplyBonuses(matchesList);
            RemoveDuplicateGems(matchesList);

            // Barriers are crashed while the new bonus gems are still listed, so a barrier under a
            // gem that turns into a bonus is hit too.
            CrashBarriers(matchesList);

            // Takes the new bonus gems out of the list so that they stay on the board.
            RemoveGemsToNotDelete(matchesList);
            RemoveDuplicateGems(matchesList);

            RemoveMatches(matchesList);

            // Scoring, falling and refilling all leave _IsGemsMoved set, so the next settled frame
            // scans again for cascades.
            AddScore(matchesList);
            FallGems();
            GenerateEmptyGems();
        } else {
            // A pass without matches ends the cascade, so the next scoring starts again at the
            // base multiplier.
            _ComboNum = 1;

            // if player tried to swap two gems but there was no match then swap them back
            if (!_MatchesFoundAfterGemsSwapped) {
                // With the swap item active there is no swap back, so a free swap that makes no
                // match stays in place.
                if (_ActivatedBonusType != ItemType.ITEM_BONUS_SWAP)
                    SwapGems(_SwappedGemA, _SwappedGemB);
                _MatchesFoundAfterGemsSwapped = true;
                _NeedToIncreaseTurnOnMatches = false;
            }

            // Only a pass with no matches ends the resolution loop and unlocks input.
            _IsGemsMoved = false;
        }
    }

    /**
     * Barriers that can fall drop to the first open cell below, skipping caves and stopping at a
     * gem or a block. Full sweeps repeat until nothing moves, so each barrier settles as far down
     * as it can. OnFall fires when a barrier reaches the row that GetLastRowOnCol reports.
     */
    private void FallBarriers() {
        boolean canExit;
        do {
            canExit = true;
            for (int j = 0; j < 6; j++)
                for (int i = 0; i < GameProcess.GRID_WIDTH; i++)
                    if (_Barriers[i][j] != null && _Barriers[i][j].CanFall()) {
                        for (int k = j + 1; k < GameProcess.GRID_HEIGHT; k++) {
                            if (_Gems[i][k] != null || (_Barriers[i][k] != null && _Barriers[i][k].IsBlock()))
                                break;
                            if (!CanPlaceGemAt(i, k))
                                continue;
                            _Barriers[i][k] = _Barriers[i][j];
                            _Barriers[i][j] = null;
                            _Barriers[i][k].MoveToGridPosition(i, k);
                            _Barriers[i][k].Fall();
                            if(k == GetLastRowOnCol(i))
                                _Barriers[i][k].OnFall();
                            canExit = false;
                            break;
                        }
                    }

        } while (!canExit);
    }

    /**
     * Returns the first row, searching upward from row 6, whose cell has no cave, or 0 if every
     * cell checked is a cave.
     */
    private int GetLastRowOnCol(int col) {
        for(int j = 6;j>=0;j--)
            if(_Barriers[col][j] == null || !_Barriers[col][j].IsCave())
                return j;
        return 0;
    }

    /**
     * Barriers under matched gems crash, except those of the splash-crashed kind. Those crash
     * instead when any matched gem is at grid distance 1, and at most once per pass.
     */
    private void CrashBarriers(ArrayList<Gem> matchesList) {
        for (int i = 0; i < matchesList.size(); i++) {
            Barrier barrier = _Barriers[matchesList.get(i).GetGridX()][matchesList.get(i).GetGridY()];
            if (barrier != null && !barrier.IsCrashedBySplash())
                barrier.Crash();
        }
        for (int j = 0; j < GameProcess.GRID_HEIGHT; j++)
            for (int i = 0; i < GameProcess.GRID_WIDTH; i++) {
                Barrier barrier = _Barriers[i][j];
                if (barrier != null && barrier.IsCrashedBySplash()) {
                    for (int k = 0; k < matchesList.size(); k++)
                        if (Tools.GetDistance(matchesList.get(k).GetGridX(), matchesList.get(k).GetGridY(),
                                barrier.GetGridX(), barrier.GetGridY()) == 1) {
                            barrier.Crash();
                            break;
                        }
                }
            }
    }

    /**
     * Removes the gems turned into bonuses this pass, so RemoveMatches keeps them on the board.
     * The set is then emptied.
     */
    private void RemoveGemsToNotDelete(ArrayList<Gem> matchesList) {
        for (int i = 0; i < matchesList.size(); i++) {
            if (_GemsToNotDelete.contains(matchesList.get(i))) {
                matchesList.remove(i--);
            }
        }
        _GemsToNotDelete.clear();
    }

    /**
     * Each gem moves from the live layer to the burning layer and is queued to disappear. It then
     * leaves both the board and the forced-delete queue.
     */
    private void RemoveMatches(ArrayList<Gem> matchesList) {
        for (int i = 0; i < matchesList.size(); i++) {
            Gem gem = matchesList.get(i);
            _SpriteGems.RemoveChild(gem);
            _SpriteBurningGems.AddChild(gem);
            gem.Burn();
            _DisappearingGems.add(gem);
            _GemsToForceDelete.remove(gem);
            _Gems[gem.GetGridX()][gem.GetGridY()] = null;
        }
    }

    private void ResetSwappedGems() {
        _SwappedGemA = null;
        _SwappedGemB = null;
    }

    /**
     * Keeps the first occurrence of each gem, compared by reference. The inner index steps back
     * after a removal so that the shifted element is also checked.
     */
    private void RemoveDuplicateGems(ArrayList<Gem> matchesList) {
        for (int j = 0; j < matchesList.size() - 1; j++)
            for (int i = j + 1; i < matchesList.size(); i++)
                if (matchesList.get(i) == matchesList.get(j)) {
                    matchesList.remove(i--);
                }
    }

    private void AddGemToList(Gem gem, ArrayList<Gem> list) {
        if (!list.contains(gem))
            list.add(gem);
    }

    /**
     * Fires each unfired bonus in the list, collects the gems it hits into bonusMatches, and
     * clears its bonus type so it never fires twice. If anything fired, the method recurses on
     * bonusMatches to fire any bonuses that were hit. The recursion stops when a list holds no
     * unfired bonus. All hit gems are then marked as collected by bonus and merged into the
     * caller's list.
     */
    private void ApplyBonuses(ArrayList<Gem> matchesList) {
        ArrayList<Gem> bonusMatches = new ArrayList<>();
        boolean hasBonuses = false;

        for(int i = 0;i<matchesList.size();i++) {
            Gem gem = matchesList.get(i);
            if (gem.IsBonus() && !_GemsToNotDelete.contains(gem)) {
                hasBonuses = true;
                AddGemToList(gem, bonusMatches);
                // Line bonuses also get a lightning effect; splash and colour bonuses do not.
                AddBonusEffect(gem);

                switch (gem.GetBonusType()) {
                    case BonusGemType.BONUS_TYPE_HORIZONTAL:
                        ApplyHorizontalBonus(gem.GetGridY(), bonusMatches);
                        break;
                    case BonusGemType.BONUS_TYPE_VERTICAL:
                        ApplyVerticalBonus(gem.GetGridX(), bonusMatches);
                        break;
                    case BonusGemType.BONUS_TYPE_SPLASH:
                        ApplySplashBonus(gem.GetGridX(), gem.GetGridY(), bonusMatches);
                        break;
                    case BonusGemType.BONUS_TYPE_COLOR:
                        ApplyColorBonus(gem.GetGemType(), bonusMatches);
                        break;
                }
                gem.SetBonusType(BonusGemType.BONUS_TYPE_NONE);
            }
        }
        // The recursive call appends its hits to this call's bonusMatches, so a whole chain of
        // bonuses ends up in one list.
        if(hasBonuses)
            ApplyBonuses(bonusMatches);

        RemoveDuplicateGems(bonusMatches);
        for(int i = 0;i<bonusMatches.size();i++) {
            bonusMatches.get(i).SetCollectedByBonus();
            AddGemToList(bonusMatches.get(i), matchesList);
        }
    }

    private void AddBonusEffect(Gem gem) {
        DisplayObject effect = null;
        switch (gem.GetBonusType()) {
            case BonusGemType.BONUS_TYPE_HORIZONTAL:
                effect = new EffectHorizontalLightning(gem.GetGridY());
                break;
            case BonusGemType.BONUS_TYPE_VERTICAL:
                effect = new EffectVerticalLightning(gem.GetGridX());
                break;
        }
        if(effect!=null) {
            _Effects.add(effect);
            _SpriteEffects.AddChild(effect);
        }
    }

    /**
     * Adds every gem in the row, skipping empty cells.
     */
    private void ApplyHorizontalBonus(int gridY, ArrayList<Gem> matches) {
        for(int j = 0;j<GameProcess.GRID_WIDTH;j++) {
            Gem gem1 = _Gems[j][gridY];
            if(gem1 != null)
                AddGemToList(gem1, matches);
        }
    }

    private void ApplyVerticalBonus(int gridX, ArrayList<Gem> matches) {
        for(int j = 0;j<GameProcess.GRID_HEIGHT;j++) {
            Gem gem1 = _Gems[gridX][j];
            if(gem1 != null)
                AddGemToList(gem1, matches);
        }
    }

    /**
     * Adds the gems within grid distance 2 of the centre, as measured by Tools.GetDistance.
     */
    private void ApplySplashBonus(int gridX, int gridY, ArrayList<Gem> matches) {
        for(int j = 0;j<GameProcess.GRID_HEIGHT;j++)
            for(int k = 0;k<GameProcess.GRID_WIDTH;k++)
                if(_Gems[k][j] != null &&
                        Tools.GetDistance(gridX, gridY, _Gems[k][j].GetGridX(), _Gems[k][j].GetGridY()) <= 2)
                    AddGemToList(_Gems[k][j], matches);
    }

    /**
     * Adds every gem of the given type. A colour bonus passes its own gem type here.
     */
    private void ApplyColorBonus(int colorType, ArrayList<Gem> matches) {
        for(int j = 0;j<GameProcess.GRID_HEIGHT;j++)
            for(int k = 0;k<GameProcess.GRID_WIDTH;k++)
                if(_Gems[k][j] != null && _Gems[k][j].GetGemType() == colorType)
                    AddGemToList(_Gems[k][j], matches);
    }

    /**
     * Handles a swap between two bonus gems; for any other swap nothing happens. Both gems join
     * the list, and each pair is ordered so that a line bonus comes first.
     */
    private void ApplyBonusCombinations(ArrayList<Gem> matches) {
        if (_SwappedGemA == null || _SwappedGemB == null)
            return;

        if (_SwappedGemA.IsBonus() && _SwappedGemB.IsBonus()) {
            AddGemToList(_SwappedGemA, matches);
            AddGemToList(_SwappedGemB, matches);
            ArrayList<Gem> bonusGems = new ArrayList<>();
            bonusGems.add(_SwappedGemA);
            bonusGems.add(_SwappedGemB);
            boolean isBonusActivated = false;

            for(int i = 0;i<bonusGems.size()-1;i++)
                for(int j = i+1;j<bonusGems.size();j++) {
                    Gem gemA = bonusGems.get(i);
                    Gem gemB = bonusGems.get(j);
                    // Puts a line bonus in gemA, so each rule below only needs to test one order.
                    if(gemB.GetBonusType() == BonusGemType.BONUS_TYPE_HORIZONTAL ||
                            gemB.GetBonusType() == BonusGemType.BONUS_TYPE_VERTICAL) {
                        Gem temp = gemA;
                        gemA = gemB;
                        gemB = temp;
                    }

                    // horizontal + splash
                    if(gemA.GetBonusType() == BonusGemType.BONUS_TYPE_HORIZONTAL &&
                            gemB.GetBonusType() == BonusGemType.BONUS_TYPE_SPLASH) {
                        isBonusActivated = true;
                        // Clears the three rows centred on the splash gem, skipping rows outside
                        // the grid.
                        for(int k = gemB.GetGridY()-1; k<= gemB.GetGridY()+1; k++) {
                            if(k<0 || k>=GameProcess.GRID_HEIGHT)
                                continue;
                            ApplyHorizontalBonus(k, matches);
                        }
                    }

                    // vertical + splash
                    if(gemA.GetBonusType() == BonusGemType.BONUS_TYPE_VERTICAL &&
                            gemB.GetBonusType() == BonusGemType.BONUS_TYPE_SPLASH) {
                        isBonusActivated = true;
                        // Clears the three columns centred on the line gem, skipping columns
                        // outside the grid.
                        for(int k = gemA.GetGridX()-1; k<= gemA.GetGridX()+1; k++) {
                            if(k<0 || k>=GameProcess.GRID_WIDTH)
                                continue;
                            ApplyVerticalBonus(k, matches);
                        }
                    }

                    // line + color
                    if((gemA.GetBonusType() == BonusGemType.BONUS_TYPE_HORIZONTAL ||
                            gemA.GetBonusType() == BonusGemType.BONUS_TYPE_VERTICAL) && gemB.GetBonusType() == BonusGemType.BONUS_TYPE_COLOR) {
                        // Every gem of the colour gem's type becomes a random line bonus and is
                        // queued for forced collection. The queue was already read this pass, so
                        // these gems fire on the next pass.
                        isBonusActivated = true;
                        Gem gem;
                        for(int y = 0;y<GameProcess.GRID_HEIGHT;y++)
                            for(int x = 0;x<GameProcess.GRID_WIDTH;x++) {
                                gem = _Gems[x][y];
                                if(gem != null && gem.GetGemType() == gemB.GetGemType()) {
                                    gem.SetBonusType(Math.random()>0.5 ? BonusGemType.BONUS_TYPE_HORIZONTAL : BonusGemType.BONUS_TYPE_VERTICAL);
                                    _GemsToForceDelete.add(gem);
                                }
                            }
                    }

                    // color + color
                    if(gemA.GetBonusType() == BonusGemType.BONUS_TYPE_COLOR && gemB.GetBonusType() == BonusGemType.BONUS_TYPE_COLOR) {
                        // Two colour bonuses clear every column, which is the whole board.
                        isBonusActivated = true;
                        for(int k = 0;k<GameProcess.GRID_WIDTH;k++)
                            ApplyVerticalBonus(k, matches);
                    }
                }
            // Every gem listed so far is marked as collected by bonus, which scores it at the
            // lower bonus rate.
            for(Gem gem : matches)
                gem.SetCollectedByBonus();

            // When a combination fired, both gems lose their bonus, so ApplyBonuses does not fire
            // them again. Pairs with no rule, such as two line bonuses, keep their types and fire
            // one by one.
            if(isBonusActivated) {
                _SwappedGemA.SetBonusType(BonusGemType.BONUS_TYPE_NONE);
                _SwappedGemB.SetBonusType(BonusGemType.BONUS_TYPE_NONE);
            }
        }
    }

    /**
     * Returns true as soon as any cell has a move, in any direction, that leaves a run somewhere
     * on the board.
     */
    private boolean CanMakeTurnWithMatches() {
        for (int j = 0; j < GameProcess.GRID_HEIGHT; j++)
            for (int i = 0; i < GameProcess.GRID_WIDTH; i++) {
                if (CheckCombinationsIfMove(i, j, 1, 0)) return true;
                if (CheckCombinationsIfMove(i, j, -1, 0)) return true;
                if (CheckCombinationsIfMove(i, j, 0, 1)) return true;
                if (CheckCombinationsIfMove(i, j, 0, -1)) return true;
            }
        return false;
    }

    /**
     * Both cells must hold gems, lie on the grid and allow moving. The swap happens only in the
     * array and is undone afterwards. A match list longer than 2 means that some run of three
     * exists anywhere on the board, not only at the moved gems.
     */
    protected boolean CheckCombinationsIfMove(int i, int j, int mx, int my) {
        boolean hasMatch = false;

        if (_Gems[i][j] != null &&
                i + mx >= 0 && i + mx < GameProcess.GRID_WIDTH && j + my >= 0 && j + my < GameProcess.GRID_HEIGHT &&
                _Gems[i + mx][j + my] != null &&
                (_Barriers[i][j] == null || _Barriers[i][j].AllowMove()) &&
                (_Barriers[i + mx][j + my] == null || _Barriers[i + mx][j + my].AllowMove())) {
            Gem tmp = _Gems[i][j];
            _Gems[i][j] = _Gems[i + mx][j + my];
            _Gems[i + mx][j + my] = tmp;
            hasMatch = false;
            if (GetHorizontalMatches().size() > 2 || GetVerticalMatches().size() > 2)
                hasMatch = true;
            tmp = _Gems[i][j];
            _Gems[i][j] = _Gems[i + mx][j + my];
            _Gems[i + mx][j + my] = tmp;
        }
        return hasMatch;
    }

    /**
     * Splits the matched gems into groups of same-type gems linked through neighbours at grid
     * distance 1. A group of four or more gets one bonus gem: swapped gem A if it is in the group,
     * otherwise B, otherwise a random member. For example, an L shape of five gems that includes a
     * swapped gem makes that gem a splash bonus.
     */
    private void LookForBonus(ArrayList<Gem> matches) {
        ArrayList<Gem> allGems = new ArrayList<>();
        allGems.addAll(matches);

        while (allGems.size() > 0) {
            ArrayList<Gem> currentGems = new ArrayList<>();
            AddGemToList(allGems.get(0), currentGems);
            allGems.remove(0);
            boolean wasGemAdded = true;

            while (wasGemAdded) {
                wasGemAdded = false;

                // Once a gem joins the group, it is removed from the pool and the index is stepped
                // back. The outer loop repeats until a full sweep adds nothing.
                for (int i = 0; i < allGems.size(); i++) {
                    for (int j = 0; j < currentGems.size(); j++) {
                        Gem gemA = allGems.get(i);
                        Gem gemB = currentGems.get(j);
                        if (gemA.GetGemType() == gemB.GetGemType() &&
                                Tools.GetDistance(gemA.GetGridX(), gemA.GetGridY(),
                                        gemB.GetGridX(), gemB.GetGridY()) == 1) {
                            AddGemToList(allGems.get(i), currentGems);
                            allGems.remove(i);
                            wasGemAdded = true;
                            i--;
                            break;
                        }
                    }
                }
            }

            if (currentGems.size() > 3) {
                // a swapped gem becomes the bonus, otherwise a random gem of the group
                if (_SwappedGemA != null && currentGems.contains(_SwappedGemA)) {
                    SetGemAsBonus(_SwappedGemA, currentGems);
                } else if (_SwappedGemB != null && currentGems.contains(_SwappedGemB)) {
                    SetGemAsBonus(_SwappedGemB, currentGems);
                } else {
                    SetGemAsBonus(currentGems.get((int) Math.floor(Math.random() * currentGems.size())), currentGems);
                }
            }
        }
    }

    /**
     * Does nothing for a gem that already has a bonus. The group is a straight row when all pixel
     * Y values match and a column when all X values match. A straight group of five or more
     * becomes a colour bonus, a straight group of four a random line bonus, and any bent shape a
     * splash bonus. The gem is then protected from removal this pass.
     */
    private void SetGemAsBonus(Gem gem, ArrayList<Gem> matches) {
        if(gem.GetBonusType() == BonusGemType.BONUS_TYPE_NONE) {
            int type = BonusGemType.BONUS_TYPE_NONE;
            boolean isHorizontal = true;

            for(int i = 0;i<matches.size()-1;i++)
                if(matches.get(i).GetY() != matches.get(i+1).GetY())
                    isHorizontal = false;

            boolean isVertical = true;

            for(int i = 0;i<matches.size()-1;i++)
                if(matches.get(i).GetX() != matches.get(i+1).GetX())
                    isVertical = false;

            if(isHorizontal) {
                if(matches.size()>4)
                    type = BonusGemType.BONUS_TYPE_COLOR;
                else if(Math.random() > 0.5)
                    type = BonusGemType.BONUS_TYPE_HORIZONTAL;
                else
                    type = BonusGemType.BONUS_TYPE_VERTICAL;
            }

            if(isVertical) {
                if(matches.size()>4)
                    type = BonusGemType.BONUS_TYPE_COLOR;
                else if(Math.random() > 0.5)
                    type = BonusGemType.BONUS_TYPE_HORIZONTAL;
                else
                    type = BonusGemType.BONUS_TYPE_VERTICAL;
            }

            if(!isHorizontal && !isVertical)
                type = BonusGemType.BONUS_TYPE_SPLASH;

            if(type != BonusGemType.BONUS_TYPE_NONE) {
                gem.SetBonusType(type);
                _GemsToNotDelete.add(gem);
            }
        }
    }

    /**
     * Each start cell in columns 0 to 6 gives the run of matching gems to its right, and runs of
     * three or more are added. Runs overlap, so four in a row from column 0 add 4 gems from the
     * first start and 3 from the second, 7 entries in all. Callers either remove duplicates or
     * only test for a size above 2.
     */
    protected ArrayList<Gem> GetHorizontalMatches() {
        ArrayList<Gem> matchesList = new ArrayList<>();
        for (int j = 0; j < GameProcess.GRID_HEIGHT; j++)
            for (int i = 0; i < 7; i++)
                if (_Gems[i][j] != null) {
                    ArrayList<Gem> matches = LookForHorizontalMatches(i, j);
                    if (matches.size() > 2)
                        matchesList.addAll(matches);
                }
        return matchesList;
    }

    /**
     * Runs the same scan down each column, starting in rows 0 to 4.
     */
    protected ArrayList<Gem> GetVerticalMatches() {
        ArrayList<Gem> matchesList = new ArrayList<>();
        for (int i = 0; i < GameProcess.GRID_WIDTH; i++)
            for (int j = 0; j < 5; j++)
                if (_Gems[i][j] != null) {
                    ArrayList<Gem> matches = LookForVerticalMatches(i, j);
                    if (matches.size() > 2)
                        matchesList.addAll(matches);
                }
        return matchesList;
    }

    /**
     * Counts the start gem and each following gem of the same type until it meets an empty cell or
     * a different type.
     */
    private ArrayList<Gem> LookForHorizontalMatches(int i0, int j0) {
        ArrayList<Gem> matches = new ArrayList<>();
        matches.add(_Gems[i0][j0]);
        for (int i = i0 + 1; i < GameProcess.GRID_WIDTH; i++)
            if (_Gems[i][j0] != null &&
                    _Gems[i][j0].GetGemType() == _Gems[i0][j0].GetGemType())
                matches.add(_Gems[i][j0]);
            else
                break;
        return matches;
    }

    /**
     * A null barrier array, as during the first board generation, allows every cell; otherwise
     * caves and blocks are excluded.
     */
    private boolean CanPlaceGemAt(int i, int j) {
        return _Barriers == null || _Barriers[i][j] == null ||
                (!_Barriers[i][j].IsCave() && !_Barriers[i][j].IsBlock());
    }

    private ArrayList<Gem> LookForVerticalMatches(int i0, int j0) {
        ArrayList<Gem> matches = new ArrayList<>();
        matches.add(_Gems[i0][j0]);
        for (int j = j0 + 1; j < GameProcess.GRID_HEIGHT; j++)
            if (_Gems[i0][j] != null && _Gems[i0][j].GetGemType() == _Gems[i0][j0].GetGemType())
                matches.add(_Gems[i0][j]);
            else
                break;
        return matches;
    }

    /**
     * Neighbours at exactly distance 1 pass, while diagonals give about 1.414 and fail. The swap
     * item skips this test.
     */
    private boolean CheckDistanceBetweenGems(Gem gem1, Gem gem2) {
        boolean isAdjacent = true;
        if(_ActivatedBonusType != ItemType.ITEM_BONUS_SWAP) {
            int x1 = gem1.GetGridX();
            int y1 = gem1.GetGridY();

            int x2 = gem2.GetGridX();
            int y2 = gem2.GetGridY();

            if ((float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2)) != 1)
                isAdjacent = false;
        }
        return isAdjacent;
    }

    /**
     * Input waits until no resolution is pending and every gem and barrier is in place.
     */
    private boolean CanControl() {
        return !_IsGemsMoved && IsGemsAtDestination();
    }

    private boolean IsGemsAtDestination() {
        for(int j = 0;j<GameProcess.GRID_HEIGHT;j++)
            for(int i = 0;i<GameProcess.GRID_WIDTH;i++) {
                if(_Gems[i][j] != null && !_Gems[i][j].IsAtDestination())
                    return false;
                if(_Barriers[i][j] != null && !_Barriers[i][j].IsAtDestination())
                    return false;
            }
        return true;
    }

    private void ActivateGem(Gem gem) {
        _ActiveGem = gem;
        _ActiveGem.Activate();
    }

    private void DeactivateActiveGem() {
        if (_ActiveGem != null) {
            _ActiveGem.Deactivate();
            _ActiveGem = null;
        }
    }

    /**
     * Exchanges the grid positions, starts both sprites moving, and sets _IsGemsMoved so
     * CheckMatches runs when they arrive.
     */
    private void SwapGems(Gem gem1, Gem gem2) {
        int x1 = gem1.GetGridX();
        int y1 = gem1.GetGridY();

        int x2 = gem2.GetGridX();
        int y2 = gem2.GetGridY();

        gem1.MoveToGridPosition(x2, y2);
        gem2.MoveToGridPosition(x1, y1);

        _Gems[x1][y1] = gem2;
        _Gems[x2][y2] = gem1;

        _IsGemsMoved = true;
    }

    /**
     * Barriers are not known yet at this point, so every cell gets a gem. InitBarriers later
     * removes the gems from cells that a barrier occupies.
     */
    private void InitializeGrid() {
        _Gems = new Gem[GameProcess.GRID_WIDTH][GameProcess.GRID_HEIGHT];
        GenerateGridWithoutMatches();
    }

    /**
     * Fills every placeable cell with a random type, redrawn until it differs from the left
     * neighbour from column 2 on and from the upper neighbour from row 2 on. The whole fill
     * repeats while any run of three remains. Gems are added to the layer only after a board
     * without matches is found, and a check for available moves is then requested.
     */
    protected void GenerateGridWithoutMatches() {
        do{
            for(int j = 0;j<GameProcess.GRID_HEIGHT;j++)
                for (int i = 0; i < GameProcess.GRID_WIDTH; i++) {
                    if(CanPlaceGemAt(i, j)) {
                        CheckAndRemoveGem(i, j);
                        int type = GetRandomGemType();
                        if (i > 1)
                            while (_Gems[i - 1][j] != null && type == _Gems[i - 1][j].GetGemType())
                                type = GetRandomGemType();
                        if (j > 1)
                            while (_Gems[i][j - 1] != null && type == _Gems[i][j - 1].GetGemType())
                                type = GetRandomGemType();
                        Gem gem = new Gem(type, i, j);
                        _Gems[i][j] = gem;
                    }
                }
        } while (GetHorizontalMatches().size() > 2 || GetVerticalMatches().size() > 2);
        for(int j = 0;j<GameProcess.GRID_HEIGHT;j++)
            for(int i = 0;i<GameProcess.GRID_WIDTH;i++)
                if(_Gems[i][j] != null)
                    _SpriteGems.AddChild(_Gems[i][j]);
        _NeedToCheckAvailableTurns = true;
    }

    /**
     * Picks uniformly from the five types left by InitGemTypes.
     */
    private int GetRandomGemType() {
        return _GemTypes.get((int)Math.floor(Math.random()*_GemTypes.size()));
    }

    /**
     * Each sweep first lets the barriers fall, then moves each gem in rows 0 to 5 to the first
     * free placeable cell below it. The move skips caves and stops at a gem or a block. Gems under
     * a barrier that forbids moving stay put. Sweeps repeat until nothing moves.
     */
    private void FallGems() {
        boolean canExit;
        do {
            FallBarriers();
            canExit = true;
            for (int j = 0; j < 6; j++)
                for (int i = 0; i < GameProcess.GRID_WIDTH; i++) {
                    if (_Gems[i][j] != null && (_Barriers[i][j] == null || _Barriers[i][j].AllowMove()))
                        for (int k = j + 1; k < GameProcess.GRID_HEIGHT; k++) {
                            if (_Gems[i][k] != null || (_Barriers[i][k] != null && _Barriers[i][k].IsBlock()))
                                break;

                            if (!CanPlaceGemAt(i, k))
                                continue;

                            _Gems[i][k] = _Gems[i][j];
                            _Gems[i][j] = null;
                            _Gems[i][k].MoveToGridPosition(i, k);
                            _Gems[i][k].Fall();
                            canExit = false;
                            break;
                        }
                }
        } while (!canExit);
    }

    /**
     * Fills each column from the top until it meets a block or an existing gem, so the cells below
     * those are not refilled. Each new gem starts one screen height above its cell and falls into
     * place. Caves are skipped, but filling continues below them.
     */
    private void GenerateEmptyGems() {
        for (int i = 0; i < GameProcess.GRID_WIDTH; i++)
            for (int j = 0; j < GameProcess.GRID_HEIGHT; j++) {
                if(_Barriers[i][j] != null && _Barriers[i][j].IsBlock())
                    break;
                if (_Gems[i][j] == null) {
                    if(CanPlaceGemAt(i, j)) {
                        _Gems[i][j] = new Gem(GetRandomGemType(), i, j);
                        _Gems[i][j].SetPosition(_Gems[i][j].GetX(),
                                _Gems[i][j].GetY() - Globals.Height * 1.0f);
                        _Gems[i][j].MoveToGridPosition(i, j);
                        _Gems[i][j].Fall();
                        _SpriteGems.AddChild(_Gems[i][j]);
                    }
                } else
                    break;
            }
    }

    private boolean HasCondition(int conditionType) {
        for (Condition condition : _Conditions)
            if (condition.Type == conditionType)
                return true;
        return false;
    }

    /**
     * The value is truncated to an int. It is 0 when the condition is absent, so labels and
     * targets then read as 0.
     */
    private int GetConditionValue(int conditionType) {
        for (Condition condition : _Conditions)
            if (condition.Type == conditionType)
                return (int) condition.Value;
        return 0;
    }

    /**
     * Returns the first condition of the given type, or null when none is present.
     */
    private Condition GetConditionOfType(int conditionType) {
        for (Condition condition : _Conditions)
            if (condition.Type == conditionType)
                return condition;
        return null;
    }

    /**
     * Moves met conditions to _MetConditions for the rating. The level is complete when every
     * remaining condition reports that it need not be completed, which includes the case of an
     * empty list.
     */
    private void RemoveConditionOfType(int conditionType) {
        for (int i = 0; i < _Conditions.size(); i++) {
            if (_Conditions.get(i).Type == conditionType)
                _MetConditions.add(_Conditions.remove(i--));
        }

        boolean completed = true;
        for(int i = 0;i<_Conditions.size();i++)
            if(_Conditions.get(i).NeedToBeCompleted())
                completed = false;
        if(completed)
            OnLevelCompleted();
    }
}
