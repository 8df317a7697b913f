package gui;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Font;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import javax.swing.ImageIcon;

/**
 * Responsible for getting the access to the resources of the skins
 */
/*

Here are the directories which can contain files :

help                    help for the game

resources               default settings for the application

skins                   skin files

music                   *.mid (music files)

*/
public final class ResMgr
{

    /**
     * The single instance exists only so the static methods have an object whose class loader
     * resolves the "/resources/" paths.
     */
    private static final ResMgr cvResMgr = new ResMgr();

    private ResMgr()
    {

    }

    /**
     * Get an AudioClip from a resources file
     */
    protected static AudioClip getAudioClip(String fileSkin, String name)
    {
        // The default skin name is the one value that reads from the classpath resources; any
        // other name is taken as a jar file in the skins directory. getFileContent, getFont and
        // getIcon branch on the same literal, so renaming the default skin means changing all
        // four.
        if (fileSkin.equals("skinDefault.dat"))
        {
            return getAudioClipFromResources(name);
        }
        else
        {
            return getAudioClipFromJar(fileSkin, name);
        }
    }

    /**
     * Get an AudioClip from a Jar file
     */
    protected static AudioClip getAudioClipFromJar(String fileSkin, String name)
    {
        AudioClip clip = null;

        // build the url for the jar
        String urlJar = getJarUrl(fileSkin);

        try
        {
            // The URL has the form "jar:file:/<skins dir><skin>!/<name>", so name must be the
            // entry path inside the jar, with no leading slash.
            clip = Applet.newAudioClip(new URL(urlJar + name));
        }
        catch (Exception ex)
        {
            // null is returned on error
        }

        // Callers must handle null, since any failure is swallowed above.
        return clip;
    }

    /**
     * Get the AudioClip from a resources
     */
    protected static AudioClip getAudioClipFromResources(String name)
    {
        AudioClip clip = null;

        try
        {
            // If the resource is missing, getResource yields null and the failure ends up in the
            // catch, so the caller gets null, not an exception.
            clip = Applet.newAudioClip(cvResMgr.getClass().getResource(getDirForResources() + name));
        }
        catch (Exception ex)
        {
            // null is returned on error
        }

        return clip;
    }

    /**
     * Get the content of a dictionnary
     */
    protected static TreeSet getDico(String dico) throws Exception
    {
        // build the name of the file
        String fullName =  getDirForResources() + dico;

        // get an inputstream on the file
        InputStream res = cvResMgr.getClass().getResourceAsStream(fullName);
        // If the resource is missing, getResourceAsStream returns null and the first read throws.
        // Nothing is closed on that or any other exception path.
        InputStream bis = new BufferedInputStream(res);
        InputStreamReader isr = new InputStreamReader(bis);
        BufferedReader br = new BufferedReader(isr);

        // read the lines that we need
        String line = "";
        // The set is ordered and holds no duplicates, so repeated lines in the dictionary collapse
        // into one entry.
        TreeSet dicoContent = new TreeSet();

        while ((line = br.readLine()) != null)
        {
            dicoContent.add(line);
        }

        // close the stream
        br.close();
        isr.close();
        bis.close();
        res.close();

        return dicoContent;
    }

    /**
     * Directory where to find the help
     */
    protected static String getDirForHelp()
    {
        String slash = System.getProperty("file.separator");

        return getDirForUser() + "help" + slash;
    }

    /**
     * Directory where to find the musics
     */
    protected static String getDirForMusic()
    {
        String slash = System.getProperty("file.separator");

        return getDirForUser() + "music" + slash;
    }

    /**
     * Directory where the resources are located
     */
    protected static String getDirForResources()
    {
        // This is a classpath path, not a file path. It always uses "/" whatever the platform
        // separator. translate relies on its leading slash and strips it.
        return "/resources/";
    }

    /**
     * Directory where to find the skins
     */
    protected static String getDirForSkins()
    {
        String slash = System.getProperty("file.separator");

        return getDirForUser() + "skins" + slash;
    }

    /**
     * Directory for the system
     */
    protected static String getDirForSystem()
    {
        String slash = System.getProperty("file.separator");

        return System.getProperty("user.home") + slash;
    }

    /**
     * Directory where the application ha been started
     */
    protected static String getDirForUser()
    {
        String slash = System.getProperty("file.separator");

        // Every user-side directory (help, music, skins) hangs off the working directory, so the
        // program must be started from its install folder.
        return System.getProperty("user.dir") + slash;
    }

    /**
     * Get a file content
     */
    protected static Object[] getFileContent(String fileSkin, String name) throws Exception
    {
        Object[] fileContent = null;

        if (fileSkin.equals("skinDefault.dat"))
        {
            fileContent = getFileContentFromResources(name);
        }
        else
        {
            fileContent = getFileContentFromJar(fileSkin, name);
        }

        return fileContent;
    }

    /**
     * Get a file content from a Jar file
     */
    protected static Object[] getFileContentFromJar(String fileSkin, String name) throws Exception
    {
        // build the name of the file
        String fullName =  getDirForSkins() + fileSkin;

        // open the inputstream
        FileInputStream fis = new FileInputStream(fullName);
        BufferedInputStream bis = new BufferedInputStream(fis);
        JarInputStream jis = new JarInputStream(bis);
        InputStreamReader isr = new InputStreamReader(jis);
        BufferedReader br = new BufferedReader(isr);

        // find the entry to extract
        JarEntry jarEntry = null;

        // Skips entries until one matches name exactly. When none matches, the stream is left at
        // its end and the read below returns an empty array, not an error.
        do
        {
            jarEntry = jis.getNextJarEntry();
        }
        while ((jarEntry != null) && (! jarEntry.getName().equals(name)));

        // read the lines
        String line = "";
        List fileContent = new ArrayList();

        // Reads through the JarInputStream, which yields only the bytes of the current entry. That
        // is why the scan above has to stop on the wanted entry.
        while ((line = br.readLine()) != null)
        {
            fileContent.add(line);
        }

        // close the stream
        br.close();
        isr.close();
        jis.close();
        bis.close();
        fis.close();

        return fileContent.toArray();
    }

    /**
     *  Get a file content from a resources file
     */
    protected static Object[] getFileContentFromResources(String name) throws Exception
    {
        // build the name of the file
        String fullName =  getDirForResources() + name;

        // get an input stream on the file
        InputStream res = cvResMgr.getClass().getResourceAsStream(fullName);
        InputStream bis = new BufferedInputStream(res);
        InputStreamReader isr = new InputStreamReader(bis);
        BufferedReader br = new BufferedReader(isr);

        // read the lines that we need
        String line = "";
        List fileContent = new ArrayList();

        while ((line = br.readLine()) != null)
        {
            fileContent.add(line);
        }

        // close the stream
        br.close();
        isr.close();
        bis.close();
        res.close();

        return fileContent.toArray();
    }

    /**
     * Get a file content from a jar file stored insdie resources
     */
    protected static Object[] getFileContentFromJarResources(String resource, String name) throws Exception
    {
        // build the name of the file
        String fullName =  getDirForResources() + resource;

        // open the inputstream
        InputStream res = cvResMgr.getClass().getResourceAsStream(fullName);
        InputStream bis = new BufferedInputStream(res);
        JarInputStream jis = new JarInputStream(bis);
        InputStreamReader isr = new InputStreamReader(jis);
        BufferedReader br = new BufferedReader(isr);

        // find the entry to extract
        JarEntry jarEntry = null;

        do
        {
            jarEntry = jis.getNextJarEntry();
        }
        while ((jarEntry != null) && (! jarEntry.getName().equals(name)));

        // read the lines
        String line = "";
        List fileContent = new ArrayList();

        while ((line = br.readLine()) != null)
        {
            fileContent.add(line);
        }

        // close the stream
        br.close();
        isr.close();
        jis.close();
        bis.close();
        res.close();

        return fileContent.toArray();
    }

    /**
     * Get a file content from a compressed system file
     */
    protected static Object[] getFileContentFromSystem(String name) throws Exception
    {
        // open the file
        FileInputStream fis = new FileInputStream(name);
        InputStream bis = new BufferedInputStream(fis);
        // The file must have been written by setFileContentFromSystem, which deflates it. Plain
        // text would fail to inflate.
        InflaterInputStream ifis = new InflaterInputStream(bis);
        InputStreamReader isr = new InputStreamReader(ifis);
        BufferedReader br = new BufferedReader(isr);

        // read the lines
        String line = "";
        List fileContent = new ArrayList();

        while ((line = br.readLine()) != null)
        {
            fileContent.add(line);
        }

        // close the stream
        br.close();
        isr.close();
        ifis.close();
        bis.close();
        fis.close();

        return fileContent.toArray();
    }

    /**
     * Get a Font from a skin
     */
    protected static Font getFont(String fileSkin, String name) throws Exception
    {
        Font font = null;

        if (fileSkin.equals("skinDefault.dat"))
        {
            font = getFontFromResources(name);
        }
        else
        {
            font = getFontFromJar(fileSkin, name);
        }

        return font;
    }

    /**
     * Get a Font from a Jar file
     */
    protected static Font getFontFromJar(String fileSkin, String name) throws Exception
    {
        // build the name of the file
        String fullName =  getDirForSkins() + fileSkin;

        // open the inputstream
        FileInputStream fis = new FileInputStream(fullName);
        BufferedInputStream bis = new BufferedInputStream(fis);
        JarInputStream jis = new JarInputStream(bis);

        // find the entry to extract
        JarEntry jarEntry = null;

        do
        {
            jarEntry = jis.getNextJarEntry();
        }
        while ((jarEntry != null) && (! jarEntry.getName().equals(name)));

        // no font is loaded
        Font font = null;

        // close the stream
        jis.close();
        bis.close();
        fis.close();

        return font;
    }

    /**
     * Get the Font from the resources
     */
    protected static Font getFontFromResources(String name) throws Exception
    {
        Font font = null;

        // build the name of the file
        String fullName =  getDirForResources() + name;

        // get an input stream on the file
        InputStream res = cvResMgr.getClass().getResourceAsStream(fullName);
        InputStream bis = new BufferedInputStream(res);

        // close the stream
        bis.close();
        res.close();

        return font;
    }

    /**
     * Get the Help URL
     */
    protected static URL getHelpURL() throws Exception
    {
        String helpURL= "file://" + getDirForHelp() + "help.htm";

        return new URL(helpURL);
    }

    /**
     * Get a Icon from a skin
     */
    protected static ImageIcon getIcon(String fileSkin, String name)
    {
        ImageIcon icon = null;

        if (fileSkin.equals("skinDefault.dat"))
        {
            icon = getIconFromResources(name);
        }
        else
        {
            icon = getIconFromJar(fileSkin, name);
        }

        return icon;
    }

    /**
     * Get a Icon from a Jar file
     */
    protected static ImageIcon getIconFromJar(String fileSkin, String name)
    {
        ImageIcon icon = null;

        // build the url for the jar
        String urlJar = getJarUrl(fileSkin);

        try
        {
            icon = new ImageIcon(new URL(urlJar + name));
        }
        catch (Exception ex)
        {
            // null is returned on error
        }

        return icon;
    }

    /**
     * Get the Icon from the resources
     */
    protected static ImageIcon getIconFromResources(String name)
    {
        ImageIcon icon = null;

        try
        {
            icon = new ImageIcon(cvResMgr.getClass().getResource(getDirForResources() + name));
        }
        catch (Exception ex)
        {
            // null is returned on error
        }

        return icon;
    }

    /**
     * Build the url for a Jar file
     */
    protected static String getJarUrl(String fileSkin)
    {
        // The "!/" ends the jar part. Anything appended after it is resolved as an entry inside
        // that jar. The file URI keeps the path's first folder from being read as a host.
        String jarUrl = "jar:" + new File(getDirForSkins() + fileSkin).toURI() + "!/";

        return jarUrl;
    }

    /**
     * Return a List of all the *.mid in the music directory
     */
    protected static List getMusics() throws Exception
    {
        List res = new ArrayList(10);

        String baseUrl = "file://" + getDirForMusic();

        // the music files in the music directory
        File musicDirectory = new File(getDirForMusic());

        // listFiles returns null when the music directory does not exist: the list stays empty.
        File[] listDir = musicDirectory.listFiles();
        if (listDir == null)
        {
            return res;
        }

        // for all the *.mid
        for (int index = 0; index < listDir.length; index++)
        {
            if (! listDir[index].isDirectory())
            {
                // The match is case sensitive, so ".MID" files are skipped.
                if (listDir[index].getName().endsWith(".mid"))
                {
                    AudioClip music = Applet.newAudioClip(new URL(baseUrl +listDir[index].getName()));
                    res.add(music);
                }
            }
        }

        return res;
    }

    /**
     * Get the Register URL
     */
    protected static URL getRegisterURL() throws Exception
    {
        String helpURL= "file://" + getDirForHelp() + "register.htm";

        return new URL(helpURL);
    }

    /**
     * List all the skins in the skins directory
     */
    protected static Object[] listSkins() throws Exception
    {
        // the result
        List skinsList = new ArrayList(10);

        // the skins files in the skins directory
        File skinsDirectory = new File(getDirForSkins());

        // As with music, a missing skins directory gives null here.
        File[] listDir = skinsDirectory.listFiles();

        // for all the skinXXXX.YYYY
        for (int index = 0; index < listDir.length; index++)
        {
            if (! listDir[index].isDirectory())
            {
                if (listDir[index].getName().startsWith("skin"))
                {
                    // A skin file must both start with "skin" and end with the extension that
                    // Security.getCode returns. Only those files are parsed into a SkinHeader.
                    if (listDir[index].getName().endsWith("." + Security.getCode()))
                    {
                        SkinHeader skinHeader = new SkinHeader(listDir[index]);

                        skinsList.add(skinHeader);
                    }
                }
            }
        }

        return skinsList.toArray();
    }

    /**
     * Set the content of a compressed system file
     */
    protected static void setFileContentFromSystem(String name, List list) throws Exception
    {
        // open the file
        FileOutputStream fos = new FileOutputStream(name);
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        // Closing dfos (through bw) writes the deflater trailer. Without it
        // getFileContentFromSystem cannot read the file back.
        DeflaterOutputStream dfos = new DeflaterOutputStream(bos);
        OutputStreamWriter osw = new OutputStreamWriter(dfos);
        BufferedWriter bw = new BufferedWriter(osw);

        // write the list
        for (int index = 0; index < list.size(); index++)
        {
            // Each element must be a String, or the cast throws partway through, leaving a
            // truncated file.
            bw.write((String) list.get(index));
            bw.newLine();
        }

        // close the stream
        bw.close();
        osw.close();
        dfos.close();
        bos.close();
        fos.close();
    }

    /**
     * Translate <key> to its correct meaning
     * @param key String to be translated
     * @return translated String to a user message
     */
    public static String translate(String key)
    {
        // This turns "/resources/" into "resources/strings". The bundle base name must not start
        // with a slash, and the locale suffix is chosen by ResourceBundle.
        String baseNameLocale = getDirForResources().substring(1) + "strings";

        String res = null;

        try
        {
            ResourceBundle mesgCatalog = ResourceBundle.getBundle(baseNameLocale);

            // A missing bundle or a missing key both fall back to the key itself, so this method
            // never returns null for a non-null key.
            res = mesgCatalog.getString(key);
        }
        catch (Exception ex)
        {
            // we do not have a translation for <key>
            res = key;
        }

        return res;
    }

    /**
     *  Update the dico of the game
     */
    protected static void updateDico(String dico, int sizeWord) throws Exception
    {
       // the name of the file
        String fileToRead = getDirForUser() + dico;

        // open the dico
        FileInputStream fis = new FileInputStream(fileToRead);
        BufferedInputStream bis = new BufferedInputStream(fis);
        InputStreamReader isr = new InputStreamReader(fis);
        BufferedReader br = new BufferedReader(isr);

        String line = "";
        List listWords = new ArrayList();

        while ((line = br.readLine()) != null)
        {
            // Trimming comes before the length test, so surrounding blanks do not count toward
            // sizeWord.
            line = line.trim();

            // With sizeWord 5, "apple" is kept as "APPLE" and "banana" is dropped. Empty lines
            // pass the test and are written back as empty lines.
            if (line.length() <= sizeWord)
            {
                listWords.add(line.toUpperCase());
            }
        }

        // close the stream
        br.close();
        isr.close();
        bis.close();
        fis.close();

        // re-write the file
        System.out.println("New dico = " + listWords.size());

        // the name of the file
        String fileToWrite = getDirForUser() + dico + ".NEW";

        // open the file
        FileOutputStream fos = new FileOutputStream(fileToWrite);
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        OutputStreamWriter osw = new OutputStreamWriter(bos);
        BufferedWriter bw = new BufferedWriter(osw);

        // write the list
        for (int index = 0; index < listWords.size(); index++)
        {
            bw.write((String) listWords.get(index));
            bw.newLine();
        }

        // close the stream
        bw.close();
        osw.close();
        bos.close();
        fos.close();
    }

}
