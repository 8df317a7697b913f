package gui;

import java.awt.Color;
import java.awt.Font;

/**********************************************************
 ** This class defines the policy of the text in the UI.
 **********************************************************/

public final class TextPolicy
{
	private Font ivFont;

	private Color ivColor1;
	private Color ivColor2;
	private Color ivColor3;

	private boolean ivShadow;
	private boolean ivGradient;

/** @return Color */
protected Color getColor1()
{
	if (ivColor1 == null)
		ivColor1 = Color.white;
	return ivColor1;
}

/** @return Color */
protected Color getColor2()
{
	if (ivColor2 == null)
		ivColor2 = Color.gray;
	return ivColor2;
}

/** @return Color */
protected Color getColor3()
{
	if (ivColor3 == null)
	{
		ivColor3 = Color.black;
	}
	return ivColor3;
}

/** @return Font */
protected Font getFont()
{
	if (ivFont == null)
		ivFont = new Font("Dialog", Font.BOLD, 12);
	return ivFont;
}

/** @return boolean */
protected boolean isGradient()
{
	return ivGradient;
}

/** @return boolean */
protected boolean isShadow()
{
	return ivShadow;
}

/** @param c Color */
protected void setColor1(Color c)
{
	ivColor1 = c;
}

/** @param c Color */
protected void setColor2(Color c)
{
	ivColor2 = c;
}

/** @param c Color */
protected void setColor3(Color c)
{
	ivColor3 = c;
}

/** @param f Font */
protected void setFont(Font f)
{
	ivFont = f;
}

/** @param gradient boolean */
protected void setGradient(boolean gradient)
{
	ivGradient = gradient;
}

/** @param shadow boolean */
protected void setShadow(boolean shadow)
{
	ivShadow = shadow;
}

}
