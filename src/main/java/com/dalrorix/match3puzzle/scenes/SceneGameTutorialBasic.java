/*
 * Guided first move on a regular game board: a half-transparent overlay hides all but one
 * matchable pair, the player taps the highlighted first gem, then the second, and the scene swaps
 * them. _State steps from GEM_A to GEM_B to COMPLETED and is read by both UpdateControls and Draw,
 * so input and overlay change together. Only after completion does SceneGame's normal input
 * handling apply.
 */
package com.dalrorix.match3puzzle.scenes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.objects.grid.Gem;
import com.dalrorix.match3puzzle.objects.gui.WindowGui;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowText;
import com.dalrorix.match3puzzle.resources.Fonts;
import com.dalrorix.match3puzzle.resources.Shaders;
import com.dalrorix.match3puzzle.resources.Vocab;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;

// сцена обучения основным механикам игры
public class SceneGameTutorialBasic extends SceneGame
{
    private static final int STATE_GEM_A = 0;
    private static final int STATE_GEM_B = 1;
    private static final int STATE_TUTORIAL_COMPLETED = 2;

    /**
     * Only moves forward; no branch sets an earlier step again.
     */
    private int _State;

    private DisplayObject _Fade;
    private Gem _GemA;
    private Gem _GemB;

    public SceneGameTutorialBasic()
    {
        super();

        _State = STATE_GEM_A;
        InitFade();
        InitGems();
    }

    private void InitFade()
    {
        _Fade = new DisplayObject(TextureInterface.TexFade);
        _Fade.SetSizeOfParent();
        // Half alpha dims the board while leaving it visible behind the redrawn gems.
        _Fade.SetAlpha(0.5f);
    }

    /**
     * A board with no matchable pair is dealt again, so the gems and the hint window always have
     * a pair to show.
     */
    private void InitGems()
    {
        Gem[] gems = GetPairOfGemsForMatch();
        while(gems == null)
        {
            GenerateGridWithoutMatches();
            gems = GetPairOfGemsForMatch();
        }

        _GemA = gems[0];
        _GemB = gems[1];
        // The highlight shows which gem to tap first; the second gem gets it only after the first
        // is tapped.
        _GemA.SetShader(Shaders.ShaderColorBonus);
        WindowGui.Get().AddWindowLast(new WindowText(Vocab.TextTutorialBasic[Vocab.Lang], Fonts.FontMedium));
    }

    protected void UpdateControls()
    {
        switch (_State)
        {
            case STATE_GEM_A:
                // Taps anywhere else are ignored in this step, because the base controls are not
                // called until completion.
                if(_GemA.IsTouched())
                {
                    _GemA.SetShader(Shaders.ShaderDefault);
                    _GemA.Activate();
                    _State = STATE_GEM_B;
                    _GemB.SetShader(Shaders.ShaderColorBonus);
                }
                break;

            case STATE_GEM_B:
                if(_GemB.IsTouched())
                {
                    _GemB.SetShader(Shaders.ShaderDefault);
                    // A was activated in the previous step and is deactivated before SceneGame is
                    // asked to swap the pair.
                    _GemA.Deactivate();
                    InitiateSwapGems(_GemA, _GemB);
                    _State = STATE_TUTORIAL_COMPLETED;
                }
                break;

            case STATE_TUTORIAL_COMPLETED:
                super.UpdateControls();
                break;
        }
    }

    public void Draw(SpriteBatch spr)
    {
        super.Draw(spr);

        // Drawn after the board, the fade dims everything except the gems redrawn on top of it;
        // once completed nothing extra is drawn.
        switch (_State)
        {
            case STATE_GEM_A:
                _Fade.Draw(spr);
                _GemA.Draw(spr);
                break;

            case STATE_GEM_B:
                _Fade.Draw(spr);
                _GemA.Draw(spr);
                _GemB.Draw(spr);
                break;
        }
    }
}
