/*
 * Draws a Board10 over a skin background image, turns button clicks and mouse presses into board
 * calls, and animates the board's events as they arrive. boardChanged stores a move or insert
 * event in a static field and runs animate, which paints every step synchronously; paintComponent
 * reads that field and ANIMSTEP to draw the letter in flight, and the field is cleared again once
 * the loop ends. Cell rectangles live in two arrays that updateSkin fills from skin keys, and
 * getLetterBounds maps a bag type, word and index onto them. updateSkin must run before the first
 * paint or mouse press, because both arrays start with null entries.
 */
package gui;

import data.Bag;
import data.Board10;
import data.BoardEvent;
import data.BoardEventFoundWord;
import data.BoardEventInsertLetter;
import data.BoardEventMoveLetter;
import data.BoardEventNewLevel;
import data.BoardEventSelectLetter;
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

/**
 * Board component for the Board10 game: a reference bag of 15 letters and 4 crossing words of 5,
 * 7, 9 and 7 letters, whose screen bounds come from the skin. Word 3 is vertical and the others
 * cross it, so a crossing letter stands in two bags and both are drawn in one cell.
 */
public final class BoardUI10
    extends BoardUI
    implements ActionListener, MouseListener, BoardListener
{
    /**
     * Same board object the superclass holds, kept with its Board10 type for validate, hint,
     * playAction, getRefBag and getTmpBag.
     */
    private final Board10 ivBoard10;
    private JButton      ivButtonValidate;
    private JButton      ivButtonHelp;
    private JButton      ivButtonHint;
    /**
     * Starting at null makes the first setMessage(" ") differ from it and repaint the message
     * component.
     */
    private String       ivMessage = null;
    /**
     * Package-visible; the anonymous painter in getComponentMessage reads its own size through
     * this field to center the text.
     */
    JComponent           ivComponentMessage;
    private JComponent   ivHelpUI;
    /**
     * One cell per reference slot, indexed by letter index alone, since the reference bag is read
     * as word 0.
     */
    private final Rectangle[]   ivRefLettersBounds = new Rectangle[Board10.MAXREFERENCELETTERS];
    /**
     * Jagged: the constructor sizes each row to the length of that word's temporary bag.
     */
    private final Rectangle[][] ivTmpLettersBounds = new Rectangle[Board10.MAXWORDS][];
    /**
     * Set only for the length of one animation and cleared to null afterwards.
     */
    private static BoardEventMoveLetter     BOARDEVENTMOVELETTER = null;
    /**
     * Lives exactly like BOARDEVENTMOVELETTER; boardChanged never sets both at once.
     */
    private static BoardEventInsertLetter   BOARDEVENTINSERTLETTER = null;
    /**
     * GAMEOVER holds the final score while the game-over blink runs and -1 otherwise.
     */
    private static int                      GAMEOVER = -1;
    /**
     * Static like the event fields, so every instance of this class shares the animation state;
     * runs from 1 up to ANIMSTEPS inside a loop.
     */
    private static int                      ANIMSTEP;
    /**
     * Divisor of the interpolation in drawInsertingLetter and drawMovingLetter, which only run
     * while a loop has set it.
     */
    private static int                      ANIMSTEPS;

    public BoardUI10( final Board10 pvBoard10 )
    {
        super( pvBoard10,
               Skin.getIcon( "BoardUI10Icon" ).getImage() );

        ivBoard10 = pvBoard10;

        // One cell per letter of each word
        for ( int i = 0; i < ivTmpLettersBounds.length; i++ )
            ivTmpLettersBounds[i] = new Rectangle[pvBoard10.getTmpBag( i ).getLetters().length];

        // Adds the components once the bound arrays exist; their positions come later from
        // updateSkin.
        initComponents();
    }

    /**
     * The click sound plays for every source, before the matching board call.
     */
    public void actionPerformed( final ActionEvent pvEvent )
    {
        Skin.playSound("ClipButtonAction");

        if ( pvEvent.getSource() == getButtonValidate() )
            getBoard10().validate();
        else if ( pvEvent.getSource() == getButtonHelp() )
            getHelpUI().setVisible( !getHelpUI().isVisible() );
        else if ( pvEvent.getSource() == getButtonHint() )
            getBoard10().hint();

        // The buttons never request focus on click, so focus is handed back to this panel
        // explicitly.
        requestFocus();
    }

    /**
     * The message is cleared for every event, selection events included; only new level, selection
     * and the animations repaint the panel.
     */
    public void boardChanged( final BoardEvent pvEvent )
    {
        setMessage(" ");

        // Validate is enabled only while the board reports it is ready.
        if ( pvEvent instanceof BoardEventNewLevel )
        {
            getButtonValidate().setEnabled( getBoard().isReady() );
            setMessage( ResMgr.translate( "BOARDUI-LEVEL" ) + ( (BoardEventNewLevel) pvEvent ).getLevel() );
            repaint();
        }
        else if ( pvEvent instanceof BoardEventMoveLetter )
        {
            // Set before animate so each synchronous paint inside it draws the move. The call
            // blocks the calling thread for about 10 × 20 = 200 ms.
            BOARDEVENTMOVELETTER = (BoardEventMoveLetter) pvEvent;
            Skin.playSound( "ClipMoveLetter" );
            animate( 10, 20 );
            // Cleared after the loop, so the repaint queued at the end of animate draws the
            // settled board only.
            BOARDEVENTMOVELETTER = null;
        }
        else if ( pvEvent instanceof BoardEventInsertLetter )
        {
            BOARDEVENTINSERTLETTER = (BoardEventInsertLetter) pvEvent;
            Skin.playSound( "ClipInsertLetter" );
            // About 19 × 10 = 190 ms of frames, each moving the letter one nineteenth of the way.
            animate( 19, 10 );
            BOARDEVENTINSERTLETTER = null;
        }
        else if ( pvEvent instanceof BoardEventFoundWord )
        {
            // A found word can change readiness, so the validate button is refreshed here too.
            getButtonValidate().setEnabled( getBoard().isReady() );
            // A word of "0" (a broken word) plays no found-word sound.
            if ( !( (BoardEventFoundWord) pvEvent ).getWord().equals( "0" ) )
                Skin.playSound( "ClipFoundWord" );
        }
        else
        if ( pvEvent instanceof BoardEventSelectLetter )
            repaint();
    }

    /**
     * Paints each step of an animation at once, with frames of about pvFrame ms.
     */
    private void animate( final int pvSteps,
                          final int pvFrame )
    {
        // paintImmediately paints at once instead of queueing like repaint, which lets the loop
        // show every step while it keeps the thread busy.
        ANIMSTEPS  = pvSteps;
        for ( ANIMSTEP = 1;
              ANIMSTEP <= ANIMSTEPS;
              ANIMSTEP++ )
        {
            final long lvTimeBefore = System.currentTimeMillis();
            paintImmediately( 0, 0, getWidth(), getHeight() );
            final long lvTimeAfter = System.currentTimeMillis();

            try
            {
                // Frame time minus painting time: with a 20 ms frame and a 7 ms paint it sleeps 13
                // ms; a paint longer than the frame gives 0 through Math.max.
                Thread.currentThread().sleep( Math.max(0, pvFrame-(lvTimeAfter-lvTimeBefore)) );
            }
            catch ( Exception ex ) { }
        }
        // Queued, so it runs after boardChanged has cleared the event field.
        repaint();
    }

    /**
     * GAMEOVER takes the score, which switches paintComponent into game-over drawing until it is
     * reset to -1.
     */
    protected void doGameOver( final int pvScore,
                               final int pvTime)
    {
        GAMEOVER = pvScore;

        if ( pvScore == 0 &&
             pvTime  == 0 )
            setMessage( ResMgr.translate( "BOARDUI-NOBONUS" ) );
        else
            setMessage( ResMgr.translate( "BOARDUI-BONUS" ) +
                        pvScore +
                        " + " +
                        ResMgr.translate( "BOARDUI-TIME" ) +
                        pvTime );

        // Ten toggles 400 ms apart, about four seconds; an even count leaves the message as it
        // started, and visibility is forced on afterwards anyway.
        ANIMSTEPS  = 10;
        for ( ANIMSTEP = 1;
              ANIMSTEP <= ANIMSTEPS;
              ANIMSTEP++ )
        {
            // On odd steps drawGameOver draws nothing, on even steps it draws the answers; a
            // message that starts visible is hidden on step 1 and shown on step 2.
            getComponentMessage().setVisible(!getComponentMessage().isVisible());
            paintImmediately( 0, 0, getWidth(), getHeight() );
            try
            {
                Thread.currentThread().sleep( 400 );
            }
            catch ( Exception ex ) { }
        }
        getComponentMessage().setVisible( true );
        // Reset before the repaint so the normal board comes back.
        GAMEOVER = -1;
        repaint();
    }

    /**
     * Walks the temporary cell layout but reads the answer bag, whose letters getLetterBounds
     * places in the same cells.
     */
    private void drawGameOver( final Graphics pvGraphics )
    {
        // Letters are drawn only on even steps, so the answers blink in turn with the message.
        if ( (ANIMSTEP % 2) == 1)
            return;
        for (int i = 0; i < getTmpLettersBounds().length; i++)
            for (int j = 0; j < getTmpLettersBounds()[i].length; j++)
            {
                Letter lvLetter = getBoard().getLetter(Bag.RANDOM, i, j);
                if (lvLetter != null)
                    drawLetter(pvGraphics, lvLetter);
            }
    }

    /**
     * Moves the letter on a straight line from the off-board area's center to its target cell's
     * center.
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
        // Integer math multiplies before dividing: from x 100 to x 290 at step 5 of 19 gives 100 +
        // 190 × 5 / 19 = 150.
        final Point  lvPoint     = new Point( lvFromPoint.x + (lvToPoint.x-lvFromPoint.x) * ANIMSTEP / ANIMSTEPS,
                                              lvFromPoint.y + (lvToPoint.y-lvFromPoint.y) * ANIMSTEP / ANIMSTEPS );

        if ( lvImage != null )
            pvGraphics.drawImage( lvImage, lvPoint.x-24, lvPoint.y-24, this );
    }

    /**
     * Green for a letter whose location is completed or that is selected, purple otherwise. A
     * letter at a crossing is drawn once per bag holding it, in the same cell.
     */
    private void drawLetter( final Graphics pvGraphics,
                             final Letter   pvLetter )
    {
        Image lvImage;

        if ( pvLetter.getLocation().isCompleted() ||
             pvLetter == getBoard().getSelectedLetter() )
            lvImage = Skin.getLetterGreen( pvLetter.getIntValue() );
        else
            lvImage = Skin.getLetterPurple( pvLetter.getIntValue() );

        final Rectangle lvLetterBounds = getLetterBounds( pvLetter );
        pvGraphics.drawImage( lvImage,
                              lvLetterBounds.x,
                              lvLetterBounds.y,
                              this );
    }

    private void drawLetters( final Graphics pvGraphics )
    {
        for ( int i = 0; i < getRefLettersBounds().length; i++ )
        {
            // The reference bag is addressed as word 0 with index i.
            Letter lvLetter = getBoard().getLetter( Bag.REFERENCE, 0, i );
            if ( lvLetter != null )
                drawLetter( pvGraphics, lvLetter );
        }
        for ( int i = 0; i < getTmpLettersBounds().length; i++ )
            for ( int j = 0; j < getTmpLettersBounds()[i].length; j++ )
            {
                Letter lvLetter = getBoard().getLetter( Bag.TEMPORARY, i, j );
                if ( lvLetter != null )
                    drawLetter( pvGraphics, lvLetter );
            }
    }

    /**
     * Shows a move as two copies of the letter: the one in the source cell shrinks while the one
     * in the target cell grows.
     */
    private void drawMovingLetter( final Graphics pvGraphics )
    {
        final Letter   lvLetter       = BOARDEVENTMOVELETTER.getLetter();
        final Image  lvImage        = Skin.getLetterPurple( lvLetter.getIntValue() );
        final Rectangle lvFromLetterBounds = getLetterBounds( BOARDEVENTMOVELETTER.getFromLocation() );
        final Rectangle lvToLetterBounds   = getLetterBounds( BOARDEVENTMOVELETTER.getToLocation() );
        // The source copy shrinks while the target copy grows.
        final int    lvFromWH = 48 * (ANIMSTEPS-ANIMSTEP) / ANIMSTEPS;
        // At step 3 of 10 the source copy is 48 × 7 / 10 = 33 pixels and the target copy 48 × 3 /
        // 10 = 14; at step 10 the source is 0.
        final int    lvToWH   = 48 * (ANIMSTEP)          / ANIMSTEPS;

        if ( lvImage != null )
        {
            // Subtracting the size from the cell size and halving keeps each copy centered in its
            // cell.
            pvGraphics.drawImage( lvImage, lvFromLetterBounds.x + (lvFromLetterBounds.width-lvFromWH) / 2,
                                  lvFromLetterBounds.y + (lvFromLetterBounds.height-lvFromWH) / 2, lvFromWH, lvFromWH, this );
            pvGraphics.drawImage( lvImage, lvToLetterBounds.x + (lvToLetterBounds.width-lvToWH) / 2,
                                  lvToLetterBounds.y + (lvToLetterBounds.height-lvToWH) / 2, lvToWH, lvToWH, this );
        }
    }

    protected final Board10 getBoard10()
    {
        return ivBoard10;
    }

    /**
     * A button of this board, made on first use.
     */
    private JButton getButton( JButton pvButton )
    {
        // The argument is a copy of the reference, so each getter must store the result back into
        // its field, or every call would make a new button.
        if ( pvButton == null )
        {
            pvButton = new JButton();
            pvButton.setOpaque( false );
            pvButton.setContentAreaFilled( false );
            pvButton.setBorderPainted( false );
            pvButton.setFocusPainted( false );
            pvButton.setRolloverEnabled( true );
            pvButton.setRequestFocusEnabled( false );
        }
        return pvButton;
    }

    protected JButton getButtonHelp()
    {
        ivButtonHelp = getButton( ivButtonHelp );
        return ivButtonHelp;
    }

    protected JButton getButtonHint()
    {
        ivButtonHint = getButton( ivButtonHint );
        return ivButtonHint;
    }

    protected JButton getButtonValidate()
    {
        ivButtonValidate = getButton( ivButtonValidate );
        return ivButtonValidate;
    }

    /**
     * Made on first use and not opaque, so the panel behind shows around the help image.
     */
    private JComponent getHelpUI()
    {
        if ( ivHelpUI == null )
        {
            ivHelpUI = new JComponent()
            {
                public void paint( final Graphics pvGraphics )
                {
                    pvGraphics.drawImage( Skin.getIcon( "BoardUI10HelpUIIcon" ).getImage(), 0, 0, null );
                }
            };
            ivHelpUI.setOpaque( false );
        }
        return ivHelpUI;
    }

    /**
     * Made on first use; it draws the current message centered with the skin's board message text
     * policy.
     */
    public JComponent getComponentMessage()
    {
        if ( ivComponentMessage == null )
            ivComponentMessage = new JComponent()
            {
                public void paint( final Graphics pvGraphics )
                {
                    Skin.drawText( pvGraphics,
                                   ivComponentMessage,
                                   getMessage(),
                                   Skin.getTextPolicy( "GameUIBoardMessage" ),
                                   new Point( ivComponentMessage.getWidth() / 2, ivComponentMessage.getHeight() / 2 ),
                                   1.0F );
                }
            };
        return ivComponentMessage;
    }

    /**
     * The reference bag ignores the word index. Temporary and answer letters share the word cells,
     * which is how the answers appear in place at game over. An index out of range is caught and
     * any other bag type falls through; both return an empty rectangle.
     */
    protected Rectangle getLetterBounds( final int pvBag,
                                         final int pvWord,
                                         final int pvLetter )
    {
        try
        {
            if ( pvBag == Bag.REFERENCE ) // reference bag
                return getRefLettersBounds()[pvLetter];
            if ( pvBag == Bag.TEMPORARY || pvBag == Bag.RANDOM ) // temporary bags, answers at game over
                return getTmpLettersBounds()[pvWord][pvLetter];
        }
        catch ( Exception ex )
        {
        }
        return new Rectangle( 0,0,0,0 );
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

    private void initComponents()
    {
        // Added first, the help panel has the lowest z-order index, so Swing paints it above the
        // buttons and the message.
        add( getHelpUI() );
        add( getButtonValidate() );
        add( getComponentMessage() );
        add( getButtonHelp() );
        add( getButtonHint() );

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
     * Checks run in order: no board, click on the open help panel, game not playing, board busy;
     * only then is a cell looked up.
     */
    public void mousePressed( MouseEvent e )
    {
        if ( getBoard() == null )
            return;
        // A click inside the visible help panel only hides it.
        if ( ( getHelpUI().isVisible() ) &&
             ( getHelpUI().getBounds().contains( e.getPoint() ) ) )
        {
            getHelpUI().setVisible( false );
            return;
        }
        if ( getBoard().getGame().getStatus() != Game.PLAYING )
            return;
        if ( getBoard().isBusy() )
            return;
        // Reference cells are tested before word cells, so a point in both goes to the reference
        // bag.
        for ( int i = 0; i < getRefLettersBounds().length; i++ )
            if ( getRefLettersBounds()[i].contains( e.getPoint() ) )
            {
                // Passes the bag and the slot index; the board decides what the click does.
                getBoard10().playAction( getBoard10().getRefBag(), i );
                return;
            }
        // A crossing cell goes to the first word holding it; its letters are locked anyway.
        for ( int i = 0; i < getTmpLettersBounds().length; i++ )
            for ( int j = 0; j < getTmpLettersBounds()[i].length; j++ )
                if ( getTmpLettersBounds()[i][j].contains( e.getPoint() ) )
                {
                    getBoard10().playAction( getBoard10().getTmpBag(i), j );
                    return;
                }
    }

    public void mouseReleased( final MouseEvent pvEvent )
    {
    }

    /**
     * Background first; in game-over mode only the answers are drawn on top. Outside an animation
     * both event fields are null, so no step division happens.
     */
    public void paintComponent( final Graphics pvGraphics )
    {
        pvGraphics.drawImage( getImage(), 0, 0, null );
        if ( getBoard() == null )
            return;
        if ( GAMEOVER != -1 )
        {
            drawGameOver(pvGraphics);
            return;
        }
        drawLetters( pvGraphics );
        // Only one event field is set at a time, so the order of these tests only matters if both
        // were set.
        if ( BOARDEVENTMOVELETTER != null )
            drawMovingLetter(pvGraphics);
        else
        if ( BOARDEVENTINSERTLETTER != null )
            drawInsertingLetter( pvGraphics );
    }

    /**
     * Hides help and clears the message before the panel is shown again.
     */
    protected void reset()
    {
        getHelpUI().setVisible(false);
        setMessage(" ");
        setVisible( true );
    }

    /**
     * Repaints only the message component and only when the text changes; the argument must not be
     * null, since equals is called on it.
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
     * Positions every component and fills both cell arrays from the skin; the panel has a null
     * layout, so nothing is placed until this runs.
     */
    protected void updateSkin()
    {
        this.setBounds( Skin.getBounds( "GameUIBoard" ) );
        getComponentMessage().setBounds( Skin.getBounds( "BoardUI10Message" ) );
        getHelpUI().setBounds( Skin.getBounds( "BoardUI10HelpUI" ) );
        getButtonValidate().setBounds( Skin.getBounds( "BoardUI10Validate" ) );
        getButtonValidate().setIcon( Skin.getIcon( "BoardUIValidateIcon" ) );
        getButtonValidate().setPressedIcon( Skin.getIcon( "BoardUIValidatePressedIcon" ) );
        getButtonValidate().setRolloverIcon( Skin.getIcon( "BoardUIValidateRolloverIcon" ) );
        getButtonValidate().setDisabledIcon( Skin.getIcon( "BoardUIValidateDisabledIcon" ) );
        getButtonHelp().setBounds( Skin.getBounds( "BoardUI10Help" ) );
        getButtonHelp().setIcon( Skin.getIcon( "BoardUIHelpIcon" ) );
        getButtonHelp().setPressedIcon( Skin.getIcon( "BoardUIHelpPressedIcon" ) );
        getButtonHelp().setRolloverIcon( Skin.getIcon( "BoardUIHelpRolloverIcon" ) );
        getButtonHint().setBounds( Skin.getBounds( "BoardUI10Hint" ) );
        getButtonHint().setIcon( Skin.getIcon( "BoardUIMiniHintIcon" ) );
        getButtonHint().setPressedIcon( Skin.getIcon( "BoardUIMiniHintPressedIcon" ) );
        getButtonHint().setRolloverIcon( Skin.getIcon( "BoardUIMiniHintRolloverIcon" ) );
        // Key names are built from indexes: reference slot 6 reads "BoardUI10Ref6", and word 2
        // letter 4 reads "BoardUI10Tmp2-4".
        for ( int i=0; i < getRefLettersBounds().length; i++ )
            getRefLettersBounds()[i] = Skin.getBounds( "BoardUI10Ref" + i );
        for ( int i=0; i < getTmpLettersBounds().length; i++ )
            for ( int j=0; j < getTmpLettersBounds()[i].length; j++ )
                getTmpLettersBounds()[i][j] = Skin.getBounds( "BoardUI10Tmp" + i + "-" + j );
    }
}
