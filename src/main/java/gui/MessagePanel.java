/*
 * Paints the board's current message centred in this panel, using the skin's board-message text
 * policy. BoardUI7 repaints it when the text changes and toggles its visibility to blink the
 * game-over result.
 */
package gui;

import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JComponent;

class MessagePanel
    extends JComponent
{
    private final BoardUI7 boardUI;

    MessagePanel(final BoardUI7 pvBoardUI7)
    {
        super();
        boardUI = pvBoardUI7;
    }

    public void paint( final Graphics pvGraphics )
    {
        final int  lvWidth2  = boardUI.ivComponentMessage.getWidth() / 2;
        final int  lvHeight2 = boardUI.ivComponentMessage.getHeight() / 2;
        final Point lvCenter = new Point( lvWidth2, lvHeight2 );

        Skin.drawText( pvGraphics,
                       boardUI.ivComponentMessage,
                       boardUI.getMessage(),
                       Skin.getTextPolicy( "GameUIBoardMessage" ),
                       lvCenter,
                       1.0F );

    }
}
