/*
 * Paints the skin's help image at this overlay's top-left corner; BoardUI7 sizes it, shows it, and
 * hides it when it is clicked.
 */
package gui;

import java.awt.Graphics;

import javax.swing.JComponent;

class HelpPanel
    extends JComponent
{
    private final BoardUI7 boardUI;

    HelpPanel(final BoardUI7 pvBoardUI7)
    {
        super();
        boardUI = pvBoardUI7;
    }

    public void paint( final Graphics pvGraphics )
    {
        pvGraphics.drawImage( Skin.getIcon( "BoardUI7HelpUIIcon" ).getImage(),
                              0, 0,
                              null );
    }
}
