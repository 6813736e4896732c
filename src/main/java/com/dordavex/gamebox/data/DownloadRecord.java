/*
 * Plain holder for one download's id, URL, name, length and path, with no parsing of its own.
 */
package com.dordavex.gamebox.data;

public class DownloadRecord {
	public int id;
	public String url;
	public String name;
	public long fileLength;
	public String filePath;
}
