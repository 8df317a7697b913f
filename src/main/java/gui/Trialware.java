package gui;

import java.util.ArrayList;
import java.util.List;

/**********************************************************
 ** Trialware => counts the number of tries until registered.
 ** Only the first 5 chars of the user are used for the key.
 **********************************************************/

public final class Trialware
{
	public static int MAXTRIALS = 20;

	private String ivUser;
	private String ivKey;
	private String ivVersion;
	private int ivTrials;

	private String ivCode;
	private boolean ivRegistered;

/**
 * Constructor, builds a new Trialware.
 */
protected Trialware(String code, String version) throws Exception
{
	ivCode = code;
	ivVersion = version;
	try
	{
		load();
	}
	catch (Exception ex)
	{
		// force the creation of the file if it doesn't exist.
		generate();
	}
	save();
}

/**
 * Make sure the version is the correct one.
 * If this is a new version, then set trials to MAXTRIALS / 4.
 */
private void checkVersion(String version)
{
	if (!ivVersion.equals(version))
		ivTrials = MAXTRIALS / 4;
}

/**
 * Check [user] and [key].
 * [key] is the upper-case code, the major version and "-", followed,
 * for each of the first 5 chars of [user], by its letter index
 * (A=0 .. Z=25, anything else 29) plus the major version.
 */
private boolean checkRegistration(String user, String key)
{
	String test = ivCode.toUpperCase() + getMajorVersion() + "-";
	int length = Math.min(user.length(), 5);
	for (int i=0; i<length; i++)
	{
		int charCode = 0;
		char c = user.charAt(i);
		if 		(c == 'A')	charCode =  0;
		else if (c == 'B')	charCode =  1;
		else if (c == 'C')	charCode =  2;
		else if (c == 'D')	charCode =  3;
		else if (c == 'E')	charCode =  4;
		else if (c == 'F')	charCode =  5;
		else if (c == 'G')	charCode =  6;
		else if (c == 'H')	charCode =  7;
		else if (c == 'I')	charCode =  8;
		else if (c == 'J')	charCode =  9;
		else if (c == 'K')	charCode = 10;
		else if (c == 'L')	charCode = 11;
		else if (c == 'M')	charCode = 12;
		else if (c == 'N')	charCode = 13;
		else if (c == 'O')	charCode = 14;
		else if (c == 'P')	charCode = 15;
		else if (c == 'Q')	charCode = 16;
		else if (c == 'R')	charCode = 17;
		else if (c == 'S')	charCode = 18;
		else if (c == 'T')	charCode = 19;
		else if (c == 'U')	charCode = 20;
		else if (c == 'V')	charCode = 21;
		else if (c == 'W')	charCode = 22;
		else if (c == 'X')	charCode = 23;
		else if (c == 'Y')	charCode = 24;
		else if (c == 'Z')	charCode = 25;
		else    charCode = 29;
		test += String.valueOf(charCode + getMajorVersion());
	}

	return key.equals(test);
}

/**
 * generate a new set of default data.
 */
private void generate()
{
	ivUser = "???";
	ivKey = "???";
	ivTrials = 1; // used the first time.
	ivRegistered = false;
}

/** @return String */
protected String getCode()
{
	return ivCode;
}

/** @return String */
protected String getKey()
{
	return ivKey;
}

/** @return int */
protected int getMajorVersion()
{
	return new Integer(ivVersion.substring(0, ivVersion.indexOf("."))).intValue();
}

/** @return int */
protected int getTrials()
{
	return ivTrials;
}

/** @return String */
protected String getUser()
{
	return ivUser;
}

/** @return String */
protected String getVersion()
{
	return ivVersion;
}

/** @return boolean */
protected boolean isOutOfTrials()
{
	return (getTrials() > MAXTRIALS);
}

/** @return boolean */
public boolean isRegistered()
{
	return ivRegistered;
}

/**
 * load the trial data.
 */
private void load() throws Exception
{
	Object[] data = ResMgr.getFileContentFromSystem(
		ResMgr.getDirForSystem() + ivCode + getMajorVersion() + "." + ivCode);
	// read each line 1 in each data[x].
	ivUser = (String) data[0];
	ivKey = (String) data[1];
	String version = (String) data[2];
	ivTrials = new Integer((String) data[3]).intValue() + 1;
	checkVersion(version);
	ivRegistered = checkRegistration(ivUser, ivKey);
}

/**
 * save the trial data.
 */
private void save() throws Exception
{
	String filename = ResMgr.getDirForSystem() + ivCode + getMajorVersion() + "." + ivCode;
	List vector = new ArrayList(4);
    vector.add(ivUser);
    vector.add(ivKey);
    vector.add(ivVersion);
    vector.add(String.valueOf(ivTrials));
    ResMgr.setFileContentFromSystem(filename, vector);
}

/**
 * Try the key, exchange it if allowed.
 * @return boolean: if it's registered.
 */
protected boolean testRegistration(String user, String key) throws Exception
{
	// allowed to change the user/key only when unregistered.
	String tmpUser = user.toUpperCase();
	String tmpKey = key.toUpperCase();

	if (tmpUser.equals(ivUser) && tmpKey.equals(ivKey))
		return ivRegistered;
	if (!ivRegistered && checkRegistration(tmpUser, tmpKey))
	{
		ivUser = tmpUser;
		ivKey = tmpKey;
		ivRegistered = true;
		save();
	}
	return ivRegistered;
}

}
