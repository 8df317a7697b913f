package gui;

import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;

/**
 * The skin in use: the entries of its "skin.def", one "type.key=value" a line after the header
 * line. An icon ("icon.") or a sound ("sound.") is the name of an entry of the skin file, bounds
 * ("bounds.") are "x,y,width,height", and a text policy ("policy.") is
 * "font,style,size,color1,color2,color3,shadow,gradient" (colors as #rrggbb).
 */
public final class Skin
{
    private static String cvFileSkin;
    private static final Map cvValues = new HashMap();
    private static final Map cvIcons = new HashMap();
    private static final Map cvBounds = new HashMap();
    private static final Map cvTextPolicies = new HashMap();
    private static final Map cvClips = new HashMap();
    private static AudioClip cvMusic;

    private Skin()
    {

    }

    /**
     * Draw a text centred on a point, scaled by factor, with the colors of the policy: color1 (to
     * color2 with a gradient) for the text, color3 for its shadow
     */
    public static void drawText(Graphics g, Component c, String text, TextPolicy policy, Point center, float factor)
    {
        if (text == null)
        {
            return;
        }

        Graphics2D g2 = (Graphics2D) g;
        Font font = policy.getFont();
        g2.setFont(font.deriveFont(font.getSize2D() * factor));

        FontMetrics fm = g2.getFontMetrics();
        int x = center.x - fm.stringWidth(text) / 2;
        int y = center.y + (fm.getAscent() - fm.getDescent()) / 2;

        if (policy.isShadow())
        {
            g2.setColor(policy.getColor3());
            g2.drawString(text, x + 2, y + 2);
        }

        if (policy.isGradient())
        {
            g2.setPaint(new GradientPaint(0, y - fm.getAscent(), policy.getColor1(), 0, y, policy.getColor2()));
        }
        else
        {
            g2.setColor(policy.getColor1());
        }

        g2.drawString(text, x, y);
    }

    /**
     * Get the bounds of a key
     */
    public static Rectangle getBounds(String key)
    {
        Rectangle bounds = (Rectangle) cvBounds.get(key);

        if (bounds == null && cvValues.containsKey("bounds." + key))
        {
            StringTokenizer st = new StringTokenizer((String) cvValues.get("bounds." + key), ",");
            bounds = new Rectangle(Integer.parseInt(st.nextToken().trim()), Integer.parseInt(st.nextToken().trim()),
                Integer.parseInt(st.nextToken().trim()), Integer.parseInt(st.nextToken().trim()));
            cvBounds.put(key, bounds);
        }

        return bounds;
    }

    /**
     * Get the icon of a key, or null if the skin has none
     */
    public static ImageIcon getIcon(String key)
    {
        ImageIcon icon = (ImageIcon) cvIcons.get(key);

        if (icon == null && cvValues.containsKey("icon." + key))
        {
            icon = ResMgr.getIcon(cvFileSkin, (String) cvValues.get("icon." + key));
            cvIcons.put(key, icon);
        }

        return icon;
    }

    private static Image getImage(String key)
    {
        ImageIcon icon = getIcon(key);

        return (icon == null) ? null : icon.getImage();
    }

    /**
     * Get the green image of a letter, by its index (A=0 to Z=25)
     */
    public static Image getLetterGreen(int value)
    {
        return getImage("LetterGreen" + value);
    }

    /**
     * Get the small image of a letter, by its index, for the grid of found words
     */
    public static Image getLetterMini(int value)
    {
        return getImage("LetterMini" + value);
    }

    /**
     * Get the purple image of a letter, by its index
     */
    public static Image getLetterPurple(int value)
    {
        return getImage("LetterPurple" + value);
    }

    /**
     * Get the image of a digit
     */
    public static Image getNumber(int digit)
    {
        return getImage("Number" + digit);
    }

    /**
     * Get the image of an empty digit place
     */
    public static Image getNumberNull()
    {
        return getImage("NumberNull");
    }

    /**
     * Get the text policy of a key
     */
    public static TextPolicy getTextPolicy(String key)
    {
        TextPolicy policy = (TextPolicy) cvTextPolicies.get(key);

        if (policy == null)
        {
            policy = new TextPolicy();

            if (cvValues.containsKey("policy." + key))
            {
                StringTokenizer st = new StringTokenizer((String) cvValues.get("policy." + key), ",");
                policy.setFont(new Font(st.nextToken().trim(), Integer.parseInt(st.nextToken().trim()), Integer.parseInt(st.nextToken().trim())));
                policy.setColor1(Color.decode(st.nextToken().trim()));
                policy.setColor2(Color.decode(st.nextToken().trim()));
                policy.setColor3(Color.decode(st.nextToken().trim()));
                policy.setShadow(Boolean.valueOf(st.nextToken().trim()).booleanValue());
                policy.setGradient(Boolean.valueOf(st.nextToken().trim()).booleanValue());
            }

            cvTextPolicies.put(key, policy);
        }

        return policy;
    }

    private static AudioClip getClip(String key)
    {
        AudioClip clip = (AudioClip) cvClips.get(key);

        if (clip == null && cvValues.containsKey("sound." + key))
        {
            clip = ResMgr.getAudioClip(cvFileSkin, (String) cvValues.get("sound." + key));
            cvClips.put(key, clip);
        }

        return clip;
    }

    /**
     * Load a skin file of the skins directory
     */
    public static void loadSkin(String fileSkin) throws Exception
    {
        Object[] lines = ResMgr.getFileContent(fileSkin, "skin.def");

        cvFileSkin = fileSkin;
        cvValues.clear();
        cvIcons.clear();
        cvBounds.clear();
        cvTextPolicies.clear();
        cvClips.clear();

        // the first line is the header read by SkinHeader
        for (int index = 1; index < lines.length; index++)
        {
            String line = ((String) lines[index]).trim();
            int equal = line.indexOf("=");

            if (equal > 0 && ! line.startsWith("#"))
            {
                cvValues.put(line.substring(0, equal).trim(), line.substring(equal + 1).trim());
            }
        }
    }

    /**
     * Loop one of the musics of the music directory, in place of the one playing
     */
    public static void playLoopMusic()
    {
        playStopMusic();

        try
        {
            List musics = ResMgr.getMusics();

            if (! musics.isEmpty())
            {
                cvMusic = (AudioClip) musics.get((int) (Math.random() * musics.size()));
                cvMusic.loop();
            }
        }
        catch (Exception ex)
        {
            // no music
        }
    }

    /**
     * Play the sound of a key, if sounds are on
     */
    public static void playSound(String key)
    {
        AudioClip clip = Config.isSoundsOn() ? getClip(key) : null;

        if (clip != null)
        {
            clip.play();
        }
    }

    /**
     * Stop the music
     */
    public static void playStopMusic()
    {
        if (cvMusic != null)
        {
            cvMusic.stop();
            cvMusic = null;
        }
    }

    /**
     * Stop the sound of a key
     */
    public static void playStopSound(String key)
    {
        AudioClip clip = (AudioClip) cvClips.get(key);

        if (clip != null)
        {
            clip.stop();
        }
    }
}
