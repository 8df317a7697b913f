/*
 * Holds one skin's file, file name, title and whether it is free. The no-argument constructor
 * describes the built-in default skin, and the File constructor reads the flag and title from the
 * file's "skin.def" entry.
 */
package gui;

import java.io.File;
import java.util.StringTokenizer;

public final class SkinHeader {

	private File ivFile;
	private String ivFileName;
	private String ivTitle;
	private boolean ivFree;

	protected SkinHeader() {
		setFile(null);
		setFileName("skinDefault.dat");
		setFree(true);
		setTitle("3M ORANGE");
	}

	protected SkinHeader(File file) throws Exception {
		setFile(file);
		setFileName(file.getName());

		// Keeps the text after the first '=', or the whole text if there is none, and splits it on
		// commas. A first token of "F" in any case means free, and the second token is the title,
		// so "x=f,Blue" gives a free skin titled "Blue". Fewer than two tokens throws.
		String tmp = (String) ResMgr.getFileContent(getFileName(), "skin.def")[0];
		tmp = tmp.substring(tmp.indexOf("=") + 1);
		StringTokenizer st = new StringTokenizer(tmp, ",");
		setFree(st.nextToken().equalsIgnoreCase("F"));
		setTitle(st.nextToken());
	}

	protected File getFile() {
		return ivFile;
	}

	protected String getFileName() {
		return ivFileName;
	}

	protected String getTitle() {
		return ivTitle;
	}

	protected boolean isFree() {
		return ivFree;
	}

	protected void setFile(File aFile) {
		ivFile = aFile;
	}

	protected void setFileName(String aFileName) {
		ivFileName = aFileName;
	}

	protected void setTitle(String aTitle) {
		ivTitle = aTitle;
	}

	protected void setFree(boolean isFree) {
		ivFree = isFree;
	}
}
