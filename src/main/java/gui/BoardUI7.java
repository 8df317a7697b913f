/*
 * Draws a word-puzzle board in Swing and routes mouse presses and button clicks to the Board7
 * model. It paints a skin background, then the reference and temporary letters, and it can overlay
 * a short animation for a moved or inserted letter or show a blinking game-over screen. Board
 * events arrive through boardChanged. The move and insert handlers store their event in a static
 * field, repaint synchronously frame by frame while advancing ANIMSTEP, and then clear the field
 * so that paintComponent goes back to static drawing. The cell rectangles are filled by
 * updateSkin, and painting and mouse hit-testing both rely on that having run.
 */
package gui;

import data.Bag;
import data.Board7;
import data.BoardEvent;
import data.BoardEventFoundWord;
import data.BoardEventInsertLetter;
import data.BoardEventMoveLetter;
import data.BoardEventNewLevel;
import data.BoardEventSelectLetter;
import data.BoardEventTwistLetters;
import data.BoardListener;
import data.Game;
import data.Letter;
import data.Location;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JComponent;

public final class BoardUI7
    extends BoardUI
    implements ActionListener, MouseListener, BoardListener
{
    private final Board7 ivBoard7;
    private JButton      ivButtonValidate;
    private JButton      ivButtonHelp;
    private JButton      ivButtonHint;
    private String       ivMessage = null;
    JComponent           ivComponentMessage;
    private JComponent   ivHelpUI;
    /**
     * One hit and draw rectangle per reference-letter slot, indexed by letter position, filled
     * from skin bounds in updateSkin.
     */
    private final Rectangle[]   ivRefLettersBounds = new Rectangle[Board7.MAXREFERENCELETTERS];
    /**
     * Indexed [word][letter] for the temporary bags; the game-over display reuses this grid for
     * the RANDOM bag's letters.
     */
    private final Rectangle[][] ivTmpLettersBounds = new Rectangle[Board7.MAXWORDS][Board7.MAXTEMPORARYLETTERS];
    /**
     * These event fields are non-null only while that event is being handled, so paintComponent
     * can tell which overlay to draw; being static, they are shared by every instance.
     */
    private static BoardEventMoveLetter     BOARDEVENTMOVELETTER = null;
    private static BoardEventInsertLetter   BOARDEVENTINSERTLETTER = null;
    private static BoardEventTwistLetters   BOARDEVENTTWISTLETTERS = null;
    private static BoardEventFoundWord      BOARDEVENTFOUNDWORD = null;
    /**
     * -1 means normal drawing; any other value means doGameOver is running and paintComponent
     * shows only the blinking letters.
     */
    private static int                      GAMEOVER = -1;
    /**
     * The current frame, counted from 1 to ANIMSTEPS, drives both the interpolation in the draw
     * methods and the blink parity in drawGameOver.
     */
    private static int                      ANIMSTEP;
    private static int                      ANIMSTEPS;

    /**
     * Passes the skin's board image to the superclass as the background, then adds the child
     * components and registers the listeners.
     */
    public BoardUI7( final Board7 pvBoard7 )
    {
        super( pvBoard7,
               Skin.getIcon( "BoardUI7Icon" ).getImage() );

        ivBoard7 = pvBoard7;

        initComponents();
    }

    /**
     * Plays the click sound for every button, then acts by source: validate and hint go to the
     * model, and help toggles the overlay's visibility.
     */
    public void actionPerformed( final ActionEvent pvEvent )
    {
        Skin.playSound("ClipButtonAction");

        if ( pvEvent.getSource() == getButtonValidate() )
            getBoard7().validate();
        else if ( pvEvent.getSource() == getButtonHelp() )
            getHelpUI().setVisible( !getHelpUI().isVisible() );
        else if ( pvEvent.getSource() == getButtonHint() )
            getBoard7().hint();

        // The buttons do not take focus on click, so focus is handed back to the board component
        // here.
        requestFocus();
    }

    /**
     * Each event first blanks the message, so a level or game-over message lasts only until the
     * next board event. Twist events and unknown event types draw nothing new, and a selection
     * change only repaints.
     */
    public void boardChanged( final BoardEvent pvEvent )
    {
        setMessage(" ");

        if ( pvEvent instanceof BoardEventNewLevel )
            boardEventNewLevel( (BoardEventNewLevel) pvEvent );
        else if ( pvEvent instanceof BoardEventMoveLetter )
            boardEventMoveLetter( (BoardEventMoveLetter) pvEvent );
        else if ( pvEvent instanceof BoardEventInsertLetter )
            boardEventInsertLetter( (BoardEventInsertLetter) pvEvent );
        else if ( pvEvent instanceof BoardEventTwistLetters )
            ;
        else if ( pvEvent instanceof BoardEventFoundWord )
            boardEventFoundWord( (BoardEventFoundWord) pvEvent );
        else
        if ( pvEvent instanceof BoardEventSelectLetter )
            repaint();
    }

    /**
     * The validate button's enabled state follows the board's readiness after each found word.
     */
    private void boardEventFoundWord( final BoardEventFoundWord pvEvent )
    {
        getButtonValidate().setEnabled( getBoard().isReady() );

        // The event is visible to paintComponent only while getSet runs, and it is cleared right
        // after.
        BOARDEVENTFOUNDWORD = pvEvent;

        getSet( pvEvent.getBag() );

        // No sound is played when the word is the string "0".
        if ( !pvEvent.getWord().equals( "0" ) )
            Skin.playSound( "ClipFoundWord" );

        BOARDEVENTFOUNDWORD = null;
    }

    /**
     * Animates a letter from the off-board area to its new cell in 19 synchronous frames, each
     * aimed at about 10 ms. If a paint takes 4 ms the thread sleeps 6 ms, and if it takes 10 ms or
     * more it sleeps 0 because of Math.max.
     */
    private void boardEventInsertLetter( final BoardEventInsertLetter pvEvent )
    {
        BOARDEVENTINSERTLETTER  = pvEvent;

        Skin.playSound( "ClipInsertLetter" );

        ANIMSTEPS  = 19;
        for ( ANIMSTEP = 1;
              ANIMSTEP <= ANIMSTEPS;
              ANIMSTEP++ )
        {
            final long lvTimeBefore = System.currentTimeMillis();
            // paintImmediately draws the frame during the loop instead of queuing a repaint that
            // would only run after this method returns.
            paintImmediately( 0, 0, getWidth(), getHeight() );
            final long lvTimeAfter = System.currentTimeMillis();

            try
            {
                Thread.currentThread().sleep( Math.max(0, 10-(lvTimeAfter-lvTimeBefore)) );
            }
            catch ( Exception ex ) { }
        }

        // The event is cleared before the final repaint, so the letter is then drawn in its cell
        // by drawLetters rather than as an overlay.
        BOARDEVENTINSERTLETTER = null;
        repaint();
    }

    /**
     * Same frame loop as the insert animation, with 10 frames of about 20 ms each.
     */
    private void boardEventMoveLetter( final BoardEventMoveLetter pvEvent )
    {
        BOARDEVENTMOVELETTER = pvEvent;

        Skin.playSound( "ClipMoveLetter" );

        ANIMSTEPS  = 10;
        for ( ANIMSTEP = 1;
              ANIMSTEP <= ANIMSTEPS;
              ANIMSTEP++ )
        {
            long lvTimeBefore = System.currentTimeMillis();
            paintImmediately( 0, 0, getWidth(), getHeight() );
            long lvTimeAfter = System.currentTimeMillis();

            try
            {
                Thread.currentThread().sleep( Math.max(0, 20-(lvTimeAfter-lvTimeBefore)) );
            }
            catch ( Exception ex ) { }
        }

        BOARDEVENTMOVELETTER = null;
        repaint();
    }

    /**
     * The message is the translated prefix followed by the level number.
     */
    private void boardEventNewLevel( final BoardEventNewLevel pvEvent )
    {
        getButtonValidate().setEnabled( getBoard().isReady() );

        setMessage( ResMgr.translate( "BOARDUI-LEVEL" ) + pvEvent.getLevel() );
    }

    /**
     * Shows the bonus result and blinks it for 10 steps of 400 ms, about 4 seconds, then holds for
     * 1 second before normal drawing resumes.
     */
    protected void doGameOver( final int pvScore,
                               final int pvTime)
    {
        // Setting this to the score switches paintComponent to drawGameOver for the whole
        // sequence.
        GAMEOVER = pvScore;

        // A zero score with zero time shows the no-bonus text; otherwise the text is "bonus prefix
        // + score + time prefix + time".
        if ( pvScore == 0 &&
             pvTime  == 0 )
            setMessage( ResMgr.translate( "BOARDUI-NOBONUS" ) );
        else
            setMessage( ResMgr.translate( "BOARDUI-BONUS" ) +
                        pvScore +
                        " + " +
                        ResMgr.translate( "BOARDUI-TIME" ) +
                        pvTime );

        ANIMSTEPS  = 10;
        for ( ANIMSTEP = 1;
              ANIMSTEP <= ANIMSTEPS;
              ANIMSTEP++ )
        {
            // The visibility is toggled 10 times, an even count, so it ends where it began; the
            // line after the loop then forces it visible.
            getComponentMessage().setVisible(!getComponentMessage().isVisible());

            paintImmediately( 0, 0, getWidth(), getHeight() );

            try
            {
                Thread.currentThread().sleep( 400 );
            }
            catch ( Exception ex ) { }
        }
        getComponentMessage().setVisible( true );

        try
        {
            Thread.currentThread().sleep( 1000 );
        }
        catch ( Exception ex ) { }

        // Restoring -1 returns painting to normal letters.
        GAMEOVER = -1;
        repaint();
    }

    private void drawBackground( final Graphics pvGraphics )
    {
        pvGraphics.drawImage( getImage(), 0, 0, null );
    }

    private void drawGameOver( final Graphics pvGraphics )
    {
        // Odd frames show only the background, and even frames draw the letters. For example, step
        // 1 is blank and step 2 shows the letters, which makes them blink in step with the
        // message.
        if ( (ANIMSTEP % 2) == 1)
            return;

        for (int i = 0; i < getTmpLettersBounds().length; i++)
            for (int j = 0; j < getTmpLettersBounds()[i].length; j++)
            {
                // The RANDOM bag is read over the temporary grid's dimensions, and getLetterBounds
                // maps RANDOM to the same rectangles.
                Letter lvLetter = getBoard().getLetter(Bag.RANDOM, i, j);
                if (lvLetter != null)
                    drawLetter(pvGraphics, lvLetter);
            }
    }

    /**
     * Moves a purple copy of the letter in a straight line from the centre of the off-board area
     * to the centre of its destination cell.
     */
    private void drawInsertingLetter( final Graphics pvGraphics )
    {
        final Letter   lvLetter     = BOARDEVENTINSERTLETTER.getLetter();
        final Location lvToLocation = BOARDEVENTINSERTLETTER.getToLocation();
        final Image  lvImage     = Skin.getLetterPurple( lvLetter.getIntValue() );
        final Point  lvFromPoint = new Point( (int) getOffboardBounds().getCenterX(),
                                              (int) getOffboardBounds().getCenterY() );

        final Point  lvToPoint   = new Point( (int) getLetterBounds( lvToLocation ).getCenterX(),
                                              (int) getLetterBounds( lvToLocation ).getCenterY() );

        // Integer interpolation: position = from + (to − from) · step / steps. For example, x
        // going from 100 to 290 over 19 steps gives 110 at step 1 and exactly 290 at step 19.
        final Point  lvPoint     = new Point( lvFromPoint.x +
                                              ( (lvToPoint.x-lvFromPoint.x) * (ANIMSTEP ) /
                                                             ANIMSTEPS),
                                              lvFromPoint.y +
                                              ( (lvToPoint.y-lvFromPoint.y) * (ANIMSTEP ) /
                                                             ANIMSTEPS) );
        // Subtracting 24 pixels centres the image on the point, using the same 48-pixel letter
        // size as drawMovingLetter.
        if ( lvImage != null )
            pvGraphics.drawImage( lvImage, lvPoint.x-24, lvPoint.y-24, this );
    }

    /**
     * Draws the letter at its natural size at the top-left of its cell. The image is green when
     * the letter's location or its bag is completed, and purple otherwise.
     */
    private void drawLetter( final Graphics pvGraphics,
                             final Letter   pvLetter )
    {
        Image lvImage;

        if ( ( pvLetter.getLocation().isCompleted() ) ||
             ( pvLetter.getLocation().getBag().isCompleted() ) )
            lvImage = Skin.getLetterGreen( pvLetter.getIntValue() );
        else
            lvImage = Skin.getLetterPurple( pvLetter.getIntValue() );

        // The selected letter is always green, overriding the completion colour.
        if ( pvLetter == getBoard().getSelectedLetter() )
            lvImage = Skin.getLetterGreen( pvLetter.getIntValue() );

        final Rectangle lvLetterBounds = getLetterBounds( pvLetter );

        pvGraphics.drawImage( lvImage,
                              lvLetterBounds.x,
                              lvLetterBounds.y,
                              this );
    }

    /**
     * Draws the reference row first, then every temporary cell; empty slots, where getLetter
     * returns null, are skipped.
     */
    private void drawLetters( final Graphics pvGraphics )
    {
        for ( int i = 0; i < getRefLettersBounds().length; i++ )
        {
            // The reference bag is a single row, so the word index is 0.
            Letter lvLetter = getBoard().getLetter( Bag.REFERENCE, // reference bag
                                                    0,
                                                    i );
            if ( lvLetter != null )
                drawLetter( pvGraphics, lvLetter );
        }

        for ( int i = 0; i < getTmpLettersBounds().length; i++ )
            for ( int j = 0; j < getTmpLettersBounds()[i].length; j++ )
            {
                Letter lvLetter = getBoard().getLetter( Bag.TEMPORARY, // temporary bags
                                                        i,
                                                        j );
                if ( lvLetter != null )
                    drawLetter( pvGraphics, lvLetter );
            }
    }

    /**
     * Cross-fades a moving letter by shrinking a copy in the source cell while growing one in the
     * destination cell.
     */
    private void drawMovingLetter( final Graphics pvGraphics )
    {
        final Letter   lvLetter       = BOARDEVENTMOVELETTER.getLetter();
        final Location lvFromLocation = BOARDEVENTMOVELETTER.getFromLocation();
        final Location lvToLocation   = BOARDEVENTMOVELETTER.getToLocation();
        final Image  lvImage        = Skin.getLetterPurple( lvLetter.getIntValue() );
        final Rectangle lvFromLetterBounds = getLetterBounds( lvFromLocation );
        final Rectangle lvToLetterBounds   = getLetterBounds( lvToLocation );

        // The source copy shrinks from 48 pixels to 0; e.g. at step 5 of 10 both sizes are 24.
        // The destination copy grows from 0 to 48.
        final int    lvFromWH = 48 * (ANIMSTEPS-ANIMSTEP) / ANIMSTEPS;
        final int    lvToWH   = 48 * (ANIMSTEP)          / ANIMSTEPS;

        // Each copy is centred in its cell. For example, a 48-wide cell at size 24 gives an offset
        // of (48 − 24) / 2 = 12.
        final int    lvFromX  = lvFromLetterBounds.x + (lvFromLetterBounds.width -lvFromWH ) / 2;
        final int    lvFromY  = lvFromLetterBounds.y + (lvFromLetterBounds.height-lvFromWH ) / 2;
        final int    lvToX    = lvToLetterBounds.x   + (lvToLetterBounds.width  -lvToWH   ) / 2;
        final int    lvToY    = lvToLetterBounds.y   + (lvToLetterBounds.height -lvToWH   ) / 2;

        if ( lvImage != null )
        {
            pvGraphics.drawImage( lvImage, lvFromX, lvFromY, lvFromWH, lvFromWH, this );
            pvGraphics.drawImage( lvImage, lvToX, lvToY, lvToWH, lvToWH, this );
        }
    }

    protected final Board7 getBoard7()
    {
        return ivBoard7;
    }

    /**
     * Created lazily as a transparent, image-only button that never takes focus; its icons and
     * bounds are set in updateSkin. The hint and validate buttons are set up the same way.
     */
    protected JButton getButtonHelp()
    {
        if ( ivButtonHelp == null )
        {
            ivButtonHelp = new JButton();
            ivButtonHelp.setOpaque( false );
            ivButtonHelp.setContentAreaFilled( false );
            ivButtonHelp.setBorderPainted( false );
            ivButtonHelp.setFocusPainted( false );
            ivButtonHelp.setRolloverEnabled( true );
            ivButtonHelp.setRequestFocusEnabled( false );
        }

        return ivButtonHelp;
    }

    protected JButton getButtonHint()
    {
        if ( ivButtonHint == null )
        {
            ivButtonHint = new JButton();
            ivButtonHint.setOpaque( false );
            ivButtonHint.setContentAreaFilled( false );
            ivButtonHint.setBorderPainted( false );
            ivButtonHint.setFocusPainted( false );
            ivButtonHint.setRolloverEnabled( true );
            ivButtonHint.setRequestFocusEnabled( false );
        }

        return ivButtonHint;
    }

    /**
     * Created lazily as a non-opaque overlay, hidden and shown by the help button, by mousePressed
     * and by reset.
     */
    private JComponent getHelpUI()
    {
        if ( ivHelpUI == null )
        {
            ivHelpUI = new HelpPanel(this);
            ivHelpUI.setOpaque( false );
        }

        return ivHelpUI;
    }

    protected JButton getButtonValidate()
    {
        if ( ivButtonValidate == null )
        {
            ivButtonValidate = new JButton();
            ivButtonValidate.setOpaque( false );
            ivButtonValidate.setContentAreaFilled( false );
            ivButtonValidate.setBorderPainted( false );
            ivButtonValidate.setFocusPainted( false );
            ivButtonValidate.setRolloverEnabled( true );
            ivButtonValidate.setRequestFocusEnabled( false );
        }

        return ivButtonValidate;
    }

    /**
     * Public, and the field is package-visible, because MessagePanel reads the component's size
     * through the field.
     */
    public JComponent getComponentMessage()
    {
        if ( ivComponentMessage == null )
            ivComponentMessage = new MessagePanel(this);

        return ivComponentMessage;
    }

    /**
     * Maps a bag code and indices to a cell rectangle; the word index is ignored for the reference
     * bag.
     */
    protected Rectangle getLetterBounds( final int pvBag,
                                         final int pvWord,
                                         final int pvLetter )
    {
        try
        {
            if ( pvBag == Bag.REFERENCE ) // reference bag
                return getRefLettersBounds()[pvLetter];

            if ( pvBag == Bag.TEMPORARY ) // temporary bags
                return getTmpLettersBounds()[pvWord][pvLetter];

            // Game-over letters are placed on the temporary grid.
            if ( pvBag == Bag.RANDOM ) // game over
                return getTmpLettersBounds()[pvWord][pvLetter];

            // An unknown bag code gives an empty rectangle at the origin, and so does an index
            // outside the arrays, through the catch.
            return new Rectangle( 0,0,0,0 );
        }
        catch ( Exception ex )
        {
            return new Rectangle( 0,0,0,0 );
        }
    }

    public String getMessage()
    {
        return ivMessage;
    }

    protected final Rectangle[] getRefLettersBounds()
    {
        return ivRefLettersBounds;
    }

    private Rectangle[][] getTmpLettersBounds()
    {
        return ivTmpLettersBounds;
    }

    /**
     * Swing paints the earliest-added child on top, so the help overlay, added first, covers the
     * buttons and the message beneath it.
     */
    private void initComponents()
    {
        add( getHelpUI() );
        add( getButtonValidate() );
        add( getComponentMessage() );
        add( getButtonHelp() );
        add( getButtonHint() );

        initListeners();
    }

    private void initListeners()
    {
        addMouseListener( this );
        getButtonValidate().addActionListener( this );
        getButtonHelp().addActionListener( this );
        getButtonHint().addActionListener( this );
    }

    public void mouseClicked( MouseEvent e )
    {
    }

    public void mouseEntered( MouseEvent e )
    {
    }

    public void mouseExited( MouseEvent e )
    {
    }

    /**
     * Checks run in order: no board, then a press inside the open help overlay, which closes it
     * and consumes the press, then game status and busy state. Only after these does the press
     * reach letter hit-testing.
     */
    public void mousePressed( MouseEvent e )
    {
        if ( getBoard() == null )
            return;

        if ( ( getHelpUI().isVisible() ) &&
             ( getHelpUI().getBounds().contains( e.getPoint() ) ) )
        {
            getHelpUI().setVisible( false );
            return;
        }


        // Moves are accepted only while the game status is PLAYING and the board is not busy.
        if ( getBoard().getGame().getStatus() != Game.PLAYING )
            return;

        if ( getBoard().isBusy() )
            return;

        // Reference cells are tested before temporary ones, and the first rectangle containing the
        // point wins, with its index passed to playAction.
        for ( int i = 0; i < getRefLettersBounds().length; i++ )
            if ( getRefLettersBounds()[i].contains( e.getPoint() ) )
            {
                getBoard7().playAction( getBoard7().getRefBag(),
                                        i );
                return;
            }

        // For a temporary cell, the word index picks the bag and the letter index goes to
        // playAction.
        for ( int i = 0; i < getTmpLettersBounds().length; i++ )
            for ( int j = 0; j < getTmpLettersBounds()[i].length; j++ )
                if ( getTmpLettersBounds()[i][j].contains( e.getPoint() ) )
                {
                    getBoard7().playAction( getBoard7().getTmpBag(i),
                                            j );
                    return;
                }
    }

    public void mouseReleased( final MouseEvent pvEvent )
    {
    }

    /**
     * The background is drawn even without a board, so the empty board still shows the skin image.
     */
    public void paintComponent( final Graphics pvGraphics )
    {
        drawBackground( pvGraphics );

        if ( getBoard() == null )
            return;

        // During game over only the blinking letters are drawn, without the normal letter layer or
        // any animation overlay.
        if ( GAMEOVER != -1 )
        {
            drawGameOver(pvGraphics);
            return;
        }

        drawLetters( pvGraphics );

        if ( GAMEOVER == -1 )
        {
            // A move animation takes precedence over an insert one. Twist and found-word events
            // add no overlay.
            if ( BOARDEVENTMOVELETTER != null )
                    drawMovingLetter(pvGraphics);
            else
            if ( BOARDEVENTINSERTLETTER != null )
                drawInsertingLetter( pvGraphics );
            else
            if ( ( BOARDEVENTTWISTLETTERS != null ) ||
                 ( BOARDEVENTFOUNDWORD != null ) )
                ;
        }
    }


    /**
     * Returns the board to a neutral state: help hidden, message blank and the component visible.
     */
    protected void reset()
    {
        getHelpUI().setVisible(false);
        setMessage(" ");
        setVisible( true );
    }

    /**
     * The message panel is repainted only when the text changes. The first " " replaces the
     * initial null and repaints, while repeated blanks from boardChanged do not.
     */
    private void setMessage( final String  pvMessage )
    {
        if ( !pvMessage.equals( ivMessage ) )
        {
            ivMessage = pvMessage;
            getComponentMessage().repaint();
        }
    }

    /**
     * Every position and image comes from skin keys, so this must run before painting or
     * hit-testing the letter cells.
     */
    protected void updateSkin()
    {
        this.setBounds( Skin.getBounds( "GameUIBoard" ) );

        getComponentMessage().setBounds( Skin.getBounds( "BoardUI7Message" ) );

        getHelpUI().setBounds( Skin.getBounds( "BoardUI7HelpUI" ) );

        getButtonValidate().setBounds( Skin.getBounds( "BoardUI7Validate" ) );
        getButtonValidate().setIcon( Skin.getIcon( "BoardUIValidateIcon" ) );
        getButtonValidate().setPressedIcon( Skin.getIcon( "BoardUIValidatePressedIcon" ) );
        getButtonValidate().setRolloverIcon( Skin.getIcon( "BoardUIValidateRolloverIcon" ) );
        // Only the validate button gets a disabled icon, since it is the one button whose enabled
        // state this class changes.
        getButtonValidate().setDisabledIcon( Skin.getIcon( "BoardUIValidateDisabledIcon" ) );

        getButtonHelp().setBounds( Skin.getBounds( "BoardUI7Help" ) );
        getButtonHelp().setIcon( Skin.getIcon( "BoardUIHelpIcon" ) );
        getButtonHelp().setPressedIcon( Skin.getIcon( "BoardUIHelpPressedIcon" ) );
        getButtonHelp().setRolloverIcon( Skin.getIcon( "BoardUIHelpRolloverIcon" ) );

        getButtonHint().setBounds( Skin.getBounds( "BoardUI7Hint" ) );
        getButtonHint().setIcon( Skin.getIcon( "BoardUIMiniHintIcon" ) );
        getButtonHint().setPressedIcon( Skin.getIcon( "BoardUIMiniHintPressedIcon" ) );
        getButtonHint().setRolloverIcon( Skin.getIcon( "BoardUIMiniHintRolloverIcon" ) );

        for ( int i=0; i < getRefLettersBounds().length; i++ )
            getRefLettersBounds()[i] = Skin.getBounds( "BoardUI7Ref" + i );

        // Temporary cell keys join the word and letter indices with a dash; for example, word 1,
        // letter 3 reads "BoardUI7Tmp1-3".
        for ( int i=0; i < getTmpLettersBounds().length; i++ )
            for ( int j=0; j < getTmpLettersBounds()[i].length; j++ )
                getTmpLettersBounds()[i][j] = Skin.getBounds( "BoardUI7Tmp" + i + "-" + j );
    }
}
